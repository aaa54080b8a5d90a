/*
 * Callable with two modes chosen by its constructor. Kind 0 initializes the container, verifies
 * its config manager, and returns the result of querying it with the three strings. Kind 1 walks
 * the futures in list order and blocks on each get; every non-null result is handed the value
 * through b. A failed future ends call with ExecutionException and an interrupt with
 * InterruptedException, leaving later futures unvisited. When flag S1 is on and the extras bundle
 * is non-null, it stamps the current wall-clock time under the client or GMS signals-end key and
 * stores the latency bundle under the matching latency key. It then returns the value object
 * unchanged.
 */
package app.holder;

import android.os.Bundle;

import com.google.android.gms.internal.ads.Za;
import com.google.android.gms.internal.ads.nD;
import com.google.android.gms.internal.ads.ov;

import adsclient.ClientSettings;
import future.ObservableFuture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class SignalCollector implements Callable {
    public final Object source;
    public final Serializable input;
    public final Object value;
    public final Object extras;
    public final int kind;

    public SignalCollector(ContainerOwner containerOwner, String primary, String secondary, String tertiary) {
        this.kind = 0;
        this.input = primary;
        this.value = secondary;
        this.extras = tertiary;
        this.source = containerOwner;
    }

    /**
     * In this mode source holds the latency bundle, not an owner.
     */
    public SignalCollector(ArrayList futures, Object result, Bundle extras, Bundle latency) {
        this.kind = 1;
        this.input = futures;
        this.value = result;
        this.extras = extras;
        this.source = latency;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 0:
                ContainerOwner containerOwner = (ContainerOwner) this.source;
                AppContainer appContainer = containerOwner.container;
                appContainer.ensureInitialized();
                ConfigManager configManager = appContainer.configManager;
                AppContainer.verifyConfig(configManager);
                return configManager.query((String) this.input, (String) this.value, (String) this.extras);
            default:
                Iterator it = ((ArrayList) this.input).iterator();
                while (it.hasNext()) {
                    nD signal = (nD) ((ObservableFuture) it.next()).get();
                    if (signal != null) {
                        signal.b(this.value);
                    }
                }
                Object result = this.value;
                if (((Boolean) ClientSettings.instance.flags.get(Za.S1)).booleanValue()) {
                    Bundle bundle = (Bundle) this.extras;
                    if (bundle != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A Bundle result selects the client keys and any other result, including
                        // null, selects the GMS keys; for example, a String result writes
                        // gms_sig_latency_key.
                        if (result instanceof Bundle) {
                            bundle.putLong(ov.CLIENT_SIGNALS_END.d(), currentTimeMillis);
                            bundle.putBundle("client_sig_latency_key", (Bundle) this.source);
                        } else {
                            bundle.putLong(ov.GMS_SIGNALS_END.d(), currentTimeMillis);
                            bundle.putBundle("gms_sig_latency_key", (Bundle) this.source);
                        }
                    }
                }
                return result;
        }
    }
}
