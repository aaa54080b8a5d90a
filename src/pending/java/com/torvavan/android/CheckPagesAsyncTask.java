/*
 * Checks off the main thread whether page images are already present, then stores the yes or no
 * result through TorvavanSettings.setPagesDownloaded in onPostExecute. Tablets need images for two
 * widths and other devices for one.
 */
package com.torvavan.android;

import android.app.Activity;
import android.os.AsyncTask;

import com.garvalix.labs.androidquran.util.QuranFileUtils;
import com.garvalix.labs.androidquran.util.QuranScreenInfo;

public class CheckPagesAsyncTask extends AsyncTask<Void, Void, Boolean> {
    
    private Activity mActivity;
    private boolean mNeedPortraitImages = false;
    private boolean mNeedLandscapeImages = false;
    
    public CheckPagesAsyncTask (Activity activity){
        mActivity = activity;
    }
    
    @Override
    protected Boolean doInBackground(Void... params) {
        boolean pagesDownloaded = false;
        // On a tablet the tablet width param is checked as landscape and the regular width param
        // as portrait.
        if (QuranScreenInfo.getInstance().isTablet(mActivity)){
            boolean haveAllLandscapeImages = QuranFileUtils.haveAllImages(mActivity, QuranScreenInfo.getInstance().getTabletWidthParam());
            boolean haveAllPortraitImages = QuranFileUtils.haveAllImages(mActivity, QuranScreenInfo.getInstance().getWidthParam());
            mNeedPortraitImages = !haveAllPortraitImages;
            mNeedLandscapeImages = !haveAllLandscapeImages;
            // True only when both width sets exist; missing either set gives false.
            pagesDownloaded = (!(haveAllPortraitImages) || !(haveAllLandscapeImages)) ? false : true;
        } else {
            boolean haveAllImages = QuranFileUtils.haveAllImages(mActivity, QuranScreenInfo.getInstance().getWidthParam());
            mNeedPortraitImages = !haveAllImages;
            mNeedLandscapeImages = false;
            pagesDownloaded = haveAllImages;
        }
        return pagesDownloaded;
    }

    /**
     * Runs on the main thread after doInBackground, with its returned value.
     */
    protected void onPostExecute(Boolean result) {
        TorvavanSettings.setPagesDownloaded(mActivity, result);
    }
}
