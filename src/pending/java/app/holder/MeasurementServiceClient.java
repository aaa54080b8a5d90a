package app.holder;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import gmscommon.ServiceClientBase;

/**
 * Binder client for the measurement service, started with the START action and requiring a fixed
 * minimum APK version. asInterface returns null for a null binder. It returns the local
 * UploadService directly when the service lives in the same process, and otherwise wraps the
 * binder in a ServiceProxy.
 */
public final class MeasurementServiceClient extends ServiceClientBase {
    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        // queryLocalInterface yields an object only for an in-process binder; a remote binder
        // falls through to the proxy.
        if (queryLocalInterface instanceof UploadService) {
            return (UploadService) queryLocalInterface;
        }
        return new ServiceProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    public MeasurementServiceClient(int i, Context context, Looper looper, ServiceClientBase.ConnectionListener connectionListener, ServiceClientBase.FailureHandler failureHandler) {
        super(i, context, looper, connectionListener, failureHandler);
    }
}
