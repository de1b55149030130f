/*
 * Serves both as a movie row and as a panel item. Moshi maps category_id onto categoryId, and Room
 * keeps favorite and playerTime, which ZalDao queries and updates by id. Equality and hash use
 * only the id, so two objects with id 7 are equal even when their names differ, and a HashSet
 * keeps just one of them.
 */
package app.dream.com.data.model.movies;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

import java.util.Objects;

@Entity(tableName = "movies")
public class MoviesModel {

    @PrimaryKey
    @NonNull
    private Integer id = 0;
    private String name;
    private String logo;
    private Integer order;
    @Json(name = "category_id")
    private String categoryId;
    private int favorite;
    private int playerTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a MoviesModel.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((MoviesModel) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getPlayerTime() {
        return playerTime;
    }

    public void setPlayerTime(int playerTime) {
        this.playerTime = playerTime;
    }
}
