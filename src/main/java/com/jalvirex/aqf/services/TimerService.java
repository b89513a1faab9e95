/*
 * Keeps one process-wide Timer and a map from tag to task, so repeating refresh jobs can be
 * replaced or cancelled by tag. The public addTask methods wrap the IRefresh in a RefreshTimerTask
 * and schedule it only during trading time. The private addTask cancels any task already held
 * under the same tag before scheduling the new one. removeTask cancels the tag's task and forgets
 * it.
 */
package com.jalvirex.aqf.services;

import android.content.Context;

import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerService {

    /**
     * A single Timer thread runs every task, so one slow task delays the others.
     */
    private static final Timer timer = new Timer();

    private static final Map<Object, TimerTask> timerTasks = new HashMap<Object, TimerTask>();

    private static final TimerService instance = new TimerService();

    private TimerService(){

    }

    /**
     * Uses sPriceRefreshInterval as both the first delay and the period; outside trading time it
     * schedules nothing and returns false.
     */
    public boolean addTask(Context context,Object taskTag, IRefresh fragment){
        boolean isTradeTime = TradeTimeUtils.isTradeTime(context);
        if (isTradeTime){
            addTask(taskTag, new RefreshTimerTask(context, fragment),
                    QuotationConfigUtils.sPriceRefreshInterval, QuotationConfigUtils.sPriceRefreshInterval);
        }
        return isTradeTime;
    }

    public void addTask(Context context,Object taskTag, IRefresh fragment, long timerInterval, long delay){

        if (TradeTimeUtils.isTradeTime(context)){
            addTask(taskTag, new RefreshTimerTask(context, fragment),timerInterval, delay);
        }
    }

    private void addTask(Object taskTag,TimerTask timerTask,long timerInterval,long delay){
        if (taskTag == null || timerTask == null){
            throw new ParamterWrongException();
        }
        try {
            TimerTask task = timerTasks.get(taskTag);
            if (task != null){
                task.cancel();
            }

            // The map is updated only after schedule succeeds; if schedule throws, the exception
            // is printed and the tag keeps its old, already cancelled task.
            timer.schedule(timerTask, delay,timerInterval);
            timerTasks.put(taskTag,timerTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeTask(Object taskTag){
        if (taskTag == null){
            throw new ParamterWrongException();
        }
        try {
            TimerTask task = timerTasks.get(taskTag);
            if (task != null){
                task.cancel();
            }
            // Removing a tag with no task does nothing; only a null tag throws.
            timerTasks.remove(taskTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TimerService getInstance(){
        return instance;
    }

}
