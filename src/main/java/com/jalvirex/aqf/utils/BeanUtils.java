/*
 * Creates beans by reflection and copies values into their fields from JSON rows or a database
 * cursor, driven by a map whose keys are field names. createBeanList walks a JSONArray and picks
 * the JSONArray or JSONObject overload for each row. Each overload instantiates through
 * newInstance and writes through setField, which finds the field in the class or a superclass and
 * converts the value to the field's declared type. A failure to instantiate makes the bean null,
 * and a missing field or unparsable value is skipped without an exception.
 */
package com.jalvirex.aqf.utils;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fills beans from quote answers by a mapper of field name to source: an Integer is a column
 * index of a JSONArray row, a String a key of a JSONObject row or a cursor column name.
 * Values are converted to the field's type; a missing or unparsable value leaves the field as is.
 */
public class BeanUtils {

    /** One bean per row of array; rows may be JSONArrays or JSONObjects. */
    public static <T> ArrayList<T> createBeanList(Map mapper, Class<T> clazz, JSONArray array) {
        ArrayList<T> list = new ArrayList<>();
        // A null array or class gives an empty list, never null.
        if (array == null || clazz == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            Object row = array.opt(i);
            T bean = null;
            if (row instanceof JSONArray) {
                bean = createBean(mapper, clazz, (JSONArray) row);
            } else if (row instanceof JSONObject) {
                bean = createBean(mapper, clazz, (JSONObject) row);
            }
            // A null bean is skipped, and so are rows of other types (numbers, strings, JSON
            // null), so list positions need not match row positions.
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }

    public static <T> T createBean(Map mapper, Class<T> clazz, JSONArray row) {
        T bean = newInstance(clazz);
        // Without a mapper or row, the bean comes back with its constructor defaults; it is null
        // only when instantiation fails.
        if (bean == null || mapper == null || row == null) {
            return bean;
        }
        for (Iterator it = mapper.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            Object src = e.getValue();
            // index stays -1 for a source that is not a whole number, such as "9,10" or "name:3",
            // so such sources never reach the single-column branch.
            int index = -1;
            if (src instanceof Number) {
                index = ((Number) src).intValue();
            } else if (src != null) {
                try {
                    index = Integer.parseInt(String.valueOf(src));
                } catch (NumberFormatException ignored) {
                }
            }
            Field field = findField(clazz, String.valueOf(e.getKey()));
            // A single number such as "5" also matches the pattern, so a List field mapped to "5"
            // gets a one-element list rather than the raw cell.
            if (field != null && List.class.isAssignableFrom(field.getType()) && src instanceof String && ((String) src).matches("\\s*\\d+\\s*(,\\s*\\d+\\s*)*")) {
                // A column list "9,10" fills a List field with those columns' values (as text), in its order.
                List<String> values = new ArrayList<>();
                for (String column : ((String) src).split(",")) {
                    values.add(row.optString(Integer.parseInt(column.trim())));
                }
                if (holdsDoubles(field)) {
                    // A List<Double> (the order book's prices and volumes) takes the values as numbers; text
                    // that is no number ("--") becomes NaN.
                    List<Double> numbers = new ArrayList<>();
                    for (String value : values) {
                        numbers.add(toDouble(value));
                    }
                    setField(bean, String.valueOf(e.getKey()), numbers);
                    // continue keeps the text list below from overwriting the numeric one.
                    continue;
                }
                setField(bean, String.valueOf(e.getKey()), values);
            } else if (index >= 0 && index < row.length() && !row.isNull(index)) {
                setField(bean, String.valueOf(e.getKey()), row.opt(index));
            } else if (src instanceof String && ((String) src).contains(":")) {
                // A spec "field:column,field:column" fills a Map field with the row's values (as text) by field.
                Map<String, String> values = new HashMap<>();
                for (String pair : ((String) src).split(",")) {
                    String[] fc = pair.split(":");
                    // A pair without exactly one colon, or with a column that is not all digits,
                    // gets -1 and is dropped: for "open:2,high:x" only open is filled.
                    int column = fc.length == 2 && fc[1].trim().matches("\\d+") ? Integer.parseInt(fc[1].trim()) : -1;
                    if (column >= 0 && column < row.length() && !row.isNull(column)) {
                        values.put(fc[0].trim(), row.optString(column));
                    }
                }
                // The map is set even when empty, so the field becomes an empty map rather than
                // keeping its old value when no pair matches.
                setField(bean, String.valueOf(e.getKey()), values);
            }
        }
        return bean;
    }

    public static <T> T createBean(Map mapper, Class<T> clazz, JSONObject row) {
        T bean = newInstance(clazz);
        if (bean == null || row == null) {
            return bean;
        }
        if (mapper == null || mapper.isEmpty()) {
            // Without a mapper the keys are the field names.
            for (Iterator<String> it = row.keys(); it.hasNext(); ) {
                String key = it.next();
                setField(bean, key, row.opt(key));
            }
            return bean;
        }
        for (Iterator it = mapper.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            // Here the mapper value is a key of the object, so an Integer source 3 looks up the
            // key "3".
            String key = String.valueOf(e.getValue());
            if (row.has(key) && !row.isNull(key)) {
                setField(bean, String.valueOf(e.getKey()), row.opt(key));
            }
        }
        return bean;
    }

    public static <T> T createBean(Map mapper, Class<T> clazz, Cursor cursor) {
        T bean = newInstance(clazz);
        if (bean == null || mapper == null || cursor == null) {
            return bean;
        }
        for (Iterator it = mapper.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            Object src = e.getValue();
            // String sources are resolved by column name; getColumnIndex gives -1 for an unknown
            // name, which the range check skips.
            int index = src instanceof Number ? ((Number) src).intValue() : cursor.getColumnIndex(String.valueOf(src));
            if (index >= 0 && index < cursor.getColumnCount() && !cursor.isNull(index)) {
                // Cursor cells are read as text and parsed by setField, so numeric fields are
                // filled from their string form.
                setField(bean, String.valueOf(e.getKey()), cursor.getString(index));
            }
        }
        return bean;
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            // Class.newInstance needs an accessible no-argument constructor; any failure makes the
            // bean null.
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    private static Field findField(Class<?> c, String name) {
        // Walks up the hierarchy so inherited fields can be mapped; when a name repeats, the
        // nearest declaring class wins.
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static boolean holdsDoubles(Field field) {
        Type type = field.getGenericType();
        // Only a parameterized List<Double> counts; a raw List or a List<String> is filled with
        // text.
        return type instanceof ParameterizedType
                && ((ParameterizedType) type).getActualTypeArguments()[0] == Double.class;
    }

    private static Double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static void setField(Object bean, String name, Object value) {
        Field f = findField(bean.getClass(), name);
        // A null value, or a name with no matching field, leaves the bean as it is.
        if (f == null || value == null) {
            return;
        }
        String text = String.valueOf(value).trim();
        Class<?> t = f.getType();
        try {
            f.setAccessible(true);
            if (t == String.class) {
                // String fields keep the untrimmed text, and a Number cell becomes its toString
                // form.
                f.set(bean, String.valueOf(value));
            } else if (t == int.class || t == Integer.class) {
                // Whole-number fields parse through double and truncate toward zero: "12.9" sets
                // 12 and "-3.7" sets -3.
                f.set(bean, (int) Double.parseDouble(text));
            } else if (t == long.class || t == Long.class) {
                f.set(bean, (long) Double.parseDouble(text));
            } else if (t == float.class || t == Float.class) {
                f.set(bean, Float.parseFloat(text));
            } else if (t == double.class || t == Double.class) {
                f.set(bean, Double.parseDouble(text));
            } else if (t == boolean.class || t == Boolean.class) {
                // True for "1" or any casing of "true"; any other text sets false.
                f.set(bean, "1".equals(text) || Boolean.parseBoolean(text));
            } else if (t == short.class || t == Short.class) {
                f.set(bean, (short) Double.parseDouble(text));
            } else if (t.isInstance(value)) {
                f.set(bean, value);
            }
        } catch (Exception ignored) {
            // An unparsable value leaves the field unchanged.
        }
    }
}
