/*
 * Declares the calls a remote view callback answers: lifecycle notices that each carry a Bundle, a
 * mute setter, position and version queries, and access to the view as an IObjectWrapper. Every
 * method can throw RemoteException.
 */
package app.cast;

public interface CastViewCallback extends android.os.IInterface {
    public abstract void setMuted(boolean muted) throws android.os.RemoteException;

    public abstract com.google.android.gms.dynamic.IObjectWrapper getWrappedView() throws android.os.RemoteException;

    public abstract long getPosition() throws android.os.RemoteException;

    public abstract void onPaused(android.os.Bundle bundle) throws android.os.RemoteException;

    public abstract int getVersion() throws android.os.RemoteException;

    public abstract void onStarted(android.os.Bundle bundle) throws android.os.RemoteException;

    public abstract void onCreated(android.os.Bundle bundle) throws android.os.RemoteException;

    public abstract void onDestroyed(android.os.Bundle bundle) throws android.os.RemoteException;
}
