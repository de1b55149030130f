package app.dream.com.data.model.liveChannels;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A live channel the user starred, kept by its stream id.
 */
@Entity(tableName = "favorite_channels")
public class FavoriteChannel {

    /**
     * The stream id itself is the key and is never generated, so each channel is starred at most
     * once.
     */
    @PrimaryKey
    private int id;

    public FavoriteChannel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
