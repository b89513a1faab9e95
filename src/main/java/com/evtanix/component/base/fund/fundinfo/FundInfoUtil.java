/*
 * Builds and shows a confirmation dialog with links to documents, and blocks the agreement
 * checkbox while any force-read link is still unread. The parse methods hand raw text, bytes or
 * resources to FundInfoDialogManager. cacheStrongInfo then rebuilds strongInfoMap with one unread
 * FundStrongInfo per force-read link, keyed by the link text. showFundInfoDialog runs on the main
 * thread: it lays out the highlighted links and keeps the confirm button disabled until the
 * checkbox is ticked. A link click opens a popup page through openPage. When the popup returns,
 * the dialog is shown again, or dismissed if the connection dropped meanwhile. The dialog, the
 * controller and the map live on one shared instance, and reset clears them.
 */
package com.evtanix.component.base.fund.fundinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.TextStyle;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.weituo.fundinfo.FundStrongInfo;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.component.base.databinding.HxFundInfoDialogBinding;
import com.evtanix.component.base.dialog.DialogQueuePriority;
import com.evtanix.component.base.dialog.IDialogKtKt;
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper;
import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.communication.IConnectionStatusListener;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class FundInfoUtil {
    public HXUIController uiController;
    public HashMap<String, FundStrongInfo> strongInfoMap;
    /**
     * Page id of the popup that openPage shows for a link; the KEY_ constants name the extras
     * passed to that page.
     */
    public final static int FUND_INFO_PAGE_ID = 9999;
    public final static String KEY_URL="fund_info_url";
    public final static String KEY_PDF_TITLE="fund_info_pdf_title";
    public final static String KEY_HTML="fund_info_html";
    public final static String KEY_STRONG_INFO="fund_info_strong_info";
    public final static String KEY_STRONG_READ="fund_info_strong_read";
    public static FundInfoUtil INSTANCE;
    /**
     * Creates the shared instance on the first call and returns it after that. All dialog state
     * lives on this one object.
     */
    public static FundInfoUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FundInfoUtil();
        }
        return INSTANCE;
    }

    // 供FundLinkSpan、FundLinkCallback调用的访问方法
    public static Handler getHandler(FundInfoUtil util) {
        return util.handler;
    }

    public static void dismissDialogFor(FundInfoUtil util) {
        util.dismissDialog();
    }

    public static HashMap<String, FundStrongInfo> getStrongInfoMap(FundInfoUtil util) {
        return util.strongInfoMap;
    }

    public static void openInfoPage(FundInfoUtil util, String url, String pdfTitle, FundStrongInfo info, String html) {
        util.openPage(url, pdfTitle, info, html);
    }

    public static void handleErrorFor(FundInfoUtil util, Context context, String text, String msg) {
        util.handleError(context, text, msg);
    }

    /**
     * The wrapped dialog built by showFundInfoDialog. showDialog and dismissDialog do nothing
     * while it is null.
     */
    public IDialog dialog;

    public void bindHighlightText(Context context, TextView tv, FundInfoDialogBean fundInfoDialogBean) {
       //判空
        if (fundInfoDialogBean == null || fundInfoDialogBean.superLink == null) {
            return;
        }
        // Spans are placed by position: item i uses hitgLigtIndex entries 2i and 2i+1, so
        // buildHighLightData must already have run on this bean. For items A then B, B uses
        // entries 2 and 3.
        SpannableString ss = new SpannableString(fundInfoDialogBean.superLink.fullText);
        ArrayList<Integer> index = fundInfoDialogBean.hitgLigtIndex;

        // With no ranges the full text is still shown, but without any clickable links.
        if (index != null && index.size() > 0) {
            for (int i = 0; i < fundInfoDialogBean.superLink.itemBeanList.size(); i++) {
                List<FundInfoDialogBean.SuperLink.ItemBean> itemBeans = fundInfoDialogBean.superLink.itemBeanList;
                String url = itemBeans.get(i).url;
                String jsonUrl = itemBeans.get(i).jsonUrl;
                String text = itemBeans.get(i).text;
                String html = itemBeans.get(i).html;
                boolean isForceRead = itemBeans.get(i).isForceRead();
                // Each span keeps this instance, so a click reaches the same dialog and the same
                // strongInfoMap.
                FundLinkSpan clickableSpan = new FundLinkSpan(this, jsonUrl, isForceRead,
                        context, text,url,html);
                ss.setSpan(clickableSpan, fundInfoDialogBean.hitgLigtIndex.get(2 * i), fundInfoDialogBean.hitgLigtIndex.get(2 * i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A transparent highlight color stops a pressed link from drawing a colored background.
        // LinkMovementMethod is what routes taps to FundLinkSpan.onClick.
        tv.setHighlightColor(0x00000000);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ss);
    }

    public final void showMessageDialog(Context context, String content) {
        HXDialogHelper.getSimpleDialogBuilder()
                .setConfirmText("确定")
                .setTitle("提示")
                .setContent(content)
                .build(context)
                .show();
    }

    /**
     * Returns null without parsing when FundInfoDialogManager reports no tip dialog for the
     * resource. Otherwise the parse also replaces strongInfoMap.
     */
    public FundInfoDialogBean loadFromResource(StuffResourceStruct textStruct) {
        if (canLoad(textStruct)) {
            FundInfoDialogBean fundInfoDialogBean = FundInfoDialogManager.getInstance().parseFromResource(textStruct);
            cacheStrongInfo(fundInfoDialogBean);
            return fundInfoDialogBean;
        }
        return null;
    }

    /**
     * Main-thread handler. Dialog building, page opening and the HTTP callback's error handling
     * all post here, so views are only touched on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public final void showFundInfoDialog(final FundInfoDialogBean dialogBean,final HXUIController controller,
                                    FundExtraActionInterface fundExtraActionInterface) {
        // The whole build is put off to the main loop, so this method returns before the dialog
        // exists. A null bean shows nothing.
        handler.post(() -> {
            if (dialogBean == null) {
                return;
            }
            Context baseContext = controller.getContext();
            LayoutInflater inflater = LayoutInflater.from(baseContext);
            HxFundInfoDialogBinding dialogBinding =
                    HxFundInfoDialogBinding.inflate(inflater);
            // The dialog content fills its container.
            dialogBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            //超链接处理
            if (dialogBean.superLink == null || TextUtils.isEmpty(dialogBean.superLink.fullText)) {
                // 隐藏视图
                dialogBinding.llFundExtra.setVisibility(View.GONE);
            } else {
                // The link area is shown only when there is full text. Otherwise it is hidden and
                // the confirm button starts enabled.
                bindHighlightText(baseContext, dialogBinding.tvExtra, dialogBean);
            }
            dialogBinding.tvPromptContent.setText(dialogBean.message);
            // The confirm text uses a color state list, so its color can follow the button's
            // enabled state.
            ColorStateList colorStateList = HXUIResHelper.getColorStateList(baseContext, R.color.hx_fund_info_ok_button_text_color);

            TextStyle buttonStyle2 = TextStyle.POSITIVE_BUTTON.toBuilder()
                .setTextColors(colorStateList).build();
            // Using AtomicReference to hold the View reference
            final AtomicReference<View> buttonRef = new AtomicReference<>();

            IDialog iCustomDialog = HXDialogHelper.getSimpleDialogBuilder()
                .setCancelable(true)
                .setCancelButton("取消")
                .addPositiveButton("确定", buttonStyle2,
                            (v, dia) -> {
                                // The confirm action is optional. With no callback, pressing
                                // confirm runs no extra action.
                                if (fundExtraActionInterface != null) {
                                    fundExtraActionInterface.onConfirm();
                                }
                            })
                .setOnInflateListener((view, dialog2, which) -> {
                    // The positive button view exists only once the dialog inflates it. It starts
                    // disabled when links are present, so the checkbox must be ticked first, and
                    // it is kept in buttonRef for the checkbox listener.
                    if (which == DialogInterface.BUTTON_POSITIVE) {

                        View positiveButton = view.findViewById(R.id.tv_button);
                        if (dialogBean.superLink != null && !TextUtils.isEmpty(dialogBean.superLink.fullText)) {
                            positiveButton.setEnabled(false);
                        } else {
                            positiveButton.setEnabled(true);
                        }
                        buttonRef.set(positiveButton);
                    }
                })
                .setTitle(dialogBean.topContent.title)
                .setContentView(dialogBinding.getRoot())
                .build(baseContext);
            // this.dialog holds the wrapper rather than the raw dialog, so showDialog and
            // dismissDialog act on the wrapper. bindLifecycle then ties it to the controller.
            this.dialog =new ConnectionStatusDialogWrapper(iCustomDialog, controller, DialogQueuePriority.defaultPriority);
            IDialogKtKt.bindLifecycle(dialog,controller);
            FundInfoCheckBox cbAgreeFundDes = dialogBinding.cbAgreeFundDes;

            //CheckBox点击拦截处理
            cbAgreeFundDes.setInterceptor(new FundInfoCheckBox.Interceptor() {
                @Override
                public boolean shouldIntercept() {
                    //是否有超链接for循环判断未阅读
                    if (strongInfoMap!=null) {
                        // The map is read at click time, so an entry marked strong after the
                        // dialog opened, for example by handleError, unblocks the checkbox.
                        Iterator<Map.Entry<String, FundStrongInfo>> iterator = strongInfoMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, FundStrongInfo> entry = iterator.next();
                            FundStrongInfo strongInfo = entry.getValue();
                            if (!strongInfo.strong) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void onInterceptClick() {
                    //找到未阅读的超链接,显示超链接的名字
                    String useName="";
                    if (strongInfoMap!=null) {
                        Iterator<Map.Entry<String, FundStrongInfo>> iterator = strongInfoMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, FundStrongInfo> entry = iterator.next();
                            FundStrongInfo strongInfo = entry.getValue();
                            if (!strongInfo.strong) {
                                // The LinkedHashMap keeps the order of the link list, so the first
                                // unread link in that order is named. With unread links A then B,
                                // the toast names A.
                                useName = entry.getKey();
                                break;
                            }
                        }
                    }
                   // The tip format string is filled in with the name of the unread link.
                   String tip = baseContext.getString(R.string.hx_fund_info_read_tips,useName);

                    HXToast.makeText(baseContext, tip, HXToast.DURATION_MEDIUM,HXToast.TYPE_DEFAULT).show();
                }
            });
            //CheckBox选中、未选中时监听
            cbAgreeFundDes.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // Relies on buttonRef having been set when the positive button was inflated.
                    // Ticking enables confirm and unticking disables it again.
                    buttonRef.get().setEnabled(true);
                } else {
                    buttonRef.get().setEnabled(false);
                }
            });

            // Shows this.dialog, which now holds the wrapper just built.
            showDialog();

        });
    }

    /**
     * Used again when a popup page returns, to show the same dialog.
     */
    public final void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Always shows msg first. If the boolean resource allows going on after an error, the failed
     * link is marked strong so it no longer blocks the checkbox. Otherwise the whole dialog is
     * dismissed.
     */
    public final void handleError(Context mContext, String text, String msg) {
        showMessageDialog(mContext, msg);
        //配置项 出错的是否可继续操作
        if (mContext.getResources().getBoolean(R.bool.hx_wt_fund_info_is_support_continue_operate_with_error)){
            FundStrongInfo fundStrongInfo = strongInfoMap.get(text);
            if (fundStrongInfo!=null){
                fundStrongInfo.strong=true;
            }
        } else {
            dismissDialog();
        }
    }

    public final void openPage(String url,String pdfTitle,FundStrongInfo info,String html) {
        // Posted to the main thread because callers such as the HTTP success callback may run
        // elsewhere.
        handler.post(() -> {
            HXIntent hxIntent = new HXIntent();
            hxIntent.setPageId(FUND_INFO_PAGE_ID);
            EQParam param = new EQParam(108, "");

            param.putExtraKeyValue(KEY_URL, url);
            param.putExtraKeyValue(KEY_PDF_TITLE, pdfTitle);
            param.putExtraKeyValue(KEY_HTML, html);

            // A non-null info means the link is force-read. The page then receives that
            // FundStrongInfo and a strong-read flag of true, and otherwise only false.
            if (info != null) {
                param.putExtraKeyValue(KEY_STRONG_INFO, info);
                param.putExtraKeyValue(KEY_STRONG_READ, true);

            } else {
                param.putExtraKeyValue(KEY_STRONG_READ,false);
            }

            hxIntent.setParam(param);

            // Without a controller, which show5 sets, no page opens. The dialog, already dismissed
            // by the link click, then stays hidden.
            if (uiController!=null) {
                AtomicBoolean disconnected = new AtomicBoolean(false);
                // Records whether the connection manager reported status 9 or 1 at any time while
                // the popup was open.
                IConnectionStatusListener listener = (oldStatus, newStatus) ->{if(newStatus==9 ||newStatus==1){
                    disconnected.set(true);
                }};
                IConnectionManager manager = ConnectionHelper.getWtProtocolConnectionManager();
                // The listener is added before the popup opens and removed in the popup's close
                // callback, so it only covers the time the page is shown.
                manager.addConnectionStatusListener(listener,false);
                uiController.showPopup(hxIntent, (data, hxuiNodeBase) -> {
                    manager.removeConnectionStatusListener(listener);
                    // After a drop during the popup, the dialog is dismissed rather than shown
                    // again.
                    if (disconnected.get()) {
                        dismissDialog();
                    } else {
                        showDialog();
                    }
                });
            }
        });
    }

    /**
     * Each parse method rebuilds strongInfoMap from its result when the bean has links. A bean
     * without links leaves the previous map in place.
     */
    public FundInfoDialogBean parseTextStruct(Context context, StuffTextStruct stuffTextStruct, String outerTipContent) {
        FundInfoDialogBean dialogData = FundInfoDialogManager.getInstance().buildDialogBean(context,
                stuffTextStruct.getCaption(), stuffTextStruct.getContent(), outerTipContent);
                cacheStrongInfo(dialogData);
        return dialogData;
    }

    public FundInfoDialogBean parseContentText(Context context,String caption,String strContent, String outerTipContent){
        FundInfoDialogBean dialogData = FundInfoDialogManager.getInstance().buildDialogBean(context,
                caption, strContent, outerTipContent);
        cacheStrongInfo(dialogData);
        return dialogData;
    }

    public FundInfoDialogBean parseText(Context context,String content){
        FundInfoDialogBean dialogData = FundInfoDialogManager.getInstance().parseDialogBean(content);
        cacheStrongInfo(dialogData);
        return dialogData;
    }
    public FundInfoDialogBean parseBytes(Context context,byte[] bytes){
        // Raw bytes are decoded as GBK. Call parseBytesWithCharset directly to use another
        // charset.
        String charset = "GBK";
        return parseBytesWithCharset(context,bytes, charset);
    }

    public FundInfoDialogBean parseBytesWithCharset(Context context,byte[] bytes, String charset) {
        FundInfoDialogBean dialogData = FundInfoDialogManager.getInstance().parseDialogBean(bytes, charset);
        cacheStrongInfo(dialogData);
        return dialogData;
    }

    public final void cacheStrongInfo(FundInfoDialogBean dialogData){
        if (dialogData==null||dialogData.superLink==null||dialogData.superLink.itemBeanList==null){
            return;
        }
        // A new map replaces the old one, so earlier read state is lost. Only force-read items get
        // an entry, each starting unread, and repeated texts share one entry. For items A with
        // forceRead "1" and B with no flag, the map is {A: unread}.
        strongInfoMap = new LinkedHashMap<>();
        List<FundInfoDialogBean.SuperLink.ItemBean> itemBeans = dialogData.superLink.itemBeanList;
        for (int i = 0; i < itemBeans.size(); i++) {
            FundInfoDialogBean.SuperLink.ItemBean itemBean = (itemBeans.get(i));
            if (itemBean.isForceRead()){
                String text = itemBean.text;
                FundStrongInfo fundStrongInfo=new FundStrongInfo(text,false);
                strongInfoMap.put(text,fundStrongInfo);
            }
        }
    }
    /**
     * Stores the controller that openPage needs before showing the dialog. Calling
     * showFundInfoDialog alone leaves uiController unchanged.
     */
    public void show5(HXUIController controller,FundInfoDialogBean dialogData,
                      FundExtraActionInterface fundExtraActionInterface) {
        uiController = controller;
        showFundInfoDialog(dialogData, controller, fundExtraActionInterface);
    }

    public boolean canLoad(StuffResourceStruct stuffResourceStruct) {
        return FundInfoDialogManager.getInstance().hasTipDialog(stuffResourceStruct);
    }

    /**
     * Clears the dialog, controller and map held by the shared instance; the main-thread handler
     * stays.
     */
    public void reset() {
        dialog = null;
        uiController = null;
        strongInfoMap = null;
    }
}
