package com.evtanix.android.hangqing.fenshi.function.data;

import android.content.Context;
import android.view.View;

import com.evtanix.android.hangqing.fenshi.function.model.FenShiFunctionEntity;

import java.util.List;

/**
 * Supplies the first- and second-screen entity lists for the function dialog and handles clicks on
 * setting items; getFunctionByLevel takes FenShiFunctionDialogType values.
 */
public interface IFenShiFunctionDialogClickListener {

    /**
     * @return 第一屏数据
     */
    List<FenShiFunctionEntity> getFunction();

    /**
     * @return 第二屏数据
     */
    List<FenShiFunctionEntity> getSecondFunction();

    /**
     * @param type {@link FenShiFunctionDialogType#TYPE_FIRST}
     * @return 联动功能列表
     */
    List<FenShiFunctionEntity> getFunctionByLevel(int type);

    /**
     * 对设置项的处理
     *
     * @param ctx  上下文
     * @param type 具体设置项的类型
     * @param view 设置项所在控件
     */
    void handleItemClick(Context ctx, int type, View view);

}
