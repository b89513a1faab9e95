/*
 * Handles the HTTP reply for a link whose real address comes from a JSON lookup, and reports back
 * through the span's FundInfoUtil. Failures and unusable replies are posted to the main thread.
 * There, force-read links go through handleError, which may dismiss the dialog, while optional
 * links only show a toast. A reply with a normal status and a non-empty url dismisses the dialog
 * and opens the page with the link's read-tracking entry.
 */
package com.evtanix.component.base.fund.fundinfo;

import android.text.TextUtils;

import com.evtanix.android.view.HXToast;
import com.evtanix.android.weituo.fundinfo.FundStrongInfo;
import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.plat.android.R;

public  class FundLinkCallback extends StringCallback {
        public final FundLinkSpan span;
        public FundLinkCallback(FundLinkSpan span){
            this.span = span;
        }
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            FundInfoUtil.getHandler(span.fundInfoUtil).post(() -> {
                if (span.forceRead){
                    // The local format string names the failed link by its text.
                    String msg=span.context.getString(R.string.hx_fund_info_lack_error_format,span.text);
                    FundInfoUtil.handleErrorFor(span.fundInfoUtil,span.context,span.text,msg);
                } else {
                    String tip=span.context.getString(R.string.hx_fund_info_no_data,span.text);
                    HXToast.makeText(span.context, tip, HXToast.DURATION_MEDIUM,HXToast.TYPE_DEFAULT).show();
                }
            });
        }

        @Override
        public void onSuccess(Response<String> response) {
            FundInfoRequestBean data =
                    GsonUtils.fromJsonToClass(response.body(), FundInfoRequestBean.class);
            // A body that Gson cannot map gives null and is handled like a network error.
            if (data==null){
                FundInfoUtil.getHandler(span.fundInfoUtil).post(() -> {
                    if (span.forceRead){
                        String msg=span.context.getString(R.string.hx_fund_info_lack_error_format,span.text);
                        FundInfoUtil.handleErrorFor(span.fundInfoUtil,span.context,span.text,msg);
                    } else {
                        String tip=span.context.getString(R.string.hx_fund_info_no_data,span.text);
                        HXToast.makeText(span.context, tip, HXToast.DURATION_MEDIUM,HXToast.TYPE_DEFAULT).show();
                    }
                });
            } else if (!data.isRequestNormal()||TextUtils.isEmpty(data.url)) {
                // On a server-side failure or a missing url, the server's msg is shown instead of
                // a local format string.
                FundInfoUtil.getHandler(span.fundInfoUtil).post(() -> {
                    if (span.forceRead){
                        FundInfoUtil.handleErrorFor(span.fundInfoUtil,span.context,span.text,data.msg);
                    } else {
                        HXToast.makeText(span.context, data.msg, HXToast.DURATION_MEDIUM,HXToast.TYPE_DEFAULT).show();
                    }
                });
            } else {
                FundInfoUtil.dismissDialogFor(span.fundInfoUtil);
                // Gives null for optional links, so openPage opens the page without strong-read
                // tracking. The html argument is null because only the fetched url is used.
                FundStrongInfo fundStrongInfo = FundInfoUtil.getStrongInfoMap(span.fundInfoUtil).get(span.text);
                FundInfoUtil.openInfoPage(span.fundInfoUtil,data.url,span.text,fundStrongInfo,null);
            }


        }
    }
