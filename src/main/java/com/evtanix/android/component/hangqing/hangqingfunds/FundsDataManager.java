/*
 * Base for the A-share and Hong Kong capital-flow managers. It holds the context, a one-dp line
 * width used for each LineModel, and the listener that receives every FundsDataModel a subclass
 * builds. Subclasses start their requests in refresh and end them in stop.
 */
package com.evtanix.android.component.hangqing.hangqingfunds;

import android.content.Context;

import com.evtanix.hq.uicomponent.view.linechart.LineModel;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * <br>======================================================
 * <br> title : A、港股的数据管理，统一界面回调
 * <br>======================================================
 */
public abstract class FundsDataManager {

    public Context context;
    public int lineWidth;

    public OnDataUpdateListener dataListener;

    public FundsDataManager(Context context) {
        this.context = context;
        // Read once here as a pixel offset so that subclasses reuse the same width for all their
        // lines.
        this.lineWidth = context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1);
    }

    public abstract void refresh();

    public abstract void stop();

    public void setDataUpdateListener(OnDataUpdateListener listener) {
        this.dataListener = listener;
    }

    public interface OnDataUpdateListener {
        void onDataUpdate(FundsDataModel model, HangQingFundsView.FundsType type);
    }

    /**
     * Holds the lines to draw plus one latest value per series; the A-share manager fills three
     * values and the Hong Kong manager fills two.
     */
    public static class FundsDataModel {
        public List<LineModel> lineModels;
        public float[] values;

        public List<LineModel> getLineModels() {
            return lineModels;
        }

        public void setLineModels(List<LineModel> lineModels) {
            this.lineModels = lineModels;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        public float[] getValues() {
            return values;
        }
    }

}
