package com.torvavan.android.ui.views.activities;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the adhkar pager screen shared with its pages: the night-mode flag the pages
 * (ThemeColorObserver) and the finished page (NightModeObserver) colour themselves by.
 * Written from the callers of SyderioDetailActivity.viewModel.
 */
public class SyderioDetailViewModel extends ViewModel {
    public final MutableLiveData<Boolean> nightMode = new MutableLiveData<>(Boolean.FALSE);
}
