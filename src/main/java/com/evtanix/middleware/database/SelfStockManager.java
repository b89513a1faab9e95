/*
 * Keeps the in-memory list of self-selected stocks and the listeners told about changes to it. The
 * constructor seeds the list from a legacy local file, or from HXStorageService when that file is
 * absent. When the compat flag is set, it also forwards add and remove events from
 * ISelfStockHelper to the listeners. Add, remove and bulk set keep the list, HXStorageService and
 * the optional model callback in step, then notify listeners. All list access inside locks on the
 * Vector itself and listener access locks on the listener list, so outside code iterating
 * getStocks must also synchronize on it.
 */
package com.evtanix.middleware.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper;
import com.evtanix.android.component.hq.selfstock.ui.service.OnSelfStockChangeListener;
import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.cache.StockListCacheManager;
import com.evtanix.selfstock.HxSelfStockCompatPropertyUtils;
import com.evtanix.util.HqCoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 自选顺序逻辑 ，提供对自选顺序点操作接口
 *
 */

public class SelfStockManager {

    public static final String TAG = "SelfStockManager";
    public static final String SELF_STOCK_FILE_NAME = "selfstock_list";
    /**
     * Used only by setSelfStocks to apply the replaced list on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ISelfStockModelChange modelChangeListener;
    public final List<SelfStockChangeListener> listeners = new ArrayList<>();
    /**
     * Index 0 is the most recently added stock, because addSelfStock inserts at the front.
     */
    public final Vector<StockInfo> stocks = new Vector<>();

    public SelfStockManager() {
        loadLocalSelfStocks2();
        // Events from ISelfStockHelper go straight to the listeners and do not change the local
        // list.
        if (HxSelfStockCompatPropertyUtils.getInstance().instance) {
            ISelfStockHelper.getInstance().addSelfStockChangeListener(new OnSelfStockChangeListener() {
                @Override
                public void onSelfStockAdd(String code, String market, String stockName) {
                    notifySelfStockChange(true, new StockInfo(code, stockName, market));
                }

                @Override
                public void onSelfStockRemove(String code, String market, String stockName) {
                    notifySelfStockChange(false, new StockInfo(code, stockName, market));
                }
            });
        }
    }


    /**
     * The legacy file holds entries separated by '#', each as code or code,market. For example
     * "000001,33#600000" gives two entries, the second with no market, and every name is null.
     * Entries are appended to whatever the list already holds, and listeners get
     * syncSelfStockSuccess only when the split produced at least one piece.
     */
    public final void loadLocalSelfStocks2() {
        File file = getLocalFile(Utils.getContext());
        if (!file.exists()) {
            // When the file is missing, the list comes from stored data, and in that path no
            // sync-success notice is sent.
            loadFromServer();
            return;
        }
        byte[] readContent = FileUtils.readFile(file.getName());
        if (readContent != null && readContent.length != 0) {
            String newStr = new String(readContent);
            String[] stocks = newStr.split("#");
            int linesNumber = stocks.length;
            if (linesNumber > 0) {
                synchronized (this.stocks) {
                    for (int i = 0; i < linesNumber; i++) {
                        if (TextUtils.isEmpty(stocks[i])) {
                            continue;
                        }
                        String[] data = stocks[i].split(",");
                        // A record whose code field is empty is skipped; a record that splits into
                        // nothing, such as a lone comma, reaches the error log instead.
                        if (data.length <= 0 || !TextUtils.isEmpty(data[0])) {
                            if (data.length > 1) {
                                this.stocks.add(new StockInfo(data[0], null, data[1]));
                            } else if (data.length > 0) {
                                this.stocks.add(new StockInfo(data[0], null, null));
                            } else {
                                Logger.withTag(TAG).e("loadLocalSelfStocks()......  local SelfStock data is error", new Object[0]);
                            }
                        }
                    }
                }
                notifySyncSuccess();
            }
        }
    }

    public void loadFromServer() {
        // Replaces the whole list with everything HXStorageService holds, dropping anything loaded
        // before.
        List<StockInfo> selfStocks = HXStorageService.getAllStockInfos();
        synchronized (stocks) {
            stocks.clear();
            stocks.addAll(selfStocks);
        }
    }

    public void notifySyncSuccess() {
        // Callbacks run while the listener lock is held, so a listener must not add or remove
        // listeners from inside its callback on the same thread, or the for-each loop throws
        // ConcurrentModificationException.
        synchronized (listeners) {
            if (listeners.size() > 0) {
                for (SelfStockChangeListener listener : listeners) {
                    if (listener != null) {
                        listener.syncSelfStockSuccess();
                    }
                }
            }
        }
    }

    public void removeListener(SelfStockChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void addListener(SelfStockChangeListener listener) {
        synchronized (listeners) {
            // A listener already present by equals is not added twice, so it is called once per
            // event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 本地是否存在对应股票
     */
    public boolean isSelfStock(String code, String market) {
        boolean isSame = false;
        if (TextUtils.isEmpty(code)) {
            return isSame;
        }
        // Matching is by code, and the market counts only when the stored market is valid. A
        // stored 000001 with an invalid market matches a query for 000001 in any market, while a
        // stored 000001 with market 33 matches only market "33".
        synchronized (stocks) {
            int stocksSize = stocks.size();
            for (int i = 0; i < stocksSize; i++) {
                StockInfo temp = stocks.get(i);
                if (temp != null) {
                    if (code.equals(temp.code)) {
                        // 已存股票市场有效时需市场一致，否则只比较代码
                        if ((HqCoreUtils.isValidMarketId(temp.market + "") && TextUtils.equals(market, temp.market + "")) ||
                                !HqCoreUtils.isValidMarketId(temp.market + "")) {
                            isSame = true;
                            break;
                        }
                    }
                }
            }
        }
        return isSame;
    }

    public void notifySelfStockChange(boolean isAdd, StockInfo stock) {
        synchronized (listeners) {
            if (listeners.size() > 0) {
                for (SelfStockChangeListener listener : listeners) {
                    if (listener != null) {
                        listener.selfStockChange(isAdd, stock);
                    }
                }
            }
        }
    }

    /**
     * 添加自选股
     *
     * @param code (eg:"000001")
     * @param mark (eg:1,2)
     * @param name (eg:中国银行)
     */
    public void addSelfStock(String code, String name, String mark) {
        // Empty codes, the "--" placeholder and invalid markets are rejected before the list is
        // touched.
        if (TextUtils.isEmpty(code) || "--".equals(code) || !HqCoreUtils.isValidMarketId(mark)) {
            return;
        }
        StockInfo stockInfo = null;
        synchronized (stocks) {
            // isSelfStock takes the same lock again, which Java allows because the lock is
            // reentrant, so the check and the insert happen as one step.
            if (!isSelfStock(code, mark)) {
                stocks.add(0, new StockInfo(code, name, mark));
                if (modelChangeListener != null) {
                    modelChangeListener.onStocksChanged(stocks);
                }
                stockInfo = new StockInfo(code, name, mark);
            }
        }
        if (stockInfo != null) {
            // Only a stock that was actually inserted is written to storage, and that write
            // happens outside the list lock.
            HXStorageService.insertStockInfo(stockInfo);
        }
        // Listeners are told about an add even when the stock was already present and nothing
        // changed.
        notifySelfStockChange(true, new StockInfo(code, name, mark));
    }

    /**
     * 获得自选股全部的Code Market
     */
    public String[][] getStockCodesAndMarkets() {

        String[][] value = null;
        synchronized (stocks) {
            int stocksSize = stocks.size();
            if (stocksSize > 0) {
                // Row 0 holds codes and row 1 holds markets at matching indexes, so two stocks
                // give {{"000001","600000"},{"33","17"}}; an empty list yields null rather than an
                // empty array.
                value = new String[2][stocksSize];
                for (int i = 0; i < stocksSize; i++) {
                    value[0][i] = stocks.get(i).code;
                    value[1][i] = stocks.get(i).market + "";
                }
            }
        }
        return value;
    }

    /**
     * 删除自选股
     */
    public void removeSelfStock(String code, String mark) {
        if (TextUtils.isEmpty(code) || "--".equals(code) || !HqCoreUtils.isValidMarketId(mark)) {
            return;
        }
        StockInfo stockInfo = null;
        synchronized (stocks) {
            Iterator<StockInfo> it = stocks.iterator();
            while (it.hasNext()) {
                StockInfo stock = it.next();
                if (stock == null) {
                    continue;
                }
                // As in isSelfStock, a stored entry with a valid market must match both code and
                // market, while one without a valid market matches on code alone; only the first
                // match is removed.
                if (HqCoreUtils.isValidMarketId(stock.market + "")) {
                    if (code.equals(stock.code) && mark.equals(stock.market + "")) {
                        it.remove();
                        stockInfo = new StockInfo(code, mark);
                        break;
                    }
                } else {
                    if (code.equals(stock.code)) {
                        it.remove();
                        stockInfo = new StockInfo(code, mark);
                        break;
                    }
                }
            }
        }

        // The model callback and the listeners hear about the removal even when no entry matched;
        // storage is updated only for a real removal.
        if (modelChangeListener != null) {
            modelChangeListener.onStockRemoved(new EQBasicStockInfo("", code, mark));
        }
        if (stockInfo != null) {
            HXStorageService.upsertStockInfo(stockInfo);
        }
        notifySelfStockChange(false, new StockInfo(code, "", mark));
    }

    public void setSelfStocks(final String[] codes, String[] names, String[] marks) {

        final Vector<StockInfo> infos = new Vector<>();


        if (codes != null) {
            int codesLength = codes.length;
            for (int i = 0; i < codesLength; i++) {
                if (TextUtils.isEmpty(codes[i]))
                    continue;

                if (names != null && names.length > i
                        && marks != null && marks.length > i) {
                    // A market that fails validation is looked up from StockListCacheManager by
                    // code, and the result is written back into the caller's marks array.
                    if (!HqCoreUtils.isValidMarketId(marks[i])) {
                        marks[i] = StockListCacheManager.getInstance().getMarketId(codes[i]);
                    }
                    infos.add(new StockInfo(codes[i], names[i], marks[i]));
                } else if (marks != null && marks.length > i) {
                    if (!HqCoreUtils.isValidMarketId(marks[i])) {
                        marks[i] = StockListCacheManager.getInstance().getMarketId(codes[i]);
                    }
                    // Without names, the display name comes from the stock list cache for that
                    // code and market.
                    infos.add(new StockInfo(codes[i], StockListCacheManager.getInstance().getStockName(codes[i], marks[i]), marks[i]));
                } else if (names != null && names.length > i) {
                    infos.add(new StockInfo(codes[i], names[i], null));
                } else {
                    infos.add(new StockInfo(codes[i], StockListCacheManager.getInstance().getStockName(codes[i], null), null));
                }
            }
        }

        // Storage is replaced first, then the legacy file is removed, so a later construction
        // seeds from storage instead of the file.
        HXStorageService.clearStockInfos();
        HXStorageService.insertStockInfos(infos.toArray(new StockInfo[0]));

        File selfStockListFile = SelfStockManager.this.getLocalFile(Utils.getContext());
        if (selfStockListFile.exists()) {
            selfStockListFile.delete();
        }
        // The in-memory replacement is only queued on the main thread, so notifySyncSuccess below
        // runs before the list changes, even when this method is called on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (stocks) {
                    stocks.clear();
                    stocks.addAll(infos);
                    if (modelChangeListener != null) {
                        modelChangeListener.onStocksChanged(infos);
                    }
                }
            }
        });
        notifySyncSuccess();
    }

    public final File getLocalFile(final Context context) {
        // Returns null for a null context.
        return context != null ? new File(context.getFilesDir() + File.separator + SELF_STOCK_FILE_NAME) : null;
    }

    public void clearSelfStocks() {
        synchronized (stocks) {
            stocks.clear();
            if (modelChangeListener != null) {
                modelChangeListener.onCleared();
            }
        }
    }

    public void setModelChangeListener(ISelfStockModelChange selfStockListChange) {
        modelChangeListener = selfStockListChange;
    }

    public Vector<StockInfo> getStocks() {
        return stocks;
    }

}
