/*
 * Holds the values sent with a login request. Each of the three constructors fills a different
 * subset of fields and leaves the rest null, so a caller picks the constructor that matches the
 * request being built. Getters and setters read or replace single fields afterwards.
 */
package app.dream.com.data.model.login;

public class LoginBody {

    String acive;
    String uid;
    String macAddress;
    String app;
    String Password;
    String username;

    /**
     * Only macAddress is set here; acive, uid, app, Password and username stay null until a setter
     * fills them.
     */
    public LoginBody(String macAddress) {
        this.macAddress = macAddress;
    }

    public LoginBody(final String username, final String password){
        this.username=username;
        this.Password=password;

    }
    public LoginBody(final String acive, final String uid, final String macAddress, final String app) {
        this.acive = acive;
        this.uid = uid;
        this.macAddress = macAddress;
        this.app = app;
    }

    public String getAcive() {
        return acive;
    }

    public String getApp() {
        return app;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPassword() {
        return Password;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAcive(String acive) {
        this.acive = acive;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
