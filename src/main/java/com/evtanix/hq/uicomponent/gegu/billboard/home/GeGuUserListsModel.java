/*
 * Keeps the user's recommended billboard lists in memory and mirrors their ids into shared
 * preferences as a "|"-separated string. requestAutoKYCRecommendLists fetches every list; on
 * success, handleGeGuLists posts work to GlobalHandler. That work marks the added status, rebuilds
 * mRecommendList in stored-id order from the added entries, and reports it to the presenter.
 * addRecommend, removeRecommend and recommendClick update the memory list and stored ids as
 * needed. They also send an action report of type 1, 2 or 0, which is skipped for temporary users.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.view.HXToast;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuBillboardEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.util.GeGuBillboardUtil;
import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.AesUtil;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.landevex.utils.B2BStatisticsHeaderKt;
import com.landevex.utils.HttpCoreUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeGuUserListsModel {

    /**
     * Receives every rebuilt recommend list.
     */
    private final GeGuUserListsPresenter mPresenter;

    /**
     * Order matters: after a fetch it follows the stored ids, and addRecommend inserts at the
     * front.
     */
    private List<DetailBillboardListEntity> mRecommendList = new ArrayList<>();

    public GeGuUserListsModel(GeGuUserListsPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Null data is ignored. Inside the posted work, the stored string is split on "|". For each
     * id, the first matching added entry is kept, and ids with no added entry are dropped. For
     * example, stored "7|3|" with added entries 3 and 9 yields [3]. An empty stored string still
     * sends an empty list to the presenter.
     */
    private void handleGeGuLists(List<DetailBillboardListEntity> data) {
        if (data != null) {
            GlobalHandler.post(() -> {
                GeGuBillboardUtil.handleItemsAddStatus(data);

                String spString = SPUtils.getInstance("sp_name_gegubillboard")
                        .getString("sp_key_gegubillboard");

                mRecommendList.clear();
                if (!TextUtils.isEmpty(spString)) {
                    ArrayList<String> recommendedIds = Lists
                            .newArrayList(spString.split("\\|"));

                    List<DetailBillboardListEntity> addedItems = Stream.of(data)
                            .filter(DetailBillboardListEntity::isAdded)
                            .toList();

                    Stream.of(recommendedIds).forEach(recommendedId -> {
                        List<DetailBillboardListEntity> entity = Stream.of(addedItems)
                                .filter(it -> TextUtils.equals(recommendedId, it.getId() + ""))
                                .toList();

                        if (entity.size() >= 1) {
                            mRecommendList.add(entity.get(0));
                        }
                    });
                }

                mPresenter.onRecommendListReceive(mRecommendList);
            });
        }
    }


    /**
     * Inserts at the front only when no equal entry is present. The id is always stored and an
     * action of type 1 is always sent.
     */
    public void addRecommend(DetailBillboardListEntity singleRecommend) {
        if (!mRecommendList.contains(singleRecommend)) {
            mRecommendList.add(0, singleRecommend);
        }
        updateToLocal(true, singleRecommend.getId());
        recommendAction(singleRecommend.getId(), 1);
    }

    /**
     * 投放点击
     */
    public void recommendClick(DetailBillboardListEntity singleRecommend) {
        // Sends an action of type 0 only; the list and the stored ids stay unchanged.
        recommendAction(singleRecommend.getId(), 0);
    }

    /**
     * Removes one equal entry from memory and every copy of the id from storage, then sends an
     * action of type 2.
     */
    public void removeRecommend(DetailBillboardListEntity singleRecommend) {
        mRecommendList.remove(singleRecommend);
        updateToLocal(false, singleRecommend.getId());
        recommendAction(singleRecommend.getId(), 2);
    }

    /**
     * 请求自动投放的个股榜单
     */
    public void requestAutoKYCRecommendLists() {
        // The callback ignores null or failed responses. Any exception while parsing or reading
        // the result is caught and printed, and in that case nothing reaches the presenter.
        String requestUrl = Utils.getApp()
                .getString(R.string.hx_hangqing_hushen_gegu_billboard_all_recommend_list);

        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null || !response.isSuccessful()) {
                    return;
                }

                try {
                    GeGuBillboardEntity entity = GsonUtils.fromJsonToClass(response.body(), GeGuBillboardEntity.class);

                    if (entity == null) {
                        return;
                    }

                    // A nonzero flag is treated as a failure, and its message is shown over the
                    // top activity.
                    if (entity.getFlag() != 0) {
                        HXToast.makeText(ActivityUtils.getTopActivity(), entity.getMsg(), HXToast.DURATION_MEDIUM)
                                .show();
                        return;
                    }

                    // An empty detail list leaves mRecommendList and the presenter untouched.
                    if (!entity.getData().getDetailBoList().isEmpty()) {
                        handleGeGuLists(entity.getData().getDetailBoList());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        HttpCoreUtil.INSTANCE
                .getStringWithHeaders(
                        requestUrl,
                        B2BStatisticsHeaderKt.buildHeaders("GeGuBillboard"),
                        callback);
    }

    /**
     * Returns before any work when the auth service reports a temporary user. Otherwise the user
     * id is AES-encrypted with a key and iv taken from string resources. It is then posted with a
     * single action holding actionId, actionType and appType 3, and the reply is not read. A
     * JSONException is rethrown as a RuntimeException.
     */
    private void recommendAction(int id, int type) {
        String requestUrl = Utils.getApp()
                .getString(R.string.hx_hangqing_hushen_gegu_billboard_doaction_url);

        if (HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).isTemporary()) {
            return;
        }
        String userId = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid();

        String key = Utils.getApp().getString(R.string.recommend_action_aes_key);
        String iv = Utils.getApp().getString(R.string.recommend_action_aes_iv);

        // Key and iv are set on the instance before encrypt uses them.
        AesUtil aesUtil = AesUtil.getInstance();
        aesUtil.setAesKey(key);
        aesUtil.setIv(iv);

        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("customerId", aesUtil.encrypt(userId));

            JSONArray actionsArray = new JSONArray();
            JSONObject actionsObject = new JSONObject();
            actionsObject.put("actionId", id);
            actionsObject.put("actionType", type);
            actionsObject.put("appType", 3);

            actionsArray.put(actionsObject);
            jsonBody.put("actions", actionsArray);

            HttpCoreUtil.INSTANCE.postJsonWithHeaders(
                    requestUrl, jsonBody,
                    B2BStatisticsHeaderKt.buildHeaders("GeGuBillboard"),
                    new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rebuilds the stored id string, ending every id with "|". Adding puts the id first and drops
     * duplicates and empty parts: id 5 on "3|5|" gives "5|3|". Removing filters out every part
     * equal to the id: id 3 on "3|5|" gives "5|". Removing from an empty stored string stores an
     * empty string.
     */
    private void updateToLocal(boolean isAdd, int id) {
        String spString = SPUtils.getInstance("sp_name_gegubillboard")
                .getString("sp_key_gegubillboard");

        StringBuilder builder = new StringBuilder();
        if (isAdd) {
            Stream.of((id + "|" + spString).split("\\|"))
                    .distinct()
                    .forEach(s -> {
                        if (!TextUtils.isEmpty(s)) {
                            builder.append(s).append("|");
                        }
                    });
        } else {
            if (!TextUtils.isEmpty(spString)) {
                Stream.of(spString.split("\\|"))
                        .filter(s -> !TextUtils.equals(s, id + ""))
                        .forEach(s -> {
                            if (!TextUtils.isEmpty(s)) {
                                builder.append(s).append("|");
                            }
                        });
            }
        }

        SPUtils.getInstance("sp_name_gegubillboard")
                .putString3("sp_key_gegubillboard", builder.toString());
    }

    /**
     * Returns the field itself, so callers see later changes made by this model.
     */
    public List<DetailBillboardListEntity> getRecommendList() {
        return mRecommendList;
    }

}
