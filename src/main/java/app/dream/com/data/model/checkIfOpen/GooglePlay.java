package app.dream.com.data.model.checkIfOpen;

import ba.JsonName;

public class GooglePlay {

    @JsonName(name = "InReview")
    public boolean inReview;
    @JsonName(name = "VersionToApplyOn")
    public String versionToApplyOn;

}
