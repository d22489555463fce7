/*
 * Parcelable holder of a status's path string and selected flag, so these items can be placed in
 * Bundles and Intents.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One status of the Android 11+ status saver: its document Uri (as a string) and whether it is
 * selected.
 */
public class StatusItem implements Parcelable {
    public String path;
    public boolean selected;

    public StatusItem(String path) {
        this.path = path;
    }

    /**
     * Reads in the order writeToParcel wrote: the string, then one byte where any non-zero value
     * means selected.
     */
    protected StatusItem(Parcel in) {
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

    /**
     * CREATOR is the static field Android looks up to rebuild items and arrays from a Parcel.
     */
    public static final Creator<StatusItem> CREATOR = new Creator<StatusItem>() {
        @Override
        public StatusItem createFromParcel(Parcel in) {
            return new StatusItem(in);
        }

        @Override
        public StatusItem[] newArray(int size) {
            return new StatusItem[size];
        }
    };
}
