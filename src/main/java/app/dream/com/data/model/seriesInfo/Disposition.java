package app.dream.com.data.model.seriesInfo;

import ba.JsonName;

public class Disposition {

    @JsonName(name = "attached_pic")
    private Integer attachedPic;
    @JsonName(name = "clean_effects")
    private Integer cleanEffects;
    @JsonName(name = "comment")
    private Integer comment;
    @JsonName(name = "default")
    private Integer _default;
    @JsonName(name = "dub")
    private Integer dub;
    @JsonName(name = "forced")
    private Integer forced;
    @JsonName(name = "hearing_impaired")
    private Integer hearingImpaired;
    @JsonName(name = "karaoke")
    private Integer karaoke;
    @JsonName(name = "lyrics")
    private Integer lyrics;
    @JsonName(name = "original")
    private Integer original;
    @JsonName(name = "timed_thumbnails")
    private Integer timedThumbnails;
    @JsonName(name = "visual_impaired")
    private Integer visualImpaired;

    public Integer getAttachedPic() {
        return attachedPic;
    }

    public Integer getCleanEffects() {
        return cleanEffects;
    }

    public Integer getComment() {
        return comment;
    }

    public Integer getDefault() {
        return _default;
    }

    public Integer getDub() {
        return dub;
    }

    public Integer getForced() {
        return forced;
    }

    public Integer getHearingImpaired() {
        return hearingImpaired;
    }

    public Integer getKaraoke() {
        return karaoke;
    }

    public Integer getLyrics() {
        return lyrics;
    }

    public Integer getOriginal() {
        return original;
    }

    public Integer getTimedThumbnails() {
        return timedThumbnails;
    }

    public Integer getVisualImpaired() {
        return visualImpaired;
    }

    public void setAttachedPic(Integer attachedPic) {
        this.attachedPic = attachedPic;
    }

    public void setCleanEffects(Integer cleanEffects) {
        this.cleanEffects = cleanEffects;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    public void setDefault(Integer _default) {
        this._default = _default;
    }

    public void setDub(Integer dub) {
        this.dub = dub;
    }

    public void setForced(Integer forced) {
        this.forced = forced;
    }

    public void setHearingImpaired(Integer hearingImpaired) {
        this.hearingImpaired = hearingImpaired;
    }

    public void setKaraoke(Integer karaoke) {
        this.karaoke = karaoke;
    }

    public void setLyrics(Integer lyrics) {
        this.lyrics = lyrics;
    }

    public void setOriginal(Integer original) {
        this.original = original;
    }

    public void setTimedThumbnails(Integer timedThumbnails) {
        this.timedThumbnails = timedThumbnails;
    }

    public void setVisualImpaired(Integer visualImpaired) {
        this.visualImpaired = visualImpaired;
    }

}
