/*
 * Extends StockBean with a list of SubStockBean entries in subList.
 */
package com.obdatro.imaster.beans.trade;

import java.util.List;

public class SpecialStockBean extends StockBean{
	public List<SubStockBean> subList; 
}
