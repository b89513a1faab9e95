/*
 * Extends the basic stock record with a display-ready change value and its color, a rise index, a
 * flag string and a capital-flow amount. The constructors fill the inherited name, code and market
 * plus more of these fields each, leaving the rest at their defaults, and cloneStockInfo copies
 * them into a new instance.
 */
package com.evtanix.android.component.yidong;

import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * 涨跌幅 个股模型 带颜色
 *
 */
public class YidongStockInfo extends EQBasicStockInfo {
	public String mZDFValue;
	public int mZDFColor;
	public int mRiseIndex;
	public String mStockFlag;
	/**
	 * Set from parsed data; 0 when the data had no capitalFlow.
	 */
	public double capitalFlow;
	
	public double getCapitalFlow() {
		return capitalFlow;
	}

	public void setCapitalFlow(double capitalFlow) {
		this.capitalFlow = capitalFlow;
	}

	public YidongStockInfo() {		
		super();
	}
	
	public YidongStockInfo(final String name, final String code, final String market, final String zdfValue, final int zdfColor) {
		super(name, code, market);
		this.mZDFValue = zdfValue;
		this.mZDFColor = zdfColor;
	}
	public YidongStockInfo(final String name, final String code, final String market, final String stockFlag
			, final String zdfValue, final int zdfColor, final int riseIndex) {
		super(name, code, market);
		this.mZDFValue = zdfValue;
		this.mZDFColor = zdfColor;
		this.mRiseIndex = riseIndex;
		this.mStockFlag = stockFlag;
	}
    public YidongStockInfo(final String name, final String code, final String market, final String stockFlag
            , final String zdfValue, final int zdfColor, final int riseIndex, final String price) {
        super(name, code, market);
        this.mZDFValue = zdfValue;
        this.mZDFColor = zdfColor;
        this.mRiseIndex = riseIndex;
        this.mStockFlag = stockFlag;
        this.mPrice = price;
    }
	@Override
	public YidongStockInfo cloneStockInfo() {
		YidongStockInfo stockInfo = new YidongStockInfo();
		stockInfo.mStockName = this.mStockName;
		stockInfo.mStockCode = this.mStockCode;
		stockInfo.mPrice = this.mPrice;
		stockInfo.mMarket = this.mMarket;
		stockInfo.mMarketType = this.mMarketType;
		stockInfo.mZDFValue = this.mZDFValue;
		stockInfo.mZDFColor = this.mZDFColor;
		stockInfo.mRiseIndex = this.mRiseIndex;
		stockInfo.mStockFlag = this.mStockFlag;
		return stockInfo;
	}

}
