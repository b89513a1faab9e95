/*
 * Turns fund-information tip dialog data into FundInfoDialogBean objects, either by parsing JSON
 * from a string, a byte buffer or a StuffResourceStruct, or by assembling one from local string
 * resources plus a fund code. Every path that yields a bean calls buildHighLightData on it before
 * returning it. All JSON goes through fromJson2, which turns any parse failure into null.
 * hasTipDialog builds on parseFromResource to test whether the decoded dialog carries the
 * fund-info tip id, and getInstance creates one shared manager lazily.
 */
package com.evtanix.component.base.fund.fundinfo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.plat.android.R;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FundInfoDialogManager {


    /**
     * Tip id that hasTipDialog expects to find in the parsed dialog's topContent.TipId.
     */
    public static final int TIP_ID_FUND_INFO = 3016;

    /**
     * Holds the shared manager; getInstance fills it on its first call and returns the same object
     * afterwards.
     */
    public static FundInfoDialogManager instance;

    /**
     * 判断Data是否有提示弹框
     */
    public boolean hasTipDialog(StuffResourceStruct stuffDataEntity) {
        // Returns false when parsing gives null, when the bean has no topContent, or when its
        // TipId differs from TIP_ID_FUND_INFO.
        FundInfoDialogBean dialog = parseFromResource(stuffDataEntity);
        return dialog != null && dialog.topContent != null
                && TIP_ID_FUND_INFO == dialog.topContent.TipId;
    }


    /**
     * 通过jsonString解析出弹框数据
     */
    public FundInfoDialogBean parseDialogBean(String entity) {
        // Null and empty strings both return null without invoking Gson.
        if (TextUtils.isEmpty(entity)) {
            return null;
        }
        FundInfoDialogBean dialog = fromJson2(entity, FundInfoDialogBean.class);
        if (dialog != null) {
            dialog.buildHighLightData();
        }
        return dialog;
    }


    /**
     * 通过后端返回的Data解析出弹框数据
     */
    public FundInfoDialogBean parseFromResource(StuffResourceStruct stuffDataEntity) {

        // Only resources whose type equals 5 are decoded as GBK text; any other type yields null.
        if (stuffDataEntity.getType() == 5) {
            byte[] bytes = stuffDataEntity.getBuffer();
            String entity = null;
            try {
                entity = new String(bytes, "GBK");
            } catch (UnsupportedEncodingException e) {
                // If decoding fails, entity stays null, the parse below fails inside fromJson2,
                // and the method returns null.
                e.printStackTrace();
            }

            FundInfoDialogBean dialog = fromJson2(entity, FundInfoDialogBean.class);
            if (dialog != null) {
                dialog.buildHighLightData();
            }
            return dialog;
        }
        return null;
    }


    /**
     * 通过后端返回的Data解析出弹框数据
     */
    public FundInfoDialogBean parseDialogBean(byte[] bytes, String charsetName) {
        // A null or zero-length buffer returns null. An unsupported charsetName leaves entity
        // null, which fromJson2 turns into a null result.
        if (bytes != null && bytes.length > 0) {
            String entity = null;
            try {
                entity = new String(bytes, charsetName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            FundInfoDialogBean dialog = fromJson2(entity, FundInfoDialogBean.class);
            if (dialog != null) {
                dialog.buildHighLightData();
            }
            return dialog;
        }
        return null;
    }


    public static final FundInfoDialogManager getInstance() {
        if (instance == null) {
            instance = new FundInfoDialogManager();
        }
        return instance;
    }


    /**
     * 根据本地配置生成拼接基金弹框的数据
     */
    public FundInfoDialogBean buildDialogBean(Context context, String dialogTitle, String message,
                                              String fundCode) {
        // Returns null when either the message or the fund code is null or empty; the title may be
        // empty.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(fundCode)) {
            return null;
        }
        FundInfoDialogBean dialogBean = new FundInfoDialogBean();
        dialogBean.message = message;
        FundInfoDialogBean.TopContent topContent = new FundInfoDialogBean.TopContent();
        topContent.title = dialogTitle;

        dialogBean.topContent = topContent;
        //添加标签
        FundInfoDialogBean.SuperLink superLink = new FundInfoDialogBean.SuperLink();
        superLink.fullText = context.getResources().getString(R.string.fund_info_disclosure_extra_tips);
        List<FundInfoDialogBean.SuperLink.ItemBean> superLinkItemBeans = new ArrayList<>();
        //配置一些变量
        String accessKey = context.getResources().getString(R.string.zixun_filter_qs_accesskey);
        String[] fundInfoHighLights = context.getResources()
                .getStringArray(R.array.fund_info_high_light_item);
        String[] fundInfoHighLightLinks = context.getResources()
                .getStringArray(R.array.fund_info_high_light_item_links);
        String[] fundInfoHighLightLinksJsonData = context.getResources()
                .getStringArray(R.array.fund_info_high_light_item_links_jsondata);
        String[] fundInfoHighLightItemIsForceRead = context.getResources()
                .getStringArray(R.array.fund_info_is_need_strong_read);
        // The four arrays are parallel, with one entry per highlight item. A length mismatch
        // throws instead of building a partial list.
        if (fundInfoHighLights.length != fundInfoHighLightLinks.length
                || fundInfoHighLights.length != fundInfoHighLightLinksJsonData.length
                || fundInfoHighLights.length != fundInfoHighLightItemIsForceRead.length) {
            throw new IllegalArgumentException("local fundinfos configuration error");
        }

        for (int i = 0; i < fundInfoHighLights.length; i++) {
            FundInfoDialogBean.SuperLink.ItemBean itemBean = new FundInfoDialogBean.SuperLink.ItemBean();
            itemBean.text = fundInfoHighLights[i];
            itemBean.forceRead = fundInfoHighLightItemIsForceRead[i];
            // Each link template is formatted with fundCode as the first argument and accessKey as
            // the second. A template with two %s slots gets both values, and String.format ignores
            // any arguments a template does not use.
            itemBean.url = String.format(fundInfoHighLightLinks[i], fundCode, accessKey);
            itemBean.jsonUrl = String.format(fundInfoHighLightLinksJsonData[i], fundCode, accessKey);
            superLinkItemBeans.add(itemBean);
        }

        superLink.itemBeanList = superLinkItemBeans;
        //将标签添加到整个数据中
        dialogBean.superLink = superLink;
        // Called only after superLink and its items are attached, so the highlight data is built
        // with the full item list in place.
        dialogBean.buildHighLightData();
        return dialogBean;
    }

    /**
     * 用于解析jsonString 为dialogBean
     */
  public static <T> T fromJson2(String json, final Type classOfT) {
        T object;
        try {
            // Lenient mode lets Gson accept loosely formed JSON. Any exception here, including one
            // from a null json, is caught, and the method returns null instead of throwing.
            JsonReader jsonReader = new JsonReader(new StringReader(json));
            jsonReader.setLenient(true);
            Gson gson = new Gson();
            object = gson.fromJson(jsonReader, classOfT);
        } catch (Exception e) {
            object = null;
        }
        return object;
    }

}
