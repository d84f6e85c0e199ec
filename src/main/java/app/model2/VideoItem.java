/*
 * Parcelable, fully mutable description of a video item, including selection, download and
 * checkbox state that VideoData lacks. The Parcel constructor reads the thirteen fields in exactly
 * the order writeToParcel writes them; a new field has to go in at the same position in both.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoItem implements Parcelable {

    public String title;
    public String filePath;
    public String folderName;
    public String identifier = "";
    public String thumbnail;
    public String fileName;
    public long size;
    public String date = null;
    public int duration;
    public boolean selected = false; // Default to false for not selected
    public boolean downloaded;
    public boolean checkboxVisible = false; // Default to false
    /**
     * Set by neither constructor that takes arguments; it stays 0 unless assigned after
     * construction or read from a Parcel.
     */
    public long timestamp;

    public VideoItem(String title, String filePath, String folderName, String identifier, String thumbnail, String fileName, long size, String date, int duration) {
        this.title = title;
        this.filePath = filePath;
        this.folderName = folderName;
        this.identifier = identifier;
        this.thumbnail = thumbnail;
        this.fileName = fileName;
        this.size = size;
        this.date = date;
        this.duration = duration;
    }
    /**
     * Leaves strings null and numbers zero, except identifier, which keeps its empty-string
     * default.
     */
    public VideoItem() {
        // Default constructor
    }

    public VideoItem(Parcel in) {
        title = in.readString();
        filePath = in.readString();
        folderName = in.readString();
        identifier = in.readString();
        thumbnail = in.readString();
        fileName = in.readString();
        size = in.readLong();
        date = in.readString();
        duration = in.readInt();
        // timestamp comes right after duration and before the three flag bytes, the same slot
        // writeToParcel gives it.
        timestamp = in.readLong();
        selected = in.readByte() != 0;
        downloaded = in.readByte() != 0;
        checkboxVisible = in.readByte() != 0;
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(filePath);
        dest.writeString(folderName);
        dest.writeString(identifier);
        dest.writeString(thumbnail);
        dest.writeString(fileName);
        dest.writeLong(size);
        dest.writeString(date);
        dest.writeInt(duration);
        dest.writeLong(timestamp);
        // Each flag is one byte, 1 or 0, read back in this same order.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeByte((byte) (checkboxVisible ? 1 : 0));
    }
}
