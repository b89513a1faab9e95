/*
 * Displays one row: the name of the relation at its position and three values from the first row
 * of an HQDataModel, colored from that model's color codes. The last accepted model and position
 * are kept so initTheme can redraw with the current theme colors. A click opens a frame with the
 * position as its parameter, but only once data has arrived.
 */
package com.evtanix.hq.ui.controller.us.meigu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

public class MeiGuETFBankuaiItem extends LinearLayout {
    public HXUIDigitalTextView nameView;
    public HXUIDigitalTextView lzgView;
    public HXUIDigitalTextView priceView;
    public HXUIDigitalTextView zfView;
    public static final int POSITION_FIRST = 0;
    public static final int POSITION_SECOND = 1;
    public static final int POSITION_THIRD = 2;
    public static final int NO_POSITION = -1;
    public HQDataModel model;
    /**
     * Stays NO_POSITION until setData accepts a model, so clicks do nothing before data arrives.
     */
    public int position = NO_POSITION;

    public MeiGuETFBankuaiItem(Context context) {
        super(context);
    }

    public MeiGuETFBankuaiItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeiGuETFBankuaiItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Redraws from the stored model; before any data the model is null and setData returns at
     * once.
     */
    public void initTheme() {
        setData(model, position);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.bankuai_name);
        lzgView = findViewById(R.id.bankuai_lzg);
        priceView = findViewById(R.id.lzg_price);
        zfView = findViewById(R.id.lzg_zf);
        setOnClickListener(v -> {
            if (position == NO_POSITION) {
                return;
            }
            HqCollectUtils.INSTANCE.trackClick("hq_7_1_1_18");
            EQAction tabAction = new EQGotoFrameAction(1, 2293);
            tabAction.setParam(new EQGotoParam(95, position));
            HqCoreUtils.gotoAction(tabAction);
        });
    }

    public void setData(HQDataModel target, int position) {
        // A null or empty model returns before storing anything, so the earlier model, position
        // and texts stay shown.
        if (target == null || target.values.length <= 0 || target.colors.length <= 0) {
            return;
        }
        this.model = target;
        this.position = position;
        String[] values = target.values[0];
        int[] colors = target.colors[0];
        List<EtfBankuaiRelation> relations = EtfBankuaiDataManager.getInstance().getRelations();
        // If the cache has no relation at this position, the name view keeps its earlier text.
        if (relations != null && relations.size() > position) {
            EtfBankuaiRelation relation = relations.get(position);
            nameView.setText(relation.getName());
        }
        nameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
        // Value 0 takes a fixed theme color, while values 1 and 2 take theme colors mapped from
        // their own color codes; value 2 is passed through signValue before display.
        lzgView.setText(values[0]);
        lzgView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text3));
        priceView.setText(values[1]);
        priceView.setTextColor(HexinUtils.getThemeColor(colors[1], getContext()));
        zfView.setText(UtilsKt.signValue(values[2],new StringBuffer()));
        zfView.setTextColor(HexinUtils.getThemeColor(colors[2], getContext()));
    }
}
