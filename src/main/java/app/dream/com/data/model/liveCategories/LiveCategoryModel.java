/*
 * Live category row with a lock flag. Room creates it through the no-argument constructor. Its
 * parcel form is the base's three strings followed by the flag as an int.
 */
package app.dream.com.data.model.liveCategories;

import android.os.Parcel;

import androidx.room.Entity;
import androidx.room.Ignore;

import app.dream.com.data.model.CategoryModel;

@Entity(tableName = "live_categories")
public class LiveCategoryModel extends CategoryModel {

    /**
     * A value of 1 marks a locked category; ZalDao reads and writes this column directly.
     */
    private int isLocked;

    public static final Creator<LiveCategoryModel> CREATOR = new Creator<LiveCategoryModel>() {
        @Override
        public LiveCategoryModel createFromParcel(Parcel in) {
            return new LiveCategoryModel(in);
        }

        @Override
        public LiveCategoryModel[] newArray(int size) {
            return new LiveCategoryModel[size];
        }
    };

    public LiveCategoryModel() {
    }

    /**
     * Ignore stops Room from choosing this constructor; objects built with it keep isLocked at 0.
     */
    @Ignore
    public LiveCategoryModel(String id, String name, String parentId) {
        super(id, name, parentId);
    }

    /**
     * Reads the flag after super has consumed the three strings, matching the order in
     * writeToParcel.
     */
    private LiveCategoryModel(Parcel in) {
        super(in);
        isLocked = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isLocked);
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }
}
