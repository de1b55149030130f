/*
 * Holds one audio stream's technical description as parsed from JSON by Moshi: each private field
 * is bound to the snake_case key named in its @Json annotation, and the nested flag and tag
 * objects are parsed into Disposition and Tags. The getters and setters only read and write those
 * fields. No field has a default, so any key absent from the payload leaves its field null,
 * including the Integer ones, which are boxed so they can hold that null. No parsing, validation
 * or unit conversion happens here; rates, durations and times arrive as text and stay text.
 */
package app.dream.com.data.model.seriesInfo;

import com.squareup.moshi.Json;

public class Audio {

    /**
     * Rates, bit rates, durations and times are declared String, so Moshi hands them over as text;
     * its string reading also accepts a bare JSON number, so either form in the payload ends up as
     * a String and callers must convert it themselves.
     */
    @Json(name = "avg_frame_rate")
    private String avgFrameRate;
    @Json(name = "bit_rate")
    private String bitRate;
    /**
     * Integer fields need a JSON number or a numeric string; anything else, such as a fractional
     * value, makes Moshi abort the whole parse with a JsonDataException instead of leaving just
     * this field null.
     */
    @Json(name = "bits_per_sample")
    private Integer bitsPerSample;
    @Json(name = "channel_layout")
    private String channelLayout;
    @Json(name = "channels")
    private Integer channels;
    @Json(name = "codec_long_name")
    private String codecLongName;
    @Json(name = "codec_name")
    private String codecName;
    @Json(name = "codec_tag")
    private String codecTag;
    @Json(name = "codec_tag_string")
    private String codecTagString;
    @Json(name = "codec_time_base")
    private String codecTimeBase;
    @Json(name = "codec_type")
    private String codecType;
    /**
     * Parsed by the Disposition model; null when the key is missing or holds JSON null, so check
     * it before reading any flag.
     */
    @Json(name = "disposition")
    private Disposition disposition;
    @Json(name = "duration")
    private String duration;
    @Json(name = "duration_ts")
    private Integer durationTs;
    /**
     * index is read from the payload, not derived from where this stream sits in any list, so it
     * can be null.
     */
    @Json(name = "index")
    private Integer index;
    @Json(name = "max_bit_rate")
    private String maxBitRate;
    @Json(name = "nb_frames")
    private String nbFrames;
    @Json(name = "profile")
    private String profile;
    /**
     * The lowercase r prefix yields a getter named getRFrameRate; Moshi matches the JSON key
     * through this annotation rather than the getter name, so renaming the accessors does not
     * change parsing.
     */
    @Json(name = "r_frame_rate")
    private String rFrameRate;
    @Json(name = "sample_fmt")
    private String sampleFmt;
    @Json(name = "sample_rate")
    private String sampleRate;
    @Json(name = "start_pts")
    private Integer startPts;
    @Json(name = "start_time")
    private String startTime;
    /**
     * Parsed into Tags; only the three keys declared there are kept and any other keys in the
     * nested object are skipped.
     */
    @Json(name = "tags")
    private Tags tags;
    @Json(name = "time_base")
    private String timeBase;

    public String getAvgFrameRate() {
        return avgFrameRate;
    }

    public String getBitRate() {
        return bitRate;
    }

    public Integer getBitsPerSample() {
        return bitsPerSample;
    }

    public String getChannelLayout() {
        return channelLayout;
    }

    public Integer getChannels() {
        return channels;
    }

    public String getCodecLongName() {
        return codecLongName;
    }

    public String getCodecName() {
        return codecName;
    }

    public String getCodecTag() {
        return codecTag;
    }

    public String getCodecTagString() {
        return codecTagString;
    }

    public String getCodecTimeBase() {
        return codecTimeBase;
    }

    public String getCodecType() {
        return codecType;
    }

    public Disposition getDisposition() {
        return disposition;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getDurationTs() {
        return durationTs;
    }

    public Integer getIndex() {
        return index;
    }

    public String getMaxBitRate() {
        return maxBitRate;
    }

    public String getNbFrames() {
        return nbFrames;
    }

    public String getProfile() {
        return profile;
    }

    public String getRFrameRate() {
        return rFrameRate;
    }

    public String getSampleFmt() {
        return sampleFmt;
    }

    public String getSampleRate() {
        return sampleRate;
    }

    public Integer getStartPts() {
        return startPts;
    }

    public String getStartTime() {
        return startTime;
    }

    public Tags getTags() {
        return tags;
    }

    public String getTimeBase() {
        return timeBase;
    }

    /**
     * Setters only replace their own field; nothing keeps related fields consistent, so setting
     * channels to 2 leaves channelLayout as it was.
     */
    public void setAvgFrameRate(String avgFrameRate) {
        this.avgFrameRate = avgFrameRate;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public void setBitsPerSample(Integer bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public void setChannelLayout(String channelLayout) {
        this.channelLayout = channelLayout;
    }

    public void setChannels(Integer channels) {
        this.channels = channels;
    }

    public void setCodecLongName(String codecLongName) {
        this.codecLongName = codecLongName;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setCodecTag(String codecTag) {
        this.codecTag = codecTag;
    }

    public void setCodecTagString(String codecTagString) {
        this.codecTagString = codecTagString;
    }

    public void setCodecTimeBase(String codecTimeBase) {
        this.codecTimeBase = codecTimeBase;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }

    public void setDisposition(Disposition disposition) {
        this.disposition = disposition;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationTs(Integer durationTs) {
        this.durationTs = durationTs;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setMaxBitRate(String maxBitRate) {
        this.maxBitRate = maxBitRate;
    }

    public void setNbFrames(String nbFrames) {
        this.nbFrames = nbFrames;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRFrameRate(String rFrameRate) {
        this.rFrameRate = rFrameRate;
    }

    public void setSampleFmt(String sampleFmt) {
        this.sampleFmt = sampleFmt;
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setStartPts(Integer startPts) {
        this.startPts = startPts;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public void setTimeBase(String timeBase) {
        this.timeBase = timeBase;
    }

}
