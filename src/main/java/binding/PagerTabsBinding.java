package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_index that PagerTabsFragment and TopScrollListener use: the surah/juz pager, its
 * tabs and the collapsible bar above them. The concrete binding is databinding.IndexBinding.
 */
public abstract class PagerTabsBinding extends ViewDataBinding {
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final AppBarLayout wirdCard;

    protected PagerTabsBinding(DataBindingComponent bindingComponent, View root, ViewPager2 pager, TabLayout tabLayout,
            AppBarLayout wirdCard) {
        super(bindingComponent, root, 0);
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.wirdCard = wirdCard;
    }
}
