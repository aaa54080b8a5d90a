package app.syderio.ui;

import app.syderio.adapters.SurahPagerAdapter;
import binding.PagerTabsBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Pages come from SurahPagerAdapter, and each tab takes its title from a string array by position.
 */
public class PagerTabsFragment extends Fragment {

	public PagerTabsBinding b;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		b = (PagerTabsBinding) DataBindingUtil.inflate(inflater, 2131558482, null, false, null);
		return b.getRoot();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		b.pager.setAdapter(new SurahPagerAdapter(getChildFragmentManager(), getLifecycle()));
		String[] titles = getResources().getStringArray(2130903048);

		TabLayout tabLayout = b.tabLayout;
		ViewPager2 pager = b.pager;
		// Each tab takes its title from the array by position (the code passed a Tasks Continuation,
		// not a TabConfigurationStrategy, and attached the mediator by hand).
		new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(titles[position])).attach();
	}

}
