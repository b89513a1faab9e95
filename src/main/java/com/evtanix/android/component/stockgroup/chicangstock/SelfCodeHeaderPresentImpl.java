/*
 * Loads the stock list held in a trading account, either from a network reply or from a
 * per-account cache, and passes it to an ISelfCodeHeaderView. syncChiCang stores the account and
 * sets requesting, which leads to a network request. Its reply arrives in receive, which parses
 * rows into the shared stockList and saves them to an in-memory map and a file. The list then goes
 * through handleStockList to StockSearchClient, whose result comes back to the main-thread handler
 * as message 1005, is de-duplicated and given to the view. The cache path runs loadFromCache and
 * then the same handleStockList step. Dialog changes are posted as handler messages, so they reach
 * the view on the main looper.
 */
package com.evtanix.android.component.stockgroup.chicangstock;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.MD5Util;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.util.HexinThreadPool;
import com.evtanix.util.HqCoreUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfCodeHeaderPresentImpl implements ISelfCodeHeaderPresent, NetWorkClinet {

    public static final String TAG = "SelfCodeHeaderPresentImpl";
    /**
     * Account whose stocks are requested and cached; it is part of the cache file name, so
     * changing it switches to a different cache entry.
     */
    public WtAccountData account;
    public ISelfCodeHeaderView headerView;
    public Context context;
    /**
     * Set to true by syncChiCang and requestStocks and never reset here. It decides whether
     * refresh2 goes to the network and whether showDialog shows the loading dialog.
     */
    public boolean requesting = false;
    /**
     * True when stockList came from the cache, set by parseTableStruct and reloadStocks. It is
     * passed to the view with each list, and it lets receive forward a list even when it is
     * unchanged.
     */
    public boolean fromCache = false;
    /**
     * Shared result list: loadFromCache and receive clear it, and parseTableStruct appends to it,
     * so its contents reflect whichever of them ran last.
     */
    public ArrayList<EQBasicStockInfo> stockList = new ArrayList<EQBasicStockInfo>();
    /**
     * Keyed by the hashed cache file name. A stored table saves rereading the file, while a null
     * value makes loadFromCache read the file again.
     */
    public Map<String, StuffTableStruct> tableCache = new HashMap<String, StuffTableStruct>();
    /**
     * The DIALOG_TYPE values travel in Message.arg1; the MSG values are Message.what codes that
     * the handler switches on.
     */
    public static final int DIALOG_TYPE_NONE = 0;
    public static final int DIALOG_TYPE_LOADING = 1;
    public static final int DIALOG_TYPE_ERROR = 2;
    public static final int DIALOG_TYPE_TIMEOUT = 6;
    public static final int MSG_SHOW_DIALOG = 3;
    public static final int MSG_DISMISS_DIALOG = 4;
    /**
     * Delay before the automatic dismiss that follows a loading, error or timeout dialog;
     * DIALOG_TYPE_NONE gets no automatic dismiss.
     */
    public static final int DISMISS_DELAY_MS = 1500;
    /**
     * Appended to the cache file name, so a different value gives a different file for the same
     * user and account.
     */
    public static final int CACHE_COUNT = 1;

    /**
     * Bound to the main looper, so every dialog change and search result below runs on the UI
     * thread, whichever thread posted it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_SHOW_DIALOG:
                    if (headerView != null) {
                        headerView.createDialogByType(msg.arg1);
                        if (msg.arg1 == DIALOG_TYPE_LOADING
                                || msg.arg1 == DIALOG_TYPE_ERROR
                                || msg.arg1 == DIALOG_TYPE_TIMEOUT) {
                            // A later show message does not cancel this queued dismiss, so a
                            // dialog shown within 1500 ms of the previous one can be dismissed
                            // early by it.
                            sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, DISMISS_DELAY_MS);
                        }
                    }
                    break;
                case MSG_DISMISS_DIALOG:
                    if (headerView != null) {
                        headerView.dismissDialog();
                    }
                    break;
                // Passing this handler to StockSearchClient is how the filled-in list returns
                // here; refresh removes pending messages of this code.
                case 1005: // StockSearchClient 返回的股票列表
                    // Shows the loading dialog only while requesting is true and the list is not
                    // from the cache.
                    showDialog();
                    Object obj = msg.obj;
                    if (obj instanceof ArrayList) {
                        ArrayList<EQBasicStockInfo> list = (ArrayList<EQBasicStockInfo>) obj;
                        // Keeps the first of any entries that isSameStockInfo matches, so the view
                        // sees each stock once and in its original order.
                        list = removeDuplicates(list);
                        if (headerView != null) {
                            headerView.ccgDataChange(list, fromCache);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public SelfCodeHeaderPresentImpl(ISelfCodeHeaderView headerView, Context context) {
        this.headerView = headerView;
        this.context = context;
    }

    /**
     * Even when loadFromCache fails, stockList is then empty and fromCache is true, so
     * handleStockList sends the view an empty list through notifyCacheEmpty.
     */
    public void reloadStocks() {
        loadFromCache(account);
        fromCache = true;
        handleStockList(stockList);
    }

    /**
     * Unlike reloadStocks, a cache miss leaves the view alone instead of pushing an empty list.
     */
    public final void reloadCachedStocks() {
        if (loadFromCache(account)) {
            handleStockList(stockList);
        }
    }

    @Override
    public synchronized void receive(StuffBaseStruct baseStruct) {
        // Table replies carry stock rows, text replies carry a message, and anything else, null
        // included, is shown as an error.
        if (baseStruct != null && baseStruct instanceof StuffTableStruct) {
            StuffTableStruct tableStruct = (StuffTableStruct) baseStruct;
            List<EQBasicStockInfo> stockListTemp = new ArrayList<EQBasicStockInfo>();
            // The old list is copied before stockList is cleared so the new rows can be compared
            // with it.
            stockListTemp.addAll(stockList);//临时存储老的股票集合，和新的比较。
            stockList.clear();
            parseTableStruct(tableStruct, false);
            // An unchanged network list is not searched again; the user sees the timeout dialog
            // instead, unless the list counts as cached.
            if (!(isSameStockList(stockListTemp, stockList)) || handler == null || fromCache) {
                handleStockList(stockList);
            } else {
                // Each dismiss is posted before its show, so the current dialog is closed before
                // the next one opens.
                postMessage(MSG_DISMISS_DIALOG, DIALOG_TYPE_NONE);
                postMessage(MSG_SHOW_DIALOG, DIALOG_TYPE_TIMEOUT);
            }
        } else if (baseStruct != null && baseStruct instanceof StuffTextStruct) {
            handleTextStruct((StuffTextStruct) baseStruct);
        } else {
            postMessage(MSG_DISMISS_DIALOG, DIALOG_TYPE_NONE);
            postMessage(MSG_SHOW_DIALOG, DIALOG_TYPE_ERROR);
        }
    }

    public final void handleStockList(ArrayList<EQBasicStockInfo> stockList) {
        // A null list skips this branch and reaches searchStocks, which ignores it; only a
        // non-null empty list clears the view.
        if (stockList != null && stockList.size() == 0) {
            notifyCacheEmpty(fromCache);
            showDialog();
        } else {
            searchStocks(stockList);
        }
    }

    public final void refreshAccount() {
        if (account != null) {
            refresh2();
        }
    }

    public final void refresh2() {
        // With requesting false nothing is pushed, since notifyCacheEmpty acts only when given
        // true.
        if (requesting) {
            requestStocks(true);
        } else {
            notifyCacheEmpty(false);
        }
    }

    public final void showDialog() {
        if (requesting && !fromCache) {
            postMessage(MSG_DISMISS_DIALOG, DIALOG_TYPE_NONE);
            postMessage(MSG_SHOW_DIALOG, DIALOG_TYPE_LOADING);
        }
    }

    @Override
    public WtAccountData getAccount() {
        AccountDataService service = HQRuntime.INSTANCE.getHQService(AccountDataService.class);
        // Replaces the stored account with the service's current one, so later cache names and
        // requests use it.
        account = service.getCurWtAccountData();
        return account;
    }

    @Override
    public void refresh() {
        if (handler != null) {
            // Drops queued search results so they cannot overwrite an empty list that
            // notifyCacheEmpty has just shown.
            handler.removeMessages(1005);
        }
    }

    public final synchronized boolean loadFromCache(WtAccountData account) {
        // Cleared first, so any failed or missing load leaves stockList empty instead of holding
        // the previous account's stocks.
        stockList.clear();
        if (account == null) {
            return false;
        }
        String fileName = buildCacheFileName(account);
        if (fileName == null) {
            return false;
        }
        StuffTableStruct stuffTableStruct = tableCache.get(fileName);
        if (stuffTableStruct == null) {
            ObjectInputStream in = null;
            InputStream inputStream = null;
            try {
                // Any exception while opening or deserialising is only printed. The table then
                // stays null, the method returns false, and nothing is stored in tableCache.
                inputStream = FileUtils.U(fileName);
                in = new ObjectInputStream(inputStream);
                stuffTableStruct = (StuffTableStruct) in.readObject();
                tableCache.put(fileName, stuffTableStruct);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (stuffTableStruct != null) {
            // Passing true marks the list as cached and keeps parseTableStruct from writing the
            // same table back to the file.
            parseTableStruct(stuffTableStruct, true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 请求持仓股票
     */
    public final void requestStocks(boolean isRequestNow) {
        // false means cache only; true sends a network request, or falls back to the cache when no
        // account is set.
        if (!isRequestNow) {
            reloadCachedStocks();
            return;
        }
        if (account != null) {
            // Shows a dialog of type NONE before the request starts; only the three other types
            // are dismissed automatically.
            postMessage(MSG_SHOW_DIALOG, DIALOG_TYPE_NONE);
            requesting = true;
            if (!PhoneUtils.o()) {
                postMessage(MSG_DISMISS_DIALOG, DIALOG_TYPE_NONE);
                postMessage(MSG_SHOW_DIALOG, DIALOG_TYPE_ERROR);
                notifyCacheEmpty(false);
                return;
            } else {
                // Registers this object with QueueManagement so the reply is delivered to receive.
                HqCoreUtils.sendRequest(2620, 1891, QueueManagement.getInstance().getInstanceId(this), "");
            }
        } else {
            reloadStocks();
        }
    }

    /**
     * 设置委托账户并刷新持仓股票
     */
    @Override
    public void syncChiCang(WtAccountData wtAccountData) {
        // requesting is set before refreshAccount so that refresh2 goes to the network instead of
        // doing nothing.
        account = wtAccountData;
        requesting = true;
        refreshAccount();
    }

    /**
     * Compares by stock code only, ignoring order. Each code of the first list is looked up in the
     * second, so with duplicates, codes A, A against A, B count as the same.
     */
    public final boolean isSameStockList(List<EQBasicStockInfo> stockList1, List<EQBasicStockInfo> stockList2) {
        if (stockList1 == null || stockList2 == null) {
            return false;
        }
        if (stockList1.size() != stockList2.size()) {
            return false;
        }
        for (int i = 0; i < stockList1.size(); i++) {
            if (!containsStockCode(stockList2, stockList1.get(i))) {
                return false;
            }
        }
        return true;
    }

    public final String buildCacheFileName(WtAccountData account) {
        if (account == null) {
            return null;
        }
        // Guest users and a missing package name give null, which turns off both loading and
        // saving of the cache.
        if (SelfStockHelper.isGuestUser()) {
            return null;
        }
        PackageManager pm = Utils.e().getPackageManager();
        PackageInfo pi = null;
        String packageName = null;
        try {
            pi = pm.getPackageInfo(Utils.e().getPackageName(), 0);
            packageName = pi.packageName;
        } catch (PackageManager.NameNotFoundException e1) {
        }
        if (packageName == null) {
            return null;
        }

        // Joins user id, package name, the account's string form and CACHE_COUNT with underscores,
        // then hashes the result with MD5 and adds .dat, so each user and account pair gets its
        // own file.
        String fileName = SelfStockHelper.getUserId()
                + "_"
                + packageName
                + "_"
                + account
                + "_"
                + CACHE_COUNT;
        return MD5Util.md5String(fileName) + ".dat";

    }

    public final void handleTextStruct(StuffTextStruct textStruct) {
        Logger.b(TAG).b("receive weituo textStruct capition = "
                + textStruct.getCaption() + " content = "
                + textStruct.getContent() + " id " + textStruct.getId());
        // Does nothing unless cached data is shown; the dialog appears only while a network
        // request is in progress.
        notifyCacheEmpty(false);
        showDialog();
    }

    public final void parseTableStruct(StuffBaseStruct baseStruct,
                                       boolean fromcache) {
        if (baseStruct == null || !(baseStruct instanceof StuffTableStruct)) {
            return;
        }
        StuffTableStruct tableStruct = (StuffTableStruct) baseStruct;
        // Column 2102 fills the stock name and column 2103 the code. For two rows with names A, B
        // and codes 600000 and null, this gives (600000, A) and ("", B).
        int[] wtIds = new int[]{2102, 2103};
        int count = tableStruct.getRow();
        for (int i = 0; i < count; i++) {
            String stockCode = null;
            String stockName = null;
            for (int j = 0; j < 2; j++) {
                int id = wtIds[j];
                String[] valueList = tableStruct.getData(id);
                // A missing column leaves that field null for every row, while a null cell becomes
                // an empty string.
                if (valueList == null || valueList.length <= 0) {//过滤空数据
                    continue;
                }
                String value = valueList[i];
                if (value == null) {
                    value = "";
                }
                if (id == wtIds[0]) {
                    stockName = value;
                } else if (id == wtIds[1]) {
                    stockCode = value;
                }
            }
            // One entry is added per row even when both fields are null or empty.
            stockList.add(new EQBasicStockInfo(stockCode, stockName));

        }
        fromCache = fromcache;
        if (!fromcache) {
            // Only network data is saved, so a table read from the cache is never written back.
            saveDataToCache(tableStruct);
        }
    }

    public final boolean containsStockCode(List<EQBasicStockInfo> lists, EQBasicStockInfo stockInfo) {
        for (EQBasicStockInfo stock : lists) {
            if (TextUtils.equals(stock.mStockCode, stockInfo.mStockCode)) {
                return true;
            }
        }
        return false;
    }

    public final void clearCache(WtAccountData account) {
        if (account == null) {
            return;
        }
        String fileName = buildCacheFileName(account);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // A null value is stored instead of removing the key, so the next loadFromCache falls back
        // to FileUtils.
        tableCache.put(fileName, null);
        FileUtils.q(fileName);
    }

    @Override
    public void request() {

    }

    @Override
    public void readCCGFromCache() {
        AccountDataService service = HQRuntime.INSTANCE.getHQService(AccountDataService.class);
        account = service.getCurWtAccountData();
        reloadStocks();
    }


    /**
     * 搜索股票列表的各项详细信息
     */
    public final void searchStocks(ArrayList<EQBasicStockInfo> stockCodeNames) {
        if (stockCodeNames != null && stockCodeNames.size() > 0) {
            ArrayList<EQBasicStockInfo> listInfo = new ArrayList<EQBasicStockInfo>();
            // A copy is handed to the client so that later changes to stockList do not affect the
            // search.
            listInfo.addAll(stockCodeNames);
            StockSearchClient client = new StockSearchClient(handler);
            client.fillMarkets(listInfo);
        }
    }

    public final ArrayList<EQBasicStockInfo> removeDuplicates(ArrayList<EQBasicStockInfo> list) {
        ArrayList<EQBasicStockInfo> realList = new ArrayList<EQBasicStockInfo>();
        for (EQBasicStockInfo info : list) {
            // Linear search over the kept entries makes this quadratic in the list size.
            if (!containsSameStock(realList, info)) {
                realList.add(info);
            }
        }
        return realList;
    }

    public final boolean containsSameStock(List<EQBasicStockInfo> lists, EQBasicStockInfo stockInfo) {
        for (EQBasicStockInfo stock : lists) {
            if (stock.isSameStockInfo(stockInfo)) {
                return true;
            }
        }
        return false;
    }

    public final void notifyCacheEmpty(boolean fromCache) {
        if (fromCache) {
            // Shows an empty list and drops pending search results, but only for cached data; a
            // false argument does nothing.
            headerView.ccgDataChange(new ArrayList<EQBasicStockInfo>(), fromCache);
            refresh();
        }
    }


    @Override
    public synchronized void saveDataToCache(final StuffTableStruct tableStruct) {
        // A null table clears both stockList and the account's cache entry instead of saving
        // anything.
        if (tableStruct == null) {
            if (stockList != null) {
                stockList.clear();
            }
            clearCache(account);
            return;
        }
        // The account and file name are captured now, so the background write goes to this
        // account's file even if account changes before it runs.
        final WtAccountData cached = account;
        if (cached == null) {
            return;
        }
        final String fileName = buildCacheFileName(cached);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // The memory map is updated at once, so loadFromCache sees the new table before the file
        // write below has finished.
        tableCache.put(fileName, tableStruct);

        // Writes the file on the thread pool; any failure is only printed or ignored, while the
        // memory copy stays in place.
        HexinThreadPool.b().execute(new Runnable() {
            @Override
            public void run() {
                OutputStream outputStream = null;
                ObjectOutputStream out = null;
                try {
                    outputStream = FileUtils.V(fileName);
                    out = new ObjectOutputStream(outputStream);
                    out.writeObject(tableStruct);
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public final void postMessage(int what, int type) {
        if (handler == null) {
            return;
        }
        // obtainMessage reuses a pooled Message; arg1 carries the dialog type for MSG_SHOW_DIALOG
        // and is not read for MSG_DISMISS_DIALOG.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = type;
        handler.sendMessage(msg);
    }


}
