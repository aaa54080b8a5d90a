/*
 * Feeds a navigation drawer list from the torvavan_menu resource, flattening the menu so each
 * top-level item is followed by its submenu items. Items without an icon act as headers: they are
 * disabled, use the header layout and height, and show no counter. getCount and getItem walk the
 * same flattened order. getView reuses a row only when its header flag matches, and fills two rows
 * with previous and upcoming wird counts read from TorvavanSettings.
 */
package com.torvavan.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.garvalix.labs.androidquran.util.QuranUtils;

public class NavigationDrawerAdapter extends BaseAdapter {

	private int mRowHeight;
	private int mHeaderHeight;
	private Context mContext;
	private LayoutInflater mInflater;
	private Menu mMenu;

	public NavigationDrawerAdapter(Context context) {
		mContext = context;
		Resources res = context.getResources();
		mHeaderHeight = (int) res.getDimension(R.dimen.navigation_drawer_header_row_height);
		mRowHeight = (int) res.getDimension(R.dimen.navigation_drawer_row_height);
		mInflater = LayoutInflater.from(context);
		mMenu = new MenuBuilder(mContext);
		MenuInflater menuInflater = new MenuInflater(mContext);
		menuInflater.inflate(R.menu.torvavan_menu, mMenu);
	}

	@Override
	public int getCount() {
		// Starts from the top-level count and adds each submenu's size. For example, two top-level
		// items where the first has three children give 2 + 3 = 5 rows.
		int count = mMenu.size();
		for (int groupIndex = 0; groupIndex < mMenu.size(); groupIndex++) {
			MenuItem topLevelItem = mMenu.getItem(groupIndex);
			if (topLevelItem.hasSubMenu()) {
				SubMenu groupMenu = topLevelItem.getSubMenu();
				count += groupMenu.size();
			}
		}
		return count;
	}

	@Override
	public boolean isEnabled(int position) {
		MenuItem item = (MenuItem) getItem(position);
		return item.getIcon() != null;
	}

	@Override
	public Object getItem(int position) {
		MenuItem item = null;
		int count = 0;
		// Here count is the flat position of the next row. In the five-row example, position 2
		// passes the first group at 0, so count becomes 1. Since 2 <= 3 + 1 - 1, child 2 - 1 = 1
		// is returned. Position 4 skips to count 4 and returns the second group. A position past
		// the end returns null.
		for (int groupIndex = 0; groupIndex < mMenu.size(); groupIndex++) {
			MenuItem topLevelItem = mMenu.getItem(groupIndex);
			if (count == position)
				return topLevelItem;
			// Increment the count for the parent item
			count++;
			if (topLevelItem.hasSubMenu()) {
				SubMenu groupMenu = topLevelItem.getSubMenu();
				if (position <= groupMenu.size() + count - 1) {
					// this is a child, calculate the offset
					return groupMenu.getItem(position - count);
				} else {
					// We'll need to keep counting
					count += groupMenu.size();
				}
			}
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		MenuItem itemId = (MenuItem) getItem(position);
		return itemId.getItemId();
	}

	private static class ViewHolder {
		boolean header;
		TextView text;
		ImageView icon;
		TextView counter;
	}

	/**
	 * Returns the counter text in Arabic digits, or null when no setup is stored. Previous wirds
	 * are mCurrentWird, plus one once finished. Upcoming wirds are the array length minus
	 * mCurrentWird minus one. For example, 30 wirds with current 10 give 10 previous (11 if
	 * finished) and 19 upcoming.
	 */
	private String getWirdCount(boolean previousWird) {
		if (previousWird) {
			TorvavanSetupData mTorvavanSetupData = TorvavanSettings.getTorvavan(mContext);
			if (mTorvavanSetupData == null) {
				return null;
			} else {
				int count = mTorvavanSetupData.mCurrentWird;
				if (mTorvavanSetupData.mTorvavanFinished) {
					count++;
					return QuranUtils.getArabicNumber(count);
				} else
					return QuranUtils.getArabicNumber(count);
			}
		} else {
			TorvavanSetupData mTorvavanSetupData = TorvavanSettings.getTorvavan(mContext);
			if (mTorvavanSetupData == null) {
				return null;
			} else {
				int count = mTorvavanSetupData.mTorvavanArray.length - mTorvavanSetupData.mCurrentWird - 1;
				return QuranUtils.getArabicNumber(count);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItem item = (MenuItem) getItem(position);
		CharSequence title = item.getTitle();
		Drawable icon = item.getIcon();
		boolean header = icon == null;

		ViewHolder vh;
		// A recycled row is reused only if it was built for the same kind. Otherwise the other
		// layout is inflated, since header rows lack the icon and counter views.
		if (convertView != null && ((ViewHolder) convertView.getTag()).header == header) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(header ? R.layout.torvavan_menu_header_row : R.layout.torvavan_menu_row, null);
			vh = new ViewHolder();
			vh.header = header;
			vh.text = (TextView) convertView.findViewById(R.id.menu_row_text);
			if (!header) {
				vh.icon = (ImageView) convertView.findViewById(R.id.menu_row_icon);
				vh.counter = (TextView) convertView.findViewById(R.id.menu_row_counter);
			}
			convertView.setTag(vh);
		}

		vh.text.setText(title);
		if (!header) {
			vh.icon.setImageDrawable(icon);
			if (item.getItemId() == R.id.previous_wirds) {
				vh.counter.setText(getWirdCount(true));
				vh.counter.setVisibility(View.VISIBLE);
			} else if (item.getItemId() == R.id.upcoming_wirds) {
				vh.counter.setText(getWirdCount(false));
				vh.counter.setVisibility(View.VISIBLE);
			} else {
				// Clearing and hiding the counter matters because a recycled row may have shown a
				// wird count before.
				vh.counter.setText("");
				vh.counter.setVisibility(View.GONE);
			}
		}

		// Row height is set in code from the dimensions read in the constructor, replacing
		// whatever height the inflated layout had.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, header ? mHeaderHeight : mRowHeight);
		convertView.setLayoutParams(params);
		FontUtils.overrideFonts(mContext, convertView);

		return convertView;
	}

}
