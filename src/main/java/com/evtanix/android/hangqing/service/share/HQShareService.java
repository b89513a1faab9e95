/*
 * Share actions for market views: PDF handling, screenshots, bid sharing and opening feedback.
 */
package com.evtanix.android.hangqing.service.share;

import android.content.Context;
import android.view.View;

public interface HQShareService {

    void handlePDF(String jsons,String url);
    void screenShot();
    void handleDpBidShare(View view);
    void jumpToFeedBack(Context context);
}
