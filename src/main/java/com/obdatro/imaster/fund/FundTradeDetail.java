/*
 * Shows one fund order passed in as a serialized bean and lets the user withdraw it while it is
 * still being confirmed. open puts the bean into the intent under the key "data", and initView
 * reads it back, fills the labels by business type and order type, and colors the final progress
 * step by status. Tapping cancel opens a confirmation dialog built from the same fields.
 * Confirming sends a withdrawal request whose response is read by the inner Parser, and on success
 * the screen closes after the user acknowledges the result.
 */
package com.obdatro.imaster.fund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.FundQueryBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.DateUtil;
import com.jalvirex.aqf.utils.Arith;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 基金交易详情
 */
public class FundTradeDetail extends BaseActivity {
    /**
     * Order being shown, or null when the intent carries no "data" extra; in that case the labels
     * keep their layout text and the cancel button does nothing.
     */
    private FundQueryBean bean;
    /**
     * Connector, label and icon of the final progress step, recolored in initView to match the
     * order status.
     */
    private View line;
    private TextView tvEnd;
    private ImageView iconEnd;
    /**
     * Shown only for status "1" and hidden for statuses "0" and "2"; any other status leaves the
     * visibility set by the layout.
     */
    private Button btnCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the layout before calling the base class, so the content views exist before any
        // base creation code runs.
        setContentView(R.layout.act_fund_trade_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseTitle title = findViewById(R.id.title);
        title.setTitleContent("交易详情");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundTradeDetail.this.finish();
            }
        });

        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing when no order arrived in the intent.
                if (null != bean) {
                    showCancleConfirmDlg(bean);
                }
            }
        });

        line = findViewById(R.id.line2);
        tvEnd = findViewById(R.id.tv_end);
        iconEnd = findViewById(R.id.icon_end);

        Intent it = getIntent();
        if (null != it) {
            // Reads back the bean that open stored under the same "data" key, so both sides must
            // keep that key in step.
            bean = (FundQueryBean)it.getSerializableExtra("data");
            if (null != bean) {
                ((TextView)findViewById(R.id.tv_name)).setText("基金名称   " + bean.getOfname());
                ((TextView)findViewById(R.id.tv_code)).setText("基金代码   " + bean.getOfcode());

                String business = bean.getDetail();
                String value = bean.getStatus(); //交易状态
                String type = bean.getType();

                ((TextView)findViewById(R.id.tv_trade_type)).setText("业务类型   " + business);
                // A dividend-setting business shows the payout method and skips the amount logic.
                // The match is against a string resource, so a null detail falls through to the
                // type branches.
                if (getString(R.string.share_bonus_setting).equals(business)) {
                    // 分红设置
                    ((TextView)findViewById(R.id.tv_total)).setText("分红方式   " + bean.getDividmethodShow());
                } else {
                    // Order type picks the label: "0" shows the applied amount in yuan, "1" the
                    // applied shares, and "2" the matched figure; any other type leaves tv_total
                    // as laid out. The matched line is made visible only for types "0" and "1"
                    // when the status is "0".
                    if ("0".equals(type)) {  // 申购
                        ((TextView)findViewById(R.id.tv_total)).setText("申请金额   " + Arith.keep2Decimal(bean.getOrderamt()) + "元");
                        if ("0".equals(value)) { // 交易成功
                            ((TextView)findViewById(R.id.tv_match)).setText("成交金额   "
                                    + Arith.keep2Decimal(bean.getMatchamt()) + "元");
                            ((TextView)findViewById(R.id.tv_match)).setVisibility(View.VISIBLE);
                        }
                    } else if ("1".equals(type)) { // 赎回
                        ((TextView)findViewById(R.id.tv_total)).setText("申请份额   " + Arith.keep2Decimal(bean.getOrderqty()) + "份");
                        if ("0".equals(value)) { // 交易成功
                            ((TextView)findViewById(R.id.tv_match)).setText("成交份额   " + Arith.keep2Decimal(bean.getMatchqty()) + "份");
                            ((TextView)findViewById(R.id.tv_match)).setVisibility(View.VISIBLE);
                        }
                    } else if ("2".equals(type)) { // 分红
                        ((TextView)findViewById(R.id.tv_total)).setText("成交金额   " + Arith.keep2Decimal(bean.getMatchqty()) + "元");
                        // new BigDecimal throws on a null or non-numeric string, so both match
                        // fields must hold numbers for type "2".
                        BigDecimal matchAmt = new BigDecimal(bean.getMatchamt());
                        BigDecimal matchQty = new BigDecimal(bean.getMatchqty());
                        // A positive matched amount wins and replaces the earlier text with a
                        // thousands-grouped yuan value. Otherwise a positive matched share count
                        // is shown in shares, and if neither is positive the earlier text stays.
                        // For example, amount 0 with shares 1200.5 gives the share line.
                        if (matchAmt.compareTo(new BigDecimal("0")) > 0) {
                            ((TextView)findViewById(R.id.tv_total)).setText("成交金额   " + Arith.keep2DecimalByThousands(bean.getMatchamt()) + "元");
                        } else if (matchQty.compareTo(new BigDecimal("0")) > 0) {
                            ((TextView)findViewById(R.id.tv_total)).setText("成交份额   " + Arith.keep2DecimalByThousands(bean.getMatchqty()) + "份");
                        }
                    }
                }

                // Status sets the final step: "0" is blue with success text, "1" is gray with end
                // text and offers cancel, and "2" is blue with end text; other values keep the
                // layout defaults.
                if ("0".equals(bean.getStatus())) { // 交易成功
                    line.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    tvEnd.setText("交易成功");
                    tvEnd.setTextColor(getResources().getColor(R.color.text_color_blue));
                    iconEnd.setImageResource(R.drawable.blue_circle);
                    ((TextView)findViewById(R.id.tv_status)).setText("交易状态   交易成功");

                    btnCancel.setVisibility(View.GONE);
                } else if ("1".equals(bean.getStatus())) { // 确认中
                    line.setBackgroundColor(getResources().getColor(R.color.text_color_gray_9));
                    tvEnd.setText("交易结束");
                    tvEnd.setTextColor(getResources().getColor(R.color.text_color_gray_9));
                    iconEnd.setImageResource(R.drawable.gray_circle);
                    ((TextView)findViewById(R.id.tv_status)).setText("交易状态   确认中");

                    btnCancel.setVisibility(View.VISIBLE);
                } else if ("2".equals(bean.getStatus())) { // 已撤单
                    line.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    tvEnd.setText("交易结束");
                    tvEnd.setTextColor(getResources().getColor(R.color.text_color_blue));
                    iconEnd.setImageResource(R.drawable.blue_circle);
                    ((TextView)findViewById(R.id.tv_status)).setText("交易状态   已撤单");

                    btnCancel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Starting the screen through this method puts the bean under the "data" key that initView
     * reads.
     */
    public static void open(FragmentActivity act, FundQueryBean bean) {
        Intent it = new Intent(act, FundTradeDetail.class);
        it.putExtra("data", bean);
        act.startActivity(it);
    }

    /**
     * 点击撤单弹出确认对话框
     */
    private void showCancleConfirmDlg(final FundQueryBean bean) {
        // An empty or null detail becomes "", so the resource comparison below fails and the type
        // branches decide.
        String business = StringUtils.isEmpty(bean.getDetail()) ? "" : bean.getDetail(); // 业务类型
        String value, keyStr;
        // Picks the label and value shown in the dialog, following the same type split as
        // initView; an unknown type shows "0.00" under the applied-amount label.
        if (getString(R.string.share_bonus_setting).equals(business)) {
            value = bean.getDividmethodShow();
            keyStr = "分红方式";
        } else {
            if ("0".equals(bean.getType())) {  // 申购
                value = Arith.keep2Decimal(bean.getOrderamt()) + "元";
                keyStr = "申请金额";
            } else if ("1".equals(bean.getType())) { // 赎回
                value = Arith.keep2Decimal(bean.getOrderqty()) + "份";
                keyStr = "赎回份额";
            } else if ("2".equals(bean.getType())) { // 分红
                value = Arith.keep2Decimal(bean.getMatchqty()) + "元";
                keyStr = "成交金额";
            } else {
                value = "0.00";
                keyStr = "申请金额";
            }
        }
        // Only the right button sends the withdrawal; the left button's handler does nothing here.
        FundConfirmDialog dialog = FundConfirmDialog.buildBy(this, "确认撤单", bean.getOfname(),
                bean.getOfcode(), value, keyStr, "", "", new FundConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onRightClick() {
                        cancleOrder(bean);
                    }
                    @Override
                    public void onLeftClick() {
                    }
                });
        dialog.show();
    }

    /**
     * 撤单接口
     */
    private void cancleOrder(FundQueryBean bean) {
        // Common trade parameters and both tokens are gathered first, then the order-specific
        // fields are added on top.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        NetUtils.addToken(params, this);
        NetUtils.addLoanToken(params, this);

        params.put("entrust_way", "G");
        params.put("fund_code", bean.getOfcode());
        String ordertime = bean.getOrdertime();
        // An order time longer than ten characters is cut to its first ten, taken as the date
        // part, and reformatted. Shorter or empty values are sent unchanged.
        if (!TextUtils.isEmpty(ordertime) && ordertime.length() > 10) {
            ordertime = DateUtil.StringToString(ordertime.substring(0, 10), DateUtil.DateStyle.YYYY_MM_DD_MY1);
        }
        params.put("allot_date", ordertime);
        // The order's serial number and fund company code identify which entrust to withdraw.
        params.put("entrust_no", bean.getSno());
        params.put("funcNo", "302009");
        params.put("fund_company", bean.getTacode());

        String url = NetUtils.getTradeUrl();
        // The loading dialog is shown before the request and dismissed in both callbacks.
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<Parser>() {
            @Override
            public void onOk(final Parser parser) {
                // All UI work is skipped once the screen is finishing, so no dialog is shown for a
                // screen that is going away.
                if (!FundTradeDetail.this.isFinishing()) {
                    dismissLoadingDialog();
                    if (parser.errCode == 0) { // success
                        // On success the screen closes only after the user confirms the toast
                        // dialog. On an error code the server message is shown and the screen
                        // stays open.
                        UIUtil.showToastDialog(FundTradeDetail.this, "撤单成功", new ToastDialog.ToastConfirmCallback() {
                            @Override
                            public void onConfirmClick() {
                                FundTradeDetail.this.finish();
                            }
                        });
                    } else {
                        UIUtil.showToastDialog(FundTradeDetail.this, parser.errMsg);
                    }
                }
            }

            @Override
            public void onFail(final Parser parser) {
                if (!FundTradeDetail.this.isFinishing()) {
                    dismissLoadingDialog();
                    // A transport failure shows a fixed network message and ignores the parser
                    // contents.
                    UIUtil.showToastDialog(FundTradeDetail.this, "网络连接失败");
                }
            }
        }, new Parser());
    }

    /**
     * Reads the withdrawal response into errCode and errMsg; until parse runs, errCode is 0 and
     * errMsg is empty.
     */
    class Parser implements IParser {
        int errCode; // 错误码
        String errMsg = "";

        @Override
        public void parse(final String strResult) {
            try {
                JSONObject jsonObject = new JSONObject(strResult);
                // optInt gives 0 when "error_no" is absent. A body that fails to parse sets a
                // nonzero errCode, so onOk does not read it as success.
                errCode = jsonObject.optInt("error_no");
                // Error text is read only for nonzero codes, so a success leaves errMsg empty.
                if (errCode != 0) errMsg = jsonObject.optString("error_info");
            } catch (Exception e) {
                e.printStackTrace();
                errCode = -1;
                errMsg = "撤单失败";
            }
        }

        @Override
        public int getCode() {
            return errCode;
        }

        @Override
        public String getMsg() {
            return errMsg;
        }
    }

}
