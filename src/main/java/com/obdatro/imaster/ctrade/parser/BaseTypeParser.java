/*
 * Deserializes the whole results text of a valid response into one object of type T, taken from
 * the type argument a subclass declares.
 */
package com.obdatro.imaster.ctrade.parser;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseTypeParser<T> extends BaseCreditParser {

    private T mDataObj = null;

    public BaseTypeParser() {
        super();
    }

    @Override
    public void parse(String result) {
        super.parse(result);
        if (isValid()) {
            String src = getSrcData();
            // mDataObj stays null when the response is not valid.
            mDataObj = sGson.fromJson(src, resolveDataType());
        }
    }

    private Type resolveDataType() {
        Class<?> cls = getClass();
        // Walks up from the runtime class. For class B extends A and A extends
        // BaseTypeParser<Foo>, B is skipped because its superclass is not parameterized, and A
        // yields Foo.
        while (cls != null && cls != BaseTypeParser.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseTypeParser.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            cls = cls.getSuperclass();
        }
        return new TypeToken<T>() {}.getType();
    }

    public T getData() {
        return mDataObj;
    }
}
