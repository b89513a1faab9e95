/*
 * Loads the boards a stock belongs to and hands them, split by section, to the attached View2.
 * requestData registers a callback with QueueManagement and sends the request. A StuffTableStruct
 * reply becomes four lists keyed by VIEW_TYPES; the concept and other lists are then sorted and
 * showBanKuaiData is passed to GlobalHandler.a, while any other reply leads to showEmptyView.
 * subscribeUpAndDown keeps per-board limit-up counts in upAndDownMap: requestData applies the
 * latest map, and each new subscription reply re-sorts a copy of banKuaiModels. Every view call
 * checks view for null because detachView clears it.
 */
package com.evtanix.android.component.pankou.bankuai;

import android.util.SparseArray;

import com.evtanix.android.component.expandableview.PanKouExpandableViewModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PanKouBanKuaiPresenter implements PanKouBanKuaiContract.Presenter {
    public static final String TAG = "PanKouBanKuaiPresenter";
    //板块信息请求的ID
    public int tableRequestId;
    //涨停数据订阅的请求ID
    public int upAndDownRequestId;

    /**
     * Null after detachView; every use checks it first, so replies that arrive after detaching are
     * dropped.
     */
    public PanKouBanKuaiContract.View2 view;

    //保存所有板块的数据模型：行业、概念、地域和其他
    public SparseArray<List<PanKouExpandableViewModel>> banKuaiModels;

    //股票相关信息：名称、标识、市场ID
    public EQBasicStockInfo stockInfo;
    //概念板块的涨停数量，按板块代码保存
    public Map<String, Integer> upAndDownMap;

    /**
     * Returns without sending anything when the stock is null or its code or market id is invalid.
     */
    @Override
    public void requestData(EQBasicStockInfo stockInfo, int frameId, boolean requestSelf) {
        if (stockInfo == null || !stockInfo.isStockCodeValiable() || !stockInfo.isMarketIdValiable()) {
            return;
        }

        // Stored so that unsubscribeUpAndDown can later build its message for the same stock.
        this.stockInfo = stockInfo;

        //板块信息
        String tableRequstMessage = "stockcode=" + stockInfo.mStockCode
                + "\r\n"
                + "marketid=" + stockInfo.mMarket;
        // The callback is registered before sending so that its id can go with the request, and
        // cancelRequest uses the same id later.
        tableRequestId = QueueManagement.c().a(struct -> {
            if (struct instanceof StuffTableStruct) {
                StuffTableStruct temp = (StuffTableStruct) struct;
                // Starts from four empty lists so that fillModelLists can add to any key without
                // null checks and leaves them empty if the table fails validation.
                SparseArray<List<PanKouExpandableViewModel>> model = createEmptyModelLists();
                fillModelLists(temp, model);
                // Stored before sorting; applyUpAndDownMap sorts these same lists in place, so
                // banKuaiModels ends up in sorted order and is what subscription replies later
                // copy.
                banKuaiModels = model;
                // upAndDownMap is null until a subscription reply has been parsed; in that case
                // the concept list is only sorted by rank.
                applyUpAndDownMap(model, upAndDownMap);
                GlobalHandler.a(() -> showBanKuaiData(banKuaiModels));
            } else {
                GlobalHandler.a(() -> {
                    if (view != null) {
                        view.showEmptyView();
                    }
                });
            }
        });

        HqCoreUtils.sendRequest(frameId, 4060, tableRequestId, tableRequstMessage);
        if (requestSelf) {
            // With requestSelf, the same id and message are also sent through sendRequest2, in
            // addition to the call above.
            HqCoreUtils.sendRequest2(frameId, 4060, tableRequestId, tableRequstMessage);
        }
    }

    /**
     * Cancels the table request and removes both registered callbacks. upAndDownRequestId stays at
     * its default of 0 if no subscription was made.
     */
    @Override
    public void cancelRequest(int frameId) {
        HqCoreUtils.cancelRequest(frameId, 4060, tableRequestId);
        QueueManagement.c().remove(upAndDownRequestId);
        QueueManagement.c().remove(tableRequestId);
    }

    /**
     * 创造板块需要的数据模型容器，默认长度是 {@link PanKouBanKuaiComponent#VIEW_TYPES}
     * @return  数据的容器
     */
    public final SparseArray<List<PanKouExpandableViewModel>> createEmptyModelLists() {
        // Keys 0 to 3, each mapped to its own new ArrayList.
        SparseArray<List<PanKouExpandableViewModel>> lists = new SparseArray<>();
        for (int i : PanKouBanKuaiComponent.VIEW_TYPES) {
            lists.put(i, new ArrayList<>());
        }
        return lists;
    }

    /**
     * 对概念做排序，按照 flag 值从高到低，其次按涨停数量，再按涨幅
     *
     * @param conceptList 概念板块
     */
    public final void sortConceptByRank(List<PanKouExpandableViewModel> conceptList) {
        // Sorts descending: higher flag first, then more limit-up counts, then a higher zhangFu
        // value; if all three are equal the earlier order is kept, because Collections.sort is
        // stable.
        Collections.sort(conceptList, (o1, o2) -> {
            // Example: o1 has flag 2 and o2 has flag 5, so the result is 3, which is positive and
            // places o2 before o1.
            int conceptCompare = o2.getFlag() - o1.getFlag();
            if (conceptCompare != 0) {
                return conceptCompare;
            }
            if (o2.getZhangTingNum() == o1.getZhangTingNum()) {
                return Double.compare(o2.getZhangFuValue(), o1.getZhangFuValue());
            }
            return Integer.compare(o2.getZhangTingNum(), o1.getZhangTingNum());
        });
    }

    public final void sortOtherList(List<PanKouExpandableViewModel> otherList) {
        //涨幅高低排序
        Collections.sort(otherList, (o1, o2) -> Double.compare(o2.getZhangFuValue(), o1.getZhangFuValue()));
    }

    // 按涨停数量从高到低排序，涨停数量相同且不为0时按涨幅排序
    public final void sortConceptByValue(List<PanKouExpandableViewModel> conceptList) {
        // If either count is 0, only the counts decide: 3 against 0 puts the 3 first, and 0
        // against 0 is a tie that keeps the existing order instead of comparing zhangFu. Equal
        // non-zero counts fall through to zhangFu, highest first.
        Collections.sort(conceptList, (o1, o2) -> {
            if (o2.getZhangTingNum() == 0 || o1.getZhangTingNum() == 0) {
                return o2.getZhangTingNum() - o1.getZhangTingNum();
            }
            if (o2.getZhangTingNum() == o1.getZhangTingNum()) {
                return Double.compare(o2.getZhangFuValue(), o1.getZhangFuValue());
            }
            return o2.getZhangTingNum() - o1.getZhangTingNum();
        });
    }

    /**
     * 填充板块数据
     * @param temp  从服务器获取的板块资源
     * @param modelLists
     */
    public final void fillModelLists(StuffTableStruct temp, SparseArray<List<PanKouExpandableViewModel>> modelLists) {
        // Every column array below must have exactly row entries; checkDataValid and the color
        // length check enforce this before any index is read.
        int row = temp.getRow();
        String names[] = temp.getData(55);
        String codes[] = temp.getData(4);
        String markets[] = temp.getData(34338);
        String rawZhangFu[] = temp.getData(34818);
        int zhangFuColor[] = temp.getDataColor(34818);
        String flag[] = temp.getData(36074);

        boolean checkFlag = checkDataValid(row, names, codes, markets, rawZhangFu, flag);
        // When row is 0 or less, any column is null or any length differs from row, modelLists is
        // left as four empty lists and the view then shows its empty state.
        if (!checkFlag || zhangFuColor == null || zhangFuColor.length != row) {
            return;
        }

        List<PanKouExpandableViewModel> eightList = new ArrayList<>();
        for (int i = 0; i < temp.getRow(); i++) {
            PanKouExpandableViewModel model = createModel(names[i], codes[i], markets[i], rawZhangFu[i], zhangFuColor[i], flag[i]);
            // Rows for which hasFlagEight() is true skip the per-type routing. They are collected
            // and appended to list 0 after all other rows, so with rows A (flag eight) and B (type
            // 0) list 0 becomes [B, A].
            if (model.hasFlagEight()) {
                eightList.add(model);
            } else {
                // checkFlag is tried for every type, so a single model object can be added to
                // several lists and be shared between them.
                for (int type : PanKouBanKuaiComponent.VIEW_TYPES) {
                    if (model.checkFlag(type)) {
                        modelLists.get(type).add(model);
                    }
                }
            }
        }

        if (!eightList.isEmpty()) {
            modelLists.get(0).addAll(eightList);
        }
    }

    /**
     * 创建板块数据
     * @param stockName 名称
     * @param stockCode 代码
     * @param marketId  市场
     * @param zhangFu   涨幅
     * @param zhangFuColor    涨幅字体颜色
     * @param flag      类型
     * @return  请求的数据对象
     */
    public final PanKouExpandableViewModel createModel(String stockName, String stockCode, String marketId, String zhangFu, int zhangFuColor, String flag) {
        PanKouExpandableViewModel model = new PanKouExpandableViewModel();
        model.setStockName(stockName);
        model.setStockCode(stockCode);
        model.setMarketId(marketId);
        model.setZhangFu(zhangFu);
        model.setZhangFuColor(zhangFuColor);
        // The flag text is turned into an int by parseIntSafe and can then be compared by the sort
        // methods and checkFlag.
        model.setFlag(PanKouExpandableViewModel.parseIntSafe(flag));
        return model;
    }

    /**
     * The arrays are varargs. Example: with row 3, a names array of length 2 makes the result
     * false, and any null array makes it false as well.
     */
    public final boolean checkDataValid(int row, String[]... ts) {
        if (row <= 0) {
            return false;
        }
        if (ts == null) {
            return false;
        }

        for (String[] s : ts) {
            if (s == null) {
                return false;
            }
            if (s.length != row) {
                return false;
            }
        }

        return true;
    }

    /**
     * 订阅板块涨停信息：key=upanddownlabel
     *
     * @param stockInfo 标识，市场
     */
    public final void subscribeUpAndDown(EQBasicStockInfo stockInfo) {
        // Each field is on its own CRLF-terminated line; the unsubscribe message uses the same
        // layout with a different action.
        String queryMsg = "key=upanddownlabel\r\n"
                + "action=subscribe\r\n"
                + "stockcode=" + stockInfo.mStockCode + "\r\n"
                + "marketcode=" + stockInfo.mMarket + "\r\n";

        // Each StuffResourceStruct reply replaces upAndDownMap entirely; replies of other types
        // are ignored.
        upAndDownRequestId = QueueManagement.c().a(struct -> {
            if (struct instanceof StuffResourceStruct) {
                // Parses using the stock code passed to this method, not the stockInfo field.
                upAndDownMap = parseUpAndDown((StuffResourceStruct) struct, stockInfo.mStockCode);
                //板块数据已返回时，用涨停数据重新排序并展示
                SparseArray<List<PanKouExpandableViewModel>> model = banKuaiModels;
                if (model != null) {
                    // The lists are copied, so sorting does not touch the lists banKuaiModels
                    // holds while they are being shown.
                    applyUpAndDownMap(copyModelLists(model), upAndDownMap);
                }
            }
        });

        HqCoreUtils.sendRequest(6001, 1002, upAndDownRequestId, 262144, queryMsg);
    }

    /**
     * Makes new ArrayLists that hold the same model objects, so setZhangTingNum calls on the copy
     * also change the models held in banKuaiModels.
     */
    private SparseArray<List<PanKouExpandableViewModel>> copyModelLists(SparseArray<List<PanKouExpandableViewModel>> source) {
        SparseArray<List<PanKouExpandableViewModel>> copy = new SparseArray<>();
        for (int i = 0; i < source.size(); i++) {
            copy.put(source.keyAt(i), new ArrayList<>(source.valueAt(i)));
        }
        return copy;
    }

    /**
     * 取消涨停信息的订阅
     */
    public final void unsubscribeUpAndDown() {
        // Nothing is sent if no stock has been stored or if no subscription id has been assigned,
        // 0 being the int field's default.
        if (stockInfo == null || upAndDownRequestId == 0) {
            return;
        }
        String unsubscribeMsg = "key=upanddownlabel\r\n"
                + "action=unsubscribe\r\n"
                + "stockcode=" + stockInfo.mStockCode + "\r\n"
                + "marketcode=" + stockInfo.mMarket + "\r\n";
        // Reuses the subscription's id and the same stock fields as the subscribe message.
        HqCoreUtils.sendRequest(6001, 1002, upAndDownRequestId, 262144, unsubscribeMsg);
    }

    /**
     * 解析涨停数量，从响应的资源中获取
     *
     * @param varStruct 请求的资源
     * @return 涨停数量；由{@link UpAndDownDataUtils}解析
     */
    public final Map<String, Integer> parseUpAndDown(StuffResourceStruct varStruct, String stockCode) {
        // A reply of any other type gives an empty map rather than null, so applyUpAndDownMap
        // still resets the concept counts to 0.
        if (varStruct.getType() != 5) {
            return new HashMap<>();
        }
        // new String(byte[]) decodes with the platform default charset, and trim removes
        // surrounding whitespace before parsing.
        return UpAndDownDataUtils.parseUpAndDownMap(stockCode, new String(varStruct.getBuffer()).trim());
    }

    /**
     * 涨停数量给概念板块赋值，重新排序，并显示在界面上
     *
     * @param model       盘口板块模型数据
     * @param upAndDownMap 请求到的涨停数量集合
     */
    public final void applyUpAndDownMap(SparseArray<List<PanKouExpandableViewModel>> model, Map<String, Integer> upAndDownMap) {
        // Key 1 holds the concept list and key 3 the other list; the industry and region lists are
        // left in their original order.
        List<PanKouExpandableViewModel> conceptList = model.get(1);
        if (conceptList != null) {
            // With a map, the counts are reset, filled in and sorted by count, and then
            // sortConceptByRank sets the final order; being stable, it keeps the count order only
            // among rows that tie on flag, count and zhangFu.
            if (upAndDownMap != null) {
                resetRankValues(conceptList);
                // The values are read from a copy of the map taken at this point.
                applyUpAndDownValues(conceptList, new HashMap<>(upAndDownMap));
                sortConceptByValue(conceptList);
            }
            sortConceptByRank(conceptList);
        }

        List<PanKouExpandableViewModel> otherList = model.get(3);
        if (otherList != null) {
            sortOtherList(otherList);
        }

        // Shows exactly the map passed in, which on the subscription path is the copy made from
        // banKuaiModels.
        GlobalHandler.a(() -> showBanKuaiData(model));
    }

    /**
     * 将涨停数量赋值给概念板块
     *
     * @param conceptList 概念板块
     * @param upAndDownMap       涨停数据
     */
    public final void applyUpAndDownValues(List<PanKouExpandableViewModel> conceptList, Map<String, Integer> upAndDownMap) {
        for (PanKouExpandableViewModel model : conceptList) {
            // Newly incorporated and most relevant rows keep their existing counts. A code missing
            // from the map or a negative count leaves the value set by resetRankValues.
            if (!model.isNewlyIncorporated() && !model.isMostRelevant()) {
                Integer zhangTing = upAndDownMap.get(model.getStockCode());

                if (zhangTing != null && zhangTing >= 0) {
                    model.setZhangTingNum(zhangTing);
                }
            }
        }
    }

    /**
     * 重置概念板块的涨停数量；排除特殊的概念后，全部置为0
     *
     * @param conceptList 概念板块
     */
    public final void resetRankValues(List<PanKouExpandableViewModel> conceptList) {
        // Rows that are newly incorporated or most relevant, and rows whose count is already
        // negative, keep their values; every other row is set to 0.
        int rank = 0;
        for (PanKouExpandableViewModel model : conceptList) {
            if (!model.isNewlyIncorporated() && !model.isMostRelevant() && model.getZhangTingNum() >= 0) {
                if (rank >= 0) {
                    model.setZhangTingNum(0);
                }
                rank++;
            }
        }
    }

    /**
     * 显示板块里面的信息
     *
     * @param model 板块数据源
     */
    public final void showBanKuaiData(SparseArray<List<PanKouExpandableViewModel>> model) {

        //盘口板块数据架构；固定为４类：行业、概念、地域和其他
        //是否所有板块都为空
        boolean isAllEmpty = true;
        //分为“行业、概念、地域、其他”对应的view做数据展示
        for (int key : PanKouBanKuaiComponent.VIEW_TYPES) {
            //按照类型取得，单一项目的数据列表，如行业集合
            List<PanKouExpandableViewModel> groupList = model.get(key);
            // A section counts as non-empty only if its list is non-null and has at least one row.
            if (groupList != null && !groupList.isEmpty()) {
                isAllEmpty = false;
            }
            //View 层显示数据
            if (view != null) {
                // Called for every key, even for a null or empty list, so each section either
                // shows its rows or switches to its no-data state.
                view.showBanKuai(model, groupList, key);
            }
        }
        // Runs after the loop because every showBanKuai call hides the empty view; this makes it
        // visible again when all four lists are empty.
        if (isAllEmpty) {
            if (view != null) {
                view.showEmptyView();
            }
        }
    }

    @Override
    public void detachView() {
        // After this, queued callbacks see null and skip their view calls.
        this.view = null;
    }

    @Override
    public void attachView(PanKouBanKuaiContract.View2 view) {
        this.view = view;
    }

}
