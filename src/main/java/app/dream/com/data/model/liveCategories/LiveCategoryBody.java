/*
 * Immutable holder for a base URL, user name, password and action string. The constructor sets
 * them once and only getters expose them; it has no JSON annotations.
 */
package app.dream.com.data.model.liveCategories;

public class LiveCategoryBody {
    private String action, baseUrl,  userName, Password;

    public LiveCategoryBody(String baseUrl, String userName, String password, String action) {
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
