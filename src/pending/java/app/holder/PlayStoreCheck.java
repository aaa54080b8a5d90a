/*
 * Decides whether the installed Play Store package is new enough for the Install Referrer check by
 * comparing its versionCode with a fixed value.
 */
package app.holder;

import android.content.pm.PackageInfo;

import wrappers.PackageLookup;
import wrappers.PackageLookups;

public final class PlayStoreCheck {
    public final AppComponent app;

    public PlayStoreCheck(final AppContainer app) {
        this.app = app.appComponent;
    }

    /**
     * Every failure returns false: a null lookup is logged, and any exception thrown during the
     * lookup is caught and logged at debug level. The comparison is inclusive, so versionCode
     * 80837300 itself passes.
     */
    public final boolean isPlayStoreVersionOk() {
        
        try {
            final PackageLookup packageLookup = PackageLookups.from(this.app.context);
            if (packageLookup == null) {
                final Logger logger = this.app.logger;
                AppComponent.requireLogger(logger);
                logger.debug.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            final PackageInfo packageInfo = packageLookup.getPackageInfo(128, "com.android.vending");
            if (packageInfo.versionCode >= 80837300) {
                return true;
            }
            return false;
        }
        
        catch (final Exception ex) {
            final Logger logger = this.app.logger;
            AppComponent.requireLogger(logger);
            logger.debug.log("Failed to retrieve Play Store version for Install Referrer", ex);
            return false;
        }
    }

}
