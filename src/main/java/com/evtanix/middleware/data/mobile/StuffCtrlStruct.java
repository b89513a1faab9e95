/*
 * Holds control data keyed by integer id in three tables (type, color and content), plus a control
 * count and a focus index, and sends it through an Android Parcel. writeToParcel writes the count,
 * the focus index, then the type, color and content maps. The Parcel constructor must read them
 * back in that same order, or every later value lands in the wrong field. ctrlIds is neither
 * written nor read, so it arrives null on the receiving side.
 */
package com.evtanix.middleware.data.mobile;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtanix.middleware.data.StuffBaseStruct;

import java.util.Hashtable;
import java.util.List;

/**
 * 控制数据 
 */

public class StuffCtrlStruct extends StuffBaseStruct implements Parcelable{
	private static final long serialVersionUID = 9057473630280382032L;

	public static final int INVALID_CTRL_COUNT = -1;
	
	protected Hashtable<Integer, String> contentTable;
	protected List<Integer> ctrlIds;
	protected Hashtable<Integer, Integer> typeTable;
	protected Hashtable<Integer, Integer> colorTable;
	protected int focusIndex;
	private int ctrlCount;

	public static final Parcelable.Creator<StuffCtrlStruct> CREATOR = new Parcelable.Creator<StuffCtrlStruct>() {
		@Override
		public StuffCtrlStruct createFromParcel(Parcel in) {
			return new StuffCtrlStruct(in);
		}
		
		@Override
		public StuffCtrlStruct[] newArray(int size) {
			return new StuffCtrlStruct[size];
		}
	};
	
	/**
	 * Leaves all tables null, so every lookup returns its default until the fields are filled.
	 */
	public StuffCtrlStruct() {	
	}
	
	/**
	 * Returns 0 when the table is null or empty, or when the id has no entry. A stored color of 0
	 * therefore looks the same as a missing one; getCtrlType works the same way.
	 */
	public int getCtrlColor(int dataId){
		int data=0;
		if (colorTable != null && colorTable.size() > 0) {
			Object obj=colorTable.get(dataId);
			if(obj instanceof Integer){
				data=(Integer)obj;
			}

		}
		return data;
	}
	
	/**
	 * Returns null rather than 0 when there is no table or no entry for the id.
	 */
	public String getCtrlContent(int dataId){
		String data=null;
		if (contentTable != null && contentTable.size() > 0) {
			Object obj=contentTable.get(dataId);
			if(obj instanceof String){
				data=(String)obj;
			}

		}
		return data;
	}
	
	public int getCtrlType(int dataId){
		int data=0;
		if (typeTable != null && typeTable.size() > 0) {
			Object obj=typeTable.get(dataId);
			if(obj instanceof Integer){
				data=(Integer)obj;
			}

		}
		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the contract with the Parcel constructor below; change both together.
		dest.writeInt(ctrlCount);
		dest.writeInt(focusIndex);
		dest.writeMap(typeTable);
		dest.writeMap(colorTable);
		dest.writeMap(contentTable);
	}

	public StuffCtrlStruct(Parcel source) {
		ctrlCount = source.readInt();
		focusIndex = source.readInt();
		// readMap fills an existing map, so the tables must exist first
		typeTable = new Hashtable<Integer, Integer>();
		colorTable = new Hashtable<Integer, Integer>();
		contentTable = new Hashtable<Integer, String>();
		source.readMap(typeTable, Hashtable.class.getClassLoader());
		source.readMap(colorTable, Hashtable.class.getClassLoader());
		source.readMap(contentTable, Hashtable.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public Hashtable<Integer, String> getContentTable() {
		return contentTable;
	}
	public int getCtrlCount() {
		return ctrlCount;
	}
	public List<Integer> getCtrlIds() {
		return ctrlIds;
	}
	@Override
	public String getDataType() {
		return "ctrl";
	}
	public int getFocusIndex() {
		return focusIndex;
	}
	public Hashtable<Integer, Integer> getTypeTable() {
		return typeTable;
	}
	public void setCtrlCount(int pCount) {
		ctrlCount = pCount;
	}
	
}
