/*
 * Draws the yidong time-share chart: a price graph unit above a technical-indicator unit, plus
 * clickable CurveMarkFlowView markers placed as siblings in the parent FrameLayout. Data arrives
 * from a YidongDataManager given through initYidongManager, and is passed to CurveCtrlNew under
 * this view's page key. When the graph reports how many main or minor markers it needs,
 * handleMarkViews grows the marker pool and binds the data list, hiding any extra markers.
 * Selection lives in tagSelected and the static CurveMarkFlowView.mSelectedId. Clicks, the default
 * pick from incoming data, date changes and going to the background all update it.
 */
package com.evtanix.android.component.yidong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveUtil;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.android.component.curve.view.TechGraph;
import com.evtanix.android.component.curve.view.TechUnit;
import com.evtanix.android.component.curve.view.listener.INotifyCreateFlagViewListener;
import com.evtanix.android.component.firstpage.feedflow.hs.yidong.CurveMarkFlowView;
import com.evtanix.android.component.yidong.IDataReceiveListener;
import com.evtanix.android.component.yidong.IStateChangeListener;
import com.evtanix.android.component.yidong.YidongDataManager;
import com.evtanix.android.component.yidong.YidongDataModel;
import com.evtanix.android.component.yidong.calendar.DateModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * [盘面异动 - 盘面异动曲线分时图]
 */

public class YidongFenshiComponent extends CurveSurfaceView implements INotifyCreateFlagViewListener,
        IStateChangeListener, IDataReceiveListener, View.OnClickListener {

    /**
     * [debug标签]
     */
    public static final String TAG_DATA = "yidongdata";

    /**
     * [标记数据标志展示年父容器]
     */
    public FrameLayout recordContainer;

    /**
     * [页面重新回到前台，是否需要刷新]
     */
    public boolean pendingRefresh = false;

    /**
     * Set true only by onTagChange. While true, selectDefaultTag keeps the current pick. Cleared
     * by clearTagView, removeMarkViews, onBackground and onDateChange.
     */
    public boolean tagSelected = false;

    /**
     * [标记是否可被点击]
     */
    public boolean tagClickable = true;

    /**
     * [数据管理类 - 由外部传入]
     */
    public YidongDataManager dataManager;

    /**
     * When true, selectDefaultTag never picks a tag from incoming data.
     */
    public boolean tagNoSelectable = false;

    public YidongFenshiComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YidongFenshiComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YidongFenshiComponent(Context context) {
        super(context);
    }

    public void releaseResources() {

    }

    /**
     * A null list is logged and dropped. Otherwise the default tag is chosen before the list and
     * its real-or-history flag go to the curve controller.
     */
    public final void handleData(ArrayList<YidongDataModel> list, boolean isRealData) {
        Logger.info(TAG_DATA, "curveview_handleData(): isRealData = " + isRealData);
        if (list == null) {
            Logger.error(TAG_DATA, "curveview_handleData(): receive data is null...");
            return;
        }

        selectDefaultTag(list);
        CurveCtrlNew.getInstance().updatePageData(getPageKey(), list, isRealData);
    }

    /**
     * [获取所有标注符view集合]
     */
    public final ArrayList<CurveMarkFlowView> getMarkFlowViews(boolean isMainFlag) {
        // Returns null when there is no container or it has no children. Otherwise it returns a
        // list, possibly empty, of markers whose main flag matches isMainFlag, in child order.
        // Callers must check for null.
        ArrayList<CurveMarkFlowView> views = null;
        if (recordContainer != null) {
            int childCount = recordContainer.getChildCount();
            if (childCount > 0) {
                views = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    View childAt = recordContainer.getChildAt(i);
                    if (childAt instanceof CurveMarkFlowView) {
                        CurveMarkFlowView markFlowView = (CurveMarkFlowView) childAt;
                        if (isMainFlag && markFlowView.isMainFlag()) {
                            views.add(markFlowView);
                        } else if (!isMainFlag && !(markFlowView.isMainFlag())) {
                            views.add(markFlowView);
                        }
                    }
                }
            }
        }
        return views;
    }

    /**
     * 清除标记view
     */
    public void clearTagView() {
        // Only main-chart markers are removed, and they are detached from the container; minor
        // markers stay.
        removeMarkViews(true, true);
        FenshiUnit fenshiUnit = getFenshiUnit();
        if (fenshiUnit != null) {
            fenshiUnit.refreshCurveObj();
        }
        tagSelected = false;
    }

    /**
     * The same dimension the price graph uses as its top margin in initView. It is given to each
     * new marker.
     */
    public int getTranslate() {
        return getResources().getDimensionPixelSize(R.dimen.yd_curve_margin_top);
    }

    @Override
    public void initView() {

        int graphMargin = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.yd_curve_margin_top);
        int techMargin = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.yd_curve_margin_bottom);
        int scaleColor = ThemeManager.getColor(Utils.getContext(), R.color.dpyd_curve_scale_color);

        // 分时单元
        FenshiUnit fenshiUnit = new FenshiUnit();
        // The price unit takes 70 percent of the height and the indicator unit 25 percent.
        fenshiUnit.setOrientation(1);
        fenshiUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams fenshiUnitLP = new CurveViewGroup.CurveLayoutParams();
        fenshiUnitLP.heightPercent = 70;
        fenshiUnitLP.computedLeft = -1;
        fenshiUnitLP.computedTop = -1;
        fenshiUnit.setLayoutParams(fenshiUnitLP);



        // 分时图 - 配置
        YidongFenshiGraph fenshiGraph = new YidongFenshiGraph(null, 4, 4);
        CurveViewGroup.CurveLayoutParams fenshiGraphLP = new CurveViewGroup.CurveLayoutParams();
        fenshiGraphLP.computedTop = -1;
        fenshiGraphLP.computedLeft = -1;
        fenshiGraphLP.leftMargin = graphMargin;
        fenshiGraphLP.rightMargin = graphMargin;
        fenshiGraphLP.topMargin = graphMargin;
        fenshiGraph.setLayoutParams(fenshiGraphLP);
        fenshiGraph.setGridModel(CurveConfig.getGridModel(rid));
        fenshiGraph.setParentView(fenshiUnit);
        fenshiGraph.setListener(this);
        fenshiUnit.setGraph(fenshiGraph);

        // 分时图纵轴刻度 - 配置
        CurveScale leftScale = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL,
                true, false);
        CurveViewGroup.CurveLayoutParams leftScaleLP = new CurveViewGroup.CurveLayoutParams();
        leftScaleLP.alignStartOffset = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        leftScaleLP.horizontalSpacing = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        leftScaleLP.verticalSpacing = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_1);
        leftScale.setLayoutParams(leftScaleLP);
        leftScale.setParentView(fenshiUnit);
        leftScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        // Price scale labels are drawn with two decimals and aligned to the right.
        leftScale.setDecimalPlaces(2);
        leftScale.setTextSize(Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        leftScale.setTypeface(HQTypeFace.getTypeface());
        leftScale.setCustomColor(scaleColor);
        fenshiGraph.addScale(leftScale);


        // The graph is added to its unit after its scale is attached, and it is also set as the
        // unit's graph above.
        fenshiUnit.addChild(fenshiGraph);

        // 技术指标单元
        TechUnit techUnit = new TechUnit(rid);
        techUnit.setOrientation(1);
        techUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams techUnitLP = new CurveViewGroup.CurveLayoutParams();
        techUnitLP.heightPercent = 25;
        techUnitLP.computedLeft = -1;
        techUnitLP.computedTop = -1;
        techUnit.setLayoutParams(techUnitLP);

        // 技术指标图 - 配置
        TechGraph techGraph = new TechGraph(null, 2, 1);
        CurveViewGroup.CurveLayoutParams techGraphLP = new CurveViewGroup.CurveLayoutParams();
        techGraphLP.computedTop = -1;
        techGraphLP.computedLeft = -1;
        techGraphLP.leftMargin = graphMargin;
        techGraphLP.rightMargin = graphMargin;
        techGraphLP.bottomMargin = techMargin;
        techGraph.setGridModel(CurveConfig.getGridModel(rid));
        techGraph.setLayoutParams(techGraphLP);
        techGraph.setParentView(techUnit);
        techGraph.setDisplayMode(2);
        techUnit.addChild(techGraph);
        techUnit.setGraph(techGraph);

        // 技术指标图横轴刻度 - 配置
        CurveScale techScale = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams techScaleLP = new CurveViewGroup.CurveLayoutParams();
        techScaleLP.horizontalSpacing = techMargin;
        techScale.setLayoutParams(techScaleLP);
        techScale.setParentView(techUnit);
        techScale.setDrawScaleLine(false);
        techScale.setTextSize(Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        techScale.setCustomColor(scaleColor);
        techScale.setTypeface(HQTypeFace.getTypeface());
        techGraph.addScale(techScale);

        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -1;
        rootView.setLayoutParams(lp);
        // Children are added in order, price unit first, so it sits above the indicator unit.
        rootView.addChild(fenshiUnit);
        rootView.addChild(techUnit);

        setNeedSwitchButton(false);
    }

    @Override
    public void notifyCreateMainView(int size, ArrayList<HashMap<String, Object>> dataList) {
        handleMarkViews(size, dataList, true);
    }

    @Override
    public void notifyCreateMinorView(int size, ArrayList<HashMap<String, Object>> dataList) {
        handleMarkViews(size, dataList, false);
    }

    @Override
    public void onActivity() {
        super.onActivity();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent must be a FrameLayout; markers are added to it as siblings of this view.
        // Until attach, recordContainer is null and the marker lookups return null.
        recordContainer = (FrameLayout) getParent();
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Minor then main markers are detached. The selection is reset both here and in the shared
        // static id, and pendingRefresh makes the next onForeground refresh the page's curve view.
        removeMarkViews(true, false);
        removeMarkViews(true, true);
        pendingRefresh = true;
        tagSelected = false;
        CurveMarkFlowView.mSelectedId = String.valueOf(-1);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CurveMarkFlowView) {
            CurveMarkFlowView clickMarkView = (CurveMarkFlowView) v;
            // Minor-chart markers do not respond to clicks. A main marker updates the local
            // highlight and then tells the manager its flag id.
            if (!clickMarkView.isMainFlag()) { //副图点击没有响应
                return;
            }
            onTagChange(clickMarkView.getFlagId());
            if (dataManager != null) {
                dataManager.onCurveTagChange(clickMarkView.getFlagId());
            }
        }
    }

    @Override
    public void onDateChange(DateModel dateModel) {
        if (dateModel == null) {
            return;
        }
        String selectDate = dateModel.format("yyyyMMdd");
        // The date is used only if it is numeric and DateUtil.validateDateFormat returns 5.
        // Otherwise it is logged and ignored, and the current selection is kept.
        if (!RegexUtils.isNumber(selectDate)
                || DateUtil.validateDateFormat("yyyyMMdd", selectDate) != 5) {
            Logger.tag("curveview").error("curveviewonDateChange(): date format is invalidate date = " + dateModel, new Object[0]);
            return;
        }
        tagSelected = false;
        // Today resets the page and its markers. A past day asks the controller for a time range
        // starting at that day's start time. A result of 0 from getDayStartMillisOffset is treated
        // as failure and only logged.
        if (CurveDataHelper.isDateToday(selectDate, true)) {
            removeMarkViews(true, false);
            removeMarkViews(true, true);
            CurveCtrlNew.getInstance().resetPage(getPageKey());
            CurveCtrlNew.getInstance().getPageType(getPageKey());
        } else {
            long historyMillis = DateUtil.getDayStartMillisOffset(selectDate, 1);
            if (historyMillis != 0) {
                removeMarkViews(true, false);
                removeMarkViews(true, true);
                CurveCtrlNew.getInstance().updateTimeRange(getPageKey(), CurveUtil.packDateTime(historyMillis), 1);
            } else {
                Logger.tag("curveview").error("curveview_onDateChange(): history date is invalidate...", new Object[0]);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onHistoryDataReceive(ArrayList<YidongDataModel> list) {
        // History and live deliveries differ only in the flag passed to the controller.
        handleData(list, false);
    }

    @Override
    public void onRealDataReceive(ArrayList<YidongDataModel> list) {
        handleData(list, true);
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // Drops both listener registrations and the reference. Later clicks and default picks then
        // skip the manager.
        if (dataManager != null) {
            dataManager.removeStateChangeListener(this);
            dataManager.removeDataReceiveListener(this);
            dataManager = null;
        }
        CurveCtrlNew.getInstance().unbindUnitContainer(getPageKey(), this);
    }

    /**
     * Registers for both state and data callbacks. A null manager leaves this view receiving
     * nothing.
     */
    public void initYidongManager(YidongDataManager yidongDataManager) {
        dataManager = yidongDataManager;
        if (dataManager != null) {
            dataManager.addStateChangeListener(this);
            dataManager.addDataReceiveListener(this);
        }
    }

    @Override
    public void onForeground() {
        // The flag is cleared first, so the page's "fenshi" view is foregrounded only once after
        // each background. That happens only when the current page exists and the view is a
        // Component.
        if (pendingRefresh) {
            pendingRefresh = false;
            HXUIController controller = HqCoreUtils.getCurPage();
            if (controller != null) {
                View superView = controller.getView();
                View curveView = superView.findViewById(R.id.fenshi);
                if (curveView instanceof Component) {
                    ((Component) curveView).onForeground();
                }
            }
        }
        super.onForeground();
    }

    /**
     * Only the first model marked selected is used: its CTime becomes the shared selected id and
     * is sent to the manager. tagSelected is not set here, so each later delivery repeats this
     * until onTagChange sets it.
     */
    public final void selectDefaultTag(ArrayList<YidongDataModel> list) {
        if (tagSelected || tagNoSelectable) {
            return;
        }

        for (YidongDataModel model : list) {
            if (model != null && model.isSelected()) {
                CurveMarkFlowView.mSelectedId =  model.getCTime();
                if (dataManager != null) {
                    dataManager.onCurveTagChange(model.getCTime());
                }
                break;
            }
        }
    }

    @Override
    public void onTagChange(String flagId) {
        // When markers are not clickable, nothing changes, not even the shared id. An empty id is
        // also ignored.
        if (!tagClickable) {//不可点击,直接返回
            return;
        }
        if (!TextUtils.isEmpty(flagId)) {
            CurveMarkFlowView.mSelectedId = flagId;
            tagSelected = true;

            ArrayList<CurveMarkFlowView> views = getMarkFlowViews(true);
            if (views != null && views.size() > 0) {
                // Only markers whose state differs from the target are changed. With "A" selected
                // and "B" clicked, A is deselected, B selected, and the others are left as they
                // are.
                for (CurveMarkFlowView view : views) {
                    if (view.isSelected() && !TextUtils.equals(view.getFlagId(), flagId)) {
                        view.setSelecte(false);
                    } else if (!view.isSelected() && TextUtils.equals(view.getFlagId(), flagId)) {
                        view.setSelecte(true);
                    }
                }
            }
        }
    }

    public final void addMarkViews(int size, boolean isMainFlag) {
        ArrayList<CurveMarkFlowView> views = getMarkFlowViews(isMainFlag);

        int paddingLeft = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.yd_curve_markflag_padding_left);
        int viewSize = views != null ? views.size() : 0;
        Logger.info("yidongdata",
                "mappingDataToView() : needAddSize = " + (size - viewSize));
        // Creates only the missing markers: size 5 with 3 existing adds 2. When enough exist, none
        // are added or removed here; bindMarkViews hides the extra ones.
        for (int i = 0; i < (size - viewSize); i++) {
            CurveMarkFlowView markFlowView = new CurveMarkFlowView(getContext());
            // New markers start hidden and become visible only when bindMarkViews gives them data.
            markFlowView.setVisibility(View.GONE);
            markFlowView.setTranslate(getTranslate());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            markFlowView.setPadding(paddingLeft, 0, paddingLeft, 0);
            markFlowView.setLayoutParams(layoutParams);
            markFlowView.setIsMainFlag(isMainFlag);
            markFlowView.setOnClickListener(this);
            recordContainer.addView(markFlowView);
        }
    }

    /**
     * Markers get data indexes in child order. With 4 markers and 2 entries, markers 0 and 1 are
     * bound to indexes 0 and 1 and shown; markers 2 and 3 are reset and hidden but stay in the
     * container for reuse.
     */
    public final void bindMarkViews(ArrayList<HashMap<String, Object>> dataList, boolean isMainFlag) {
        Logger.tag("curveview")
                .debug("curveview_notifyHandlePreDrawData() : dataList.size = " + dataList.size(), new Object[0]);

        ArrayList<CurveMarkFlowView> views = getMarkFlowViews(isMainFlag);
        if (views != null && views.size() > 0) {
            Logger.tag("curveview").debug("curveview_notifyHandlePreDrawData() : views size = " + views.size(), new Object[0]);
            int dataIndex = 0;
            for (CurveMarkFlowView markView : views) { //管理view和数据的集合
                if (dataIndex < dataList.size()) {
                    markView.notifyDataOk(dataIndex, dataList);
                    markView.setVisibility(View.VISIBLE);
                    dataIndex++;
                } else {
                    removeMarkView(markView, false);
                }
            }
        }
    }

    /**
     * [删除标记view]
     *
     * @param isContainerRemove [是否移除父容器的view]
     */
    public final void removeMarkViews(boolean isContainerRemove, boolean isMainFlag) {
        ArrayList<CurveMarkFlowView> views = getMarkFlowViews(isMainFlag);
        if (views != null && recordContainer != null) {
            for (CurveMarkFlowView view : views) {
                removeMarkView(view, isContainerRemove);
            }
        }
        tagSelected = false;
    }

    public final void removeMarkView(CurveMarkFlowView markFlowView, boolean isContainerRemove) {
        if (markFlowView == null) {
            return;
        }
        Logger.tag("curveview").debug("removeMarkView: start remove child and it's name is:" + markFlowView.getText(), new Object[0]);
        // Only when isContainerRemove is true is the marker detached and its click listener
        // cleared. The reset and hide below always run.
        if (recordContainer != null && isContainerRemove) {
            recordContainer.removeView(markFlowView);
            markFlowView.setOnClickListener(null);
        }
        markFlowView.onDestory();
        markFlowView.setSelecte(false);
        markFlowView.setVisibility(View.GONE);
        Logger.tag("curveview").debug("removeMarkView: end remove child **********", new Object[0]);
    }

    public final void handleMarkViews(int size, ArrayList<HashMap<String, Object>> dataList, boolean isMainFlag) {
        // A count of zero hides and resets every marker of that kind but keeps them in the
        // container. Otherwise the pool is grown first, then bound.
        if (size == 0) {
            removeMarkViews(false, isMainFlag);
            return;
        }
        addMarkViews(size, isMainFlag);
        bindMarkViews(dataList, isMainFlag);
    }

    /**
     * When false, onTagChange ignores every selection, including marker clicks.
     */
    public void setTagClickable(boolean clickable) {
        this.tagClickable = clickable;
    }


    public void setTagNoSelectable(boolean isNoSelectable) {
        this.tagNoSelectable = isNoSelectable;
    }
}
