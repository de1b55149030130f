/*
 * Read-only item of the recorded list. Its fields have no setters and are set by the response
 * converter.
 */
package app.dream.com.data.model.recordedChannel;

import java.util.Objects;

/**
 * A recorded (time-shifted) channel of the panel's recordedshift.php list.
 */
public class RecordedChannel {

    private String name;
    private String img;
    private String url;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two entries are equal when name and URL match, whatever img holds, so entries that
        // differ only in their picture count as one.
        RecordedChannel that = (RecordedChannel) o;
        return Objects.equals(name, that.name) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, url);
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
