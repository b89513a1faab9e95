/*
 * Immutable stock value made of a Key (market id plus code) and a display name, which can travel
 * in a Parcel. There are two kinds of sameness: equals and hashCode use both key and name, while
 * isSame compares only the key. The parcel form writes the key and then the name. The parcel
 * constructors read the fields back in that order and reject null fields, as of and Key.of2 do
 * when building directly.
 */
package com.evtanix.quotes.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;

import java.util.Objects;

/**
 * 行情中的一只股票。
 */
public final class Stock implements Parcelable {

    private final Key mKey;
    private final String mName;

    public static Stock of(String marketId, String code, String name) {
        // Rejects null for all three arguments; Key.of2 checks marketId and code.
        return new Stock(Key.of2(marketId, code), Objects.requireNonNull(name));
    }

    private Stock(Key key, String name) {
        mKey = key;
        mName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match Stock(Parcel): key first, then name.
        dest.writeParcelable(mKey, flags);
        dest.writeString(mName);
    }

    public static final Creator<Stock> CREATOR = new Creator<Stock>() {

        @Override
        public Stock createFromParcel(Parcel source) {
            return new Stock(source);
        }

        @Override
        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };

    private Stock(Parcel in) {
        // Uses Key's class loader to read the nested Key; a null key or name in the parcel throws
        // NullPointerException.
        this(Objects.requireNonNull((Key) in.readParcelable(Key.class.getClassLoader())),
                Objects.requireNonNull(in.readString()));
    }

    /**
     * 将此Stock转换为Key，和股票名称无关。
     */
    public Key asKey() {
        return mKey;
    }

    /**
     * 股票代码。
     */
    public String getCode() {
        return mKey.getCode3();
    }

    /**
     * 市场编号。
     */
    public String getMarketId() {
        return mKey.getMarketId6();
    }

    /**
     * 股票名称。
     */
    public String getName() {
        return mName;
    }

    /**
     * 更换股票名称，仅在股票名称确实改变时重新创建{@link Stock}。
     */
    public Stock name(String name) {
        // Returns the same instance when the name is equal, and keeps the key otherwise, so the
        // result is always isSame with this.
        return mName.equals(name) ? this : new Stock(this.mKey, name);
    }

    /**
     * 判断两个{@link Stock}对象是否表示同一只股票，仅当其{@link Key}相等时返回true。
     *
     * <p>名称不同时 isSame 仍可为true，这一点与equals不同。</p>
     */
    public boolean isSame(Stock other) {
        // Throws NullPointerException when other is null.
        return this.mKey.equals(other.mKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            Stock o = (Stock) obj;
            return mKey.equals(o.mKey) && mName.equals(o.mName);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two consistent.
        return Objects.hash(mKey, mName);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("mMarketId", getMarketId())
                .add("mCode", getCode())
                .add("mName", mName)
                .toString();
    }

    /**
     * Identity of a stock: market id plus code, compared field by field.
     */
    public static final class Key implements Parcelable {

        public final String marketId;
        public final String code;

        public static Key of2(final String marketId, final String code) {
            return new Key(Objects.requireNonNull(marketId), Objects.requireNonNull(code));
        }

        /**
         * Stores values as given; of2 is the factory that rejects null.
         */
        public Key(String marketId, String code) {
            this.marketId = marketId;
            this.code = code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as market id then code, and Key(Parcel) reads them back in that order.
            dest.writeString(this.marketId);
            dest.writeString(this.code);
        }

        public static final Creator<Key> CREATOR = new Creator<Key>() {

            @Override
            public Key createFromParcel(Parcel source) {
                return new Key(source);
            }

            @Override
            public Key[] newArray(int size) {
                return new Key[size];
            }
        };

        public Key(Parcel in) {
            // Throws NullPointerException if either string in the parcel is null.
            this(Objects.requireNonNull(in.readString()), Objects.requireNonNull(in.readString()));
        }

        /** 股票代码。 */
        public String getCode3() {
            return code;
        }

        /** 市场编号。 */
        public String getMarketId6() {
            return marketId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj != null && getClass() == obj.getClass()) {
                Key o = (Key) obj;
                return marketId.equals(o.marketId) && code.equals(o.code);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(marketId, code);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("mMarketId", marketId)
                    .add("mCode", code)
                    .toString();
        }
    }
}
