/*
 * Builds a full-screen confirmation dialog with a title, fund name and code, and up to two amount
 * rows, each with a description. It has a left and a right button. Views are bound in every
 * constructor, so the static factories can fill text before show(). Each factory picks which rows
 * appear. A tap on either button disables it, cancels the dialog and then calls the matching
 * callback method.
 */
package com.obdatro.imaster.fund;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.obdatro.imaster.utils.StringUtils;

/**
 * 确认金额对话框
 */

public class FundConfirmDialog extends Dialog {

  /**
   * Bound once in inflateViews from fund_confirm_dialog_view; every setter below writes straight
   * into these views.
   */
  private TextView titleTv, fundNameTv, fundCodeTv, amount1Tv, amount2Tv, msgTip1Tv, msgTip2Tv;
  private Button leftBtn, rightBtn;
  private LinearLayout firstLinell,secondLinell;
  private CustomAlertDialogCallback callback;

  /**
   * Kept from the last setMessageContent call.
   */
  private String stkName;
  private String stkCode;

  private boolean isCancel;

  /**
   * Receives the button taps after the dialog has already been cancelled.
   */
  public interface CustomAlertDialogCallback{
    void onLeftClick();
    void onRightClick();
  }

  public static FundConfirmDialog build(Context context){
    return new FundConfirmDialog(context);
  }

  /**
   * Passes theme id 0, so Dialog falls back to the context's default dialog theme instead of the
   * full-screen style. Both amount rows are hidden, leaving only the title, the name text (with 15
   * px extra line spacing) and the buttons.
   */
  public static FundConfirmDialog buildInVest(Context context, String title, String fundName,String leftBtnText,String rightBtnText,
                                              final CustomAlertDialogCallback callback){
    FundConfirmDialog fundConfirmDialog = new FundConfirmDialog(context,0);
    fundConfirmDialog.titleTv.setText(title);
    fundConfirmDialog.fundNameTv.setText(fundName);
    fundConfirmDialog.fundNameTv.setLineSpacing(15,1.0f);
    fundConfirmDialog.leftBtn.setText(leftBtnText);
    fundConfirmDialog.rightBtn.setText(rightBtnText);
    fundConfirmDialog.firstLinell.setVisibility(View.GONE);
    fundConfirmDialog.secondLinell.setVisibility(View.GONE);
    fundConfirmDialog.setDialogCallback(callback);
    return fundConfirmDialog;
  }

  public static FundConfirmDialog buildBy(Context context, String title, String stkName, String stkCode, String amount1,
                                          String amount1desc, String amount2, String amount2desc,final CustomAlertDialogCallback callback){
    FundConfirmDialog fundConfirmDialog = new FundConfirmDialog(context);
    fundConfirmDialog.setMessageContent(title,stkName,stkCode,amount1,amount1desc,amount2,amount2desc);
    fundConfirmDialog.setDialogCallback(callback);
    return fundConfirmDialog;
  }

  /**
   * Adds the "产品:" and "元" labels to the raw values, and the OTC layout hides the second row.
   */
  public static FundConfirmDialog buildOtc(Context context,String productName,
                                          String amount,final CustomAlertDialogCallback callback){
    FundConfirmDialog fundConfirmDialog = new FundConfirmDialog(context);
    fundConfirmDialog.setOTCMessageContent("产品:"+productName,"金额:"+amount+"元");
    fundConfirmDialog.setDialogCallback(callback);
    return fundConfirmDialog;
  }

  public FundConfirmDialog(Context context) {
    super(context, R.style.trade_full_screen_dialog);
    inflateViews();

  }

  public FundConfirmDialog(Context context, boolean cancelable) {
    super(context, R.style.trade_full_screen_dialog);
    this.isCancel = cancelable;
    inflateViews();
  }

  public FundConfirmDialog(Context context, int themeResId) {
    super(context, themeResId);
    inflateViews();
  }

  /**
   * Reuses the first row's tip view for the amount line in a fixed dark colour. Replacing the
   * row's layout params adds a 10 dp top margin, turned into pixels by DisplayUtils.dip2px, so the
   * row sits below the name.
   */
  public FundConfirmDialog setOTCMessageContent(String productName,String amount){
    titleTv.setText("确认买入");
    fundNameTv.setText(productName);
    msgTip1Tv.setText(amount);
    msgTip1Tv.setTextColor(Color.parseColor("#3d444d"));
    firstLinell.setVisibility(View.VISIBLE);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0,DisplayUtils.dip2px(getContext(),10f),0,0);
    firstLinell.setLayoutParams(layoutParams);
    secondLinell.setVisibility(View.GONE);
    return this;
  }

  /**
   * Empty title, name, code or amounts keep whatever the layout already holds. An empty
   * description hides its whole row, which also hides that row's amount even if it was set.
   */
  public FundConfirmDialog setMessageContent(String title, String stkName, String stkCode, String amount1,
                                             String amount1desc, String amount2, String amount2desc) {
    this.stkName = stkName;
    this.stkCode = stkCode;
    if (!StringUtils.isEmpty(title)) {
      titleTv.setText(title);
    }
    if (!StringUtils.isEmpty(stkName)) {
      fundNameTv.setText(stkName);
    }
    if(!StringUtils.isEmpty(stkCode)){
      fundCodeTv.setText(stkCode);
    }
    if (!StringUtils.isEmpty(amount1)) {
      amount1Tv.setText(amount1);
    }

    if (!StringUtils.isEmpty(amount1desc)) {
      msgTip1Tv.setText(amount1desc);
    }else {
      firstLinell.setVisibility(View.GONE);
    }

    if (!StringUtils.isEmpty(amount2)) {
      amount2Tv.setText(amount2);
    }

    if (!StringUtils.isEmpty(amount2desc)) {
      msgTip2Tv.setText(amount2desc);
    }else {
      secondLinell.setVisibility(View.GONE);
    }
    return this;
  }

  /**
   * Shared by both buttons and told apart by view id. The button is disabled and its listener
   * removed before anything else, so a second tap cannot fire a callback again. cancel() runs
   * before the callback, so the dialog is already closing when caller code runs.
   */
  NoDoubleClickListener listener = new NoDoubleClickListener() {
    @Override
    public void onNoDoubleClick(View v) {
      switch (v.getId()) {
        case R.id.dialog_left_btn:
          leftBtn.setEnabled(false);
          leftBtn.setOnClickListener(null);
          FundConfirmDialog.this.cancel();
          if (callback != null) {
            callback.onLeftClick();
          }
          break;
        case R.id.dialog_right_btn:
          rightBtn.setEnabled(false);
          rightBtn.setOnClickListener(null);
          FundConfirmDialog.this.cancel();
          if (callback != null) {
            callback.onRightClick();
          }
          break;
      }
    }
  };

  /**
   * Runs from each constructor; setContentView must come before findViewById or all lookups return
   * null.
   */
  private void inflateViews() {
    setContentView(R.layout.fund_confirm_dialog_view);
    titleTv = (TextView) findViewById(R.id.fund_title_tv);
    fundNameTv = (TextView) findViewById(R.id.fund_name_tv);
    fundCodeTv = (TextView) findViewById(R.id.fund_code_tv);
    amount1Tv = (TextView) findViewById(R.id.fund_amount1_tv);
    amount2Tv = (TextView) findViewById(R.id.fund_amount2_tv);
    msgTip1Tv = (TextView) findViewById(R.id.fund_tip1_tv);
    msgTip2Tv = (TextView) findViewById(R.id.fund_tip2_tv);
    leftBtn = (Button) findViewById(R.id.dialog_left_btn);
    rightBtn = (Button) findViewById(R.id.dialog_right_btn);
    firstLinell = (LinearLayout) findViewById(R.id.fund_line1_ll);
    secondLinell = (LinearLayout) findViewById(R.id.fund_line2_ll);
    leftBtn.setOnClickListener(listener);
    rightBtn.setOnClickListener(listener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public FundConfirmDialog setDialogCallback(CustomAlertDialogCallback callback){
    this.callback = callback;
    return this;
  }

}
