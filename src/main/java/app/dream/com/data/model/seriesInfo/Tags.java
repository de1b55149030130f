package app.dream.com.data.model.seriesInfo;

import ba.JsonName;

public class Tags {

    @JsonName(name = "creation_time")
    private String creationTime;
    @JsonName(name = "handler_name")
    private String handlerName;
    @JsonName(name = "language")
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
