/*
 * Shows the status panel for an ID card resubmission. It inflates a fixed layout into itself and
 * keeps references to its child views. setStep then switches one label, one icon, a text colour
 * and a tip string between a waiting-for-review state and a review-finished state.
 */
package com.obdatro.imaster.trade.updateIdCard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;

/**
 * 身份证重新上传前的结果展示view
 */
public class IDCardResultView extends RelativeLayout{

    private Context context;
    private TextView msg1;
    private TextView msg2;
    private ImageView img2;
    private LinearLayout viewsContainer;
    private TextView tipTv;

    public IDCardResultView(Context context) {
        super(context);
        init(context,null);
    }

    public IDCardResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Passing this as the root attaches the inflated children to this RelativeLayout, so the
        // returned view is this one and the lookups below find the children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_id_card_result_view,this);
        viewsContainer = (LinearLayout) view.findViewById(R.id.ll_views_container);
        msg1 = (TextView) view.findViewById(R.id.msg1_tv);
        msg2 = (TextView) view.findViewById(R.id.msg2_tv);
        img2 = (ImageView) view.findViewById(R.id.icon2_iv);
        tipTv = (TextView) view.findViewById(R.id.tip_message_tv);
    }

    /**
     * These values, 0 and 1, are the only step values that setStep acts on.
     */
    public static final int STEP_1 = 0; // 第一步，提交成功，等待审核
    public static final int STEP_2 = 1; // 提交成功，审核完成

    /**
     * A null endTitle becomes empty so msg1 never reads "提交申请null". Any step other than STEP_1 or
     * STEP_2 leaves every view unchanged. Both cases set msg1 the same way; they differ only in
     * the icon, msg2's colour and the tip text.
     */
    public void setStep(int step, String endTitle) {
        if(endTitle == null) {
            endTitle = "";
        }
        switch (step) {
            case STEP_1:
                msg1.setText("提交申请" + endTitle);
                img2.setImageResource(R.drawable.pledge_submit_wait);
                msg2.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
                tipTv.setText(getResources().getText(R.string.information_audit_tip1));
                break;
            case STEP_2:
                msg1.setText("提交申请" + endTitle);
                img2.setImageResource(R.drawable.pledge_submit_ok);
                msg2.setTextColor(getResources().getColor(R.color.color_blue_main));
                tipTv.setText(getResources().getText(R.string.information_audit_tip2));
                break;
        }
    }
}
