/*
 * A custom linear layout that shows index head figures from a StuffTableStruct. onFinishInflate
 * binds five text views by id, and setData fills them in a runnable posted through GlobalHandler.
 * Each value is the first string for its data id, and the high and low values also get a theme
 * color taken from the first color entry. Missing data falls back to a placeholder string or a
 * default attribute color.
 */
package com.evtanix.quotes.core.templatemodule.price;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;

/**
 * 指数-自定义头部-下半部分选项
 */
public class PriceHeadCustomBottom extends HXUILinearLayout {

    public PriceHeadCustomBottom(Context context) {
        super(context);
    }

    public PriceHeadCustomBottom(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceHeadCustomBottom(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView highValueView;
    public TextView lowValueView;
    public TextView marketCapView;
    public TextView floatCapView;
    public TextView peView;

    /**
     * Falls back to the hxui_color_transform_dark attribute color when the struct has no color for
     * the id, so index 0 is read only from a non-empty array. Otherwise the first entry is mapped
     * to a theme color.
     */
    public final int getTextColor(StuffTableStruct struct, int id) {
        int[] idColor = struct.getDataColor(id);
        if (idColor == null || idColor.length == 0) {
            return HXUIResHelper.getColorByAttr(getContext(), R.attr.hxui_color_transform_dark);
        }
        return HexinUtils.getThemeColor(struct.getDataColor(id)[0], getContext());
    }

    /**
     * Only the first string of the array is shown. A null or empty array gives the default
     * placeholder string.
     */
    public final String getDataText(StuffTableStruct struct, int id) {
        String[] data = struct.getData(id);
        if (data == null || data.length == 0) {
            return getContext().getResources().getString(R.string.hx_hangqing_default_str);
        }
        return data[0];
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        highValueView = findViewById(R.id.tv_high_value);
        lowValueView = findViewById(R.id.tv_low_value);
        marketCapView = findViewById(R.id.tv_shizhi_value);
        floatCapView = findViewById(R.id.tv_liutong_value);
        peView = findViewById(R.id.tv_shiying_value);
    }

    /**
     * A null struct leaves the views unchanged. The updates are posted instead of run inline, so
     * they happen later and read the struct at that point. Only ids 8 and 9 get per-value colors,
     * and the views for ids 34307, 34306 and 36049 keep their current text color.
     */
    public void setData(StuffTableStruct struct) {
        if (struct == null) {
            return;
        }

        GlobalHandler.post(() -> {
            highValueView.setText(getDataText(struct, 8));
            highValueView.setTextColor(getTextColor(struct, 8));

            lowValueView.setText(getDataText(struct, 9));
            lowValueView.setTextColor(getTextColor(struct, 9));

            marketCapView.setText(getDataText(struct, 34307));

            floatCapView.setText(getDataText(struct, 34306));

            peView.setText(getDataText(struct, 36049));
        });
    }
}
