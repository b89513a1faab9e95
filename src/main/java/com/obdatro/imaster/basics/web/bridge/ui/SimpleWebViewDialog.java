/*
 * Shows a web page in a dialog anchored to the bottom of the screen. The dialog hosts a
 * SimpleWebViewFragment as a child and draws its own title bar above it. open and openWeb pack the
 * url, title and a JSON params string into the arguments, and onCreateView reads them back.
 * initView then builds the title bar and attaches the child, and onActivityCreated sizes the
 * window from params. The child sends page titles and title-bar JSON back through the two listener
 * interfaces, and the dialog passes resume and pause on to it; a double tap on the title centre
 * sends the configured action to the page.
 */
package com.obdatro.imaster.basics.web.bridge.ui;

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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.obdatro.basics.web.bridge.R;
import com.obdatro.basics.web.bridge.interf.SetTitleBarListener;
import com.obdatro.basics.web.bridge.interf.SetTitleListener;
import com.obdatro.imaster.basics.web.bridge.bean.TitleBarParam;
import com.obdatro.imaster.utils.ScreenUtils;

import org.json.JSONObject;

/**
 * 网页弹窗可重用 dialogFragment
 */

public class SimpleWebViewDialog extends DialogFragment implements SetTitleListener, SetTitleBarListener {

    private View mRootLayout;
    private RelativeLayout mTitleContainer;
    private LinearLayout mTitleCenter;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private ImageView mBtnClose;

    private SimpleWebViewFragment mSimpleWebViewFragment;
    private String url;
    private String title;
    /**
     * Stays null unless a title-bar JSON with a centre title has been applied. Because initTitle
     * runs before the child is created, a name from params reaches the child and replaces the
     * first title the page reports.
     */
    private String  webTitle= null;
    private String params = null;
    /**
     * Time in ms of the last unpaired tap on the title centre. It is reset to 0 after a double
     * tap, so a third quick tap starts a new pair instead of firing again.
     */
    private long lastClickTime = 0;

    public static void open(FragmentManager fragmentManager, String url, String title) {
        // show() commits a fragment transaction, which throws once the manager has saved its
        // state, so in that case, or with no usable manager, nothing is shown.
        if (fragmentManager == null || fragmentManager.isDestroyed() || fragmentManager.isStateSaved()) {
            return;
        }
        DialogFragment dialog = getInstance(url, title, null);
        dialog.show(fragmentManager, null);
    }

    /**
     * @param fragmentManager
     * @param url
     * @param params          dialogHeight,单位 px
     */
    public static void openWeb(FragmentManager fragmentManager, String url, String params) {
        // Same guard as open; here the third argument is the params JSON, and the title is left
        // unset.
        if (fragmentManager == null || fragmentManager.isDestroyed() || fragmentManager.isStateSaved()) {
            return;
        }
        DialogFragment dialog = getInstance(url, null, params);
        dialog.show(fragmentManager, null);
    }

    /**
     * Empty values are left out of the bundle, so getString later returns null for them and each
     * consumer handles null.
     */
    private static DialogFragment getInstance(String url, String title, String params) {
        SimpleWebViewDialog gestureDialog = new SimpleWebViewDialog();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("url", url);
        }
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        if (!TextUtils.isEmpty(params)) {
            bundle.putString("params", params);
        }
        gestureDialog.setArguments(bundle);
        return gestureDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a frameless style; the actual size and position are set later, in
        // onActivityCreated.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.full_screen_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.browser_dialog_simple, container);
        // The arguments must be read before initView, because initTitle and the child fragment
        // both depend on url, title and params.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            params = getArguments().getString("params");
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is sized here rather than in onCreate because the dialog and its window exist
        // by this point.
        Window window = getDialog().getWindow();
        int dialogHeight = 0;
        // Any parse failure, including params missing, leaves dialogHeight at 0. For example,
        // {"dialogHeight":900} gives a 900 px tall window, while no value on a 2000 px screen
        // gives 0.7 × 2000 = 1400 px.
        try {
            dialogHeight = new JSONObject(params).optInt("dialogHeight", 0);
        } catch (Exception e) {
        }
        if (dialogHeight > 0) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.7f * ScreenUtils.getScreenHeight(getContext())));
        }

        //向下滑动消失动画
        window.setWindowAnimations(R.style.bottom_in_out);
        // The gravity change is made on the window, then the attributes are written back.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);//设置在底部
        window.setAttributes(windowParams);
    }

    /**
     * The order matters: views are looked up, then the title is built (which may set webTitle),
     * and only then is the child created with that webTitle.
     */
    protected void initView(View rootView) {
        mRootLayout = rootView.findViewById(R.id.dialog_layout);
        mTitleContainer = (RelativeLayout) rootView.findViewById(R.id.title_container);
        mTitleCenter = (LinearLayout) rootView.findViewById(R.id.title_center);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mTvSubTitle = (TextView) rootView.findViewById(R.id.tv_sub_title);
        mBtnClose = (ImageView) rootView.findViewById(R.id.btn_close);
        mBtnClose.setOnClickListener(v -> {
            dismiss();
        });

        initTitle();

        //底部添加web view
        mSimpleWebViewFragment = SimpleWebViewFragment.newInstance(url, webTitle);
        mSimpleWebViewFragment.setSetTitleListener(this);
        mSimpleWebViewFragment.setSetTitleBarListener(this);
        // commitAllowingStateLoss lets the child be attached even if state has already been saved,
        // at the cost of the transaction not being restored.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, mSimpleWebViewFragment).commitAllowingStateLoss();
    }

    /**
     * An explicit title is set first; a titleBar object in params may then replace its text, size
     * and colour.
     */
    private void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(params)) {
            try {
                // optString gives "" when titleBar is absent. Gson returns null for empty input,
                // so updateTitle then changes nothing.
                String titleBar = new JSONObject(params).optString("titleBar");
                setBrowserTitleBar(titleBar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * Only drops the reference; the resume and pause forwarding already null-check it.
     */
    @Override
    public void onDestroy() {
        if (mSimpleWebViewFragment != null) {
            mSimpleWebViewFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public void setBrowserTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void setBrowserTitleBar(String jsonParams) {
        // Reached both from initTitle with params from the opener and from the child when the page
        // sends a title-bar request.
        TitleBarParam titleBarParam = new Gson().fromJson(jsonParams, TitleBarParam.class);
        updateTitle(titleBarParam);
    }

    /**
     * Applies only the parts present in the JSON; anything absent keeps its current look.
     */
    private void updateTitle(TitleBarParam titleBarParam) {
        if (titleBarParam != null) {
            TitleBarParam.CenterParam centerParam = titleBarParam.getCenter();

            //背景色
            String bgColor = titleBarParam.getBgColor();
            if (!TextUtils.isEmpty(bgColor)) {
                mTitleContainer.setBackgroundResource(com.obdatro.imaster.basics.web.bridge.utils.Utils.getColor(bgColor));
            }

            if (centerParam != null) {
                final TitleBarParam.CenterParam.Title title = centerParam.getTitle();
                if (title != null) {
                    // Stored so that, when this runs during initTitle, the name is handed to the
                    // child as its initial title.
                    webTitle = title.getName();
                    mTvTitle.setText(webTitle);
                    com.obdatro.imaster.basics.web.bridge.utils.Utils.setTextViewColor(mTvTitle, title.getColor());
                }
                TitleBarParam.CenterParam.Title subTitle = centerParam.getSubtitle();
                // With a subtitle the title shrinks to 16 and the subtitle is shown at 12; without
                // one the title is 18 and the subtitle is hidden.
                if (subTitle != null && !TextUtils.isEmpty(subTitle.getName())) {
                    mTvSubTitle.setText(subTitle.getName());
                    mTvSubTitle.setVisibility(View.VISIBLE);
                    com.obdatro.imaster.basics.web.bridge.utils.Utils.setTextViewColor(mTvSubTitle, subTitle.getColor());
                    mTvSubTitle.setTextSize(12);
                    mTvTitle.setTextSize(16);
                } else {
                    mTvTitle.setTextSize(18);
                    mTvSubTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(centerParam.getAction())) {
                    // The action is captured now. A later title bar with an action replaces this
                    // listener, but one without an action leaves the old listener in place.
                    final TitleBarParam.CenterParam tempCenter = centerParam;
                    mTitleCenter.setOnClickListener((v -> {
                        long clickTime = System.currentTimeMillis();
                        //双击点击
                        if (clickTime - lastClickTime < 300) {
                            lastClickTime = 0;
                            if (null != mSimpleWebViewFragment) {
                                if (null != tempCenter && !TextUtils.isEmpty(tempCenter.getAction())) {
                                    mSimpleWebViewFragment.operationCallback(tempCenter.getAction());
                                }
                            }
                        } else {
                            lastClickTime = clickTime;
                        }
                    }));
                }
            }
        }
    }
}
