/*
 * Fetches the hot-list stocks over HTTP and hands the parsed list to the presenter. requestHotList
 * sends the request only when the hot-list property is enabled. The callback parses the response's
 * data field into entities and passes them to handleHotList, which posts the presenter call
 * through GlobalHandler. Failed, empty or unparsable responses end silently, so the presenter
 * receives nothing for them.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuBillboardHotListEntity;
import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.landevex.utils.B2BStatisticsHeaderKt;
import com.landevex.utils.HttpCoreUtil;

import java.util.List;

import org.json.JSONObject;

public class GeGuHotListStocksModel {
    private final GeGuHotListPresenter mPresenter;
    public GeGuHotListStocksModel(GeGuHotListPresenter presenter) {
        super();
        mPresenter = presenter;
    }
    /**
     * Posting through GlobalHandler makes the presenter call run from that handler's queue instead
     * of directly inside the HTTP callback.
     */
    private void handleHotList(List<GeGuBillboardHotListEntity> data) {
        GlobalHandler.post(() -> {
            mPresenter.onHotListReceive(data);
        });
    }
    public void requestHotList() {
        // With the property off, no request is made and the presenter is never called.
        if (!HqCorePropertyUtils.getProperty().enableGeGuHotList) {
            return;
        }
        String url = Utils.getContext().getString(R.string.hx_hangqing_hushen_gegu_billboard_hotlist_url);
        HttpCoreUtil.INSTANCE.getStringWithHeaders(url, B2BStatisticsHeaderKt.buildHeaders("hot"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null or unsuccessful response is dropped without notifying the presenter.
                if (response != null && response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // optString returns an empty string when data is missing, and the next
                        // check skips that case.
                        String data = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // the JSON array becomes a list of entities rather than untyped maps.
                            List<GeGuBillboardHotListEntity> list = GsonUtils.fromJsonToType(data, new TypeToken<List<GeGuBillboardHotListEntity>>() {
                            }.getType());
                            if (list != null) {
                                handleHotList(list);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }
}
