/*
 * Immutable holder of one device video's display name, URI, duration and size, all as strings.
 * Only name and URI have getters.
 */
package app.dream.com.data.model;

/**
 * A video file of the device.
 */
public class LocalMedia {

    private final String name;
    private final String uri;
    private final String duration;
    private final String size;

    public LocalMedia(String name, String uri, String duration, String size) {
        this.name = name;
        this.uri = uri;
        this.duration = duration;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }
}
