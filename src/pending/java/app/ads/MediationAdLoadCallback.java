/*
 * Generic callback interface whose single method hands an AdLoadResult to the implementer.
 */
package app.ads;

import app.ads.load.AdLoadResult;

public interface MediationAdLoadCallback<
        MediationAdT,
        MediationAdCallbackT> {

  void onAdLoaded(AdLoadResult result);
}
