/*
 * Parses the reply to a saved-stock upload and applies it to local storage. On code 0, entries the
 * server reports as added are switched to normal state, and entries it reports as deleted are
 * removed from local storage. Both are matched by name, market and code.
 */
package com.obdatro.imaster.quotation.nethelp;

import com.obdatro.imaster.net.BaseParser;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;

import org.json.JSONArray;
import org.json.JSONObject;

public class OptionalUpdateHandler extends BaseParser {
    private BaseOptionalServiceImpl mOptionalService;
    public OptionalUpdateHandler(BaseOptionalServiceImpl baseOptionalService){
        mOptionalService = baseOptionalService;
    }
    @Override
    public void parse(String json) {
        super.parse(json);
        if (data == null)
            return;

        // errorCode and errorInfo are set for any code, but local data is touched only when the
        // code is 0.
        errorCode = data.optInt("code");
        errorInfo = data.optString("msg");
        if (errorCode == 0) {
            JSONObject dataObj = data.optJSONObject("data");
            //处理成功添加的本地更新
            JSONArray added = dataObj == null ? null : dataObj.optJSONArray("added");
            if (added != null) {
                int size = added.length();
                for (int i = 0; i < size; i++) {
                    JSONObject obj = added.optJSONObject(i);
                    if (obj == null)
                        continue;

                    // 已保存在本地且上传到了服务器，改为普通状态
                    mOptionalService.setOptionalNormal(obj.optString("name"), obj.optString("market"), obj.optString("code"));
                }
            }

            JSONArray deleted = dataObj == null ? null : dataObj.optJSONArray("deleted");
            if (deleted != null) {
                int size = deleted.length();
                for (int i = 0; i < size; i++) {
                    JSONObject obj = deleted.optJSONObject(i);
                    if (obj == null)
                        continue;

                    // 已保存在本地且上传到了服务器，删除本地数据
                    mOptionalService.deleteOptionalPhysical(obj.optString("name"), obj.optString("market"), obj.optString("code"));
                }
            }
        }
    }
}
