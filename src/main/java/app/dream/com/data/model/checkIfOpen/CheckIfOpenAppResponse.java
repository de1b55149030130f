package app.dream.com.data.model.checkIfOpen;

import ba.JsonName;

public class CheckIfOpenAppResponse {
    @JsonName(name = "AmazonFireStick")
    public AmazonFireStick amazonFireStick;
    @JsonName(name = "GooglePlay")
    public GooglePlay googlePlay;

}
