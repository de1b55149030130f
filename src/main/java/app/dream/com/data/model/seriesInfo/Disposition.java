/*
 * Holds the flag set nested under an audio stream's disposition key, one boxed Integer per flag,
 * each bound by its @Json annotation to the matching JSON key. Values are stored as given with no
 * range check, and an absent key leaves its field null, so callers should treat null separately
 * from 0.
 */
package app.dream.com.data.model.seriesInfo;

import com.squareup.moshi.Json;

public class Disposition {

    @Json(name = "attached_pic")
    private Integer attachedPic;
    @Json(name = "clean_effects")
    private Integer cleanEffects;
    @Json(name = "comment")
    private Integer comment;
    /**
     * default is a reserved word in Java, so the field is named _default and the annotation
     * supplies the real JSON key; the accessors getDefault and setDefault drop the underscore.
     */
    @Json(name = "default")
    private Integer _default;
    @Json(name = "dub")
    private Integer dub;
    @Json(name = "forced")
    private Integer forced;
    @Json(name = "hearing_impaired")
    private Integer hearingImpaired;
    @Json(name = "karaoke")
    private Integer karaoke;
    @Json(name = "lyrics")
    private Integer lyrics;
    @Json(name = "original")
    private Integer original;
    @Json(name = "timed_thumbnails")
    private Integer timedThumbnails;
    @Json(name = "visual_impaired")
    private Integer visualImpaired;

    /**
     * Getters return the boxed value, so unboxing a missing flag into an int throws a
     * NullPointerException; null-check first or compare with Integer.valueOf(1).equals(...).
     */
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
