/*
 * Shows one announcement window at a time through the system WindowManager. showPopupWindow
 * inflates the layout, fills in the title and HTML content, adds the view and sets isShown;
 * hidePopupWindow removes it and clears the activity, view and window manager. Because this state
 * lives in the singleton, a second show is refused with a log entry until the first is hidden, and
 * the close button, the back key and CloseSystemAnnouncementOrderReceiver each close it through
 * hidePopupWindow.
 */
package com.jalvirex.android.jiuzhou_invest.others;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.ScreenUtils;

/**
 * 某处调用创建windowLauncher的实例，并调用showPopupWindow()，即可弹出一个窗口
 */
public class WindowLauncher {

    private static final String TAG = "WindowLauncher";

    /**采用单例模式*/
    private static WindowLauncher instance;
    /**
     * Lazily creates the single instance; synchronized so concurrent first calls create only one.
     */
    public static synchronized WindowLauncher getInstance(){
        if (instance == null){
            instance = new WindowLauncher();
        }
        return instance;
    }

    private static final int WINDOW_WIDTH_OF_SCREEN = 560;
    private static final int WINDOW_HEIGHT_OF_SCREEN = 750;

    /**内部变量*/
    private View mView = null;
    private WindowManager mWindowManager = null;
    private Activity mActivity = null;
    public Boolean isShown = false;


    /**
     * 完成单例类的私有构造函数
     */
    private WindowLauncher(){

    }

    /**
     * 根据所想要调用本类的Activity自行转化成Activity格式，然后可在其他地方直接调用此方法弹出window
     */
    public void showPopupWindow(Activity activity, String title, String content){

        // While a window is shown, the new request is dropped, not queued; the caller sees nothing
        // beyond the log line.
        if(isShown){
            Log.e(TAG,"WindowLauncher类弹出window出错！已经有一个本类window出现了，请等它关闭后在弹出下一个window！");
        }else{

            this.mActivity = activity;

            /**设置mWindowManager*/
            this.mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            /**设置mView*/
            setUpView(activity, title, content);

            /**设置mLayoutParams*/
            WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

            // Size follows the screen: on a 1920 by 1080 screen the window is 1152 pixels high
            // (60%) and 810 wide (75%), the casts dropping any fraction.
            mLayoutParams.height = (int) (ScreenUtils.getScreenHeight(mActivity) * 0.60);
            mLayoutParams.width = (int) (ScreenUtils.getScreenWidth(mActivity) * 0.75);

            mLayoutParams.gravity = Gravity.CENTER;

            /**弹出窗口*/
            mWindowManager.addView(mView, mLayoutParams);
            isShown = true;

        }
    }

    /**
     * 将某个地方弹出的window关闭
     */
    public void hidePopupWindow(){
        // Acts only when a window is shown and its view still exists, so repeated or early calls
        // do nothing; clearing the fields drops the reference to the activity.
        if((isShown == true) && (mView != null)){
            mWindowManager.removeView(mView);
            isShown = false;
            mView = null;
            mActivity = null;
            mWindowManager = null;
        }
    }

    /**
     * 完成弹出窗口View的外观与交互事件的设置
     */
    private void setUpView(Context context, String title, String content){

        //得到转载mView的布局
        LayoutInflater inflater = LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.announcement_window, null);

        //设置mView中的内容
        TextView tvTitleContent = (TextView) mView.findViewById(R.id.tv_announce_title);
        TextView tvWindowContent = (TextView) mView.findViewById(R.id.tv_announce_content);
        tvTitleContent.setText(title);
        // Content is parsed as HTML, so its markup is rendered; the title is set as plain text.
        tvWindowContent.setText(Html.fromHtml(content));

        //得到一个按钮 mbtnWindow
        Button mbtnWindow = (Button) mView.findViewById(R.id.bu_announce_negativeBtn);

        //设置mbtnWindow 点击该按钮后执行
        mbtnWindow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hidePopupWindow();
            }
        });

        //点击android系统的返回键执行
        mView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so it closes only this window; other keys
                // return false and are not handled here.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    hidePopupWindow();
                    return true;
                }
                return false;
            }
        });

    }

}
