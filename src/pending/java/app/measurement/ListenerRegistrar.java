/*
 * Registers a measurement event listener with the wrapped service at most once. Under the
 * service's list lock, it checks for an equal listener, then wraps a new one and records the pair.
 * After that it tries direct registration, and otherwise hands the wrapper to the service's queue.
 */
package app.measurement;

import app.holder.EventListener;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.internal.measurement.K0_2;
import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.T0_2;

import java.util.ArrayList;

public final class ListenerRegistrar {
    public final T0_2 delegate;

    public ListenerRegistrar(T0_2 measurementService) {
        delegate = measurementService;
    }

    public final void registerListener(Listener listener) {
        T0_2 owner = delegate;
        owner.getClass();
        ArrayList arrayList = owner.e;
        N0_2 wrapper = null;
        synchronized (arrayList) {
            // Skip listeners that are already registered
            for (int i = 0; i < arrayList.size(); i++) {
                // Each stored pair's first element is compared with the listener's equals, so a
                // duplicate returns without registering again.
                if (listener.equals(((Pair) arrayList.get(i)).first)) {
                    return;
                }
            }
            wrapper = new N0_2(listener);
            arrayList.add(new Pair(listener, wrapper));
        }
        // The list lock is already released before this remote call. Any of the listed exceptions
        // falls through to the queued path.
        if (owner.i != null) {
            try {
                owner.i.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
            }
        }
        // Not bound or the direct call failed: queue the registration
        owner.b(new K0_2(owner, wrapper));
    }

    public interface Listener extends EventListener {
    }
}
