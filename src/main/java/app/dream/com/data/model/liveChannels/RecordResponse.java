/*
 * Result of a recording request as Moshi maps it: a file size, a status string and a URL, each
 * exposed through a getter and setter.
 */
package app.dream.com.data.model.liveChannels;

import com.squareup.moshi.Json;

public class RecordResponse {

    /**
     * Boxed Long, so a response without filesize leaves it null rather than 0.
     */
    @Json(name = "filesize")
    private Long filesize;
    @Json(name = "status")
    private String status;
    @Json(name = "url")
    private String url;

    private String baseUrl;
    private String Password;
    private String userName;
    private String action;

    public RecordResponse() {
    }

    public Long getFilesize() {
        return filesize;
    }

    public String getStatus() {
        return status;
    }


    public String getUrl() {
        return url;
    }

    public void setFilesize(Long filesize) {
        this.filesize = filesize;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    public void setUrl(String url) {
        this.url = url;
    }
}
