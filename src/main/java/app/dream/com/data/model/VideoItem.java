package app.dream.com.data.model;

/**
 * What the player hands to Cast: the stream, its title, its picture and the position to start at.
 */
public class VideoItem {

    private final String url;
    private final String title;
    private final String imageUrl;
    private final int playerTime;

    /**
     * Every field is final, so a new position or URL needs a new VideoItem.
     */
    public VideoItem(String url, String title, String imageUrl, int playerTime) {
        this.url = url;
        this.title = title;
        this.imageUrl = imageUrl;
        this.playerTime = playerTime;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPlayerTime() {
        return playerTime;
    }
}
