/*
 * Builds and drives the top bar of an H5 content page hosted by a BaseTKWebActivity. It inflates
 * the bar layout, offers show/hide and button setup, and applies the JSON configuration the page
 * sends through setTitleBarFromH5. The page's titleType, titleName, leftBtn and rightBtn values
 * choose bar visibility, title text and button roles. Each button's click calls back into the
 * page's JavaScript through invokeMethodFromH5. The right button and the progress spinner share
 * one slot: showing either hides the other, and every setLeftBtn or setRightBtn call brings the
 * right button back.
 */
package com.jalvirex.android.jiuzhou_invest.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.thinkive.framework.util.NetWorkUtil;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseTKWebActivity;

import org.json.JSONObject;

/**
 * 资讯网页专用的顶部栏
 * titleType:0隐藏title, 1显示title
 */
public class WebTitleBar {
    /**
     * Button codes the page sends as leftBtn or rightBtn; any other value, including the -1 used
     * when the key is absent, leaves that button unchanged.
     */
    public static final int MSGBOX_BTN = 1;
    public static final int REFRESH_DONE_BTN = 2;
    public static final int REFRESHING_BTN = 3;
    public static final int BACK_BTN = 4;
    public static final int HIDE_BTN = 0;

    /**
     * titleType codes; any other value also shows the bar.
     */
    public static final int SHOW_TITLE_BAR = 1;
    public static final int HIDE_TITLE_BAR = 0;

    /**
     * The side that dealEventFromH5 applies a button code to.
     */
    private static final int LEFT_POSITION = 0;
    private static final int RIGHT_POSITION = 1;

    private View mTitleBar;
    private ImageView mImLeftBtn;
    private ImageView mImRightBtn;
    private TextView mTvTitle;
    private ProgressBar mPbRoundIco;

    private BaseTKWebActivity mTkWebActivity;
    private IAppControl mAppControl;

    public WebTitleBar(BaseTKWebActivity activity, IAppControl appControl) {
        this.mAppControl = appControl;
        this.mTkWebActivity = activity;
        initView(mTkWebActivity);
    }

    /**
     * 加载标题栏布局并查找控件
     */
    private void initView(Context context) {
        // Inflated without a parent, so the root's layout_ attributes are ignored; the caller
        // places the bar in its own layout through getTitleBar().
        mTitleBar = LayoutInflater.from(context).inflate(R.layout.activity_infor_titlebar, null);
        mImLeftBtn = (ImageView) mTitleBar.findViewById(R.id.iv_left_btn);
        mImRightBtn = (ImageView) mTitleBar.findViewById(R.id.iv_right_btn);
        mTvTitle = (TextView) mTitleBar.findViewById(R.id.tv_title);
        mPbRoundIco = (ProgressBar) mTitleBar.findViewById(R.id.pb_progressbar_btn);
    }

    public void showTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * 标题设置
     */
    public void setTitle(String str) {
        // An empty or null title leaves the current text and visibility unchanged; a non-empty one
        // also asks the page to run onRefresh().
        if (!TextUtils.isEmpty(str)) {
            mTvTitle.setText(str);
            mTvTitle.setVisibility(View.VISIBLE);
            mTkWebActivity.invokeMethodFromH5("onRefresh()");
        }
    }

    /**
     * 左键按钮设置
     */
    public void showLeftBtn() {
        mImLeftBtn.setVisibility(View.VISIBLE);
    }

    public void hideLeftBtn() {
        mImLeftBtn.setVisibility(View.GONE);
    }

    public void setLeftBtn(int resId, View.OnClickListener onclick) {
        // hideProgressBar also makes the right button visible, so setting the left button reveals
        // the right one even if it was hidden.
        hideProgressBar();
        mImLeftBtn.setImageBitmap(null);
        mImLeftBtn.setImageResource(resId);
        mImLeftBtn.setOnClickListener(onclick);
        mImLeftBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 右键按钮设置
     */
    public void showRightBtn() {
        mImRightBtn.setVisibility(View.VISIBLE);
    }

    public void hideRightBtn() {
        mImRightBtn.setVisibility(View.GONE);
    }

    public void setRightBtn(int resId, View.OnClickListener onclick) {
        hideProgressBar();
        mImRightBtn.setImageBitmap(null);
        mImRightBtn.setImageResource(resId);
        mImRightBtn.setOnClickListener(onclick);
        mImRightBtn.setVisibility(View.VISIBLE);
    }

    public void showProgressBar() {
        // The spinner and the right button occupy the same place, so they are toggled together.
        hideRightBtn();
        mPbRoundIco.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        showRightBtn();
        mPbRoundIco.setVisibility(View.GONE);
    }

    /**
     * 清空Title信息
     */
    public void resetTitleBar() {
        // Listeners are detached so a reset bar no longer triggers the previous onRefresh() or
        // backPage() calls.
        mImLeftBtn.setOnClickListener(null);
        mImLeftBtn.setImageBitmap(null);
        mImLeftBtn.setVisibility(View.GONE);

        mImRightBtn.setOnClickListener(null);
        mImRightBtn.setImageBitmap(null);
        mImRightBtn.setVisibility(View.GONE);

        mTvTitle.setText("--");
        mTvTitle.setVisibility(View.GONE);

        mPbRoundIco.setVisibility(View.GONE);
    }

    /**
     * 设置Titlebar：（包含Title栏隐藏或显示，按钮设置，点击事件设置）
     */
    public void setTitleBarFromH5(JSONObject jsonData) {

        // A null object leaves the bar as it is. A missing titleName gives "", which setTitle
        // ignores; a missing titleType, leftBtn or rightBtn gives -1.
        if (jsonData != null) {
            String title = jsonData.optString("titleName", "");

            //标题栏显示类型
            int titleType = jsonData.optInt("titleType", -1);
            //按钮类型
            int leftBtnByURL = jsonData.optInt("leftBtn", -1);
            int rightBtnByURL = jsonData.optInt("rightBtn", -1);

            switch (titleType) {
                case HIDE_TITLE_BAR:
                    hideTitleBar();
                    break;
                case SHOW_TITLE_BAR:
                    showTitleBar();
                    break;
                // An unknown or absent titleType shows the bar, just as SHOW_TITLE_BAR does.
                default:
                    showTitleBar();
                    break;
            }

            setTitle(title);

            // Left is applied before right, and the order matters. For leftBtn 4 and rightBtn 3,
            // setLeftBtn first makes the right button visible, then showProgressBar hides it for
            // the spinner. In the reverse order, setLeftBtn would hide the spinner again.
            dealEventFromH5(leftBtnByURL, LEFT_POSITION);

            dealEventFromH5(rightBtnByURL, RIGHT_POSITION);
        }
    }

    private void dealEventFromH5(int btnByURL, int position) {
        switch (btnByURL) {
            case HIDE_BTN:
                if (position == LEFT_POSITION) {
                    hideLeftBtn();
                } else {
                    hideRightBtn();
                }
                break;
            // MSGBOX_BTN hides the left button whichever position the code came from and leaves
            // the right one untouched.
            case MSGBOX_BTN:
                hideLeftBtn();
                break;
            case REFRESH_DONE_BTN:
                if (position == LEFT_POSITION) {
                    setLeftBtn(com.obdatro.common.R.drawable.btn_refresh, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTkWebActivity.invokeMethodFromH5("onRefresh()");
                        }
                    });
                } else {
                    setRightBtn(com.obdatro.common.R.drawable.btn_refresh, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTkWebActivity.invokeMethodFromH5("onRefresh()");
                        }
                    });
                }
                break;
            case REFRESHING_BTN:
                // The spinner appears only while a network connection exists; offline the right
                // button stays as it was. It always takes the right-hand slot, whatever the
                // position.
                if (NetWorkUtil.isNetworkConnected(mTkWebActivity)) {
                    showProgressBar();
                }
                break;
            case BACK_BTN:
                // Back asks the page to run backPage(), so the page decides how to navigate back.
                if (position == LEFT_POSITION) {
                    setLeftBtn(R.drawable.btn_back, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTkWebActivity.invokeMethodFromH5("backPage()");
                        }
                    });
                } else {
                    setRightBtn(R.drawable.btn_back, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTkWebActivity.invokeMethodFromH5("backPage()");
                        }
                    });
                }
                break;

        }
    }


    /**
     * 设置标题栏背景色
     */
    public void setBackgoundColor(String backgroundColor) {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name, and
        // throws IllegalArgumentException for anything else, which reaches the caller.
        mTitleBar.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    public ImageView getImLeftBtn() {
        return mImLeftBtn;
    }

    public ImageView getImRightBtn() {
        return mImRightBtn;
    }

    public View getTitleBar() {
        return mTitleBar;
    }
}
