package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One status of the Android 11+ status saver: its document Uri (as a string) and whether it is
 * selected.
 */
public class VideoItem implements Parcelable {
    public String path;
    public boolean selected;

    public VideoItem(String path) {
        this.path = path;
    }

    protected VideoItem(Parcel in) {
        path = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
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
}
