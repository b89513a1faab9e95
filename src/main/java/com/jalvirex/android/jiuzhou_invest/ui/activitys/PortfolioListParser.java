/*
 * Parses the portfolio list response. code and msg go into errorCode and errorInfo. On code 0 with
 * a data field, Gson turns my_portfolios and my_favourites into two lists, and both are appended
 * to dataList with the user's own portfolios first.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.portfolio.beans.Portfolio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PortfolioListParser extends BaseParser{


	/**
	 * parse only appends to this list and never clears it, so each call on the same instance adds
	 * to what earlier calls put there.
	 */
	private List<Portfolio> dataList = new ArrayList<Portfolio>();

	//我的组合列表
	private List<Portfolio> myList = null;
	//社区组合或自选组合列表
	private List<Portfolio> favouritList = null;

	@Override
	public void parse(String response) {
		super.parse(response);
		errorCode = data.optInt("code");
		errorInfo = data.optString("msg");
		// errorCode and errorInfo are set before this check, so callers can read them even when
		// the data is absent; myList and favouritList then stay null.
		if(0 == errorCode && data.has("data")){
			Gson gson = new Gson();
			myList = gson.fromJson((data.optJSONObject("data")).optJSONArray("my_portfolios").toString(), new TypeToken<List<Portfolio>>(){}.getType());
			if(null != myList){
				Iterator<Portfolio> iterator = myList.iterator();
				while(iterator.hasNext()){
					Portfolio portfolio = iterator.next();
					// The user's own portfolios are tagged with owner_type "10"; favourites keep
					// whatever owner_type their JSON gave them.
					portfolio.owner_type = "10";
				}
			}
			favouritList = gson.fromJson((data.optJSONObject("data")).optJSONArray("my_favourites").toString(), new TypeToken<List<Portfolio>>() {
			}.getType());
			dataList.addAll(myList);
			dataList.addAll(favouritList);
		}
	}

	public List<Portfolio> getDataList() {
		return dataList;
	}

	public List<Portfolio> getFavouritList(){
		return favouritList;
	}

	public List<Portfolio> getMyList(){
		return myList;
	}
}
