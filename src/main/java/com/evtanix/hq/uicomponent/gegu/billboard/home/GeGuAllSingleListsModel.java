/*
 * Fetches every billboard list from a URL held as a string resource and hands the parsed lists to
 * a bound view. The request carries statistics headers and the body is parsed as JSON. A nonzero
 * flag shows its message as a toast, while a non-empty list is posted through GlobalHandler to the
 * view. The view may be cleared with unBind at any time, and the posted task checks for that
 * before touching it.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import com.evtanix.android.view.HXToast;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuBillboardEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.util.GeGuBillboardUtil;
import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.landevex.utils.B2BStatisticsHeaderKt;
import com.landevex.utils.HttpCoreUtil;

import java.util.List;

public class GeGuAllSingleListsModel {

    private IAllListsView mAllListsView;

    public GeGuAllSingleListsModel(IAllListsView view) {
        mAllListsView = view;
    }

    public void requestAllLists() {
        String url = Utils.getApp().getString(R.string.hx_hangqing_hushen_gegu_billboard_all_recommend_list);
        HttpCoreUtil.INSTANCE.getStringWithHeaders(url, B2BStatisticsHeaderKt.buildHeaders("GeGuBillboard"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null or unsuccessful response ends here with no toast and no view call.
                if (response != null && response.isSuccessful()) {
                    try {
                        GeGuBillboardEntity geGuBillboardEntity = GsonUtils.fromJsonToClass(response.body(), GeGuBillboardEntity.class);
                        if (geGuBillboardEntity == null) {
                            return;
                        }
                        if (geGuBillboardEntity.getFlag() != 0) {
                            HXToast.makeText(ActivityUtils.getTopActivity(), geGuBillboardEntity.getMsg(), HXToast.DURATION_MEDIUM).show();
                            return;
                        }

                        // An empty list leaves the view untouched; a missing data object throws
                        // here and lands in the catch below.
                        if (!geGuBillboardEntity.getData().getDetailBoList().isEmpty()) {
                            // The view null check runs inside the posted task, so unBind called
                            // between the response and the task drops the result.
                            GlobalHandler.post(() -> {
                                if (mAllListsView != null) {
                                    GeGuBillboardUtil.handleItemsAddStatus(geGuBillboardEntity.getData().getDetailBoList());
                                    mAllListsView.showAllLists(geGuBillboardEntity.getData().getDetailBoList());
                                }
                            });
                        }
                    } catch (Exception e) {
                        // JSON or data errors are printed and swallowed, so the view simply gets
                        // nothing.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void unBind() {
        mAllListsView = null;
    }

    public interface IAllListsView {
        void showAllLists(List<DetailBillboardListEntity> list);
    }
}
