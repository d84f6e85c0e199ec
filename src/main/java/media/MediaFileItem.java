/*
 * Carries three strings across a Parcel. CREATOR reads them in the order writeToParcel writes
 * them, so the two methods must change together.
 */
package media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.documentfile.provider.DocumentFile;

/**
 * One status or saved file as passed between the grids and the previews: its URI string, file
 * name and path. The document file is kept in memory only and does not cross a Parcel.
 */
public final class MediaFileItem implements Parcelable {
    public static final Parcelable.Creator<MediaFileItem> CREATOR = new Parcelable.Creator<MediaFileItem>() {
        @Override
        public MediaFileItem createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three reads follow the written order:
            // uri, fileName, path.
            return new MediaFileItem(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public MediaFileItem[] newArray(int size) {
            return new MediaFileItem[size];
        }
    };

    public String uri;
    public String fileName;
    public String path;
    /**
     * Null after unparcelling, until some code sets it.
     */
    public DocumentFile documentFile;

    public MediaFileItem(String uri, String fileName, String path) {
        this.uri = uri;
        this.fileName = fileName;
        this.path = path;
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uri);
        parcel.writeString(fileName);
        parcel.writeString(path);
    }
}
