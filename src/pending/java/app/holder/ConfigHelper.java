/*
 * Answers configuration questions: whether a value is listed in the comma-separated allowlist
 * flag, which upload URI to use for a key, and whether a key and an identifier fall inside a
 * sampling percentage. The instance methods read the container's ConfigStore and ConfigManager,
 * and each is passed to requireInitialized before use.
 */
package app.holder;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.y1_2;

public final class ConfigHelper  extends FlagBase
{
    public ConfigHelper(AppContainer container)
    {
        super(container);
    }
    /**
     * Returns false for an empty or unset flag. Otherwise it splits on commas, trims each entry
     * and compares ignoring case, so a flag of "a, B" matches "b".
     */
    public static final boolean isInAllowlist  ( String value)
    {
        String list = (String)(ConfigFlags.allowlist.get( null));
        if (TextUtils.isEmpty(( CharSequence)(list)) != false) { 
                return  false;
        }
        for (CharSequence entry : ((String[])(list.split(",")))) {
            if (((String)(value)).equalsIgnoreCase(( String)(((String)(entry)).trim())) != false) { 
                return  true;
            }
        }
        return  false;
    }
    /**
     * With a stored prefix "p" and a base URI whose authority is "h.x", the other parts of the
     * base URI are kept and the authority becomes "p.h.x". With no prefix, the base URI string is
     * returned unchanged.
     */
    public final  String buildSubdomainUri(String s)
    {
        ConfigStore store = this.container.configStore;
        AppContainer.requireInitialized(store);
        String prefix = store.getAuthorityPrefix(s);
        if (TextUtils.isEmpty(( CharSequence)(prefix)) == false) {
            Uri build = Uri.parse((String)(ConfigFlags.baseUri.get(null)));
            Uri.Builder buildUpon = build.buildUpon();
            StringBuilder append = (new StringBuilder()).append(prefix).append(".").append(( String)(build.getAuthority())); 
            buildUpon.authority(( String)(append.toString()));
            String ss = buildUpon.build().toString();
            return ss;
        } 
        else {
            String s2 = (String)(ConfigFlags.baseUri.get( null));
            return s2;
        }
    }

    /**
     * The checks run in order. A missing config or entry gives false. Then config.L() with z().s()
     * equal to 100, or a transaction match, gives true before any hashing is done.
     */
    public final  boolean isSampledIn(String s,String s2)
    {
        AppContainer container = (this.container);
        ConfigStore store = container.configStore;
        AppContainer.requireInitialized(store);
        y1_2 config = ( y1_2 ) (store.getConfig(s));
        if (config == null) { 
            return  false;
        }
        ConfigManager configManager = container.configManager;
        AppContainer.requireInitialized(configManager);
        ConfigEntry p = configManager.getEntry(s);
        if (p == null) {
            return  false;
        }
        if (( boolean)(config.L()) != false && ((config.z()).s() == 100) != false) {
            return  true;
        }
        TransactionHelper transactionHelper = ((AppComponent)(this.app)).transactionHelper;
        AppComponent.requireComponent(transactionHelper);
        if (transactionHelper.isMatchingEntry(( String)(s), ( String)(p.getIdentifier())) != false) {
            return  true;
        }
        // Buckets s2 by its hash: a hash of -237 leaves remainder -37, absolute 37, which is
        // sampled in only when z().s() exceeds 37. An empty s2 is never sampled in at this step.
        if (TextUtils.isEmpty(( CharSequence)(s2)) || (Math.abs(( int)(s2.hashCode() % 100)) < (config.z()).s() == false)) {
            return  false;
        }
        return  true;
    }
}
