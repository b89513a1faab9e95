/*
 * Fetches function 60003 from the bond-futures server, uncached, and turns each "results" row into
 * a bean. The constructor stores the mapper and bean class and adds the function keys to the
 * caller's Parameter. In handler, every mapper entry except "dataMap" goes to
 * BeanUtils.createBeanList. The "dataMap" spec is then applied by readDataMap to each row that is
 * a JSON array, and only for beans that are StockDetailPanKouBean. The finished list is sent with
 * code 1.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 盘口 of a bond future with the requested fields. The mapper's "dataMap" entry is a spec
 * "field:column,field:column"; each row's columns go into the bean's dataMap under their field,
 * the other mapper entries fill bean fields. The beans go to mAction under BUNDLE_KEY.
 */
public class Request60003_QQQH extends RequestCache {

	public static final String BUNDLE_KEY = "Request60003_QQQH";
	private final ResponseAction mAction;
	private final Parameter param;
	private final Map mMapper;
	private final Class mClazz;

	public Request60003_QQQH(Parameter param, ResponseAction action, Map mapper, Class clazz) {
		param.addParameter("version", "1");
		param.addParameter("funcno", "60003");
		param.addParameter("urlName", "BOND_FUTURES_URL");
		this.param = param;
		this.mAction = action;
		// A null mapper becomes an empty map, so the copy in handler never receives null.
		this.mMapper = mapper == null ? new HashMap() : mapper;
		this.mClazz = clazz;
	}

	@Override
	public void handler(final MessageAction messageAction) {
		Request.getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				JSONArray results = json == null ? null : json.optJSONArray("results");
				if (results == null) {
					// A null reply or one without "results" sends nothing to the action.
					return;
				}
				// The copy lets "dataMap" be removed without changing mMapper, so a later handler
				// call still finds the spec.
				Map fieldMapper = new HashMap(mMapper);
				// The spec is taken out so createBeanList never treats it as a bean field.
				Object spec = fieldMapper.remove("dataMap");
				ArrayList<Parcelable> list = BeanUtils.createBeanList(fieldMapper, mClazz, results);
				if (spec != null) {
					// The loop is bounded by both sizes, so a bean list shorter than the rows
					// cannot run past its end.
					for (int i = 0; i < list.size() && i < results.length(); i++) {
						JSONArray row = results.optJSONArray(i);
						// Rows that are not arrays, and beans of any other class, keep only the
						// fields set by createBeanList.
						if (row != null && list.get(i) instanceof StockDetailPanKouBean) {
							((StockDetailPanKouBean) list.get(i)).getDataMap().putAll(readDataMap(String.valueOf(spec), row));
						}
					}
				}
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList(BUNDLE_KEY, list);
				messageAction.transferAction(1, bundle, mAction);
			}

			@Override
			public void onErrorResponse(Exception exception) {
				RequestUtil.doErrorResponse(messageAction, exception, mAction);
			}
		});
	}

	/** Values of a row by the spec "field:column,...", as text. */
	static Map<String, String> readDataMap(String spec, JSONArray row) {
		// Example: spec "price:2,vol:7,:1,name" with a row of length 5 gives only price = row text
		// at 2. vol is skipped because 7 is out of range, ":1" because its field name is empty,
		// and "name" because it has no colon.
		Map<String, String> map = new HashMap<>();
		for (String pair : spec.split(",")) {
			// The last colon separates the column, so "a:b:3" maps field "a:b" to column 3.
			int colon = pair.lastIndexOf(':');
			// A result of -1 (no colon) or 0 (empty field name) skips the pair.
			if (colon <= 0) {
				continue;
			}
			try {
				// A column that is not a number throws here, and the empty catch skips just that
				// pair.
				int column = Integer.parseInt(pair.substring(colon + 1).trim());
				// Negative or out-of-range columns and JSON nulls are left out instead of being
				// stored as text.
				if (column >= 0 && column < row.length() && !row.isNull(column)) {
					map.put(pair.substring(0, colon).trim(), row.optString(column));
				}
			} catch (NumberFormatException ignored) {
			}
		}
		// With no usable pair, the result is an empty map, and putAll then adds nothing to the
		// bean.
		return map;
	}
}
