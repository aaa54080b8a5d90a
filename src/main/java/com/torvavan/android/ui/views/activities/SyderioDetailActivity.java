package com.torvavan.android.ui.views.activities;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.syderio.adapters.SyderioPagerAdapter;
import app.syderio.ui.SyderioDetailFragment;
import app.tasks2.BaseTorvavanActivity;
import app.tasks2.ProgressUpdateListener;
import app.tasks2.SyderioPageChangeListener;
import app.ui.binding.ActivityLayoutBinding;

import com.fendevik.core_ui.views.AppProgressView;
import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.R;
import com.torvavan.android.models.SyderioItem;
import com.torvavan.android.services.utils.SyderioUtils;

import java.util.ArrayList;

/**
 * Adhkar pager screen (missing in the first commit; written from its callers: SyderioPagerAdapter,
 * SyderioPageChangeListener, the counter listeners/runnables, SyderioDetailFragment,
 * WirdFinishedFragment). One page per item of the chosen category, then the finished page.
 * A tap on a page (or the counter button) counts the current item; at its count the pager moves on.
 *
 * Binding roles (activity_syderio_detail / ActivityLayoutBinding): actionButton = counter button,
 * iconImage = counter background, captionText = counter text, secondProgressView = counter ring,
 * separatorView = counter loading view, subtitleText = repeat hint, titleText = page indicator,
 * overlayView = overlay over the pager while it scrolls, progressView = progress through the items.
 */
public class SyderioDetailActivity extends BaseTorvavanActivity implements SyderioDetailFragment.ActivityCallback {
    /** Extra: the view id of the category card clicked in SyderioFragment. */
    public static final String EXTRA_CARD_ID = "syderioCardId";

    /** Categories by card view id: card, title, items (res/xml), analytics label. */
    public static final int[][] CATEGORIES = {
            {R.id.syderio_top_card, R.string.syderio_cat_morning, R.xml.syderio_morning},
            {R.id.syderio_card_a, R.string.syderio_cat_evening, R.xml.syderio_evening},
            {R.id.syderio_card_b, R.string.syderio_cat_prayer, R.xml.syderio_prayer},
            {R.id.syderio_card_c, R.string.syderio_cat_sleep, R.xml.syderio_sleep},
            {R.id.syderio_card_d, R.string.syderio_cat_waking, R.xml.syderio_waking},
            {R.id.syderio_card_e, R.string.syderio_cat_mosque, R.xml.syderio_mosque},
            {R.id.syderio_card_f, R.string.syderio_cat_home, R.xml.syderio_home},
            {R.id.syderio_card_g, R.string.syderio_cat_travel, R.xml.syderio_travel},
            {R.id.syderio_card_h, R.string.syderio_cat_food, R.xml.syderio_food},
            {R.id.syderio_card_i, R.string.syderio_cat_distress, R.xml.syderio_distress},
    };

    public ActivityLayoutBinding binding;
    public SyderioDetailViewModel viewModel;
    public ValueAnimator progressAnimator;
    public boolean animating;
    public ArrayList<SyderioItem> syderioItems;
    public int currentPosition;
    public int currentIndex;
    public int pageCount;
    public int itemCount;
    public boolean pendingFlag;
    public boolean progressPending;
    public String analyticsLabel;

    /** The intent that opens the category of a SyderioFragment card (for the host's onSyderioClicked). */
    public static Intent newIntent(Context context, int cardId) {
        return new Intent(context, SyderioDetailActivity.class).putExtra(EXTRA_CARD_ID, cardId);
    }

    /** Animates an item-progress view of this screen to progress (0..1000). */
    public static void animateProgress(AppProgressView view, int progress) {
        Context context = view.getContext();
        while (!(context instanceof SyderioDetailActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        SyderioDetailActivity activity = (SyderioDetailActivity) context;
        if (activity.progressAnimator != null) {
            activity.progressAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(view.getProgress(), progress);
        animator.setDuration(300L);
        animator.addUpdateListener(new ProgressUpdateListener(activity));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.animating = false;
            }
        });
        activity.progressAnimator = animator;
        activity.animating = true;
        animator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_syderio_detail);
        viewModel = new ViewModelProvider(this).get(SyderioDetailViewModel.class);
        viewModel.nightMode.setValue((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES);

        int cardId = getIntent().getIntExtra(EXTRA_CARD_ID, R.id.syderio_top_card);
        int[] category = CATEGORIES[0];
        for (int[] c : CATEGORIES) {
            if (c[0] == cardId) {
                category = c;
            }
        }
        analyticsLabel = getResources().getResourceEntryName(category[2]);
        syderioItems = SyderioUtils.parseSyderioXml(getResources().getXml(category[2]));
        itemCount = syderioItems.size();
        D_2.d().f("OpenThikr", analyticsLabel);

        binding.toolbar.setTitle(category[1]);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.progressView.setProgressMaxValue(1000);
        binding.secondProgressView.setProgressMaxValue(1000);
        binding.actionButton.setOnClickListener(v -> onCallback());
        binding.viewPager.setAdapter(new SyderioPagerAdapter(this, syderioItems, getString(R.string.syderio_finished)));
        binding.viewPager.registerOnPageChangeCallback(new SyderioPageChangeListener(this));
    }

    /** A tap on the current page: counts the item; at its count, moves to the next page. */
    @Override
    public void onCallback() {
        if (currentPosition >= syderioItems.size()) {
            return;
        }
        currentIndex++;
        if (currentIndex >= pageCount) {
            binding.actionButton.setClickable(false);
            binding.overlayView.setVisibility(android.view.View.VISIBLE);
            binding.viewPager.setCurrentItem(currentPosition + 1, true);
            return;
        }
        binding.captionText.setText(String.valueOf(currentIndex));
        binding.secondProgressView.setProgress(currentIndex * 1000 / pageCount);
    }

    @Override
    public void onDestroy() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDestroy();
    }
}
