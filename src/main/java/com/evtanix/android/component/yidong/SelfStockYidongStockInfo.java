package com.evtanix.android.component.yidong;

/**
 * 自选股异动个股: a self-selected stock row of the anomaly float list, with its change text and
 * colour and the server's sort value.
 */
public class SelfStockYidongStockInfo extends YidongStockInfo {

    /** Text of the sort column the server sent with the row. */
    public String mSortValue;

    public SelfStockYidongStockInfo() {
        super();
    }

    public SelfStockYidongStockInfo(String name, String code, String sortValue, String extra,
                                    String zdfValue, int zdfColor, int riseIndex, String market) {
        super(name, code, market, extra, zdfValue, zdfColor, riseIndex);
        this.mSortValue = sortValue;
    }

    @Override
    public SelfStockYidongStockInfo cloneStockInfo() {
        SelfStockYidongStockInfo info = new SelfStockYidongStockInfo(mStockName, mStockCode, mSortValue,
                mStockFlag, mZDFValue, mZDFColor, mRiseIndex, mMarket);
        info.mPrice = mPrice;
        info.mMarketType = mMarketType;
        return info;
    }
}
