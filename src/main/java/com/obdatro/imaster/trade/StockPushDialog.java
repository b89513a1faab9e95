/*
 * Shows a batch of pushed stock messages one dialog at a time, using static state shared by every
 * method: msgList holds the batch and index points at the next entry to show. getPushStockInfo
 * resets both and shows the first entry. Each dialog button goes through clickEvent, which picks a
 * target from the message type, numeric action code, dialog type or login requirement. Each
 * finished route ends in popNextDialog, which dismisses the dialog and shows the next entry. Most
 * routes that start a page advance after 500 ms, while routes that open nothing advance at once;
 * routes that send the user to login leave the dialog open.
 */
package com.obdatro.imaster.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.web_interface.IWebPage;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.im.chat.activity.SingleChatActivity;
import com.obdatro.imaster.strade.SNetInquiryActivity;
import com.obdatro.imaster.strade.SNewStockApplyActivity;
import com.obdatro.imaster.trade.banking.BankingTransferFragment;
import com.obdatro.imaster.trade.newStock.NewShareQueryActivity;
import com.obdatro.imaster.trade.updateIdCard.IDCardInfoActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.ui.commission.ChangeCommissionActivity;
import com.torvotra.ui.common.CustomHomeDialog;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 用于展示推送消息的自定义对话框
 */
public class StockPushDialog {

    /**
     * The current batch; each getPushStockInfo call replaces it rather than appending to it.
     */
    private static ArrayList<StockPushMsgBean> msgList;
    /**
     * Position in msgList of the next entry to show; while a dialog is on screen it is one past
     * that dialog's entry.
     */
    private static int index;


    /**
     * Starts a new batch, so any earlier queue is dropped. list.get(0) needs at least one element;
     * StockPushInterface only calls its callback with a non-empty list. If the first entry is
     * null, nothing is shown and index stays 0.
     */
    public static void getPushStockInfo(final Activity context, ArrayList<StockPushMsgBean> list) {
        index = 0;
        msgList = list;
        StockPushMsgBean msgBean = list.get(0);
        if (msgBean != null) {
            popMsgDialog(context, msgBean);
            // Advanced only after the first dialog is shown, so the first popNext call picks up
            // entry 1.
            index++;
        }
    }

    private static void popMsgDialog(final Activity context, final StockPushMsgBean msgConfirmBean) {
        // With no usable Activity the message is skipped, and because no dialog exists to call
        // back, the remaining entries are not shown either.
        if (context == null || context.isFinishing()) {
            return;
        }

        final CustomHomeDialog homeDialog = DialogUtil.createCustomHomeDialog(context, msgConfirmBean);
        // The callbacks capture this dialog and bean so each handler dismisses exactly the dialog
        // that was clicked; cancelling advances the queue at once, with no delay.
        homeDialog.setDialogCallback(new CustomHomeDialog.CustomHomeDialogCallback() {
            @Override
            public void onLeftButtonClick() {
                clickEvent(context, homeDialog, msgConfirmBean, 1);
            }

            @Override
            public void onRightButtonClick() {
                clickEvent(context, homeDialog, msgConfirmBean, 2);
            }

            @Override
            public void onButtonClick() {
                clickEvent(context, homeDialog, msgConfirmBean, 0);
            }

            @Override
            public void onCancelClick() {
                popNextDialog(context, homeDialog, false);
            }
        });
        homeDialog.show();
    }

    /**
     * 对话框中左/右/中按钮点击事件
     *
     * @param context
     * @param homeDialog
     * @param msgConfirmBean
     * @param type           0:中间按钮点击 1:左边按钮点击 2:右边按钮点击
     */
    private static void clickEvent(final Activity context, final CustomHomeDialog homeDialog, StockPushMsgBean msgConfirmBean, int type) {
        // Routing depends first on the message's own type; the button position only matters for
        // web messages with dialog types 1 to 4 and inside jumpClick.
        switch (msgConfirmBean.getType()) {
            case 0://打开页面
                setOpenPath(context, homeDialog, msgConfirmBean);
                break;
            case 1://打开网页
                String dialogType = msgConfirmBean.getDialogType();
                // Dialog types "1" to "4" take per-button links through setWebPagePath; any other
                // value, including empty, opens the action string itself as the URL.
                if (StringUtils.isNotEmpty(dialogType) &&
                        (dialogType.equals("1") || dialogType.equals("2") || dialogType.equals("3") || dialogType.equals("4"))) {
                    setWebPagePath(context, homeDialog, msgConfirmBean, type, "");
                } else {
                    String url = msgConfirmBean.getAction();
                    if (StringUtils.isNotEmpty(url)) {
                        WebViewActivity.start(context, url, "");
                        // After a page is opened the next message waits 500 ms; an empty action
                        // opens nothing and advances immediately.
                        popNextDialog(context, homeDialog, true);
                    } else {
                        popNextDialog(context, homeDialog, false);
                    }
                }
                break;
            case 2://执行功能
                jumpClick(homeDialog, msgConfirmBean, context, type);
                break;
            default:
                // Unknown message types open nothing and move straight on.
                popNextDialog(context, homeDialog, false);
                break;
        }
    }

    /**
     * Shows msgList[index] if one remains. With isDelay the step is posted 500 ms later on a
     * Handler bound to the calling thread's Looper, and index only increments when that runnable
     * runs; without it the next dialog appears at once. A null entry ends the sequence, because
     * index is not moved past it.
     */
    private static void popNext(final Activity context, boolean isDelay) {
        if (msgList != null && msgList.size() > 0 && index < msgList.size()) {
            final StockPushMsgBean msgBean = msgList.get(index);
            if (msgBean != null) {
                if (isDelay) {
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            index++;
                            popMsgDialog(context, msgBean);
                        }
                    }, 500);
                } else {
                    index++;
                    popMsgDialog(context, msgBean);
                }

            }
        }
    }

    /**
     * 关闭对话框，弹出下一条消息
     *
     * @param context
     * @param homeDialog
     */
    private static void popNextDialog(Activity context, CustomHomeDialog homeDialog, boolean isDelay) {
        homeDialog.dismiss();//关闭当前对话
        popNext(context, isDelay);//弹出下一条消息
    }

    /**
     * Handles message type 2, where action holds a numeric function code. An empty action advances
     * at once. A non-numeric action such as "abc" parses to 0 and reaches the default branch,
     * which also advances at once. Codes that need a capital-account login send the user to login
     * and leave the dialog open.
     */
    private static void jumpClick(CustomHomeDialog dialogHome, StockPushMsgBean dialogBean, final Activity context, int type) {
        String action = dialogBean.getAction();
        if(StringUtils.isEmpty(action)){
            popNextDialog(context, dialogHome, false);
            return ;
        }
        int actionKey = 0;
        try {
            actionKey = Integer.parseInt(action);
        }catch (Exception e){
            actionKey = 0;
        }
        switch (actionKey) {
            case 9://打开网页
                // Same dialog-type rule as clickEvent, but the fallback URL comes from the url
                // field, because action here carries the numeric code.
                String dialogType = dialogBean.getDialogType();
                if (StringUtils.isNotEmpty(dialogType) &&
                        (dialogType.equals("1") || dialogType.equals("2") || dialogType.equals("3") || dialogType.equals("4"))) {
                    setWebPagePath(context, dialogHome, dialogBean, type, "");
                } else {
                    String url = dialogBean.getUrl();
                    if (!StringUtils.isEmpty(url)) {
                        WebViewActivity.start(context, url, "");
                        popNextDialog(context, dialogHome, true);
                    } else {
                        popNextDialog(context, dialogHome, false);
                    }
                }
                break;
            case 17:
                // 银证转账  事务性转账
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(context, 100008);
                popNextDialog(context, dialogHome, true);
                break;
            case 19:
                // 组合转入转出  事务性转账
                if(AccountInfoUtil.isCapitalLogin(context)){
                    // The middle (0) and left (1) buttons jump to the trade page by mapping id.
                    // The right button (2) posts a StartBrotherEvent carrying a new
                    // BankingTransferFragment on the default EventBus, for whichever subscriber
                    // opens it.
                    boolean isFastOpen = type == 0 || type == 1;
                    if (!isFastOpen) {
                        BankingTransferFragment homeFragment = new BankingTransferFragment();
                        EventBus.getDefault().post(new StartBrotherEvent(homeFragment));
                    } else {
                        HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(context, 100018);
                    }
                    popNextDialog(context, dialogHome, true);
                } else {
                    // Not logged in: the login page opens, the dialog is not dismissed and index
                    // does not advance.
                    AccountUtils.loginJumpPage(context, null, true);
                }

                break;
            case 18:
                // 新股申购
                if(AccountInfoUtil.isCapitalLogin(context)){
                    context.startActivity(new Intent(context, NewShareQueryActivity.class));
                    popNextDialog(context, dialogHome, true);
                } else {
                    AccountUtils.loginJumpPage(context, null, true);
                }
                break;
            case 1001:
                // 更新身份证信息
                if(AccountInfoUtil.isCapitalLogin(context)){
                    Intent intent1 = new Intent(context, IDCardInfoActivity.class);
                    context.startActivity(intent1);
                    popNextDialog(context, dialogHome, true);
                } else {
                    AccountUtils.loginJumpPage(context, null, true);
                }

                break;
            case 1002:
                //单聊
                String id = dialogBean.getId();
                // An empty id or "-1" skips the chat, but the queue still advances with the delay.
                if (StringUtils.isNotEmpty(id) && !id.equals("-1")) {
                    SingleChatActivity.open(context, id);
                }
                popNextDialog(context, dialogHome, true);
                break;
            case 21:
                // 配股缴款
                if(AccountInfoUtil.isCapitalLogin(context)){
                    context.startActivity(new Intent(context,NewShareQueryActivity.class));
                    popNextDialog(context, dialogHome, true);
                } else {
                    AccountUtils.loginJumpPage(context, null, true);
                }
                break;
            case 20:
                // 银证转账  交易页面
                if(AccountInfoUtil.isCapitalLogin(context)){
                    BankingTransferFragment homeFragment1 = new BankingTransferFragment();
                    EventBus.getDefault().post(new StartBrotherEvent(homeFragment1));
                    popNextDialog(context,dialogHome,true);
                } else {
                    AccountUtils.loginJumpPage(context, null, true);
                }

                break;
            case 22:
                // 我的询价
                if(AccountInfoUtil.isCapitalLogin(context)){
                    SNetInquiryActivity.open(context);
                    popNextDialog(context,dialogHome,true);
                } else {
                    AccountUtils.loginJumpPage(context, null, true);
                }

                break;
            case 23:
                // 我的易配售
                if(AccountInfoUtil.isCapitalLogin(context)){
                    SNetInquiryActivity.open(context, 1);
                    popNextDialog(context,dialogHome,true);
                } else {
                    AccountUtils.loginJumpPage(context, null, true);
                }

                break;
            case 24:
                // 在线询价申购
                if(AccountInfoUtil.isCapitalLogin(context)){
                    SNewStockApplyActivity.open(context);
                    popNextDialog(context,dialogHome,true);
                } else {
                    AccountUtils.loginJumpPage(context, null, true);
                }

                break;
            case 25:
                //在线易配售 申购
                if(AccountInfoUtil.isCapitalLogin(context)){
                    SNewStockApplyActivity.open(context, 1);
                    popNextDialog(context,dialogHome,true);
                } else {
                    AccountUtils.loginJumpPage(context, null, true);
                }

                break;
            case 102:
                //交易佣金
                String commission_id = dialogBean.getId();
                Intent intent = new Intent(context, ChangeCommissionActivity.class);
                intent.putExtra("id", commission_id);
                context.startActivity(intent);
                popNextDialog(context, dialogHome,true);
                break;
            default:
                // Unknown codes, including 0 from a failed parse, open nothing and advance at
                // once.
                popNextDialog(context, dialogHome, false);
                break;
        }
    }

    /**
     * 设置跳转网页数据
     *
     * @param context
     * @param homeDialog
     * @param msgConfirmBean
     * @param type           0:中间按钮跳转 1:左边按钮跳转 2:右边按钮跳转
     */
    private static void setWebPagePath(Activity context, final CustomHomeDialog homeDialog, StockPushMsgBean msgConfirmBean, int type, String home) {
        String left_link = msgConfirmBean.getLeftLink();
        String right_link = msgConfirmBean.getRightLink();
        switch (type) {
            case 0:
                if (StringUtils.isNotEmpty(left_link)) {
                    WebViewActivity.start(context, left_link, home);
                    popNextDialog(context, homeDialog, true);
                } else if (StringUtils.isNotEmpty(right_link)) {
                    WebViewActivity.start(context, right_link, home);
                    popNextDialog(context, homeDialog, true);
                } else {
                    popNextDialog(context, homeDialog, false);
                }
                break;
            case 1:
                if (StringUtils.isNotEmpty(left_link)) {
                    WebViewActivity.start(context, left_link, home);
                    popNextDialog(context, homeDialog, true);
                } else {
                    popNextDialog(context, homeDialog, false);
                }
                break;
            case 2:
                if (StringUtils.isNotEmpty(right_link)) {
                    WebViewActivity.start(context, right_link, home);
                    popNextDialog(context, homeDialog, true);
                } else {
                    popNextDialog(context, homeDialog, false);
                }
                break;
            default:
                popNextDialog(context, homeDialog, false);
                break;
        }
    }

    /**
     * Handles message type 0, where loginrequire decides which login must hold before the action
     * opens through redirectOpenWeb. 0 opens directly, 1 needs isMasterlLogin and 2 needs
     * isCapitalLogin. The two login redirects differ only in loginJumpPage's last argument, false
     * for 1 and true for 2. Any other value opens nothing and advances at once.
     */
    private static void setOpenPath(final Activity context, CustomHomeDialog homeDialog, StockPushMsgBean msgConfirmBean) {
        int loginSign = msgConfirmBean.getLoginSign();
        String action = msgConfirmBean.getAction();
        switch (loginSign) {
            case 0:
                //无需登录
                redirectOpenWeb(context, action);
                popNextDialog(context, homeDialog, true);
                break;
            case 1:
                //投资宝登陆
                if (AccountInfoUtil.isMasterlLogin(context)) {
                    redirectOpenWeb(context, action);
                    popNextDialog(context, homeDialog, true);
                } else {
                    AccountUtils.loginJumpPage(context, null, false);
                }
                break;
            case 2:
                //资金账户登陆
                if (AccountInfoUtil.isCapitalLogin(context)) {
                    redirectOpenWeb(context, action);
                    popNextDialog(context, homeDialog, true);
                } else {
                    AccountUtils.loginJumpPage(context, null, true);
                }
                break;
            default:
                popNextDialog(context, homeDialog, false);
                break;
        }
    }

    /**
     * Chooses the web container from the single character after the first "webviewType=" in the
     * URL. Example: "...?webviewType=2&a=b" splits so params[1] is "2&a=b", "2" is used and
     * IBrowserPage.start opens the page; "webviewType=12" yields "1". If the marker ends the URL,
     * split drops the empty tail, params[1] throws and the catch falls back to "0".
     */
    private static void redirectOpenWeb(Activity context, String url){
        String webviewType = "0";//0:Android默认  1:Boss 2:GT3 3:FundGT3
        if (!TextUtils.isEmpty(url) && url.contains("webviewType=")) {
            try {
                String[] params = url.split("webviewType=");
                webviewType = params[1].substring(0,1);
            }catch (Exception e){
                webviewType = "0";
            }
        }
        if ("1".equals(webviewType)) {
            // Implementations come from AutoServiceUtil; if none is found or the URL is empty,
            // nothing opens, yet the caller still advances with the delay.
            IWebPage webPage = AutoServiceUtil.getServiceImpl(IWebPage.class);
            if (null != webPage && !TextUtils.isEmpty(url)) {
                webPage.start(context, url);
            }
        }else if("2".equals(webviewType)){
            IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            if (!TextUtils.isEmpty(url) && browserPage != null) {
                browserPage.start(context, url);
            }
        }else if("3".equals(webviewType)){
            IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            if (!TextUtils.isEmpty(url) && browserPage != null) {
                browserPage.startFundWebView(context, url);
            }
        } else {
            Intent intent = new Intent(context, OpenWebActivity.class);
            intent.putExtra("invest", true);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

}
