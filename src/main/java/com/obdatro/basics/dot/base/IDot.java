package com.obdatro.basics.dot.base;

import java.util.Map;

/**
 * 事件统计
 */
public interface IDot {
    /**
     * 向事件类中添加参数
     *
     * @param key
     * @param value
     * @return this
     */
    IDot param(String key, String value);

    /**
     * 向事件子类中添加参数集合
     *
     * @param params
     * @return this
     */
    IDot params(Map<String, String> params);

    /**
     * 准备好参数后，执行该事件上传。
     */
    void execute();
}
