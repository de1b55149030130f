/*
 * User-added channel row whose id Room assigns on insert. A new object holds 0 until then, and
 * when rows are read back Room sets the stored id through setId.
 */
package app.dream.com.data.model.localChannels;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A channel the user added by name and URL.
 */
@Entity(tableName = "local_channels")
public class LocalChannelModel {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String channelName;
    private String channelUrl;

    public LocalChannelModel(String channelName, String channelUrl) {
        this.channelName = channelName;
        this.channelUrl = channelUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }
}
