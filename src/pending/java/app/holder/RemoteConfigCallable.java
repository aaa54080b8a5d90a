/*
 * Builds a new "internal.remoteConfig" object on each call. Its "getValue" entry wraps a
 * ConfigValueFunction that is tied to the store and key given at construction.
 */
package app.holder;

import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.i_2;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
    public final ConfigStore store;
    public final String key;
    public RemoteConfigCallable(final ConfigStore store, final String key) {
        this.store = store;
        this.key = key;
    }
    @Override
    public final Object call() {
        ConfigValueFunction getter = new ConfigValueFunction(this.store, this.key);
        i_2 remoteConfig = new c4_2("internal.remoteConfig", 0);
        remoteConfig.x.put("getValue", new F3_2(getter));
        return remoteConfig;
    }
}
