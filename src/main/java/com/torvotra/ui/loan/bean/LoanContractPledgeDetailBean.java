/*
 * Holds one pledged stock line within a loan contract. createFrom builds it from server JSON, and
 * it is read mostly through its public fields.
 */
package com.torvotra.ui.loan.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class LoanContractPledgeDetailBean implements Serializable {
	
	public String gpzysno ; //	合约编号	类型：String
	public int itemno ; //	合约子序号	类型：Number
	public String market ; //	市场代码	类型：String
	public String secuid ; //	股东代码	类型：String
	public String stkcode ; //	股票代码	类型：String
	public String stkname ; //	股票名称	类型：String
	
	public long matchqty ; //	已质押数量	类型：Number
	public long bonusqty ; //	未补充质押数量	类型：Number
	public long backqty ; //	待还股票数	类型：Number
	public long backqty_real ; //	真实待还股票数（大于零则需要还票）	类型：Number
	public double bonusamt ; //	应补金额	类型：Number
	public double backonusamt ; //	需偿还资金	类型：Number
	public double backbonusamt_real ; //	真实待补金额	类型：Number
	public String productname;
	
	
	/**
	 * Missing keys take org.json defaults: "" for the strings, 0 for itemno and the share counts,
	 * and NaN for the money amounts read with optDouble. No value is range-checked.
	 */
	public static LoanContractPledgeDetailBean createFrom(JSONObject json) {
		LoanContractPledgeDetailBean bean = new LoanContractPledgeDetailBean();
		bean.gpzysno = json.optString("gpzysno");
		bean.itemno = json.optInt("itemno");
		bean.market = json.optString("market");
		bean.secuid = json.optString("secuid");
		bean.stkcode = json.optString("stkcode");
		bean.stkname = json.optString("stkname");
		bean.matchqty = json.optLong("matchqty");
		bean.bonusqty = json.optLong("bonusqty");
		bean.backqty = json.optLong("backqty");
		bean.backqty_real = json.optLong("backqty_real");
		bean.bonusamt = json.optDouble("bonusamt");
		bean.backonusamt = json.optDouble("backonusamt");
		bean.backbonusamt_real = json.optDouble("backbonusamt_real");
		bean.productname = json.optString("productname");
		
		return bean;
	}
	
	public String getMatchqty() {
		// Appends the share unit to the raw count, so 500 gives "500股".
		return matchqty +"股";
	}
	public String getStkname() {
		return stkname;
	}

	
	


}
