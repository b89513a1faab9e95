/*
 * Shows one of four stacked views from an inflated layout (a loading view, a general empty view, a
 * separate recommendation empty view or the RecyclerView) and hides the rest. Every show method
 * ends in execute, which hides all four through resetStatus and then reveals the one mapped to the
 * requested state. The no-data, no-network and no-login states all reuse the same empty view, so
 * their text, image, button and click listener come from setFields. The showNoLogin overload with
 * no arguments therefore shows whatever the last setFields call left there.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.basics.uikit.R;
import com.obdatro.imaster.utils.PxDpUtils;

public class RecyclerViewWrapper extends LinearLayout {

    /**
     * State codes passed to execute; only their equality matters, and a code not handled below
     * leaves every view hidden.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_NO_NETWORK = 16;
    private static final int STATE_NO_DATA = 17;
    private static final int STATE_LOADING = 18;
    private static final int STATE_SHOW_DATA = 19;
    private static final int STATE_SHOW_NO_LOGIN = 20;
    private static final int STATE_RECOMMEND_NO_DATA = 21;

    private int mState = STATE_NO_NETWORK;

    private MyEmptyView mEmptyView; // 空界面
    private MyEmptyView mRecommendEmptyView; // 首页的选股空界面
    private View mLoadingView; // 加载中

    private RecyclerView mRecyclerView;
    private View mNoDataView;

    public RecyclerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout must contain all four ids looked up in initViews, since later calls
        // use the views without null checks.
        View view = LayoutInflater.from(context).inflate(R.layout.uikit_recycler_state_layout, this);
        initViews(view);
    }

    private void initViews(View view) {
        mEmptyView = view.findViewById(R.id.view_empty);
        mLoadingView = view.findViewById(R.id.layout_loading);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecommendEmptyView = view.findViewById(R.id.view_recommend_empty);
    }

    /**
     * Hiding all four first makes each state exclusive; without it, a view from an earlier state
     * would stay visible alongside the new one.
     */
    private void resetStatus() {
        mEmptyView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
        mRecyclerView.setVisibility(GONE);
        mRecommendEmptyView.setVisibility(GONE);
    }

    public void showData() {
        execute(STATE_SHOW_DATA);
    }

    /**
     * Private, so callers must use an overload that fills the empty view first.
     */
    private void showNoData() {
        execute(STATE_NO_DATA);
    }

    public void showRecommendNoData() {
        execute(STATE_RECOMMEND_NO_DATA);
    }

    public void showNoData(String tv, int imgId, String btnTv, OnClickListener listener) {
        setFields(tv, imgId, btnTv, listener);
        showNoData();
    }

    public void showNoData(String tv, String btnTv, OnClickListener listener) {
        setFields(tv, btnTv, listener);
        showNoData();
    }

    public void showNoData(String tv, int imgId, String btnTv, int drawableId, OnClickListener listener) {
        setFields(tv, imgId, btnTv, drawableId, listener);
        showNoData();
    }

    public void showNoData(String tv, String btnTv, int drawableId, OnClickListener listener) {
        setFields(tv, btnTv, drawableId, listener);
        showNoData();
    }

    private void showNoNetWork() {
        execute(STATE_NO_NETWORK);
    }

    public void showNoNetWork(String tv, int imgId, String btnTv, OnClickListener listener) {
        setFields(tv, imgId, btnTv, listener);
        showNoNetWork();
    }

    public void showLoading() {
        execute(STATE_LOADING);
    }

    public void showNoLogin() {
        execute(STATE_SHOW_NO_LOGIN);
    }

    public void showNoLogin(String tv, int imgId, String btnTv, OnClickListener listener) {
        setFields(tv, imgId, btnTv, listener);
        showNoLogin();
    }

    public void showNoLogin(String tv, String btnTv, OnClickListener listener) {
        // Passes 0 as the image id, which hides the image.
        setFields(tv, 0, btnTv, listener);
        showNoLogin();
    }

    /**
     * The shorter setFields overloads pass 0 for any image or icon they lack, which the full
     * version treats as none.
     */
    private void setFields(String tv, String btnTv, OnClickListener listener) {
        setFields(tv, 0, btnTv, 0, listener);
    }

    private void setFields(String tv, int imgId, String btnTv, OnClickListener listener) {
        setFields(tv, imgId, btnTv, 0, listener);
    }

    private void setFields(String tv, String btnTv, int drawableIconId, OnClickListener listener) {
        setFields(tv, 0, btnTv, drawableIconId, listener);
    }

    /**
     * @param btnTv          按钮文字，不传的话则不显示
     * @param drawableIconId 按钮图标，不传的话则没有图标
     */
    private void setFields(String tv, int imgId, String btnTv, int drawableIconId, OnClickListener listener) {
        if (mEmptyView == null) {
            return;
        }
        if (mEmptyView.getTv() != null) {
            mEmptyView.getTv().setText(tv);
        }
        if (mEmptyView.getIv() != null) {
            mEmptyView.getIv().setVisibility(imgId == 0 ? GONE : VISIBLE);
            if (imgId != 0) {
                mEmptyView.getIv().setImageResource(imgId);
            }
        }
        TextView textView = mEmptyView.getBtn();
        if (textView != null) {
            textView.setVisibility(TextUtils.isEmpty(btnTv) ? GONE : VISIBLE);
            textView.setText(btnTv);
            textView.setOnClickListener(listener);
            // The width is written into the button's existing layout params object, so the button
            // must already have params from the layout.
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (drawableIconId != 0) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                Drawable drawable = getResources().getDrawable(drawableIconId);
                // setCompoundDrawables draws a drawable only within its bounds, so they are set
                // here to its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawablePadding(PxDpUtils.dip2px(getContext(), 4));
                textView.setCompoundDrawables(drawable, null, null, null);
            } else {
                layoutParams.width = PxDpUtils.dip2px(getContext(), 120);
                // Clears an icon left by an earlier call that had one.
                textView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * For example, execute(STATE_NO_NETWORK) hides everything and then shows only mEmptyView;
     * STATE_IDLE and unknown codes end with nothing visible.
     */
    private void execute(int state) {
        resetStatus();
        switch (state) {
            case STATE_IDLE:
                break;
            case STATE_NO_NETWORK:
                mEmptyView.setVisibility(VISIBLE);
                break;
            case STATE_NO_DATA:
                mEmptyView.setVisibility(VISIBLE);
                break;
            case STATE_LOADING:
                mLoadingView.setVisibility(VISIBLE);
                break;
            case STATE_SHOW_DATA:
                mRecyclerView.setVisibility(VISIBLE);
                break;
            case STATE_SHOW_NO_LOGIN:
                mEmptyView.setVisibility(VISIBLE);
                break;
            case STATE_RECOMMEND_NO_DATA:
                mRecommendEmptyView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Exposed so callers can change the empty view beyond what setFields covers.
     */
    public MyEmptyView getEmptyView() {
        return mEmptyView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
