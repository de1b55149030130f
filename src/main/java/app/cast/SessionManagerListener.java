package app.cast;

import android.os.IInterface;

import wrapper.ObjectWrapper;

public interface SessionManagerListener extends IInterface {
    ObjectWrapper getWrapped();

    int getVersion();

    void onSessionStarting(ObjectWrapper session);

    void onSessionStartFailed(ObjectWrapper session, int error);

    void onSessionStarted(ObjectWrapper session, String sessionId);

    void onSessionResuming(ObjectWrapper session, String sessionId);

    void onSessionResumeFailed(ObjectWrapper session, int error);

    void onSessionResumed(ObjectWrapper session, boolean wasSuspended);

    void onSessionEnding(ObjectWrapper session);

    void onSessionEnded(ObjectWrapper session, int error);

    void onSessionSuspended(ObjectWrapper session, int reason);
}
