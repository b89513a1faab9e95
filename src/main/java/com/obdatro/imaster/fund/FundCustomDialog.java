/*
 * An abstract dialog base with two buttons under a frame. Each subclass fills the frame through
 * onCreateDialogView. The frame and buttons come from one shared layout, and a tap on either
 * button calls the onDialogListener and then closes the dialog. The two static builders make the
 * same open-account dialog: a checkbox labelled with a company name, whose state turns the confirm
 * button on or off.
 */
package com.obdatro.imaster.fund;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.FundInfoBean;

public abstract class FundCustomDialog extends Dialog implements View.OnClickListener {
  private LayoutInflater mInflater;
  /**
   * The subclass view placed in the frame; findView searches only inside it.
   */
  protected View contentView;

  FrameLayout mDialogContent;
  Button btnLeft, btnRight;

  onDialogListener listener;
  public FundCustomDialog(Context context) {
    super(context, R.style.full_screen_dialog);
    initView(context);
  }

  public FundCustomDialog(Context context, int themeResId) {
    super(context, themeResId);
    initView(context);
  }

  /**
   * Called from the base constructors, so onCreateDialogView runs before any subclass field
   * initialisers. Overrides may only use constructor arguments or captured values.
   */
  private void initView(Context context) {
    mInflater = LayoutInflater.from(context);
    setContentView(R.layout.dialog_fund_open_account);
    mDialogContent = (FrameLayout) findViewById(R.id.layout_dialog_content);
    btnLeft = (Button) findViewById(R.id.btn_dialog_left);
    btnRight = (Button) findViewById(R.id.btn_dialog_right);
    btnLeft.setOnClickListener(this);
    btnRight.setOnClickListener(this);

    contentView = onCreateDialogView(mInflater);
    mDialogContent.addView(contentView);
  }

  /**
   * Must return a non-null view, because it is added straight into the frame.
   */
  protected abstract View onCreateDialogView(LayoutInflater layoutInflater);

  protected <T extends View> T findView(int id) {
    return contentView.findViewById(id);
  }

  /**
   * The listener is called before dismiss(), so it must be set through setDialogListener before
   * either button can be tapped.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_dialog_left:
          listener.onClickLeft();
          dismiss();
        break;
      case R.id.btn_dialog_right:
          listener.onClickRight();
          dismiss();
        break;
    }
  }

  /**
   * Returns this, so text and listener setters can be chained, as the builders do.
   */
  public FundCustomDialog setLeftText(CharSequence text) {
    btnLeft.setText(text);
    return this;
  }

  public FundCustomDialog setRightText(CharSequence text) {
    btnRight.setText(text);
    return this;
  }

  public Button getBtnLeft() {
    return btnLeft;
  }

  public Button getBtnRight() {
    return btnRight;
  }

  public FundCustomDialog setDialogListener(onDialogListener listener){
    this.listener = listener;
    return this;
  }

  /**
   * Labels the checkbox with bean.company_name, so bean must not be null. Each check change sets
   * the confirm button's enabled state, so opening needs the box ticked.
   */
  public static FundCustomDialog buildOpenAccountDialog(Context context, final FundInfoBean bean,onDialogListener dialogListener){
    FundCustomDialog fundCustomDialog = new FundCustomDialog(context) {
      @Override
      protected View onCreateDialogView(LayoutInflater layoutInflater) {
        View fundOpenAccountDialogContentView = layoutInflater.inflate(R.layout.dialog_content_fund_open_account,null,false);
        CheckBox fundAccountCB = (CheckBox) fundOpenAccountDialogContentView.findViewById(R.id.cb_fund_company_name);
        fundAccountCB.setText(bean.company_name);
        fundAccountCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            getBtnRight().setEnabled(isChecked);
          }
        });
        return fundOpenAccountDialogContentView;
      }
    };
    fundCustomDialog.setLeftText("取消")
        .setRightText("确定开通")
        .setDialogListener(dialogListener);
    return fundCustomDialog;
  }

  /**
   * Same dialog as the overload above, labelled with the given company name string instead of a
   * bean field.
   */
  public static FundCustomDialog buildOpenAccountDialog(Context context, final String companyName,onDialogListener dialogListener){
    FundCustomDialog fundCustomDialog = new FundCustomDialog(context) {
      @Override
      protected View onCreateDialogView(LayoutInflater layoutInflater) {
        View fundOpenAccountDialogContentView = layoutInflater.inflate(R.layout.dialog_content_fund_open_account,null,false);
        CheckBox fundAccountCB = (CheckBox) fundOpenAccountDialogContentView.findViewById(R.id.cb_fund_company_name);
        fundAccountCB.setText(companyName);
        fundAccountCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            getBtnRight().setEnabled(isChecked);
          }
        });
        return fundOpenAccountDialogContentView;
      }
    };
    fundCustomDialog.setLeftText("取消")
        .setRightText("确定开通")
        .setDialogListener(dialogListener);
    return fundCustomDialog;
  }

  /**
   * Both methods run before the dialog dismisses itself.
   */
  public interface onDialogListener{
    void onClickLeft();
    void onClickRight();
  }
}
