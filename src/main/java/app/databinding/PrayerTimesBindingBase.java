/*
 * Exposes sixteen prayer-times views as final fields, each assigned once in the constructor. They
 * cover the date area, the list header, the previous and next day buttons, three timer texts, the
 * ViewPager2, the toolbar pieces and a touch view. ViewDataBinding receives zero observable
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrayerTimesBindingBase extends ViewDataBinding {
    public static final int NONE = 0;
    @NonNull
    public final View dateSeparator;
    @NonNull
    public final AppTextView dateText;
    @NonNull
    public final ConstraintLayout dateContainer;

    @NonNull
    public final AppTextView hijriDateText;

    @NonNull
    public final View dateOverlay;

    @NonNull
    public final ConstraintLayout listHeader;

    @NonNull
    public final AppButton nextDayButton;

    @NonNull
    public final AppButton previousDayButton;

    @NonNull
    public final AppTextView timerText;

    @NonNull
    public final AppTextView timerSecondsText;

    @NonNull
    public final AppTextView timerSinceText;

    @NonNull
    public final ViewPager2 prayerViewPager;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppTextView toolbarSubtitle;

    @NonNull
    public final View toolbarTitleClickView;

    @NonNull

    public final View touchView;
    /**
     * PrayerTimesBinding passes slots 14, 13, 12, 15, 11, 6, 17, 16, 9, 10, 7, 18, 2, 4, 5 and 19
     * in this parameter order. Because many parameters share the types View, AppTextView or
     * AppButton, a misplaced argument compiles and quietly binds the wrong view.
     */
    public PrayerTimesBindingBase(DataBindingComponent bindingComponent, View root, View dateSeparator, AppTextView dateText, ConstraintLayout dateContainer, AppTextView hijriDateText, View dateOverlay, ConstraintLayout listHeader, AppButton nextDayButton, AppButton previousDayButton, AppTextView timerText, AppTextView timerSecondsText, AppTextView timerSinceText, ViewPager2 prayerViewPager, Toolbar toolbar, AppTextView toolbarSubtitle, View toolbarTitleClickView, View touchView) {
        super(bindingComponent, root, 0);
        this.dateSeparator = dateSeparator;
        this.dateText = dateText;
        this.dateContainer = dateContainer;
        this.hijriDateText = hijriDateText;
        this.dateOverlay = dateOverlay;
        this.listHeader = listHeader;
        this.nextDayButton = nextDayButton;
        this.previousDayButton = previousDayButton;
        this.timerText = timerText;
        this.timerSecondsText = timerSecondsText;
        this.timerSinceText = timerSinceText;
        this.prayerViewPager = prayerViewPager;
        this.toolbar = toolbar;
        this.toolbarSubtitle = toolbarSubtitle;
        this.toolbarTitleClickView = toolbarTitleClickView;
        this.touchView = touchView;
    }

}
