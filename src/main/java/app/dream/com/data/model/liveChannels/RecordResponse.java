package app.dream.com.data.model.liveChannels;

import ba.JsonName;

public class RecordResponse {

    @JsonName(name = "filesize")
    private Long filesize;
    @JsonName(name = "status")
    private String status;
    @JsonName(name = "url")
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
