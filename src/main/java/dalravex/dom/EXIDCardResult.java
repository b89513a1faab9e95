/*
 * Holds one identity card recognition result (text fields, their regions, images, error items and
 * quality flags) and passes it between Android components as a Parcelable. decode copies images,
 * flags and error items from a CardInfo. Then, for each recognized item key, it stores the text
 * and parses the quad string into the matching Rect. writeToParcel and the Parcel constructor
 * mirror each other field by field. cardType and idCardPage travel by Java serialization rather
 * than as Parcelables.
 */
package dalravex.dom;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import dalravex.domEngine.EngineManager;

public final class EXIDCardResult implements Parcelable {

    public int type;
    public Bitmap faceImg = null;
    public Bitmap cardImg = null;
    public Bitmap originalImg = null;

    public String name;

    public String gender;

    public String nation;

    public String address;

    public String cardNum;

    public String birth;

    public String issuance;

    public String validDate;

    public boolean isFar = false;

    public boolean isBlurred = false;

    /**
     * Defaults to -1 until decode or the Parcel constructor sets it.
     */
    public float bulrscore = -1;

    public boolean isReflective = false;

    public boolean isOutside = false;

    public boolean isDeformed = false;

    public boolean isCover = false;

    /**
     * May be null; the typed-array Parcel calls carry a null array through as null.
     */
    public ErrorItem[] errorItems;

    public boolean isMarginComplete = false;

    public boolean isFromStream = false;
    /**
     * These regions are built from each item's quad, and any region whose key is missing from
     * CardInfo.items stays null. No region is kept for birth.
     */
    public Rect rtIDNum;
    public Rect rtSex;
    public Rect rtName;
    public Rect rtNation;
    public Rect rtAddress;
    public Rect rtOffice;
    public Rect rtFace;
    public Rect rtValid;

    /**
     * decode never assigns this, so it is null on decoded results and is filled only by the Parcel
     * constructor from whatever the sender wrote.
     */
    public EngineManager.cardType cardType;
    public EXIDCardPage idCardPage;

    /**
     * Package-private, so only code in dalravex.dom can create an empty result. Elsewhere results
     * come from decode or CREATOR.
     */
    EXIDCardResult() {
    }


    /**
     * Every branch except birth splits item_quad on commas and parses four integers as left, top,
     * right, bottom; for example "30,40,230,90" gives a 200×50 Rect. A null quad throws
     * NullPointerException, and a short or non-numeric quad also throws, with nothing caught. Keys
     * match exactly, and unmatched keys are ignored.
     */
    public static EXIDCardResult decode(CardInfo type) {
        EXIDCardResult e = new EXIDCardResult();

        e.faceImg = type.faceImg;
        e.cardImg = type.cardImg;
        e.originalImg = type.originalImg;
        e.isFar = type.isFar;
        e.isBlurred = type.isBlurred;
        e.isOutside = type.isOutside;
        e.isDeformed = type.isDeformed;
        e.isReflective = type.isReflective;
        e.isCover = type.isCover;
        e.errorItems = type.errorItems;
        e.isMarginComplete = type.isMarginComplete;
        e.isFromStream = type.isFromStream;
        e.bulrscore = type.bulrscore;

        for (String key : type.items.keySet()) {
            RecoItem item = type.items.get(key);


            if ("name".equals(key)) {
                e.name = item.item_words;
                String[] loc = item.item_quad.split(",");
                e.rtName = new Rect(Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2]), Integer.parseInt(loc[3]));
            }
            if ("gender".equals(key)) {
                e.gender = item.item_words;
                String[] loc = item.item_quad.split(",");
                e.rtSex = new Rect(Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2]), Integer.parseInt(loc[3]));
            }
            if ("nation".equals(key)) {
                e.nation = item.item_words;
                String[] loc = item.item_quad.split(",");
                e.rtNation = new Rect(Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2]), Integer.parseInt(loc[3]));
            }
            if ("address".equals(key)) {
                e.address = item.item_words;
                String[] loc = item.item_quad.split(",");
                e.rtAddress = new Rect(Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2]), Integer.parseInt(loc[3]));
            }
            if ("cardNum".equals(key)) {
                e.cardNum = item.item_words;
                String[] loc = item.item_quad.split(",");
                e.rtIDNum = new Rect(Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2]), Integer.parseInt(loc[3]));
            }
            // Only the text is kept for this key, so its quad is never read.
            if ("birth".equals(key)) {
                e.birth = item.item_words;
            }
            // The face entry supplies only a region; its item_words is not read.
            if ("face".equals(key)) {
                String[] loc = item.item_quad.split(",");
                e.rtFace = new Rect(Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2]), Integer.parseInt(loc[3]));
            }
            if ("issuance".equals(key)) {
                e.issuance = item.item_words;
                String[] loc = item.item_quad.split(",");
                e.rtOffice = new Rect(Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2]), Integer.parseInt(loc[3]));
            }
            if ("validDate".equals(key)) {
                e.validDate = item.item_words;
                String[] loc = item.item_quad.split(",");
                e.rtValid = new Rect(Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2]), Integer.parseInt(loc[3]));
            }
            // These two assignments sit inside the loop and repeat on every pass with the same
            // values. With an empty items map they never run, which leaves type at 0 and
            // idCardPage null.
            e.type = type.pageType;
            e.idCardPage = type.idCardPage;
        }
        return e;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.cardNum);
        dest.writeString(this.name);
        dest.writeString(this.gender);
        dest.writeString(this.address);
        dest.writeString(this.nation);
        dest.writeString(this.birth);
        dest.writeString(this.issuance);
        dest.writeString(this.validDate);
        dest.writeByte((byte) (this.isFar ? 1 : 0));
        dest.writeByte((byte) (this.isBlurred ? 1 : 0));
        dest.writeFloat(this.bulrscore);
        dest.writeByte((byte) (this.isReflective ? 1 : 0));
        dest.writeByte((byte) (this.isOutside ? 1 : 0));
        dest.writeByte((byte) (this.isDeformed ? 1 : 0));
        dest.writeByte((byte) (this.isCover ? 1 : 0));
        // Writes a length, then each ErrorItem through its own writeToParcel; a null array is
        // written as length -1.
        dest.writeTypedArray(this.errorItems, flags);
        dest.writeByte((byte) (this.isMarginComplete ? 1 : 0));
        dest.writeByte((byte) (this.isFromStream ? 1 : 0));
        dest.writeParcelable(this.faceImg, flags);
        dest.writeParcelable(this.cardImg, flags);
        dest.writeParcelable(this.originalImg, flags);
        dest.writeParcelable(this.rtIDNum, flags);
        dest.writeParcelable(this.rtName, flags);
        dest.writeParcelable(this.rtSex, flags);
        dest.writeParcelable(this.rtNation, flags);
        dest.writeParcelable(this.rtAddress, flags);
        dest.writeParcelable(this.rtFace, flags);
        dest.writeParcelable(this.rtOffice, flags);
        dest.writeParcelable(this.rtValid, flags);
        // Both go through Java serialization, so their classes must stay Serializable and
        // compatible between sender and receiver.
        dest.writeSerializable(this.cardType);
        dest.writeSerializable(this.idCardPage);

    }

    /**
     * Mirrors writeToParcel step by step. Any mismatch makes every later read silently pick up the
     * wrong bytes.
     */
    protected EXIDCardResult(Parcel in) {
        this.type = in.readInt();
        this.cardNum = in.readString();
        this.name = in.readString();
        this.gender = in.readString();
        this.address = in.readString();
        this.nation = in.readString();
        this.birth = in.readString();
        this.issuance = in.readString();
        this.validDate = in.readString();
        this.isFar = in.readByte() != 0;
        this.isBlurred = in.readByte() != 0;
        this.bulrscore = in.readFloat();
        this.isReflective = in.readByte() != 0;
        this.isOutside = in.readByte() != 0;
        this.isDeformed = in.readByte() != 0;
        this.isCover = in.readByte() != 0;
        // Rebuilds each element with ErrorItem.CREATOR and returns null when the length marker was
        // -1.
        this.errorItems = in.createTypedArray(ErrorItem.CREATOR);
        this.isMarginComplete = in.readByte() != 0;
        this.isFromStream = in.readByte() != 0;
        this.faceImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.cardImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.originalImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.rtIDNum = in.readParcelable(Rect.class.getClassLoader());
        this.rtName = in.readParcelable(Rect.class.getClassLoader());
        this.rtSex = in.readParcelable(Rect.class.getClassLoader());
        this.rtNation = in.readParcelable(Rect.class.getClassLoader());
        this.rtAddress = in.readParcelable(Rect.class.getClassLoader());
        this.rtFace = in.readParcelable(Rect.class.getClassLoader());
        this.rtOffice = in.readParcelable(Rect.class.getClassLoader());
        this.rtValid = in.readParcelable(Rect.class.getClassLoader());
        this.cardType = (EngineManager.cardType) in.readSerializable();
        this.idCardPage = (EXIDCardPage) in.readSerializable();

    }

    /**
     * Parcel looks up this static field to recreate single results and arrays of results.
     */
    public static final Parcelable.Creator<EXIDCardResult> CREATOR = new Parcelable.Creator<EXIDCardResult>() {
        @Override
        public EXIDCardResult createFromParcel(Parcel source) {
            return new EXIDCardResult(source);
        }

        @Override
        public EXIDCardResult[] newArray(int size) {
            return new EXIDCardResult[size];
        }
    };
}
