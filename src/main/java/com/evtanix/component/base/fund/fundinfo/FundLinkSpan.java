/*
 * A clickable range in the dialog's link text that opens the linked document. With a jsonUrl it
 * first fetches the real address through FundLinkCallback. Otherwise it dismisses the dialog and
 * opens url or html at once, passing the force-read entry if there is one. The callback reads its
 * fields to build messages and to reach the same FundInfoUtil.
 */
package com.evtanix.component.base.fund.fundinfo;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.fundinfo.FundStrongInfo;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.plat.android.R;

public class FundLinkSpan extends ClickableSpan {
    public final boolean forceRead;
    public final String jsonUrl;
    public final FundInfoUtil fundInfoUtil;
    public final Context context;
    public final String text;
    public final String url;
    public final String html;

    public FundLinkSpan(FundInfoUtil fundInfoUtil, String jsonUrl, boolean isForceRead,
                        Context baseContext,String text,String url,String html) {
        this.fundInfoUtil = fundInfoUtil;
        this.jsonUrl = jsonUrl;
        this.forceRead = isForceRead;
        this.context=baseContext;
        this.text=text;
        this.url=url;
        this.html=html;
    }

    @Override
    public void onClick(View view) {

            if (!TextUtils.isEmpty(jsonUrl)) { //如果存在jsonUrl 请求得到真正的url后打开页面
               FundLinkCallback callback = new FundLinkCallback(this);
                OkRequest.get(jsonUrl).execute(callback);
            } else { //直接跳转到url
                FundInfoUtil.dismissDialogFor(fundInfoUtil);
                // Null for links that are not force-read, which openPage treats as a page without
                // strong-read tracking.
                FundStrongInfo fundStrongInfo = FundInfoUtil.getStrongInfoMap(fundInfoUtil).get(text);
                FundInfoUtil.openInfoPage(fundInfoUtil, url,text,fundStrongInfo,html);
            }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default underline and link color with the theme's protocol text
        // color.
        ds.setUnderlineText(false);
        ds.setColor(ThemeManager.getColor(context, R.color.hx_fund_info_protocol_text_color));
    }
}
