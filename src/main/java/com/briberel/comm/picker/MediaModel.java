/*
 * Carries one media item (path, title, duration, selection state and icon) between screens as a
 * Parcelable, and feeds it to a multi-type adapter, where getItemType picks the row type. equals
 * compares paths only. toLocalMedia and toLocalMediaList convert items to the picture library's
 * LocalMedia.
 */
package com.briberel.comm.picker;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 媒体实体类
 * ================================================
 */

public class MediaModel implements Parcelable, MultiItemEntity {
    /**
     * Delegates to readModel and newModels, so unmarshalling always goes through the Parcel
     * constructor.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
    @Override
    public MediaModel createFromParcel(Parcel source)
    {
        return readModel(source);
    }

    @Override
    public MediaModel[] newArray(int size)
    {
        return newModels(size);
    }
        public MediaModel readModel(Parcel source)
        {
            return new MediaModel(source);
        }

        public MediaModel[] newModels(int size)
        {
            return new MediaModel[size];
        }
    };

    private String title;

    private boolean checked;

    private String path;

    private int itemType;

    private long duration;

    /**
     * Stays -1 until an index is assigned; the Parcel round trip preserves the value.
     */
    private int selectedIndex = -1;

    @DrawableRes
    private int iconRes;

    public MediaModel(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, checked, path, itemType,
     * duration, selectedIndex, iconRes. Changing one side without the other shifts every later
     * field.
     */
    protected MediaModel(Parcel in) {
        title = in.readString();
        checked = in.readByte() != 0;
        path = in.readString();
        itemType = in.readInt();
        duration = in.readLong();
        selectedIndex = in.readInt();
        iconRes = in.readInt();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public MediaModel setPath(String path) {
        this.path = path;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int hashCode()
    {
        // Returns a constant, so any two models that are equal by path share a hash code, as
        // equals requires; every model falls into the same hash bucket.
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        MediaModel that = (MediaModel)o;
        // Two models are equal when their paths match, two without a path included; title, type
        // and the other fields are ignored.
        return getPath() == null ? that.getPath() == null : getPath().equals(that.getPath());
    }

    /**
     * Copies path and duration; title, checked state, selectedIndex and icon are not carried over.
     */
    public static LocalMedia toLocalMedia(MediaModel model) {
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(model.getPath());
        localMedia.setDuration(model.getDuration());
        localMedia.c(model.getItemType());
        return localMedia;
    }

    /**
     * Keeps the input order. The list must not be null, because the for-each loop would throw.
     */
    public static List<LocalMedia> toLocalMediaList(List<MediaModel> list) {
        ArrayList<LocalMedia> localMedia = new ArrayList<>();

        for (MediaModel model : list) {
            localMedia.add(toLocalMedia(model));
        }

        return localMedia;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Writes checked as byte 1 or 0; the Parcel constructor treats any non-zero byte as true.
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
        dest.writeString(path);
        dest.writeInt(itemType);
        dest.writeLong(duration);
        dest.writeInt(selectedIndex);

        dest.writeInt(iconRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
