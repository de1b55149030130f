/*
 * Mutable bundle of a server URL, user credentials and the catId and serId identifiers for an
 * episode request. The constructor takes all five, and each setter replaces one afterwards.
 */
package app.dream.com.data.model.series.Episodes;

public class EpisodesBody {

    private String url;
    private String userName;
    private String password;
    /**
     * Both identifiers are strings, so an Integer id has to be turned into text before it is
     * passed in.
     */
    private String catId;
    private String serId;

    /**
     * Nothing is validated, so nulls are stored as given.
     */
    public EpisodesBody(final String url,
                        final String userName,
                        final String password,
                        final String catId,
                        final String serId) {
        this.url = url;
        this.userName = userName;
        this.password = password;
        this.catId = catId;
        this.serId = serId;
    }

    public String getCatId() {
        return catId;
    }

    public String getPassword() {
        return password;
    }

    public String getSerId() {
        return serId;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public void setCatId(final String catId) {
        this.catId = catId;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setSerId(final String serId) {
        this.serId = serId;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }
}
