/*
 * Holds one video stream entry that Moshi reads from JSON. Each field is bound to a snake_case key
 * through its @Json name, so the Java names can differ from the wire names. Values arrive as the
 * boxed Integer or String type declared, and the nested disposition and tags objects reuse types
 * from the seriesInfo package. The getters and setters only read and write the fields; nothing is
 * validated, converted or derived here.
 */
package app.dream.com.data.model.vodInfo;

import app.dream.com.data.model.seriesInfo.Disposition;
import app.dream.com.data.model.seriesInfo.Tags;

import com.squareup.moshi.Json;

public class Video {

    /**
     * Boxed Integer rather than int: a key absent from the JSON leaves the field null, so callers
     * must null-check before unboxing or comparing numerically.
     */
    @Json(name = "index")
    private Integer index;

    @Json(name = "codec_type")
    private String codecType;
    @Json(name = "codec_name")
    private String codecName;
    @Json(name = "codec_long_name")
    private String codecLongName;
    @Json(name = "profile")
    private String profile;
    @Json(name = "codec_tag_string")
    private String codecTagString;
    @Json(name = "codec_tag")
    private String codecTag;

    /**
     * Width and height are kept independently of codedWidth and codedHeight; no getter picks one
     * pair over the other, so callers choose which pair to use.
     */
    @Json(name = "width")
    private Integer width;
    @Json(name = "height")
    private Integer height;

    @Json(name = "codec_time_base")
    private String codecTimeBase;

    @Json(name = "coded_width")
    private Integer codedWidth;
    @Json(name = "coded_height")
    private Integer codedHeight;
    /**
     * Held as a number, not a boolean, so callers must test its numeric value.
     */
    @Json(name = "has_b_frames")
    private Integer hasBFrames;

    /**
     * Aspect ratios are kept as raw text; anything needing a numeric ratio has to parse the string
     * itself, and a malformed value only shows up at that point.
     */
    @Json(name = "sample_aspect_ratio")
    private String sampleAspectRatio;

    @Json(name = "display_aspect_ratio")
    private String displayAspectRatio;

    @Json(name = "pix_fmt")
    private String pixFmt;

    @Json(name = "level")
    private Integer level;

    @Json(name = "chroma_location")
    private String chromaLocation;
    @Json(name = "refs")
    private Integer refs;
    /**
     * Kept as String; any numeric or boolean meaning has to be parsed by the caller.
     */
    @Json(name = "is_avc")
    private String isAvc;
    @Json(name = "nal_length_size")
    private String nalLengthSize;
    /**
     * Frame rates are strings, so no division or rounding happens here; the caller decides how to
     * turn them into a number.
     */
    @Json(name = "r_frame_rate")
    private String rFrameRate;
    @Json(name = "avg_frame_rate")
    private String avgFrameRate;

    @Json(name = "time_base")
    private String timeBase;
    /**
     * startPts and durationTs are Integer, while startTime and duration are String, so converting
     * between the tick counts and the time values takes an explicit step.
     */
    @Json(name = "start_pts")
    private Integer startPts;
    @Json(name = "start_time")
    private String startTime;

    @Json(name = "duration_ts")
    private Integer durationTs;
    @Json(name = "duration")
    private String duration;

    /**
     * bitRate, bitsPerRawSample and nbFrames look numeric but are stored as String, so sorting or
     * comparing them as they are works on text, not numbers.
     */
    @Json(name = "bit_rate")
    private String bitRate;
    @Json(name = "bits_per_raw_sample")
    private String bitsPerRawSample;
    @Json(name = "nb_frames")
    private String nbFrames;


    /**
     * Disposition and Tags come from the seriesInfo package, so changes to those types also change
     * any other model that embeds them.
     */
    @Json(name = "disposition")
    private Disposition disposition;
    @Json(name = "tags")
    private Tags tags;

    /**
     * Getters return the stored references directly; null means the key was missing or null in the
     * JSON, or the matching setter was given null.
     */
    public Integer getIndex() {
        return index;
    }

    public String getCodecType() {
        return codecType;
    }

    public String getCodecName() {
        return codecName;
    }

    public String getCodecLongName() {
        return codecLongName;
    }

    public String getProfile() {
        return profile;
    }

    public String getCodecTagString() {
        return codecTagString;
    }

    public String getCodecTag() {
        return codecTag;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public String getCodecTimeBase() {
        return codecTimeBase;
    }

    public Integer getCodedWidth() {
        return codedWidth;
    }

    public Integer getCodedHeight() {
        return codedHeight;
    }

    public Integer getHasBFrames() {
        return hasBFrames;
    }

    public String getSampleAspectRatio() {
        return sampleAspectRatio;
    }

    public String getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public String getPixFmt() {
        return pixFmt;
    }

    public Integer getLevel() {
        return level;
    }

    public String getChromaLocation() {
        return chromaLocation;
    }

    public Integer getRefs() {
        return refs;
    }

    public String getIsAvc() {
        return isAvc;
    }

    public String getNalLengthSize() {
        return nalLengthSize;
    }

    /**
     * The accessors for the rFrameRate field use an upper-case R: getRFrameRate and setRFrameRate.
     */
    public String getRFrameRate() {
        return rFrameRate;
    }

    public String getAvgFrameRate() {
        return avgFrameRate;
    }

    public String getTimeBase() {
        return timeBase;
    }

    public Integer getStartPts() {
        return startPts;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getDurationTs() {
        return durationTs;
    }

    public String getDuration() {
        return duration;
    }

    public String getBitRate() {
        return bitRate;
    }

    public String getBitsPerRawSample() {
        return bitsPerRawSample;
    }

    public String getNbFrames() {
        return nbFrames;
    }

    public Disposition getDisposition() {
        return disposition;
    }

    public Tags getTags() {
        return tags;
    }

    /**
     * Setters overwrite the field with no check, so null or odd values are accepted and later
     * returned unchanged by the getters.
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setCodecLongName(String codecLongName) {
        this.codecLongName = codecLongName;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setCodecTagString(String codecTagString) {
        this.codecTagString = codecTagString;
    }

    public void setCodecTag(String codecTag) {
        this.codecTag = codecTag;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setCodecTimeBase(String codecTimeBase) {
        this.codecTimeBase = codecTimeBase;
    }

    public void setCodedWidth(Integer codedWidth) {
        this.codedWidth = codedWidth;
    }

    public void setCodedHeight(Integer codedHeight) {
        this.codedHeight = codedHeight;
    }

    public void setHasBFrames(Integer hasBFrames) {
        this.hasBFrames = hasBFrames;
    }

    public void setSampleAspectRatio(String sampleAspectRatio) {
        this.sampleAspectRatio = sampleAspectRatio;
    }

    public void setDisplayAspectRatio(String displayAspectRatio) {
        this.displayAspectRatio = displayAspectRatio;
    }

    public void setPixFmt(String pixFmt) {
        this.pixFmt = pixFmt;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setChromaLocation(String chromaLocation) {
        this.chromaLocation = chromaLocation;
    }

    public void setRefs(Integer refs) {
        this.refs = refs;
    }

    public void setIsAvc(String isAvc) {
        this.isAvc = isAvc;
    }

    public void setNalLengthSize(String nalLengthSize) {
        this.nalLengthSize = nalLengthSize;
    }

    public void setRFrameRate(String rFrameRate) {
        this.rFrameRate = rFrameRate;
    }

    public void setAvgFrameRate(String avgFrameRate) {
        this.avgFrameRate = avgFrameRate;
    }

    public void setTimeBase(String timeBase) {
        this.timeBase = timeBase;
    }

    public void setStartPts(Integer startPts) {
        this.startPts = startPts;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setDurationTs(Integer durationTs) {
        this.durationTs = durationTs;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public void setBitsPerRawSample(String bitsPerRawSample) {
        this.bitsPerRawSample = bitsPerRawSample;
    }

    public void setNbFrames(String nbFrames) {
        this.nbFrames = nbFrames;
    }

    public void setDisposition(Disposition disposition) {
        this.disposition = disposition;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }
}
