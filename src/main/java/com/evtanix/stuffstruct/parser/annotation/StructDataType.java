package com.evtanix.stuffstruct.parser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * struct data type.(structure tag: 0x6000)
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface StructDataType {

    /**
     * 取值：1-8及其他.
     *
     * @return			:1-表格
     * 				  2-基金业绩对比表
     * 				  3-事实热点话题
     * 				  4-环比(正向(圆点实线)&反向(圆点虚线))
     * 				  5-同比(折线无堆放)
     * 				  6-多重环比(1:正向圆点实线；2:正向方点实线)
     * 				  7-多重同比(1:;2:)
     * 				其他(全部-全局联动)
     * 				  8-柱线混合(1:;2:)
     */
    int value();
}
