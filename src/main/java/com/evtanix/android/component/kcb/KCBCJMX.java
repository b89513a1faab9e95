/*
 * Shows trade detail rows for a table whose column 1 holds times, hiding every row whose raw time
 * value was already seen. notifyDataArrivaled resets state, and collectUniqueTimes records
 * duplicate row positions in duplicateIndexes. formatTimes then rewrites column 1 into HH:mm text
 * in place, and the table goes to the inherited receive. buildDataSource leaves out the recorded
 * positions.
 */
package com.evtanix.android.component.kcb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtanix.android.component.StockCJMX;
import com.evtanix.android.component.curve.data.KCBPanhouQushiClient;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科创板成交明细
 * 成交明细中去掉 时间段一样的数据；
 */

public class KCBCJMX extends StockCJMX implements KCBPanhouQushiClient.KCBDataArrivalListener{

    /**
     * 列索引，第一个为时间列
     */
    public int[] columnIndexes = new int[] {1, 10, 49};

    /**
     * 去重后的唯一时间值集合
     */
    public ArrayList<String> uniqueValues = new ArrayList<>();
    /**
     * 需要筛选隐藏掉的索引值集合
     */
    public ArrayList<Integer> duplicateIndexes = new ArrayList<>();

    public KCBCJMX(Context context) {
        super(context);
    }

    public KCBCJMX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KCBCJMX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 对数据是否需要空白填充
     * @return false 不需要空白填充
     */
    @Override
    public boolean shouldPadRows() {
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 数据到达时，重置去重状态，格式化时间后交给父类处理
     * @param stuffTableStruct 传入的数据
     */
    @Override
    public void notifyDataArrivaled(StuffTableStruct stuffTableStruct) {
        // Non-real data counts as a fresh load, so de-duplication restarts. Real-time pushes keep
        // the times seen so far and hide repeats of them.
        if (!stuffTableStruct.isRealData()) {
            //非实时请求的情况下
            uniqueValues.clear();
        }
        // Row positions are valid only for the current table, so they are rebuilt for every
        // arrival.
        duplicateIndexes.clear();
        // Must run before formatTimes, because the comparison uses the raw time strings. After
        // formatting, two different times within the same minute would share one HH:mm text.
        collectUniqueTimes(stuffTableStruct);
        formatTimes(stuffTableStruct);
        receive(stuffTableStruct);
    }

    /**
     * 科创板盘后k线的时间，需要显示小时分钟，需要调整为：09:20
     * @param stuffTableStruct 传入的数据
     */
    public final void formatTimes(StuffTableStruct stuffTableStruct) {
        if(stuffTableStruct == null || stuffTableStruct.getData(1) == null){
            return;
        }
        String[] times = stuffTableStruct.getData(1);
        String[] allTimes = new String[times.length];
        for (int i = 0; i < times.length; i++) {
            try {
                String time = times[i];
                // Values are taken as seconds and multiplied by 1000 for DateUtil.a with HH:mm. A
                // non-numeric entry becomes "--:--" and is logged.
                long timestamp = Long.parseLong(time) * 1000;
                String displayTime = DateUtil.a(timestamp, "HH:mm");
                allTimes[i] = displayTime;
            } catch (NumberFormatException e) {
                allTimes[i] = "--:--";
                Logger.b("KCBPanHouCJMX", "changeTimeFormat() --> NumberFormatException times[i] = " + times[i]);
            }
        }
        // Replaces column 1 in the table's data map, so everything reading the table afterwards
        // sees minute text instead of the raw values.
        stuffTableStruct.getDataTable().put(1, allTimes);
    }

    /**
     * 循环去重
     * @param stuffTableStruct 传入的数据
     *
     * 备注：这里行向无数据时，则不需要执行后续逻辑
     */
    public final void collectUniqueTimes(StuffTableStruct stuffTableStruct) {
        if (stuffTableStruct == null) {
            return;
        }
        //拿到时间数据
        String[] times = stuffTableStruct.getData(columnIndexes[0]);
        if (times == null || times.length <= 0) {
            return;
        }
        // Times {"100","100","160"} with an empty uniqueValues leave uniqueValues {"100","160"}
        // and duplicateIndexes {1}. A later real-time push of {"160","220"} then marks index 0.
        for (int i = 0; i < times.length; i++) {
            if (uniqueValues.contains(times[i])) {
                //集合中存在对应的数据，则表示重复，需要加入到duplicateIndexes中
                duplicateIndexes.add(i);
            } else {
                uniqueValues.add(times[i]);
            }
        }
    }

    /**
     * 返回数据源：跳过时间重复的行
     * @param stuffTableStruct 传入的数据
     * @return 数据源
     */
    @Override
    public DataSource buildDataSource(StuffTableStruct stuffTableStruct) {
        List<Map<String, String>> listData = new ArrayList<>();
        List<Map<String, Integer>> listColorData = new ArrayList<>();
        // 获取数据的行数
        final int rows = stuffTableStruct.getRow();
        // For history data, fullPage is true when the table has at least 20 rows, counted before
        // duplicates are removed.
        if (!stuffTableStruct.isRealData()) {
            // 历史数据根据行数判断是否满页
            fullPage = rows >= 20;
        }
        //去除时间相同的行向
        for (int i = 0; i < rows; i++) {
            // Skipped rows leave no gap, so a list position no longer equals the table row index
            // that fillRow read from.
            if (duplicateIndexes.contains(i)) {
                // 跳过重复数据
                continue;
            }
            HashMap<String, String> hashMap = new HashMap<String, String>();
            HashMap<String, Integer> hashMapColor = new HashMap<String, Integer>();
            fillRow(stuffTableStruct, hashMap, hashMapColor, i);
            listData.add(hashMap);
            listColorData.add(hashMapColor);
        }
        return new DataSource(listData, listColorData);
    }

    /**
     * The empty body makes touches do nothing in this view.
     */
    @Override
    public void handleTouch(MotionEvent event) {
        //do nothing
    }
}
