package com.evtanix.android.component.curve

/**
 * 打点数据
 */
class CurveIconLocation(
    var left: Float,//icon开始位置x
    var top: Float,//icon开始位置y
    var width: Float,//icon宽
    var height: Float,//icon高
    var index: Int,//数据index
) {

}
