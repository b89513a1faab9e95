/*
 * Compares two objects of one class field by field and renders the differences as text.
 * collectFields reflects the class's own primitive and String fields into name-to-text maps,
 * diffObjects keeps the pairs that differ, and formatDiff prints that map.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ObjectDiffUtils {

    /**
     * Returns null for a null argument, for differing classes or for a failed reflection pass, and
     * returns an empty map when every field matches. Because the classes are equal, both maps have
     * the same keys.
     */
    public static Map<String, Pair<String, String>> diffObjects(Object sourceObj, Object destObj) {
        if(sourceObj == null || destObj == null || !sourceObj.getClass().equals( destObj.getClass() ))
            return null;
        Map<String, String> sourceMap = collectFields(sourceObj);
        Map<String, String> destMap = collectFields(destObj);
        if(sourceMap == null || destMap == null)
            return null;
        Map<String, Pair<String, String>> result = new HashMap<>();
        for(String key : sourceMap.keySet()) {
            String sourceValue = sourceMap.get(key);
            String destValue = destMap.get(key);
            if( !TextUtils.equals(sourceValue, destValue) )
                result.put(key, new Pair<>(sourceValue, destValue));
        }
        return result;
    }

    /**
     * 收集对象中的基本类型和字符串字段
     */
    public static Map<String, String> collectFields(Object obj) {
        if(obj == null)
            return null;
        try {
            Map<String, String> result = new HashMap<>();
            // 获取声明的字段
            Field[] fields = obj.getClass().getDeclaredFields();
            // getDeclaredFields skips inherited fields but includes static ones, so static fields
            // of this class are compared too.
            for(Field field : fields) {
                Class<?> fieldType = field.getType();
                if(fieldType.isPrimitive() || fieldType.equals(String.class)){
                    // 设置可以访问私有属性
                    field.setAccessible(true);
                    final Object value = field.get(obj);
                    // 把属性名=属性值存到Map中
                    result.put(field.getName(), value != null ? value.toString() : "null");
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatDiff(Map<String, Pair<String, String>> differs){
        if(differs == null || differs.isEmpty())
            return null;
        // With one entry, price "1.0"->"2.0", the output is "{", then "    price:1.0->2.0", then
        // "}", each ending in CRLF. Entry order follows the HashMap.
        final StringBuilder builder = new StringBuilder("{\r\n");
        for(Map.Entry<String, Pair<String, String>>  entry : differs.entrySet()){
            Pair<String, String> valuePair = entry.getValue();
            builder.append("    ")
                    .append( entry.getKey() )
                    .append( ":" )
                    .append( valuePair.first )
                    .append( "->" )
                    .append( valuePair.second )
                    .append( "\r\n" );
        }
        builder.append("}\r\n");
        return builder.toString();
    }


}
