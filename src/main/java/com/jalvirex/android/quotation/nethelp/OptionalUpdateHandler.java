/*
 * Applies the server's sync result to the local watch list through the given service. On code 0,
 * every entry under data.added is marked as normal and every entry under data.deleted is removed
 * for good, each matched by name, market and code.
 */
package com.jalvirex.android.quotation.nethelp;

import com.obdatro.imaster.net.BaseParser;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;

import org.json.JSONArray;
import org.json.JSONObject;

public class OptionalUpdateHandler extends BaseParser {
    private BaseOptionalServiceImpl mOptionalService;

    public OptionalUpdateHandler(BaseOptionalServiceImpl optionalService) {
        this.mOptionalService = optionalService;
    }

    @Override
    public void parse(String jsonString) {
        super.parse(jsonString);
        if (this.data != null) {
            this.errorCode = this.data.optInt("code");
            this.errorInfo = this.data.optString("msg");
            // Any nonzero code leaves local data unchanged; the code and msg are still recorded
            // for the caller.
            if (this.errorCode == 0) {
                JSONObject dataObject = this.data.optJSONObject("data");
                if (dataObject == null) {
                    return;
                }
                JSONArray addedArray = dataObject.optJSONArray("added");
                if (addedArray != null) {
                    int length = addedArray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject item = addedArray.optJSONObject(i);
                        // Non-object entries are skipped. A missing field is passed as an empty
                        // string because optString returns "".
                        if (item != null) {
                            this.mOptionalService.setOptionalNormal(item.optString("name"), item.optString("market"), item.optString("code"));
                        }
                    }
                }

                JSONArray deletedArray = dataObject.optJSONArray("deleted");
                if (deletedArray != null) {
                    int length = deletedArray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject item = deletedArray.optJSONObject(i);
                        if (item != null) {
                            this.mOptionalService.deleteOptionalPhysical(item.optString("name"), item.optString("market"), item.optString("code"));
                        }
                    }
                }
            }

        }
    }
}
