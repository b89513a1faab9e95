// Stand-in for the helper of the card OCR SDK: only the members this app calls.
package dalravex.carddom;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the card box out of the engine's JSON answer. */
public class JsonUtils {

    /**
     * The eight corner coordinates (x,y of four corners) of the first "box" array found in the
     * answer, at its top level or in its "result" entries; eight zeros when there is none.
     */
    public static float[] returnBOX(String json) {
        float[] box = new float[8];
        if (json == null || json.isEmpty()) {
            return box;
        }
        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.optJSONArray("box");
            if (array == null) {
                JSONArray results = object.optJSONArray("result");
                for (int i = 0; results != null && i < results.length() && array == null; i++) {
                    JSONObject item = results.optJSONObject(i);
                    array = item == null ? null : item.optJSONArray("box");
                }
            }
            for (int i = 0; array != null && i < box.length && i < array.length(); i++) {
                box[i] = (float) array.optDouble(i, 0);
            }
        } catch (Exception e) {
            dalravex.domUtils.LogUtils.e("returnBOX: " + e.getMessage());
        }
        return box;
    }
}
