/*
 * Top-level JSON response that Moshi maps into two store sections, Fire Stick and Google Play,
 * each with the same flag and version shape.
 */
package app.dream.com.data.model.checkIfOpen;

import com.squareup.moshi.Json;

public class CheckIfOpenAppResponse {
    @Json(name = "AmazonFireStick")
    public AmazonFireStick amazonFireStick;
    @Json(name = "GooglePlay")
    public GooglePlay googlePlay;

}
