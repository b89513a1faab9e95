/*
 * Shows a web page in a bottom dialog fragment 70 percent of the screen high, with a title bar and
 * up to two bottom buttons around a child SimpleWebViewFragment. getInstance puts url, title and
 * params into the fragment arguments. onCreateView reads them back before building the title, the
 * buttons and the web fragment. The showDialog helpers store button text and listeners in fields
 * before showing. The web fragment reports title changes back through setBrowserTitle and
 * setBrowserTitleBar, and resume, pause and operation actions are forwarded to it.
 */
package com.obdatro.business.opening.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.obdatro.basics.web.bridge.interf.SetTitleBarListener;
import com.obdatro.basics.web.bridge.interf.SetTitleListener;
import com.obdatro.business.opening.R;
import com.obdatro.imaster.basics.web.bridge.bean.TitleBarParam;
import com.obdatro.imaster.basics.web.bridge.ui.SimpleWebViewFragment;
import com.obdatro.imaster.basics.web.bridge.utils.Utils;
import com.obdatro.imaster.utils.ScreenUtils;

import org.json.JSONObject;

public class OpeningWebViewDialog extends DialogFragment implements SetTitleListener, SetTitleBarListener {

    private String url;
    private String title;
    /**
     * Main title name taken from a title bar config and passed to the web fragment when it is
     * created.
     */
    private String webTitle = null;
    /**
     * JSON text whose titleBar field styles the title bar at start.
     */
    private String params = null;
    private View mRootLayout;
    private RelativeLayout mTitleContainer;
    private LinearLayout mTitleCenter;
    private ImageView mBtnClose;
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private String leftBtnTxt;
    private String rightBtnTxt;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private SimpleWebViewFragment mSimpleWebViewFragment;
    /**
     * Time of the last unpaired click on the title centre, used to detect a double tap.
     */
    private long lastClickTime = 0;

    /**
     * Fragments are recreated through this public no-argument constructor, which is why the inputs
     * travel in the arguments.
     */
    public OpeningWebViewDialog() {
    }

    /**
     * Empty values are left out of the arguments, so onCreateView reads them back as null.
     */
    public static OpeningWebViewDialog getInstance(String url, String title, String params) {
        OpeningWebViewDialog webViewDialog = new OpeningWebViewDialog();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            args.putString("url", url);
        }
        if (!TextUtils.isEmpty(title)) {
            args.putString("title", title);
        }
        if (!TextUtils.isEmpty(params)) {
            args.putString("params", params);
        }
        webViewDialog.setArguments(args);
        return webViewDialog;
    }

    /**
     * Returns null and shows nothing when the manager is missing, destroyed or has already saved
     * its state, since showing after that would throw.
     */
    public static OpeningWebViewDialog showDialog(FragmentManager manager, String url, String title, String rBtnTxt,View.OnClickListener rListener) {
        if (manager == null || manager.isDestroyed() || manager.isStateSaved()) {
            return null;
        }
        OpeningWebViewDialog dialog = getInstance(url, title, null);
        dialog.setRightBtn(rBtnTxt, rListener);
        dialog.show(manager, null);
        return dialog;
    }

    /**
     * Like the one-button helper, but it also sets a left button.
     */
    public static OpeningWebViewDialog showDialog(FragmentManager manager, String url, String title, String lBtnTxt,
                                                  View.OnClickListener lListener,String rightBtnTxt, View.OnClickListener rListener) {
        if (manager == null || manager.isDestroyed() || manager.isStateSaved()) {
            return null;
        }
        OpeningWebViewDialog dialog = getInstance(url, title, null);
        dialog.setLeftBtn(lBtnTxt, lListener);
        dialog.setRightBtn(rightBtnTxt, rListener);
        dialog.show(manager, null);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the frame and uses the full-screen theme; the size is set later on the window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.opening_new_dialog_webview, container);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            params = getArguments().getString("params");
        }
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Height is 70 percent of the screen, for example 1400 pixels on a 2000 pixel screen, and
        // the dialog is anchored to the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(getContext()) * 0.7F));
        window.setWindowAnimations(R.style.bottom_in_out);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);
    }

    /**
     * initTitle runs before the web fragment is created so a title from params reaches it as
     * webTitle.
     */
    protected void initView(View view) {
        mRootLayout = view.findViewById(R.id.dialog_layout);
        mTitleContainer = view.findViewById(R.id.title_container);
        mTitleCenter = view.findViewById(R.id.title_center);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubTitle = view.findViewById(R.id.tv_sub_title);
        mBtnClose = view.findViewById(R.id.btn_close);
        mBtnClose.setOnClickListener(v -> dismiss());
        leftBtn = view.findViewById(R.id.leftBtn);
        rightBtn = view.findViewById(R.id.rightBtn);
        initTitle();
        initBottomBtn();
        mSimpleWebViewFragment = SimpleWebViewFragment.newInstance(url, webTitle);
        mSimpleWebViewFragment.setSetTitleListener(this);
        mSimpleWebViewFragment.setSetTitleBarListener(this);
        // commitAllowingStateLoss lets the child be added even after the state was saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, mSimpleWebViewFragment).commitAllowingStateLoss();
    }

    private void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        // Malformed params are caught and printed, leaving the plain title in place.
        if (!TextUtils.isEmpty(params)) {
            try {
                String titleBar = new JSONObject(params).optString("titleBar");
                setBrowserTitleBar(titleBar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A button shows only when its text is non-empty; clicking one with no listener dismisses the
     * dialog.
     */
    private void initBottomBtn() {
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftBtn.setText(leftBtnTxt);
            leftBtn.setVisibility(View.VISIBLE);
        } else {
            leftBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightBtn.setText(rightBtnTxt);
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
        leftBtn.setOnClickListener(v -> {
            if (leftListener != null) leftListener.onClick(v);
            else dismiss();
        });
        rightBtn.setOnClickListener(v -> {
            if (rightListener != null) rightListener.onClick(v);
            else dismiss();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the page lifecycle to the web content.
        if (mSimpleWebViewFragment != null) {
            mSimpleWebViewFragment.onPageResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSimpleWebViewFragment != null) {
            mSimpleWebViewFragment.onPagePause();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the reference to the web fragment before the dialog is destroyed.
        if (mSimpleWebViewFragment != null) {
            mSimpleWebViewFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public void setBrowserTitle(String title) {
        // The title view is null until the view exists, so earlier calls are ignored.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void operationCallback(String action) {
        // Actions are passed on only while the web fragment is attached.
        if (mSimpleWebViewFragment != null && mSimpleWebViewFragment.isAdded()) {
            mSimpleWebViewFragment.operationCallback(action);
        }
    }

    @Override
    public void setBrowserTitleBar(String titleJson) {
        // Gson maps the JSON onto TitleBarParam; updateTitle ignores a null result.
        Gson gson = new Gson();
        TitleBarParam titleBarParam = gson.fromJson(titleJson, TitleBarParam.class);
        updateTitle(titleBarParam);
    }

    private void updateTitle(TitleBarParam titleBarParam) {
        if (titleBarParam != null) {
            TitleBarParam.CenterParam center = titleBarParam.getCenter();
            //背景颜色
            String bgColor = titleBarParam.getBgColor();
            if (!TextUtils.isEmpty(bgColor)) {
                mTitleContainer.setBackgroundResource(Utils.getColor(bgColor));
            }

            if (center != null) {
                //主标题
                TitleBarParam.CenterParam.Title titleInfo = center.getTitle();
                if (titleInfo != null) {
                    webTitle = titleInfo.getName();
                    mTvTitle.setText(webTitle);
                    Utils.setTextViewColor(mTvTitle, titleInfo.getColor());
                }
                //副标题
                TitleBarParam.CenterParam.Title subTitleInfo = center.getSubtitle();
                // With a subtitle the title shrinks to 16 and the subtitle shows at 12; without
                // one the title grows to 18 and the subtitle hides.
                if (subTitleInfo != null && !TextUtils.isEmpty(subTitleInfo.getName())) {
                    mTvSubTitle.setText(subTitleInfo.getName());
                    mTvSubTitle.setVisibility(View.VISIBLE);
                    Utils.setTextViewColor(mTvSubTitle, subTitleInfo.getColor());
                    mTvSubTitle.setTextSize(12f);
                    mTvTitle.setTextSize(16f);
                } else {
                    mTvTitle.setTextSize(18f);
                    mTvSubTitle.setVisibility(View.GONE);
                }
                //中间区域点击事件
                if (!TextUtils.isEmpty(center.getAction())) {
                    mTitleCenter.setOnClickListener(view -> {
                        long clickTime = System.currentTimeMillis();
                        // Two clicks under 300 ms apart count as a double tap: clicks at 1000 and
                        // 1200 fire the action, and resetting to 0 makes a third click at 1250
                        // start a new pair.
                        if (clickTime - lastClickTime < 300L) {//双击
                            lastClickTime = 0L;
                            if (mSimpleWebViewFragment != null && !TextUtils.isEmpty(center.getAction())) {
                                mSimpleWebViewFragment.operationCallback(center.getAction());
                            }
                        } else {
                            lastClickTime = clickTime;
                        }
                    });
                }
            }
        }
    }

    /**
     * Only stored here; initBottomBtn applies them when the view is built, so they must be set
     * before the dialog is shown.
     */
    private void setLeftBtn(String text, View.OnClickListener listener) {
        leftBtnTxt = text;
        leftListener = listener;
    }

    private void setRightBtn(String text, View.OnClickListener listener) {
        rightBtnTxt = text;
        rightListener = listener;
    }

}
