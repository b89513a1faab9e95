/*
 * Parameter object passed through event dispatch: it holds a value type and value, a request code,
 * a dispatch mode with optional target ids, the ids it has already been dispatched to, and two
 * separate string-keyed maps. setDispatchIds switches the mode to the special-target mode, and
 * isDispatch then checks a target against those ids. hasDispatched and recordDispatchedId let a
 * dispatcher skip targets it has already reached. The typed put/get pairs share one map and return
 * a default when a key is missing or holds another type.
 */
package com.evtanix.app.event.param;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * EventQuery中所使用的参数，协议模式
 */
public class EQParam {

    /**
     * Source-retained marker for dispatch-type ints; it lists no allowed values, so nothing is
     * checked against it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DispatchType {

    }

    public static final int DISPATCH_TYPE_DEFAULT = 0; //默认类型

    public static final int DISPATCH_TYPE_FOR_CURRENT = 1; //调度于当前,栈顶

    public static final int DISPATCH_TYPE_FOR_ALL = 2; //调度于所有

    public static final int DISPATCH_TYPE_FOR_SPECIAL = 3; //调度于特殊界面

    /**
     * Value type given by the request-code constructors, and so also by the no-argument
     * constructor.
     */
    public static final int TYPE_NEW = 753159123; //新建的同时设置类型

    /**
     * Set only through setDispatchIds and may stay null; isDispatch treats null or empty as
     * matching no target.
     */
    private int[] mDispatchIds; /*DISPATCH_TYPE_FOR_SPECIAL 特定目标id */

    private int mDispatchType = DISPATCH_TYPE_DEFAULT; /* 调度类型 */

    private Map<String, Object> mExtraMap; /* 扩充put/get模式*/

    /**
     * Starts empty, and recordDispatchedId never adds the same id twice.
     */
    private List<Integer> mHasDispatchedIds = new ArrayList<>(); /*之前调度过的ID*/

    private int mRequestCode; /*请求代码 */

    private Object mValue; /*真实值，也可以相当于是Object*/

    private int mValueType; /*参数类型，表现为子类类型*/

    /**
     * Backs every typed put/get pair; it is a different map from mExtraMap.
     */
    private Map<String, Object> mParams = new HashMap<>(); //扩充put/get模式

    public EQParam() {
        // Passes -1 as the request code, so the value type is TYPE_NEW and the value is null.
        this(-1);
    }

    public EQParam(int requestCode) {
        this(TYPE_NEW, null);
        this.mRequestCode = requestCode;
    }

    /**
     * @see EQParam#TYPE_NEW;
     */
    @Deprecated
    public EQParam(int valueType, Object value) {
        this.mValueType = valueType;
        this.mValue = value;
    }

    /**
     * @param target 调度的目标
     * @return target是否在特定目标id中
     */
    public boolean isDispatch(int target) {
        // The first equal id returns true. For example, with ids {3, 7}, target 7 gives true and
        // target 5 gives false.
        if (mDispatchIds != null && mDispatchIds.length > 0) {
            for (int id : mDispatchIds) {
                if (id == target) return true;
            }
        }
        return false;
    }

    /**
     * @return 是否已经调度过
     */
    public boolean hasDispatched(int target) {
        return mHasDispatchedIds != null && mHasDispatchedIds.contains(target);
    }

    /**
     * 记录已经调度过的ID
     */
    public void recordDispatchedId(int target) {
        if (mHasDispatchedIds == null) {
            mHasDispatchedIds = new ArrayList<>();
        }
        // The contains check keeps each id once, so recording 4 twice leaves a single entry.
        if (!mHasDispatchedIds.contains(target)) {
            mHasDispatchedIds.add(target);
        }
    }

    public void put(String key, Object value) {
        mParams.put(key, value);
    }

    public Object get(String key) {
        return get(key, null);
    }

    public Object get(String key, Object defaultValue) {
        Object value = mParams.get(key);
        // A stored null and a missing key both give defaultValue.
        if (value == null) return defaultValue;
        return value;
    }

    public void putBoolean(String key, boolean value) {
        mParams.put(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = mParams.get(key);
        if (value == null) return defaultValue;
        try {
            // A value that is not a Boolean throws ClassCastException here, which is swallowed so
            // the default is returned.
            return (boolean) value;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public void putByte(String key, byte value) {
        mParams.put(key, value);
    }

    public byte getByte(String key) {
        return getByte(key, (byte) 0);
    }

    public byte getByte(String key, byte defaultValue) {
        Object value = mParams.get(key);
        if (value == null) return defaultValue;
        try {
            return (byte) value;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public void putChar(String key, char value) {
        mParams.put(key, value);
    }

    public char getChar(String key) {
        return getChar(key, (char) 0);
    }

    public char getChar(String key, char defaultValue) {
        Object value = mParams.get(key);
        if (value == null) return defaultValue;
        try {
            return (char) value;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public void putDouble(String key, double value) {
        mParams.put(key, value);
    }

    public double getDouble(String key) {
        return getDouble(key, 0);
    }

    public double getDouble(String key, double defaultValue) {
        Object value = mParams.get(key);
        if (value == null) return defaultValue;
        try {
            // Casting an Object to double needs a boxed Double, so a value stored with putFloat or
            // putInt comes back as the default.
            return (double) value;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public void putFloat(String key, float value) {
        mParams.put(key, value);
    }

    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    public float getFloat(String key, float defaultValue) {
        Object value = mParams.get(key);
        if (value == null) return defaultValue;
        try {
            return (float) value;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public void putInt(String key, int value) {
        mParams.put(key, value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = mParams.get(key);
        if (value == null) return defaultValue;
        try {
            return (int) value;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public void putLong(String key, long value) {
        mParams.put(key, value);
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        Object value = mParams.get(key);
        if (value == null) return defaultValue;
        try {
            // Casting an Object to long needs a boxed Long, not a widened Integer. So after
            // putInt("k", 5), getLong("k") returns 0.
            return (long) value;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public void putShort(String key, short value) {
        mParams.put(key, value);
    }

    public short getShort(String key) {
        return getShort(key, (short) 0);
    }

    public short getShort(String key, short defaultValue) {
        Object value = mParams.get(key);
        if (value == null) return defaultValue;
        try {
            return (short) value;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public void putString(String key, String value) {
        mParams.put(key, value);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = mParams.get(key);
        if (value == null) return defaultValue;
        try {
            // Any stored value that is not a String gives the default, not its toString.
            return (String) value;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public void putExtraKeyValue(String key, Object extra) {
        // Created on first use, so getExtraMap and getExtraValue see null until the first call.
        // ParcelableEQParam takes this map, not the typed one.
        if (mExtraMap == null) {
            mExtraMap = new HashMap<>();
        }
        mExtraMap.put(key, extra);
    }

    public Object getExtraValue(String key) {
        // Returns null both when no extra was ever put and when the key is absent.
        if (mExtraMap == null) {
            return null;
        }
        return mExtraMap.get(key);
    }

    public int[] getDispatchIds() {
        return mDispatchIds;
    }

    @DispatchType public int getDispatchType() {
        return mDispatchType;
    }

    public Map<String, Object> getExtraMap() {
        return mExtraMap;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public Object getValue() {
        return mValue;
    }

    public int getValueType() {
        return mValueType;
    }

    /** 设置目标参数 */
    public void setDispatchIds(int... dispatchIds) {
        // Setting ids forces the special-target mode. A later setDispatchType changes the mode but
        // leaves the ids in place.
        this.mDispatchType = DISPATCH_TYPE_FOR_SPECIAL;
        this.mDispatchIds = dispatchIds;
    }

    public void setDispatchType(@DispatchType int mDispatchType) {
        this.mDispatchType = mDispatchType;
    }

    public void setValue(Object value) {
        this.mValue = value;
    }

    public void setValueType(int valueType) {
        this.mValueType = valueType;
    }
}
