/*
 * Keeps one shared component parameter object in a lazily built singleton that can also travel
 * through an Android Parcel. getInstance uses double-checked locking with a volatile field, so
 * callers share one instance until release clears it, after which the next call builds a fresh,
 * empty one.
 */
package com.evsavel.aiselfrecordsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltetra.evsavel.util.json.JSONObject;

import java.io.Serializable;

/**
 * 提供组件的配置
 */
public class GlobalConfig implements Parcelable {
    public static final Parcelable.Creator<GlobalConfig> CREATOR = new Parcelable.Creator<GlobalConfig>() {
        @Override
        public GlobalConfig createFromParcel(Parcel source) {
            return new GlobalConfig(source);
        }

        @Override
        public GlobalConfig[] newArray(int size) {
            return new GlobalConfig[size];
        }
    };
    private static volatile GlobalConfig mInstance;
    // 组件参数
    private JSONObject componentParam;

    public static GlobalConfig getInstance() {
        if (mInstance == null) {
            synchronized (GlobalConfig.class) {
                if (mInstance == null) {
                    mInstance = new GlobalConfig();
                }
            }
        }

        return mInstance;
    }

    private GlobalConfig() {
    }

    private GlobalConfig(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only componentParam is parceled, through Java serialization, so its JSON object must be
        // Serializable; an instance rebuilt from a Parcel is separate from the singleton.
        dest.writeSerializable((Serializable) componentParam);
    }

    private void readFromParcel(Parcel source) {
        componentParam = (JSONObject) source.readSerializable();
    }

    public void release() {
        if (mInstance != null) {
            mInstance = null;
        }
    }
}
