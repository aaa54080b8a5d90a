package app.syderio.ui;

import app.syderio.adapters.SurahPagerAdapter;
import binding.PagerTabsBinding;
import app.tasks.RunnableContinuation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * Pages come from SurahPagerAdapter, and each tab takes its title from a string array by position.
 */
public class PagerTabsFragment extends Fragment {

	public PagerTabsBinding b;

	@Override
	public final View J(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		b = (PagerTabsBinding) f0.d_2.C(inflater, 2131558482, null, false, null);
		return b.z;
	}

	@Override
	public final void T(View view) {
		b.pager.setAdapter(new SurahPagerAdapter(h(), this.m0));
		String[] titles = v().getStringArray(2130903048);

		TabLayout tabLayout = b.tabLayout;
		ViewPager2 pager = b.pager;
		// These steps attach the mediator by hand. The pager's adapter must already be set, or the
		// second check throws, and attaching twice also throws.
		TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager,
				new RunnableContinuation(titles));
		if (mediator.e) {
			throw new IllegalStateException("TabLayoutMediator is already attached");
		}
		if ((mediator.d = pager.getAdapter()) == null) {
			throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
		}
		mediator.e = true;
		pager.y.a.add(new TabLayoutMediator.b_2(tabLayout));
		TabLayoutMediator.c_3 tabSelectedListener = new TabLayoutMediator.c_3(pager);
		ArrayList<TabLayout.c_2> selectedListeners = tabLayout.j0;
		// The tab-selected listener is added only once.
		if (!selectedListeners.contains(tabSelectedListener)) {
			selectedListeners.add(tabSelectedListener);
		}
		mediator.d.a.registerObserver(mediator.new a_2());
		mediator.a();
		tabLayout.m(pager.getCurrentItem(), 0.0F, true, true, true);
	}

}
