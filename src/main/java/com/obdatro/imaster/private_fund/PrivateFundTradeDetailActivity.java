/*
 * Shows the details of one private fund trade record and lets the user cancel that order. open()
 * puts the record into the "data" extra, and initView reads it back into the bean field. initView
 * then fills the text rows, colours a three-step progress bar from ord_stat_cls, and shows the
 * cancel button only when the record allows cancelling. The cancel button opens a confirmation
 * dialog whose amount row uses the same trade_cls branches as the page. Confirming sends the
 * cancel request, which closes the page on success or shows the error message on failure.
 */
package com.obdatro.imaster.private_fund;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.FundConfirmDialog;
import com.obdatro.imaster.private_fund.bean.PrivateFundTradeRecordBean;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.base.BaseActivity;
import com.jalvirex.aqf.utils.Arith;

/**
 * 私募基金交易详情
 */
public class PrivateFundTradeDetailActivity extends BaseActivity {

    /**
     * Widgets of the three-step progress bar: line1, the middle step (iconProcess, tvProcess),
     * line2 and the end step (iconEnd, tvEnd). setupStatusByTradeCls recolours all six together.
     */
    private ImageView iconEnd;
    private ImageView iconProcess;
    private View line1;
    private View line2;
    private TextView tvProcess;
    private TextView tvEnd;

    /**
     * Set in initView from the intent and read later by the cancel button. It stays null when the
     * extra is missing, and the button click then does nothing.
     */
    private PrivateFundTradeRecordBean bean;

    private Button btnCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for whatever the base
        // class does during its own onCreate.
        setContentView(R.layout.act_private_fund_trade_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        title.setTitleContent(getString(R.string.private_offering_fund_detail));
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is null when the intent carried no record. In that case the click is
                // ignored, so no dialog opens.
                if (bean != null)
                    showCancleConfirmDlg(bean);
            }
        });
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        tvProcess = (TextView) findViewById(R.id.tv_process);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        iconEnd = (ImageView) findViewById(R.id.icon_end);
        iconProcess = (ImageView) findViewById(R.id.icon_process);

        Intent intent = getIntent();
        if (intent != null) {
            // Reads the "data" extra written by open(). If it is missing, bean stays null and the
            // page keeps the layout's default texts.
            bean = (PrivateFundTradeRecordBean) intent.getSerializableExtra("data");
            if (bean != null) {
                ((TextView) findViewById(R.id.tv_name)).setText("基金名称   " + bean.getInst_sname());
                ((TextView) findViewById(R.id.tv_code)).setText("基金代码   " + bean.getInst_code());
                ((TextView) findViewById(R.id.tv_trade_type)).setText("业务类型   " + bean.getTrd_id_name());
                // trade_cls picks the amount row. "1" shows ord_amt with 元, "2" shows trd_qty with
                // 份, and any other value shows cfm_amt through formatNumber with 元. For example,
                // trade_cls "2" shows the 赎回份额 label and the kept-decimal quantity.
                if ("1".equals(bean.getTrade_cls())) {
                    ((TextView) findViewById(R.id.tv_total)).setText("申请金额   " + Arith.keep2Decimal(bean.getOrd_amt()) + "元");
                } else if ("2".equals(bean.getTrade_cls())) {
                    ((TextView) findViewById(R.id.tv_total)).setText("赎回份额   " + Arith.keep2Decimal(bean.getTrd_qty()) + "份");
                } else {
                    ((TextView) findViewById(R.id.tv_total)).setText("成交金额   " + Arith.formatNumber(Arith.keep2Decimal(bean.getCfm_amt())) + "元");
                }
                ((TextView) findViewById(R.id.tv_status)).setText("交易状态   " + bean.getOrd_stat_name());
                // The end label text is fixed. Its colour is set by the call below.
                tvEnd.setText("交易结束");
                // The bar is driven by ord_stat_cls, not by trade_cls.
                setupStatusByTradeCls(bean.getOrd_stat_cls());

                // canCancle() alone decides visibility. GONE, unlike INVISIBLE, also removes the
                // button's space from the layout.
                if (bean.canCancle()) {
                    btnCancel.setVisibility(View.VISIBLE);
                } else {
                    btnCancel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 根据接口返回字段 ord_stat_cls控制显示对应的进度小点
     */
    private void setupStatusByTradeCls(String ordStatCls) {
        Resources mResources = getResources();
        // Blue marks the parts of the bar that have been reached, and gray marks the rest.
        int defColor = mResources.getColor(R.color.text_color_blue);
        int grayColor = mResources.getColor(R.color.text_color_gray_9);
        // ordStatCls must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (ordStatCls) {
            // "3": only the first line is blue, and the middle step, second line and end step are
            // gray.
            case "3":
                line1.setBackgroundColor(defColor);
                tvProcess.setTextColor(grayColor);
                iconProcess.setImageResource(R.drawable.gray_circle);
                line2.setBackgroundColor(grayColor);
                iconEnd.setImageResource(R.drawable.gray_circle);
                tvEnd.setTextColor(grayColor);
                break;
            // "4": the bar is blue up to and including the middle step, and the second line and
            // end step stay gray.
            case "4":
                line1.setBackgroundColor(defColor);
                tvProcess.setTextColor(defColor);
                iconProcess.setImageResource(R.drawable.blue_circle);
                line2.setBackgroundColor(grayColor);
                iconEnd.setImageResource(R.drawable.gray_circle);
                tvEnd.setTextColor(grayColor);
                break;
            // "5": every part of the bar is blue.
            case "5":
                line1.setBackgroundColor(defColor);
                tvProcess.setTextColor(defColor);
                iconProcess.setImageResource(R.drawable.blue_circle);
                line2.setBackgroundColor(defColor);
                iconEnd.setImageResource(R.drawable.blue_circle);
                tvEnd.setTextColor(defColor);
                break;
            // "0" and any unlisted value leave the whole bar gray.
            case "0":
            default:
                line1.setBackgroundColor(grayColor);
                tvProcess.setTextColor(grayColor);
                iconProcess.setImageResource(R.drawable.gray_circle);
                line2.setBackgroundColor(grayColor);
                iconEnd.setImageResource(R.drawable.gray_circle);
                tvEnd.setTextColor(grayColor);
                break;
        }
    }

    /**
     * The record travels as the "data" extra, which initView reads back with getSerializableExtra.
     */
    public static void open(FragmentActivity context, PrivateFundTradeRecordBean bean) {
        Intent intent = new Intent(context, PrivateFundTradeDetailActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * 撤单confirm弹窗
     */
    private void showCancleConfirmDlg(final PrivateFundTradeRecordBean bean) {
        // The label and the amount text follow the same trade_cls branches as the detail page.
        String amount = "申请金额";
        String inst_sname = bean.getInst_sname();
        String inst_code = bean.getInst_code();
        // Every branch below overwrites this value and the label, so the initial values are never
        // shown.
        String amountTxt = "";
        if ("1".equals(bean.getTrade_cls())) {
            amount = "申请金额";
            amountTxt = Arith.keep2Decimal(bean.getOrd_amt()) + "元";
        } else if ("2".equals(bean.getTrade_cls())) {
            amount = "赎回份额";
            amountTxt = Arith.keep2Decimal(bean.getTrd_qty()) + "份";
        } else {
            amount = "成交金额";
            amountTxt = Arith.formatNumber(Arith.keep2Decimal(bean.getCfm_amt())) + "元";
        }

        // The dialog receives the title, the fund name, the fund code, the amount text and its
        // label, plus two empty strings.
        FundConfirmDialog.buildBy(this,
                "确认撤单",
                inst_sname,
                inst_code,
                amountTxt,
                amount,
                "",
                "",
                new FundConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onRightClick() {
                        // Only the right button sends the cancel request, and onLeftClick below
                        // does nothing.
                        cancelOrder(bean);
                    }

                    @Override
                    public void onLeftClick() {

                    }
                })
                .show();
    }

    /**
     * 撤单
     */
    private void cancelOrder(PrivateFundTradeRecordBean bean) {
        // The click handler already checks for null, but this guard keeps the method from running
        // without a record if it is called elsewhere.
        if (bean == null) {
            return;
        }
        // These identifiers are passed to cancelOrder unchanged and in this order.
        String custid = bean.getCustid();
        String fundid = bean.getFundid();
        String ta_acct = bean.getTa_acct();
        String trans_acct = bean.getTrans_acct();
        String app_sno = bean.getApp_sno();
        String app_date = bean.getApp_date();

        // onBefore shows the loading dialog, and both onSuccess and onError dismiss it before
        // doing their own work.
        PrivateFundServerApi.getInstance().cancelOrder(custid, fundid, ta_acct, trans_acct, app_sno, app_date, new PrivateFundServerApi.NetRequestCallback<String>() {

            @Override
            public void onBefore(String o) {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(String o) {
                dismissLoadingDialog();
                // On success the page closes instead of reloading the record, so the stale status
                // is never shown again.
                finish();
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
                // Shows the error text from the request callback as given.
                UIUtil.showToastDialog(PrivateFundTradeDetailActivity.this, msg);
            }
        });
    }
}
