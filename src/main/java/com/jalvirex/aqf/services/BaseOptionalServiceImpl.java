/*
 * Keeps the current user's stock watchlist in a local database through OptionalDBManager and
 * mirrors it to a server. Request802300 pulls the server list into the database, and Request802301
 * pushes the whole local list back as one delimited string. The add and delete methods change the
 * database first and then call updateServerOptional. Both server calls do nothing while the
 * KEY_ACTIVATE_PHOEN preference is empty. Reads go through getDataList, whose order column and
 * direction come from the mSortCol and mSortDirection state set by setSortCol and
 * setSortDirection. onResume starts a timer that repeatedly calls getOptionalInfo and
 * getIndexData, which pass results to notifyDataObserver; the loaders they reach have empty bodies
 * here unless overridden.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.MyCallable;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ThreadPoolManager;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.db.manager.OptionalDBManager;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.requests.Request802300;
import com.jalvirex.aqf.requests.Request802301;
import com.jalvirex.aqf.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自选相关服务
 */
public class BaseOptionalServiceImpl extends BasicListService {


    /**
     * Obtained from OptionalDBManager.getInstance in initObject; most reads and writes below pass
     * it the current user id from AccountInfoUtil.
     */
    private OptionalDBManager mOptionalDBManager;  //数据库管理类

    /**
     * 获取数据类型
     */
    public static final int OPTIONAL_LIST_TYPE = 1;   //获取自选股列表
    /**
     * INDEX_TYPE is handled only by getDataList, which routes it to the getIndexData(ICallBack)
     * hook; getDataCache ignores it and never calls its callback for it.
     */
    public static final int INDEX_TYPE = 2;  //获取大指基本数据

    /**
     * 所用的市场类型
     */
    public static final int HS_TYPE = 0; //沪深
    public static final int HK_TYPE = 1; //港股
    /**
     * Value of mSortCol that means no chosen column; getSqlSortCol maps it to the stored manual
     * order column _stock_sort, and setSortDirection(SORT_DIRECTION_NORMAL) puts mSortCol back to
     * it.
     */
    public static final int SORT = -1;  //无排序
    public static final int SORT_TYPE_ZDF = 0; // 按照涨跌幅排序
    public static final int SORT_TYPE_ZDE = 1; // 按照涨跌额排序
    public static final int SORT_TYPE_ZSZ = 2; // 按照总市值排序
    public static final int SORT_TYPE_NOW_PRICE = 3; // 按照现价排序
    public static final int SORT_TYPE_CODE = 4; //按照代码排序
    /**
     * SORT_TYPE_UP_SPEED and SORT_TYPE_HSL have no branch in getSqlSortCol, so selecting either
     * falls through to ordering by _stock_sort.
     */
    public static final int SORT_TYPE_UP_SPEED = 5;//按照涨速排序
    public static final int SORT_TYPE_HSL = 6;//按照换手率排序

    /**
     * Strings returned by getSqlSortDirection and handed to the database query as the order
     * direction.
     */
    public static final String ASC = "ASC";    // 升序
    public static final String DESC = "DESC";  // 降序

    /**
     * Read and cleared only by the timer task in onResume; it is never set back to true, so a
     * later onResume on the same object skips the first-tick branch.
     */
    private boolean isFirst = true; //第一次进行自选数据查询为true 非第一次数据请求设置为false

    /**
     * Direction state read by getSqlSortDirection; NORMAL maps to an empty direction string rather
     * than ASC or DESC.
     */
    public static final int SORT_DIRECTION_NORMAL = 0;//默认排序方式
    public static final int SORT_DIRECTION_DESC = 1;   //递减
    public static final int SORT_DIRECTION_ASC = 2;    //递增

    private int mSortDirection = SORT_DIRECTION_NORMAL;
    /**
     * Starts at -100, which matches no sort constant, so getSqlSortCol takes its else branch and
     * orders by _stock_sort until setSortCol or setSortDirection changes it.
     */
    private int mSortCol = -100;  //排序字段


    /**
     * 用于判断自选相关数据是否请求完毕
     * 目前只有两个，自选股的数据和指数的数据
     */
    protected boolean[] mIfRequestSuccess = new boolean[]{
            false, false
    };

    /**
     * @param mContext 自选股数据查询类，需要上下文对象
     * @param names    已选自选股列表
     */
    public BaseOptionalServiceImpl(Context mContext, List<String> names) {
        super();
        initObject();
    }


    public BaseOptionalServiceImpl(Context mContext) {
        super();
        initObject();
    }

    /**
     * Must run before any other method, since almost every method dereferences mOptionalDBManager
     * without a null check.
     */
    private void initObject() {
        mOptionalDBManager = OptionalDBManager.getInstance(mContext);
    }

    /**
     * Only OPTIONAL_LIST_TYPE is served; it reads the database on the pool and blocks until the
     * list reaches callBack. Any other type returns without calling callBack.
     */
    public void getDataCache(int type, ICallBack callBack) {
        switch (type) {
            case OPTIONAL_LIST_TYPE:
                readFromDataBase(callBack);
                break;
            default:
                break;
        }
    }


    /**
     * Dispatches by type to the overridable loaders; an unknown type returns without touching
     * callBack.
     */
    public void getDataList(int type, ICallBack callBack) {
        switch (type) {
            case OPTIONAL_LIST_TYPE:
                getOptionalList(callBack);
                break;
            case INDEX_TYPE:
                //获取大指信息
                getIndexData(callBack);
                break;
            default:
                break;

        }
    }

    /**
     * 是否已自选
     *
     * @param market 市场代码
     * @param name   股票名称
     * @param code   股票代码
     * @return true 已自选
     */
    public final boolean isAddOptional(String name, String market, String code) {
        // Returns true whenever the manager finds a row for this name, market, code and the
        // current user id.
        OptionalBean optionalBean = mOptionalDBManager.query(name, market, code, AccountInfoUtil.getCuserId(mContext));
        return optionalBean != null;
    }

    /**
     * 删除已选自选
     *
     * @param name   股票名称
     * @param market 市场代码
     * @param code   股票代码
     */
    public final void deleteOptional(String name, String market, String code) {
        // The branch decides between keeping the row with OPTIONAL_DELETED status for a logged-in
        // user and removing it outright for a logged-out one.
        if (AccountInfoUtil.isMasterlLogin(mContext)) {
            // 已登录，仅更改为删除状态
            mOptionalDBManager.updateStatus(name, market, code, AccountInfoUtil.getCuserId(mContext), OptionalDBManager.OPTIONAL_DELETED);
        } else {
            // 未登录，直接删除
            deleteOptionalPhysical(name, market, code);
        }
        // The push runs in both branches and after the local change, because updateServerOptional
        // reads the list back from the database.
        updateServerOptional();
    }


    public final void deleteAllOptional() {
        // Deletes one stock at a time through deleteOptional, so each stock triggers its own
        // updateServerOptional push; a list of 10 stocks sends 10 update requests.
        ArrayList<OptionalBean> optLists = getDataList();
        for (OptionalBean optionalBean : optLists) {
            deleteOptional(optionalBean.getName(), optionalBean.getMarket(), optionalBean.getCode());
        }
    }


    public final void deleteLoginStocks() {
        mOptionalDBManager.deleteLoginStocks();
    }

    public final void insertClickedCount(String code, String name, String market) {
        mOptionalDBManager.insertClickCount(code, name, market, AccountInfoUtil.getCuserId(mContext) );
    }

    /**
     * 插入股票至自选列表，并同步服务器
     *
     * @param name     股票名称
     * @param code     股票代码
     * @param rightTag 已拥有的功能权限列表
     * @param marketNo 市场代码
     * @param type     股票类型
     */
    public final void addOptional(String code, String name, String marketNo, String type, int rightTag) {
        // This overload takes code first and rightTag last, and inserts without touching the sort
        // values of the other rows.
        mOptionalDBManager.insert(name, marketNo, code,
                rightTag, type, AccountInfoUtil.getCuserId(mContext));
        updateServerOptional();
    }

    /**
     * 添加股票至自选，自选中始终维持最新添加在最前面；
     * 每次添加，将原有的自选排序值加1，新添加的排序值为1
     *
     * @param name
     * @param code
     * @param type
     * @param market
     */
    public final void addOptional(String name, String market, String code, int rightsTag, String type) {
        String userId = AccountInfoUtil.getCuserId(mContext);
        // Shifts every existing row down by one before inserting. Example: existing sort values 1,
        // 2, 3 become 2, 3, 4, and the new stock is inserted and then set to 1, so it comes first
        // under _stock_sort. Each existing row costs one updateSort call.
        List<OptionalBean> list = mOptionalDBManager.query(userId, "_stock_sort", "desc");
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                OptionalBean tempBean = list.get(i);
                if (null != tempBean) {
                    mOptionalDBManager.updateSort(tempBean.getCode(), tempBean.getMarket(), tempBean.getSort() + 1, userId);
                }
            }
        }

        //进行自选插入
        mOptionalDBManager.insert(name, market, code, rightsTag, type, userId);

        //更新自选排序
        mOptionalDBManager.updateSort(code, market, 1, userId);

        updateServerOptional();
    }

    public final void addOptional(BasicStockBean bean){
        // Inserts with rightsTag 0 and, unlike the other add methods, sends nothing to the server,
        // so copyDefaultStock copies rows without one request per row.
        mOptionalDBManager.insert(bean.getName(), bean.getMarket(), bean.getCode(),
                0, bean.getType(), AccountInfoUtil.getCuserId(mContext));
    }

    /**
     * 从服务器查询返回的自选列表，插入时不再同步自选服务器
     *
     * @param name
     * @param market
     * @param code
     * @param clickedCount
     * @param type
     */
    public final void addOptionalFromServer(String name, String market, String code, int clickedCount, int type) {
        // clickedCount is stored as its decimal string and the status is forced to
        // OPTIONAL_NORMAL; no server push is made here.
        mOptionalDBManager.insert(name, market, code, "" + clickedCount,
                type, AccountInfoUtil.getCuserId(mContext), OptionalDBManager.OPTIONAL_NORMAL);
    }

    /**
     * 更新所有的自选股的用户号
     *
     * @param newName
     */
    public final void updateOptionalUserId(String newName) {
        mOptionalDBManager.updateOptionalId(newName);
    }


    /**
     * 将缺省的即登录前的自选，拷贝至当前userID名下
     */
    public final void copyDefaultStock() {
        // Each row saved before login is inserted again under the user id current at the time of
        // each insert; this method itself does not remove the source rows.
        List<OptionalBean> optionalList = mOptionalDBManager.getUnLoginedOptional();
        int size = optionalList.size();
        for (int i = 0; i < size; i++) {
            addOptional(optionalList.get(i));
        }
    }

    /**
     * 取得服务器的自选列表，写入数据库后再同步至服务器
     *
     * @param callBack
     */
    public final void queryServerOptional(final ICallBack callBack) {
        // When the KEY_ACTIVATE_PHOEN preference is empty the method returns at once and callBack
        // is never called; updateServerOptional opens with the same guard.
        if (StringUtils.isEmptyAsString(PreferencesUtils.getString(mContext, "KEY_ACTIVATE_PHOEN"))) {
            return;
        }
        // This map is passed to Request802300 together with OptionalBean.class as the result type.
        Map map = new HashMap();
        map.put("marketCodeName", "stockcode");

        Parameter parameter = new Parameter();
        parameter.addParameter("clientid", PreferencesUtils.getString(mContext, "cust_code"));
        ThinkiveInitializer.getInstance().getScheduler().start(new Request802300(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle data) {
                // The server rows are written to the database first, then updateServerOptional
                // pushes the full local list back. If a callBack is given, writeIntoDataBase
                // blocks this handler until the database work finishes.
                ArrayList<OptionalBean> netOptionetLists = data.getParcelableArrayList("Request802300");
                writeIntoDataBase(netOptionetLists, callBack);
                updateServerOptional();
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                // Server errors are only logged. Internal and network errors are ignored, so
                // callBack gets no failure call on any error path.
                String errno = data.getString("errorCode");
                String msg = data.getString("errorInfo");
                Log.d("服务器自选股查询失败", errno + msg);
            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
            }
        }, map, OptionalBean.class));
    }

    /**
     * 同步服务器的自选列表
     */
    public final void updateServerOptional() {
        if (StringUtils.isEmptyAsString(PreferencesUtils.getString(mContext, "KEY_ACTIVATE_PHOEN"))) {
            return;
        }
        // Sends the whole current list, not only the changes, read in the current sort order.
        ArrayList<OptionalBean> optLists = getDataList();

        StringBuilder sb = new StringBuilder();
        // Walks from the last row to the first, so the string starts with the last stock of
        // getDataList. Each entry is market|code|name|clickedCount|type plus a comma, e.g.
        // "m2|c2|n2|3|1,m1|c1|n1|0|1," for two stocks; an empty list sends an empty stockcode.
        for (int i = optLists.size() - 1; i >= 0; i--) {
            sb.append(optLists.get(i).getMarket()).append("|");
            sb.append(optLists.get(i).getCode()).append("|");
            sb.append(optLists.get(i).getName()).append("|");
            sb.append(optLists.get(i).getClickedCount() + "").append("|");
            sb.append(optLists.get(i).getType()).append(",");
        }

        // The map is empty here, and every reply is only logged, so callers never learn whether
        // the push succeeded.
        Map map = new HashMap();
        Parameter parameter = new Parameter();
        parameter.addParameter("clientid", PreferencesUtils.getString(mContext, "cust_code"));
        parameter.addParameter("stockcode", sb.toString());
        ThinkiveInitializer.getInstance().getScheduler().start(new Request802301(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle data) {
                Log.d("服务器自选股更新成功", data.getString("errorCode") + data.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                String errno = data.getString("errorCode");
                String msg = data.getString("errorInfo");
                Log.d("服务器自选股更新失败", errno + msg);
            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
            }
        }, map, OptionalBean.class));

    }

    /**
     * 获得点击较多的股票，输出JSON字符串格式
     * diableDefault
     * 为true则过滤类型在filterType中的股票，否则不过滤
     *
     * @return
     */
    public final String getHotDataListJsonStr(boolean diableDefault, String[] filterType) {
        // Returns an envelope with error_no, error_info and results. On any exception, error_no
        // becomes -110 and results still holds the items added before the failure.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            List<OptionalBean> list = mOptionalDBManager.queryHot(AccountInfoUtil.getCuserId(mContext));
            for (OptionalBean bean : list) {
                // Filtering needs both diableDefault true and a non-null filterType; the type is
                // compared as its decimal string, so a type of 5 is skipped when filterType
                // contains "5".
                if (diableDefault
                        && filterType != null
                        && Arrays.asList(filterType).contains(bean.getType() + "")) {
                    continue;
                }

                JSONObject jsonObj = new JSONObject();
                jsonObj.put("code", bean.getCode());
                jsonObj.put("name", bean.getName());
                jsonObj.put("market", bean.getMarket());
                jsonArray.put(jsonObj);
            }
            jsonObject.put("error_no", "0");
            jsonObject.put("error_info", "调用成功");
            jsonObject.put("results", jsonArray);
        } catch (Exception e) {
            try {
                jsonObject.put("error_no", "-110");
                jsonObject.put("error_info", "调用失败");
                jsonObject.put("results", jsonArray);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * @param diableDefault 为true则过滤类型在filterType中的股票，否则不过滤
     * @return
     */
    public final JSONArray getHotDataList(boolean diableDefault, String[] filterType) {
        // Same query and filter as getHotDataListJsonStr, but returns the bare array; on an
        // exception the items added so far are returned.
        JSONArray jsonArray = new JSONArray();
        try {
            List<OptionalBean> list = mOptionalDBManager.queryHot(AccountInfoUtil.getCuserId(mContext));
            for (OptionalBean bean : list) {
                if (diableDefault
                        && filterType != null
                        && Arrays.asList(filterType).contains(bean.getType() + "")) {
                    continue;
                }

                JSONObject jsonObj = new JSONObject();
                jsonObj.put("code", bean.getCode());
                jsonObj.put("name", bean.getName());
                jsonObj.put("market", bean.getMarket());
                jsonArray.put(jsonObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 从数据库读取当前用户的自选列表
     */
    public final ArrayList<OptionalBean> getDataList() {
        // The sort column and direction come from mSortCol and mSortDirection; with the default
        // direction the direction string is empty.
        ArrayList<OptionalBean> optLists = (ArrayList<OptionalBean>) mOptionalDBManager.query(AccountInfoUtil.getCuserId(mContext), getSqlSortCol(), getSqlSortDirection());
        return optLists;
    }

    /**
     * 查询未同步的自选，参数为空时使用当前用户
     */
    public final List<OptionalBean> getUnsyncedList(String type) {
        // The argument is used as the user id; a null or empty value falls back to the current
        // user.
        String userId = TextUtils.isEmpty(type) ? AccountInfoUtil.getCuserId(mContext) : type;
        return mOptionalDBManager.queryUnsynced(userId);
    }

    public final void setOptionalNormal(String code, String name, String market) {
        mOptionalDBManager.updateStatus(code, name, market, AccountInfoUtil.getCuserId(mContext), 0);
    }

    public final void deleteOptionalPhysical(String code, String name, String market) {
        mOptionalDBManager.delete(code, name, market, AccountInfoUtil.getCuserId(mContext));
    }

    /**
     * 数据更新至数据库
     *
     * @param netOptionetLists
     * @param callBack
     */
    protected void writeIntoDataBaseUpdate(final ArrayList<OptionalBean> netOptionetLists, final ICallBack callBack) {
        // Stamps each bean with the current user id before updateDataList, then rereads the list
        // in the current sort. The work runs on the pool, and the caller waits in future.get()
        // only when a callBack is given.
        Future future = ThreadPoolManager.getInstance().execute(new MyCallable<ArrayList<OptionalBean>>() {
            @Override
            public ArrayList<OptionalBean> call() {
                for (OptionalBean bean : netOptionetLists) {
                    bean.setUserId((AccountInfoUtil.getCuserId(mContext)));
                }
                mOptionalDBManager.updateDataList(netOptionetLists);
                return getDataList();
            }
        });
        // callBack runs on the calling thread after the task ends; failures are only printed, and
        // callBack gets no failure call.
        if (callBack != null) {
            try {
                ArrayList<OptionalBean> optionalBeen = (ArrayList<OptionalBean>) future.get();
                callBack.successCallBack(optionalBeen);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 数据插入或更新至数据库
     *
     * @param netOptionetLists
     * @param callBack
     */
    private void writeIntoDataBase(final ArrayList<OptionalBean> netOptionetLists, final ICallBack callBack) {
        Future future = ThreadPoolManager.getInstance().execute(new MyCallable<ArrayList<OptionalBean>>() {
            @Override
            public ArrayList<OptionalBean> call() {
                // The local list is read before the insert and handed to the manager with the
                // server rows; it is read again afterwards so the callback sees the result.
                mOptionalDBManager.insert(netOptionetLists, getDataList(), AccountInfoUtil.getCuserId(mContext));
                return getDataList();
            }
        });
        if (callBack != null) {
            try {
                ArrayList<OptionalBean> optionalBeen = (ArrayList<OptionalBean>) future.get();
                callBack.successCallBack(optionalBeen);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 读取数据库自选数据
     *
     * @param callBack
     */
    private void readFromDataBase(final ICallBack callBack) {
        // Only a read on the pool; because future.get() blocks, getDataCache returns only after
        // callBack has run.
        Future future = ThreadPoolManager.getInstance().execute(new MyCallable<ArrayList<OptionalBean>>() {
            @Override
            public ArrayList<OptionalBean> call() {
                return getDataList();
            }
        });
        if (callBack != null) {
            try {
                ArrayList<OptionalBean> optionalBeen = (ArrayList<OptionalBean>) future.get();
                callBack.successCallBack(optionalBeen);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 判断所有刷新的任务是否已经完成
     *
     * @return
     */
    public final boolean ifRefreshComplete() {
        // True only when every flag is true; nothing in this class sets the flags, so they stay
        // false unless a subclass changes them.
        for (boolean value : mIfRequestSuccess) {
            if (value == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * 取得用户自选股的数量
     * @return
     */
    public final int getOptionalCount(){
        return mOptionalDBManager.count(AccountInfoUtil.getCuserId(mContext));
    }

    /**
     * 生成 市场:代码 以"|"分隔的串，末尾不带分隔符
     *
     * @param netOptionetLists
     * @return
     */
    private String generateStockCodesForSync(ArrayList<OptionalBean> netOptionetLists) {
        // Builds market:code pairs joined by "|" and drops the last character; e.g. two beans give
        // "m1:c1|m2:c2". Null beans are skipped.
        StringBuilder codes = new StringBuilder();
        for (OptionalBean it : netOptionetLists) {
            if (null != it) {
                codes.append(it.getMarket()).append(":").append(it.getCode()).append("|");
            }
        }
        String subString = codes.toString().substring(0, codes.toString().length() - 1);
        return subString;
    }

    public void getOptionalInfo() {
        // The result is passed to notifyDataObserver under OPTIONAL_LIST_TYPE and failures are
        // ignored; it only fires if getOptionalList calls its callback.
        getDataList(OPTIONAL_LIST_TYPE, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                notifyDataObserver(OPTIONAL_LIST_TYPE, (ArrayList) object);
            }

            @Override
            public void failCallBack(String errorNo, String errMsg) {
            }
        });
    }


    protected void getIndexData() {
        // Same pattern for INDEX_TYPE; observers hear nothing unless getIndexData(ICallBack) calls
        // its callback.
        getDataList(INDEX_TYPE, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                notifyDataObserver(INDEX_TYPE, (ArrayList) object);
            }

            @Override
            public void failCallBack(String errorNo, String errMsg) {
            }
        });
    }

    /**
     * Empty here, so INDEX_TYPE requests complete silently; an override must call callBack for
     * observers to be notified.
     */
    protected void getIndexData(ICallBack callBack) {

    }

    /**
     * Empty here, so getOptionalInfo and refreshData never receive data unless an override calls
     * callBack.
     */
    protected void getOptionalList(ICallBack callBack) {

    }

    @Override
    public void onResume() {
        // Starts timer id 1 with the is_trade_date key. Each tick refreshes both the watchlist and
        // the index data, and only later ticks check trading time.
        startTimer(1, mContext, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                /**
                 * 首次执行后刷新间隔改为5秒，之后非交易时间停止刷新
                 */
                if (isFirst) {
                    getOptionalInfo();
                    getIndexData();
                    refreshtime = 5 * 1000;
                    isFirst = false;
                } else {
                    getOptionalInfo();
                    getIndexData();
                    // Outside trading time the timer stops right after that tick's refresh; a new
                    // onResume call is needed to start it again.
                    if(!TradeTimeUtils.isTradeTime(mContext)){
                        Log.e("OptionalService", "Out of trading time! Stop!");
                        stopTimer(1);
                    }
                }
            }
        }, refreshtime);
    }

    @Override
    public void onStop() {
        // Stops the same timer id 1 that onResume started.
        stopTimer(1);
    }

    public void refreshData(final ICallBack uiCallBack) {
        // Observers are notified before uiCallBack. uiCallBack must be non-null, since it is
        // called without a check.
        BaseOptionalServiceImpl.this.getDataList(BaseOptionalServiceImpl.OPTIONAL_LIST_TYPE, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                notifyDataObserver(BaseOptionalServiceImpl.OPTIONAL_LIST_TYPE, (ArrayList) object);
                uiCallBack.successCallBack(object);
            }

            @Override
            public void failCallBack(String errorNo, String errMsg) {
                uiCallBack.failCallBack(errorNo, errMsg);
            }
        });
    }

    /**
     * The three deprecated overrides below satisfy BasicListService; each does nothing and never
     * calls its callback.
     */
    @Override
    @Deprecated
    public void getDataList(BasicServiceParameter basicServiceParameter, ICallBack callBack) {

    }

    @Override
    @Deprecated
    public void getDataCache(BasicServiceParameter basicServiceParameter, ICallBack callBack) {

    }

    @Override
    @Deprecated
    public void refreshData(int listType, ICallBack uiCallBack) {

    }

    /**
     * The map pairs bean fields with indexes 0, 1, 2 and 5 and is passed to Request26000 with
     * OptionalBean.class; the field parameter lists the fields requested.
     */
    public void getHSStock(final ICallBack callBack, String stockList) {
        Map map = new HashMap();
        map.put("name", 0);
        map.put("market", 1);
        map.put("code", 2);
        map.put("type", 5);

        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:23:24:2:1:21:9:3:31:48");
        parameter.addParameter("stock_list", stockList);
        // With an empty stock list no request is sent and callBack is never called.
        if (!TextUtils.isEmpty(stockList)) {

            // Every reply calls callBack exactly once: successCallBack with the parsed list, or
            // failCallBack with errorCode and errorInfo from the reply.
            ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(parameter, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle data) {
                    ArrayList<OptionalBean> netOptionetLists = data.getParcelableArrayList("Request26000");
                    callBack.successCallBack(netOptionetLists);
                }

                @Override
                protected void onServerError(Context context, Bundle data) {
                    String errno = data.getString("errorCode");
                    String msg = data.getString("errorInfo");
                    callBack.failCallBack(errno, msg);
                }

                @Override
                protected void onInternalError(Context context, Bundle data) {
                    callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle data) {
                    callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                }

            }, map, OptionalBean.class));
        }
    }

    /**
     * 用于设置开始进行默认排序
     */
    public void resetSortState() {
        // Resets only the direction and leaves mSortCol as it is, unlike
        // setSortDirection(SORT_DIRECTION_NORMAL), which also sets it to SORT.
        this.mSortDirection = SORT_DIRECTION_NORMAL;
    }

    public final void setSortDirection(int dir) {
        if (dir == SORT_DIRECTION_NORMAL) {
            this.mSortCol = SORT;
        }
        this.mSortDirection = dir;
    }

    public final void setSortCol(int col) {
        // Picking a different column resets the direction to normal. Example: column 0 in DESC,
        // then setSortCol(3), gives column 3 with normal direction, so getSqlSortDirection returns
        // an empty string until a direction is set.
        if (col != this.mSortCol) {
            this.mSortDirection = SORT_DIRECTION_NORMAL;
        }
        this.mSortCol = col;
    }

    /**
     * 根据排序类型取得数据库排序字段
     */
    private String getSqlSortCol() {
        if (mSortCol == BaseOptionalServiceImpl.SORT_TYPE_ZDF) {
            return "_stock_change_ratio";
        } else if (mSortCol == BaseOptionalServiceImpl.SORT_TYPE_ZDE) {
            return "_stock_change_value";
        } else if (mSortCol == BaseOptionalServiceImpl.SORT_TYPE_ZSZ) {
            return "_stock_total_value";
        } else if (mSortCol == SORT) {
            return "_stock_sort";
        } else if (mSortCol == BaseOptionalServiceImpl.SORT_TYPE_NOW_PRICE) {
            return "_stock_now";
        } else if (mSortCol == BaseOptionalServiceImpl.SORT_TYPE_CODE) {
            return "_stock_code";
        } else {
            return "_stock_sort";
        }
    }

    /**
     * 根据排序方向取得数据库排序方式
     */
    private String getSqlSortDirection() {
        if (mSortDirection == BaseOptionalServiceImpl.SORT_DIRECTION_DESC) {
            return BaseOptionalServiceImpl.DESC;
        } else if (mSortDirection == BaseOptionalServiceImpl.SORT_DIRECTION_ASC) {
            return BaseOptionalServiceImpl.ASC;
        } else {
            // Normal direction yields an empty string, which getDataList passes to the query
            // unchanged.
            return "";
        }
    }

    public int getSortCol() {
        return mSortCol;
    }

    public int getSortDirection() {
        return mSortDirection;
    }

    public boolean isDefaultSort() {
        return mSortDirection == SORT_DIRECTION_NORMAL;
    }

    protected boolean isAsc() {
        return BaseOptionalServiceImpl.SORT_DIRECTION_ASC == this.mSortDirection;
    }

    protected boolean isDesc() {
        return BaseOptionalServiceImpl.SORT_DIRECTION_DESC == this.mSortDirection;
    }

    protected boolean isSortedByZdf() {
        return mSortCol == BaseOptionalServiceImpl.SORT_TYPE_ZDF;
    }

    protected boolean isSortedByNowPrice() {
        return mSortCol == BaseOptionalServiceImpl.SORT_TYPE_NOW_PRICE;
    }
}
