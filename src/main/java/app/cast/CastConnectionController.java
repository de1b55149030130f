package app.cast;

import android.os.IInterface;

import castdata.SessionData;

public interface CastConnectionController extends IInterface {

    void attachSession(String id, SessionData session);

    int getVersion();

    void setConnectionState(int state);

    void setDeviceId(String deviceId);

    void updateState(String name, String value);
}
