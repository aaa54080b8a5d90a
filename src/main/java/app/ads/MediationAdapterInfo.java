/*
 * Deprecated contract exposing an adapter's version, keyword set, initialization state and a
 * legacy flag.
 */
package app.ads;

import java.util.Set;

@Deprecated
public interface MediationAdapterInfo {

  int getVersion();

  Set<String> getKeywords();

  boolean isInitialized();

  @Deprecated
  boolean isLegacy();
}
