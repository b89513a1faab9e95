package com.evtanix.android.component.fenshitab.component.kezhuanzhai;

/**
 * 可转债详情部分表头集合
 */
public final class ConvertibleBondIdData {
    /**
     * Ids and headers are parallel arrays of 20 entries. Position 11 must stay 税前收益率 for
     * WINDOW_PRE_TAX_RATE_INDEX. Positions 18 and 19 are the flags that convertProfitFlag turns
     * into text.
     */
    public static final class VerticalDialogData {
        //int[0] 涨停 int[1]开盘 int[2]跌停 int[3] 昨收 int[4] 正股名称 int[5] 成交量 int[6] 规模 int[7] 转股价 int[8] 剩余规模 int[9] 正股价
        //int[10] 期权价值 int[11] 税前收益率 int[12] 回售价值 int[13] 纯债溢价率 int[14] 回售价 int[15] 回售触发价
        //int[16] 强赎价 int[17] 强赎触发价 int[18] 是否可转股 int[19] 是否可回售
        public static final int[] verticalDialogIds = new int[]{69, 7, 70, 6, 34509, 13, 34503, 34507,
                2025, 34516, 2041, 34514, 2040, 34517, 34505, 34504, 34511, 34502, 34518, 34519};

        public static final String[] verticalDialogHeaders = new String[]{"涨停", "开盘", "跌停",
                "昨收", "正股名称", "成交量", "规模", "转股价", "剩余规模", "正股价", "期权价值",
                "税前收益率", "回售价值", "纯债溢价率", "回售价", "回售触发价", "强赎价", "强赎触发价",
                "是否可转股", "是否可回售"};
    }

    /**
     * Parallel arrays of 28 entries. Position 13 must stay 税前收益率 to match PRE_TAX_RATE_INDEX.
     * Reordering requires updating both arrays and that constant together.
     */
    public static final class TabData {
        //int[0] 开盘 int[1] 正股名称 int[2] 昨收 int[3]成交量 int[4]转股价值 int[5]成交额  int[6]规模 int[7]转股价
        //int[8] 剩余规模 int[9] 正股价 int[10]纯债价值 int[11] 转股溢价率 int[12] 期权价值 int[13] 税前收益率 int[14]回售价值
        //int[15] 纯债溢价率 int[16] 回售价 int[17]回售触发价 int[18]强赎价 int[19]强赎触发价 int[20]转股起始日
        //int[21]回售起始日 int[22]最新债券评级 int[23]交易市场 int[24]剩余期限 int[25]期限 int[26]起息日期 int[27]到期日期
        public static final int[] tabDataIds = new int[]{7, 34509, 6, 13, 34512, 19, 34503,
                34507, 2025, 34516, 2039, 34513, 2041, 34514, 2040, 34517, 34505, 34504, 34511, 34502, 34501,
                34506, 2026, 34515, 2027, 2028, 2029, 34500};

        public static final String[] tabDataHeaders = new String[]{"开盘", "正股名称", "昨收", "成交量",
                "转股价值", "成交额", "规模", "转股价", "剩余规模", "正股价", "纯债价值",
                "转股溢价率", "期权价值", "税前收益率", "回售价值", "纯债溢价率", "回售价",
                "回售触发价", "强赎价", "强赎触发价", "转股起始日", "回售起始日", "最新债券评级",
                "交易市场", "剩余期限", "期限", "起息日期", "到期日期"};
    }
}
