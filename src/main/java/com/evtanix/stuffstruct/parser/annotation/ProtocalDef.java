package com.evtanix.stuffstruct.parser.annotation;

/**
 * 传输协议规定.
 */
public class ProtocalDef {

    /**
     * 静态结构体编号.
     */
    public static final int CODE_34055 = 34055;

    /**
     * 单表静态结构体编号.
     */
    public static final int CODE_34056 = 34056;

    /**
     * 数据为字符串.
     */
    public static final int CODE_36863 = 36863;

    /**
     * 错误报文结构体编号.
     */
    public static final int CODE_28672 = 28672;

    /**
     * 无flag.
     * <p>
     * 值为0x0000
     */
    public static final int FLAG_NONE = 0x0000;

    /**
     * 表头/列表 作为结构体.
     * <p>
     * 值为0x1000
     */
    public static final int FLAG_4096 = 0x1000;

    /**
     * 列表 作为结构体.
     * <p>
     * 值位0x2000
     */
    public static final int FLAG_8192 = 0x2000;

    /**
     * 超链接.
     * <p>
     * 值为0x3000
     */
    public static final int FLAG_12288 = 0x3000;

    /**
     * 表头 作为字符串.
     * <p>
     * 值为0x4000
     */
    public static final int FLAG_16384 = 0x4000;

    /**
     * 列表 作为字符串.
     * <p>
     * 值为0x5000
     */
    public static final int FLAG_20480 = 0x5000;

    /**
     * 表头及其他信息 作为结构体.
     * <p>
     * 值为0x6000
     */
    public static final int FLAG_24576 = 0x6000;

    /**
     * 颜色.
     * <p>
     * 值为0x7000
     */
    public static final int FLAG_28672 = 0x7000;
}
