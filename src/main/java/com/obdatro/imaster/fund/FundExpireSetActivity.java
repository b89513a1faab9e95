/*
 * Lets the user choose how a fund's regular investment plan ends (by total invested amount, by
 * number of periods, or by an end date) and enter the matching value. open() packs the kind and
 * value into the intent, and initView restores them. refreshViewByType switches between a typed
 * field and a date label whose taps open a wheel date picker. The kind is held in overKindType,
 * which the wheel selection, validation and commit all read. Commit posts an OverKindSetEvent on
 * the default EventBus and closes the screen.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.WheelCommonDialog;
import com.torvotra.utils.DateUtil;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class FundExpireSetActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private TextView investTypeTv;
    private TextView investValTv;
    private EditText investValEt;
    private Button commitBtn;

    private WheelCommonDialog commonDialog;
    private WheelDateDialog dateDialog;

    // 0: end date, 1: accumulated number of periods, 2: accumulated amount
    private int overKindType = 1;

    /**
     * The type string goes through Arith.toInteger with 2 as its second argument and is stored as
     * the int "type" extra. val travels as "value" and is later shown in whichever field matches
     * that kind.
     */
    public static void open(Context context, String type, String val) {
        Intent intent = new Intent(context, FundExpireSetActivity.class);
        intent.putExtra("type", Arith.toInteger(type, 2));
        intent.putExtra("value", val);
        context.startActivity(intent);
    }

    /**
     * Opens in period-count mode with an empty value.
     */
    public static void open(Context context) {
        open(context, "1", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_expire_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stays empty when there is no intent; getStringExtra yields null when no "value" extra
        // was put.
        String val = "";
        if (getIntent() != null) {
            Intent intent = getIntent();
            int type = 2;
            type = intent.getIntExtra("type", type);
            overKindType = type;
            val = intent.getStringExtra("value");
        }

        BaseTitle title = findViewById(R.id.title);
        title.setTitleContent("期满设置");
        title.setLeftOnClickListener(this);

        investTypeTv = findViewById(R.id.invest_type_tv);
        investValTv = findViewById(R.id.invest_val_tv);
        investValEt = findViewById(R.id.invest_amount_et);
        commitBtn = findViewById(R.id.commit_btn);

        investValEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        commonDialog = new WheelCommonDialog(this);
        // Wheel positions run in the opposite order to overKindType: index 0 maps to kind 2, 1 to
        // 1, and 2 to 0, so picking 终止日期 at index 2 sets kind 0.
        commonDialog.setArray(new String[]{"累计定投金额", "累计定投期数", "终止日期"});
        commonDialog.setOnSelectListener(new WheelCommonDialog.OnSelectListener() {
            @Override
            public void onRequestVal(int index, CharSequence val) {
                investTypeTv.setText(val);
                switch (index) {
                    case 0:
                        overKindType = 2;
                        break;
                    case 1:
                        overKindType = 1;
                        break;
                    case 2:
                        overKindType = 0;
                        break;
                }
                refreshViewByType();
            }
        });

        dateDialog = new WheelDateDialog(this);
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String time) {
                if (investValTv != null) investValTv.setText(time);
            }
        });

        // Defaults the date label to one year after today in year-month-day form; kind 0
        // overwrites this below with the passed value.
        investValTv.setText(DateUtil.DateToString(DateUtil.addYear(new Date(), 1), DateUtil.DateStyle.YYYY_MM_DD));

        investValTv.setOnClickListener(this);
        investTypeTv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);

        // Must run before the restored value is written, because the amount and period branches
        // clear the edit text and would wipe val.
        refreshViewByType();

        if (overKindType == 0) {
            investValTv.setText(val);
        } else {
            investValEt.setText(val);
        }
    }

    /**
     * Shows the label and input that match overKindType. Entering the amount or period kind clears
     * whatever was typed, while the date kind leaves the label's text as it is.
     */
    private void refreshViewByType() {
        switch (overKindType) {
            case 2:
                investTypeTv.setText("累计定投金额");
                investValTv.setVisibility(View.GONE);
                investValEt.setVisibility(View.VISIBLE);
                investValEt.setHint("请输入累计定投金额");
                investValEt.setText("");
                // Resets to decimal number input, replacing the digits-only listener that case 1
                // may have installed.
                investValEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 1:
                investTypeTv.setText("累计定投期数");
                investValTv.setVisibility(View.GONE);
                investValEt.setVisibility(View.VISIBLE);
                investValEt.setHint("请输入累计定投期数");
                investValEt.setText("");
                // Period counts accept only the ten digits, so no decimal point or sign can be
                // typed.
                investValEt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                break;
            case 0:
                investTypeTv.setText("终止日期");
                investValTv.setVisibility(View.VISIBLE);
                investValEt.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true after showing a toast asking for the missing value when the amount or period
     * field is empty. The date kind is never reported empty here, so its label's text passes
     * straight through.
     */
    private boolean checkParamsIsNull() {
        boolean valIsNull = false;
        switch (overKindType) {
            case 2:
                valIsNull = TextUtils.isEmpty(investValEt.getText().toString());
                if (valIsNull) UIUtil.showToastDialog(this, "请输入金额");
                break;
            case 1:
                valIsNull = TextUtils.isEmpty(investValEt.getText().toString());
                if (valIsNull) UIUtil.showToastDialog(this, "请输入期数");
                break;
            case 0:
                break;
        }
        return valIsNull;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.invest_type_tv:
                commonDialog.show();
                break;
            case R.id.invest_val_tv:
                // The picker is seeded with the label's current text.
                dateDialog.show(investValTv.getText().toString());
                break;
            case R.id.commit_btn:
                // Each event carries the kind, the raw value and a display summary. For example,
                // amount 500 gives 成功金额 500元 and period count 12 gives 成功次数 12次. The screen
                // finishes only after posting, so an empty field keeps it open.
                if (!checkParamsIsNull()) {
                    switch (overKindType) {
                        case 2:
                            EventBus.getDefault().post(new OverKindSetEvent(overKindType, investValEt.getText().toString(), "成功金额 "+investValEt.getText().toString()+"元"));
                            break;
                        case 1:
                            EventBus.getDefault().post(new OverKindSetEvent(overKindType, investValEt.getText().toString(), "成功次数 "+investValEt.getText().toString()+"次"));
                            break;
                        case 0:
                            EventBus.getDefault().post(new OverKindSetEvent(overKindType, investValTv.getText().toString(), "终止日期 "+investValTv.getText().toString()));
                            break;
                    }
                    finish();
                }
                break;
        }
    }
}
