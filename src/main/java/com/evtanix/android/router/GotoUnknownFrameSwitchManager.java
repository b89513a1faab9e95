/*
 * Resolves which frame (page) ID to open for a stock, rewriting a requested frame ID by market,
 * screen state and index code, and fetching missing market data asynchronously when needed.
 * FrameGroupTable loads groups of class-code/frame-ID pairs from a data file once, in its
 * constructor, and every market mapping goes through it. getRealFrameId either returns a resolved
 * ID at once or returns -1 and starts a stock search. The search result flows through
 * dispatchStockInfo, optionally through a trade-status refresh and PendingStockDispatch, and ends
 * in frameSwitchCallback. That callback must be set with setGotoUnknownSwitch before asynchronous
 * results arrive, or they are dropped.
 */
package com.evtanix.android.router;

import android.os.Handler;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.frameswitch.FrameSwitchService;
import com.evtanix.base.HexinUtils;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.protocol.io.EQDataInputStream;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.HGTJiaoYiRiZTClient;
import com.evtanix.util.HqCoreUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/* 页面跳转类型的管理类 */
public final class GotoUnknownFrameSwitchManager implements FrameSwitchService {

    /**
     * Receives the final frame ID on every asynchronous path (stock search result or trade-status
     * refresh); it is read at delivery time, so setting it late still catches pending results, and
     * while it is null those results are discarded.
     */
    public Consumer<Integer> frameSwitchCallback;
    /**
     * Built in the constructor from the frame-group file; when the file cannot be read it stays
     * empty and every market lookup returns the frame ID unchanged.
     */
    public final FrameGroupTable frameTable;

    public GotoUnknownFrameSwitchManager() {
        frameTable = new FrameGroupTable();
    }

    /**
     * Only the table mapping is applied here: an invalid or empty market returns nFrameID as is,
     * with no index remap or screen-dependent substitution.
     */
    @Override
    public int getSameScreenRealFrame(int nFrameID, String marketIdStr) {
        if (HexinUtils.isValidMarketId(marketIdStr)) {
            if (!TextUtils.isEmpty(marketIdStr)) {
                return mapFrameForMarket(nFrameID, marketIdStr);
            }
            return nFrameID;
        }
        return nFrameID;
    }

    /**
     * FrameGroupTable.frameIdForMarket falls back to nFrameID when the table has no usable match,
     * so this never returns the table's 0 sentinel.
     */
    public int mapFrameForMarket(int nFrameID, String marketIdStr) {
        return frameTable.frameIdForMarket(nFrameID, marketIdStr);
    }

    /**
     * 根据 market 和 nFrameID 获取真正的 FrameID
     */
    @Override
    public int getFrame(int nFrameID, String marketIdStr) {
        // Applies the table mapping and then the Hong Kong index case table also used by
        // switchFrame, but not the middle-quote substitution; frame IDs not listed in the switch
        // pass through unchanged.
        if (HexinUtils.isValidMarketId(marketIdStr)) {
            if (!TextUtils.isEmpty(marketIdStr)) {
                nFrameID = mapFrameForMarket(nFrameID, marketIdStr);
                // 指数代码映射到对应页面
                if (StockMarketUtils.isHongKongMarket(marketIdStr)
                        && isIndexStock(marketIdStr)) {
                    switch (nFrameID) {
                        case 2223:
                            nFrameID = 2348;
                            break;
                        case 2224:
                            nFrameID = 2341;
                            break;
                        case 2225:
                            nFrameID = 2344;
                            break;
                        case 2226:
                            nFrameID = 2345;
                            break;
                        case 2210:
                            nFrameID = 2340;
                            break;
                    }
                }
            }
        }
        return nFrameID;
    }

    /**
     * Returns -1 when the answer has to wait for a stock search; the resolved ID is then delivered
     * through frameSwitchCallback instead of the return value. With a valid market, the search
     * runs only if the stock has no usable name and HqCoreUtils.isFrameIdInSet accepts the frame;
     * otherwise the ID is resolved at once. With an invalid market, any stock info triggers the
     * search, and a null or non-stock param returns nFrameID unchanged.
     */
    @Override
    public int getRealFrameId(EQParam eqParam, int nFrameID, String marketIdStr) {
        int tempFrameID = nFrameID;
        EQBasicStockInfo stockInfo = null;
        if (eqParam != null) {
            int valueType = eqParam.getValueType();
            // Value types 1 and 21 are the ones treated as carrying an EQBasicStockInfo; the cast
            // assumes the value really is one.
            if (valueType == 1 || valueType == 21) {
                stockInfo = (EQBasicStockInfo) eqParam.getValue();
            }
        }
        if (HqCoreUtils.isValidMarketId(marketIdStr)) {
            boolean needRequest = false;
            if (stockInfo != null) {
                needRequest = !stockInfo.isStockNameValiable() && TextUtils.isEmpty(stockInfo.mStockName);
                if (needRequest) {
                    needRequest = HqCoreUtils.isFrameIdInSet(tempFrameID);
                }
                if (needRequest) {
                    requestStockMarketId(nFrameID, eqParam, stockInfo);
                    tempFrameID = -1;
                    return tempFrameID;
                }
            }
            tempFrameID = resolveFrameForParam(tempFrameID, eqParam, marketIdStr);
        } else {
            if (stockInfo != null) {
                requestStockMarketId(tempFrameID, eqParam, stockInfo);
                tempFrameID = -1;
                return tempFrameID;
            }
        }
        return tempFrameID;
    }

    /**
     * 请求获取股票 market 信息
     *
     */
    public final void requestStockMarketId(final int tempFrameID, final EQParam mEQParam, final EQBasicStockInfo mBasicStockInfo) {
        Logger.debug("requestStockMarketID");
        // The search result is handed to dispatchStockInfo with the caller's original frame ID, so
        // frame resolution restarts from the requested frame, not from any intermediate value.
        new StockSearchClient().queryMarketCallback(mBasicStockInfo, stockInfo -> dispatchStockInfo(tempFrameID, mEQParam, stockInfo));
    }

    /**
     * 用查到的股票数据更新页面参数，需要时先刷新交易状态，再回调目标页面
     *
     * @param nFrameID   目标页面
     * @param mEQParam   页面参数
     * @param stockInfo  股票数据
     */
    public final void dispatchStockInfo(int nFrameID, EQParam mEQParam, EQBasicStockInfo stockInfo) {
        Logger.debug("dispathStockInfo stockInfo=%s", stockInfo);

        // Stays the incoming nFrameID when the search returned null, so the callback still fires
        // with the unresolved frame.
        int tempFrameID = nFrameID;

        if (stockInfo != null) {
            // Besides computing the frame, resolveFrameForParam writes stockInfo.mMarket into the
            // param's stock info when its value type is 1 or 21.
            tempFrameID = resolveFrameForParam(nFrameID, mEQParam, stockInfo.mMarket);

            // Copies market, name and mStockPingY from the search result into the param's own
            // stock info so the target page receives the completed data; the instanceof check
            // avoids the cast when the value is something else.
            if (mEQParam != null && mEQParam.getValue() instanceof EQBasicStockInfo) {
                EQBasicStockInfo basicStockInfo = (EQBasicStockInfo) mEQParam.getValue();
                basicStockInfo.mMarket = stockInfo.mMarket;
                basicStockInfo.mStockName = stockInfo.mStockName;
                basicStockInfo.mStockPingY = stockInfo.mStockPingY;
                mEQParam.setValue(basicStockInfo);

                Logger.debug("dispathStockInfo():market=$s, code=$s"
                        , stockInfo.mMarket, basicStockInfo.mStockCode);
            }

            // 需要时先更新市场当天交易状态
            if (StockMarketUtils.isHgtMarket(stockInfo.mMarket)) {
                // When a refresh starts, this call returns without a callback.
                // PendingStockDispatch later resolves the frame again from the original nFrameID
                // and fires the callback.
                boolean requested = requestTradeStatusIfStale(nFrameID, mEQParam, stockInfo);
                if (requested) {
                    return;
                }
            }
        }
        if (frameSwitchCallback != null) {
            frameSwitchCallback.accept(tempFrameID);
        }
    }

    /**
     * 判断交易状态距上次更新是否超过30分钟，若超过，则请求更新
     *
     * @param nFrameID  目标页面
     * @param mEQParam  页面参数
     * @param stockInfo 股票数据
     * @return true 表示正在请求更新
     */
    public final boolean requestTradeStatusIfStale(int nFrameID, EQParam mEQParam, EQBasicStockInfo stockInfo) {
        // Stale means more than 30 * 60 * 1000 = 1,800,000 ms since the stored update time; for
        // example an update 29 minutes ago returns false and the caller dispatches immediately.
        long updateTime = HQRuntimeData.getInstance().getHgtJiaoYiZtUpdateTime();
        long now = System.currentTimeMillis();
        if (now - updateTime > 30 * 60 * 1000L) {
            HGTJiaoYiRiZTClient client = new HGTJiaoYiRiZTClient();
            // One runnable instance is shared by the listener and the timeout, so removeCallbacks
            // can cancel whichever post has not run yet.
            PendingStockDispatch runnable = new PendingStockDispatch(nFrameID, mEQParam, stockInfo, client);
            Handler handler = GlobalHandler.getHandler();

            client.setZtListener(new HGTJiaoYiRiZTClient.OnReceiveJiaoYiZT() {
                @Override
                public void onReceiveZT(String jiaoyiZT) {

                }
                @Override
                public void onReceiveZTUpdateTime(final long time) {
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                }
            });
            // With middleQuoteEnabled the request uses the fixed code 2268, the same value
            // switchFrame can substitute, instead of the caller's nFrameID.
            if (HqCorePropertyUtils.getProperty().middleQuoteEnabled) {
                client.requestByMarketCode(2268, stockInfo.mMarket);
            } else {
                client.requestByMarketCode(nFrameID, stockInfo.mMarket);
            }

            // The timeout makes the callback fire about one second later even without a reply;
            // removing first keeps a single pending post, and a reply delivered inside
            // requestByMarketCode would have its immediate post replaced by this delayed one.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000L);

            // true tells dispatchStockInfo to return without calling back, leaving that to
            // PendingStockDispatch.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 针对股票，根据市场信息修改页面框架层面的页面ID
     *
     * @param frameID    原始页面ID
     * @param eqParam    页面参数
     * @param marketIdStr 市场信息
     * @return 目标页面ID
     */
    public final int resolveFrameForParam(int frameID, EQParam eqParam, String marketIdStr) {
        // Requires a non-blank market and a param whose value type is 1 or 21; otherwise frameID
        // is returned untouched.
        if (marketIdStr != null && !"".equals(marketIdStr.trim()) && eqParam != null) {
            int valueType = eqParam.getValueType();
            if (valueType == 1 || valueType == 21) {
                EQBasicStockInfo stockInfo = (EQBasicStockInfo) eqParam.getValue();
                // Side effect: the param's stock info is stamped with this market before the frame
                // is computed.
                stockInfo.mMarket = marketIdStr;
                int tempFrameID = switchFrame(frameID, marketIdStr, stockInfo.mStockCode);
                // 2268, the value switchFrame can substitute for portrait legacy quote frames, is
                // returned without consulting HqCoreUtils.getTargetFrameId.
                if (tempFrameID == 2268) {
                    return tempFrameID;
                }
                int realFrameIdForStock = HqCoreUtils.getTargetFrameId(stockInfo, tempFrameID);
                // 0 from getTargetFrameId means no stock-specific override, so the switched frame
                // is kept.
                if (realFrameIdForStock != 0) {
                    return realFrameIdForStock;
                }
                return tempFrameID;
            }
        }
        return frameID;
    }

    /**
     * Checks groups 3 and 4 of the table; always false unless the table holds at least five
     * groups.
     */
    @Override
    public boolean isLandscapeLegacyQuote(int nFrameID) {
        return frameTable.isLegacyQuoteInRange(4, 3, nFrameID);
    }

    /**
     * Checks groups 0 and 1 of the table; always false unless the table holds at least two groups.
     */
    @Override
    public boolean isPortraitLegacyQuote(int nFrameID) {
        return frameTable.isLegacyQuoteInRange(1, 0, nFrameID);
    }


    /**
     * Steps run in a fixed order: table mapping, then the middle-quote substitution, then the Hong
     * Kong index remap. The substitution checks the mapped row, so a frame the table maps into
     * group 0 or 1 becomes 2268 when middleQuoteEnabled is on and the screen is not fold-expanded;
     * 2268 is not a case in the index switch, so it survives the last step. Example: a Hong Kong
     * index code whose mapped row is 2224 becomes 2341.
     */
    @Override
    public int switchFrame(int row, String marketIdStr, String stockcode) {
        if (!HqCoreUtils.isValidMarketId(marketIdStr)) {
            return row;
        }
        if (!TextUtils.isEmpty(marketIdStr)) {
            row = mapFrameForMarket(row, marketIdStr);
            if (isPortraitLegacyQuote(row) && HqCorePropertyUtils.getProperty().middleQuoteEnabled) {
                AndroidSystemService androidSystemService = HQRuntime.INSTANCE.getHQService(AndroidSystemService.class);
                // Fold-expanded screens keep the mapped legacy frame; only a non-expanded screen
                // switches to 2268.
                if (!androidSystemService.isScreenFoldExpand()) {
                    row = 2268;
                }
            }
            // 指数代码映射到对应页面
            if (StockMarketUtils.isHongKongMarket(marketIdStr)
                    && isIndexStock(stockcode)) {
                switch (row) {
                    case 2223:
                        row = 2348;
                        break;
                    case 2224:
                        row = 2341;
                        break;
                    case 2225:
                        row = 2344;
                        break;
                    case 2226:
                        row = 2345;
                        break;
                    case 2210:
                        row = 2340;
                        break;
                }
            }
        }
        return row;
    }


    /** 判断是否为指数代码 */
    public boolean isIndexStock(String stockcode) {
        // Exact, case-sensitive match against FrameGroupTable.indexCodes; null or empty codes are
        // never index codes.
        return frameTable.isIndexCode(stockcode);
    }

    /**
     * Replaces any earlier callback; pending asynchronous results go to whichever callback is set
     * when they are delivered.
     */
    @Override
    public void setGotoUnknownSwitch(Consumer<Integer> gotoUnknownSwitch) {
        frameSwitchCallback = gotoUnknownSwitch;
    }


    /**
     * Holds the frame groups parsed from the data file, in file order; position matters, because
     * the legacy-quote checks address groups 0-1 and 3-4 by index and market lookups use the first
     * group containing the frame.
     */
    public static class FrameGroupTable {

        public static final int portraitMinIndex = 0;
        public static final int portraitMaxIndex = 1;
        public static final int landscapeMinIndex = 3;
        public static final int landscapeMaxIndex = 4;

        public static final String bitFileName = "framegroup_bit.dat";
        public final ArrayList<BitGroup> groups;
        /**
         * 0 doubles as the not-found result of lookups and as the default class code tried when a
         * market has no entry of its own.
         */
        public static final byte bitNone = 0;
        public static final String[] indexCodes = {"HSZS"};

        /**
         * The file is a sequence of groups separated by "||", each holding entries
         * ">>class:frameId"; text after the last "||" is ignored. Example: "||>>0:100>>5:200||"
         * yields one group with entries (0,100) and (5,200).
         */
        public FrameGroupTable() {
            groups = new ArrayList<>(5);
            final EQDataInputStream inputStream = openBitFile(bitFileName);
            String text = null;
            try {
                int fileSize = 0;
                if (inputStream != null) {
                    // available() is taken as the file size, so the whole file is read in one
                    // readFully call and decoded as UTF-8.
                    fileSize = inputStream.available();
                }

                if (fileSize > 0) {
                    final byte[] buffer = new byte[fileSize];
                    inputStream.readFully(buffer);
                    text = new String(buffer, StandardCharsets.UTF_8);
                }
            } catch (final IOException ignored) {
                ignored.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (final IOException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
            // An unreadable or empty file leaves groups empty rather than failing construction.
            if (text == null) {
                return;
            }

            final int len = text.length();
            int nextGroupStart;
            int groupStart = text.indexOf("||");
            // A "||" within the last two characters cannot open a group, so parsing ends there.
            if (groupStart > -1 && groupStart < len - 2) {
                nextGroupStart = text.indexOf("||", groupStart + 2);
            } else {
                nextGroupStart = -1;
            }

            while (nextGroupStart > 0) {
                int nextEntryStart;
                int entryStart = text.indexOf(">>", groupStart);
                BitGroup group = new BitGroup();
                // An entry ends at the next ">>" or at the group's closing "||", whichever comes
                // first, and the first ":" after its start splits class code from frame ID.
                while (entryStart > -1 && entryStart < nextGroupStart) {
                    nextEntryStart = text.indexOf(">>", entryStart + 2);
                    if (nextEntryStart == -1 || nextEntryStart > nextGroupStart) {
                        nextEntryStart = nextGroupStart;
                    }
                    int typeIndex = text.indexOf(":", entryStart);
                    String classStr = text.substring(entryStart + 2, typeIndex);
                    String frameIdStr = text.substring(typeIndex + 1, nextEntryStart);
                    // Both parts must be plain decimal numbers; stray characters such as spaces or
                    // line breaks make valueOf throw NumberFormatException, which this constructor
                    // does not catch.
                    short classCode = Short.valueOf(classStr);
                    int frameId = Integer.valueOf(frameIdStr);
                    group.appendEntry(classCode, frameId);
                    entryStart = nextEntryStart;
                }
                // The group is added even with no entries, so "||||" still produces one empty
                // group occupying a position.
                groups.add(group);
                groupStart = nextGroupStart;
                if (groupStart > -1 && groupStart < len - 2) {
                    nextGroupStart = text.indexOf("||", groupStart + 2);
                } else {
                    nextGroupStart = -1;
                }
            }
        }

        /** 根据 market Id 获取当前页面的变体页面Id，如果不存在，则返回当前页面Id */
        public int frameIdForMarket(int frameId, String marketIdStr) {
            // A null or empty market is looked up as class 0; a non-numeric or out-of-short-range
            // market returns frameId unchanged. Example with group (0,100),(5,200): (100,"5")
            // gives 200, (200,"7") falls back to class 0 and gives 100, and 300, in no group,
            // gives 300.
            if (marketIdStr == null || "".equals(marketIdStr)) {
                marketIdStr = "0";
            }
            int tempId = frameId;
            try {
                short marketId = Short.valueOf(marketIdStr);
                tempId = frameForClass(marketId, frameId);
            } catch (NumberFormatException e) {
                return tempId;
            }
            // 0 from frameForClass means no usable mapping, so the caller's frame is kept.
            if (tempId == bitNone) {
                return frameId;
            }
            return tempId;
        }

        /** 判断是否为指数代码 */
        public boolean isIndexCode(String stockcode) {
            if (stockcode == null || "".equals(stockcode)) {
                return false;
            }
            for (String code : indexCodes) {
                if (code.equals(stockcode)) {
                    return true;
                }
            }
            return false;
        }

        /** 根据 market id 对应 本页面的页面id 或者 默认页面id */
        public int frameForClass(short classCode, int frameId) {
            // Only the first group containing frameId is consulted; if it lacks classCode its
            // class-0 entry is used, and if that is missing too the result is 0.
            for (BitGroup group : groups) {
                if (group != null && BitGroup.hasFrame(group, frameId)) {
                    int newFrameId = BitGroup.findFrameByClass(group, classCode);
                    if (newFrameId == bitNone) {
                        return BitGroup.findFrameByClass(group, bitNone);
                    }
                    return newFrameId;
                }
            }
            return bitNone;
        }

        /**
         * Returns null when the name is empty, the stream cannot be opened, it reports no
         * available bytes, or opening throws IOException; the constructor treats null as an empty
         * table.
         */
        public EQDataInputStream openBitFile(String bitFileName) {
            EQDataInputStream inputFile = null;
            if (bitFileName != null && bitFileName.length() != 0) {
                try {
                    final InputStream file = FileUtils.openFileStream(bitFileName);
                    if (file != null && file.available() > 0) {
                        inputFile = new EQDataInputStream(file);
                    }
                } catch (final IOException e) {
                }
            }
            return inputFile;
        }

        /**
         * Callers pass maxField before minField; the size check guards groups.get for every index
         * up to maxField.
         */
        public boolean isLegacyQuoteInRange(int maxField, int minField, int nFrameID) {
            if (groups.size() > maxField) {
                for (int i = minField; i <= maxField; ++i) {
                    if (BitGroup.hasFrame(groups.get(i), nFrameID)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * One class-code/frame-ID pair parsed from a ">>class:frameId" entry.
         */
        public static class BitEntry {
            public short classCode;
            public int frameId;

            public BitEntry(short classCode, int frameId) {
                this.classCode = classCode;
                this.frameId = frameId;
            }
        }

        /**
         * Entries keep file order and lookups return the first match, so a duplicate class code or
         * frame ID is shadowed by its earlier entry.
         */
        public static class BitGroup {

            public final ArrayList<BitEntry> entries;

            public BitGroup() {
                entries = new ArrayList<>(7);
            }

            /**
             * The static forms forward to the instance methods on the given group.
             */
            public static void appendEntry(BitGroup group, short classCode, int frameId) {
                group.appendEntry(classCode, frameId);
            }

            public static boolean hasFrame(BitGroup group, int frameId) {
                return group.hasFrame(frameId);
            }

            public static int findFrameByClass(BitGroup group, short classCode) {
                return group.findFrameByClass(classCode);
            }

            public final void appendEntry(short classCode, int frameId) {
                final BitEntry entry = new BitEntry(classCode, frameId);
                entries.add(entry);
            }

            public final int findFrameByClass(short classCode) {
                for (BitEntry item : entries) {
                    if (item != null && item.classCode == classCode) {
                        return item.frameId;
                    }
                }
                return bitNone;
            }

            public final boolean hasFrame(int frameId) {
                for (final BitEntry item : entries) {
                    if (item != null && item.frameId == frameId) {
                        return true;
                    }
                }
                return false;
            }

        }
    }

    /**
     * Deferred end of the trade-status path: clears the client's listener so a late reply cannot
     * post it again, re-resolves the frame from the original frame ID and the search result's
     * market, then fires frameSwitchCallback. As an inner class it reads the manager's current
     * callback at run time.
     */
    public final class PendingStockDispatch implements Runnable {
        public final int frameId;
        public final EQParam param;
        public final EQBasicStockInfo stockInfo;
        public final HGTJiaoYiRiZTClient client;

        public PendingStockDispatch(int frameId, EQParam eQParam, EQBasicStockInfo tempStockInfo, HGTJiaoYiRiZTClient hgtJiaoYiRiZTClient) {
            this.frameId = frameId;
            this.param = eQParam;
            this.stockInfo = tempStockInfo;
            this.client = hgtJiaoYiRiZTClient;
        }

        @Override
        public void run() {
            if (client != null) {
                client.setZtListener(null);
            }
            int tempFrameID = resolveFrameForParam(frameId, param, stockInfo.mMarket);
            if (frameSwitchCallback != null) {
                frameSwitchCallback.accept(tempFrameID);
            }
        }
    }

    /**
     * Static entry that forwards to dispatchStockInfo on the given manager.
     */
    public static void dispatchFromTask(GotoUnknownFrameSwitchManager manager, int frameId, EQParam eQParam, EQBasicStockInfo tempStockInfo) {
        manager.dispatchStockInfo(frameId, eQParam, tempStockInfo);
    }


}
