/*
 * Holds one quote record as strings, both raw values and the formatted or derived display values,
 * and carries it between Android components as a Parcelable. Once the fields here and in
 * BaseQuoteItem are filled, initQuoteItem trims the depth lists of "hk" market items by
 * permission. calculateColumnValue derives change, ratios, market values and auction ranges from
 * the raw prices, and formatColumnValue turns raw fields into display strings. filterColumnValue
 * blanks the volume of one Hong Kong subtype. Several methods read fixed fieldMap keys, and the
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.drateto.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.core.bean.BaseQuoteItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.keys.KeysQuoteItem;
import com.drateto.core.parser.StringUtility;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.util.ExchangeUtil;
import com.drateto.core.util.FormatUtility;
import com.drateto.core.util.StockCatagoryUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 表示行情傳出來的所有資料(庫存資料、選股結果)
 */
public class QuoteItem extends BaseQuoteItem implements Parcelable, KeysQuoteItem {

    /**
     * Only the no-argument constructor allocates the 76 entries; the Parcel constructor takes
     * whatever array was written, so the length is 76 only if the sender's array was.
     */
    public boolean[] push;//模擬推價,共76個值
    public String status;//狀態碼
    public String datetime; //日期時間
    public String pinyin;//股票名稱拼音
    public String highPrice;//最高價
    public String lowPrice;//最低價
    public String openPrice;//開盤價
    /**
     * Filled by calculateColumnValue: from fieldMap key "51" for option items, otherwise copied
     * from prevClose after calculateBaseChange.
     */
    public String srcPreClosePrice;    //來源昨收價
    public String volume;//總成交量
    public String nowVolume;//現量
    public String turnoverRate;//換手率
    public String averageValue;//均價
    public String amount;//成交額
    public String volumeRatio;//內外盤比
    public String buyPrice;//委買價
    public String sellPrice;//委賣價
    public String buyVolume;//委買量
    public String sellVolume;//委賣量
    /**
     * Overwritten on every calculateColumnValue call with capitalization times price over the
     * price unit; null when capitalization or both prices are empty.
     */
    public String totalValue;//總市值
    /**
     * Set only when ExchangeUtil.hkCode(id) is true, from hs times price; for other codes
     * calculateColumnValue leaves the value it already had.
     */
    public String HKTotalValue; //港股總市值
    /**
     * Overwritten by calculateColumnValue from circulatingShares times price, the same way as
     * totalValue.
     */
    public String flowValue;//流通市值
    public String netAsset;//每股淨值
    /**
     * Recomputed by calculateColumnValue as price / receipts / price unit with two decimals, so a
     * value set before that call is replaced, or becomes null when receipts is empty.
     */
    public String pe;//市盈率
    /**
     * Recomputed the same way as pe but with pe2_unit as the divisor.
     */
    public String pe2;//股票的市盈率
    @Deprecated
    private String returnOnEquity;//ROE
    public String capitalization;//總股本
    /**
     * Used twice in calculateColumnValue: as the share count for flowValue and as the divisor for
     * the "bj" turnover rate.
     */
    public String circulatingShares;//流通股
    /**
     * For "hk" market items initQuoteItem drops entries from the front of this list, so the last
     * levelLimit entries remain.
     */
    public ArrayList<String> buySingleVolumes;//買任一檔
    /**
     * For "hk" market items initQuoteItem removes entries from index levelLimit onward, so the
     * first levelLimit entries remain, unlike buySingleVolumes.
     */
    public ArrayList<String> sellSingleVolumes;//賣任一檔
    /**
     * For ids ending in "bj" this is computed from highRaw, lowRaw and prevClose; otherwise the
     * existing value is only reformatted to two decimals.
     */
    public String amplitudeRate;//振幅
    /**
     * Divisor for pe in calculateColumnValue; an empty value makes pe null.
     */
    public String receipts;//每股收益
    public boolean soundOn;
    public boolean hasSoundPlay;
    public String upCount;//上漲
    public String sameCount;//平家
    public String downCount;//下跌
    public String contractID;//期權
    public String objectID;//期權
    public String stockSymble;//期權
    public String stockType; //期權 stock漲跌 or security漲跌
    public String stockUnit; //期權
    public String exePrice; //期權(行使價)
    public String startDate; //期權
    public String endDate; //期權
    public String exeDate; //期權
    public String delDate; //期權
    public String expDate; //期權 (到期日)
    public String version; //期權
    /**
     * formatColumnValue formats it from fieldMap key "51"; calculateChange sets it to null when
     * that key has no value and the item has a current price.
     */
    public String presetPrice; //(美股:前一日收盤價)期權:昨日結算價
    public String setPrice;
    public String stockClose; //期權 .行情用漲跌
    public String stockLast; //期權
    public String isLimit;
    public String marginUnit;//期權
    public String roundLot;//期權
    public String preInterest;//期權
    public String openInterest;//期權
    public String tradePhase;//期權
    public String remainDate;//期權
    /**
     * Computed by calculateOrderRatio for "bj" ids; other ids keep the incoming value, reformatted
     * to two decimals.
     */
    public String orderRatio;//委比
    public String hk_paramStatus;//股票狀態
    public String fundType;//基金類型
    public String sumBuy;//委買總數
    public String sumSell;//委賣總數
    public String averageBuy;//委買均價
    public String averageSell;//委賣均價
    public String zh;
    public String hh;
    public String st;
    public String bu;
    public String su;
    /**
     * Used as the share count for HKTotalValue in calculateColumnValue.
     */
    public String hs;//港股總股本
    public String ac;
    public String qf;
    public String qc;
    public String rp;
    public String cd;
    public String hg;
    public String sg;
    public String fx;
    public String ts;
    public String ah;
    public String rpd;
    public String cdd;
    public String VCMFlag;
    public String CASFlag;
    public String POSFlag;
    public String add_option_avg_price;//均價
    public String add_option_avg_pb;//結算價
    public String add_option_avg_close;//昨結算價
    /**
     * Divisor for pe2 in calculateColumnValue.
     */
    public String pe2_unit;
    public String hk_volum_for_every_hand;//每手股數
    public String buy_cancel_count;//外盤罩單
    public String buy_cancel_num;//外盤罩單(張)
    public String buy_cancel_amount;//外盤罩單(金額)
    public String sell_cancel_count;//內盤罩單
    public String sell_cancel_num;//內盤罩單(張)
    public String sell_cancel_amount;//內盤罩單(金額)
    public String addValueStr;//自定義欄位文字
    public String IOPV;
    public String preIOPV;
    public String stateOfTransfer;//轉讓狀態
    public String exRighitDividend;
    public String typeOfTransfer;//轉讓類型
    public String securityLevel;//證券級別
    public String tradingDay;//交易日
    public String settlementGroupID;//結算組代碼
    public String settlementID;//結算編號
    @Deprecated
    public String preSettlement;//昨結算
    public String position_chg;//持倉變化
    public String close;//昨收盤價
    public String settlement;//今結算
    public String preDelta;//昨虛實度
    public String currDelta;//今虛實度
    public String updateMillisec;//行情更新毫秒
    public String entrustDiff;// 委托差額
    public String posDiff;// 持仓量差额
    public String currDiff;// 权利仓与义务仓差额
    @Deprecated
    public String underlyingType;// 标的物种类(期权)
    @Deprecated
    public String underlyingLastPx;// 标的物最新价(期权)
    public String deliveryDay;// 交割日
    @Deprecated
    public String underlyingPreClose;// 标的物昨收价(期权)
    public String underlyingchg;// 标的物漲跌幅
    @Deprecated
    public String underlyingSymbol;// 标的物代碼(期权)
    public String profit;// 收益率
    public String suffrageDiff;// 行权申报差额(期权)
    public String masukura;//升降幅(逆向下跌)ER墊券
    public String earningsPerShare;//每股盈利(EPS)
    public String earningsPerShareReportingPeriod;//EPS报告期
    /**
     * formatColumnValue formats this field in place, so each call reformats the value left by the
     * previous call.
     */
    public String change2;//張幅
    public String decimal;//小數點位數
    public String volumeUnit;//量單位
    public String hkTExchangeFlag;//是否為港股通(1是,0否)
    public String zgConvertCodes;//相關正股代碼
    public String vote;//表決權差異(A:AH,S:AS)
    public String upf;//上市摘牌
    public String DRCurrentShare;//現股換算股數
    public String DRPreviousClosingShare;//前日收盤換算股
    public String DRConversionBase;//轉換倍率
    public String DRDepositoryInstitutionCode;//存托憑證發行機構代碼
    public String DRDepositoryInstitutionName;//存托憑證 發行機構
    public String DRSubjectClosingReferencePrice;//標的股收盤參考價
    public String GDR;//GDR代碼
    public String DR;//GDR/IDR
    public String DRStockCode;//存托憑證股票代碼
    public String DRStockName;//存托憑證股票名稱
    public String DRSecuritiesConversionBase;//存托憑證轉換基礎
    public String DRListingDate;//存托憑證 上市日期
    public String DRFlowStartDate;//存托憑證流轉開始日
    public String DRFlowEndDate;//存托憑證流轉截止日
    /**
     * Written only by formatColumnValue for subtype "1311" when priceChange is non-null; other
     * items keep whatever value they had.
     */
    public String changeBP;//行情用的漲跌
    public String optionType;//期權類型
    public String riskFreeInterestRate;//期權風險利率
    public String riskIndicator;//期權指標性風險
    /**
     * The status strings set by calculateChange and parseAuctionRange come from the same item, so
     * these option fields are all plain strings with no numeric checks here.
     */
    public String intersectionNum;//期權:期权交集合约数量
    public String change1;//期權:漲跌幅
    public String totalBid;//聯合委賣總量
    public String totalAsk;//聯合委買總量
    public String impliedVolatility;//合约隐含波动率
    public String delta;//合约的delta
    public String gramma;//合约gamma
    public String theta;//合约theta
    public String vega;//合约vega
    public String rho;//rho
    public String inValue;//内涵价值
    public String timeValue;//时间价值
    public String realLeverage;//實際槓桿
    public String theoreticalPrice;//理论价格
    public String leverageRatio;//槓桿比率
    public String premiumRate;//溢价率
    public String premiumRate4;//溢价率- 舊的溢價率的計算方式
    public String exerciseWay;//行权方式
    public String subscribeUpperLimit;//認購上限
    public String subscribeLowerLimit;//認購下限
    public String afterHoursVolume;//收盤後實際揭合成交量
    public String afterHoursAmount;//收盤後實際揭合成交值
    public String afterHoursTransactionNumber;//收盤後揭合成交筆數
    public String afterHoursWithdrawBuyCount;//收盤後揭合委買退單筆數
    public String afterHoursWithdrawBuyVolume;//收盤後揭合委買退單量
    public String afterHoursWithdrawSellCount;//收盤後揭合委賣退單筆數
    public String afterHoursWithdrawSellVolume;//收盤後揭合委賣退單量
    public String afterHoursBuyVolume;//收盤後揭合委買量
    public String afterHoursSellVolume;//收盤後揭合委賣量
    public String issuedCapital;// 股本
    public String limitPriceUpperLimit;// 盤中限價申報單筆上限(張)
    public String limitPriceLowerLimit;// 盤中限價申報單筆下限(張)
    public String longName;// 证券名称(长)
    /**
     * clone gives the copy its own list with cloned OrderQuantityItem elements, so editing a
     * copied order row does not touch the original.
     */
    public ArrayList<OrderQuantityItem> orderItems;//委託買賣
    /**
     * Deep-copied by clone in the same way as orderItems.
     */
    public ArrayList<OrderQuantityItem> bidItems;// 申买档位
    public String upDownLimitType; // 当日涨跌停限制类型 1：新规则 2：旧规则
    public String underlyingSecurity;//新标的代码
    public String listDate; // 上市日期(可轉債)
    public String valueDate;// 起息日期(可轉債)
    public String expiringDate;// 到期日(可轉債)
    public String serviceStatus; // 服务情况(分时系统)
    public String suspendedSymbol; // 停牌标志(1停 0不停)
    public String mbxl; // 盘中无效申报可撤单市价委托单数量
    public String zxsbsl; // 最近一次使用市价类指令撤单，累计发生的市价类增加申报剩余有效申报的申报数量
    public String blockChg; // 行業指數之股票漲跌幅
    public String averageChg; // 行業指數之股票漲跌幅
    public String indexChg5; // 5日指數之股票漲跌幅
    public String indexChg10;//10日指數之股票漲跌幅
    public String listingType;// BIT 上市性质
    public String monthChangeRate;//近1个月涨幅(上证)(深证)
    public String yearChangeRate;//近1年涨幅(上证)(深证)
    public String recentMonthChangeRate;//近1个月涨幅(上证)
    public String recentYearChangeRate;//近1年涨幅(上证)
    public String buyQtyUpperLimit;//委买数量上限
    public String sellQtyUpperLimit;//委卖数量上限
    public String marketBuyQtyUpperLimit;//竞价买入单笔数量上限
    public String marketSellQtyUpperLimit;//竞价卖出单笔数量上限
    public String securityStatus;//证券状态
    // 可轉債
    public String reg;//注册制，1：表示该债券所属正股支持注册制，0：表示不支持
    public String vie;//是否VIE，1：VIE，0：不是VIE
    // 基金
    public String mf;//是否是货币基金，0：否，1：是
    public String rslf;//是否是回购货币基金，0：否  1：是
    public String mmf;//是否是货币市场基金所产生的每万份基金已实现收益，F：否  Y：是
    //集合竞价
    public String pls;//原始带的参数
    /**
     * Two-element array of lower and upper bound strings, or null when the current status,
     * settings or prices give no usable range.
     */
    public String[] buyAuctionRange;//買方競價範圍
    /**
     * Set together with buyAuctionRange, but under range type 2 each side is checked on its own,
     * so one side can be null while the other is filled.
     */
    public String[] sellAuctionRange;//賣方競價範圍
    //額外交易
    public String afterHoursBuyQtyUpperLimit;//收盤後揭合委股買上限
    public String afterHoursSellQtyUpperLimit;//收盤後揭合委股賣上限
    //做市商
    public String marketMakerQty;
    public String issuePE;//市发行率
    public String unRestrictedShareCapital;//流动可转债万张
    public String abCode; // 是否為A+B股 AB對應的標的物，若不存在則返回全0


    /**
     * Every other field starts as null, false or zero; only the push array is allocated here.
     */
    public QuoteItem() {
        this.push = new boolean[76];
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, own fields and inherited fields
     * mixed. Adding, removing or reordering a field on only one side shifts every later read onto
     * the wrong value.
     */
    protected QuoteItem(Parcel in) {
        // Pairs with writeBooleanArray; a null array written by the sender comes back as null, not
        // as 76 false values.
        push = in.createBooleanArray();
        status = in.readString();
        datetime = in.readString();
        pinyin = in.readString();
        highPrice = in.readString();
        lowPrice = in.readString();
        openPrice = in.readString();
        srcPreClosePrice = in.readString();
        volume = in.readString();
        nowVolume = in.readString();
        turnoverRate = in.readString();
        averageValue = in.readString();
        amount = in.readString();
        volumeRatio = in.readString();
        buyPrice = in.readString();
        sellPrice = in.readString();
        buyVolume = in.readString();
        sellVolume = in.readString();
        totalValue = in.readString();
        HKTotalValue = in.readString();
        flowValue = in.readString();
        netAsset = in.readString();
        pe = in.readString();
        pe2 = in.readString();
        // returnOnEquity stays in the stream even though it is deprecated; dropping it from one
        // side only would misalign the remaining fields.
        returnOnEquity = in.readString();
        capitalization = in.readString();
        circulatingShares = in.readString();
        // createStringArrayList pairs with writeStringList, so a null list written by the sender
        // is read back as null.
        buySingleVolumes = in.createStringArrayList();
        sellSingleVolumes = in.createStringArrayList();
        amplitudeRate = in.readString();
        receipts = in.readString();
        // Booleans travel as one byte each; any non-zero byte reads as true.
        soundOn = in.readByte() != 0;
        hasSoundPlay = in.readByte() != 0;
        upCount = in.readString();
        sameCount = in.readString();
        downCount = in.readString();
        contractID = in.readString();
        objectID = in.readString();
        stockSymble = in.readString();
        stockType = in.readString();
        stockUnit = in.readString();
        exePrice = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        exeDate = in.readString();
        delDate = in.readString();
        expDate = in.readString();
        version = in.readString();
        presetPrice = in.readString();
        setPrice = in.readString();
        stockClose = in.readString();
        stockLast = in.readString();
        isLimit = in.readString();
        marginUnit = in.readString();
        roundLot = in.readString();
        preInterest = in.readString();
        openInterest = in.readString();
        tradePhase = in.readString();
        remainDate = in.readString();
        orderRatio = in.readString();
        hk_paramStatus = in.readString();
        fundType = in.readString();
        sumBuy = in.readString();
        sumSell = in.readString();
        averageBuy = in.readString();
        averageSell = in.readString();
        zh = in.readString();
        hh = in.readString();
        st = in.readString();
        bu = in.readString();
        su = in.readString();
        hs = in.readString();
        ac = in.readString();
        qf = in.readString();
        qc = in.readString();
        rp = in.readString();
        cd = in.readString();
        hg = in.readString();
        sg = in.readString();
        fx = in.readString();
        ts = in.readString();
        ah = in.readString();
        rpd = in.readString();
        cdd = in.readString();
        VCMFlag = in.readString();
        CASFlag = in.readString();
        POSFlag = in.readString();
        add_option_avg_price = in.readString();
        add_option_avg_pb = in.readString();
        add_option_avg_close = in.readString();
        pe2_unit = in.readString();
        hk_volum_for_every_hand = in.readString();
        buy_cancel_count = in.readString();
        buy_cancel_num = in.readString();
        buy_cancel_amount = in.readString();
        sell_cancel_count = in.readString();
        sell_cancel_num = in.readString();
        sell_cancel_amount = in.readString();
        addValueStr = in.readString();
        IOPV = in.readString();
        preIOPV = in.readString();
        stateOfTransfer = in.readString();
        exRighitDividend = in.readString();
        typeOfTransfer = in.readString();
        securityLevel = in.readString();
        tradingDay = in.readString();
        settlementGroupID = in.readString();
        settlementID = in.readString();
        preSettlement = in.readString();
        position_chg = in.readString();
        close = in.readString();
        settlement = in.readString();
        preDelta = in.readString();
        currDelta = in.readString();
        updateMillisec = in.readString();
        entrustDiff = in.readString();
        posDiff = in.readString();
        currDiff = in.readString();
        underlyingType = in.readString();
        underlyingLastPx = in.readString();
        deliveryDay = in.readString();
        underlyingPreClose = in.readString();
        underlyingchg = in.readString();
        underlyingSymbol = in.readString();
        profit = in.readString();
        suffrageDiff = in.readString();
        masukura = in.readString();
        earningsPerShare = in.readString();
        earningsPerShareReportingPeriod = in.readString();
        change2 = in.readString();
        decimal = in.readString();
        volumeUnit = in.readString();
        hkTExchangeFlag = in.readString();
        zgConvertCodes = in.readString();
        vote = in.readString();
        upf = in.readString();
        DRCurrentShare = in.readString();
        DRPreviousClosingShare = in.readString();
        DRConversionBase = in.readString();
        DRDepositoryInstitutionCode = in.readString();
        DRDepositoryInstitutionName = in.readString();
        DRSubjectClosingReferencePrice = in.readString();
        GDR = in.readString();
        DR = in.readString();
        DRStockCode = in.readString();
        DRStockName = in.readString();
        DRSecuritiesConversionBase = in.readString();
        DRListingDate = in.readString();
        DRFlowStartDate = in.readString();
        DRFlowEndDate = in.readString();
        changeBP = in.readString();
        optionType = in.readString();
        riskFreeInterestRate = in.readString();
        riskIndicator = in.readString();
        intersectionNum = in.readString();
        change1 = in.readString();
        totalBid = in.readString();
        totalAsk = in.readString();
        impliedVolatility = in.readString();
        delta = in.readString();
        gramma = in.readString();
        theta = in.readString();
        vega = in.readString();
        rho = in.readString();
        inValue = in.readString();
        timeValue = in.readString();
        realLeverage = in.readString();
        theoreticalPrice = in.readString();
        leverageRatio = in.readString();
        premiumRate = in.readString();
        premiumRate4 = in.readString();
        exerciseWay = in.readString();
        subscribeUpperLimit = in.readString();
        subscribeLowerLimit = in.readString();
        afterHoursVolume = in.readString();
        afterHoursAmount = in.readString();
        afterHoursTransactionNumber = in.readString();
        afterHoursWithdrawBuyCount = in.readString();
        afterHoursWithdrawBuyVolume = in.readString();
        afterHoursWithdrawSellCount = in.readString();
        afterHoursWithdrawSellVolume = in.readString();
        afterHoursBuyVolume = in.readString();
        afterHoursSellVolume = in.readString();
        issuedCapital = in.readString();
        limitPriceUpperLimit = in.readString();
        limitPriceLowerLimit = in.readString();
        longName = in.readString();
        // Typed lists are rebuilt through OrderQuantityItem.CREATOR and must match the
        // writeTypedList calls at the same position.
        orderItems = in.createTypedArrayList(OrderQuantityItem.CREATOR);
        bidItems = in.createTypedArrayList(OrderQuantityItem.CREATOR);
        upDownLimitType = in.readString();
        underlyingSecurity = in.readString();
        listDate = in.readString();
        valueDate = in.readString();
        expiringDate = in.readString();
        serviceStatus = in.readString();
        suspendedSymbol = in.readString();
        mbxl = in.readString();
        zxsbsl = in.readString();
        // From here the stream also carries BaseQuoteItem fields such as id, market and the raw
        // price strings, interleaved with this class's own fields.
        id = in.readString();
        name = in.readString();
        market = in.readString();
        subtype = in.readString();
        lastPrice = in.readString();
        preClosePrice = in.readString();
        limitUP = in.readString();
        limitDown = in.readString();
        change = in.readString();
        buyPrices = in.createStringArrayList();
        buyVolumes = in.createStringArrayList();
        sellPrices = in.createStringArrayList();
        sellVolumes = in.createStringArrayList();
        upDownFlag = in.readString();
        changeRate = in.readString();
        priceChange = in.readString();
        nowPrice = in.readString();
        highRaw = in.readString();
        lowRaw = in.readString();
        openRaw = in.readString();
        prevClose = in.readString();
        auctionRefLow = in.readString();
        auctionRefHigh = in.readString();
        averageRaw = in.readString();
        bidRaw = in.readString();
        askRaw = in.readString();
        bidPriceList = in.createStringArrayList();
        bidVolumeList = in.createStringArrayList();
        netAssetRaw = in.readString();
        buyVolumeRaw = in.readString();
        sellVolumeRaw = in.readString();
        volumeRaw = in.readString();
        buyOrderList = in.createStringArrayList();
        sellOrderList = in.createStringArrayList();
        addOptionAvgPriceRaw = in.readString();
        addOptionAvgCloseRaw = in.readString();
        addOptionAvgPbRaw = in.readString();
        buyCancelNumRaw = in.readString();
        sellCancelNumRaw = in.readString();
        nowVolumeRaw = in.readString();
        entrustDiffRaw = in.readString();
        extraValueA = in.readString();
        extraValueB = in.readString();
        extraValueC = in.readString();
        afterHoursWithdrawBuyRaw = in.readString();
        afterHoursWithdrawSellRaw = in.readString();
        afterHoursVolumeRaw = in.readString();
        afterHoursBuyRaw = in.readString();
        afterHoursSellRaw = in.readString();
        iopvRaw = in.readString();
        preIopvRaw = in.readString();
        pb = in.readString();
        blockChg = in.readString();
        averageChg = in.readString();
        indexChg5 = in.readString();
        indexChg10 = in.readString();
        listingType = in.readString();
        en = in.readString();
        monthChangeRate = in.readString();
        yearChangeRate = in.readString();
        recentMonthChangeRate = in.readString();
        recentYearChangeRate = in.readString();
        // Unchecked cast: the stream must hold a ConcurrentHashMap at this point, as writeToParcel
        // writes it, or the cast throws ClassCastException.
        fieldMap = (ConcurrentHashMap<String, String>) in.readSerializable();
        buyQtyUpperLimit = in.readString();
        sellQtyUpperLimit = in.readString();
        marketBuyQtyUpperLimit = in.readString();
        marketSellQtyUpperLimit = in.readString();
        securityStatus = in.readString();
        reg = in.readString();
        vie = in.readString();
        mf = in.readString();
        rslf = in.readString();
        mmf = in.readString();
        pls = in.readString();
        // createStringArray pairs with writeStringArray, so null auction ranges come back as null.
        buyAuctionRange = in.createStringArray();
        sellAuctionRange = in.createStringArray();
        afterHoursBuyQtyUpperLimit = in.readString();
        afterHoursSellQtyUpperLimit = in.readString();
        marketMakerQty = in.readString();
        issuePE = in.readString();
        unRestrictedShareCapital = in.readString();
        abCode = in.readString();

    }

    /**
     * Sets the raw previous settlement price (field "51"), which formatColumnValue formats into
     * presetPrice; null leaves the field unchanged.
     */
    public void setPresetPriceRawData(String raw) {
        if (raw != null) {
            getRawDataMap().put("51", raw);
        }
    }

    /**
     * 期權以現價與昨結算價計算漲跌、漲跌幅
     */
    private void calculateChange() {
        // Keeps the raw previous settlement from key "51" as srcPreClosePrice. Both it and
        // nowPrice are parsed with Long.parseLong, so they must be integer strings; decimal text
        // throws NumberFormatException, which this method does not catch.
        this.srcPreClosePrice = fieldMap.get("51");

        //价差、涨跌幅都依现价、昨收算
        if (StringUtility.isEmpty(this.nowPrice)) {
            // With no current price the flag becomes "!" and control falls through to the end,
            // where priceChange and changeRate are also cleared.
            lastPrice = null;
            upDownFlag = "!";
        } else {
            if (!StringUtility.isEmpty(this.srcPreClosePrice)) {
                // Example: nowPrice "1050" and key "51" "1000" give change 50, flag "+" and
                // priceChange "+50"; 980 would give -50, flag "-" and priceChange "-50".
                long change = Long.parseLong(this.nowPrice) - Long.parseLong(this.srcPreClosePrice);
                if (change == 0) {
                    upDownFlag = "=";
                    priceChange = "0";
                } else {
                    if (change > 0) {
                        upDownFlag = "+";
                    } else {
                        upDownFlag = "-";
                    }

                    priceChange = Long.toString(change);
                    if (change > 0) {
                        priceChange = "+" + priceChange;
                    }
                }
                // For change 50 on 1000 the value is 5.0. Its absolute value is formatted to two
                // decimals, so a drop of 50 also stores the magnitude 5 and only upDownFlag and
                // priceChange carry the sign.
                double value = (FormatUtility.formatStringToDouble(priceChange) / FormatUtility.formatStringToDouble(this.srcPreClosePrice)) * 100;
                changeRate = FormatUtility.formatSuffixLen(Double.toString((value < 0) ? (value * -1) : value), 2);
                // Only this path keeps the computed priceChange and changeRate; every other path
                // reaches the clearing lines at the end.
                return;
            } else {
                // A current price without a previous settlement clears presetPrice and marks the
                // item "=" with no change or rate.
                presetPrice = null;
                upDownFlag = "=";
            }
        }
        priceChange = null;
        changeRate = null;
    }


    // (現價，無則昨收) * 數量 / 價格單位
    private String calculateAmount(String val1, String val2, String val3) {
        // val1 is the quantity; val2 (current price) is used when present, otherwise val3
        // (previous close). Example: quantity "1000", price "1250" and a price unit of 100 give
        // round(1250000 / 100) = 12500, returned as "12500". Non-numeric text throws
        // NumberFormatException from Double.parseDouble.
        if (!StringUtility.isEmpty(val1) && (!StringUtility.isEmpty(val2) || !StringUtility.isEmpty(val3))) {
            long result;
            if (!StringUtility.isEmpty(val2)) {
                result = Math.round((Double.parseDouble(val2) * Double.parseDouble(val1)) / StringUtility.getPriceUnit(market, subtype));
            } else {
                result = Math.round((Double.parseDouble(val3) * Double.parseDouble(val1)) / StringUtility.getPriceUnit(market, subtype));
            }
            // The result is rounded to a long, so any fraction after dividing by the price unit is
            // dropped.
            return result + "";
        }
        return null;
    }

    // (現價，無則昨收) / 數值 / 價格單位，保留 digitCount 位小數
    private String calculateRatio(String val1, String val2, String val3, int digitCount) {
        // Divides the chosen price (val2, else val3) by val1 and then by the price unit. Example:
        // price "2000", val1 "4" and a unit of 100 give 5.0, formatted to digitCount decimals.
        // Because the division is on doubles, a val1 of "0" yields Infinity before formatting
        // rather than an exception.
        if (!StringUtility.isEmpty(val1) && (!StringUtility.isEmpty(val2) || !StringUtility.isEmpty(val3))) {
            double result;
            if (!StringUtility.isEmpty(val2)) {
                result = (Double.parseDouble(val2) / Double.parseDouble(val1)) / StringUtility.getPriceUnit(market, subtype);
            } else {
                result = (Double.parseDouble(val3) / Double.parseDouble(val1)) / StringUtility.getPriceUnit(market, subtype);
            }
            return FormatUtility.formatSuffixLen(Double.toString(result), digitCount);
        }
        return null;
    }

    /**
     * The buy side prefers askRaw, then bidRaw, then nowPrice; the sell side prefers bidRaw, then
     * askRaw, then nowPrice. When all three are empty, prevClose is returned as it is, even if it
     * is null or empty.
     */
    private String pickPrice(boolean isBuy) {
        String price;
        if (isBuy) {
            if (!TextUtils.isEmpty(askRaw)) {
                price = askRaw;
            } else if (!TextUtils.isEmpty(bidRaw)) {
                price = bidRaw;
            } else if (!TextUtils.isEmpty(nowPrice)) {
                price = nowPrice;
            } else {
                price = prevClose;
            }
        } else {
            if (!TextUtils.isEmpty(bidRaw)) {
                price = bidRaw;
            } else if (!TextUtils.isEmpty(askRaw)) {
                price = askRaw;
            } else if (!TextUtils.isEmpty(nowPrice)) {
                price = nowPrice;
            } else {
                price = prevClose;
            }
        }

        return price;
    }

    /**
     * Expects an array of at least two entries; a range is usable only when both bounds are
     * non-empty and neither is the placeholder "一".
     */
    private boolean isValidRange(String[] auctionRange) {
        return !(TextUtils.isEmpty(auctionRange[0]) || "一".equals(auctionRange[0]) || TextUtils.isEmpty(auctionRange[1]) || "一".equals(auctionRange[1]));
    }

    /**
     * 解析集合竞价范围
     */
    private void parseAuctionRange() {
        try {
            // An empty pls returns before any reset, so ranges from an earlier call stay as they
            // were. Every later early exit sets both ranges to null.
            if (TextUtils.isEmpty(pls)) {
                return;
            }

            // A pls that is not a JSON array throws JSONException here; the catch at the end logs
            // it and leaves the ranges as they were before this call.
            JSONArray auctionArray = new JSONArray(pls);
            JSONObject currentAuction = null;
            String nowTime = null;
            // Only status "01", "03" and "02" map to a phase letter ("O", "T", "C"); any other
            // status clears both ranges.
            if ("01".equals(status)) {
                nowTime = "O";
            } else if ("03".equals(status)) {
                nowTime = "T";
            } else if ("02".equals(status)) {
                nowTime = "C";
            }


            if (nowTime == null) { //如果不是集中竞价状态
                buyAuctionRange = null;
                sellAuctionRange = null;
                return;
            }

            // The first element whose "t" equals the phase letter wins. A non-object element makes
            // optJSONObject return null and the call throws, which the outer catch logs.
            for (int i = 0; i < auctionArray.length(); i++) {
                if (auctionArray.optJSONObject(i).optString("t").equals(nowTime)) {
                    currentAuction = auctionArray.optJSONObject(i);
                    break;
                }
            }
            // No entry whose t matches the current phase also clears the ranges.
            if (currentAuction == null) {
                buyAuctionRange = null;
                sellAuctionRange = null;
                return;
            }

            //未启用集合竞价范围则不计算
            if (currentAuction.optInt("al") != 1) {
                buyAuctionRange = null;
                sellAuctionRange = null;
                return;
            }

            // optInt gives -1 when "ar" is missing, which fails this check. Type 1 is accepted
            // only in the "O" and "C" phases and type 2 only in the "T" phase; any other
            // combination clears both ranges.
            int auctionRange = currentAuction.optInt("ar", -1);
            if ((auctionRange != 1 && auctionRange != 2) || (auctionRange == 1 && ("T".equals(nowTime))) || (auctionRange == 2 && !("T".equals(nowTime)))) {
                //范围类型与当前阶段不符时不计算
                buyAuctionRange = null;
                sellAuctionRange = null;
                return;
            }

            // Both arrays are allocated before either side is computed, so under type 2 the sell
            // array exists even if the buy side is later set to null.
            buyAuctionRange = new String[2];
            sellAuctionRange = new String[2];
            // The float ratio as text; optString returns an empty string when "au" is missing,
            // which then goes into FormatUtility's arithmetic.
            String au = currentAuction.optString("au");

            // Example: base 10.00 and au "0.1" give 9.00 to 11.00. With limitUP 10.50 the upper
            // bound is capped to "10.5". After clamping, bounds are written with Double + "", not
            // formatPrice, so the text differs from the formatted price fields.
            if (auctionRange == 1) { //以基准价上下浮动计算
                String base;
                if ("O".equals(nowTime)) {
                    // The "O" phase floats around prevClose; the "C" phase, the only other phase
                    // that reaches here, floats around nowPrice.
                    base = prevClose;
                } else {
                    base = nowPrice;
                }

                buyAuctionRange[0] = FormatUtility.formatPrice(FormatUtility.multiply(base, FormatUtility.subtract("1", au)), market, subtype);
                buyAuctionRange[1] = FormatUtility.formatPrice(FormatUtility.multiply(base, FormatUtility.add("1", au)), market, subtype);

                //集合竞价范围上下限需要参考涨跌停限制
                if (isValidRange(buyAuctionRange)) {

                    buyAuctionRange[0] = Math.max(FormatUtility.formatStringToDouble(buyAuctionRange[0]),
                            FormatUtility.formatStringToDouble(limitDown)) + "";

                    buyAuctionRange[1] = Math.min(FormatUtility.formatStringToDouble(buyAuctionRange[1]),
                            FormatUtility.formatStringToDouble(limitUP)) + "";
                    // Under type 1 the sell range is the same clamped range as the buy range.
                    sellAuctionRange[0] = buyAuctionRange[0];
                    sellAuctionRange[1] = buyAuctionRange[1];
                    return;
                } else {
                    // If either computed bound is empty or "一", both ranges are cleared.
                    buyAuctionRange = null;
                    sellAuctionRange = null;
                }
            } else { //以参考价与买卖价计算
                // Type 2: the buy range runs from auctionRefHigh up to the ask-first price times
                // (1 + au), and only its upper bound is capped by limitUP.
                buyAuctionRange[0] = FormatUtility.formatPrice(auctionRefHigh, market, subtype);
                buyAuctionRange[1] = FormatUtility.formatPrice(FormatUtility.multiply(pickPrice(true), FormatUtility.add("1", au)), market, subtype);

                if (isValidRange(buyAuctionRange)) {
                    buyAuctionRange[1] = Math.min(FormatUtility.formatStringToDouble(buyAuctionRange[1]),
                            FormatUtility.formatStringToDouble(limitUP)) + "";
                } else {
                    buyAuctionRange = null;
                }
                // The sell range runs from the bid-first price times (1 - au) up to auctionRefLow,
                // and only its lower bound is raised to limitDown; it is checked on its own, apart
                // from the buy side.
                sellAuctionRange[0] = FormatUtility.formatPrice(FormatUtility.multiply(pickPrice(false), FormatUtility.subtract("1", au)), market, subtype);

                sellAuctionRange[1] = FormatUtility.formatPrice(auctionRefLow, market, subtype);
                if (isValidRange(sellAuctionRange)) {
                    sellAuctionRange[0] = Math.max(FormatUtility.formatStringToDouble(sellAuctionRange[0]),
                            FormatUtility.formatStringToDouble(limitDown)) + "";
                } else {
                    sellAuctionRange = null;
                }
            }


        } catch (Exception e) {
            // Any exception ends the method here, so the ranges may be left half-computed: for
            // example a buy range already set while the sell range still holds fresh null entries.
            L.printStackTrace(e);
        }
    }


    /**
     * 計算特殊欄位的值
     */
    public void calculateColumnValue() {
        // Change values must be set first because later steps read nowPrice and prevClose, and
        // parseAuctionRange at the end also reads limitUP and limitDown. Option items get their
        // change from key "51"; all others use the inherited calculateBaseChange.
        if (StockCatagoryUtil.isOptionStock(id, subtype)) {
            calculateChange();
        } else {
            calculateBaseChange();
            this.srcPreClosePrice = prevClose;
        }
        // 港股総市値 = 発行株本(总股本) * 現在価格
        if (ExchangeUtil.hkCode(id)) {
            // Example: hs "1000" shares at price "1250" with a unit of 100 gives "12500"; an empty
            // nowPrice falls back to prevClose.
            HKTotalValue = calculateAmount(hs, nowPrice, prevClose);
        }

        // 市盈率(EPS) = (現在価格 or 上日収盤価) / (EPS) / 單位
        pe = calculateRatio(this.receipts, this.nowPrice, this.prevClose, 2);
        // 市盈率2 = (現在価格 or 上日収盤価) / (pe2_unit) / 單位
        pe2 = calculateRatio(this.pe2_unit, this.nowPrice, this.prevClose, 2);
        //市净率 = (現在价格 or 上日收盤价) / (每股净值) / 單位
        pb = calculateRatio(this.netAssetRaw, this.nowPrice, this.prevClose, 2);

        // 総市値 = 総股本 * Price
        totalValue = calculateAmount(capitalization, nowPrice, prevClose);
        // 流通市値 = 流通股本(流通股) * Price
        flowValue = calculateAmount(circulatingShares, nowPrice, prevClose);

        // 代碼以 bj 結尾時自行計算換手率、振幅、委比
        if (!TextUtils.isEmpty(id) && id.endsWith("bj")) {
            // 換手率 = 成交量 / 流通股
            if (true != StringUtility.isEmpty(volumeRaw) && true != StringUtility.isEmpty(circulatingShares)) {
                // Example: volumeRaw "5000" and circulatingShares "100000" give 0.05 * 100 = 5.0,
                // formatted to two decimals. Parsing is unguarded, so non-numeric text throws out
                // of this method.
                turnoverRate = FormatUtility.formatSuffixLen(Double.toString((Double.parseDouble(volumeRaw) / Double.parseDouble(circulatingShares)) * 100), 2);
            } else {
                turnoverRate = null;
            }

            // 振幅
            if (true != StringUtility.isEmpty(prevClose) && highRaw != null && lowRaw != null && prevClose != null
                    && !highRaw.equals("一") && !lowRaw.equals("一") && !prevClose.equals("一")) {
                // Example: high 11, low 9 and previous close 10 give amplitude 2 and a rate of 20,
                // formatted to two decimals; equal high and low give null rather than zero.
                double highPrice = Double.parseDouble(highRaw);
                double lowPrice = Double.parseDouble(lowRaw);
                double preClose = Double.parseDouble(prevClose);
                double amplitude = highPrice - lowPrice;
                if (amplitude != 0) {
                    amplitudeRate = FormatUtility.formatSuffixLen(Double.toString((Math.abs(amplitude) / preClose) * 100), 2);
                } else {
                    amplitudeRate = null;
                }
            } else {
                amplitudeRate = null;
            }

            // 委比
            // 今日委比=(买委托数量-卖委托数量)/(买委托数量+卖委托数量)
            orderRatio = calculateOrderRatio();
        } else {
            // For other ids the incoming turnover, amplitude and order ratio are kept and only
            // reformatted to two decimals.
            turnoverRate = FormatUtility.formatSuffixLen(this.turnoverRate, 2);
            amplitudeRate = FormatUtility.formatSuffixLen(this.amplitudeRate, 2);
            orderRatio = FormatUtility.formatSuffixLen(this.orderRatio, 2);
        }

        // Each rate compares nowPrice with a reference price under fieldMap keys "mref", "yref",
        // "lmref" and "lyref"; a missing key gives null.
        monthChangeRate = calculateShSzChangeRate(nowPrice, fieldMap.get("mref"));
        yearChangeRate = calculateShSzChangeRate(nowPrice, fieldMap.get("yref"));
        recentMonthChangeRate = calculateShSzChangeRate(nowPrice, fieldMap.get("lmref"));
        recentYearChangeRate = calculateShSzChangeRate(nowPrice, fieldMap.get("lyref"));

        //计算集合竞价范围
        parseAuctionRange();
    }

    /*
     * 计算委比
     * 今日委比=(买委托数量-卖委托数量)/(买委托数量+卖委托数量)
     * */
    public String calculateOrderRatio() {
        // Returns null when both order lists are null or both sums are zero. Example: buy [100,
        // 200] and sell [100] give (300 - 100) / 400 * 100 = 50, rounded to two decimals by
        // fourOutButFiveInWithPoint. A non-numeric entry throws NumberFormatException.
        String orderRatio = null;
        double buyOrderTotalNum = 0;
        double sellOrderTotalNum = 0;
        if (buyOrderList != null || sellOrderList != null) {
            if (buyOrderList != null) {
                for (int i = 0; i < buyOrderList.size(); i++) {
                    buyOrderTotalNum += Double.parseDouble(buyOrderList.get(i));
                }
            }
            if (sellOrderList != null) {
                for (int j = 0; j < sellOrderList.size(); j++) {
                    sellOrderTotalNum += Double.parseDouble(sellOrderList.get(j));
                }
            }
            if (buyOrderTotalNum + sellOrderTotalNum != 0) {
                orderRatio = "" + FormatUtility.fourOutButFiveInWithPoint(Double.toString((buyOrderTotalNum - sellOrderTotalNum) / (buyOrderTotalNum + sellOrderTotalNum) * 100), 2);
            } else {
                orderRatio = null;
            }
        }
        return orderRatio;
    }


    /*
     * 月涨跌：(现价-月参考价)/月参考价*100  MREF
     * 年涨跌：(现价-年参考价)/年参考价*100  YREF
     * 近月涨跌：(现价-近月参考价)/近月参考价*100   LMREF
     * 近年涨跌：(现价-近年参考价)/近年参考价*100   LYREF*/
    public String calculateShSzChangeRate(String nowPrice, String dataPrice) {
        // Both prices go through Long.parseLong, so they must be integer strings. Example: now
        // 1100 and reference 1000 give change 100 and a rate of 10.0, formatted to two decimals;
        // unlike calculateChange, a drop keeps its minus sign.
        String calculatedData = null;
        if (!StringUtility.isEmpty(nowPrice) && !StringUtility.isEmpty(dataPrice)) {
            long change = Long.parseLong(nowPrice) - Long.parseLong(dataPrice);
            calculatedData = FormatUtility.formatSuffixLen(Double.toString((FormatUtility.formatStringToDouble(change == 0 ? "0" : Long.toString(change)) / FormatUtility.formatStringToDouble(dataPrice)) * 100), 2);
        }
        return calculatedData;
    }


    @Override
    public Object clone() {
        // Starts from super.clone, then gives the copy its own orderItems and bidItems with cloned
        // elements and new single-volume lists holding the same strings. Other reference fields
        // stay as super.clone returned them. If cloning is refused, the exception is logged and
        // null is returned.
        QuoteItem item = null;
        try {
            item = (QuoteItem) super.clone();
            if (item.orderItems != null) {
                ArrayList<OrderQuantityItem> orderQuantityItems = new ArrayList<>();
                for (OrderQuantityItem orderQuantityItem : item.orderItems) {
                    orderQuantityItems.add((OrderQuantityItem) orderQuantityItem.clone());
                }
                item.orderItems = orderQuantityItems;
            }
            if (item.bidItems != null) {
                ArrayList<OrderQuantityItem> bidQuantityItems = new ArrayList<>();
                for (OrderQuantityItem orderQuantityItem : item.bidItems) {
                    bidQuantityItems.add((OrderQuantityItem) orderQuantityItem.clone());
                }
                item.bidItems = bidQuantityItems;
            }

            if (item.buySingleVolumes != null) {
                item.buySingleVolumes = (ArrayList<String>) item.buySingleVolumes.clone();
            }
            if (item.sellSingleVolumes != null) {
                item.sellSingleVolumes = (ArrayList<String>) item.sellSingleVolumes.clone();
            }
        } catch (CloneNotSupportedException e) {
            L.printStackTrace(e);
        }
        return item;
    }

    @Override
    public int describeContents() {
        // Returns 0: no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * 對特定欄位值進行格式化
     */
    public QuoteItem formatColumnValue() {
        // All formatting runs in one try, so the first exception skips every later field and the
        // auction-range step; the error is logged and this item is still returned for chaining.
        try {
            formatBaseValue();
            if ("1311".equals(subtype) && priceChange != null) {
                // Uses the raw change times 100, but only for subtype "1311" and only when
                // priceChange is already set, which calculateColumnValue normally does first.
                changeBP = FormatUtility.format((FormatUtility.formatStringToFloat(this.change) * 100), 99);
            }

            highPrice = FormatUtility.formatPrice(highRaw, market, subtype);
            lowPrice = FormatUtility.formatPrice(lowRaw, market, subtype);
            openPrice = FormatUtility.formatPrice(openRaw, market, subtype);
            averageValue = FormatUtility.formatPrice(averageRaw, market, subtype);
            buyPrice = FormatUtility.formatPrice(bidRaw, market, subtype);
            sellPrice = FormatUtility.formatPrice(askRaw, market, subtype);
            // Net asset value is cut to two decimals rather than formatted with the market's price
            // rules.
            netAsset = FormatUtility.formatSuffixLen(netAssetRaw, 2);

            buyVolume = FormatUtility.formatVolumeRowData(buyVolumeRaw, market, subtype);

            sellVolume = FormatUtility.formatVolumeRowData(sellVolumeRaw, market, subtype);

            volume = FormatUtility.formatVolumeRowData(volumeRaw, market, subtype);

            nowVolume = FormatUtility.formatVolumeRowData(nowVolumeRaw, market, subtype);

            //委托差额
            entrustDiff = FormatUtility.formatVolumeRowData(entrustDiffRaw, market, subtype);

            add_option_avg_price = FormatUtility.formatPrice(addOptionAvgPriceRaw, market, subtype);

            add_option_avg_close = FormatUtility.formatPrice(addOptionAvgCloseRaw, market, subtype);

            add_option_avg_pb = FormatUtility.formatPrice(addOptionAvgPbRaw, market, subtype);

            buy_cancel_num = FormatUtility.formatVolumeRowData(buyCancelNumRaw, market, subtype);

            sell_cancel_num = FormatUtility.formatVolumeRowData(sellCancelNumRaw, market, subtype);

            IOPV = FormatUtility.formatPrice(iopvRaw, market, subtype);

            preIOPV = FormatUtility.formatPrice(preIopvRaw, market, subtype);

            // change2 and earningsPerShare are formatted in place, unlike the other fields, which
            // are rebuilt from their raw counterparts on each call.
            change2 = FormatUtility.formatPrice(change2, market, subtype);

            earningsPerShare = FormatUtility.format(earningsPerShare, FormatUtility.getSuffixRetainLen(market, subtype));

            afterHoursWithdrawBuyVolume = FormatUtility.formatVolumeRowData(afterHoursWithdrawBuyRaw, market, subtype);

            afterHoursWithdrawSellVolume = FormatUtility.formatVolumeRowData(afterHoursWithdrawSellRaw, market, subtype);

            afterHoursVolume = FormatUtility.formatVolumeRowData(afterHoursVolumeRaw, market, subtype);

            afterHoursBuyVolume = FormatUtility.formatVolumeRowData(afterHoursBuyRaw, market, subtype);

            afterHoursSellVolume = FormatUtility.formatVolumeRowData(afterHoursSellRaw, market, subtype);

            // Keys "51" and "52" are formatted with the item's subtype.
            presetPrice = FormatUtility.formatPrice(fieldMap.get("51"), market, subtype);
            setPrice = FormatUtility.formatPrice(fieldMap.get("52"), market, subtype);
            // Keys "53" and "54" use stockType in place of subtype, so they follow the
            // underlying's formatting rules.
            stockClose = FormatUtility.formatPrice(fieldMap.get("53"), market, stockType);
            stockLast = FormatUtility.formatPrice(fieldMap.get("54"), market, stockType);

            // 有期權類型與標的類型時才格式化行使價
            if (!TextUtils.isEmpty(optionType) && !TextUtils.isEmpty(stockType)) {
                // When optionType or stockType is empty, exePrice keeps whatever value it had
                // before.
                exePrice = FormatUtility.formatOptionExePrice(fieldMap.get("44"), market, subtype, stockType);
            }

            // Recomputed here as well as in calculateColumnValue, so the ranges follow the latest
            // status and prices whichever method ran last.
            parseAuctionRange();
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return this;
    }

    /**
     * 計算特殊邏輯的欄位值。
     */
    public QuoteItem initQuoteItem() {
        try {
            // Nothing happens without both market and id; only the "hk" market (any letter case)
            // is handled below.
            if (TextUtils.isEmpty(market) || TextUtils.isEmpty(id)) return this;
            if (market.equalsIgnoreCase("hk")) {
                //依權限決定保留的檔位數
                String permission = MarketPermission.getInstance().getPermission(id);
                int levelLimit;
                if (permission.endsWith("5")) {
                    levelLimit = 5;
                } else if (permission.endsWith("1")) {
                    levelLimit = 1;
                } else {
                    levelLimit = 10;
                }

                // Order depth is trimmed first by the inherited limitOrderLevels, then the
                // single-volume lists below are cut to the same limit.
                limitOrderLevels(levelLimit);

                if (buySingleVolumes != null) {
                    // Example: 10 entries with a limit of 5 removes indexes 0 to 4 one at a time,
                    // leaving the last five entries.
                    while (buySingleVolumes.size() > levelLimit) {
                        buySingleVolumes.remove(0);
                    }
                }
                if (sellSingleVolumes != null) {
                    while (sellSingleVolumes.size() > levelLimit) {
                        // Example: 10 entries with a limit of 5 removes index 5 repeatedly,
                        // leaving the first five entries.
                        sellSingleVolumes.remove(levelLimit);
                    }
                }
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return this;
    }


    /**
     * 港股特定類別清空成交量
     */
    public void filterColumnValue() {
        // Applies only when id contains "hk" and subtype is "1400"; volume becomes an empty
        // string, not null, and volumeRaw is left as it was.
        if (id != null && id.contains("hk") && subtype != null && subtype.equals("1400")) {
            this.volume = "";
        }
    }

    /**
     * Prints a subset of the fields for debugging. returnOnEquity appears as "roe" and inValue as
     * "invalue", and many fields, including the auction ranges and fieldMap, are not printed.
     */
    @Override
    public String toString() {
        //noinspection deprecation
        return "QuoteItem{" +
                "status='" + status + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", datetime='" + datetime + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", market='" + market + '\'' +
                ", subtype='" + subtype + '\'' +
                ", lastPrice='" + lastPrice + '\'' +
                ", highPrice='" + highPrice + '\'' +
                ", lowPrice='" + lowPrice + '\'' +
                ", openPrice='" + openPrice + '\'' +
                ", preClosePrice='" + preClosePrice + '\'' +
                ", srcPreClosePrice='" + srcPreClosePrice + '\'' +
                ", changeRate='" + changeRate + '\'' +
                ", volume='" + volume + '\'' +
                ", nowVolume='" + nowVolume + '\'' +
                ", turnoverRate='" + turnoverRate + '\'' +
                ", limitUP='" + limitUP + '\'' +
                ", limitDown='" + limitDown + '\'' +
                ", averageValue='" + averageValue + '\'' +
                ", change='" + change + '\'' +
                ", amount='" + amount + '\'' +
                ", volumeRatio='" + volumeRatio + '\'' +
                ", buyPrice='" + buyPrice + '\'' +
                ", sellPrice='" + sellPrice + '\'' +
                ", buyVolume='" + buyVolume + '\'' +
                ", sellVolume='" + sellVolume + '\'' +
                ", totalValue='" + totalValue + '\'' +
                ", flowValue='" + flowValue + '\'' +
                ", netAsset='" + netAsset + '\'' +
                ", pe='" + pe + '\'' +
                ", pe2='" + pe2 + '\'' +
                ", roe='" + returnOnEquity + '\'' +
                ", capitalization='" + capitalization + '\'' +
                ", circulatingShares='" + circulatingShares + '\'' +
                ", amplitudeRate='" + amplitudeRate + '\'' +
                ", receipts='" + receipts + '\'' +
                ", upDownFlag='" + upDownFlag + '\'' +
                ", soundOn=" + soundOn +
                ", hasSoundPlay=" + hasSoundPlay +
                ", upCount='" + upCount + '\'' +
                ", sameCount='" + sameCount + '\'' +
                ", downCount='" + downCount + '\'' +
                ", contractID='" + contractID + '\'' +
                ", objectID='" + objectID + '\'' +
                ", stockSymble='" + stockSymble + '\'' +
                ", stockType='" + stockType + '\'' +
                ", stockUnit='" + stockUnit + '\'' +
                ", exePrice='" + exePrice + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", exeDate='" + exeDate + '\'' +
                ", delDate='" + delDate + '\'' +
                ", expDate='" + expDate + '\'' +
                ", version='" + version + '\'' +
                ", presetPrice='" + presetPrice + '\'' +
                ", setPrice='" + setPrice + '\'' +
                ", stockClose='" + stockClose + '\'' +
                ", stockLast='" + stockLast + '\'' +
                ", isLimit='" + isLimit + '\'' +
                ", marginUnit='" + marginUnit + '\'' +
                ", roundLot='" + roundLot + '\'' +
                ", invalue='" + inValue + '\'' +
                ", timeValue='" + timeValue + '\'' +
                ", preInterest='" + preInterest + '\'' +
                ", openInterest='" + openInterest + '\'' +
                ", tradePhase='" + tradePhase + '\'' +
                ", remainDate='" + remainDate + '\'' +
                ", leverageRatio='" + leverageRatio + '\'' +
                ", premiumRate='" + premiumRate + '\'' +
                ", orderRatio='" + orderRatio + '\'' +
                ", hk_paramStatus='" + hk_paramStatus + '\'' +
                ", fundType='" + fundType + '\'' +
                ", sumBuy='" + sumBuy + '\'' +
                ", sumSell='" + sumSell + '\'' +
                ", averageBuy='" + averageBuy + '\'' +
                ", averageSell='" + averageSell + '\'' +
                ", zh='" + zh + '\'' +
                ", hh='" + hh + '\'' +
                ", st='" + st + '\'' +
                ", bu='" + bu + '\'' +
                ", su='" + su + '\'' +
                ", hs='" + hs + '\'' +
                ", ac='" + ac + '\'' +
                ", qf='" + qf + '\'' +
                ", qc='" + qc + '\'' +
                ", rp='" + rp + '\'' +
                ", cd='" + cd + '\'' +
                ", hg='" + hg + '\'' +
                ", sg='" + sg + '\'' +
                ", fx='" + fx + '\'' +
                ", ts='" + ts + '\'' +
                ", add_option_avg_price='" + add_option_avg_price + '\'' +
                ", add_option_avg_pb='" + add_option_avg_pb + '\'' +
                ", add_option_avg_close='" + add_option_avg_close + '\'' +
                ", pe2_unit='" + pe2_unit + '\'' +
                ", hk_volum_for_every_hand='" + hk_volum_for_every_hand + '\'' +
                ", buy_cancel_count='" + buy_cancel_count + '\'' +
                ", buy_cancel_num='" + buy_cancel_num + '\'' +
                ", buy_cancel_amount='" + buy_cancel_amount + '\'' +
                ", sell_cancel_count='" + sell_cancel_count + '\'' +
                ", sell_cancel_num='" + sell_cancel_num + '\'' +
                ", sell_cancel_amount='" + sell_cancel_amount + '\'' +
                ", addValueStr='" + addValueStr + '\'' +
                ", IOPV='" + IOPV + '\'' +
                ", preIOPV='" + preIOPV + '\'' +
                ", tradingDay='" + tradingDay + '\'' +
                ", settlementGroupID='" + settlementGroupID + '\'' +
                ", settlementID='" + settlementID + '\'' +
                ", preSettlement='" + preSettlement + '\'' +
                ", position_chg='" + position_chg + '\'' +
                ", close='" + close + '\'' +
                ", settlement='" + settlement + '\'' +
                ", preDelta='" + preDelta + '\'' +
                ", currDelta='" + currDelta + '\'' +
                ", updateMillisec='" + updateMillisec + '\'' +
                ", entrustDiff='" + entrustDiff + '\'' +
                ", posDiff='" + posDiff + '\'' +
                ", currDiff='" + currDiff + '\'' +
                ", underlyingType='" + underlyingType + '\'' +
                ", underlyingLastPx='" + underlyingLastPx + '\'' +
                ", underlyingPreClose='" + underlyingPreClose + '\'' +
                ", underlyingchg='" + underlyingchg + '\'' +
                ", underlyingSymbol='" + underlyingSymbol + '\'' +
                '}';
    }


    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, so it depends
     * on the read order there matching writeToParcel.
     */
    public static final Creator<QuoteItem> CREATOR = new Creator<QuoteItem>() {
        @Override
        public QuoteItem createFromParcel(Parcel in) {
            return new QuoteItem(in);
        }

        @Override
        public QuoteItem[] newArray(int size) {
            return new QuoteItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor field for field; a change here without
        // the same change there misreads every later value.
        dest.writeBooleanArray(push);
        dest.writeString(status);
        dest.writeString(datetime);
        dest.writeString(pinyin);
        dest.writeString(highPrice);
        dest.writeString(lowPrice);
        dest.writeString(openPrice);
        dest.writeString(srcPreClosePrice);
        dest.writeString(volume);
        dest.writeString(nowVolume);
        dest.writeString(turnoverRate);
        dest.writeString(averageValue);
        dest.writeString(amount);
        dest.writeString(volumeRatio);
        dest.writeString(buyPrice);
        dest.writeString(sellPrice);
        dest.writeString(buyVolume);
        dest.writeString(sellVolume);
        dest.writeString(totalValue);
        dest.writeString(HKTotalValue);
        dest.writeString(flowValue);
        dest.writeString(netAsset);
        dest.writeString(pe);
        dest.writeString(pe2);
        dest.writeString(returnOnEquity);
        dest.writeString(capitalization);
        dest.writeString(circulatingShares);
        dest.writeStringList(buySingleVolumes);
        dest.writeStringList(sellSingleVolumes);
        dest.writeString(amplitudeRate);
        dest.writeString(receipts);
        // Booleans are written as bytes 1 or 0 to match the readByte checks on the reading side.
        dest.writeByte((byte) (soundOn ? 1 : 0));
        dest.writeByte((byte) (hasSoundPlay ? 1 : 0));
        dest.writeString(upCount);
        dest.writeString(sameCount);
        dest.writeString(downCount);
        dest.writeString(contractID);
        dest.writeString(objectID);
        dest.writeString(stockSymble);
        dest.writeString(stockType);
        dest.writeString(stockUnit);
        dest.writeString(exePrice);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(exeDate);
        dest.writeString(delDate);
        dest.writeString(expDate);
        dest.writeString(version);
        dest.writeString(presetPrice);
        dest.writeString(setPrice);
        dest.writeString(stockClose);
        dest.writeString(stockLast);
        dest.writeString(isLimit);
        dest.writeString(marginUnit);
        dest.writeString(roundLot);
        dest.writeString(preInterest);
        dest.writeString(openInterest);
        dest.writeString(tradePhase);
        dest.writeString(remainDate);
        dest.writeString(orderRatio);
        dest.writeString(hk_paramStatus);
        dest.writeString(fundType);
        dest.writeString(sumBuy);
        dest.writeString(sumSell);
        dest.writeString(averageBuy);
        dest.writeString(averageSell);
        dest.writeString(zh);
        dest.writeString(hh);
        dest.writeString(st);
        dest.writeString(bu);
        dest.writeString(su);
        dest.writeString(hs);
        dest.writeString(ac);
        dest.writeString(qf);
        dest.writeString(qc);
        dest.writeString(rp);
        dest.writeString(cd);
        dest.writeString(hg);
        dest.writeString(sg);
        dest.writeString(fx);
        dest.writeString(ts);
        dest.writeString(ah);
        dest.writeString(rpd);
        dest.writeString(cdd);
        dest.writeString(VCMFlag);
        dest.writeString(CASFlag);
        dest.writeString(POSFlag);
        dest.writeString(add_option_avg_price);
        dest.writeString(add_option_avg_pb);
        dest.writeString(add_option_avg_close);
        dest.writeString(pe2_unit);
        dest.writeString(hk_volum_for_every_hand);
        dest.writeString(buy_cancel_count);
        dest.writeString(buy_cancel_num);
        dest.writeString(buy_cancel_amount);
        dest.writeString(sell_cancel_count);
        dest.writeString(sell_cancel_num);
        dest.writeString(sell_cancel_amount);
        dest.writeString(addValueStr);
        dest.writeString(IOPV);
        dest.writeString(preIOPV);
        dest.writeString(stateOfTransfer);
        dest.writeString(exRighitDividend);
        dest.writeString(typeOfTransfer);
        dest.writeString(securityLevel);
        dest.writeString(tradingDay);
        dest.writeString(settlementGroupID);
        dest.writeString(settlementID);
        dest.writeString(preSettlement);
        dest.writeString(position_chg);
        dest.writeString(close);
        dest.writeString(settlement);
        dest.writeString(preDelta);
        dest.writeString(currDelta);
        dest.writeString(updateMillisec);
        dest.writeString(entrustDiff);
        dest.writeString(posDiff);
        dest.writeString(currDiff);
        dest.writeString(underlyingType);
        dest.writeString(underlyingLastPx);
        dest.writeString(deliveryDay);
        dest.writeString(underlyingPreClose);
        dest.writeString(underlyingchg);
        dest.writeString(underlyingSymbol);
        dest.writeString(profit);
        dest.writeString(suffrageDiff);
        dest.writeString(masukura);
        dest.writeString(earningsPerShare);
        dest.writeString(earningsPerShareReportingPeriod);
        dest.writeString(change2);
        dest.writeString(decimal);
        dest.writeString(volumeUnit);
        dest.writeString(hkTExchangeFlag);
        dest.writeString(zgConvertCodes);
        dest.writeString(vote);
        dest.writeString(upf);
        dest.writeString(DRCurrentShare);
        dest.writeString(DRPreviousClosingShare);
        dest.writeString(DRConversionBase);
        dest.writeString(DRDepositoryInstitutionCode);
        dest.writeString(DRDepositoryInstitutionName);
        dest.writeString(DRSubjectClosingReferencePrice);
        dest.writeString(GDR);
        dest.writeString(DR);
        dest.writeString(DRStockCode);
        dest.writeString(DRStockName);
        dest.writeString(DRSecuritiesConversionBase);
        dest.writeString(DRListingDate);
        dest.writeString(DRFlowStartDate);
        dest.writeString(DRFlowEndDate);
        dest.writeString(changeBP);
        dest.writeString(optionType);
        dest.writeString(riskFreeInterestRate);
        dest.writeString(riskIndicator);
        dest.writeString(intersectionNum);
        dest.writeString(change1);
        dest.writeString(totalBid);
        dest.writeString(totalAsk);
        dest.writeString(impliedVolatility);
        dest.writeString(delta);
        dest.writeString(gramma);
        dest.writeString(theta);
        dest.writeString(vega);
        dest.writeString(rho);
        dest.writeString(inValue);
        dest.writeString(timeValue);
        dest.writeString(realLeverage);
        dest.writeString(theoreticalPrice);
        dest.writeString(leverageRatio);
        dest.writeString(premiumRate);
        dest.writeString(premiumRate4);
        dest.writeString(exerciseWay);
        dest.writeString(subscribeUpperLimit);
        dest.writeString(subscribeLowerLimit);
        dest.writeString(afterHoursVolume);
        dest.writeString(afterHoursAmount);
        dest.writeString(afterHoursTransactionNumber);
        dest.writeString(afterHoursWithdrawBuyCount);
        dest.writeString(afterHoursWithdrawBuyVolume);
        dest.writeString(afterHoursWithdrawSellCount);
        dest.writeString(afterHoursWithdrawSellVolume);
        dest.writeString(afterHoursBuyVolume);
        dest.writeString(afterHoursSellVolume);
        dest.writeString(issuedCapital);
        dest.writeString(limitPriceUpperLimit);
        dest.writeString(limitPriceLowerLimit);
        dest.writeString(longName);
        // writeTypedList writes each OrderQuantityItem through its own writeToParcel; the reader
        // rebuilds them with OrderQuantityItem.CREATOR.
        dest.writeTypedList(orderItems);
        dest.writeTypedList(bidItems);
        dest.writeString(upDownLimitType);
        dest.writeString(underlyingSecurity);
        dest.writeString(listDate);
        dest.writeString(valueDate);
        dest.writeString(expiringDate);
        dest.writeString(serviceStatus);
        dest.writeString(suspendedSymbol);
        dest.writeString(mbxl);
        dest.writeString(zxsbsl);
        // From here the inherited BaseQuoteItem fields are written in the same interleaved order
        // the constructor reads them.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(market);
        dest.writeString(subtype);
        dest.writeString(lastPrice);
        dest.writeString(preClosePrice);
        dest.writeString(limitUP);
        dest.writeString(limitDown);
        dest.writeString(change);
        dest.writeStringList(buyPrices);
        dest.writeStringList(buyVolumes);
        dest.writeStringList(sellPrices);
        dest.writeStringList(sellVolumes);
        dest.writeString(upDownFlag);
        dest.writeString(changeRate);
        dest.writeString(priceChange);
        dest.writeString(nowPrice);
        dest.writeString(highRaw);
        dest.writeString(lowRaw);
        dest.writeString(openRaw);
        dest.writeString(prevClose);
        dest.writeString(auctionRefLow);
        dest.writeString(auctionRefHigh);
        dest.writeString(averageRaw);
        dest.writeString(bidRaw);
        dest.writeString(askRaw);
        dest.writeStringList(bidPriceList);
        dest.writeStringList(bidVolumeList);
        dest.writeString(netAssetRaw);
        dest.writeString(buyVolumeRaw);
        dest.writeString(sellVolumeRaw);
        dest.writeString(volumeRaw);
        dest.writeStringList(buyOrderList);
        dest.writeStringList(sellOrderList);
        dest.writeString(addOptionAvgPriceRaw);
        dest.writeString(addOptionAvgCloseRaw);
        dest.writeString(addOptionAvgPbRaw);
        dest.writeString(buyCancelNumRaw);
        dest.writeString(sellCancelNumRaw);
        dest.writeString(nowVolumeRaw);
        dest.writeString(entrustDiffRaw);
        dest.writeString(extraValueA);
        dest.writeString(extraValueB);
        dest.writeString(extraValueC);
        dest.writeString(afterHoursWithdrawBuyRaw);
        dest.writeString(afterHoursWithdrawSellRaw);
        dest.writeString(afterHoursVolumeRaw);
        dest.writeString(afterHoursBuyRaw);
        dest.writeString(afterHoursSellRaw);
        dest.writeString(iopvRaw);
        dest.writeString(preIopvRaw);
        dest.writeString(pb);
        dest.writeString(blockChg);
        dest.writeString(averageChg);
        dest.writeString(indexChg5);
        dest.writeString(indexChg10);
        dest.writeString(listingType);
        dest.writeString(en);
        dest.writeString(monthChangeRate);
        dest.writeString(yearChangeRate);
        dest.writeString(recentMonthChangeRate);
        dest.writeString(recentYearChangeRate);
        // fieldMap goes through Java serialization; the reader casts it back to ConcurrentHashMap,
        // so the field must hold that type when written.
        dest.writeSerializable(fieldMap);
        dest.writeString(buyQtyUpperLimit);
        dest.writeString(sellQtyUpperLimit);
        dest.writeString(marketBuyQtyUpperLimit);
        dest.writeString(marketSellQtyUpperLimit);
        dest.writeString(securityStatus);
        dest.writeString(reg);
        dest.writeString(vie);
        dest.writeString(mf);
        dest.writeString(rslf);
        dest.writeString(mmf);
        dest.writeString(pls);
        // String arrays are written with writeStringArray and read back with createStringArray, so
        // null ranges stay null.
        dest.writeStringArray(buyAuctionRange);
        dest.writeStringArray(sellAuctionRange);
        dest.writeString(afterHoursBuyQtyUpperLimit);
        dest.writeString(afterHoursSellQtyUpperLimit);
        dest.writeString(marketMakerQty);
        dest.writeString(issuePE);
        dest.writeString(unRestrictedShareCapital);
        dest.writeString(abCode);
    }
}
