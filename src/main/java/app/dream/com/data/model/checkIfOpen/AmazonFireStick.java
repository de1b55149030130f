/*
 * Holds the Fire Stick part of a JSON response, which Moshi maps into a review flag and a version
 * string.
 */
package app.dream.com.data.model.checkIfOpen;

import com.squareup.moshi.Json;

public class AmazonFireStick {
    @Json(name = "InReview")
    public boolean inReview;
    @Json(name = "VersionToApplyOn")
    public String versionToApplyOn;

}
