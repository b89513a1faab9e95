/*
 * Vertical LinearLayout that shows label/value rows for a broker. setBroker stores the broker,
 * overwrites its commission from preferences when a value is stored, and calls initView. initView
 * appends one row each for commission rate, certificate number and department. refrashUi then sets
 * every label to the widest label's width so the values line up. Each row is inflated from
 * item_act, and refrashUi expects every child to contain that layout's key TextView.
 */
package com.torvotra.ui.broker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.commission.CommissionUtil;

public class BrokerInfoView extends LinearLayout {
    private Broker broker;
    /**
     * Taken from the context in each constructor and used to inflate every row.
     */
    private LayoutInflater inflater;

    /**
     * Each constructor fetches the inflater and forces vertical orientation, so rows stack
     * whichever constructor runs.
     */
    public BrokerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setOrientation(VERTICAL);
    }

    public BrokerInfoView(Context context) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setOrientation(VERTICAL);
    }

    public BrokerInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setOrientation(VERTICAL);
    }

    /**
     * Changes the commission on the passed broker object itself. An empty preference keeps its
     * current commission, and a parse failure is logged and likewise keeps it.
     */
    public void setBroker(Broker bean) {
        this.broker = bean;
        try {
            String mBrokerCommission = PreferencesUtils.getString(getContext(), "login_capital_commission");
            if (!TextUtils.isEmpty(mBrokerCommission)) {
                broker.commission = Double.parseDouble(mBrokerCommission);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        initView();
    }

    /**
     * 刷新ui
     */
    public void initView() {

        if (broker!=null) {
            // The commission is cast to float before CommissionUtil formats it.
            addExtendView("佣金率", CommissionUtil.parseFloatToZH((float) broker.commission));
            addExtendView("证书编号", broker.sacid);
            addExtendView("营业部", broker.roleName);
            refrashUi();
        }
    }

    /**
     * 添加自定义属性
     *
     * @param key
     * @param value
     */
    private void addExtendView(String key, String value) {
        // With a null parent, the item root's layout attributes are not applied, and addView gives
        // the row default LinearLayout parameters.
        View view = inflater.inflate(R.layout.item_act, null);
        ((TextView) view.findViewById(R.id.item_act_add_customer_extend_key_textView)).setText(key);
        ((TextView) view.findViewById(R.id.item_act_add_customer_extend_value_tabEditText)).setText(value);
        addView(view);
    }

    /**
     * 更新ui
     */
    @SuppressWarnings("deprecation")
    private void refrashUi() {
        //计算label的最大宽度并且设置其宽度
        int max = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            View viewLeft = getChildAt(i);
            TextView title = (TextView) viewLeft.findViewById(R.id.item_act_add_customer_extend_key_textView);
            title.measure(0, 0);
            int width = title.getMeasuredWidth();
            max = Math.max(max, width);
        }

        for (int i = 0; i < getChildCount(); ++i) {
            View leftView = getChildAt(i);
            TextView title = (TextView) leftView.findViewById(R.id.item_act_add_customer_extend_key_textView);
            title.setWidth(max);
        }
    }

}
