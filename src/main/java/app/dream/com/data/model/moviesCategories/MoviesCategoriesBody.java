/*
 * Immutable bundle of a base URL, user credentials and an action string for a movie category
 * request. Every field is set once in the constructor, and there are no setters.
 */
package app.dream.com.data.model.moviesCategories;

public class MoviesCategoriesBody {

    private String baseUrl;
    private String userName;
    private String Password;
    private String action;

    /**
     * No argument is checked, so null values are stored as given.
     */
    public MoviesCategoriesBody(final String baseUrl,
                                final String userName,
                                final String password,
                                final String action) {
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
