/*
 * Pairs an integer class_id with a list of PointF points, and carries both across a Parcel in the
 * same order they are read back.
 */
package dalravex.dom;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ErrorItem implements Parcelable {
    public int class_id;

    public List<PointF> item_quad;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.class_id);
        // A null list is written as -1, and createTypedArrayList returns null for it, so item_quad
        // may be null after a round trip.
        dest.writeTypedList(this.item_quad);
    }

    public ErrorItem() {
    }

    protected ErrorItem(Parcel in) {
        this.class_id = in.readInt();
        this.item_quad = in.createTypedArrayList(PointF.CREATOR);
    }

    public static final Parcelable.Creator<ErrorItem> CREATOR = new Parcelable.Creator<ErrorItem>() {
        @Override
        public ErrorItem createFromParcel(Parcel source) {
            return new ErrorItem(source);
        }

        @Override
        public ErrorItem[] newArray(int size) {
            return new ErrorItem[size];
        }
    };
}
