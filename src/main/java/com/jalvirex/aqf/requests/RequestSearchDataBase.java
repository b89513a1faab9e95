/*
 * Answers a stock search from the local code table database instead of the network. The handler
 * reads the keyword and paging values from the Parameter, runs CodeTableDBManager.fuzzyQuery,
 * regroups the hits by security type and passes the list to the ResponseAction under BUNDLE_KEY.
 * The work runs synchronously inside handler, and any exception becomes an empty list, so the
 * action receives a list on failure as well.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.db.manager.CodeTableDBManager;
import com.jalvirex.aqf.utils.StockTypeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 在码表数据库中模糊搜索股票的请求对象
 */
public class RequestSearchDataBase implements CallBack.SchedulerCallBack {
	/**
	 * 参数
	 */
	private Parameter param;
	/**
	 * ResponseAction对象
	 */
	private ResponseAction action;
	/**
	 * 通过Key传递搜索结果
	 */
	public static final String BUNDLE_KEY = "stockCachSearchRequest";
	/**
	 * 码表数据库管理对象
	 */
	private CodeTableDBManager mCodeTableDBManager;
	/**
	 * 构造函数
	 *
	 * @param param
	 * @param action
	 */
	public RequestSearchDataBase(Parameter param, ResponseAction action, CodeTableDBManager dbMangager) {
		this.param = param;
		this.action = action;
		mCodeTableDBManager = dbMangager;

	}

	@Override
	public void handler(MessageAction messageAction) {

		try {

			// The key's bytes in the platform default charset are decoded again as UTF-8; a
			// missing key throws here and ends in the empty result below.
			String keyword = new String(param.getString("key").getBytes(), "UTF-8");

			String currentpage = param.getString("currentpage");

			String rowofpage = param.getString("rowofpage");

			ArrayList<CodeTableBean> codelist = null;
			// Integer.valueOf throws when currentpage or rowofpage is missing or not a decimal
			// integer. The catch below then delivers an empty result list to the UI.
			List<CodeTableBean> list = mCodeTableDBManager.fuzzyQuery(keyword, Integer.valueOf(currentpage), Integer.valueOf(rowofpage));

			// Grouping reorders only the rows of this page; rows from other pages play no part.
			codelist = sortStocksfirst(list);
			// 把结果集放入bundle的列表中
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList(BUNDLE_KEY, codelist);
			// 跳入指定action(更新UI)
			messageAction.transferAction(1, bundle, action);

		} catch (Exception e) {
			// On any exception the action still gets a Bundle under the same key, holding an empty
			// list, so receivers find the key in both outcomes.
			e.printStackTrace();
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList(BUNDLE_KEY, new ArrayList<CodeTableBean>());
			messageAction.transferAction(1, bundle, action);
		}

	}

	/**
	 * 按类型分组排序，未匹配任何分组的类型不放入结果
	 */
	private ArrayList<CodeTableBean> sortStocksfirst(List<CodeTableBean> list) {

		ArrayList<CodeTableBean> codelist = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> ggtlist = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> zbljlist = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> gplist = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> zslist = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> qzlist = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> qitalist = new ArrayList<CodeTableBean>();

		int len = list.size();
		// Each bean goes to the first group whose test matches, in the order of the checks below,
		// and keeps its relative order inside that group.
		for (int i = 0; i < len; i++) {

			CodeTableBean sb = list.get(i);
			int type = sb.getType();
			// The GGT test runs first, so a type it accepts goes to the first group even if a
			// numeric list below also names it.
			if (StockTypeHelper.isGGTStock(type)) {
				ggtlist.add(sb);
				continue;
			}
			if (7 == type || 15 == type) {//type=7,15
				zbljlist.add(sb);
				continue;
			}
			if (type == 0 || 1 == type || 2 == type || 9 == type || 10 == type || 17 == type || 18 == type || 66 == type) {//type=0,1,2,9,10,17,18,66
				gplist.add(sb);
				continue;
			}
			if (3 == type || 4 == type || 11 == type || 12 == type || 19 == type || 20 == type) {//type=3,4,11,12,19,20
				zslist.add(sb);
				continue;
			}
			if (5 == type || 14 == type || 6 == type || 26 == type
					|| 25 == type || 27 == type || 30 == type || 22 == type || 21 == type
					|| 23 == type || 24 == type || 13 == type) {//type=5,14,6,26,25,27,30,22,21,23,24,13
				qzlist.add(sb);
				continue;
			}

		}

		// 组合各个部分，组成一个list
		codelist.addAll(ggtlist);
		codelist.addAll(zbljlist);
		codelist.addAll(gplist);
		codelist.addAll(zslist);
		codelist.addAll(qzlist);
		codelist.addAll(qitalist);
		// Example: hits of types 3, 0, 7 and 99, none of them accepted by isGGTStock, come back in
		// the order 7, 0, 3.
		return codelist;
	}
}
