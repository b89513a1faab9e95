package com.evtanix.lib.uiframework.node;

import android.text.TextUtils;

import com.evtanix.lib.uiframework.utils.Log4Lib;

import java.util.HashMap;
import java.util.Map;

/**
 * A node read from the UI resources: a type, a name, binding text and extras in the form
 * "key=value|key=value". equals compares the type only.
 */
public class EQBaseNode {

    public int type = 0;

    public String extraString;

    public Map<String, String> extras;

    public static final String TAG = "EQBaseNode";

    /**
     * The binding text
     */
    public String text = "";

    /**
     * The name of the node.
     */
    public String name;

    /**
     * FLAG_1 and FLAG_2 both lie inside the top four bits that FLAG_MASK selects.
     */
    public static final int FLAG_MASK = 0xF0000000;
    public static final int FLAG_1 = 0x10000000;
    public static final int FLAG_2 = 0x20000000;

    /**
     * Gets the type of the EQBaseNode
     * @return the type of the node
     */
    public int getType() {
        return type;
    }

    /**
     * Compares two EQBaseNodes by the type
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Any subclass instance with the same type counts as equal, whatever its name, text or
        // extras.
        if (o instanceof EQBaseNode) {
            return ((EQBaseNode)o).type == type;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return type;
    }

    /**
     * Gets the string value of the specific key from the extra string
     * @param key
     * @return
     */
    public String getExtra(String key) {
        // Returns null for an empty key, an empty extra string, or a key that is not present.
        if (TextUtils.isEmpty(key)) return null;
        if (TextUtils.isEmpty(extraString)) return null;

        String value = null;
        // The map is built once, on the first call with a non-empty extra string. Later calls only
        // read it; setExtraString clears it so that it is built again from the new string.
        if (extras == null) {
            extras = new HashMap<String, String>();
            // "|" is escaped because split takes a regular expression. Example: "a=1|b=2" gives
            // {a=1, b=2}.
            String [] exs = extraString.split("\\|");
            for (String e : exs) {
                String [] kv = e.split("=");
                // Entries such as "a" or "a=b=c" are logged and left out. "a=" also splits to one
                // part and is dropped. A repeated key keeps its last value.
                if (kv.length == 2) {
                    extras.put(kv[0], kv[1]);
                    if (key.equals(kv[0])) {
                        value = kv[1];
                    }
                } else {
                    Log4Lib.error(TAG, String.format("The extra format of entry:%s " +
                            "is wrong, it should be key=value", e));
                }
            }
        } else {
            value = extras.get(key);
        }
        return value;
    }

    /**
     * Gets the byte value of the specific key from the extra string
     * @param key
     * @return
     */
    public byte getExtraByte(String key, byte defValue) {
        // A missing key, or a value outside -128..127 such as "300", gives the default.
        try {
            String val = getExtra(key);
            return Byte.parseByte(val);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Gets the short value of the specific key from the extra string
     * @param key the specific key
     * @param defValue return the default value when getting the value of the key failed
     * @return
     */
    public short getExtraShort(String key, short defValue) {
        try {
            String val = getExtra(key);
            return Short.parseShort(val);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Gets the int value of the specific key from the extra string
     * @param key the specific key
     * @param defValue return the default value when getting the value of the key failed
     * @return
     */
    public int getExtraInt(String key, int defValue) {
        try {
            String val = getExtra(key);
            return Integer.parseInt(val);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Gets the long value of the specific key from the extra string
     * @param key the specific key
     * @param defValue return the default value when getting the value of the key failed
     * @return
     */
    public long getExtraLong(String key, long defValue) {
        try {
            String val = getExtra(key);
            return Long.parseLong(val);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Gets the float value of the specific key from the extra string
     * @param key the specific key
     * @param defValue return the default value when getting the value of the key failed
     * @return
     */
    public float getExtraFloat(String key, float defValue) {
        // Float.parseFloat throws NullPointerException for a missing key. Catching Exception
        // rather than NumberFormatException is what still gives the default here.
        try {
            String val = getExtra(key);
            return Float.parseFloat(val);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Gets the double value of the specific key from the extra string
     * @param key the specific key
     * @param defValue return the default value when getting the value of the key failed
     * @return
     */
    public double getExtraDouble(String key, double defValue) {
        try {
            String val = getExtra(key);
            return Double.parseDouble(val);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Gets the boolean value of the specific key from the extra string
     * @param key the specific key
     * @param defValue return the default value when getting the value of the key failed
     * @return
     */
    public boolean getExtraBoolean(String key, boolean defValue) {
        try {
            String val = getExtra(key);
            if ("true".equalsIgnoreCase(val)) return true;
            if ("false".equalsIgnoreCase(val)) return false;
            return defValue;
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Gets the name of the node.
     * @return the name of the node
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the binding text
     * @return the binding text
     */
    public String getText() {
        return text;
    }

    /**
     * Gets the extra string
     * @return the extra string
     */
    public String getExtraString() {
        return extraString;
    }

    /**
     * The extras map is copied, so changing the copy's map does not touch this node.
     */
    public EQBaseNode copy(){
        EQBaseNode mcopy = new EQBaseNode();
        mcopy.type = type;
        mcopy.name = name;
        mcopy.text = text;
        mcopy.extraString = extraString;
        if (extras != null) {
            mcopy.extras = new HashMap<String, String>(extras);
        }
        return mcopy;
    }

    public EQBaseNode() {

    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setExtraString(String extraString) {
        this.extraString = extraString;
        this.extras = null;
    }
}
