package app.dream.com.data.model.login;

/**
 * The activation service's answer to a code: status 100 with the server address in the message, else the refusal.
 */
public class NewLogin {

    /**
     * Success is status 100. Any other value is a refusal, and message then holds the refusal text
     * rather than an address.
     */
    private int status;
    private String message;
    private String username;
    private String password;
    /**
     * Named expire_date to match the answer's key; renaming it changes what is read.
     */
    private String expire_date;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getExpireDate() {
        return expire_date;
    }
}
