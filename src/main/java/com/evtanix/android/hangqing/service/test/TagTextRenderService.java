package com.evtanix.android.hangqing.service.test;

import android.content.Context;
import android.widget.TextView;

/**
 * 股票标签渲染接口，按股票标记和市场给TextView设置标签（由HQContext的"tag_text_render"服务提供）
 */
public interface TagTextRenderService {

    /**
     * 根据标记和市场设置标签样式
     */
    void buildTagTextView(Context context, TextView textView, String flag, String market);
}
