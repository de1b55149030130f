/*
 * Same shape as LiveCategoryBody: the constructor fixes the base URL, user name, password and
 * action, taking action last, and only getters read them back.
 */
package app.dream.com.data.model.liveChannels;

public class ChannelBody {
    private String action, baseUrl, userName, Password;

    public ChannelBody(String baseUrl, String userName, String password, String action) {
        this.baseUrl = baseUrl;
        this.userName = userName;
        Password = password;
        this.action = action;
    }

    public String getAction() {
        return action;
    }


    public String getBaseUrl() {
        return baseUrl;
    }


    public String getPassword() {
        return Password;
    }


    public String getUserName() {
        return userName;
    }
}
