/*
 * List row for one record: a time tag, upper and lower vertical line segments, a canvas-drawn
 * title and a stock list. setmModel binds a YidongItem to these children. setmIStateChangeListener
 * sets the listener that receives time-tag taps and, when that listener is a YidongDataManager,
 * also registers the stock list with it. initTheme recolors all the children using the stored
 * time-tag status, and the first and last rows hide their outer line segment through
 * initFirstItemDisplay and initEndItemDisplay.
 */
package com.evtanix.android.component.yidong.view.yidongrecord;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.yidong.IStateChangeListener;
import com.evtanix.android.component.yidong.YidongDataManager;
import com.evtanix.android.component.yidong.YidongDataModel;
import com.evtanix.android.component.yidong.calendar.DateTools;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQWebViewListStruct;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class YdRecordItemView extends LinearLayout implements View.OnClickListener {
    public static final String FONT = "fonts/din_medium.ttf";
    public static final String TIMELIST_SUFFIX = ".timelist";
    public static final String XINWEN_SUFFIX = ".xinwen";
    public static final String SEQ_PREFIX = "seq_";
    public TextView timeTagView;
    public TextView firstLineView;
    public TextView endLineView;
    public YdRecordItemTitleView titleView;
    public YdStockListView stockListView;
    /**
     * Current time-tag state, 0 to 3, as handled by setTimeTagStatus. The field initializer runs
     * before the constructor body, so the first initTheme call applies state 1.
     */
    public int timeTagStatus = 1;
    public YidongDataModel.YidongItem model;
    public IStateChangeListener stateChangeListener;

    public YdRecordItemView(Context context) {
        super(context);
        initViews();
    }

    public YdRecordItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public YdRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Reapplying setTimeTagStatus with the stored value is how the tag picks up the new theme's
     * colors and backgrounds.
     */
    public void initTheme() {
        int lineColor = ThemeManager.getColor(getContext(), R.color.yidong_divider_color);
        firstLineView.setBackgroundColor(lineColor);
        endLineView.setBackgroundColor(lineColor);

        setTimeTagStatus(timeTagStatus);
        titleView.initTheme();
        titleView.invalidate();
        stockListView.initTheme();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_time) {
            // A time-tag tap is forwarded only when a model is bound and its isDraw flag is the
            // string "1"; the listener receives the item's time.
            if (model != null && TextUtils.equals(model.getIsDraw(), "1")) {
                if (stateChangeListener != null)
                    stateChangeListener.onTagChange(model.getTime());
            }
        } else if (id == R.id.yd_title) {
            if (model != null && hasDetailUrl(model.getNewsUrl())) {
                EQWebViewListStruct mEQWebViewListStruct = new EQWebViewListStruct();
                mEQWebViewListStruct.setUrl(model.getNewsUrl());
                mEQWebViewListStruct.setTitle(getContext().getResources().getString(R.string.yidong_zixun_title));
                mEQWebViewListStruct.setSummaryInfo("");

                EQAction eqAction  = new EQGotoFrameAction(1, 2209);
                EQParam eqparam = new EQGotoParam(24, null) ;
                eqparam.setValue(mEQWebViewListStruct);
                eqAction.setParam(eqparam);
                HqCoreUtils.gotoAction(eqAction);
            }
        }
    }

    public final boolean hasDetailUrl(String newsUrl) {
        return false;
    }

    /**
     * Children are looked up before initTheme because initTheme uses them without null checks.
     * Both the time tag and the title send clicks to onClick, which tells them apart by view id.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.yidong_recorder_item_layout, this);
        timeTagView = (TextView) findViewById(R.id.tv_time);
        timeTagView.setOnClickListener(this);
        timeTagView.setTypeface(HQTypeFace.getTypeface());
        firstLineView = (TextView) findViewById(R.id.tv_vertical_line1);
        endLineView = (TextView) findViewById(R.id.tv_vertical_line2);

        titleView = (YdRecordItemTitleView) findViewById(R.id.yd_title);
        titleView.setOnClickListener(this);
        stockListView = (YdStockListView) findViewById(R.id.yd_stocklist);

        initTheme();
    }

    public void initEndItemDisplay() {
        if (endLineView != null) {
            // INVISIBLE rather than GONE keeps the segment's space in the layout.
            endLineView.setVisibility(View.INVISIBLE);
        }
    }

    public void initFirstItemDisplay() {
        if (firstLineView != null) {
            firstLineView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 0 hides the tag; 1 shows red text on a transparent background; 2 and 3 show red or white
     * text on the unselected or selected tag background. Any other value is stored but leaves the
     * view unchanged.
     */
    public void setTimeTagStatus(int status) {
        timeTagStatus = status;
        switch (status) {
            case 0:
                timeTagView.setVisibility(View.GONE);
                break;
            case 1:
                timeTagView.setVisibility(View.VISIBLE);
                timeTagView.setTextColor(ThemeManager.getColor(getContext(), R.color.yidong_item_time_tag_textcolor_red));
                timeTagView.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                timeTagView.setVisibility(View.VISIBLE);
                timeTagView.setTextColor(ThemeManager.getColor(getContext(), R.color.yidong_item_time_tag_textcolor_red));
                timeTagView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.yidong_time_tag_bg_unsel));
                break;
            case 3:
                timeTagView.setVisibility(View.VISIBLE);
                timeTagView.setTextColor(ThemeManager.getColor(getContext(), R.color.yidong_item_time_tag_textcolor_white));
                timeTagView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.yidong_time_tag_bg_sel));
                break;
        }
    }

    public void setmIStateChangeListener(IStateChangeListener listener) {
        stateChangeListener = listener;
        // Registering the stock list with a YidongDataManager lets it receive ZDF data from that
        // manager; other listener types only get tag taps.
        if (listener != null && listener instanceof YidongDataManager && stockListView != null) {
            ((YidongDataManager) listener).addZDFDataReceiveListener(stockListView);
        }
    }

    /**
     * bind model data to views
     */
    public void setmModel(final YidongDataModel.YidongItem model) {
        // Returns without storing the model if it is null or the children are missing. Otherwise
        // the time is shown as HH:mm, and the title, label visibility and stock list are passed on
        // to the child views.
        if (model == null || titleView == null || stockListView == null)
            return;

        this.model = model;
        String yidongTime = DateTools.formatTimeString(model.getTime(), 0, "HH:mm");
        timeTagView.setText(yidongTime);
        titleView.setmTitle(model.getTitle());
        titleView.setmIsShowJiedu(hasDetailUrl(model.getNewsUrl()));
        stockListView.setmStockInfos(model.getStockList());
    }
}
