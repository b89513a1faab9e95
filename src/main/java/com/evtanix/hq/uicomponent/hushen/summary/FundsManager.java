/*
 * Shows a combined funds-flow figure for two indexes in a summary view, with a ViewFlipper that
 * animates between its children. The constructor binds the views, sets up the flipper and creates
 * two AFundsDataClient instances that report back to onAFundsUpdate. Each update stores one
 * client's latest value in a slot of mFundsFlow, sums both slots and posts the sum to the summary
 * handler as message 2. setHSFundsFlow renders a value as signed, colored text in 亿. request and
 * stopRequest start and detach both clients together.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;

import java.util.List;
import java.util.Locale;

public class FundsManager implements AFundsDataClient.OnAFundsUpdateListener {
    private static final int ANIMATION_DURATION = 500;
    private static final float MIN_VALUE_ZF = 0.01f;
    private static final String WITH_UNIT_YI = "%.2f亿";
    /**
     * Holds two clients, matching the two slots of mFundsFlow.
     */
    private final AFundsDataClient[] mDataClients;
    private final SummaryComponent.HangQingHsSummaryHandler mHandler;
    private TextView mHKFundsFlowTv;
    private ViewFlipper mFlipper = null;
    /**
     * Color id of the last rendered funds flow, kept so initTheme can resolve it again after a
     * theme change.
     */
    private int mFundsFlowColorId = R.color.hx_base_text_dark_color;
    private int mHKFundsFlowColorId = this.mFundsFlowColorId;
    /**
     * Latest value per client. Both slots start at 0, so a sum posted before the second client
     * reports counts that slot as 0.
     */
    private final float[] mFundsFlow = new float[2];
    private final Context mContext;
    private final TextView mFundsFlowTv;

    public FundsManager(SummaryComponent summaryComponent, SummaryComponent.HangQingHsSummaryHandler hangQingHsSummaryHandler) {
        this.mHandler = hangQingHsSummaryHandler;
        this.mContext = summaryComponent.getContext();
        this.mFundsFlowTv = (TextView) summaryComponent.findViewById(R.id.hs_index_funds_flow);
        // initFlipper reads mContext, so it must run after mContext is assigned above.
        initFlipper(summaryComponent);
        this.mDataClients = new AFundsDataClient[2];
        AFundsDataClient[] clients = this.mDataClients;
        clients[0] = new AFundsDataClient(0, "1A0001", "16");
        this.mDataClients[0].setListener(this);
        this.mDataClients[0].setFrameId(9001);
        this.mDataClients[1] = new AFundsDataClient(1, "399001", "32");
        this.mDataClients[1].setListener(this);
        this.mDataClients[1].setFrameId(9001);
    }

    private void initFlipper(SummaryComponent summaryComponent) {
        this.mFlipper = (ViewFlipper) summaryComponent.findViewById(R.id.funds_data_flipper);
        // The end margin (8) and start margin (12) come from dp dimension resources converted to
        // pixels.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mFlipper.getLayoutParams();
        marginLayoutParams.setMarginEnd(HXUISystemDimensHelper.getDimensionPixelSize(this.mContext, R.dimen.hxui_dp_8));
        marginLayoutParams.setMarginStart(HXUISystemDimensHelper.getDimensionPixelSize(this.mContext, R.dimen.hxui_dp_12));
        this.mFlipper.setLayoutParams(marginLayoutParams);
        Animation inAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.hx_hangqing_hushen_summary_up_in);
        Animation outAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.hx_hangqing_hushen_summary_up_out);
        // Both animations run for 500 ms, the same value as ANIMATION_DURATION.
        inAnimation.setDuration(500L);
        outAnimation.setDuration(500L);
        this.mFlipper.setInAnimation(inAnimation);
        this.mFlipper.setOutAnimation(outAnimation);
    }

    /**
     * Formats fundsFlow to two decimals with the 亿 suffix and returns the color id it chose. A
     * value within ±0.01 keeps the neutral color and gets no sign. A larger positive value gets
     * '+' and red. A larger negative value turns green and keeps the minus from formatting. For
     * example, 3.5 gives red "+3.50亿", and 0.004 gives neutral "0.00亿".
     */
    private int setFundsFlow(TextView fundsFlowTv, float fundsFlow) {
        StringBuffer stringBuffer = new StringBuffer();
        int colorId = R.color.hx_base_text_dark_color;
        if (Math.abs(fundsFlow) > 0.01f) {
            if (fundsFlow > 0.0f) {
                stringBuffer.append('+');
                colorId = R.color.hxui_common_color_transform_red;
            } else {
                colorId = R.color.hxui_common_color_transform_green;
            }
        }
        stringBuffer.append(String.format(Locale.getDefault(), WITH_UNIT_YI, Float.valueOf(fundsFlow)));
        fundsFlowTv.setTextColor(ThemeManager.getColor(this.mContext, colorId));
        fundsFlowTv.setText(stringBuffer);
        return colorId;
    }

    public void initTheme() {
        this.mFundsFlowTv.setTextColor(ThemeManager.getColor(this.mContext, this.mFundsFlowColorId));
    }

    /**
     * True when the flipper shows its first child.
     */
    public boolean isDPFundsShown() {
        return this.mFlipper.getDisplayedChild() == 0;
    }

    /**
     * index picks the slot to overwrite, so it must be 0 or 1. An empty list is ignored, and only
     * the last element is used. The sum of both slots goes out as message what 2: slots 3.5 and
     * -1.0 post 2.5.
     */
    @Override // com.evtanix.hq.uicomponent.hushen.summary.AFundsDataClient.OnAFundsUpdateListener
    public void onAFundsUpdate(int index, List<Float> values) {
        if (values.isEmpty()) {
            return;
        }
        this.mFundsFlow[index] = values.get(values.size() - 1).floatValue();
        float f = 0.0f;
        for (float value : this.mFundsFlow) {
            f += value;
        }
        this.mHandler.obtainMessage(2, Float.valueOf(f)).sendToTarget();
    }

    public void request() {
        for (AFundsDataClient client : this.mDataClients) {
            client.request();
        }
    }

    public void setHKFundsFlow(float fundsFlow) {
    }

    /**
     * Keeps the returned color so initTheme can apply it again.
     */
    public void setHSFundsFlow(float fundsFlow) {
        this.mFundsFlowColorId = setFundsFlow(this.mFundsFlowTv, fundsFlow);
    }

    /**
     * Detaches both clients from the shared QueueManagement instance.
     */
    public void stopRequest() {
        for (AFundsDataClient client : this.mDataClients) {
            QueueManagement.getInstance().removeClient(client);
        }
    }
}
