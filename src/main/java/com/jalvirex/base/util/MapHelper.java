/*
 * Reads a value from an untyped Map by key and coerces it to String, int, long, float, double or
 * boolean, giving "", 0 or false instead of throwing. Each getter works in the same order: reject
 * a null or empty key, check containsKey, fetch the value and return the default for null. It then
 * casts when the value already has the target wrapper type, and otherwise converts its toString.
 * The map must be non-null whenever the key is non-empty.
 */
package com.jalvirex.base.util;

import java.util.Map;

public class MapHelper {
	/**
	 * The value becomes text through toString, so an Integer 5 yields "5". A key that is null or
	 * "" never touches the map.
	 */
	public static String getString(Map map, String key) {

        String val = "";
        if (key != null && !key.equals("")) {
            if (!map.containsKey(key))
                return "";
            Object obj = map.get(key);
            if (obj != null) {
                val = obj.toString();
            }
        }
        return val;
    }

    public static int getInt(Map map, String key) {

        int val = 0;
        if (key != null && !key.equals("")) {
            if (!map.containsKey(key))
                return 0;
            Object obj = map.get(key);
            if (obj == null)
                return 0;
            // Other types go through their text. A Long 7 parses from "7" to 7, while "4.2", "abc"
            // or a Long 3000000000 fail to parse; the exception is swallowed and val stays 0.
            if (!(obj instanceof Integer)) {
                try {
                    val = Integer.parseInt(obj.toString());
                } catch (Exception e) {
                }
            } else {
                val = (Integer) obj;
            }
        }
        return val;
    }

    public static long getLong(Map map, String key) {

        long val = 0;
        if (key != null && !key.equals("")) {
            if (!map.containsKey(key))
                return 0;
            Object obj = map.get(key);
            if (obj == null)
                return 0;
            // An Integer 5 is not a Long, so it is parsed from "5" to 5L. Text such as "1.5"
            // cannot parse and leaves 0.
            if (!(obj instanceof Long)) {
                try {
                    val = Long.parseLong(obj.toString());
                } catch (Exception e) {
                }
            } else {
                val = (Long) obj;
            }
        }
        return val;
    }

    public static float getFloat(Map map, String key) {

        float val = 0;
        if (key != null && !key.equals("")) {
            if (!map.containsKey(key))
                return 0;
            Object obj = map.get(key);
            if (obj == null)
                return 0;
            // A Double 1.5 is parsed from "1.5" to 1.5f, and unparsable text leaves 0.
            if (!(obj instanceof Float)) {
                try {
                    val = Float.parseFloat(obj.toString());
                } catch (Exception e) {
                }
            } else {
                val = (Float) obj;
            }
        }
        return val;
    }

    public static double getDouble(Map map, String key) {

        double val = 0;
        if (key != null && !key.equals("")) {
            if (!map.containsKey(key))
                return 0;
            Object obj = map.get(key);
            if (obj == null)
                return 0;
            if (!(obj instanceof Double)) {
                try {
                    val = Double.parseDouble(obj.toString());
                } catch (Exception e) {
                }
            } else {
                val = (Double) obj;
            }
        }
        return val;
    }

    public static boolean getBoolean(Map map, String key) {

        if (key != null && !key.equals("")) {
            if (!map.containsKey(key))
                return false;
            Object obj = map.get(key);
            if (obj == null)
                return false;
            if (obj instanceof Boolean) {
                return (Boolean) obj;
            } else {
                // Boolean.valueOf is true only for "true" in any letter case, so "yes", "1" or an
                // Integer 1 all give false.
                return Boolean.valueOf(obj.toString());
            }
        }
        return false;
    }
}
