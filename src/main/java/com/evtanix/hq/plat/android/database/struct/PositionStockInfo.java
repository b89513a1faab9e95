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
    
    /**
     * Uses the StockSearchHelper lookup when isOpenSelfStockSync is true; otherwise returns the
     * stored selfStock flag.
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
    	code = info.stockCode;
		stockName = info.stockName;
		stockType = info.stockType;
		marketId = info.marketId;
		// Only 1 maps to true; 0 and any other value give false.
		selfStock = info.selfStock == 1 ? true : false;
	}

	public void setSelfStock(boolean selfStock){
    	this.selfStock = selfStock;
    }
	
	public PositionStockInfo() {}

}
