/*
 * Holds one bank card recognition result and passes it between Android components as a Parcelable.
 * The static decode copies images, quality flags and the type from a CardInfo, then takes the text
 * fields from its items map by key, cropping a card-number image when needed. The instance decode
 * builds a text-only result from a card number and a JSON object. writeToParcel and the Parcel
 * constructor must list fields in the same order, because a Parcel carries no field names.
 */
package dalravex.dom;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class EXBankCardResult implements Parcelable {
    public boolean isFromStream = false;
    public boolean isMarginComplete = false;
    public boolean isFar = false;
    public boolean isBlurred = false;
    /**
     * Starts at -1 and keeps that value unless decode or the Parcel constructor copies another one
     * in.
     */
    public float bulrscore = -1;
    public boolean isReflective = false;
    public boolean isOutside = false;
    public boolean isDeformed = false;
    public boolean isCover = false;
    public Bitmap cardNumImg = null;
    public Bitmap cardImg = null;
    public Bitmap originalImg = null;

    public String cardNum;
    public String bankName;
    public String cardName;
    public String bankCardType;
    public String validDate;
    public EngineManager.cardType cardType_2;
    public Rect rtCardNum = null;

    public EXBankCardResult() {
    }

    /**
     * Walks every entry in type.items and compares each key exactly, so keys other than the five
     * shown are ignored, and a text field whose key is absent stays null.
     */
    public static EXBankCardResult decode(CardInfo type) {
        EXBankCardResult e = new EXBankCardResult();

        e.originalImg = type.originalImg;
        e.cardImg = type.cardImg;
        e.cardType_2 = type.cardType_2;
        e.isFromStream = type.isFromStream;
        e.isMarginComplete = type.isMarginComplete;
        e.isFar = type.isFar;
        e.isBlurred = type.isBlurred;
        e.isOutside = type.isOutside;
        e.isDeformed = type.isDeformed;
        e.isReflective = type.isReflective;
        e.isCover = type.isCover;
        e.bulrscore = type.bulrscore;


        for (String key : type.items.keySet()) {
            RecoItem item = type.items.get(key);


            if ("cardNum".equals(key)) {
                e.cardNum = item.item_words;
                if (null != item.item_quad) {
                    e.cardNum = item.item_words;
                    // item_quad is read as left,top,right,bottom integers; for example
                    // "40,120,540,170" gives a 500×50 Rect. Fewer than four parts throws
                    // ArrayIndexOutOfBoundsException and a non-integer part throws
                    // NumberFormatException, and neither is caught here.
                    String[] loc = item.item_quad.split(",");
                    // Math.abs in the crop keeps width and height positive even when right or
                    // bottom is smaller than left or top. The crop still starts at left and top,
                    // so the region must lie inside cardImg or createBitmap throws
                    // IllegalArgumentException.
                    e.rtCardNum = new Rect(Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2]), Integer.parseInt(loc[3]));
                    // Crop the card number region from the card image when no separate image was supplied
                    if (null == type.cardNumImg)
                        e.cardNumImg = Bitmap.createBitmap(e.cardImg, e.rtCardNum.left, e.rtCardNum.top, Math.abs(e.rtCardNum.width()), Math.abs(e.rtCardNum.height()));
                    else
                        e.cardNumImg = type.cardNumImg;
                }
            }

            if ("bankName".equals(key)) {
                e.bankName = item.item_words;
            }

            if ("cardName".equals(key)) {
                e.cardName = item.item_words;
            }
            if ("bankCardType".equals(key)) {
                e.bankCardType = item.item_words;
            }
            if ("validDate".equals(key)) {
                e.validDate = item.item_words;
            }
        }
        return e;
    }

    /**
     * Ignores this and builds a fresh result from cardNum, the bank card type and three strings
     * from json. validDate, the images, rtCardNum and the flags keep their defaults.
     */
    public EXBankCardResult decode(String cardNum, JSONObject json) {
        EXBankCardResult e = new EXBankCardResult();

        e.cardNum = cardNum;
        e.cardType_2 = EngineManager.cardType.DALRAVEXCardTypeBANKCARD;
        // getString throws when bank_name, card_name or card_type is missing, and any one failure
        // makes the whole call return null, so callers must check for null.
        try {
            e.bankName = json.getString("bank_name");
            e.cardName = json.getString("card_name");
            e.bankCardType = json.getString("card_type");
        } catch (JSONException e1) {
            e1.printStackTrace();
            LogUtils.e("search success but json failed!");
            return null;
        }

        return e;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.cardName);
        dest.writeString(this.bankCardType);
        dest.writeString(this.cardNum);
        dest.writeString(this.validDate);
        dest.writeParcelable(this.cardNumImg, flags);
        dest.writeParcelable(this.cardImg, flags);
        dest.writeParcelable(this.originalImg, flags);
        dest.writeByte((byte) (this.isFromStream ? 1 : 0));
        dest.writeByte((byte) (this.isMarginComplete ? 1 : 0));
        dest.writeByte((byte) (this.isFar ? 1 : 0));
        dest.writeByte((byte) (this.isBlurred ? 1 : 0));
        dest.writeByte((byte) (this.isReflective ? 1 : 0));
        dest.writeByte((byte) (this.isOutside ? 1 : 0));
        dest.writeByte((byte) (this.isDeformed ? 1 : 0));
        dest.writeByte((byte) (this.isCover ? 1 : 0));
        dest.writeParcelable(this.rtCardNum, flags);
        dest.writeFloat(this.bulrscore);
        // Goes through Java serialization and is cast back in the Parcel constructor, so its class
        // must be Serializable on both ends.
        dest.writeSerializable(this.cardType_2);


    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one method without the other
     * shifts every later read.
     */
    protected EXBankCardResult(Parcel in) {
        this.bankName = in.readString();
        this.cardName = in.readString();
        this.bankCardType = in.readString();
        this.cardNum = in.readString();
        this.validDate = in.readString();
        this.cardNumImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.cardImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.originalImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.isFromStream = in.readByte() != 0;
        this.isMarginComplete = in.readByte() != 0;
        this.isFar = in.readByte() != 0;
        this.isBlurred = in.readByte() != 0;
        this.isReflective = in.readByte() != 0;
        this.isOutside = in.readByte() != 0;
        this.isDeformed = in.readByte() != 0;
        this.isCover = in.readByte() != 0;
        this.rtCardNum = in.readParcelable(Rect.class.getClassLoader());
        this.bulrscore = in.readFloat();
        this.cardType_2 = (EngineManager.cardType) in.readSerializable();

    }

    /**
     * The Parcelable contract requires this static field, and Parcel uses it to rebuild instances.
     */
    public static final Parcelable.Creator<EXBankCardResult> CREATOR = new Parcelable.Creator<EXBankCardResult>() {
        @Override
        public EXBankCardResult createFromParcel(Parcel source) {
            return new EXBankCardResult(source);
        }

        @Override
        public EXBankCardResult[] newArray(int size) {
            return new EXBankCardResult[size];
        }
    };
}
