/*
 * Shared base for the live, movie and series categories. Moshi fills the three fields from the
 * panel's keys, Room stores them as columns of each subclass's table, and the Parcelable methods
 * carry them as three strings. Subclasses supply their own CREATOR and write any extra fields
 * after these three.
 */
package app.dream.com.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

/**
 * A category of the panel (live, movie or series); it travels to its screen as the Parcelable extra "category".
 */
public abstract class CategoryModel implements Parcelable {

    /**
     * Primary key of every subclass table. It starts as an empty string, so it is never null
     * before the panel's value arrives.
     */
    @PrimaryKey
    @NonNull
    @Json(name = "category_id")
    private String id = "";
    @Json(name = "category_name")
    private String name;
    @Json(name = "parent_id")
    private String parentId;

    protected CategoryModel() {
    }

    protected CategoryModel(@NonNull String id, String name, String parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
    }

    /**
     * Reads id, name and parentId in the order writeToParcel writes them. Changing one order
     * without the other shifts every value.
     */
    protected CategoryModel(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(parentId);
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
