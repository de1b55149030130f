/*
 * Series category row with no fields of its own. Room builds it through the public no-argument
 * constructor, while unparceling reaches the private constructor only through CREATOR and reads
 * just the base's three strings.
 */
package app.dream.com.data.model.seriesCategory;

import android.os.Parcel;

import androidx.room.Entity;

import app.dream.com.data.model.CategoryModel;

@Entity(tableName = "series_categories")
public class SeriesCategoriesModel extends CategoryModel {

    public static final Creator<SeriesCategoriesModel> CREATOR = new Creator<SeriesCategoriesModel>() {
        @Override
        public SeriesCategoriesModel createFromParcel(Parcel in) {
            return new SeriesCategoriesModel(in);
        }

        @Override
        public SeriesCategoriesModel[] newArray(int size) {
            return new SeriesCategoriesModel[size];
        }
    };

    public SeriesCategoriesModel() {
    }

    private SeriesCategoriesModel(Parcel in) {
        super(in);
    }
}
