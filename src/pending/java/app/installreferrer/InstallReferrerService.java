/*
 * Defines a binder interface for fetching install-referrer data from the remote service named by
 * the interface token. The Proxy sends a Bundle as transaction 1 and reads a Bundle from the
 * reply.
 */
package app.installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ParcelUtils;
import app.binder.RemoteBinderBase;
import app.ipc.ProxyBase;

abstract public interface InstallReferrerService extends IInterface {

    public abstract static class Stub extends RemoteBinderBase implements InstallReferrerService {

        public static final int FLAGS_NONE = 0;

        public static final class Proxy extends ProxyBase implements InstallReferrerService {
            public Proxy(IBinder iBinder, int i) {
                super(iBinder, i);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                // The token must match the descriptor the remote side checks, otherwise the call
                // is rejected.
                obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                int marker = ParcelUtils.initMarker;
                // Non-null marker followed by the Bundle argument
                obtain.writeInt(1);
                bundle.writeToParcel(obtain, 0);
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Flags 0 make a blocking two-way call. readException rethrows, locally, any
                    // exception the remote side wrote into the reply.
                    this.remote.transact(1, obtain, obtain2, FLAGS_NONE);
                    obtain2.readException();
                } catch (RuntimeException e) {
                    obtain2.recycle();
                    throw e;
                } finally {
                    obtain.recycle();
                }
                // The reply begins with a presence int: 0 means a null Bundle, and any other value
                // means a Bundle follows.
                Bundle createFromParcel = obtain2.readInt() == FLAGS_NONE ? null : (Bundle) Bundle.CREATOR.createFromParcel(obtain2);
                obtain2.recycle();
                return createFromParcel;
            }
        }
    }

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
