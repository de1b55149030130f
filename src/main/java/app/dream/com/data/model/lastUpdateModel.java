/*
 * Room row for one recent item, keyed by type and id together. The same id can exist once as a
 * "movie" and once as a "series", and an insert with an existing pair replaces that row.
 */
package app.dream.com.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * An item the panel added lately: type "live", "movie" or "series", its date in unix seconds.
 */
@Entity(tableName = "last_updates", primaryKeys = {"type", "id"})
public class lastUpdateModel {

    // Both key fields start as empty strings, since the key columns are non-null.
    @NonNull
    private String id = "";
    @NonNull
    private String type = "";
    private String container;
    private String name;
    private String img;
    private String date;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
