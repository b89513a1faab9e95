/*
 * Common base for fund rows in the sector and index tabs. Subclasses supply identity getters and a
 * getColumnTexts that builds FundListItem cells. Each cell converts one raw quote string when it
 * is constructed: it picks red, green or a neutral color by sign, scales large numbers to 万 or 亿,
 * appends "%" or fixes the number of decimals. FundListItem's static colors and decimal formats
 * are shared by all cells, and the colors are refreshed through ThemeManager when the theme
 * changes.
 */
package com.evtanix.android.component.fenshitab.fund.request.sector;

import android.app.Activity;
import android.text.TextUtils;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行业板块基金 各个子页面共用,各个页面不同的属性分别解析
 */
public abstract class AbsFundTabFundBean {
    
    /**
     * Cell cache for subclasses that do not declare a field of their own with this name; it stays
     * null until getColumnTexts builds it.
     */
    protected List<FundListItem> columnTexts;
    
    public abstract String getStockCode();
    
    public abstract String getStockName();
    
    public abstract String getStockMarket();
    
    public abstract String getStockFlag();
    
    /**
     * 获取要显示的各属性，以{@link FundListItem}封装
     */
    public abstract List<FundListItem> getColumnTexts();
    
    /**
     * Forces each bean to build and cache its cells, and so resolve their colors, before they are
     * displayed. The list must not be null. Beans whose cells are already cached are left
     * unchanged.
     */
    public static void initFundBeanColorShowStyle(List<? extends AbsFundTabFundBean> fundBeans) {
        for (AbsFundTabFundBean bean : fundBeans) {
            bean.getColumnTexts();
        }
    }
    
    /**
     * 要显示的各个属性
     */
    public static class FundListItem {
        
        /**
         * 10^8 and 10^4: the thresholds and divisors for the 亿 and 万 units.
         */
        public static final int ONE_YI = 100000000;
        public static final int TEN_THOUSAND = 10000;
        
        public String text;        // 显示文本
        /**
         * Takes whatever darkTextColor held when the cell was created.
         */
        public int textColor = darkTextColor;      // 文字显示颜色
        
        /**
         * Set by refreshColors, first during class initialization and then on each theme change.
         * Cells that were already built keep the color they captured.
         */
        public static int redColor, greenColor, darkTextColor;
        
        /**
         * Keyed by the number of decimal places, 1 to 4. formatLargeNumber and formatPercent
         * always use key 2.
         */
        public static Map<Integer, DecimalFormat> decimalFormats;
        
        static {
            decimalFormats = new HashMap<>();
            decimalFormats.put(1, new DecimalFormat("0.0"));
            decimalFormats.put(2, new DecimalFormat("0.00"));
            decimalFormats.put(3, new DecimalFormat("0.000"));
            decimalFormats.put(4, new DecimalFormat("0.0000"));
            refreshColors();
            // The listener keeps the static colors in step with the theme for cells created later.
            ThemeManager.addThemeChangeListener(FundListItem::refreshColors);
        }
        
        public static void refreshColors() {
            // Colors are resolved against the activity that is current at the time of the call.
            Activity ac = HqCoreUtils.getCurActivity();
            darkTextColor = ThemeManager.getColor(ac, R.color.hx_hangqing_text_dark_color);
            redColor = ThemeManager.getColor(ac, R.color.hx_hangqing_new_red);
            greenColor = ThemeManager.getColor(ac, R.color.hx_hangqing_new_green);
        }
        
        /**
         * @param text 显示文本
         * @param shouldSetColor 是否需要设置颜色
         * @param calculateCompany 是否要换算单位(万、亿)
         * @param addPercentageSign 是否要拼接百分号(%)
         */
        public FundListItem(String text,
                            boolean shouldSetColor,
                            boolean calculateCompany,
                            boolean addPercentageSign) {
            this(text, shouldSetColor, text, calculateCompany, addPercentageSign);
        }
        
        /**
         * @param text 显示文本
         * @param shouldSetColor 是否需要设置颜色
         * @param calculateColorText 要计算颜色的文本值
         * @param calculateCompany 是否要换算单位(万、亿)
         * @param addPercentageSign 是否要拼接百分号(%)
         */
        public FundListItem(String text,
                            boolean shouldSetColor,
                            String calculateColorText,
                            boolean calculateCompany,
                            boolean addPercentageSign) {
            this(text, shouldSetColor, calculateColorText, calculateCompany, addPercentageSign, false, 0);
        }
        
        /**
         * @param text 数据源
         * @param shouldSetColor 是否需要设置颜色
         * @param calculateColorText 要计算颜色的文本值
         * @param calculateCompany 是否要换算单位(万、亿)
         * @param addPercentageSign 是否要拼接百分号(%)
         * @param formatWithSpecifyScale 是否按小数点保留位数格式化结果
         * @param decimalPlaces 小数点保留位数
         */
        public FundListItem(String text,
                            boolean shouldSetColor,
                            String calculateColorText,
                            boolean calculateCompany,
                            boolean addPercentageSign,
                            boolean formatWithSpecifyScale,
                            int decimalPlaces) {
            this.text = text;
            // Null or empty input shows "--" and skips every step, so the cell keeps the default
            // dark color.
            if (TextUtils.isEmpty(text)) {
                this.text = "--";
            } else {
                // The steps run in this order on the original argument. Each format step first
                // tests the current this.text, so once an earlier step has appended a unit or "%",
                // the later format steps leave the text alone.
                if (shouldSetColor) {
                    setColorByValue(calculateColorText);
                }
                if (calculateCompany) {
                    formatLargeNumber(text);
                }
                if (addPercentageSign) {
                    formatPercent(text);
                }
                if (formatWithSpecifyScale) {
                    formatWithScale(text, decimalPlaces);
                }
            }
        }
        
        /**
         * 文本转化为数字，计算大小，设置对应的颜色
         *
         * @param text
         */
        public void setColorByValue(String text) {
            // An empty color source leaves textColor unchanged.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Activity ac = HqCoreUtils.getCurActivity();
            // Strips "%" before the sign test, e.g. "3.2%" gives 3.2 and red, "0" gives the
            // neutral content color, and "-0.8" gives green.
            text = text.replace("%", "");
            if (!RegexUtils.isNumeric(text)) {
                return;
            }
            float value = Float.parseFloat(text);
            if (value > 0f) {
                textColor = ThemeManager.getColor(ac, R.color.hx_hangqing_new_red);
            } else if (value == 0f) {
                // Zero uses a different theme color from darkTextColor.
                textColor = ThemeManager.getColor(ac, R.color.fenshi_headline_dstx_content);
            } else {
                textColor = ThemeManager.getColor(ac, R.color.hx_hangqing_new_green);
            }
        }
        
        /**
         * 文本转化为数字，按照单位显示的大小转化格式化处理，
         * 如果原文本值大于等于1亿，则转化为x.xx亿；如果大于等于1万，则转化为x.xx万
         *
         * @param text
         */
        public void formatLargeNumber(String text) {
            // Tests this.text but parses the argument; when called from the constructor, both hold
            // the same string at this point.
            if (!RegexUtils.isNumeric(this.text)) {
                return;
            }
            float value = Float.parseFloat(text);
            // e.g. 350000000 becomes 3.5 and "3.50亿"; 25000 becomes 2.5 and "2.50万"; 9876.4 falls
            // through and is rounded to "9876".
            if (value >= ONE_YI) {
                this.text = decimalFormats.get(2).format(value / ONE_YI) + "亿";
            } else if (value >= TEN_THOUSAND) {
                this.text = decimalFormats.get(2).format(value / TEN_THOUSAND) + "万";
            } else {
                this.text = Math.round(value) + "";
            }
        }
        
        public void formatWithScale(String text, int scale) {
            if (!RegexUtils.isNumeric(this.text)) {
                return;
            }
            float value = Float.parseFloat(text);
            // A scale outside 1 to 4 leaves the text as it was.
            if (decimalFormats.containsKey(scale)) {
                this.text = decimalFormats.get(scale).format(value);
            }
        }
        
        /**
         * 文本转化为数字，保留两位小数后拼接百分号
         *
         * @param text
         */
        public void formatPercent(String text) {
            if (!RegexUtils.isNumeric(this.text)) {
                return;
            }
            // e.g. "1.5" becomes "1.50%".
            this.text = decimalFormats.get(2).format(Float.valueOf(text)) + "%";
        }
    }
    
    public String getSafeStockCode() {
        // Returns "--" when the code is null or empty.
        if (TextUtils.isEmpty(getStockCode())) {
            return "--";
        }
        return getStockCode();
    }
    
    public String getSafeStockName() {
        // Returns "--" when the name is null or empty.
        if (TextUtils.isEmpty(getStockName())) {
            return "--";
        }
        return getStockName();
    }
}
