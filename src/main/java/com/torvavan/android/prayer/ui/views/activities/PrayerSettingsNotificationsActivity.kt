/*
 * Shows the notification sound settings: onCreate observes viewModel.soundItems through
 * NotificationSoundsLoadCallback, and onResume registers that callback again when needsRefresh is
 * true.
 */
package com.torvavan.android.prayer.ui.views.activities

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import app.tasks2.BaseTorvavanActivity as BaseActivity
import app.databinding.AdhanSettingsBindingBase
import app.prayer2.NotificationSoundsLoadCallback
import app.prayer2.NotificationsCloseListener
import app.prayer.SoundViewModel

class PrayerSettingsNotificationsActivity : BaseActivity() {

    lateinit var binding: AdhanSettingsBindingBase
    lateinit var viewModel: SoundViewModel
    val items: ArrayList<Any> = ArrayList()
    /**
     * Nothing in this class sets it; when true, each onResume registers another sound callback.
     */
    var needsRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<AdhanSettingsBindingBase>(this, 2131558442)

        // ViewModel.
        viewModel = ViewModelProvider(this)[SoundViewModel::class.java]

        // Replace toolbar.
        setupToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(NotificationsCloseListener(this))

        // Get sound resources.
        viewModel.soundItems.observe( this, NotificationSoundsLoadCallback(this) )
    }

    override fun onResume() {
        super.onResume()

        // Repeats onCreate's call with a fresh NotificationSoundsLoadCallback, using this activity
        // as the lifecycle owner.
        if (needsRefresh) {
            // Get sound resources.
            viewModel.soundItems.observe( this, NotificationSoundsLoadCallback(this) )
        }
    }
}
