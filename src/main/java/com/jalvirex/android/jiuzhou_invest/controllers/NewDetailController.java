package com.jalvirex.android.jiuzhou_invest.controllers;

import android.view.View;

import com.jalvirex.adf.listeners.ListenerControllerAdapter;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.NewsDetailsActivity;
import com.obdatro.imaster.R;

/**
 * Clicks of the news detail page: back closes it, the share row shares the article.
 */
public class NewDetailController extends ListenerControllerAdapter implements View.OnClickListener {

    /** Event code under which the page registers its clickable views. */
    public static final int ON_CLICK = 0x79B001;

    private final NewsDetailsActivity mActivity;

    public NewDetailController(NewsDetailsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void register(int flag, View view) {
        if (flag == ON_CLICK && view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obdatro.common.R.id.iv_back) {
            mActivity.finish();
        } else if (id == R.id.ll_share_news) {
            mActivity.shareNewContent();
        }
    }
}
