/*
 * Callbacks asking an implementer to build flag views, either for the main chart at a position or
 * for the minor chart at a height.
 */
package com.evtanix.android.component.curve.view.listener;

import java.util.ArrayList;
import java.util.HashMap;

public interface INotifyCreateFlagViewListener {
    // position 主图中K线或分时图位置，infoList 信息列表
    void notifyCreateMainView(int position, ArrayList<HashMap<String, Object>> infoList);

    // 副图的高度
    void notifyCreateMinorView(int height, ArrayList<HashMap<String, Object>> infoList);
}
