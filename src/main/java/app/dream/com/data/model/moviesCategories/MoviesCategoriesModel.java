/*
 * Movie category row with no fields of its own. Room builds it through the public no-argument
 * constructor. Unparceling reaches the private constructor only through CREATOR and reads just the
 * base's three strings.
 */
package app.dream.com.data.model.moviesCategories;

import android.os.Parcel;

import androidx.room.Entity;

import app.dream.com.data.model.CategoryModel;

@Entity(tableName = "movies_categories")
public class MoviesCategoriesModel extends CategoryModel {

    public static final Creator<MoviesCategoriesModel> CREATOR = new Creator<MoviesCategoriesModel>() {
        @Override
        public MoviesCategoriesModel createFromParcel(Parcel in) {
            return new MoviesCategoriesModel(in);
        }

        @Override
        public MoviesCategoriesModel[] newArray(int size) {
            return new MoviesCategoriesModel[size];
        }
    };

    public MoviesCategoriesModel() {
    }

    private MoviesCategoriesModel(Parcel in) {
        super(in);
    }
}
