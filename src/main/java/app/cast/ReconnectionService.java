/*
 * Declares remote counterparts of service lifecycle calls (create, bind, start command and
 * destroy), each able to throw RemoteException. ReconnectionServiceStub.asInterface returns null
 * for a null binder, returns the local object when the binder lives in this process under the
 * IReconnectionService descriptor, and otherwise returns a ReconnectionServiceProxy.
 */
package app.cast;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zza;

public interface ReconnectionService extends IInterface {

    public abstract void onCreate() throws RemoteException;

    public abstract IBinder onBind(Intent intent) throws RemoteException;

    /**
     * Mirrors Service.onStartCommand, taking the same arguments and returning an int, which
     * ReconnectionServiceProxy carries across the binder.
     */
    public abstract int onStartCommand(Intent intent,
            int flags, int startId) throws RemoteException;

    public abstract void onDestroy() throws RemoteException;

    abstract class ReconnectionServiceStub extends zza implements ReconnectionService {
        public static ReconnectionService asInterface(IBinder in) {
            if (in == null) {
                return null;
            }
            IInterface interfaceInternal = in
                    .queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
            if (interfaceInternal instanceof ReconnectionService) {
                return (ReconnectionService) interfaceInternal;
            } else {
                return new ReconnectionServiceProxy(in);
            }
        }

        protected ReconnectionServiceStub() {
            super("com.google.android.gms.cast.framework.IReconnectionService");
        }
    }
}
