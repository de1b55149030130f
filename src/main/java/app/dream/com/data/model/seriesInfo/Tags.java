/*
 * Holds the three text tags nested under an audio stream's tags key, each bound by @Json to its
 * JSON key; other keys in that object have no field and are skipped, and absent ones leave their
 * field null.
 */
package app.dream.com.data.model.seriesInfo;

import com.squareup.moshi.Json;

public class Tags {

    /**
     * Kept as raw text; no date parsing or time zone handling happens here.
     */
    @Json(name = "creation_time")
    private String creationTime;
    @Json(name = "handler_name")
    private String handlerName;
    @Json(name = "language")
    private String language;

    public String getCreationTime() {
        return creationTime;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getLanguage() {
        return language;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

}
