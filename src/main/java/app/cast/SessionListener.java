package app.cast;

public interface SessionListener<T extends SessionHandle>
{
    void onStarting(T handle);

    void onStartFailed(T handle, final int devicePort);

    void onEnding(T handle);

    void onEndFailed(T handle, final int devicePort);

    void onSuspended(T handle, final boolean isSuspended);

    void onSuspendFailed(T handle, final int devicePort);

    void onResumeFailed(T handle, final int devicePort);

    void onStatusChanged(T handle, final String status);

    void onSessionIdChanged(T handle, final String sessionId);
}
