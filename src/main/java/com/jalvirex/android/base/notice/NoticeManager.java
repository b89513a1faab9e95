/*
 * Fetches one notice from a configured integration URL in a scheduler task and shows it in a
 * single reused dialog. checkNoticeInfo reads the URL and runs the request through the
 * application's scheduler. It wraps the title, content and publish time in a NoticeBean and posts
 * it to mHandler, whose handleMessage calls showNoticeDialog. The manager is a lazily created
 * singleton that keeps the context and application from its first creation.
 */
package com.jalvirex.android.base.notice;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.Results;
import com.jalvirex.adf.invocation.http.DefaultHttpInvoke;

/*******************************************************************************
 * 公告:View层，只包含Dialog,不包含任何控件。
 ******************************************************************************/
public class NoticeManager{

    private static NoticeManager sInstance;

    private Context mContext;

    private CoreApplication mApplication;

    private NoticeDialog mNoticeDialog;

    private final int MSG_SHOW_DIALOG = 0x1000;

    private final int MSG_NET_ERROR = 0x1001;

    private final int MSG_SERVER_ERROR = 0X1002;

    private final int MSG_NO_NOTICE_URL = 0X1003;

    /**
     * Only the first call's arguments are kept, and later calls get that same instance back; the
     * null check is not synchronized.
     */
    public static NoticeManager getInstance(CoreApplication application,Context context){
        if(sInstance == null){
            sInstance = new NoticeManager(application,context);
        }
        return sInstance;
    }

    private NoticeManager(CoreApplication application,Context context){
        mContext = context;
        mApplication = application;
        // One dialog is built here and reused for every notice, so showNoticeDialog refills it
        // rather than creating a new one.
        mNoticeDialog = new NoticeDialog(mContext);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the manager, so
     * handleMessage touches the dialog on that thread rather than inside the scheduler callback.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            // Only MSG_SHOW_DIALOG has a case, so the error codes sent by checkNoticeInfo arrive
            // here and produce no action.
            switch(msg.what){

                case MSG_SHOW_DIALOG:
                    NoticeBean noticeBean = (NoticeBean)msg.obj;
                    showNoticeDialog(noticeBean);
                    break;

            }
        }
    };

    /**
     * 检查公告信息
     */
    public void checkNoticeInfo(){

        String url = ConfigStore.getConfigValue("system", "URL_SYSTEM_INTEGRATION");

        // A missing or empty URL ends the check quietly, without scheduling any request.
        if(null == url || TextUtils.isEmpty(url)){
            return;
        }

        mApplication.getScheduler().start(new CallBack.SchedulerCallBack() {

            @Override
            public void handler(MessageAction action) {

                DefaultHttpInvoke invoke = new DefaultHttpInvoke();
                Parameter parameter = new Parameter();
                parameter.addParameter("funcNo", "901911");

                // A null result is sent as MSG_NET_ERROR and a non-zero error code as
                // MSG_SERVER_ERROR, so each failure gets its own message code.
                Results res = invoke.invoke(url, parameter, 1);
                if (null != res) {
                    if (0 == res.errorCode()) {
                        String content = res.getString("content");// 消息内容
                        String title = res.getString("title");//消息的标题
                        String publishTime = res.getString("publishtime");//发布的时间
                        NoticeBean noticeBean = new NoticeBean();
                        noticeBean.setContent(content);
                        noticeBean.setTitle(title);
                        noticeBean.setPublishTime(publishTime);
                        Message msg = mHandler.obtainMessage(MSG_SHOW_DIALOG);
                        msg.obj = noticeBean;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage(MSG_SERVER_ERROR);
                        mHandler.sendMessage(msg);
                    }
                } else {
                    Message msg = mHandler.obtainMessage(MSG_NET_ERROR);//接口返回数据为空
                    mHandler.sendMessage(msg);
                }
            }
        });

    }

    /**
     * 显示Dialog
     * @param noticeBean
     */
    public void showNoticeDialog(NoticeBean noticeBean){

         // Dismissing first means a notice that arrives while another is visible replaces it, with
         // title and content set before show.
         if(mNoticeDialog.isShowing()){
             mNoticeDialog.dismiss();
         }

         mNoticeDialog.setContent(noticeBean.getContent());

         mNoticeDialog.setTitle(noticeBean.getTitle());

         mNoticeDialog.show();

    }

    private void showToast(String msg){

        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

    }

}
