/*
 * Builds a column of reusable item rows and expand/collapse buttons from the record batches that
 * YidongDataManager pushes to it. A batch reaching onRealDataReceive or onHistoryDataReceive first
 * takes on the expand flags of same-day records with matching CTime. It may then be cut down to
 * its first record, and is flattened into stockInfos for later change-value updates before
 * updateRecordsLayout places the children. Child views are cached by position and reused on every
 * pass, and trailing children left over from a longer pass are removed. curSelectedId is shared by
 * the tag callbacks, date changes and computeTimeTagStatus. setmYidongDataManager registers the
 * listeners, and onRemove releases them through releaseDataManager.
 */
package com.evtanix.android.component.yidong.view.yidongrecord;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.component.yidong.ICurveTagChangeListener;
import com.evtanix.android.component.yidong.IDataReceiveListener;
import com.evtanix.android.component.yidong.IStateChangeListener;
import com.evtanix.android.component.yidong.IZDFDataReceiveListener;
import com.evtanix.android.component.yidong.YidongDataManager;
import com.evtanix.android.component.yidong.YidongDataModel;
import com.evtanix.android.component.yidong.YidongStockInfo;
import com.evtanix.android.component.yidong.calendar.DateModel;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import java.util.ArrayList;

/**
 * 异动消息的主视图，负责构建整个异动消息基础视图
 */
public class YdRecordListView extends LinearLayout implements
        IDataReceiveListener, ICurveTagChangeListener, IStateChangeListener,
        Component, IZDFDataReceiveListener, OnThemeChangeListener {
    public static final String TAG = "YdRecordListView";
    /**
     * Set only through setmYidongDataManager and handed to each item view created later; item
     * views built while it is still null get their listener when setmYidongDataManager pushes it
     * to them.
     */
    public YidongDataManager yidongDataManager;

    /**
     * A record whose item count is above this gets an expand/collapse button; when collapsed,
     * items after index 2 are skipped.
     */
    public static final int SHOW_LIMIT = 3;

    /**
     * 标注线的状态机，
     * 0 invisial
     * 1 Never showed at this record
     * 2 onDraw， butt not selected
     * 3 onDraw, and selected
     */
    public static final int TIME_TAG_STATUS_INVISIABLE = 0;
    public static final int TIME_TAG_STATUS_NERVER_ONDRAW = 1;
    public static final int TIME_TAG_STATUS_ONDRAW_UNSELECTED = 2;
    public static final int TIME_TAG_STATUS_ONDRAW_SELECTED = 3;

    /**
     * 当前选中的memoid
     */
    public String curSelectedId;
    /**
     * memo数据list
     */
    public ArrayList<YidongDataModel> records;

    /**
     * Item-view cache looked up by the running row count across all records, so the nth row
     * overall always reuses cached view n; it only grows.
     */
    public ArrayList<YdRecordItemView> recordItemViews;

    /**
     * Button cache looked up by the number of item rows placed before the button, not by the
     * button count; it only grows.
     */
    public ArrayList<YdRecordExpendItemView> expendItemViews;

    public YdRecordListView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public YdRecordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public YdRecordListView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Only removes children; both view caches and records start null and are created on first
        // use.
        clearViews();
    }

    /**
     * 将状态监听传递到子视图
     */
    private void setIStateChangeListenerToItem(IStateChangeListener listener) {
        // A null listener is ignored here, so detaching item listeners goes through
        // clearItemListeners instead.
        if (listener == null)
            return;

        if (recordItemViews != null && recordItemViews.size() > 0) {
            for (YdRecordItemView item : recordItemViews) {
                item.setmIStateChangeListener(listener);
            }
        }
    }

    private void setmRecords(ArrayList<YidongDataModel> mRecords) {
        // Null or empty input keeps the previous records and views; onRealDataReceive handles the
        // empty case itself before calling this.
        if (mRecords == null || mRecords.size() == 0) {
            return;
        }
        // With the flag set only element 0 is kept, in a new list; otherwise records becomes the
        // very list passed in, so clearRecords later empties that same list object.
        if (onlyShowFirstData) {
            ArrayList<YidongDataModel> firstRecord = new ArrayList<YidongDataModel>();
            firstRecord.add(mRecords.get(0));
            records = firstRecord;
        } else {
            records = mRecords;
        }
        // Stock infos are rebuilt before the layout pass so change-value updates match the records
        // being shown.
        updateStockInfos();
        // 刷新整个list
        updateRecordsLayout();
    }

    /**
     * 清空子视图
     */
    public final void clearViews() {
        removeAllViews();
    }


    // 刷新首条信息。
    public final void refreshFirstItem() {
        if (recordItemViews == null || recordItemViews.size() == 0)
            return;

        // After a layout pass that placed any row, cached view 0 is the child at position 0.
        recordItemViews.get(0).initFirstItemDisplay();
    }

    public ArrayList<YidongStockInfo> stockInfos;

    /**
     * Flattens the stock lists of every item of every record into one list, reused by clearing;
     * with no records the earlier list is kept as it is.
     */
    public final void updateStockInfos() {
        if (records == null || records.size() == 0)
            return;

        if (stockInfos == null) {
            stockInfos = new ArrayList<YidongStockInfo>();
        } else {
            stockInfos.clear();
        }
        for (YidongDataModel memo : records) {
            if (memo.getItems() == null) {
                continue;
            }

            for (YidongDataModel.YidongItem item : memo.getItems()) {
                if (item.getStockList() == null) {
                    continue;
                }

                // addAll adds references, so the in-place writes in onZDFDataRecived reach the
                // same stock objects the item models hold.
                stockInfos.addAll(item.getStockList());
            }
        }


    }

    public final void clearItemListeners() {
        if (recordItemViews == null || recordItemViews.size() <= 0)
            return;

        // Nulls the listener on every cached view, attached or not.
        for (YdRecordItemView view : recordItemViews) {
            view.setmIStateChangeListener(null);
        }
    }

    /**
     * Re-themes every cached view, including ones removed from the layout by an earlier pass.
     */
    public void initTheme() {
        if (recordItemViews != null && recordItemViews.size() > 0) {
            for (YdRecordItemView item : recordItemViews) {
                item.initTheme();
            }
        }

        if (expendItemViews != null && expendItemViews.size() > 0) {
            for (YdRecordExpendItemView item : expendItemViews) {
                item.initTheme();
            }
        }
    }

    @Override
    public int OnNotifyProcess(String data) {

        return 0;
    }

    @Override
    public void notifyThemeChanged() {
        initTheme();
    }

    @Override
    public void onActivity() {

        // Empties records but leaves the child views until the next delivery or layout.
        clearRecords();
    }

    @Override
    public void onBackground() {
        // With the selection cleared, the next layout pass makes the first tagged item selected
        // again in computeTimeTagStatus.
        curSelectedId = null;
    }

    @Override
    public void onCurveTagChange(String tagId) {
        setmCurSelectedId(tagId);
    }

    @Override
    public void onDateChange(DateModel dateModel) {
        // Stored old records are cleared, so mergeExpandState finds nothing to carry over into the
        // new day's first batch; date is what it later compares against.
        clearRecords();
        curSelectedId = null;
        date = dateModel;
    }

    @Override
    public void onForeground() {
        // Added on each foreground call and removed only in onRemove.
        ThemeManager.addThemeChangeListener(this);
    }

    @Override
    public void lock() {

    }

    @Override
    public void onHistoryDataReceive(ArrayList<YidongDataModel> el) {
        // History batches take exactly the real-time path, including the expand-state merge.
        onRealDataReceive(el);
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onRealDataReceive(ArrayList<YidongDataModel> el) {
        // An empty batch clears the records and every child, while both view caches are kept for
        // reuse.
        if (el == null || el.size() == 0) {
            if (records != null && records.size() > 0) {
                records.clear();
            }
            clearViews();
            return;
        }
        // Must run before setmRecords replaces records, since the merge reads the old records.
        ArrayList<YidongDataModel> mergedData = mergeExpandState(el);
        setmRecords(mergedData);
    }

    @Override
    public void onRemove() {
        releaseDataManager();
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void onTagChange(String tagId) {
        setmCurSelectedId(tagId);
    }

    @Override
    public void onZDFDataRecived(
            ArrayList<YidongStockInfo> stockInfos) {
        if (stockInfos == null || stockInfos.size() == 0)
            return;

        // Each held stock takes the change value and color of the first matching incoming entry;
        // only data is changed and nothing here asks for a redraw.
        if (this.stockInfos != null) {
            for (YidongStockInfo memoStockInfo : this.stockInfos) {
                for (YidongStockInfo zdfStockInfo : stockInfos) {
                    if (memoStockInfo.isSameStockInfo(zdfStockInfo)) {
                        memoStockInfo.mZDFValue = zdfStockInfo.mZDFValue;
                        memoStockInfo.mZDFColor = zdfStockInfo.mZDFColor;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void parseRuntimeParam(EQParam param) {

    }

    public void setmCurSelectedId(String mcurSelectedId) {
        // TextUtils.equals treats two nulls as equal, so repeated null selections do not trigger a
        // layout pass.
        if (TextUtils.equals(mcurSelectedId, curSelectedId)) {
            /**
             * 若传过来的ID与指向的ID相同，则直接 return
             */
            return;
        }

        // The layout pass recomputes every row's time-tag status against the new selection.
        curSelectedId = mcurSelectedId;
        // 刷新整个list
        updateRecordsLayout();
    }

    @Override
    public void unlock() {

    }

    /**
     * 刷新整个list
     */
    public void updateRecordsLayout() {
        // With no records the current children are left in place.
        if (records == null || records.size() == 0)
            return;

        // The sum of both counters is always the child position the next placed view must occupy.
        int recordViewCount = 0;
        int expendViewCount = 0;
        // 更新可见的说明条。不可见的说明条直接移除掉。防止重复
        for (int i = 0; i < records.size(); i++) {
            YidongDataModel memo = getRecord(i);
            if (memo == null) {
                continue;
            }
            ArrayList<YidongDataModel.YidongItem> items = memo.getItems();

            if (items == null || items.size() <= 0) {
                continue;
            }

            for (int j = 0; j < items.size(); j++) {
                YidongDataModel.YidongItem item = items.get(j);
                // Rows are taken by the running count, so the same cached view can show items from
                // different records between passes.
                YdRecordItemView itemView = getRecordItemView(recordViewCount);
                if (itemView != null) {
                    itemView.setmModel(item);
                    // Passing j means only the first item of each record can get a visible time
                    // tag.
                    setItemTimeTagStatus(computeTimeTagStatus(item, j), itemView);
                    int index = indexOfChild(itemView);
                    // The view is moved only when it is not already at its target position; a view
                    // not yet attached has index -1 and is inserted there.
                    if (index != recordViewCount + expendViewCount) {
                        removeView(itemView);
                        addView(itemView, recordViewCount + expendViewCount);
                    }
                    recordViewCount++;
                }
                // Example with five items: collapsed, rows 0–2 are placed, the button with 展开全部
                // goes after row 2 and the loop ends; expanded, all five rows are placed and the
                // button with 收起全部 follows row 4. With three items no button appears.
                if (shouldShowExpandButton(items.size(), j,
                        memo.isShowAllInfos())) {
                    YdRecordExpendItemView expendItemView = getExpendItemView(recordViewCount);
                    if (expendItemView != null) {
                        expendItemView
                                .setText(memo.isShowAllInfos() ? "收起全部"
                                        : "展开全部");
                        expendItemView
                                .setOnClickListener(new ExpandClickListener(memo));
                        int index = indexOfChild(expendItemView);
                        if (index != recordViewCount + expendViewCount) {
                            removeView(expendItemView);
                            addView(expendItemView, recordViewCount
                                    + expendViewCount);
                        }
                        expendViewCount++;
                    }
                    // Ends this record's items after the button; when expanded the button already
                    // follows the last item.
                    break;
                }
            }
        }

        refreshFirstItem();

        // 清理多余的情况~~
        int usedCount = recordViewCount + expendViewCount;
        // Trailing children left over from a longer earlier pass are dropped, including when this
        // pass placed no view at all.
        if (usedCount < getChildCount()) {
            // Example: seven children before, four placed now, so the last three are removed from
            // index 4; they stay in the caches for later passes.
            removeViews(usedCount, getChildCount() - usedCount);
        }
    }

    private void clearRecords() {
        // Only the list is emptied; views and stockInfos stay as they are.
        if (null != records) {
            records.clear();
        }
    }

    public final YidongDataModel getRecord(int index) {
        if (records == null || records.size() == 0) {
            return null;
        }
        // An index past the end yields null, which the layout loop skips.
        if (index >= records.size()) {
            return null;
        }
        return records.get(index);
    }

    /**
     * The expand flag lives on the record model, so it survives relayouts and is copied onto a new
     * same-day batch by mergeExpandState.
     */
    public class ExpandClickListener implements OnClickListener {
        public YidongDataModel dataModel;

        public ExpandClickListener(YidongDataModel mDataModel) {
            dataModel = mDataModel;
        }

        @Override
        public void onClick(View v) {
            if (dataModel == null)
                return;
            dataModel.setShowAllInfos(!dataModel.isShowAllInfos());
            // A full relayout places or removes the hidden rows and swaps the button text.
            updateRecordsLayout();
        }
    }

    public final YdRecordExpendItemView getExpendItemView(int index) {
        if (expendItemViews == null) {
            expendItemViews = new ArrayList<YdRecordExpendItemView>();
        }

        // At or past the end one new view is appended and returned; otherwise the cached view at
        // that index is reused.
        if (expendItemViews.size() <= index) {
            YdRecordExpendItemView expendItemView = new YdRecordExpendItemView(
                    getContext());
            expendItemViews.add(expendItemView);
            return expendItemView;
        } else {
            return expendItemViews.get(index);
        }
    }

    public final int computeTimeTagStatus(YidongDataModel.YidongItem item, int index) {
        // Order of checks: non-first item gives 0; isDraw "0" gives 1; no selection gives 3 after
        // taking this item's time; otherwise 3 when its time matches the selection, else 2.
        if (index > 0) {
            return TIME_TAG_STATUS_INVISIABLE;
        }

        if (TextUtils.equals(item.getIsDraw(), "0")) {
            /**
             * 具有标注线属性标注，若未绘制过，绘制在此需要绘制，标识为需要绘制
             */
            return TIME_TAG_STATUS_NERVER_ONDRAW;
        }

        // curSelectedId is set in the middle of a layout pass, so first items of later records in
        // the same pass compare against this time and get 2 unless their time matches.
        if (curSelectedId == null) {
            /**
             * 若当前无指向，会给 第0条一个 需要绘制的标志，并刷新list
             */
            curSelectedId = item.getTime();
            return TIME_TAG_STATUS_ONDRAW_SELECTED;
        }

        /**
         * 需要绘制的 切换 选中或不选中。
         */
        return TextUtils.equals(curSelectedId, item.getTime()) ? TIME_TAG_STATUS_ONDRAW_SELECTED
                : TIME_TAG_STATUS_ONDRAW_UNSELECTED;
    }

    public YdRecordItemView getRecordItemView(int index) {
        if (recordItemViews == null) {
            recordItemViews = new ArrayList<YdRecordItemView>();
        }

        if (recordItemViews.size() <= index) {
            YdRecordItemView itemView = new YdRecordItemView(
                    getContext());
            // yidongDataManager may still be null here; setmYidongDataManager later passes it to
            // every cached view.
            itemView.setmIStateChangeListener(yidongDataManager);
            recordItemViews.add(itemView);
            return itemView;
        } else {
            return recordItemViews.get(index);
        }
    }

    public final void releaseDataManager() {
        if (yidongDataManager != null) {
            // The curve-tag and change-value listeners are cleared outright rather than removed
            // one by one, and the manager field is kept.
            yidongDataManager.clearCurveTagListener();
            yidongDataManager.removeDataReceiveListener(this);
            yidongDataManager.removeStateChangeListener(this);
            yidongDataManager.clearZDFDataReceiveListeners();
        }
        clearItemListeners();
    }

    public void setmYidongDataManager(YidongDataManager mRecordDataManager) {
        // Null is ignored; otherwise this view registers for four kinds of callback and hands the
        // manager to existing item views.
        if (mRecordDataManager == null) {
            return;
        }
        this.yidongDataManager = mRecordDataManager;
        this.yidongDataManager.setCurveTagListener(this);
        this.yidongDataManager.addDataReceiveListener(this);
        this.yidongDataManager.addStateChangeListener(this);
        this.yidongDataManager.addZDFDataReceiveListener(this);
        setIStateChangeListenerToItem(mRecordDataManager);
    }

    public final void setItemTimeTagStatus(int timeTagStatus, YdRecordItemView itemView) {
        if (itemView == null)
            return;

        itemView.setTimeTagStatus(timeTagStatus);
    }

    /**
     * 判断当前位置是否需要显示展开/收起按钮
     */
    public final boolean shouldShowExpandButton(int recordCount, int curIndex,
                                           boolean showAll) {
        // Three or fewer items never get a button.
        if (recordCount <= SHOW_LIMIT)
            return false;

        // && binds before ||, so this reads (showAll and last index) or (collapsed and index 2).
        return showAll && curIndex == recordCount - 1
                || (!showAll && curIndex == 2);
    }

    /**
     * Read only in setmRecords, so a change takes effect with the next delivered batch.
     */
    public boolean onlyShowFirstData;

    public void setOnlyShowFirstData(boolean onlyShowFirstData) {
        this.onlyShowFirstData = onlyShowFirstData;
    }

    public final long parseTimeTag(String timeTag) {
        long realTimeTag = -1;
        try {
            // Seconds become milliseconds: "120" gives 120000; a null or non-numeric string logs
            // and leaves -1.
            realTimeTag = Long.parseLong(timeTag) * 1000;
        } catch (NumberFormatException e) {
            Logger.tag(TAG).e("Wrong timeTag~!");
        }
        return realTimeTag;
    }

    public final ArrayList<YidongDataModel> mergeExpandState(
            ArrayList<YidongDataModel> newRecordModels) {
        // The new batch is returned untouched when there are no old records, no date, an
        // unparsable time or a different day.
        if (records == null || records.size() == 0
                || newRecordModels == null || newRecordModels.size() == 0)
            return newRecordModels;

        if (date == null) {
            return newRecordModels;
        }

        // Only the first new record's CTime decides whether the batch belongs to the selected day.
        long timeTag = parseTimeTag(newRecordModels.get(0).getCTime());
        if (timeTag == -1)// 解析timetag失败直接返回
            return newRecordModels;

        DateModel dateModel = new DateModel(timeTag);
        if (!date.isSameDay(dateModel)) {
            return newRecordModels;
        }

        // Every old/new pair is compared, and a new record takes the expand flag of each old
        // record with equal CTime, so the last match wins.
        for (YidongDataModel oldRecordModel : records) {
            for (YidongDataModel newRecordModel : newRecordModels) {
                if (TextUtils.equals(oldRecordModel.getCTime(), newRecordModel.getCTime())) {
                    newRecordModel.setShowAllInfos(oldRecordModel.isShowAllInfos());
                }
            }
        }
        return newRecordModels;
    }

    /**
     * Set only by onDateChange; while null, mergeExpandState carries no expand state over.
     */
    public DateModel date;// 当前选中的日期

}
