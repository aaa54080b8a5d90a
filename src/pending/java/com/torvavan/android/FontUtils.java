/*
 * Applies a bundled typeface to every TextView in a view tree by descending through ViewGroups.
 * For a Spinner it instead wraps the adapter, so item and drop-down views are restyled as the
 * adapter creates them. Typefaces load once into static fields on first use and are shared by all
 * calls. The static RESHAPE switch controls whether text is also reshaped through ArabicStyle.
 */
package com.torvavan.android;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garvalix.labs.androidquran.util.ArabicStyle;

import java.lang.ref.WeakReference;

public class FontUtils {

    private static final String TAG = "FontUtils";

    // Enable or disable arabic reshape
    private static boolean RESHAPE = false;

    private static Typeface FONT_REGULAR = null;

    private static Typeface FONT_RESHAPE = null;

    /**
     * Each font loads only while its field is null, so a failed load is retried on the next call
     * instead of being cached.
     */
    private static void initializeFonts(Context context) {
        if (FONT_REGULAR == null) {
            FONT_REGULAR = Typeface.createFromAsset(context.getAssets(), "fonts/Damascus.ttc");
        }

        if (FONT_RESHAPE == null) {

            FONT_RESHAPE = ArabicStyle.getTypeface(context);
        }
    }

    public static void overrideFonts(final Context context, final View v) {
        try {
            initializeFonts(context);

            // Spinner is itself a ViewGroup, so this test must come before the ViewGroup branch;
            // otherwise only its current children would be styled, and views it creates later
            // would not. Each call wraps whatever adapter is current, so calling this twice on one
            // Spinner nests two wrappers.
            if (v instanceof Spinner) {
                SpinnerAdapter adapter = ((Spinner) v).getAdapter();

                ((Spinner) v).setAdapter(new SpinnerAdapterWrapper(context, adapter));

            } else if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {

                final TextView tv = (TextView) v;
                // Buttons, EditTexts and other TextView subclasses also land here and are forced
                // to bold.
                tv.setTypeface(FONT_REGULAR, Typeface.BOLD);

                if (RESHAPE) {
                    final String txt = tv.getText().toString();
                    final String reshaped = ArabicStyle.reshape(context, txt);
                    tv.setText(reshaped);
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "Could not override fonts for view", e);
        }
    }

    /**
     * Passes every SpinnerAdapter call to the wrapped adapter and only restyles the views it
     * returns. The context is held weakly so the wrapper does not keep it alive.
     */
    private static class SpinnerAdapterWrapper implements SpinnerAdapter {
        private WeakReference<Context> mContext;
        private SpinnerAdapter mBase;

        private SpinnerAdapterWrapper(final Context context, final SpinnerAdapter base) {
            mContext = new WeakReference<>(context);
            mBase = base;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mBase.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mBase.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mBase.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mBase.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mBase.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mBase.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled convertViews also come back through here, so they are restyled on every
            // bind.
            View v = mBase.getView(position, convertView, parent);

            overrideFonts(mContext.get(), v);

            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View v = mBase.getDropDownView(position, convertView, parent);

            overrideFonts(mContext.get(), v);

            return v;
        }

        @Override
        public int getItemViewType(int position) {
            return mBase.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mBase.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mBase.isEmpty();
        }

    }
}
