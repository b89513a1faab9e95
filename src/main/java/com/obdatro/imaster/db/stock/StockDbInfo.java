/*
 * Model for one stock row: code, name, market code, type, abbreviation, the pinyin field and a
 * Long id. It can be passed between components through both Serializable and Parcelable. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * ties the two together for the framework.
 */
package com.obdatro.imaster.db.stock;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StockDbInfo implements Serializable, Parcelable
{
    /**
     * Boxed, so it can be null before a row is saved. writeToParcel unboxes it, so id must be set
     * before parceling.
     */
    private Long id;

    /**
     * 股票代码
     */
    private String _stock_code;

    private String _stock_name;

    /**
     * 市场代码
     */
    private String _market_code;

    /**
     * 类型
     */
    private String _type;

    /**
     * 简写
     */
    private String _abbreviation;

    /**
     * 拼音
     */
    private String _open;

    public StockDbInfo()
    {
    }

    public StockDbInfo(Long id)
    {
        this.id = id;
    }

    public StockDbInfo(Long id, String _stock_code, String _stock_name, String _market_code, String _type, String _abbreviation, String _open)
    {
        super();
        this.id = id;
        this._stock_code = _stock_code;
        this._stock_name = _stock_name;
        this._market_code = _market_code;
        this._type = _type;
        this._abbreviation = _abbreviation;
        this._open = _open;
    }

    /**
     * Copies every field except id, so the target keeps its own key. For example, a record with id
     * 5 takes the values of an unsaved lookup result and still has id 5.
     */
    public void copyFrom(StockDbInfo s)
    {
        this._abbreviation = s.get_abbreviation();
        this._market_code = s.get_market_code();
        this._open = s.get_open();
        this._stock_code = s.get_stock_code();
        this._stock_name = s.get_stock_name();
        this._type = s.get_type();
    }

    /**
     * Reads in the same order that writeToParcel writes. A new field must be added at the same
     * position on both sides, or every later string shifts into the wrong field.
     */
    public StockDbInfo(Parcel source)
    {
        // readLong gives a primitive, so an instance rebuilt from a parcel always has a non-null
        // id.
        this.id = source.readLong();
        this._stock_code = source.readString();
        this._stock_name = source.readString();
        this._market_code = source.readString();
        this._type = source.readString();
        this._abbreviation = source.readString();
        this._open = source.readString();
    }

    @Override
    public String toString()
    {
        return "[_stock_name:" + this._stock_name + ", _stock_code:" + this._stock_code + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.id);
        dest.writeString(this._stock_code);
        dest.writeString(this._stock_name);
        dest.writeString(this._market_code);
        dest.writeString(this._type);
        dest.writeString(this._abbreviation);
        dest.writeString(this._open);
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The framework uses this to rebuild single instances and arrays from parcels.
     */
    public static final Parcelable.Creator<StockDbInfo> CREATOR = new Parcelable.Creator<StockDbInfo>()
    {

        @Override
        public StockDbInfo createFromParcel(Parcel source)
        {
            return new StockDbInfo(source);
        }

        @Override
        public StockDbInfo[] newArray(int size)
        {
            return new StockDbInfo[size];
        }

    };

    public Long getId()
    {
        return id;
    }

    public String get_abbreviation()
    {
        return _abbreviation;
    }

    public String get_market_code()
    {
        return _market_code;
    }

    public String get_open()
    {
        return _open;
    }

    public String get_stock_code()
    {
        return _stock_code;
    }

    public String get_stock_name()
    {
        return _stock_name;
    }

    public String get_type()
    {
        return _type;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void set_abbreviation(String _abbreviation)
    {
        this._abbreviation = _abbreviation;
    }

    public void set_market_code(String _market_code)
    {
        this._market_code = _market_code;
    }

    public void set_open(String _open)
    {
        this._open = _open;
    }

    public void set_stock_code(String _stock_code)
    {
        this._stock_code = _stock_code;
    }

    public void set_stock_name(String _stock_name)
    {
        this._stock_name = _stock_name;
    }

    public void set_type(String _type)
    {
        this._type = _type;
    }

}
