/*
 * One live channel, filled from JSON by Moshi and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, with a
 * presence byte before the nullable id. Equality and hashing use only id, name, category, short
 * EPG and epg, so favorite, logo, url and order never affect them.
 */
package app.dream.com.data.model.liveChannels;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.Objects;

public class ChannelModel implements Parcelable {
    @Json(name = "id")
    private Integer id;
    @Json(name = "name")
    private String name;
    @Json(name = "category_id")
    private String categoryId;

    @Json(name = "get_short_epg")
    private String get_short_epg;
    @Json(name = "logo")
    private String logo;
    @Json(name = "epg")
    private String epg;
    private int favorite = 0;
    @Json(name = "url")
    private String url;
    @Json(name = "order")
    private String order;

    /**
     * Parcelable factory that Android finds through the CREATOR name; it hands each Parcel to the
     * protected constructor.
     */
    public static final Creator<ChannelModel> CREATOR = new Creator<ChannelModel>() {
        @Override
        public ChannelModel createFromParcel(Parcel in) {
            return new ChannelModel(in);
        }

        @Override
        public ChannelModel[] newArray(int size) {
            return new ChannelModel[size];
        }
    };

    public ChannelModel() {
    }

    protected ChannelModel(Parcel in) {
        // Reads the presence byte from writeToParcel: 0 means id was null, and any other value
        // means an int follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        // Reads must follow the write order exactly: name, category, short EPG, epg, logo, url,
        // order, then favorite. Swapping two string reads silently swaps their values.
        name = in.readString();
        categoryId = in.readString();
        get_short_epg = in.readString();
        epg = in.readString();
        logo = in.readString();
        url = in.readString();
        order = in.readString();
        favorite = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelModel that = (ChannelModel) o;
        return (Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(get_short_epg, that.get_short_epg) && Objects.equals(epg, that.epg) && Objects.equals(categoryId, that.categoryId));
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getChannelStreamUrl() {
        return url;
    }

    public String getEpg() {
        return epg;
    }

    public int getFavorite() {
        return favorite;
    }

    public String getGet_short_epg() {
        return get_short_epg;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects get equal hashes in
        // hash-based collections.
        return Objects.hash(id, name, categoryId, get_short_epg, epg);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setEpg(String epg) {
        this.epg = epg;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setGet_short_epg(String get_short_epg) {
        this.get_short_epg = get_short_epg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for a null id, or 1 followed by the int, so the reader restores null rather
        // than 0.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(categoryId);
        dest.writeString(get_short_epg);
        dest.writeString(epg);
        dest.writeString(logo);
        dest.writeString(url);
        dest.writeString(order);
        dest.writeInt(favorite);
    }
}
