/*
 * Turns the results array of a valid response into a list of T, reading each element with Gson
 * into the class given as the type argument.
 */
package com.obdatro.imaster.ctrade.parser;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseListParser<T> extends BaseCreditParser
{
    private List<T> dataList = null;

    public BaseListParser()
    {
    }

    public void parse(String str)
    {
        super.parse(str);
        if (isValid()) {
            // dataList stays null when the response is not valid.
            this.dataList = new ArrayList();
            JSONArray dataArray = getArrayData();
            for (int i = 0; i < dataArray.length(); i++) {

                // This works only when getClass() directly extends BaseListParser with a concrete
                // class. For class X extends BaseListParser<Foo>, types[0] is Foo. The type is
                // resolved again for every element.
                Type type = getClass().getGenericSuperclass();
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                Class cls = (Class) types[0];

                TypeToken<T> token = (TypeToken<T>) TypeToken.get(cls);

                JSONObject object = dataArray.optJSONObject(i);
                T itemT = sGson.fromJson(object.toString(), token.getType());
                this.dataList.add(itemT);
            }
        }
    }

    public List<T> getDataList() {
        return this.dataList;
    }
}
