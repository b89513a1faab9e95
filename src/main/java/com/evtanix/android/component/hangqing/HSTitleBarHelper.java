package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.view.View;

import com.evtanix.android.component.hq.HSTitleBar;
import com.evtanix.android.ui.TitleBarStruct;

/**
 * 行情 title组建的帮助
 */
public class HSTitleBarHelper {
	/**
	 * 创建通用的标题
	 * @param context 上下文
	 * @return 标题结构
	 */
	public static TitleBarStruct createTitleBarStruct(final Context context) {
		// The layout argument is not read, so passing null gives the same result.
		return createTitleBarStruct(context, null);
	}
	
	/**
	 * 创建通用的标题
	 * @param context 上下文
	 * @param titleLayout 未使用
	 * @return 标题结构
	 */
	public static TitleBarStruct createTitleBarStruct(final Context context, View titleLayout) {
		// titleLayout is ignored. Both overloads return the common quote title bar.
		return HSTitleBar.createHSCommonTitleBarStruct();
	}
}
