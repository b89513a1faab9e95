/*
 * Plain holder for one held stock's fields, copied from a StockInfo; its self-stock answer comes
 * from StockSearchHelper when isOpenSelfStockSync is true, or else from the stored selfStock flag.
 */
package com.evtanix.hq.plat.android.database.struct;

import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.lib.database.model.StockInfo;

public class PositionStockInfo {
	
    public String code;
    public String stockName;
    public String stockType ;
    public int marketId ;
    public boolean selfStock ;
    public String displayName ;
    public String name;
    public String pinyin;
    public int market;
    
    /**
     * With the helper's check on, the code and marketId as a decimal string (for example 1 becomes
     * "1") are asked of the helper; otherwise the flag from the constructor or setSelfStock is
     * returned.
     */
    public boolean isSelfStock5(){
    	boolean isOpen = StockSearchHelper.a().isOpenSelfStockSync();
    	if(isOpen){
    		return StockSearchHelper.a().isSelfStock(code, marketId + "");
    	}else{
    		return selfStock;
    	}
    }
    
    public PositionStockInfo(StockInfo info) {
    	code = info.code;
		stockName = info.name;
		stockType = String.valueOf(info.identifier);
		marketId = info.market;
		// Only isAdd equal to 1 gives true; 0 or any other value gives false.
		selfStock = info.isAdd == 1 ? true : false;
		name = info.name;
		pinyin = info.pinyin;
		market = info.market;
	}

	public void setSelfStock(boolean selfStock){
    	this.selfStock = selfStock;
    }
	
	public PositionStockInfo() {}

}
