/*
 * Declares the callbacks for a session as it starts, resumes, suspends and ends, each passing the
 * session as an IObjectWrapper. Each failure carries an int error, and the started and resuming
 * calls carry the session id.
 */
package app.cast;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManagerListener extends IInterface {
    IObjectWrapper getWrapped();

    int getVersion();

    void onSessionStarting(IObjectWrapper session);

    void onSessionStartFailed(IObjectWrapper session, int error);

    void onSessionStarted(IObjectWrapper session, String sessionId);

    void onSessionResuming(IObjectWrapper session, String sessionId);

    void onSessionResumeFailed(IObjectWrapper session, int error);

    void onSessionResumed(IObjectWrapper session, boolean wasSuspended);

    void onSessionEnding(IObjectWrapper session);

    void onSessionEnded(IObjectWrapper session, int error);

    void onSessionSuspended(IObjectWrapper session, int reason);
}
