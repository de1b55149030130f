package app.dream.com.data.model.checkIfOpen;

import ba.JsonName;

public class AmazonFireStick {
    @JsonName(name = "InReview")
    public boolean inReview;
    @JsonName(name = "VersionToApplyOn")
    public String versionToApplyOn;

}
