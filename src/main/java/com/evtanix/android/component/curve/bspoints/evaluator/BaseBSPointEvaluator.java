/*
 * Turns single buy and sell deal records into summary points for a K-line chart. filterByStock
 * keeps the deals that match a stock and hands them to groupByDate, which buckets them by date.
 * fromTradeReports converts trade reports into deal models and buckets them by stock code instead.
 * Each bucket goes through aggregateDayPoint, which averages prices, totals quantities and picks a
 * point type, and no state is kept between calls.
 */
package com.evtanix.android.component.curve.bspoints.evaluator;

import android.text.TextUtils;

import com.evtanix.android.component.curve.BSPointUtils;
import com.evtanix.android.component.curve.bspoints.model.IKlineBSDealModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSDealModel;
import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.component.wt.capital.model.TradeReportInfo;
import com.evtanix.lib.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseBSPointEvaluator implements Evaluator {

    /**
     * Returns null, not an empty list, when the stock or its code is null; otherwise the result is
     * empty when no deal matches.
     */
    @Override
    public List<KBSPointModel> filterByStock(List<IKlineBSDealModel> klineBSDealModelList, EQBasicStockInfo stockInfo) {
        if (stockInfo == null || stockInfo.mStockCode == null) {
            return null;
        }

        List<IKlineBSDealModel> dealListFilterByStock = new ArrayList<>();
        for (IKlineBSDealModel dealModel : klineBSDealModelList) {
            // A deal is kept only if it is non-null, has a non-empty code equal to the stock's
            // code, and isSameMarket accepts its trade market against the stock's market.
            if (dealModel != null
                    && !TextUtils.isEmpty(dealModel.getStockCode())
                    && stockInfo.mStockCode.equals(dealModel.getStockCode())
                    && isSameMarket(dealModel.getTradeMarket(), stockInfo.mMarket)) {
                dealListFilterByStock.add(dealModel);
            }
        }

        return groupByDate(dealListFilterByStock);
    }

    @Override
    public List<KBSPointModel> groupByDate(List<IKlineBSDealModel> klineBSDealModelList) {
        // For KlineBSDealModel a missing date reads as "", so all undated deals fall into one
        // bucket.
        Map<String, List<IKlineBSDealModel>> klineBSDealModelListMap = new HashMap<>();
        for (IKlineBSDealModel dealModel : klineBSDealModelList) {
            // 分组汇总IKlineBSDealModel至PointModel
            String dealDate = dealModel.getDealDate();
            if (klineBSDealModelListMap.containsKey(dealDate)) {
                klineBSDealModelListMap.get(dealDate).add(dealModel);
            } else {
                List<IKlineBSDealModel> dayDealModelList = new ArrayList<>();
                dayDealModelList.add(dealModel);
                klineBSDealModelListMap.put(dealDate, dayDealModelList);
            }
        }
        List<KBSPointModel> pointModelList = new ArrayList<>();
        // Points come out in HashMap order, not date order; every bucket has at least one deal, so
        // the empty-list branch of aggregateDayPoint is not reached here.
        for (Map.Entry kBSPointModelEntry : klineBSDealModelListMap.entrySet()) {
            KBSPointModel KBSPointModel = aggregateDayPoint((List<IKlineBSDealModel>) kBSPointModelEntry.getValue());
            if (KBSPointModel != null) {
                pointModelList.add(KBSPointModel);
            }
        }
        return pointModelList;
    }

    @Override
    public List<KBSPointModel> fromTradeReports(List<TradeReportInfo> tradeReportInfos) {
        if (tradeReportInfos == null) {
            return Collections.emptyList();
        }

        List<IKlineBSDealModel> dealModels = new ArrayList<>();
        for (TradeReportInfo tradeReportInfo : tradeReportInfos) {
            // Only type, code, price, quantity and date are set, so the stock balance reads "" and
            // these points never get the B_ or S_ types.
            KlineBSDealModel kBSDealModel = new KlineBSDealModel();
            String actionCode = BSPointUtils.getActionCode(tradeReportInfo.getAction());
            // Any other action code leaves the type null, which reads as "", so that deal counts
            // as neither buy nor sell.
            kBSDealModel.setDealType(BSPointUtils.BUY_TYPE.equals(actionCode) ? BSPointUtils.BUY_SUFFIX
                    : BSPointUtils.SELL_TYPE.equals(actionCode) ? BSPointUtils.SELL_SUFFIX : null);
            kBSDealModel.setStockCode(tradeReportInfo.getSymbol());
            kBSDealModel.setDealPrice(String.valueOf(tradeReportInfo.getPrice()));
            kBSDealModel.setDealNum(String.valueOf(tradeReportInfo.getQuantity()));
            kBSDealModel.setDealDate(tradeReportInfo.getTradeTime());
            dealModels.add(kBSDealModel);
        }

        Map<String, List<IKlineBSDealModel>> klineBSDealModelListMap = new HashMap<>();
        // Buckets by stock code, so one point covers all reports for a stock whatever their dates
        // and takes the first report's date.
        for (IKlineBSDealModel klineBSDealModel : dealModels) {
            if (klineBSDealModelListMap.containsKey(klineBSDealModel.getStockCode())) {
                klineBSDealModelListMap.get(klineBSDealModel.getStockCode()).add(klineBSDealModel);
            } else {
                List<IKlineBSDealModel> dealModelList = new ArrayList<>();
                dealModelList.add(klineBSDealModel);
                klineBSDealModelListMap.put(klineBSDealModel.getStockCode(), dealModelList);
            }
        }

        List<KBSPointModel> pointModelList = new ArrayList<>();
        for (Map.Entry kBSPointModelEntry : klineBSDealModelListMap.entrySet()) {
            KBSPointModel KBSPointModel = aggregateDayPoint((List<IKlineBSDealModel>) kBSPointModelEntry.getValue());
            if (KBSPointModel != null) {
                pointModelList.add(KBSPointModel);
            }
        }

        return pointModelList;
    }

    @Override
    public KBSPointModel aggregateDayPoint(List<IKlineBSDealModel> klineBSDealModelList) {
        // Sums of price times quantity and of quantity per side give volume-weighted averages:
        // buys of 10 at 2.0 and 30 at 3.0 give 110 over 40, a buy price of 2.75.
        float allBuyPrice = 0;
        float allSellPrice = 0;
        int buyCount = 0;
        int sellCount = 0;
        String buyPrice = "0";
        String sellPrice = "0";
        boolean isClearPosition = false;
        boolean isAllSell = false;
        float dealNum = 0;
        if (klineBSDealModelList != null && HangQingBaseUtils.getListSize(klineBSDealModelList) > 0) {
            for (IKlineBSDealModel date : klineBSDealModelList) {
                if (date == null) {
                    continue;
                }

                try {
                    // isBuy is tested first, so a type that reads as both buy and sell is counted
                    // as a buy.
                    if (date.isBuy()) {
                        float curBuyPrice = Float.parseFloat(date.getDealPrice());
                        dealNum = Float.parseFloat(date.getDealNum());
                        allBuyPrice += curBuyPrice * dealNum;
                        buyCount += dealNum;
                    } else if (date.isSell()) {
                        float curSellPrice = Float.parseFloat(date.getDealPrice());
                        dealNum = Float.parseFloat(date.getDealNum());
                        allSellPrice += curSellPrice * dealNum;
                        sellCount += dealNum;
                    } else {
                        // Setting -1 stops the balance check below from comparing against a
                        // quantity left over from an earlier deal.
                        dealNum = -1;
                    }

                    // Once any deal sets either flag it stays set for the whole group.
                    if (!TextUtils.isEmpty(date.getStockBalance())) {
                        float stockBalanceFloat = Float.parseFloat(date.getStockBalance());
                        if (stockBalanceFloat == dealNum) {
                            isClearPosition = true;
                        }

                        if (stockBalanceFloat == 0) {
                            isAllSell = true;
                        }
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    Logger.e(e);
                }
            }
        } else {
            Logger.log("KLineBSPoint ", "handleDayKBSPointModelList: the day data is null");
            return null;
        }

        String type = null;
        // Both sides give "T" with both averages; buys only give "B", or "B_" if a balance
        // equalled a quantity; sells only give "S", or "S_" if a balance was zero; with neither,
        // the type stays null and both prices stay "0".
        if (buyCount != 0 && sellCount != 0) {
            buyPrice = String.valueOf(allBuyPrice / buyCount);
            sellPrice = String.valueOf(allSellPrice / sellCount);
            type = "T";
        } else if (buyCount != 0) {
            type = isClearPosition ? "B_" : "B";
            buyPrice = String.valueOf(allBuyPrice / buyCount);
        } else if (sellCount != 0) {
            type = isAllSell ? "S_" : "S";
            sellPrice = String.valueOf(allSellPrice / sellCount);
        }

        // Stock code and date come from the first entry in the list.
        return new KBSPointModel(type,
                klineBSDealModelList.get(0).getStockCode(),
                klineBSDealModelList.get(0).getDealDate(),
                buyPrice,
                String.valueOf(buyCount),
                sellPrice,
                String.valueOf(sellCount));
    }

    // 判断是否为同一市场
    @Override
    public Boolean isSameMarket(String specialMarket, String originHsMarket) {
        // filterByStock passes the deal's trade market first and the stock's market second.
        return StockMarketUtils.isTradeHqMarketMatch(specialMarket, originHsMarket);
    }
}
