/*
 * Parcelable record of one video file, with fixed identity fields (id, name, path, size, duration,
 * thumbnail) and a mutable folder, date and UI flags. writeToParcel and the Parcel constructor
 * must keep the same field order, since the Parcel holds values by position only.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoData implements Parcelable {



    public String folderName = "";
    /**
     * Not written to the parcel, so a copy read back from a Parcel always starts unselected.
     */
    public boolean selected;
    public String date = null;
    public boolean checkboxVisible = false;


    public final String videoId;
    public final String fileName;
    public final String filePath;
    public final long size;
    public final String duration;
    public final String thumbnails;

    // Constructor
    public VideoData(String videoId, String fileName, String filePath, String folderName, long size, String date, String duration, String thumbnails) {
        // The folderName and date defaults above are overwritten here with whatever is passed,
        // null included.
        this.videoId = videoId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.folderName = folderName;
        this.size = size;
        this.date = date;
        this.duration = duration;
        this.thumbnails = thumbnails;
    }

    // Parcelable implementation
    public VideoData(Parcel in) {
        videoId = in.readString();
        fileName = in.readString();
        filePath = in.readString();
        folderName = in.readString();
        size = in.readLong();
        date = in.readString();
        duration = in.readString();
        thumbnails = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false, matching
        // writeToParcel.
        checkboxVisible = in.readByte() != 0;
    }

    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(folderName);
        dest.writeLong(size);
        dest.writeString(date);
        dest.writeString(duration);
        dest.writeString(thumbnails);
        dest.writeByte((byte) (checkboxVisible ? 1 : 0));
    }

    @Override
    public String toString() {
        // The selected flag is left out of this text, and videoId is shown under the key id.
        return "VideoData{" +
                "id='" + videoId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", folderName='" + folderName + '\'' +
                ", size=" + size +
                ", date='" + date + '\'' +
                ", duration='" + duration + '\'' +
                ", thumbnails='" + thumbnails + '\'' +
                ", isCheckboxVisible=" + checkboxVisible +
                '}';
    }
}
