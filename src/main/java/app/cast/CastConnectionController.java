/*
 * Declares the five calls a connection controller answers; CastConnectionControllerStub decodes
 * incoming transactions onto them.
 */
package app.cast;

import android.os.IInterface;

import com.google.android.gms.cast.LaunchOptions;

public interface CastConnectionController extends IInterface {

    void attachSession(String id, LaunchOptions launchOptions);

    int getVersion();

    void setConnectionState(int state);

    void setDeviceId(String deviceId);

    void updateState(String name, String value);
}
