/*
 * Routes a news-detail response to the NewsDetailsActivity given at construction. On success it
 * passes on the content string stored under NEWSCONTENT. On a server, network or internal failure
 * it asks the activity to show its load-error state.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import static com.jalvirex.android.jiuzhou_invest.constants.Constant.NEWSCONTENT;

import android.content.Context;
import android.os.Bundle;

import com.jalvirex.adf.invocation.http.ResponseAction;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.NewsDetailsActivity;

public class NewsDetailAction extends ResponseAction {
    private NewsDetailsActivity detailsActivity;

    public NewsDetailAction(NewsDetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }


    @Override
    protected void onOK(Context context, Bundle data) {
        // Every callback null-checks the activity, so a null activity turns each response into a
        // no-op.
        if (detailsActivity != null){
            // If the key is missing, Bundle.getString yields null, and that null is passed on as
            // is.
            detailsActivity.showNewsDetailInfo(data.getString(NEWSCONTENT));
        }
    }

    @Override
    protected void onServerError(Context context, Bundle errorInfo) {
        if (detailsActivity != null){
            detailsActivity.loadDataErrorInfo();
        }
    }

    @Override
    protected void onNetError(Context context, Bundle errorInfo) {
        if (detailsActivity != null){
            detailsActivity.loadDataErrorInfo();
        }
    }

    @Override
    protected void onInternalError(Context context, Bundle errorInfo) {
        if (detailsActivity != null){
            detailsActivity.loadDataErrorInfo();
        }
    }
}
