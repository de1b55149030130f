/*
 * Receives lifecycle events for one kind of SessionHandle; the type parameter lets a listener
 * receive its own handle subtype without casting. Each failure callback carries an int error.
 */
package app.cast;

public interface SessionListener<T extends SessionHandle>
{
    void onStarting(T handle);

    void onStartFailed(T handle, final int error);

    void onEnding(T handle);

    void onEndFailed(T handle, final int error);

    void onSuspended(T handle, final boolean isSuspended);

    void onSuspendFailed(T handle, final int error);

    void onResumeFailed(T handle, final int error);

    void onStatusChanged(T handle, final String status);

    void onSessionIdChanged(T handle, final String sessionId);
}
