/*
 * Parses a JSON reply into a list of TradeBean objects, each marked as a bond-reverse entry with
 * its button hidden. parse sets the error fields first and then builds reverserList, but only when
 * "code" is 0 and a "data" array is present. A missing field, or one that holds JSON null, becomes
 * a zero or an empty default. getReverserList, getCode and getMsg only read what the last parse
 * call left, so parse must run first.
 */
package com.obdatro.imaster.trade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.TradeBean;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReverserListParser implements IParser {
	/**
	 * Within this class only parse assigns and reads this reply object.
	 */
	protected JSONObject data = null;
	/**
	 * Read from "code"; it alone decides whether items are parsed, yet getCode does not return it.
	 */
	private int errorCode = -1;
	private int errorNo = -1;
	private String errorInfo = "";

	/**
	 * Stays null until a reply with code 0 and a "data" key is parsed, so callers must handle
	 * null.
	 */
	private List<TradeBean> reverserList;

	public ReverserListParser() {

	}
	
	@Override
	public void parse(String message) {
		if(!TextUtils.isEmpty(message)){
			try {
				data = new JSONObject(message);
				// A missing "code" gives -1, which skips item parsing.
				errorCode = data.optInt("code",-1);
				errorInfo = data.optString("error_info");
				// Without a fallback, a missing "error_no" reads as 0.
				errorNo = data.optInt("error_no");
				if(errorCode == 0) {
					if(data.has("data")){
						// An exception inside the loop ends parsing silently, for example a
						// non-numeric "float_yk" failing Double.parseDouble. reverserList then
						// keeps only the beans added before it.
						try{
						JSONArray dataArray = data.getJSONArray("data");
						int length = dataArray.length();
						// A fresh list on each successful parse, so items from an earlier reply
						// are not carried over.
						reverserList = new ArrayList<>();
						for (int i = 0; i < length; i++) {
							JSONObject itemObj = dataArray.getJSONObject(i);

							// optString gives "" for a missing key and the text "null" for a JSON
							// null, which is why each check below tests both.
							String floatYk = itemObj.optString("float_yk");
							String costPrice = itemObj.optString("cost_price");
							String costBalance = itemObj.optString("cost_balance");
							String floatYkPer = itemObj.optString("float_yk_per");
							String exchangeType = itemObj.optString("exchange_type");
							String lastPrice = itemObj.optString("last_price");
							String stockCode = itemObj.optString("stock_code");
							String enableAmout = itemObj.optString("enable_amount");
							String shareOtd = itemObj.optString("share_otd");
							String marketValue = itemObj.optString("market_value");
							String costAmount = itemObj.optString("cost_amount");
							String exchangeTypeName = itemObj.optString("exchange_type_name");
							String stockAccount = itemObj.optString("stock_account");
							String stockName = itemObj.optString("stock_name");
							TradeBean tradeBean = new TradeBean();
							tradeBean.setBondReverse(true);
							// For example "12.5" gives 12.5, while "" or "null" gives 0.00.
							if(!StringUtils.isEmpty(floatYk) && !"null".equals(floatYk)){
								tradeBean.setFloatYk(Double.parseDouble(floatYk));
							}else{
								tradeBean.setFloatYk(0.00);
							}

							// costPrice and lastPrice are stored without checks, so they may be ""
							// or "null".
							tradeBean.setCostPrice(costPrice);

							if(!StringUtils.isEmpty(costBalance)&& !"null".equals(costBalance)){
								tradeBean.setCostBalance(Double.parseDouble(costBalance));
							}else{
								tradeBean.setCostBalance(0.00);
							}

							if(!StringUtils.isEmpty(floatYkPer) && !"null".equals(floatYkPer)){
								tradeBean.setFloatYkPer(floatYkPer);
							}else{
								// The default keeps the text form of a percentage, like the values
								// this field carries.
								tradeBean.setFloatYkPer("0.00%");
							}


							if(!StringUtils.isEmpty(exchangeType)&& !"null".equals(exchangeType)){
								tradeBean.setExchangeType(exchangeType);
							}else{
								tradeBean.setExchangeType("");
							}



							tradeBean.setLastPrice(lastPrice);



							if(!StringUtils.isEmpty(stockCode)&& !"null".equals(stockCode)){
								tradeBean.setStockCode(stockCode);
							}else{
								tradeBean.setStockCode("");
							}


							if(!StringUtils.isEmpty(enableAmout)&& !"null".equals(enableAmout)){
								// Quantities are stored as long through Arith.toLong, given 0 as
								// its second argument.
								tradeBean.setEnableAmount(Arith.toLong(enableAmout, 0));
							}else{
								tradeBean.setEnableAmount(0L);
							}



							if(!StringUtils.isEmpty(shareOtd)&& !"null".equals(shareOtd)){
								tradeBean.setShareOtd(Arith.toLong(shareOtd, 0));
							}else{
								tradeBean.setShareOtd(0L);
							}


							if(!StringUtils.isEmpty(marketValue)&& !"null".equals(marketValue)){
								tradeBean.setMarketValue(Double.parseDouble(marketValue));
							}else{
								tradeBean.setMarketValue(0.00);
							}

							if(!StringUtils.isEmpty(costAmount)&& !"null".equals(costAmount)){
								tradeBean.setCostAmount(Arith.toLong(costAmount, 0));
							}else{
								tradeBean.setCostAmount(0L);
							}

							if(!StringUtils.isEmpty(exchangeTypeName)&& !"null".equals(exchangeTypeName)){
								tradeBean.setExchangeTypeName(exchangeTypeName);
							}else{
								tradeBean.setExchangeTypeName("");
							}

							if(!StringUtils.isEmpty(stockAccount)&& !"null".equals(stockAccount)){
								tradeBean.setStockAccount(stockAccount);
							}else{
								tradeBean.setStockAccount("");
							}
							
							if(!StringUtils.isEmpty(stockName)&& !"null".equals(stockName)){
								tradeBean.setStockName(stockName);
							}else{
								tradeBean.setStockName("");
							}
							// Every bean built here hides its button.
							tradeBean.setShowBtn(false);
							reverserList.add(tradeBean);

						}
						}catch (Exception ex){
							
						}
					}
				}
			} catch (JSONException e) {
				// When the JSON is malformed the constructor throws before any field is assigned,
				// so all fields keep their previous values.
				e.printStackTrace();
			}

		}
	}

	@Override
	public int getCode() {
		// Returns the "error_no" value, not the "code" value that gates parsing.
		return errorNo;
	}

	@Override
	public String getMsg() {
		return errorInfo;
	}


	public List<TradeBean> getReverserList() {
		return reverserList;
	}
}
