/*
 * Keeps one registered quote service per simple class name, fans data out to registered observers,
 * and runs repeating refresh tasks on one timer shared by every service. Subclasses load data
 * through the request scheduler, cache list rows in a database on a background task and read them
 * back the same way. The constructor puts each new instance in the shared service list, which
 * onDestory empties again. startTimer and stopTimer keep a per-key task map and the isActive flag.
 * The refreshData overloads send a quote request whose response columns are fixed by
 * getCommonParams and getCommonParamIds.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.db.manager.ListCacheDBManager;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request26000Up;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BasicQuntationService {

    /**
     * Observers form a set, so registering the same observer twice still delivers each change to
     * it once.
     */
    private final Set<IDataChangeObserver> _Observers;
    /**
     * Holds the running task for each caller-chosen key, so restarting a key can cancel the task
     * it replaces.
     */
    private final Map<Object,TimerTask> _TimerTasks;
    /**
     * Static, so the tasks of every service run one after another on a single timer thread, not on
     * the UI thread.
     */
    private static Timer _Timer = new Timer();
    protected Context mContext = null;
    private boolean isCache = true;//默认需要缓存
    /**
     * Holds 0 until something assigns it; startTimer resets any nonzero value to the configured
     * refresh interval.
     */
    public int refreshtime = 0;

    public BasicQuntationService(){
        _Observers = new HashSet<IDataChangeObserver>();
        _TimerTasks = new HashMap<Object, TimerTask>();
        // Drops every earlier instance of the same simple class name from the shared list, so the
        // list keeps only the newest instance per name.
        int size = QuotationConfigUtils.sServiceArrayList.size();
        for(int i = 0;i<size;i++){
            BasicQuntationService basicQuntationService = QuotationConfigUtils.sServiceArrayList.get(i);
            if(basicQuntationService.getClass().getSimpleName().equals(this.getClass().getSimpleName())){
                QuotationConfigUtils.sServiceArrayList.remove(basicQuntationService);
                // Removing shifts the later entries down by one, so the index and the bound both
                // step back to recheck the entry that moved into slot i.
                i--;
                size--;
            }
        }
        QuotationConfigUtils.sServiceArrayList.add(this);
        isActive = false;
        mContext = CoreApplication.getCoreApp();
    }

    protected final void notifyDataObserver(final int tag,final Object data){
        // The loop is posted to the framework handler with zero delay, so observers run on that
        // handler's thread after this call returns, not inside it. The set is read when the task
        // runs, so an observer added before then also gets the change.
        ThinkiveInitializer.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for(IDataChangeObserver observer:_Observers){
                    observer.onDataChanged(tag, data);
                }
            }
        },0);
    }

    protected int getDataObserverCount(){
        return _Observers.size();
    }

	public final void registDataObserver(IDataChangeObserver observer){
		if(observer == null){
			// A null observer throws at once rather than being stored and failing later inside the
			// notify loop.
			throw new ParamterWrongException();
		}else{
			if (!_Observers.contains(observer)) {
				_Observers.add(observer);
			}
		}
	}
	
	public final void unRegistDataObserver(IDataChangeObserver observer){
		if(observer == null){
			throw new ParamterWrongException();
		}
		if(_Observers.contains(observer)){
			_Observers.remove(observer);
		}
	}
	
	/**
	 * Reads a field declared on the runtime class itself, not on a superclass. For a static field
	 * the instance argument is ignored, so constants can be read too. A name that matches no field
	 * prints the exception and returns null.
	 */
	public final Object getFieldValue(String fieldName){
	    Object value = null;
		try {
			Field field = this.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			value = field.get(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

    /**
     * 请使用startTimer(Object timerTaskType, TimerTask timerTask, long time)
     */
    public void startTimer(Object timerTaskType, Context context, String method, TimerTask timerTask, long time){
        // Context and method are not used; only the key, the task and the delay are forwarded.
        startTimer(timerTaskType, timerTask, time);
    }

    /**
     * Schedules with a first run after time milliseconds and a fixed period of
     * QuotationConfigUtils.sPriceRefreshInterval; the caller sets only the first delay.
     */
    public void startTimer(Object timerTaskType, TimerTask timerTask, long time){
        if (refreshtime != 0) {
            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
        }
        if(timerTaskType == null){
            throw new ParamterWrongException();
        }else if(timerTask == null) {
            throw new ParamterWrongException();
        }
        try {
            // The old task under the same key is cancelled before the new one is stored, so a key
            // never has two tasks running. Key lookup uses equals, so two Integer keys with the
            // same value match.
            if (_TimerTasks.get(timerTaskType) != null) {
                _TimerTasks.get(timerTaskType).cancel();
            }
            // If Timer.schedule throws, for example for a task already scheduled or cancelled or a
            // period that is not positive, the exception is printed and the new task is not
            // stored.
            _Timer.schedule(timerTask, time, QuotationConfigUtils.sPriceRefreshInterval);
            _TimerTasks.put(timerTaskType, timerTask);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Set even when scheduling failed above.
        isActive = true;
    }

    /**
     * 请使用startTimer(Object timerTaskType, TimerTask timerTask, long time)
     */
    public void startTimer(Object timerTaskType, Context context, TimerTask timerTask, long time){
        if(timerTaskType == null){
            throw new ParamterWrongException();
        }else if(timerTask == null) {
            throw new ParamterWrongException();
        }
        try {
            if (_TimerTasks.get(timerTaskType) != null) {
                _TimerTasks.get(timerTaskType).cancel();
            }
            // Unlike the three-argument version, the first run is immediate and time is the repeat
            // period, not the first delay.
            _Timer.schedule(timerTask, 0, time);
            _TimerTasks.put(timerTaskType, timerTask);
        }catch (Exception e){
            e.printStackTrace();
        }
        isActive = true;
    }

    public void stopTimer(Object timerTaskType) {
        if(timerTaskType == null){
            throw new ParamterWrongException();
        }
        try {
            TimerTask timerTask = _TimerTasks.get(timerTaskType);
            if (timerTask != null) {
                timerTask.cancel();
            }
            // Removed even when no task was stored, so a repeated stop on the same key does no
            // harm.
            _TimerTasks.remove(timerTaskType);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Stays true while tasks under other keys are still scheduled.
        isActive = !_TimerTasks.isEmpty();
    }

    public abstract void onResume();

    public abstract void onStop();

    /**
	 * 在执行成功之后调用此方法 通常需要调用一次写入数据库
	 */
	protected void writeIntoDataBase(final ArrayList<ListCacheBean> dataList,
			final String groupname, final String groupposition,final ICallBack callBack) {
        // With caching turned off nothing is written and the callback is never called, so callers
        // must not wait on it.
        if(isCache){
		new AsyncTask<ArrayList<ListCacheBean>, Integer, Boolean>() {

			@Override
			protected Boolean doInBackground(ArrayList<ListCacheBean>... list) {
				// The update runs on the AsyncTask worker thread; onPostExecute then returns the
				// same list the caller passed in, not a reread from the database.
				ListCacheDBManager mgr = ListCacheDBManager.getInstance(mContext);
				mgr.update(list[0], groupname, groupposition);
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (callBack != null) {
					callBack.successCallBack(dataList);
				}
			}

			protected void onCancelled(Boolean result) {

				super.onCancelled(result);
				if (callBack != null) {
					callBack.failCallBack("-999", "用户取消操作");
				}
			}
		}.execute(dataList);
        }
	}

	protected void readFromDataBase(final String groupname,
			final String position, final String curPage,
			final String rowOfPage, final ICallBack callback) {
		// The page values reach doInBackground in execute order: list[0] is position, list[1]
		// curPage, list[2] rowOfPage; groupname comes in through the closure.
		new AsyncTask<String, Integer, ArrayList<ListCacheBean>>() {

			@Override
			protected ArrayList<ListCacheBean> doInBackground(String... list) {
				return ListCacheDBManager.query(mContext, groupname, list[0],
						list[1], list[2]);
			}

			@Override
			protected void onPostExecute(ArrayList<ListCacheBean> result) {
				super.onPostExecute(result);
				if (callback != null) {
					callback.successCallBack(result);
				}
			}

			protected void onCancelled() {
				super.onCancelled();
				if (callback != null) {
					callback.failCallBack("-999", "用户取消操作");
				}
			}
		}.execute(position, curPage, rowOfPage);
	}

	public void onDestory(){
		// Removes only this exact instance from the shared list, and a service that was never
		// registered is left alone.
		if(QuotationConfigUtils.sServiceArrayList!=null&&QuotationConfigUtils.sServiceArrayList.contains(this)){
			QuotationConfigUtils.sServiceArrayList.remove(this);
		}
	}


    /**
     * Does nothing here; subclasses that refresh by sort field and page override it.
     */
    public void refreshData(List<MultiTypeListBean> multiTypeListBeans,int sort, int[] fields, int order, int curPage, ICallBack uiCallBack) {}


    /**
     * Form the list services call: refreshes the quotes of the listed stocks like the form below;
     * the list name, type and paging only name the caller's list.
     */
    protected void refreshData(List<MultiTypeListBean> multiTypeListBeans, int[] fields, String listName, String listType, int curPage, int rowOfPage, final ICallBack callback) {
        refreshData(multiTypeListBeans, fields, listName, listType, curPage, callback);
    }

    /**
     * The request carries only the field list and the stock list; sort and order are not sent.
     */
    protected void refreshData(List<MultiTypeListBean> multiTypeListBeans, int[] fields, String sort, String order, int curPage, final ICallBack callback) {
        Map<String, Object> commonParams = getCommonParams();
        StringBuilder indexBuilder = new StringBuilder();
        StringBuilder fieldBuild = new StringBuilder();
        if (fields != null && fields.length > 0) {
            // Extra field ids are given response indexes after the common ones, so startIndex is
            // 9. For fields {2, 3}, data becomes "9,10" and field becomes the nine common ids
            // followed by ":2:3".
            int startIndex = commonParams.size();
            for (int i = 0; i < fields.length; i++) {
                indexBuilder.append(startIndex + i);
                if (i != fields.length - 1) {
                    indexBuilder.append(",");
                }
                fieldBuild.append(":").append(fields[i]);
            }
            // Without extra fields no data key is added, and only the nine common columns are
            // mapped.
            commonParams.put("data", indexBuilder.toString());
        }
        Parameter parameter = new Parameter();
        String field = getCommonParamIds() + fieldBuild;
        parameter.addParameter("field", field);
        parameter.addParameter("stock_list", parseToString(multiTypeListBeans));
        // The map passed here tells the request which response column fills which
        // MultiTypeListBean property.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26000Up(parameter, new ResponseAction() {

            @Override
            protected void onOK(Context context, Bundle response) {
                // The parsed list sits in the response bundle under the request's own name and
                // goes to the callback unchanged.
                ArrayList<MultiTypeListBean> list = response.getParcelableArrayList("Request26000Up");
                callback.successCallBack(list);
            }

            protected void onServerError(Context context, Bundle extra) {
                callback.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle extra) {
                callback.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

            protected void onInternalError(Context context, Bundle extra) {
                callback.failCallBack(extra.getString("errorCode"), extra.getString("errorInfo"));
            }

        }, commonParams, MultiTypeListBean.class));
    }

    /**
     * Each non-null bean adds "market:code|", with the last separator kept. A bean with market 1
     * and code 600000 gives "1:600000|". Null entries are skipped, and an empty list gives "".
     */
    protected String parseToString(List<MultiTypeListBean> multiTypeListBeans) {
        StringBuilder builder = new StringBuilder();
        int size =multiTypeListBeans.size();
        for (int i = 0; i < size; i++) {
            MultiTypeListBean beans = multiTypeListBeans.get(i);
            if (beans != null) {
                builder.append(beans.getMarket()).append(":")
                        .append(beans.getCode());
                builder.append("|");
            }
        }
        return builder.toString();
    }
    /**
     * Keys are bean property names and values are positions in getCommonParamIds, in the same
     * order. A new map is built on each call, so refreshData can add its data entry without
     * affecting other callers.
     */
    public static Map<String, Object> getCommonParams() {
        Map<String, Object> commonParams = new HashMap<String, Object>();
        commonParams.put("name", 0);
        commonParams.put("code", 1);
        commonParams.put("market", 2);
        commonParams.put("type", 3);
        commonParams.put("cdrFlag", 4);
        commonParams.put("kcbFlag", 5);
        commonParams.put("cha4SubType", 6);
        commonParams.put("yesterdayPrice", 7);
        commonParams.put("issuspend", 8);
        return commonParams;
    }

    public static String getCommonParamIds() {
        return "22:24:23:21:111:120:148:12:48";
    }
	/**
	 * Set false in the constructor, true by startTimer, and false again once stopTimer leaves no
	 * task in the map.
	 */
	private boolean isActive;
	
	public boolean isActive(){
		return isActive;
	}

    /**
     * 设置是否缓存数据到库
     * @param isCache 默认true:  需要缓存，false:  不需要缓存
     */
    public void setIsCacheData(boolean isCache){
        this.isCache = isCache;
    }

}
