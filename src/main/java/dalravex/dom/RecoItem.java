/*
 * Holds one recognition result, an integer id plus three strings, and makes it Parcelable so it
 * can be passed between Android components through a Parcel.
 */
package dalravex.dom;

import android.os.Parcel;
import android.os.Parcelable;

public class RecoItem implements Parcelable {
   public int item_id;
   public String chinese_key;
   public String item_words;
   public String item_quad;
   public static final Creator<RecoItem> CREATOR = new Creator<RecoItem>() {
      public RecoItem createFromParcel(Parcel parcel) {
         return new RecoItem(parcel);
      }

      public RecoItem[] newArray(int size) {
         return new RecoItem[size];
      }
   };

   /**
    * Fields must be read in exactly the order writeToParcel writes them (the int, then the three
    * strings); reordering either side shifts every later value.
    */
   protected RecoItem(Parcel parcel) {
      this.item_id = parcel.readInt();
      this.chinese_key = parcel.readString();
      this.item_words = parcel.readString();
      this.item_quad = parcel.readString();
   }

   public RecoItem() {
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.item_id);
      dest.writeString(this.chinese_key);
      dest.writeString(this.item_words);
      dest.writeString(this.item_quad);
   }
}
