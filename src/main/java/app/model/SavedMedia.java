/*
 * Carries one saved media record between Android components as a Parcelable: its file path, link,
 * owner, caption, thumbnail, size, duration, title, type and flags. The Parcel constructor,
 * reached through CREATOR, reads the fields in exactly the order writeToParcel writes them: five
 * strings, two longs, a string, an int, a long and three flag bytes. The nine-argument constructor
 * fills the descriptive fields but leaves timestamp at 0 and isVideo at false for the caller to
 * set.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedMedia implements Parcelable {
    /**
     * The platform uses this to rebuild instances, with createFromParcel delegating to the Parcel
     * constructor and newArray sizing arrays for bulk unparcelling.
     */
    public static final Parcelable.Creator<SavedMedia> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new SavedMedia(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SavedMedia[size];
        }
    };
    public boolean isSaved;
    public boolean isVideo;
    public String caption;
    public long durationMillis;
    public long fileSize;
    public String filePath;
    public boolean isFavorite;
    public String link;
    public int mediaType;
    public long timestamp;
    public String thumbnailPath;
    public String title;
    public String username;
    /** True when the path is among FileCache's marked paths; set by the scan, not parcelled. */
    public boolean marked;

    public SavedMedia() {
        this.caption = "";
        this.title = null;
        this.isFavorite = false;
        this.isSaved = false;
    }

    /**
     * Any change to the read order here must be mirrored in writeToParcel, or every later field is
     * read from the wrong bytes. The defaults set first are overwritten by the values read, so a
     * caption written as null comes back null.
     */
    public SavedMedia(Parcel parcel) {
        this.caption = "";
        this.title = null;
        this.isFavorite = false;
        this.isSaved = false;
        this.filePath = parcel.readString();
        this.link = parcel.readString();
        this.username = parcel.readString();
        this.caption = parcel.readString();
        this.thumbnailPath = parcel.readString();
        this.fileSize = parcel.readLong();
        this.durationMillis = parcel.readLong();
        this.title = parcel.readString();
        this.mediaType = parcel.readInt();
        this.timestamp = parcel.readLong();
        // Each flag travels as one byte, and any non-zero value reads as true, matching the 1 or 0
        // that writeToParcel writes.
        this.isFavorite = parcel.readByte() != 0;
        this.isVideo = parcel.readByte() != 0;
        this.isSaved = parcel.readByte() != 0;
    }

    public SavedMedia(String filePath, String link, String username, String caption, String thumbnailPath, long fileSize, long durationMillis, String title, int mediaType) {
        this.caption = "";
        this.title = null;
        this.isFavorite = false;
        this.isSaved = false;
        this.filePath = filePath;
        this.link = link;
        this.username = username;
        this.caption = caption;
        this.thumbnailPath = thumbnailPath;
        this.fileSize = fileSize;
        this.durationMillis = durationMillis;
        this.title = title;
        this.mediaType = mediaType;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.filePath);
        parcel.writeString(this.link);
        parcel.writeString(this.username);
        parcel.writeString(this.caption);
        parcel.writeString(this.thumbnailPath);
        parcel.writeLong(this.fileSize);
        parcel.writeLong(this.durationMillis);
        parcel.writeString(this.title);
        parcel.writeInt(this.mediaType);
        parcel.writeLong(this.timestamp);
        parcel.writeByte(this.isFavorite ? (byte) 1 : 0);
        parcel.writeByte(this.isVideo ? (byte) 1 : 0);
        parcel.writeByte(this.isSaved ? (byte) 1 : 0);
    }
}
