/*
 * Builds a dialog that cannot be cancelled and that walks the user through an app update using
 * three panels: the update prompt, the download progress and a cancel confirmation. The
 * constructor builds all three panels up front and stacks them in one vertical layout, then shows
 * one panel at a time by changing visibility. The integer UpdateStatus is the shared state. Both
 * button listeners read it on every click to choose an action, and updateContentView shows the
 * panel that matches it. Text and flags come from the UpdateManager passed in, and clicks call
 * back into it to start the download or defer the update.
 */
package com.jalvirex.android.base.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdatro.imaster.utils.ScreenUtils;
import com.jalvirex.android.base.theme.ThemeManager;

/**
 * Implements the ThemeManager change callback interface, so an instance can be registered with
 * ThemeManager. The constructor reads the current theme only once, while it builds the views.
 */
public class UpdateDialog extends Dialog implements ThemeManager.changeThereLister {
    /**
     * Text colour for panel titles and for every bottom-row button.
     */
    private static final int TEXT_COLOR = 0xff333333;
    public static final String DONE_TEXT_DOWN_IN_BACKGROUND = "后台下载";
    public static final String DONE_TEXT_RETRY = "重新下载";
    public static final String DONE_TEXT_DOWNLOAD_FAIL = "下载失败";
    /**
     * The three status codes. Only the fact that they differ matters. They are stored in
     * UpdateStatus, passed to the view builders and switched on by both click listeners.
     */
    private static final int UPDATE_START_STATUS = 101; //初始状态 提示更新 版本更新
    private static final int UPDATE_DOWNLOAD_STATUS = 102;  //下载状态 正在下载。。。
    private static final int UPDATE_CONTINUE_STATUS = 103;  //继续下载 您确定要取消下载嘛
    /**
     * Default colour for titles and buttons. The constructor replaces it from the theme before any
     * view is built, and each view copies the value when it is created. Changing this field later
     * does not recolour views that already exist.
     */
    private int BACKGROUND = 0xffe3e3e3; // 背景色

    // Dialog views
    private TextView mDownloadTitle; //下载的更新标题
    /**
     * These three fields point at the same panel objects as mDownloadContentView,
     * mStartContentView and mContinueContentView. setDownloadMode toggles the panels through them.
     */
    private View mDownloadLayout; //下载layout
    private TextView mDescription; //版本提示的内容描述
    private TextView mUpdateNow; //提示 - 立即更新
    private TextView mUpdateLater; //提示 - 暂不更新
    private View mVersionHintLayout; //提示 - layout
    private TextView mVersionHintTitle; // 版本提示标题
    private View mContinueDownloadLayout; // 继续下载视图

    /**
     * These three fields are assigned when the download panel's middle section is built. The
     * getters at the end of the class return them. A call to createContinueDownloadView replaces
     * them with that call's new widgets.
     */
    private TextView mProgressText = null; //进度text
    private ProgressBar mProgressBar = null; //进度bar
    private TextView mPercentProgress = null; //进度百分比
    /**
     * Every initRightButton call overwrites this field. After the constructor it holds the right
     * button of the last panel built, which is the confirmation panel.
     */
    private TextView mCancelDownload; //取消下载
    private TextView mDownloadDone; //下载完成

    /**
     * Starts at the prompt status. The listeners read it at click time. Changing it through
     * setUpdateStatus does not change which panel is visible until updateContentView runs.
     */
    private int UpdateStatus = UPDATE_START_STATUS;

    private UpdateManager mUpdateManager;
    private DisplayMetrics mMetrics;
    /**
     * Copied once from the manager during construction. A later change in the manager does not
     * affect which buttons were added or how the clicks behave.
     */
    private boolean mIsForce;
    private String mAppName;
    private String mDescriptionText;

    /**
     * The prompt, download and confirmation panels, all children of one vertical layout. Whenever
     * one of the three known statuses is applied, exactly one of them is VISIBLE and the other two
     * are GONE, so the dialog wraps only the active panel.
     */
    View mStartContentView;
    View mDownloadContentView;
    View mContinueContentView;

    public UpdateDialog(UpdateManager manager) {
        // The dialog uses the manager's context, so manager must be non-null. Otherwise the call
        // to getContext throws a NullPointerException before anything else runs.
        super(manager.getContext());
        // This logs 101. Field initialisers run right after the super call, so UpdateStatus
        // already holds the prompt status here.
        Log.i("lxp","-----in UpdateDialog--getUpdateStatus->"+getUpdateStatus());
        mUpdateManager = manager;
        mAppName = manager.getAppName();
        mIsForce = manager.isForceUpdate();
        mDescriptionText = manager.getUpdateDescription();
        // Screen metrics are read once. widthPixels sets the dialog width, and heightPixels caps
        // the height of the description and confirmation text.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(mMetrics);
        // Android requires requestWindowFeature to be called before setContentView. If it came
        // later, the call would throw instead of removing the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and touches outside the dialog cannot close it. Only the button handlers
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout dialogLayout = new LinearLayout(getContext());
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        //设置背景色
        String theme = ThemeManager.getInstance(mUpdateManager.getContext()).getCurrentTheme();
        // Theme "0" and theme "1" each pick their own background colour, and any other value keeps
        // the default. This must run before createContentView, because every title and button
        // copies BACKGROUND when it is built.
        if (theme.equals("0")) {
            BACKGROUND = 0xff009be7;
        } else if (theme.equals("1")) {
            BACKGROUND = 0xffd70b17;
        }

        //初始化 - 初始状态内容布局
        mStartContentView = createContentView(UPDATE_START_STATUS);
        mDownloadContentView = createContentView(UPDATE_DOWNLOAD_STATUS);
        mContinueContentView = createContentView(UPDATE_CONTINUE_STATUS);
        // These assignments are aliases, not copies. setDownloadMode and updateContentView change
        // the same three view objects.
        mVersionHintLayout = mStartContentView;
        mDownloadLayout = mDownloadContentView;
        mContinueDownloadLayout = mContinueContentView;
        dialogLayout.addView(mStartContentView);
        dialogLayout.addView(mDownloadContentView);
        dialogLayout.addView(mContinueContentView);

        //更新一次视图
        updateContentView(getUpdateStatus());
        // The content is 90% of the screen width, and its height wraps the visible panel. For
        // example, a 1080 px wide screen gives 972 px. The int cast truncates, so 1081 px gives
        // 972.9 and then 972.
        setContentView(dialogLayout, new ViewGroup.LayoutParams((int)(mMetrics.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //生成内容布局
    private LinearLayout createContentView(int status){
        Log.i("lxp","-----in createContentView--status->"+status);
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentLayout.addView(initTopView(status));
        contentLayout.addView(initMiddleView(status));
        contentLayout.addView(intiBottomView(status));
        return contentLayout;
    }

    /**
     * Builds a 60dp title bar whose text depends on the status. For the prompt, a version name of
     * "2.3" gives "版本更新 V2.3". The download and confirmation panels both show the app name
     * followed by "升级". An unknown status leaves the title empty.
     */
    private TextView initTopView(int status){
        Log.i("lxp","-----in initTopView--status->"+status);
        TextView mTopView = new TextView(getContext());
        mTopView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(60)));
        mTopView.setTextSize(20);
        mTopView.setTextColor(TEXT_COLOR);
        mTopView.setGravity(Gravity.CENTER_VERTICAL);
        mTopView.setPadding(dpToPx(20), 0, 0, 0);
        mTopView.setBackgroundColor(BACKGROUND);
        switch (status) {
            case UPDATE_START_STATUS :
                mTopView.setText("版本更新 V"+mUpdateManager.getLatestAndroidVersionName());
                break;
            case UPDATE_DOWNLOAD_STATUS :
                mTopView.setText(mAppName+"升级");
                break;
            case UPDATE_CONTINUE_STATUS :
                mTopView.setText(mAppName+"升级");
                break;
        }
        return mTopView;
    }

    /**
     * Builds the middle section by status. The prompt gets the rendered description, the download
     * panel gets the progress block and the confirmation panel gets the question text. Any other
     * status returns an empty layout.
     */
    private LinearLayout initMiddleView(int status){
        Log.i("lxp","-----in initMiddleView--status->"+status);
        LinearLayout mMiddleLayout = new LinearLayout(getContext());
        mMiddleLayout.setOrientation(LinearLayout.VERTICAL);
        mMiddleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mMiddleLayout.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        switch (status) {
            case UPDATE_START_STATUS :
                TextView mDescriptionView = new TextView(getContext());
                float paddings = ScreenUtils.dpToPx(getContext(), 5);
                mDescriptionView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Html.fromHtml parses the description as HTML, so its markup renders as styled
                // text instead of appearing as literal tags.
                mDescriptionView.setText(Html.fromHtml(mDescriptionText));
                mDescriptionView.setTextSize(16);
                mDescriptionView.setTextColor(0xff000000);
                mDescriptionView.setPadding((int) paddings, (int) paddings, (int) paddings, (int) paddings);
                // The height is kept between 100dp and 60% of the screen height. On a screen 2000
                // px tall the cap is 1200 px.
                mDescriptionView.setMinHeight(dpToPx(100));
                mDescriptionView.setMaxHeight((int) (mMetrics.heightPixels * 0.6));
                mDescriptionView.setBackgroundColor(0xffffffff);
                mMiddleLayout.addView(mDescriptionView);
                break;
            case UPDATE_DOWNLOAD_STATUS :
                mMiddleLayout.addView(initMiddleDownloadView());
                break;
            case UPDATE_CONTINUE_STATUS :
                mMiddleLayout.addView(initMiddleContinueView());
                break;
        }
        return mMiddleLayout;
    }

    /**
     * Builds the confirmation panel's question text. Its sizing matches the prompt description, so
     * switching panels keeps a similar body height.
     */
    private View initMiddleContinueView(){
        TextView mContinueView = new TextView(getContext());
        float paddings = ScreenUtils.dpToPx(getContext(), 5);
        mContinueView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mContinueView.setText("您确定要取消下载嘛！");
        mContinueView.setTextSize(16);
        mContinueView.setTextColor(0xff000000);
        mContinueView.setPadding((int) paddings, (int) paddings, (int) paddings, (int) paddings);
        mContinueView.setMinHeight(dpToPx(100));
        mContinueView.setMaxHeight((int) (mMetrics.heightPixels * 0.6));
        mContinueView.setBackgroundColor(0xffffffff);

        return mContinueView;
    }

    /**
     * Builds the progress block and stores its widgets in the progress fields. The getters return
     * these widgets, and the initial "0M/0M" and "0%" text stays until something updates them
     * through the getters. The constructor calls this only once, for the download panel.
     */
    private LinearLayout initMiddleDownloadView(){
        LinearLayout downloadContent = new LinearLayout(getContext());
        downloadContent.setOrientation(LinearLayout.VERTICAL);
        downloadContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        downloadContent.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        // One LayoutParams object, 30dp high, is shared by the size text and the percentage text
        // below it.
        ViewGroup.LayoutParams progressTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(30));

        TextView progressDescription = new TextView(getContext());
        progressDescription.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressDescription.setMinHeight(dpToPx(30));
        progressDescription.setText("正在下载新版"+mAppName+"...");
        progressDescription.setTextSize(18);
        progressDescription.setGravity(Gravity.CENTER_VERTICAL);
        progressDescription.setTextColor(0xff000000);
        progressDescription.setBackgroundColor(0xffffffff);

        mProgressText = new TextView(getContext());
        mProgressText.setLayoutParams(progressTextParams);
        mProgressText.setText("已完成：0M/0M");
        mProgressText.setTextSize(18);
        mProgressText.setGravity(Gravity.CENTER_VERTICAL);
        mProgressText.setTextColor(0xff000000);
        mProgressText.setBackgroundColor(0xffffffff);

        // The horizontal style draws a determinate bar, whose default maximum is 100, rather than
        // a spinner.
        mProgressBar = new ProgressBar(getContext(),null,android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dpToPx(25)));
        mProgressBar.setPadding(0,dpToPx(0),0,dpToPx(0));

        mPercentProgress = new TextView(getContext());
        mPercentProgress.setLayoutParams(progressTextParams);
        mPercentProgress.setText("0%");
        mPercentProgress.setTextSize(18);
        mPercentProgress.setGravity(Gravity.CENTER_VERTICAL);
        mPercentProgress.setTextColor(0xff000000);
        mPercentProgress.setBackgroundColor(0xffffffff);

        TextView mUpdateDescription = new TextView(getContext());
        mUpdateDescription.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mUpdateDescription.setText("更新完成后程序将重新启动以完成更新");
        mUpdateDescription.setTextSize(16);
        mUpdateDescription.setTextColor(TEXT_COLOR);
        mUpdateDescription.setBackgroundColor(0xffffffff);

        downloadContent.addView(progressDescription);
        downloadContent.addView(mProgressText);
        downloadContent.addView(mProgressBar);
        downloadContent.addView(mPercentProgress);
        // The note saying the app restarts after updating is added only when the manager reports
        // update type 1.
        if (1 == mUpdateManager.getUpdateType()) {
            downloadContent.addView(mUpdateDescription);
        }

        return downloadContent;
    }

    /**
     * Builds a 50dp button row. Both buttons are always created, but the status and mIsForce
     * decide which ones are added. In the prompt panel, force mode shows only "立即更新". In the
     * download panel, force mode shows only "取消". The confirmation panel always shows both buttons
     * with a divider between them.
     */
    private LinearLayout intiBottomView(int status){
        Log.i("lxp","-----in intiBottomView--status->"+status);
        LinearLayout mBottomLayout = new LinearLayout(getContext());
        mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        mBottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(50)));

        TextView mRightButton = initRightButton();
        TextView mLeftButton = initLeftButton();

        switch (status) {
            case UPDATE_START_STATUS :
                mLeftButton.setText("暂不更新");
                mRightButton.setText("立即更新");
                // With force mode on, the "暂不更新" button is never added, so the user cannot defer
                // the update from the prompt.
                if(mIsForce){
                    mBottomLayout.addView(mRightButton);
                }else{
                    mBottomLayout.addView(mLeftButton);
                    mBottomLayout.addView(initSplitLineView());
                    mBottomLayout.addView(mRightButton);
                }
                break;
            case UPDATE_DOWNLOAD_STATUS :
                mLeftButton.setText("取消");
                mRightButton.setText("后台下载");
                // With force mode on, the download panel's only button is "取消". The left listener
                // then moves to the confirmation panel instead of closing the dialog.
                if(mIsForce){
                    mBottomLayout.addView(mLeftButton);
                }else{
                    mBottomLayout.addView(mLeftButton);
                    mBottomLayout.addView(initSplitLineView());
                    mBottomLayout.addView(mRightButton);
                }
                break;
            // The confirmation panel is reached only through the forced download path, and it
            // always offers both "立即结束" and "继续下载".
            case UPDATE_CONTINUE_STATUS :
                mLeftButton.setText("立即结束");
                mRightButton.setText("继续下载");
                mBottomLayout.addView(mLeftButton);
                mBottomLayout.addView(initSplitLineView());
                mBottomLayout.addView(mRightButton);
                break;
        }

        return mBottomLayout;
    }

    /**
     * Weight 1 with a width of WRAP_CONTENT splits the row evenly between the two buttons, minus
     * the divider. When a button is alone in the row, it fills the whole width.
     */
    private TextView initLeftButton(){
        Log.i("lxp","-----in initLeftButton--status->");
        LinearLayout.LayoutParams weightTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        weightTextParams.weight = 1;

        TextView leftButton = new TextView(getContext());
        leftButton.setLayoutParams(weightTextParams);
        leftButton.setGravity(Gravity.CENTER);
        leftButton.setTextSize(18);
        leftButton.setTextColor(TEXT_COLOR);
        leftButton.setBackgroundColor(BACKGROUND);
        // The listener checks UpdateStatus at click time, not the status this button was built
        // for. The left buttons of all three panels share one set of actions, keyed on the current
        // status.
        setLeftButtonOnClickListeners(leftButton);
        return leftButton;
    }

    /**
     * A 1sp wide divider that fills the row's height, placed between two buttons.
     */
    private View initSplitLineView(){
        View splitLine = new View(getContext());
        splitLine.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtils.spToPx(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT));
        splitLine.setBackgroundColor(0xffcccccc);
        return splitLine;
    }

    private TextView initRightButton(){
        Log.i("lxp","-----in initRightButton--status->");
        LinearLayout.LayoutParams weightTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        weightTextParams.weight = 1;

        TextView rightButton = new TextView(getContext());
        rightButton.setLayoutParams(weightTextParams);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setTextSize(18);
        rightButton.setTextColor(TEXT_COLOR);
        rightButton.setBackgroundColor(BACKGROUND);
        // This field is reassigned on every call, so only the most recently built right button
        // stays referenced here.
        mCancelDownload = rightButton;
        setRightButtonOnClickListeners(rightButton);
        return rightButton;
    }

    private View createVersionHintView() {
        LinearLayout versionHintContent = new LinearLayout(getContext());
        versionHintContent.setOrientation(LinearLayout.VERTICAL);
        versionHintContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout mBottomLayout = new LinearLayout(getContext());
        mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        mBottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(50)));

        //add title
        mVersionHintTitle = new TextView(getContext());
        mVersionHintTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(60)));
        mVersionHintTitle.setText("版本更新" + mUpdateManager.getLatestAndroidVersionName());
        mVersionHintTitle.setTextSize(20);
        mVersionHintTitle.setTextColor(TEXT_COLOR);
        mVersionHintTitle.setGravity(Gravity.CENTER_VERTICAL);
        mVersionHintTitle.setPadding(dpToPx(20), 0, 0, 0);
        mVersionHintTitle.setBackgroundColor(BACKGROUND);

        float paddings = ScreenUtils.dpToPx(getContext(), 5);
        mDescription = new TextView(getContext());
        mDescription.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mDescription.setText(Html.fromHtml(mDescriptionText));
        mDescription.setTextSize(16);
        mDescription.setTextColor(0xff000000);
        mDescription.setPadding((int) paddings, (int) paddings, (int) paddings, (int) paddings);
        mDescription.setMinHeight(dpToPx(100));
        mDescription.setMaxHeight((int) (mMetrics.heightPixels * 0.6));
        mDescription.setBackgroundColor(0xffffffff);

        LinearLayout.LayoutParams weightTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        weightTextParams.weight = 1;
        mUpdateLater = new TextView(getContext());
        mUpdateLater.setLayoutParams(weightTextParams);
        mUpdateLater.setText("暂不更新");
        mUpdateLater.setGravity(Gravity.CENTER);
        mUpdateLater.setTextSize(18);
        mUpdateLater.setTextColor(TEXT_COLOR);
        mUpdateLater.setBackgroundColor(BACKGROUND);

        View splitLine = new View(getContext());
        splitLine.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtils.spToPx(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT));
        splitLine.setBackgroundColor(0xffcccccc);

        mUpdateNow = new TextView(getContext());
        mUpdateNow.setLayoutParams(weightTextParams);
        mUpdateNow.setText("立即更新");
        mUpdateNow.setGravity(Gravity.CENTER);
        mUpdateNow.setTextSize(18);
        mUpdateNow.setTextColor(TEXT_COLOR);
        mUpdateNow.setBackgroundColor(BACKGROUND);

        if (mIsForce) {
            mBottomLayout.addView(mUpdateLater);
            mBottomLayout.addView(splitLine);
        }
        mBottomLayout.addView(mUpdateNow);
        versionHintContent.addView(mVersionHintTitle);
        versionHintContent.addView(mDescription);
        versionHintContent.addView(mBottomLayout);
        return versionHintContent;
    }

    private View createDownloadView() {
        LinearLayout downloadContentView = new LinearLayout(getContext());
        downloadContentView.setOrientation(LinearLayout.VERTICAL);
        downloadContentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        downloadContentView.setBackgroundColor(0xffffffff);

        LinearLayout mBottomLayout = new LinearLayout(getContext());
        mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        mBottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(50)));
        mBottomLayout.setBackgroundColor(BACKGROUND);

        mDownloadTitle = new TextView(getContext());
        mDownloadTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(60)));
        mDownloadTitle.setText(mAppName+"升级");
        mDownloadTitle.setTextSize(20);
        mDownloadTitle.setTextColor(TEXT_COLOR);
        mDownloadTitle.setGravity(Gravity.CENTER_VERTICAL);
        mDownloadTitle.setPadding(dpToPx(20), 0, 0, 0);
        mDownloadTitle.setBackgroundColor(BACKGROUND);

        LinearLayout downloadContent = new LinearLayout(getContext());
        downloadContent.setOrientation(LinearLayout.VERTICAL);
        downloadContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        downloadContent.setPadding(dpToPx(20), dpToPx(10), dpToPx(20), dpToPx(10));
        ViewGroup.LayoutParams progressTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(30));

        TextView progressDescription = new TextView(getContext());
        progressDescription.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressDescription.setMinHeight(dpToPx(30));
        progressDescription.setText("正在下载新版"+mAppName+"...");
        progressDescription.setTextSize(18);
        progressDescription.setGravity(Gravity.CENTER_VERTICAL);
        progressDescription.setTextColor(0xff000000);
        progressDescription.setBackgroundColor(0xffffffff);

        mProgressText = new TextView(getContext());
        mProgressText.setLayoutParams(progressTextParams);
        mProgressText.setText("已完成：0M/0M");
        mProgressText.setTextSize(18);
        mProgressText.setGravity(Gravity.CENTER_VERTICAL);
        mProgressText.setTextColor(0xff000000);
        mProgressText.setBackgroundColor(0xffffffff);

        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(25)));
        mProgressBar.setPadding(0, dpToPx(5), 0, dpToPx(5));

        mPercentProgress = new TextView(getContext());
        mPercentProgress.setLayoutParams(progressTextParams);
        mPercentProgress.setText("0%");
        mPercentProgress.setTextSize(18);
        mPercentProgress.setGravity(Gravity.CENTER_VERTICAL);
        mPercentProgress.setTextColor(0xff000000);
        mPercentProgress.setBackgroundColor(0xffffffff);

        TextView mUpdateDescription = new TextView(getContext());
        mUpdateDescription.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mUpdateDescription.setText("更新完成后程序将重新启动以完成更新");
        mUpdateDescription.setTextSize(16);
        mUpdateDescription.setTextColor(TEXT_COLOR);
        mUpdateDescription.setBackgroundColor(0xffffffff);

        LinearLayout.LayoutParams weightTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        weightTextParams.weight = 1;
        mCancelDownload = new TextView(getContext());
        mCancelDownload.setLayoutParams(weightTextParams);
        mCancelDownload.setText("取消");
        mCancelDownload.setGravity(Gravity.CENTER);
        mCancelDownload.setTextSize(18);
        mCancelDownload.setTextColor(TEXT_COLOR);
        mCancelDownload.setBackgroundColor(BACKGROUND);

        View splitLine = new View(getContext());
        splitLine.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtils.dpToPx(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT));
        splitLine.setBackgroundColor(0xffcccccc);

        weightTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        weightTextParams.weight = 1;
        mDownloadDone = new TextView(getContext());
        mDownloadDone.setLayoutParams(weightTextParams);
        mDownloadDone.setText("后台下载");
        mDownloadDone.setGravity(Gravity.CENTER);
        mDownloadDone.setTextSize(18);
        mDownloadDone.setTextColor(TEXT_COLOR);
        mDownloadDone.setBackgroundColor(BACKGROUND);

        downloadContent.addView(progressDescription);
        downloadContent.addView(mProgressText);
        downloadContent.addView(mProgressBar);
        downloadContent.addView(mPercentProgress);
        if (1 == mUpdateManager.getUpdateType()) {
            downloadContent.addView(mUpdateDescription);
        }

        downloadContentView.addView(mDownloadTitle);
        downloadContentView.addView(downloadContent);

        mBottomLayout.addView(mCancelDownload);
        if (mIsForce) {
            mBottomLayout.addView(splitLine);
            mBottomLayout.addView(mDownloadDone);
        }
        downloadContentView.addView(mBottomLayout);

        return downloadContentView;
    }

    private View createUpdateH5FilesView() {
        LinearLayout downloadContentView = new LinearLayout(getContext());
        downloadContentView.setOrientation(LinearLayout.VERTICAL);
        downloadContentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        downloadContentView.setBackgroundColor(0xffffffff);

        TextView mTitle = new TextView(getContext());
        mTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(60)));
        mTitle.setText("正在执行更新，请稍候...");
        mTitle.setTextSize(20);
        mTitle.setTextColor(TEXT_COLOR);
        mTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTitle.setPadding(dpToPx(20), 0, 0, 0);
        mTitle.setBackgroundColor(BACKGROUND);

        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(100)));
        progressBar.setPadding(0, dpToPx(20), 0, dpToPx(20));
        progressBar.setBackgroundColor(0xffffffff);

        TextView mDescription = new TextView(getContext());
        mDescription.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mDescription.setText("更新完成后程序将自动关闭\n您需要重新启动以完成更新");
        mDescription.setTextSize(16);
        mDescription.setTextColor(TEXT_COLOR);
        mDescription.setGravity(Gravity.CENTER);
        mDescription.setPadding(dpToPx(40), 0, dpToPx(40), 0);
        mDescription.setBackgroundColor(BACKGROUND);

        downloadContentView.addView(mTitle);
        downloadContentView.addView(progressBar);
        downloadContentView.addView(mDescription);

        return downloadContentView;
    }

    /**
     * Passing true has the same visible result as setting status 102 and calling
     * updateContentView. Passing false does nothing, and the current panel and status stay as they
     * are.
     */
    public void setDownloadMode(boolean downloadMode) {
        if (downloadMode) {
            setUpdateStatus(UPDATE_DOWNLOAD_STATUS);
            mDownloadLayout.setVisibility(View.VISIBLE);
            mVersionHintLayout.setVisibility(View.GONE);
            mContinueDownloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 创建继续下载弹窗视图
     *
     * @return 继续下载视图
     */
    public View createContinueDownloadView() {
        // Builds a standalone confirmation-style panel that is neither added to the dialog nor
        // given listeners. It reassigns mDownloadTitle, the progress fields, mCancelDownload and
        // mDownloadDone, so after this call the getters return the widgets inside this new panel.
        LinearLayout downloadContentView = new LinearLayout(getContext());
        downloadContentView.setOrientation(LinearLayout.VERTICAL);
        downloadContentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        downloadContentView.setBackgroundColor(0xffffffff);

        LinearLayout mBottomLayout = new LinearLayout(getContext());
        mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        mBottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(50)));
        mBottomLayout.setBackgroundColor(BACKGROUND);

        mDownloadTitle = new TextView(getContext());
        mDownloadTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(60)));
        mDownloadTitle.setText(mAppName+"升级");
        mDownloadTitle.setTextSize(20);
        mDownloadTitle.setTextColor(TEXT_COLOR);
        mDownloadTitle.setGravity(Gravity.CENTER_VERTICAL);
        mDownloadTitle.setPadding(dpToPx(20), 0, 0, 0);
        mDownloadTitle.setBackgroundColor(BACKGROUND);

        LinearLayout downloadContent = new LinearLayout(getContext());
        downloadContent.setOrientation(LinearLayout.VERTICAL);
        downloadContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        downloadContent.setPadding(dpToPx(20), dpToPx(10), dpToPx(20), dpToPx(10));
        ViewGroup.LayoutParams progressTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(30));

        TextView progressDescription = new TextView(getContext());
        progressDescription.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressDescription.setMinHeight(dpToPx(30));
        progressDescription.setText("正在下载新版"+mAppName+"...");
        progressDescription.setTextSize(18);
        progressDescription.setGravity(Gravity.CENTER_VERTICAL);
        progressDescription.setTextColor(0xff000000);
        progressDescription.setBackgroundColor(0xffffffff);

        mProgressText = new TextView(getContext());
        mProgressText.setLayoutParams(progressTextParams);
        mProgressText.setText("已完成：0M/0M");
        mProgressText.setTextSize(18);
        mProgressText.setGravity(Gravity.CENTER_VERTICAL);
        mProgressText.setTextColor(0xff000000);
        mProgressText.setBackgroundColor(0xffffffff);

        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(25)));
        mProgressBar.setPadding(0, dpToPx(5), 0, dpToPx(5));

        mPercentProgress = new TextView(getContext());
        mPercentProgress.setLayoutParams(progressTextParams);
        mPercentProgress.setText("0%");
        mPercentProgress.setTextSize(18);
        mPercentProgress.setGravity(Gravity.CENTER_VERTICAL);
        mPercentProgress.setTextColor(0xff000000);
        mPercentProgress.setBackgroundColor(0xffffffff);

        TextView mUpdateDescription = new TextView(getContext());
        mUpdateDescription.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mUpdateDescription.setText("更新完成后程序将重新启动以完成更新");
        mUpdateDescription.setTextSize(16);
        mUpdateDescription.setTextColor(TEXT_COLOR);
        mUpdateDescription.setBackgroundColor(0xffffffff);

        LinearLayout.LayoutParams weightTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        weightTextParams.weight = 1;
        mCancelDownload = new TextView(getContext());
        mCancelDownload.setLayoutParams(weightTextParams);
        mCancelDownload.setText("立即结束");
        mCancelDownload.setGravity(Gravity.CENTER);
        mCancelDownload.setTextSize(18);
        mCancelDownload.setTextColor(TEXT_COLOR);
        mCancelDownload.setBackgroundColor(BACKGROUND);

        View splitLine = new View(getContext());
        splitLine.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtils.dpToPx(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT));
        splitLine.setBackgroundColor(0xffcccccc);

        weightTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        weightTextParams.weight = 1;
        mDownloadDone = new TextView(getContext());
        mDownloadDone.setLayoutParams(weightTextParams);
        mDownloadDone.setText("继续更新");
        mDownloadDone.setGravity(Gravity.CENTER);
        mDownloadDone.setTextSize(18);
        mDownloadDone.setTextColor(TEXT_COLOR);
        mDownloadDone.setBackgroundColor(BACKGROUND);

        downloadContent.addView(progressDescription);
        downloadContent.addView(mProgressText);
        downloadContent.addView(mProgressBar);
        downloadContent.addView(mPercentProgress);
        // As in the dialog's own download panel, the restart note appears only for update type 1.
        if (1 == mUpdateManager.getUpdateType()) {
            downloadContent.addView(mUpdateDescription);
        }

        downloadContentView.addView(mDownloadTitle);
        downloadContentView.addView(downloadContent);

        // This panel always has both buttons with a divider between them, whatever the force flag.
        mBottomLayout.addView(mCancelDownload);
        mBottomLayout.addView(splitLine);
        mBottomLayout.addView(mDownloadDone);
        downloadContentView.addView(mBottomLayout);

        return downloadContentView;
    }

    public void changeContinueDownloadStatus(){
    }

    /**
     * Left-button actions depend on the current status. In the prompt, a non-forced update closes
     * the dialog and defers the update. In the download panel, force mode moves to the
     * confirmation panel, while a non-forced update closes and defers. In the confirmation panel,
     * force mode closes, defers and ends the process.
     */
    public void setLeftButtonOnClickListeners(View view){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("lxp","-----in LeftButtonOnClickListener--getUpdateStatus->"+getUpdateStatus());
                switch (getUpdateStatus()){
                    case UPDATE_START_STATUS :
                        // Under force mode the prompt has no left button, so this branch does
                        // nothing.
                        if(!mIsForce){
                            dismiss();
                            mUpdateManager.updateLater();
                        }
                        break;
                    case UPDATE_DOWNLOAD_STATUS :
                        // Only the panel changes here. The download task is neither paused nor
                        // cancelled by this click.
                        if(mIsForce){
                            setUpdateStatus(UPDATE_CONTINUE_STATUS);
                            updateContentView(UPDATE_CONTINUE_STATUS);
                        }else{
                            dismiss();
                            mUpdateManager.updateLater();
                        }
                        break;
                    case UPDATE_CONTINUE_STATUS :
                        // The dialog is dismissed and the manager is notified before killProcess.
                        // Killing the app's own process ends it, so no code after that call runs.
                        if(mIsForce){
                            // 结束下载并退出整个应用程序
                            dismiss();
                            mUpdateManager.updateLater();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Visibility follows the stored UpdateStatus rather than the argument, so callers must call
     * setUpdateStatus first, as both listeners do. An unknown status leaves every panel's
     * visibility unchanged.
     */
    public void updateContentView(int status){
        switch (getUpdateStatus()){
            case UPDATE_START_STATUS :
                mContinueContentView.setVisibility(View.GONE);
                mStartContentView.setVisibility(View.VISIBLE);
                mDownloadContentView.setVisibility(View.GONE);
                break;
            case UPDATE_DOWNLOAD_STATUS :
                mContinueContentView.setVisibility(View.GONE);
                mStartContentView.setVisibility(View.GONE);
                mDownloadContentView.setVisibility(View.VISIBLE);

                break;
            case UPDATE_CONTINUE_STATUS :
                mContinueContentView.setVisibility(View.VISIBLE);
                mStartContentView.setVisibility(View.GONE);
                mDownloadContentView.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * Right-button actions depend on the current status. In the prompt, the download starts and
     * the download panel is shown. In the download panel, a non-forced update only closes the
     * dialog. In the confirmation panel, force mode returns to the download panel.
     */
    public void setRightButtonOnClickListeners(View view){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("lxp","-----in RightButtonOnClickListener--getUpdateStatus->"+getUpdateStatus());
                switch (getUpdateStatus()){
                    case UPDATE_START_STATUS :
                        // Both branches are identical. The download task is started before the
                        // status changes, and the panel switch follows the new status.
                        if(mIsForce){
                            mUpdateManager.startDownloadTask();
                            setUpdateStatus(UPDATE_DOWNLOAD_STATUS);
                            updateContentView(UPDATE_DOWNLOAD_STATUS);
                        }else{
                            mUpdateManager.startDownloadTask();
                            setUpdateStatus(UPDATE_DOWNLOAD_STATUS);
                            updateContentView(UPDATE_DOWNLOAD_STATUS);
                        }
                        break;
                    case UPDATE_DOWNLOAD_STATUS :
                        // The dialog closes without any call to the manager, so a download that is
                        // already running is not stopped by this click.
                        if(!mIsForce){
                            dismiss();
                        }
                        break;
                    case UPDATE_CONTINUE_STATUS :
                        // Returning from the confirmation panel only switches views.
                        // startDownloadTask is not called again, so the running task carries on.
                        if(mIsForce){
                            setUpdateStatus(UPDATE_DOWNLOAD_STATUS);
                            updateContentView(UPDATE_DOWNLOAD_STATUS);
                        }
                        break;
                }


            }
        });
    }

    private void setListeners() {
        View.OnClickListener continueLaterListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsForce) {
                    // 强制升级展示继续下载布局
                    mDownloadLayout.setVisibility(View.GONE);
                    mVersionHintLayout.setVisibility(View.GONE);
                    mContinueDownloadLayout.setVisibility(View.VISIBLE);
                } else {
                    dismiss();
                    mUpdateManager.updateLater();
                }
            }
        };

        mUpdateLater.setOnClickListener(continueLaterListener);

        mUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownloadLayout.setVisibility(View.VISIBLE);
                mVersionHintLayout.setVisibility(View.GONE);
                mContinueDownloadLayout.setVisibility(View.GONE);

                mUpdateManager.startDownloadTask();

            }
        });

        mCancelDownload.setOnClickListener(continueLaterListener);
        mDownloadDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String doneText = mDownloadDone.getText().toString();
                if(DONE_TEXT_RETRY.equals(doneText)){
                    mUpdateManager.startDownloadTask();
                }else if(DONE_TEXT_DOWN_IN_BACKGROUND.equals(doneText)){
                    dismiss();
                }
            }
        });

        ThemeManager.getInstance(mUpdateManager.getContext()).SetOnChangeThereLister(this);
    }

    /**
     * The float result is truncated, not rounded. At a density of 1.5, 25dp gives 37.5 px, which
     * becomes 37.
     */
    private int dpToPx(int dp) {
        return (int) ScreenUtils.dpToPx(getContext(), dp);
    }

    @Override
    public void onChange() {
        String theme = ThemeManager.getInstance(mUpdateManager.getContext()).getCurrentTheme();
        if (theme.equals("0")) {
            mVersionHintTitle.setBackgroundColor(Color.parseColor("#009be7"));
        } else if (theme.equals("1")) {
            mVersionHintTitle.setBackgroundColor(Color.parseColor("#d70b17"));
        }
    }

    public TextView getDescription() {
        return mDescription;
    }

    public TextView getDownloadDone() {
        return mDownloadDone;
    }

    /**
     * Returns the percentage text of the download panel, or of the last panel built by
     * createContinueDownloadView.
     */
    public TextView getPercentProgress() {
        return mPercentProgress;
    }

    /**
     * Returns the horizontal progress bar, whose maximum defaults to 100, from the same panel as
     * the percentage text.
     */
    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    /**
     * Returns the size text, which starts as "已完成：0M/0M", from the same panel as the progress bar.
     */
    public TextView getProgressText() {
        return mProgressText;
    }

    public TextView getUpdateNow() {
        return mUpdateNow;
    }

    /**
     * Returns one of the three status codes. The click listeners read this value on every click.
     */
    public int getUpdateStatus() {
        return UpdateStatus;
    }

    /**
     * Only stores the status. Call updateContentView afterwards for the visible panel to follow
     * it.
     */
    public void setUpdateStatus(int updateStatus) {
        UpdateStatus = updateStatus;
    }
}
