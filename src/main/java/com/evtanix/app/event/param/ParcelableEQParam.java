package com.evtanix.app.event.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * EQParam Parcelable
 */

public final class ParcelableEQParam implements Parcelable {

    public static final String TAG = "ParcelableEQParam";

    /**
     * Copies only the value and the extra map reference. Dispatch settings, request code, value
     * type and mParams are dropped. Until parceled, the map is shared with the source param.
     */
    public ParcelableEQParam(EQParam param) {
        value = param.getValue();
        extraMap = param.getExtraMap();
    }

    /**
     * The read order must mirror writeToParcel: value first, then the map.
     */
    public ParcelableEQParam(Parcel in){
        // If the value cannot be read, the error is passed on to the caller.
        value = in.readValue(ParcelableEQParam.class.getClassLoader());
        Map m = null;
        try {
            // The map is created before reading, so extraMap is never null after unparceling, even
            // when nothing could be read.
            m = new HashMap<String, Object>();
        } catch (Exception e) {
            extraMap = m;
            return;
        }
        try {
            in.readMap(m, ParcelableEQParam.class.getClassLoader());
        } catch (Exception e) {

        }
        extraMap = m;
    }

    public final Object value;
    public final Map<String, Object> extraMap;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = dest.dataPosition();
        try {
            // On failure whatever was partly written is dropped and a null value is written in
            // its place, so the reader still finds a value before the map.
            dest.writeValue(value);
        } catch (Exception ex) {
            dest.setDataPosition(start);
            dest.writeValue(null);
        }

        start = dest.dataPosition();
        try {
            dest.writeMap(extraMap);
        } catch (Exception ex) {
            dest.setDataPosition(start);
            dest.writeValue(null);
        }
    }

    public Map<String, Object> getExtraMap(){
        return extraMap;
    }

    public Object getValue(){
        return value;
    }

    public static final Creator<ParcelableEQParam> CREATOR = new Creator<ParcelableEQParam>() {
        @Override
        public ParcelableEQParam createFromParcel(Parcel in) {
            return new ParcelableEQParam(in);
        }

        @Override
        public ParcelableEQParam[] newArray(int size) {
            return new ParcelableEQParam[size];
        }
    };
}
