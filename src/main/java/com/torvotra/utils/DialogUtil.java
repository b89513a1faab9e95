/*
 * Builds the app's dialogs and a small tooltip popup. Most methods are factories: each creates one
 * dialog type, configures it through its chained setters and returns it unshown, so the caller
 * must call show(). popAccountDialog is the exception: it formats a message with a tappable phone
 * number and shows the dialog itself. The popup methods share one static PopupWindow. showPopUp
 * always dismisses the current popup before building the next one, so at most one is on screen.
 */
package com.torvotra.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obdatro.imaster.R;
import com.obdatro.imaster.bjtrade.BjConfirmDialog;
import com.obdatro.imaster.bond.NationalDebtConfirmDialog;
import com.obdatro.imaster.fund.FundConfirmDialog;
import com.obdatro.imaster.hktrade.HKConfirmDialog;
import com.obdatro.imaster.im.chat.views.IMDialogWithImage;
import com.obdatro.imaster.strade.XSBConfirmDialog;
import com.obdatro.imaster.trade.StockPushMsgBean;
import com.obdatro.imaster.trade.banking.BankTransferRemindDialog;
import com.obdatro.imaster.trade.bean.StockDialogBean;
import com.obdatro.imaster.trade.stockCancel.TradeConfirmDialog;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.ui.common.CustomHomeDialog;
import com.torvotra.ui.common.OpenAlertDialog;
import com.torvotra.ui.common.SpecialConfirmDialog;
import com.torvotra.ui.common.StockAlertDialog;
import com.torvotra.ui.common.StockApplyListDialog;
import com.torvotra.ui.common.StockPreAlertDialog;

public class DialogUtil {

    /**
     * Message is centred by the dialog's defaults. Unlike the titled variant, this one does not
     * switch centring off.
     */
    public static CustomAlertDialog createCustomDialogNoTitle(Context context, String msgContent,
                                                              CustomAlertDialog.CustomAlertDialogCallback callback) {
        CustomAlertDialog alterDialog = new CustomAlertDialog(context);
        alterDialog.setMessageContent(msgContent)
                .setDialogCallback(callback);
        return alterDialog;
    }

    public static CustomAlertDialog createCustomDialogNoTitle(Context context, CharSequence msgContent,
                                                              CustomAlertDialog.CustomAlertDialogCallback callback) {
        CustomAlertDialog alterDialog = new CustomAlertDialog(context);
        alterDialog.setMessageContent(msgContent)
                .setDialogCallback(callback);
        return alterDialog;
    }

    /**
     * The title variant explicitly turns off centring of the message, so long text reads
     * left-aligned under the title.
     */
    public static CustomAlertDialog createCustomDialogWithTitle(Context context, CharSequence msgContent,
                                                                String title, CustomAlertDialog.CustomAlertDialogCallback callback) {
        CustomAlertDialog alterDialog = new CustomAlertDialog(context);
        alterDialog.setMessageContent(msgContent)
                .setDialogTitle(title).setDialogCallback(callback).setMessageContentIsCenter(false);
        return alterDialog;
    }

    /**
     * 背景暗的dialog
     * @param context
     * @param msgContent
     * @param title
     * @param callback
     */
    public static CustomAlertDialog createCustomDialogWithTitleAndDarkBg(Context context, String msgContent,
                                                              String title, CustomAlertDialog.CustomAlertDialogCallback callback) {
        // Only difference from the plain titled builder is the dark full-screen style passed to
        // the constructor. Centring is left at the dialog's default.
        CustomAlertDialog alterDialog = new CustomAlertDialog(context, R.style.full_screen_dialog_dark_bg);
        alterDialog.setMessageContent(msgContent)
                .setDialogTitle(title).setDialogCallback(callback);
        return alterDialog;
    }

    public static CustomConfirmDialog createConfirmDialogNoTitle(Context context, CharSequence msgContent,
                                                                 CustomConfirmDialog.CustomAlertDialogCallback callback) {
        CustomConfirmDialog alterDialog = new CustomConfirmDialog(context);
        alterDialog.setMessageContent(msgContent)
                .setDialogCallback(callback);
        return alterDialog;
    }

    /**
     * Sets only the message and callback, exactly as createConfirmDialogNoTitle does; no title
     * setter is called here.
     */
    public static CustomConfirmDialog createConfirmDialogWithTitle(Context context, CharSequence msgContent,
                                                                   CustomConfirmDialog.CustomAlertDialogCallback callback) {
        CustomConfirmDialog alterDialog = new CustomConfirmDialog(context);
        alterDialog.setMessageContent(msgContent)
                .setDialogCallback(callback);
        return alterDialog;
    }

    public static OpenAlertDialog createOpenAlertDialog(Context context, OpenAlertDialog.OpenAlertDialogCallback callback) {
        OpenAlertDialog alertDialog = new OpenAlertDialog(context);
        alertDialog.setDialogCallback(callback);
        return alertDialog;
    }

    public static StockAlertDialog createStockAlertDialog(Context context, StockAlertDialog.StockAlertDialogCallback callback) {
        StockAlertDialog alertDialog = new StockAlertDialog(context);
        alertDialog.setDialogCallback(callback);
        return alertDialog;
    }

    public static StockApplyListDialog createStockApplyListDialog(Context context, StockApplyListDialog.StockAlertDialogCallback callback) {
        StockApplyListDialog alertDialog = new StockApplyListDialog(context);
        alertDialog.setDialogCallback(callback);
        return alertDialog;
    }

    public static StockPreAlertDialog createStockPreAlertDialog(Context context, StockPreAlertDialog.DialogCallback callback) {
        StockPreAlertDialog alertDialog = new StockPreAlertDialog(context);
        alertDialog.setDialogCallback(callback);
        return alertDialog;
    }

    public static CustomAlertDialog createCustomMutilDialogWithTitle(Context context, String topContent,
                                                                     String midContent, String msgContent,
                                                                     String title, CustomAlertDialog.CustomAlertDialogCallback callback) {
        CustomAlertDialog alterDialog = new CustomAlertDialog(context);
        // The three strings go to setMutiMessageContent in top, middle, message order, so swapping
        // arguments swaps where they appear.
        alterDialog.setMutiMessageContent(topContent, midContent, msgContent)
                .setDialogTitle(title).setDialogCallback(callback);
        return alterDialog;
    }

    public static TradeConfirmDialog createTradeConfirmDialog(Context context, StockDialogBean stockDialogBean,
                                                              TradeConfirmDialog.CustomAlertDialogCallback callback) {
        TradeConfirmDialog alterDialog = new TradeConfirmDialog(context);
        alterDialog.setMessageContent(stockDialogBean)
                .setDialogCallback(callback);
        return alterDialog;
    }

    /**
     * The eleven strings are passed straight through in this order to setMessageContent. A caller
     * must keep the positional order, since every parameter is a String and the compiler cannot
     * catch a swap.
     */
    public static TradeConfirmDialog createTradeConfirmDialog(Context context,
                                                              String topValue, String midValue, String bottomValue,
                                                              String topTitle, String topTotalTitle, String midTitle, String topTotalValue,
                                                              String leftValue, String rightValue, String rightTopText, String normalTips,
                                                              TradeConfirmDialog.CustomAlertDialogCallback callback) {
        TradeConfirmDialog alterDialog = new TradeConfirmDialog(context);
        alterDialog.setMessageContent(topValue,midValue,bottomValue,topTitle,topTotalTitle,midTitle,topTotalValue,leftValue,rightValue,rightTopText,normalTips)
                .setDialogCallback(callback);
        return alterDialog;
    }

    /**
     * 国债逆回购专用，国债逆回购不需要topTotalValue
     */
    public static NationalDebtConfirmDialog createNationalDebtConfirmDialog(Context context,
                                                              String topValue, String midValue, String bottomValue,
                                                              String topTitle, String topTotalTitle,
                                                                            NationalDebtConfirmDialog.CustomAlertDialogCallback callback) {
        // Takes one value fewer than the general trade dialog; the five strings map positionally
        // to setMessageContent.
        NationalDebtConfirmDialog alterDialog = new NationalDebtConfirmDialog(context);
        alterDialog.setMessageContent(topValue,midValue,bottomValue,topTitle,topTotalTitle)
                .setDialogCallback(callback);
        return alterDialog;
    }

    public static XSBConfirmDialog createXsbConfirmDialog(Context context,String fundMessage,
                                                          String totalProperty, XSBConfirmDialog.CustomAlertDialogCallback callback){
        XSBConfirmDialog dialog = new XSBConfirmDialog(context);
        dialog.setMessageContent(fundMessage, totalProperty).setDialogCallback(callback);
        return dialog;
    }

    /**
     * 确认弹框
     * @param context
     * @param fundMessage
     * @param totalProperty
     * @param callback
     * @return
     */
    public static BjConfirmDialog createBjConfirmDialog(Context context,String fundMessage,
                                                          String totalProperty, BjConfirmDialog.CustomAlertDialogCallback callback){
        BjConfirmDialog dialog = new BjConfirmDialog(context);
        dialog.setMessageContent(fundMessage, totalProperty).setDialogCallback(callback);
        return dialog;
    }

    /**
     * 港股通确认弹框
     * @param context
     * @param fundMessage
     * @param totalProperty
     * @param callback
     * @return
     */
    public static HKConfirmDialog createHKConfirmDialog(Context context,String fundMessage,
                                                        String totalProperty, HKConfirmDialog.CustomAlertDialogCallback callback){
        HKConfirmDialog dialog = new HKConfirmDialog(context);
        dialog.setMessageContent(fundMessage, totalProperty).setDialogCallback(callback);
        return dialog;
    }

    public static FundConfirmDialog createFundConfirmDialog(Context context, String topvalue, String midvalue,
                                                            String bottomValue, String toptitle, String midTitle1,
                                                            String midTitle2, String bottomTitle, FundConfirmDialog.CustomAlertDialogCallback callback) {
        FundConfirmDialog alterDialog = new FundConfirmDialog(context);
        alterDialog.setMessageContent(topvalue, midvalue, bottomValue, toptitle, midTitle1, midTitle2, bottomTitle)
                .setDialogCallback(callback);
        return alterDialog;
    }

    public static TradeConfirmDialog createTradeCancelDialog(Context context,
                                                              String topValue, String midValue, String bottomValue,
                                                              String topTitle, String midTitle, String bottomTitle,
                                                              String bottomTip,
                                                              TradeConfirmDialog.CustomAlertDialogCallback callback) {
        // Uses the two-argument constructor with true, and the eight-argument setMessageContent
        // ending in false. This distinguishes the cancel layout from createTradeConfirmDialog,
        // which uses the one-argument constructor.
        TradeConfirmDialog alterDialog = new TradeConfirmDialog(context,true);
        alterDialog.setMessageContent(topValue,midValue,bottomValue,topTitle,midTitle,bottomTitle, bottomTip,false)
                .setDialogCallback(callback);
        return alterDialog;
    }

    public static BankTransferRemindDialog createBankRemindDialog(Context context,
                                                                  BankTransferRemindDialog.CustomAlertDialogCallback callback) {
        // Built with constructor argument 1, while the limit-tip builder below uses 2. Otherwise
        // the two differ only in that one recolours the middle button.
        BankTransferRemindDialog alertDialog = new BankTransferRemindDialog(context,1);
        alertDialog.setDialogCallback(callback);
        return alertDialog;
    }

    public static BankTransferRemindDialog createBankLimitTipDialog(Context context,
                                                                  BankTransferRemindDialog.CustomAlertDialogCallback callback) {
        BankTransferRemindDialog alertDialog = new BankTransferRemindDialog(context,2);
        // Colour is resolved from resources at build time and applied before the callback is
        // attached.
        alertDialog.setMiddleButtonColor(context.getResources().getColor(com.obdatro.common.R.color.color_e8ab79));
        alertDialog.setDialogCallback(callback);
        return alertDialog;
    }

    public static IMDialogWithImage createIMDialogTypeTakeName(Context context, IMDialogWithImage.IMDialogCallback callback) {
        IMDialogWithImage imDialogWithImage = new IMDialogWithImage(context);
        // takeName() is called first and returns the dialog, so the callback is attached to the
        // same configured instance.
        imDialogWithImage.takeName().setDialogCallback(callback);
        return imDialogWithImage;
    }

    public static CustomHomeDialog createCustomHomeDialog(Context context, StockPushMsgBean stockPushMsgBean) {
        CustomHomeDialog customHomeDialog = new CustomHomeDialog(context);
        customHomeDialog.setDialogLayout(stockPushMsgBean);
        // Not cancelable, so back press or an outside tap does not close it; only the dialog's own
        // controls can.
        customHomeDialog.setCancelable(false);
        return customHomeDialog;
    }

    public static SpecialConfirmDialog createNewStockConfirmDialogWithTitle(Context context, String title, String msgContent,
                                                                            String leftButton, String rightButton, String singleButton, boolean isCenter,
                                                                            SpecialConfirmDialog.CustomAlertDialogCallback callback) {
        SpecialConfirmDialog alterDialog = new SpecialConfirmDialog(context);
        // Two buttons are used only when both labels are non-empty. Otherwise the single-button
        // layout is used with singleButton, even if only one of the pair is set. Example: left
        // "Cancel", right "" gives one button labelled with singleButton.
        if(StringUtils.isNotEmpty(leftButton)&&StringUtils.isNotEmpty(rightButton)){
            alterDialog.setDialogTitle(title).setMessageContent(msgContent, 0).setAlertButton(leftButton, rightButton)
                    .setButtonStyle(isCenter).setDialogCallback(callback);
        }else{
            alterDialog.setDialogTitle(title).setMessageContent(msgContent, 0).setConfirmButton(singleButton)
                    .setButtonStyle(isCenter).setDialogCallback(callback);
        }
        alterDialog.setCancelable(false);//不允许在点击外部取消
        return alterDialog;
    }

    public static SpecialConfirmDialog createWebDialogWithTitle(Context context, String title, String html,
                                                                String cancel, String sure, boolean isCenter,
                                                                SpecialConfirmDialog.CustomAlertDialogCallback callback) {
        SpecialConfirmDialog dialog = new SpecialConfirmDialog(context);
        // Content is HTML rendered through setWebViewContent. The title is centred at size 21, and
        // the same cancel/sure pair labels two buttons.
        dialog.setDialogTitle(title).setWebViewContent(html).setAlertButton(cancel, sure)
                .setButtonStyle(isCenter).setDialogTitleCenter().setDialogTitleSize(21).setDialogCallback(callback);
        dialog.setCancelable(false);//不允许在点击外部取消
        // With outside cancelling disabled, the close image is one of the ways to leave besides
        // the two buttons.
        dialog.setCloseImg(true);
        return dialog;
    }

    /** 信用帮助说明 */
    public static SpecialConfirmDialog createCreditHelpDialog(Context context, String title, String sure, String msgContent,
                                                              SpecialConfirmDialog.CustomAlertDialogCallback callback) {
        SpecialConfirmDialog alterDialog = new SpecialConfirmDialog(context);
        alterDialog.setDialogTitle(title).setMessageContent(msgContent, 0).setConfirmButton(sure).setDialogCallback(callback);
        // Unlike the other SpecialConfirmDialog builders, this one may be dismissed by tapping
        // outside.
        alterDialog.setCancelable(true);// 允许在点击外部取消
        return alterDialog;
    }

    public static void popAccountDialog(Context context, String customerId) {
        final String number = context.getString(com.obdatro.common.R.string.we_phone_number);
        // The resource is formatted with the customer id and the phone number. Span offsets below
        // assume the formatted text ends with the number.
        String warn = context.getString(com.obdatro.common.R.string.loan_open_account_toast, customerId, number);
        SpannableString ss = new SpannableString(warn);
        // Grey covers everything before the number. Example: a 30-character warn with an
        // 11-character number gives grey on [0,19) and blue plus clickable on [19,30). If the
        // number is not at the end, the wrong characters are coloured and made clickable.
        ss.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.text_color_gray_3)), 0, warn.length()
                        - number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(com.obdatro.common.R.color.color_blue_main)),
                warn.length() - number.length(), warn.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new PhoneClickableSpan(number, context), warn.length()
                        - number.length(), warn.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Created with a null callback because the button handler must refer to openDialog itself,
        // which only exists after this line.
        final CustomConfirmDialog openDialog = DialogUtil.createConfirmDialogNoTitle(context, ss, null);
        openDialog.setMessageContentGravityLeft();
        // setMovementMethod is needed for the ClickableSpan in the message to receive taps.
        openDialog.setMovementMethod();
        openDialog.show();
        // Attached after show(); a button tap before this point would find no callback. The
        // handler only dismisses the dialog.
        openDialog.setDialogCallback(new CustomConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onButtonClick() {
                openDialog.dismiss();
            }
        });
    }

    /**
     * Span that colours the number and starts a phone call when tapped. It keeps the Context so it
     * can read colours and start the dial activity.
     */
    private static class PhoneClickableSpan extends ClickableSpan {
        Context context;
        String phoneNumber;

        public PhoneClickableSpan(String phoneNumber, Context context) {
            this.phoneNumber = phoneNumber;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the number gets no default link
            // underline.
            ds.setColor(context.getResources().getColor(com.obdatro.common.R.color.color_blue_main));
        }

        @Override
        public void onClick(View v) {
            //打电话
            PermissionsCheckUtil.checkPermission(context,
                    "授权我们进行拨打电话", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                        @Override
                        public void onCheck(Boolean aBoolean) {
                            if (aBoolean) {
                                // ACTION_CALL dials immediately with no dialler screen, which is
                                // why the CALL_PHONE permission check comes first.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                context.startActivity(intent);
                            } else {
                                //请允许拨打电话权限
                                try {
                                    // Wrapped in try/catch so a failure to show the toast does not
                                    // propagate out of the permission callback.
                                    Toast.makeText(context, "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * The single popup shared by showPopUp and dismissPopup. Null when no popup is showing.
     */
    private static PopupWindow popupWindow;
    public static void showPopUp(Context context,View view, String text) {
        // Clears any previous popup first, so the field is always null at the check below. A fresh
        // window is built each call with the new text.
        dismissPopup();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.img_stock_toast);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        textView.setTextSize(12);
        linearLayout.addView(textView);
        // Measured with UNSPECIFIED specs to get the text's natural size, which is needed to
        // centre the popup before it is laid out on screen.
        linearLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int maxWidth = linearLayout.getMeasuredWidth();
        int maxHeight = linearLayout.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // When the anchor's screen x is 0, the method returns with nothing shown. The earlier
        // popup is already dismissed, so the screen is left without one.
        if(location[0] == 0) return;
        if (popupWindow == null) {
            popupWindow = new PopupWindow(linearLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable so that touches outside
            // the window dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // Centres the popup horizontally over the anchor and places it 5 px above it. Example:
        // anchor at (100, 800) with width 200 and popup 120x40 gives x = 100 + 100 - 60 = 140 and
        // y = 800 - 40 - 5 = 755.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - maxWidth / 2, location[1] - maxHeight - 5);
    }

    public static void dismissPopup(){
        // Safe to call when nothing is showing. Nulling the field lets showPopUp build a new
        // window next time.
        if(popupWindow != null){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
