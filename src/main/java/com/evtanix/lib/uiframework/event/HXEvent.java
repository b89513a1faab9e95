/*
 * An event made of an int type and one string-keyed map of mixed-type extra values. Each put
 * method boxes its value into the same HashMap, so a later put under the same key replaces the
 * earlier one, whatever its type. Each typed getter looks up the key and returns the supplied
 * default when the key is absent or maps to null. Otherwise it casts the stored value, and a value
 * stored under a different type makes the cast fail, so the default is returned. Getters without a
 * default fall back to zero, false or null.
 */
package com.evtanix.lib.uiframework.event;

import java.util.HashMap;
import java.util.Map;

public class HXEvent {

    public int                  type;

    /**
     * Both constructors create this map, so it is non-null unless this public field is reassigned.
     */
    public Map<String, Object>  extras;

    public HXEvent() {
        // Without an explicit type, the event gets -1.
        this(-1);
    }

    public HXEvent(int type) {
        this.type = type;
        extras = new HashMap<>();
    }

    public int getType() {
        return type;
    }

    public void putBoolean(String key, boolean value) {
        extras.put(key, value);
    }

    public void putByte(String key, byte value) {
        extras.put(key, value);
    }

    public void putChar(String key, char value) {
        extras.put(key, value);
    }

    public void putShort(String key, short value) {
        extras.put(key, value);
    }

    public void putInt(String key, int value) {
        extras.put(key, value);
    }

    public void putLong(String key, long value) {
        extras.put(key, value);
    }

    public void putString(String key, String value) {
        extras.put(key, value);
    }

    public void putFloat(String key, float value) {
        extras.put(key, value);
    }

    public void putDouble(String key, double value) {
        extras.put(key, value);
    }

    public void putObject(String key, Object value) {
        extras.put(key, value);
    }


    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public byte getByte(String key) {
        return getByte(key, (byte) 0);
    }

    public char getChar(String key) {
        return getChar(key, (char) 0);
    }


    public short getShort(String key) {
        return getShort(key, (short) 0);
    }


    public int getInt(String key) {
        return getInt(key, 0);
    }


    public long getLong(String key) {
        return getLong(key, 0);
    }


    public String getString(String key) {
        return getString(key, null);
    }


    public float getFloat(String key) {
        return getFloat(key, 0f);
    }


    public double getDouble(String key) {
        return getDouble(key, 0d);
    }


    public boolean getBoolean(String key, boolean defaultValue) {
        Object object = extras.get(key);
        // A key mapped to null is treated like an absent key, as after putString(key, null).
        if (object == null) {
            return defaultValue;
        }
        // A ClassCastException from a value of another type is caught, so mismatched types never
        // throw here.
        try {
            return (Boolean) object;
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public byte getByte(String key, byte defaultValue) {
        Object object = extras.get(key);
        if (object == null) {
            return defaultValue;
        }
        try {
            return (Byte) object;
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public char getChar(String key, char defaultValue) {
        Object object = extras.get(key);
        if (object == null) {
            return defaultValue;
        }
        try {
            return (Character) object;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public short getShort(String key, short defaultValue) {
        Object object = extras.get(key);
        if (object == null) {
            return defaultValue;
        }
        try {
            return (Short) object;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        Object object = extras.get(key);
        if (object == null) {
            return defaultValue;
        }
        // No numeric widening happens. A value put with putShort or putLong is boxed as Short or
        // Long, so the Integer cast fails. For example, putShort("k", (short) 5) followed by
        // getInt("k") returns 0.
        try {
            return (Integer) object;
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public long getLong(String key, long defaultValue) {
        Object object = extras.get(key);
        if (object == null) {
            return defaultValue;
        }
        // A value stored with putInt is an Integer, so the Long cast fails and the default is
        // returned instead of the number.
        try {
            return (Long) object;
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public float getFloat(String key, float defaultValue) {
        Object object = extras.get(key);
        if (object == null) {
            return defaultValue;
        }
        try {
            return (Float) object;
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public double getDouble(String key, double defaultValue) {
        Object object = extras.get(key);
        if (object == null) {
            return defaultValue;
        }
        try {
            return (Double) object;
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public String getString(String key, String defaultValue) {
        Object object = extras.get(key);
        if (object == null) {
            return defaultValue;
        }
        try {
            // A non-String value is not converted with toString; the failed cast yields the
            // default.
            return (String) object;
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public Object getObject(String key, Object defaultValue) {
        Object object = extras.get(key);
        if (object == null) {
            return defaultValue;
        }
        // No cast is done, so any stored value comes back as it was put.
        return object;
    }


    public Object getObject(String key) {
        return getObject(key, null);
    }

}
