/*
 * Carries two extra string columns besides the inherited name, code, market and type, and
 * round-trips all six through an Android Parcel. The public Parcel constructor reads in the same
 * order that writeToParcel writes, and any change to one method has to be made to the other as
 * well.
 */
package com.jalvirex.aqf.info.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ListCacheBean extends BasicInfoBean {
	/**
	 * Both columns start as empty strings, so an unset bean writes empty text rather than null
	 * unless a setter stores null.
	 */
	protected String cacheCol1="";
	protected String cacheCol2="";
	public ListCacheBean(){
		
	}
	public static final Parcelable.Creator<ListCacheBean> CREATOR = new Parcelable.Creator<ListCacheBean>(){

        @Override
        public ListCacheBean createFromParcel(Parcel source) {
            return new ListCacheBean(source);
        }

        @Override
        public ListCacheBean[] newArray(int size) {
            return new ListCacheBean[size];
        }

    };
	
	@Override
	public int describeContents() {
		return 12;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(code);
		dest.writeString(market);
		dest.writeInt(type);
		dest.writeString(cacheCol1);
		dest.writeString(cacheCol2);
	}
	/**
	 * Public, unlike the Parcel constructors of the other beans, so a subclass can chain to it; it
	 * reads nothing after cacheCol2.
	 */
	public ListCacheBean(Parcel in){
		name=in.readString();
		code=in.readString();
		market=in.readString();
		type=in.readInt();
		cacheCol1=in.readString();
		cacheCol2=in.readString();
	}
	public String getCacheCol1() {
		return cacheCol1;
	}
	public String getCacheCol2() {
		return cacheCol2;
	}
	public void setCacheCol1(String cacheCol1) {
		this.cacheCol1 = cacheCol1;
	}
	public void setCacheCol2(String cacheCol2) {
		this.cacheCol2 = cacheCol2;
	}
	

}
