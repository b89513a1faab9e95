/*
 * Keeps a per-user list of followed stocks in a local database, keeps it in step with a remote
 * server, and refreshes it with live quotes. Each add, delete and status change goes through the
 * database manager under the current user id. Some of these then push the whole list to the server
 * as one delimited string. A quote refresh builds a market:code list from the stored rows and
 * requests prices. The nested parser reads the reply, a background task writes the prices back row
 * by row, and the re-read list goes to a callback; a timer started in onResume repeats this, and
 * the sort fields choose the order getDataList uses.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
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
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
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
 * 概述:自选股服务<br/>
 * 功能:获取行情，监听更新数据<br/>
 * 用法：实例化对象，调用refreshData（）向其他模块分发数据<br/>
 */
public class OptionalServiceImpl extends BasicListService {

    /**
     * HS_TYPE and HK_TYPE choose which rows generateStockCodesForSync includes: HS_TYPE takes
     * every row whose market is not "HK", and HK_TYPE takes only the "HK" rows.
     */
    public static final int HS_TYPE = 0;
    public static final int HK_TYPE = 1;

    public static final String OVER_MAX_COUNT_TIP = "您当前自选股列表的数量已达上限";

    //自选股最大数量
    public static final int MAX_COUNT = 500;

    //自选股服务类型
    public static final int OPTIONAL_LIST_TYPE = 1;

    /**
     * 排序列
     */
    public static final int ZDF = 0;
    /**
     * Sort column codes accepted by setSortCol. getSqlSortCol maps each one to a database column
     * name, and any other value falls back to "_stock_sort".
     */
    public static final int ZDE = 1;
    public static final int ZSZ = 2;
    public static final int SORT = -1;
    public static final int NOW_PRICE = 3;
    public static final int CODE = 4;
    private OptionalDBManager mOptionalDBManager;
    //是否首次刷新
    private boolean isFirst = true;
    /**
     * 正常0, 降序1 ，升序2
     */
    private int mSortDirection = SORT_DIRECTION_NORMAL;
    /**
     * -100 matches none of the column codes, so until setSortCol is called the list is ordered by
     * "_stock_sort" with no direction keyword.
     */
    private int mSortCol = -100;

    /**
     * getSqlSortDirection turns DESC and ASC into SQL keywords and NORMAL into an empty string,
     * which leaves the database's default order.
     */
    public static final int SORT_DIRECTION_NORMAL = 0;
    public static final int SORT_DIRECTION_DESC = 1;
    public static final int SORT_DIRECTION_ASC = 2;
    public static final String ASC = "ASC";
    public static final String DESC = "DESC";
    /**
     * ifRefreshComplete reads these flags and reports true only when both are true.
     */
    private boolean[] mIfRequestSuccess = {false, false};

    /**
     * Both constructors ignore their arguments and only fetch the database manager; every method
     * here reads the inherited mContext field.
     */
    public OptionalServiceImpl(Context context) {
        initObject();
    }

    public OptionalServiceImpl(Context context, List<String> concerStockList) {
        initObject();
    }

    /**
     * Only OPTIONAL_LIST_TYPE is served, from the database on a background task; any other type
     * returns without ever calling the observer.
     */
    @Override
    public void getDataCache(int dataType, ICallBack observer) {
        if (dataType == OPTIONAL_LIST_TYPE) {
            readFromDataBase(observer);
        }
    }

    @Override
    @Deprecated
    public void getDataCache(BasicServiceParameter parameter, ICallBack callBack) {
    }

    @Override
    @Deprecated
    public void getDataList(BasicServiceParameter parameter, ICallBack callBack) {
    }

    @Override
    @Deprecated
    public void refreshData(int requestFuncno, ICallBack observer) {

    }

    /**
     * For OPTIONAL_LIST_TYPE this fetches live quotes rather than only the stored rows; any other
     * type does nothing.
     */
    @Override
    public void getDataList(int dataType, ICallBack observer) {
        if (dataType == OPTIONAL_LIST_TYPE) {
            getOptionalList(observer);
        }
    }

    /**
     * 获取是否已经添加过该股票
     *
     * @param name
     * @param market
     * @param code
     * @return
     */
    public final boolean isAddOptional(String name,String market, String code) {
        // The lookup is keyed by name, market, code and the current user id, so the same stock
        // saved under another user does not count.
        OptionalBean optionalDatas = mOptionalDBManager.query(name,market, code, AccountInfoUtil.getCuserId(mContext));
        if (optionalDatas != null) {
            //不为null,说明已经添加过
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除自选股
     *
     * @param name
     * @param market
     * @param code
     */
    public final void deleteOptional(String name,String market, String code) {
        // Logged-in master users get a soft delete, where the row stays in the table with status
        // OPTIONAL_DELETED; all other users lose the row at once.
        boolean isMasterUser = AccountInfoUtil.isMasterlLogin(mContext);
        if (isMasterUser) {
            mOptionalDBManager.updateStatus(name,market, code, AccountInfoUtil.getCuserId(mContext), OptionalDBManager.OPTIONAL_DELETED);
        } else {
            //直接物理删除
            deleteOptionalPhysical(name,market, code);

        }
        // After either kind of delete, the list that is left is pushed to the server.
        updateServerOptional();
    }
    /**
     * 删除全部的 自选股
     */
    public final void deleteAllOptional() {

        // The list is read once before the loop. Each deleteOptional call then pushes to the
        // server, so a list of n stocks sends n update requests.
        ArrayList<OptionalBean> dataList = getDataList();

        for (OptionalBean optionalBean : dataList) {
            deleteOptional(optionalBean.getName(),optionalBean.getMarket(), optionalBean.getCode());
        }

    }

    public final void deleteLoginStocks() {
        mOptionalDBManager.deleteLoginStocks();

    }
    /**
     * 增加一个点击量
     */
    public final void insertClickedCount(String name,String market, String code) {
        mOptionalDBManager.insertClickCount(name,market, code, AccountInfoUtil.getCuserId(mContext));
    }

    public final void addOptional(String name, String market, String code, String clickedCount, int type) {
        // clickedCount is parsed with Integer.parseInt, so a non-numeric string throws
        // NumberFormatException before anything is stored or synced.
        mOptionalDBManager.insert(name, market, code, type, Integer.parseInt(clickedCount), AccountInfoUtil.getCuserId(mContext));
        //同步服务器
        updateServerOptional();
    }

    public final void addOptional(String name, String market, String code, int clickedCount, String sort) {
        mOptionalDBManager.insert(name, market, code, clickedCount, sort, AccountInfoUtil.getCuserId(mContext));
        //同步服务器
        updateServerOptional();
    }

    /**
     * Unlike the two overloads above, this one stores a click count of 0 and does not push to the
     * server; copyDefaultStock uses it for each copied row.
     */
    public final void addOptional(BasicStockBean optionalBean) {
        mOptionalDBManager.insert(optionalBean.getName(), optionalBean.getMarket(), optionalBean.getCode(), 0, optionalBean.getType(), AccountInfoUtil.getCuserId(mContext));
    }

    /**
     * Rows that come from the server are stored with status OPTIONAL_NORMAL and are not pushed
     * back.
     */
    public final void addOptionalFromServer(String name,String market, String code, int clickedCount, int type) {
        mOptionalDBManager.insert(name,market, code, clickedCount + "", type, AccountInfoUtil.getCuserId(mContext), OptionalDBManager.OPTIONAL_NORMAL);
    }
    /**
     * 将未登录的自选股更新为当前账户的
     *
     * @param cuserId
     */
    public final void updateOptionalUserId( String cuserId) {
        mOptionalDBManager.updateOptionalId(cuserId);

    }
    /**
     * 拷贝默认自选股到当前用户中
     */
    public final void copyDefaultStock() {
        // Copies every row stored without a logged-in user to the current user through
        // addOptional(BasicStockBean), so the copy makes no server requests.
        List<OptionalBean> optionalBeans = mOptionalDBManager.getUnLoginedOptional();

        int size = optionalBeans.size();
        for (int i = 0; i < size; i++) {
            addOptional(optionalBeans.get(i));
        }
    }
    /**
     * 取得服务器的自选列表，写入数据库后再同步至服务器 (as in BaseOptionalServiceImpl)
     *
     * @param callBack
     */
    public final void queryServerOptional(final ICallBack callBack) {
        // Without a stored activation value the query is skipped and the callback is never called.
        if (StringUtils.isEmptyAsString(PreferencesUtils.getString(mContext, "KEY_ACTIVATE_PHOEN"))) {
            return;
        }
        // This raw map is handed to Request802300 together with OptionalBean.class, which the
        // request uses to build the returned list.
        Map map = new HashMap();
        map.put("marketCodeName", "stockcode");

        Parameter parameter = new Parameter();
        parameter.addParameter("clientid", PreferencesUtils.getString(mContext, "cust_code"));
        ThinkiveInitializer.getInstance().getScheduler().start(new Request802300(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle data) {
                // The server list is merged into the database first, and only then is the local
                // list pushed back, so stocks that exist only locally also reach the server.
                ArrayList<OptionalBean> netOptionetLists = data.getParcelableArrayList("Request802300");
                writeIntoDataBase(netOptionetLists, callBack);
                updateServerOptional();
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                // Server errors are only logged. Internal and network errors are dropped, so in
                // all three cases the callback gets no answer.
                Log.d("服务器自选股查询失败", data.getString("errorCode") + data.getString("errorInfo"));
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
     * 数据插入或更新至数据库
     */
    private void writeIntoDataBase(final ArrayList<OptionalBean> netOptionetLists, final ICallBack callBack) {
        // The merge runs on the shared thread pool. The manager receives both the server list and
        // the current local list, and the task returns the list re-read afterwards.
        Future future = ThreadPoolManager.getInstance().execute(new MyCallable<ArrayList<OptionalBean>>() {
            @Override
            public ArrayList<OptionalBean> call() {
                mOptionalDBManager.insert(netOptionetLists, getDataList(), AccountInfoUtil.getCuserId(mContext));
                return getDataList();
            }
        });
        // With a callback, future.get blocks the calling thread until the merge ends. Without one,
        // this method returns at once and the merge finishes later.
        if (callBack != null) {
            try {
                ArrayList<OptionalBean> optionalBeen = (ArrayList<OptionalBean>) future.get();
                callBack.successCallBack(optionalBeen);
            } catch (ExecutionException e) {
                e.printStackTrace();
                // An ExecutionException is reported as "-110". An InterruptedException is only
                // printed and the callback is not called.
                callBack.failCallBack("-110", "调用失败");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新服务器自选股
     */
    public final void updateServerOptional() {
        // Uses the same activation check as queryServerOptional: with no activation value nothing
        // is sent.
        String activateCode = PreferencesUtils.getString(mContext, "KEY_ACTIVATE_PHOEN");
        //未激活的设备不进行请求
        if (StringUtils.isEmptyAsString(activateCode)) return;

        //拼凑字符串
        ArrayList<OptionalBean> optionalList = getDataList();

        // Rows are added from last to first, each as market|code|name|clickedCount|type plus a
        // comma. For example, rows (SH,600000,X,3,0) then (SZ,000001,Y,0,0) give
        // "SZ|000001|Y|0|0,SH|600000|X|3|0," with a trailing comma.
        StringBuilder builder = new StringBuilder();
        //reverse
        for (int i = optionalList.size() - 1; i >= 0; i--) {
            builder.append(optionalList.get(i).getMarket()).append("|")
                    .append(optionalList.get(i).getCode()).append("|")
                    .append(optionalList.get(i).getName()).append("|")
                    .append(optionalList.get(i).getClickedCount() + "").append("|")
                    .append(optionalList.get(i).getType()).append(",");
        }

        // hotData is an empty map and is passed as the request's mapping argument.
        HashMap<String, Integer> hotData = new HashMap<>();
        Parameter paramsCode = new Parameter();


        paramsCode.addParameter("clientid", PreferencesUtils.getString(mContext, "cust_code"));
        try {
            // URLDecoder turns '+' into a space and %xx sequences into characters before sending.
            // UTF-8 is a charset every Java runtime must support, so the catch is not reached.
            paramsCode.addParameter("stockcode", URLDecoder.decode(builder.toString(), "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Request802301 request = new Request802301(paramsCode,
                new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle bundle) {
                        // Both outcomes are only logged; no caller learns whether the push
                        // succeeded.
                        Log.d("服务器自选股更新成功", bundle.getString("errorCode") + bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onServerError(Context context, Bundle bundle) {
                        Log.d("服务器自选股更新失败", bundle.getString("errorCode") + bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle bundle) {

                    }

                    @Override
                    protected void onNetError(Context context, Bundle bundle) {

                    }
                }, hotData, OptionalBean.class
        );
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }


    private void getOptionalList(final ICallBack callback) {
        // Only non-HK rows are requested, so HK rows get no fresh quote here. The last '|' is
        // trimmed: SH:600000 and SZ:000001 give "SH:600000|SZ:000001|", which becomes
        // "SH:600000|SZ:000001"; an empty list gives "".
        String stockCodes = generateStockCodesForSync(getDataList(), HS_TYPE);
        if (stockCodes.endsWith("|")) {
            stockCodes = stockCodes.substring(0, stockCodes.length() - 1);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The request goes to the quotation URL, and OptionalStockHQParser reads each row of the
        // reply by position.
        params.put("funcno", "26000");
        params.put("version", "1");
        params.put("field", "22:23:24:2:1:21:9:3:31:48:12:49:111:120");
        params.put("stock_list", stockCodes);

        NetUtils.doVolleyRequest(NetUtils.getQuotationUrl(), params, new INetCallback<OptionalStockHQParser>() {
                    @Override
                    public void onOk(OptionalStockHQParser result) {
                        // The database is written only when the code is zero and the parsed list
                        // is not null. onFail and non-zero codes leave the callback uncalled, so
                        // observers are not notified on those ticks.
                        if (result.getCode() == 0) {
                            ArrayList<OptionalBean> stockList = result.getResult();
                            if (stockList == null) {
                                return;
                            }
                            writeIntoDataBaseUpdate(stockList, callback);
                        }
                    }

                    @Override
                    public void onFail(OptionalStockHQParser result) {

                    }
                },
                new OptionalStockHQParser());
    }

    private void writeIntoDataBaseUpdate(final ArrayList<OptionalBean> dataList, final ICallBack callBack) {
        // Each bean is written through updateData on AsyncTask's worker thread. The sorted list is
        // then re-read and delivered in onPostExecute on the main thread.
        AsyncTask<Object, Object,ArrayList<OptionalBean>> asyncTask = new AsyncTask<Object, Object, ArrayList<OptionalBean>>() {
            @Override
            protected void onCancelled() {
            }

            @Override
            protected ArrayList<OptionalBean> doInBackground(Object[] objects) {
                // Each bean is stamped with the current user id before updateData, so the write is
                // made under that user.
                for (OptionalBean optionalBean : dataList) {
                    String userId = AccountInfoUtil.getCuserId(mContext);
                    optionalBean.setUserId(userId);
                    mOptionalDBManager.updateData(optionalBean);
                }
                return getDataList();
            }

            @Override
            protected void onPostExecute(ArrayList<OptionalBean> optionalBeans) {
                if (callBack != null) {
                    callBack.successCallBack(optionalBeans);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Builds {error_no, error_info, results} from the current user's hot rows. When isFilter is
     * set and arrayType is not null, rows whose type as a string is in arrayType are skipped;
     * arrayType {"1","5"} drops rows of types 1 and 5. Any exception gives error_no "-110" with
     * the rows added before the failure.
     */
    public final String getHotDataListJsonStr(boolean isFilter, String[] arrayType) {
        JSONObject object = new JSONObject();
        JSONArray data = new JSONArray();
        try {
            // The cast through a raw ArrayList treats the result as a list of OptionalBean. If the
            // result is not an ArrayList, a ClassCastException is thrown, and the catch turns it
            // into the failure reply.
            ArrayList<OptionalBean> hotList = (ArrayList<OptionalBean>) (ArrayList) mOptionalDBManager.queryHot(AccountInfoUtil.getCuserId(mContext));
            JSONObject itemJObject;
            for (OptionalBean stock : hotList) {
                //过滤指定类型的数据
                if (isFilter && arrayType != null) {
                    //如果包含在过滤参数中,则过滤掉
                    if (Arrays.asList(arrayType).contains(stock.getType() + "")) {
                        continue;
                    }
                }
                itemJObject = new JSONObject();
                itemJObject.put("code", stock.getCode());
                itemJObject.put("name", stock.getName());
                itemJObject.put("market", stock.getMarket());
                data.put(itemJObject);
            }
            //		    读取的本地热门自选股，没有返回码。
            object.put("error_no", "0");
            object.put("error_info", "调用成功");
            object.put("results", data);
        } catch (Exception e) {

            try {
                object.put("error_no", "-110");
                object.put("error_info", "调用失败");
                object.put("results", data);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }


        return object.toString();

    }

    /**
     * Uses the same filter as getHotDataListJsonStr but returns only the array. An exception is
     * printed, and the rows added before it are returned.
     */
    public final JSONArray getHotDataList(boolean isFilter, String[] arrayType) {
        JSONArray data = new JSONArray();
        try {
            ArrayList<OptionalBean> hotList = (ArrayList<OptionalBean>) (ArrayList) mOptionalDBManager.queryHot(AccountInfoUtil.getCuserId(mContext));
            JSONObject itemJObject;
            for (OptionalBean stock : hotList) {
                //过滤指定类型的数据
                if (isFilter && arrayType != null) {
                    //如果包含在过滤参数中,则过滤掉
                    if (Arrays.asList(arrayType).contains(stock.getType() + "")) {
                        continue;
                    }
                }
                itemJObject = new JSONObject();
                itemJObject.put("code", stock.getCode());
                itemJObject.put("name", stock.getName());
                itemJObject.put("market", stock.getMarket());
                data.put(itemJObject);
            }
         
        } catch (Exception e) {
            e.printStackTrace();
        }


        return data;

    }
    /**
     * Shared read for the sync, delete-all, merge and refresh paths. It returns the current user's
     * rows in the order set by setSortCol and setSortDirection, so the sort settings also decide
     * the order of the sync string.
     */
    public final ArrayList<OptionalBean> getDataList() {
        return (ArrayList<OptionalBean>) mOptionalDBManager.query(AccountInfoUtil.getCuserId(mContext), getSqlSortCol(), getSqlSortDirection());
    }

    /**
     * A null or empty userId falls back to the current user.
     */
    public final List<OptionalBean> getUnsyncedList(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = AccountInfoUtil.getCuserId(mContext);
        }
        return mOptionalDBManager.queryUnsynced(userId);
    }

    public final void setOptionalNormal(String name,String market, String code) {
        mOptionalDBManager.updateStatus(name,market, code, AccountInfoUtil.getCuserId(mContext), 0);
    }

    public final void deleteOptionalPhysical(String name,String market, String code) {
        mOptionalDBManager.delete(name,market, code, AccountInfoUtil.getCuserId(mContext));
    }

    /**
     * Holds code, msg and res from the last parse. Empty or "null" input returns early, so a fresh
     * instance keeps code 0 and res null, and onOk then returns at its null check.
     */
    public static class OptionalStockHQParser implements IParser {

        int code;
        String msg;
        ArrayList<OptionalBean> res;

        @Override
        public void parse(String json) {
            if (TextUtils.isEmpty(json) || "null".equals(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optInt gives 0 when errorNo is missing, which counts as success. If "results" is
                // then missing, getJSONArray throws before res is set, so res stays null.
                code = jsonObject.optInt("errorNo");
                msg = jsonObject.optString("errorInfo");

                if (code == 0) {
                    // Each element is itself an array read by position: 0 name, 1 market, 2 code,
                    // 3 now, 4 change ratio, 5 type, 6 open, 7 change value, 8 total value, 9
                    // suspend flag, 10 yesterday, 11 Zgb, then the flags at 12, 13 and 15.
                    JSONArray array = jsonObject.getJSONArray("results");
                    res = new ArrayList<>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        OptionalBean parserBean = new OptionalBean();
                        JSONArray parser = array.getJSONArray(i);
                        parserBean.setName(parser.getString(0));
                        parserBean.setMarket(parser.getString(1));
                        parserBean.setCode(parser.getString(2));
                        // Each double is read in its own try, so a missing or non-numeric value
                        // leaves only that field unset. Type and the suspend flag use getInt with
                        // no guard; a bad value there throws JSONException, which ends the loop
                        // and keeps only the rows added so far.
                        try {
                            parserBean.setNow(parser.getDouble(3));
                        } catch (Exception e) {
                        }
                        try {
                            parserBean.setChangeRatio(parser.getDouble(4));
                        } catch (Exception e) {
                        }
                        parserBean.setType(parser.getInt(5));
                        try {
                            parserBean.setOpen(parser.getDouble(6));
                        } catch (Exception e) {
                        }
                        try {
                            parserBean.setChangeValue(parser.getDouble(7));
                        } catch (Exception e) {
                        }
                        try {
                            parserBean.setTotalValue(parser.getDouble(8));
                        } catch (Exception e) {
                        }
                        parserBean.setIsSuspend(parser.getInt(9));
                        try {
                            parserBean.setYesterday(parser.getDouble(10));
                        } catch (Exception e) {

                        }
                        try {
                            parserBean.setZgb(parser.getDouble(11));
                        } catch (Exception e) {

                        }
                        // optString returns a default instead of throwing, so short rows do not
                        // stop the parse.
                        parserBean.setCdrFlag(parser.optString(12));

                        parserBean.setKcbFlag(parser.optString(13));
                        parserBean.setCha4SubType(parser.optString(15));
                        res.add(parserBean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }

        public ArrayList<OptionalBean> getResult() {
            return res;
        }
    }

    /**
     * Reads the stored rows on AsyncTask's worker thread and returns them on the main thread.
     * Cancelling the task reports "-999" to the callback instead.
     */
    private void readFromDataBase(final ICallBack callback) {
        AsyncTask<Object, Object,ArrayList<OptionalBean>> asyncTask = new AsyncTask<Object, Object, ArrayList<OptionalBean>>() {

            @Override
            protected void onCancelled() {
                super.onCancelled();
                if (callback != null) {
                    callback.failCallBack("-999", "用户取消操作");
                }
            }

            @Override
            protected ArrayList<OptionalBean> doInBackground(Object[] objects) {
                return getDataList();
            }

            @Override
            protected void onPostExecute(ArrayList<OptionalBean> optionalBeans) {
                if (callback != null) {
                    callback.successCallBack(optionalBeans);
                }
                super.onPostExecute(optionalBeans);
            }
        };
        asyncTask.execute();
    }

    /**
     * Returns true only when every flag in mIfRequestSuccess is true.
     */
    public final boolean ifRefreshComplete() {
        for (boolean requestResult : mIfRequestSuccess) {
            if (!requestResult) {
                return false;
            }
        }
        return true;
    }

    public final int getOptionalCount() {
        return mOptionalDBManager.count(AccountInfoUtil.getCuserId(mContext));
    }

    /**
     * 拼接沪深/港股代码，格式：市场:代码|
     */
    private String generateStockCodesForSync(ArrayList<OptionalBean> dataList, int type) {
        // A type other than HS_TYPE or HK_TYPE returns "".
        int length = dataList.size();
        StringBuilder builder = new StringBuilder();
        switch (type) {
            case HS_TYPE:
                for (int i = 0; i < length; i++) {
                    OptionalBean item = dataList.get(i);
                    if (item != null && !"HK".equals(item.getMarket())) {//拼接沪深
                        builder.append(item.getMarket()).append(":").append(item.getCode()).append("|");
                    }
                }
                break;
            // When the config value "INTERFACE_COMMUNICATION_PROTOCOL" is "1", an HK row with code
            // 1234 is written as "HK:01234|"; otherwise it is just "1234|".
            case HK_TYPE:
                for (int i = 0; i < length; i++) {
                    OptionalBean item = dataList.get(i);
                    if (item != null) {
                        //协议配置为1时港股代码前面需要加零
                        if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
                            //拼接港股
                            if ("HK".equals(item.getMarket())) {
                                builder.append(item.getMarket()).append(":").append("0" + item.getCode()).append("|");
                            }

                        } else {
                            //拼接港股
                            if ("HK".equals(item.getMarket())) {
                                builder.append(item.getCode()).append("|");
                            }
                        }
                    }
                }
                break;
        }

        return builder.toString();
    }

    /***
     * 拼接全部股票代码，格式：市场:代码，以|分隔
     *
     * @param dataList
     * @return
     */
    private String generateStockCodesForSync(ArrayList<OptionalBean> dataList) {
        // Includes every non-null row whatever its market and drops the last character, so
        // "SH:600000|HK:1234|" becomes "SH:600000|HK:1234".
        StringBuilder stockCodesBuilder = new StringBuilder();
        for (OptionalBean optionalBean : dataList) {
            if (optionalBean != null) {
                stockCodesBuilder.append(optionalBean.getMarket()).append(":").append(optionalBean.getCode())
                        .append("|");
            }
        }
        String stockCodes = stockCodesBuilder.toString();
        return stockCodes.substring(0, stockCodes.length() - 1);
    }

    @Override
    public void onResume() {

        // The first tick requests quotes and sets refreshtime to 5000. This cannot change the
        // period of the timer already started, since that call received the old value; it only
        // affects a later onResume. After the first tick, a tick outside trading time still sends
        // its request and then stops the timer.
        startTimer(1, mContext, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                if (isFirst) {
                    getOptionalInfo();
                    //首次请求后改用固定刷新间隔
                    refreshtime = 5000;
                    isFirst = false;
                } else {
                    getOptionalInfo();
                    //判断是否处于非交易时间
                    if (!TradeTimeUtils.isTradeTime(mContext)) {
                        Log.e("OptionalService", "Out of trading time! Stop!");
                        stopTimer(OPTIONAL_LIST_TYPE);
                    }

                }
            }
        }, refreshtime);
    }

    @Override
    public void onStop() {
        // Stops the same timer id that the task stops outside trading time.
        stopTimer(OPTIONAL_LIST_TYPE);
    }

    @Override
    public void refreshData(final ICallBack uiCallBack) {
        // On success, observers are notified before uiCallBack. uiCallBack is called without a
        // null check, so it must not be null.
        getDataList(OptionalServiceImpl.OPTIONAL_LIST_TYPE, new ICallBack() {
            @Override
            public void successCallBack(Object data) {
                ArrayList<OptionalBean> optionalList = (ArrayList<OptionalBean>) data;
                notifyDataObserver(OPTIONAL_LIST_TYPE, optionalList);
                uiCallBack.successCallBack(data);
            }

            @Override
            public void failCallBack(String errNo, String errInfo) {
                uiCallBack.failCallBack(errNo, errInfo);
            }
        });
    }

    /**
     * Uses the inherited mContext, which the constructors do not assign from their argument.
     */
    private void initObject() {
        mOptionalDBManager = OptionalDBManager.getInstance(mContext);
    }

    /**
     * A null or empty stockList makes no request, and the callback is never called. col maps names
     * to positions 0, 1, 2 and 5, the same positions the nested parser reads.
     */
    public void getHSStock(final ICallBack callBack, String stockList) {
        Map<String, Integer> col = new HashMap<String, Integer>();
        col.put("name", 0);
        col.put("market", 1);
        col.put("code", 2);
        col.put("type", 5);
        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:23:24:2:1:21:9:3:31:48");
        parameter.addParameter("stock_list", stockList);
        if (!TextUtils.isEmpty(stockList)) {
            Request26000 request26000 = new Request26000(parameter, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {
                    ArrayList<Parcelable> request26000List = bundle.getParcelableArrayList("Request26000");
                    callBack.successCallBack(request26000List);
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onInternalError(Context context, Bundle bundle) {

                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {

                }
            }, col, OptionalBean.class);
            ThinkiveInitializer.getInstance().getScheduler().start(request26000);
        }
    }


    /**
     * Each column code is mapped to its database column name; -1 and any unknown code give
     * "_stock_sort".
     */
    private String getSqlSortCol() {
        String sortCol = "_stock_sort";
        if (mSortCol == ZDF) {
            sortCol = "_stock_change_ratio";
        } else if (mSortCol == ZDE) {
            sortCol = "_stock_change_value";
        } else if (mSortCol == ZSZ) {
            sortCol = "_stock_total_value";
        } else if (mSortCol == SORT) {
            sortCol = "_stock_sort";
        } else if (mSortCol == NOW_PRICE) {
            sortCol = "_stock_now";
        } else if (mSortCol == CODE) {
            sortCol = "_stock_code";
        } else {
            sortCol = "_stock_sort";
        }
        return sortCol;
    }

    private String getSqlSortDirection() {
        String sortDirection = "";
        if (mSortDirection == SORT_DIRECTION_NORMAL) {
            sortDirection = "";
        } else if (mSortDirection == SORT_DIRECTION_DESC) {
            sortDirection = "DESC";
        } else if (mSortDirection == SORT_DIRECTION_ASC) {
            sortDirection = "ASC";
        }
        return sortDirection;
    }


    /**
     * Sends a live quote refresh and notifies observers with the result. Failures are ignored, and
     * the failure paths in getOptionalList never reach this callback.
     */
    public void getOptionalInfo() {
        getDataList(OPTIONAL_LIST_TYPE, new ICallBack() {
            @Override
            public void successCallBack(Object data) {
                notifyDataObserver(OPTIONAL_LIST_TYPE, (ArrayList<OptionalBean>) data);
            }

            @Override
            public void failCallBack(String errJsonStr, String errTip) {

            }
        });
    }

    public int getSortCol() {
        return mSortCol;
    }

    public int getSortDirection() {
        return mSortDirection;
    }

    /**
     * Choosing a different column resets the direction to NORMAL, while choosing the same column
     * again keeps it. For example, ZDF with DESC followed by setSortCol(ZDE) gives ZDE with
     * NORMAL.
     */
    public final void setSortCol(int mSortCol) {
        if (mSortCol != this.mSortCol) {
            mSortDirection = SORT_DIRECTION_NORMAL;
        }
        this.mSortCol = mSortCol;
    }

    /**
     * Direction 0 also resets the column to SORT. Call order matters: setSortDirection(0) then
     * setSortCol(ZDE) keeps ZDE, but the reverse order drops it.
     */
    public final void setSortDirection(int mSortDirection) {
        if (mSortDirection == 0) {
            mSortCol = SORT;
        }
        this.mSortDirection = mSortDirection;
    }
}
