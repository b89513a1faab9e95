/*
 * Base screen class for other activities. onCreate runs a fixed series of empty hooks for
 * subclasses to override. The class adds a lazily created Handler for posting work and messages, a
 * reusable loading dialog, and helpers that fill in or wire up the shared title bar. The title
 * helpers look the bar up by id on each call and only log or skip when the layout lacks it, so
 * they take effect only once the content view is set. It also implements the module interface and
 * keeps the app-control handle obtained in init.
 */
package com.torvotra.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.R;

import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppContext;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.capp.util.XLog;
import com.jalvirex.android.app_engine.engine.TKActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;

import org.json.JSONObject;

public class BaseActivity extends TKActivity implements View.OnClickListener, IModule {
    /**
     * Created by the first showLoadingDialog and reused afterwards; cancelDialog and
     * dismissLoadingDialog do nothing until then.
     */
    private ProgressDlg progressDlg;

    /**
     * Built on first use by getMainHandler; every post and message helper goes through it.
     */
    private Handler mHandler = null;
    private final String TAG = BaseActivity.class.getSimpleName();
    protected IAppControl mAppControl;
    /**
     * 初始化View对象
     */
    public void initView(){};

    public void initView(Bundle bundle) {
    };
    /**
     * 初始化数据
     */
    @Override
    public void initData(){};
    /**
     * 初始化标题栏，为叙述方便，统一将标题栏统称为header
     */
    public void initTitle() {};


    @Override
    protected void initViews() {
        
    }

    @Override
    protected void setListeners() {
        
    }

    @Override
    protected void findViews() {

    }
    /**
     * 处理 一些定时任务
     */
    protected Handler getMainHandler() {
        if (mHandler == null) {
            // The no-argument Handler binds to the Looper of the thread that first calls
            // getMainHandler, and each message is forwarded to handleMainMessage, which subclasses
            // override.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    handleMainMessage(msg);
                }
            };
        }
        return mHandler;
    }

    protected void handleMainMessage(Message msg) {

    }

    protected void mainPost(Runnable r) {
        getMainHandler().post(r);
    }

    protected void mainPostDelayed(Runnable r, long delayMillis) {
        getMainHandler().postDelayed(r, delayMillis);
    }

    protected void sendMainMessage(Message msg) {
        getMainHandler().sendMessage(msg);
    }

    protected void removePostMsg(Runnable r) {
        getMainHandler().removeCallbacks(r);
    }

    protected void sendMainMessageDelayed(Message msg, long delayMillis) {
        getMainHandler().sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Obtained from the handler, so the message's target is already set and sendToTarget works.
     */
    protected Message obtainMessage(int what) {
        return obtainMessage(what, null);
    }

    protected Message obtainMessage(int what, Object obj) {
        return getMainHandler().obtainMessage(what, obj);
    }

    @Override
    protected void showLoadingDialog() {
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(this);
            progressDlg.setMessage("加载中...");
        }
        // Calling this again while the dialog is visible leaves the single dialog as it is.
        if (!progressDlg.isShowing())
            progressDlg.show();

    }
    /**
     * Sets both back-key and outside-touch cancellation; it has no effect before showLoadingDialog
     * has created the dialog.
     */
    protected void cancelDialog(boolean cancelable){
        if(progressDlg!=null){
            progressDlg.setCancelable(cancelable);
            progressDlg.setCanceledOnTouchOutside(cancelable);
        }
    }

    @Override
    protected void dismissLoadingDialog() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }

    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the result, not here.
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View v) {
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hooks run in this fixed order after super.onCreate: initView(), initView(bundle),
        // initTitle(), initData(); any view or title work in them needs the content view to be set
        // already.
        initView();
        initView(savedInstanceState);
        initTitle();
        initData();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setScreenTitle(int resid) {
        // The title bar is looked up by id on each call; if the layout has none, only an error is
        // logged.
        BaseTitle header =  findViewById(R.id.title);
        if (header != null) {
            header.setTitleContent(resid);
        } else {
            XLog.e("null baseTitle");
        }
    }

    @Override
    protected void setScreenTitle(String title) {
        BaseTitle header =  findViewById(R.id.title);
        if (header != null) {
            header.setTitleContent(title);
        } else {
            XLog.e("null baseTitle");
        }
    }

    @Override
    protected void setScreenRightText(int titleID, View.OnClickListener rightListener) {
        BaseTitle header =  findViewById(R.id.title);
        if (header != null) {
            header.setRightText(titleID);
            if(rightListener!= null){
                header.setRightOnClickListener(rightListener);
            }
        } else {
            XLog.e("null baseTitle");
        }
    }

    @Override
    protected void setScreenRightText(String title, View.OnClickListener rightListener) {
        BaseTitle header =  findViewById(R.id.title);
        if (header != null) {
            header.setRightText(title);
            // Unlike the int overload, this one also makes the right button visible.
            header.getRightBtn().setVisibility(View.VISIBLE);
            if(rightListener!= null){
                header.setRightOnClickListener(rightListener);
            }
        } else {
            XLog.e("null baseTitle");
        }
    }

    @Override
    protected void setScreenRightText(int titleID, int bgResID, View.OnClickListener rightListener) {
        BaseTitle header =  findViewById(R.id.title);
        if (header != null) {
            // Zero means leave it unchanged, so (0, bg, listener) sets only the background and the
            // listener.
            if(titleID!=0){
                header.setRightText(titleID);
            }
            if(bgResID!=0){
                header.setRightBg(bgResID);
            }
            if(rightListener!= null){
                header.setRightOnClickListener(rightListener);
            }
        } else {
            XLog.e("null baseTitle");
        }
    }

    @Override
    protected void unregisterTitleBack(){
        View backView = findViewById(com.obdatro.imaster.R.id.title_back);
        if(backView!= null){
            // INVISIBLE hides the back button but keeps its space in the layout.
            backView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void registerTitleBack() {
        View backView = findViewById(com.obdatro.imaster.R.id.title_back);
        if(backView!= null){
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed, so any subclass override of back handling
                    // applies.
                    BaseActivity.this.onBackPressed();
                }
            });
        }
    }

    protected void registerTextBack() {
        // Same as registerTitleBack, but uses the left text view of the title bar.
        View backView = findViewById(com.obdatro.imaster.R.id.title_left_text);
        if(backView!= null){
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onBackPressed();
                }
            });
        }
    }
    @Override
    protected void setTitleRightText(int titleID) {
        // Sets the text only; it does not change the button's visibility.
        TextView rightText = (TextView) findViewById(com.obdatro.imaster.R.id.title_right_btn);
        if(rightText!= null){
            rightText.setText(titleID);
        }
    }
    protected void setTitleRightPhone(View.OnClickListener onClickListener) {
        TextView rightText = (TextView) findViewById(com.obdatro.imaster.R.id.title_right_btn);
        if(rightText!= null){
            rightText.setVisibility(View.VISIBLE);
            // Shows the right button with the phone drawable as its background and the caller's
            // click handler.
            rightText.setBackgroundResource(com.obdatro.imaster.R.drawable.phone);
            rightText.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void registerTitleBack(View.OnClickListener listener) {
        View backView = findViewById(com.obdatro.imaster.R.id.title_back);
        if(backView!= null){
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(listener);
        }
    }
    @Override
    protected void registerTitleBack(int titleID) {
        // The title_back view must be a TextView here, because its text is set.
        TextView backView = (TextView) findViewById(com.obdatro.imaster.R.id.title_back);
        if(backView!= null){
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onBackPressed();
                }
            });
            backView.setText(titleID);
        }
    }

    protected void registerTitleBack(String text,boolean hasIcon) {
        BaseTitle header =  findViewById(R.id.title);
        if(header!= null){
            if(!hasIcon){
                // Without an icon, the compound drawables are removed and the left padding is set
                // to margin_normal.
                header.getBackBtn().setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                header.getBackBtn().setPadding((int)getResources().getDimension(com.obdatro.common.R.dimen.margin_normal),0,0,0);
            }
            header.getBackBtn().setText(text);
            header.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This variant calls finish() directly, so overrides of onBackPressed are
                    // bypassed.
                    BaseActivity.this.finish();
                }
            });

        }
    }

    protected void registerTitleBack(String text,boolean hasIcon,View.OnClickListener onClickListener) {
        BaseTitle header =  findViewById(R.id.title);
        if(header!= null){
            if(!hasIcon){
                header.getBackBtn().setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                header.getBackBtn().setPadding((int)getResources().getDimension(com.obdatro.common.R.dimen.margin_normal),0,0,0);
            }
            header.getBackBtn().setText(text);
            // The caller's listener handles clicks in place of the default finish.
            header.getBackBtn().setOnClickListener(onClickListener);
        }
    }

    public void addTokenUserName(JSONObject json){
        // Adds the common request fields through the imported NetUtil.addToken.
        NetUtil.addToken(json);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    public void toast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean init(IAppContext iAppContext) {
        // Keeps the app-control interface queried from the context; the method returns false in
        // every case.
        mAppControl = (IAppControl) iAppContext.queryInterface(this, IID.IID_IAppControl);
        return false;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onUnload() {

    }

    @Override
    public String onCallMessage(AppMsg appMsg) {
        return null;
    }

    @Override
    public void onMessage(AppMsg appMsg) {

    }
}
