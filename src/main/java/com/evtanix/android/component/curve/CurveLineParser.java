/*
 * Turns textual curve-line attributes into one EQCurveLineDesc, which the parser creates in its
 * constructor and keeps in lineDesc. Each string setter ignores null or empty input and keeps the
 * earlier value. Otherwise it parses into one field of that shared object, so calls may come in
 * any order and a repeated call overwrites. Numeric setters let NumberFormatException escape,
 * except setTechParam2, which stores 0. The nested model keeps a hex-parsed paramType word. Its
 * low nibble is a display type and its higher bits are flags read by the boolean query methods.
 */
package com.evtanix.android.component.curve;

import android.text.TextUtils;

import com.evtanix.lib.log.Logger;

import java.io.Serializable;

/**
 * 曲线分线数据解析的辅助类
 * */
public class CurveLineParser {
    /**
     * Public and mutable. getLineDesc hands out this same instance, so setter calls made after a
     * caller has fetched it still change what that caller sees.
     */
    public EQCurveLineDesc lineDesc = null; //单条分线数据模型
    
    public CurveLineParser() {
        super();
        // Creating the model here lets every setter write to lineDesc without a null check.
        lineDesc = new EQCurveLineDesc();
    }

    /**复制分线数据模型，src为空时返回null*/
    public static EQCurveLineDesc copyLineDesc(EQCurveLineDesc src) {
        if (src == null) {
            return null;
        }
        return EQCurveLineDesc.copy(src);
    }

    /**
     * 解析颜色
     * */
    public void setColors(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        // indexOf looks for the separator literally, but split below treats it as a regular
        // expression, so both readings must agree for the separator passed in. split drops
        // trailing empty strings: "a,b," with "," yields two colors.
        if (strValue.indexOf(separator) >= 0) {
            String[] colors = strValue.split(separator);
            int count = 0;
            if (colors != null) {
                count = colors.length;
            }
            lineDesc.colors = new String[count];
            for (int i = 0; i < count; i++) {
                // An entry such as "red[blue]" keeps "red" as its color and stores "blue" as the
                // substitute, with only the first "]" removed. A bracket at index 0 fails the > 0
                // test, so the whole entry is kept. Only one substitute is held, so the last
                // bracketed entry wins. An entry ending in "[" splits into one piece, and reading
                // tempArray[1] then throws.
                if (colors[i].indexOf("[") > 0) {
                    String[] tempArray = colors[i].split("\\[");
                    lineDesc.colors[i] = tempArray[0];
                    String subStr = tempArray[1];
                    subStr = subStr.replaceFirst("]", "");
                    lineDesc.substituteColor = subStr;
                }
                else{
                    lineDesc.colors[i] = colors[i];
                }
            }
        }
        else {
            // A value without the separator becomes a one-element array taken whole, so brackets
            // in it are not split off as a substitute color.
            lineDesc.colors = new String[] { strValue };
        }
    }
    
    /**
     * 输出参数Id，支持一个或多个（用分隔符分隔）
     * */
    public void setDataIds2(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        if (strValue.indexOf(separator) >= 0) {
            String[] ids = strValue.split(separator);
            int count = 0;
            if (ids != null) {
                count = ids.length;
            }
            // The array replaces the old one before parsing. A bad element, such as the empty
            // piece in "1,,2", throws NumberFormatException after dataIds already holds a partly
            // filled array padded with zeros.
            lineDesc.dataIds = new int[count];
            for (int i = 0; i < count; i++) {
                lineDesc.dataIds[i] = Integer.parseInt(ids[i]);
            }
        }
        else {
            lineDesc.dataIds = new int[] { Integer.parseInt(strValue) };
        }
    }
    
    /**
     * 画法选项
     * */
    public void setDrawActionType(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        // Stored verbatim, with no trimming or validation.
        lineDesc.drawActionType = strValue;
    }
    
    /**
     * 画线的输出顺序Id，支持一个或多个（用分隔符分隔）
     * */
    public void setDrawDataIds2(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        if (strValue.indexOf(separator) >= 0) {
            String[] ids = strValue.split(separator);
            int count = 0;
            if (ids != null) {
                count = ids.length;
            }
            // Same split-and-parse as setDataIds2, with the same partly filled array left behind
            // if an element fails to parse.
            lineDesc.drawDataIds = new int[count];
            for (int i = 0; i < count; i++) {
                lineDesc.drawDataIds[i] = Integer.parseInt(ids[i]);
            }
        }
        else {
            lineDesc.drawDataIds = new int[] { Integer.parseInt(strValue) };
        }
    }
    
    /**用于形成最终EndName*/
    public void setEndName(String strValue, String separator) {
        // Whitespace-only text is rejected too, so endName stays null and getEndName falls back to
        // paramName.
        if (strValue == null || strValue.length() == 0 || !isNotBlank(strValue)) {
            return;
        }
        lineDesc.endName = strValue;
    }
    
    /**扩展参数描述*/
    public void setExOption(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        lineDesc.exOption = strValue;
    }
    
    /**画线编号*/
    public void setLineType(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        // Non-numeric text throws NumberFormatException out of this method and leaves lineType
        // unchanged.
        lineDesc.lineType = Integer.parseInt(strValue);
    }
    
    /**取值为1表示考虑等分，其他值不考虑等分*/
    public void setMaxMinEqu(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        // Both branches assign, so a later call with "0" clears a flag set by an earlier "1". Any
        // value other than 1, such as 2 or -1, means false.
        int minMaxEqu = Integer.parseInt(strValue);
        if (minMaxEqu == 1) {
            lineDesc.isMaxMinEqu = true;
        }
        else {
            lineDesc.isMaxMinEqu = false;
        }
    }
    
    /**参数的小数位数*/
    public void setParamDec(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        lineDesc.paramDec = Integer.parseInt(strValue);
    }
    
    /**参数除数*/
    public void setParamDiv(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        // Float.parseFloat also accepts forms such as "1e3" or "NaN". Other bad text throws
        // NumberFormatException.
        lineDesc.paramDiv = Float.parseFloat(strValue);
    }
    
    /**
     * 指标Id对应的参数名
     * */
    public void setParamName2(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0 || !isNotBlank(strValue)) {
            return;
        }
        lineDesc.paramName = strValue;
    }

    /**参数类型位，按16进制解析*/
    public void setParamType(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        // Parsed in radix 16, so "803" becomes 0x803 = 2051. That sets the 0x800 flag and low
        // nibble 3, so calculateMaxminWithReference and isPercentType both return true. Text above
        // 7FFFFFFF, such as "80000000", overflows int and throws, so the top bit can't be set this
        // way.
        lineDesc.paramType = Integer.parseInt(strValue, 16);
    }
    
    /**同步参数名，支持用分隔符分隔多个*/
    public void setSyncParamName(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        // Unlike the other list setters, this always splits. When fewer than two pieces come back,
        // the whole original string is stored: "a," with "," becomes {"a,"}, because split drops
        // the trailing empty piece.
        String[] syncParamArray = strValue.split(separator);
        if (syncParamArray.length > 1) {
            lineDesc.syncParamName = new String[syncParamArray.length];
            for (int i = 0; i < syncParamArray.length; i++ ) {
                lineDesc.syncParamName[i] = syncParamArray[i];
            }
        }
        else{
            lineDesc.syncParamName = new String[] { strValue };
        }
    }
    
    /**目标文本的特殊颜色*/
    public void setTargetTextColor(String strValue, String separator) {
        // trim() catches whitespace-only values, which the length check alone would let through.
        if (strValue == null || strValue.length() == 0 || "".equals(strValue.trim())) {
            return;
        }
        lineDesc.targetTextColor = strValue;
    }
    
    /**
     * 层级
     * */
    public void setLevel(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        lineDesc.level = Integer.parseInt(strValue);
    }
    
    
    /**曲线宽度*/
    public void setLineWidth(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        // Parsed as float, so "1.5" keeps its fraction. Bad text throws NumberFormatException.
        lineDesc.lineWidth = Float.parseFloat(strValue);
    }
    
    /**
     * 公式输入参数，支持多个（用分隔符分隔），无法解析的参数记为0
     * */
    public void setTechParam2(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0 || "".equals(strValue.trim())) {
            return;
        }
        if (strValue.indexOf(separator) >= 0) {
            // Set only here. The single-value branch below doesn't reset it, so the flag stays
            // true after a later single-value call.
            lineDesc.setMultiParam(true);
            
            String[] ids = strValue.split(separator);
            int count = 0;
            if (ids != null) {
                count = ids.length;
            }
            lineDesc.techParam = new int[count];
            // Bad elements become 0 instead of aborting the loop: "5,x,7" gives {5, 0, 7}, and the
            // empty piece in "5,,7" likewise turns into 0.
            for (int i = 0; i < count; i++) {
                int param = 0;
                try {
                    param = Integer.parseInt(ids[i]);
                } catch (NumberFormatException e) {
                    Logger.b("EQCurveUnitDesc", "NumberFormatException addContentStruct");
                    param = 0;
                } catch (Exception e) {
                    Logger.b("EQCurveUnitDesc", "Exception addContentStruct");
                    param = 0;
                }
                lineDesc.techParam[i] = param;
            }
        }
        else {
            // id starts at 0, so an unparsable single value such as "x" still yields the
            // one-element array {0}.
            int id = 0;
            try {
                id = Integer.parseInt(strValue);
            } catch (NumberFormatException e) {
                Logger.b("EQCurveUnitDesc", "NumberFormatException addContentStruct");
            } catch (Exception e) {
                Logger.b("EQCurveUnitDesc", "Exception addContentStruct");
            }
            lineDesc.techParam = new int[] { id };
        }
    }

    
    /**
     * 技术指标类型，只接受纯数字
     * */
    public void setTechType(String strValue, String separator) {
        // isDigitsOnly rejects a sign, so negative values are ignored and the old techType is
        // kept. A digit string too long for int, such as "99999999999", still passes and makes
        // parseInt throw.
        if (strValue == null || strValue.length() == 0 || !TextUtils.isDigitsOnly(strValue)) {
            return;
        }
        lineDesc.techType = Integer.parseInt(strValue);
    }
    
    /**单位*/
    public void setUnit(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0 || !isNotBlank(strValue)) {
            return;
        }
        lineDesc.unit = strValue;
    }
    
    /**此指标属于第几类*/
    public void setClassId(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        lineDesc.classId = Integer.parseInt(strValue);
    }
    
    /**
     * 本地计算参数Id，支持一个或多个（用分隔符分隔）
     * */
    public void setCalculateDataIds(String strValue, String separator) {
        if (strValue == null || strValue.length() == 0) {
            return;
        }
        if (strValue.indexOf(separator) >= 0) {
            String[] ids = strValue.split(separator);
            int count = 0;
            if (ids != null) {
                count = ids.length;
            }
            // Same pattern as setDataIds2: the array is replaced first, then filled, and a bad
            // element throws partway through.
            lineDesc.calculateDataIds = new int[count];
            for (int i = 0; i < count; i++) {
                lineDesc.calculateDataIds[i] = Integer.parseInt(ids[i]);
            }
        }
        else {
            lineDesc.calculateDataIds = new int[] { Integer.parseInt(strValue) };
        }
    }
    
    /**设置分时属性数据的过滤类型*/
    public void setFilterType(int filterType) {
        // The model holds -1 in filterType until this is called.
        lineDesc.filterType = filterType;
    }
    
    /** (取值范围为0~255，0为完全透明，255为完全不透明)*/
    public void setAlpha(int alpha) { 
        // No range check is made: values outside 0 to 255 are stored as given. The model's default
        // is 0xFF.
        lineDesc.alpha = alpha;
    }
    
    /**
     * 判断是否为周期代码（PERIOD0~PERIOD5）
     * */
    public static boolean isPeriodCode(String periodCode) {
        // Case-sensitive exact match against the six literals. A null argument throws
        // NullPointerException, because equals is called on it.
        return periodCode.equals("PERIOD0") || periodCode.equals("PERIOD1") || periodCode.equals("PERIOD2") || periodCode.equals("PERIOD3") || periodCode.equals("PERIOD4") || periodCode.equals("PERIOD5");
    }
    
    /**返回解析得到的分线数据模型*/
    public EQCurveLineDesc getLineDesc() {
        // Returns the live model, not a copy. The constructor fills lineDesc, so the result is
        // null only if the public field has been reassigned.
        return lineDesc;
    }

    /**EQCurveLineDesc分线数据模型*/
    public static class EQCurveLineDesc implements Serializable {
        /**
         * Fixed id for Java serialization, so serialized forms are matched by this value instead
         * of one computed from the class shape.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 参数类型掩码（位0 - 位3）
         * */
        public static final int CURVE_PARAM_TYPE_MASK = 0x0F;
        /**
         * Values 0 to 5 are display types held in the low nibble. They are compared whole through
         * CURVE_PARAM_TYPE_MASK, not as bit flags. Most constants from 0x10 upward are single-bit
         * flags tested with hasParamBits.
         */
        public static final int CURVE_PARAM_VALUE = 0;
        public static final int CURVE_PARAM_PRICE = 1; //价格
        public static final int CURVE_PARAM_SCALE = 2; //上标SCALE
        public static final int CURVE_PARAM_SCALE100 = 3; //上标SCALE100显示
        public static final int CURVE_PARAM_VOL = 4; //成交量显示
        public static final int CURVE_PARAM_TIME = 5; //日期显示
        /**
         * 使用扩展数据颜色
         * */
        public static final int CURVE_PARAM_USE_EXT_COLOR = 0x08;
        /**
         * 不显示曲线（只显示标题）
         * */
        public static final int CURVE_PARAM_NOTSHOWGRAPH = 0x40;
        /**
         * 使用服务器小数位数
         * */
        public static final int CURVE_PARAM_USESERVER_DECIMAL = 0x80;
        /**
         * 使用涨跌颜色
         * */
        public static final int CURVE_PARAM_USERISEDOWN_COLOR = 0x100;
        /**
         * 使用固定颜色
         * */
        public static final int CURVE_PARAM_USEFIXED_COLOR = 0x200;
        /**
         * 不取值
         * */
        public static final int CURVE_PARAM_NOTCALCULATE_VALUE = 0x400;
        /**
         * 参考数据计算最大最小值
         * */
        public static final int CURVE_PARAM_REFERENCE_CALUM = 0x800;
        /**
         * 跟随scale
         * */
        public static final int CURVE_PARAM_SCALEDEPEND = 0x1000;
        /**
         * 扩展数据
         * */
        public static final int CURVE_PARAM_USEEXTDATA = 0x8000;
        /**
         * 最新数据
         * */
        public static final int CURVE_PARAM_USELASTEST = 0x4000;
        /**
         * 跟随十字光标
         * */
        public static final int CURVE_PARAM_CURSORDEPEND = 0x20000;
        /**
         * 浮层横向跟随
         * */
        public static final int CURVE_PARAM_FLOATERDEPEND_X = 0x2000;
        /**
         * 浮层纵向跟随
         * */
        public static final int CURVE_PARAM_FLOATERDEPEND_Y = 0x100000;
        /**
         * 副坐标曲线
         * */
        public static final int CURVE_PARAM_HASSUBSCALE = 0x10000;
        /**
         * 只取最大值
         * */
        public static final int CURVE_PARAM_MINORMAX = 0x800000;
        /**
         * 不参与最大值最小值计算
         * */
        public static final int CURVE_PARAM_NOTCOVER_MAXMIN = 0x80000;
        /**
         * 只取最大值或最小值
         * */
        public static final int CURVE_PARAM_MAXMIN_SINGLE = 0x400000;
        /**
         * 计算最大最小值
         * */
        public static final int CURVE_PARAM_CALCULATE_MAXMIN = 0x10;
        /**
         * 画点
         * */
        public static final int CURVE_PARAM_DRAWPOINT = 0x4000000;
        /**
         * 显示指标名称
         * */
        public static final int CURVE_PARAM_SHOWTEXT = 0x20;
        public static final int CURVE_PARAM_SHOWTEXT_VER = 0x10000000; //显示垂直表格指标名称
        /**
         * 跟随零轴
         * */
        public static final int CURVE_PARAM_RELAYZEROAXIS = 0x2000000;
        /**
         * 只显示一个指标的数据，如PE
         * */
        public static final int CURVE_PARAM_SHOWTEXT_HORI = 0x200000;
        /**
         * 画分线标题
         * */
        public static final int CURVE_PARAM_LABELONLY = 0x8000000;
        /**
         * 隐藏指标名称
         * */
        public static final int CURVE_PARAM_HIDDEN_TARGETNAME = 0x40000;
        /**
         * 包含零轴
         * */
        public static final int CURVE_PARAM_ZEROAXIS	= 0x1000000;
        public static final int CURVE_PARAM_SHOW_PARAM_WHEN_NOVALUE = 0x20000000; //当数据值为0或者NaN显示参数名称
        public static final int CURVE_PARAM_ZERO_IS_DOTTED = 0x40000000; // 0值为虚线
        
        /**
         * 参数用途位掩码（位4 - 位27）
         * */
        public static final int CURVE_PARAM_USE_MASK	= 0x0FFFFFF0;
        
        public static final int CURVE_PARAM_BEGIN		= 0;
        
        public static final int CURVE_PARAM_END		= 0x8FFFF;
        
        /**============================以下是通用曲线属性====================================*/
        private int 	classId;
        /**
         * These fields are private, but the enclosing parser assigns them directly, because Java
         * lets an outer class reach a nested class's private members. Other code goes through the
         * getters and the few setters below.
         */
        private String  drawActionType; //画法选项
        private String 	unit;
        private String 	endName;
        private String 	paramName;
        /**
         * Public, unlike its neighbours, so it can be read or replaced without the getter.
         */
        public String[]syncParamName;
        private int 	paramDec; //参数的小数位数
        
        /**============================指标有关属性===============================*/
        private float 	paramDiv;
        private int 	paramType;
        
        /**============================颜色样式属性=====================================*/
        private String[] colors;
        private String targetTextColor;
        private String substituteColor;
        /**
         * Starts fully opaque until setAlpha is called.
         */
        private int alpha = 0xFF;
        /**===================================================================*/
        private float lineWidth;  //曲线宽度
        private int lineType; //画线编号
        private boolean isMaxMinEqu = false;
        private int dataIds[]; //公式输出参数Id
        private int techParam[]; //公式输入参数
        private boolean isMultiParam; //是否有多个参数
        private int calculateDataIds[]; //本地计算参数Id
        private int techType; //技术类型
        private int level;
        private String exOption;
        private int[] drawDataIds;
        
        /**
         * -1 means no filter type has been set.
         */
        private int filterType = -1;
        
        public EQCurveLineDesc() {
            super();
        }
        
        /**==============================函数=======================================*/
        
        /**
         * 是否有副坐标
         * */
        public boolean hasSubScale() {
            return hasParamBits(CURVE_PARAM_HASSUBSCALE);
        }
        /**
         * 取分线的某个颜色
         * */
        public String getColor(int index) {
            // A missing array or an out-of-range index yields null instead of throwing, so callers
            // can probe indexes past the end.
            if (colors == null)
                return null;
            
            if(index < 0 || index >= colors.length) {
                return null;
            }
            return colors[index];
        }
        /**取某个dataId（分线的某个输出参数）*/
        public int getDataId(int index) {
            // Returns 0 for a missing array or a bad index, which can't be told apart from a real
            // id of 0.
            if (dataIds == null)
                return 0;
            
            if(index < 0 || index >= dataIds.length) {
                return 0;
            }
            return dataIds[index];
        }
        /**是否隐藏技术名称*/
        public boolean hiddenTargetName() {
            return hasParamBits(CURVE_PARAM_HIDDEN_TARGETNAME);
        }
        
        /**
         * 是否需要在分线上绘制标题文本
         * */
        public boolean isLabelOnly() {
            return hasParamBits(CURVE_PARAM_LABELONLY);
        }
        
        public boolean calculateMaxminWithReference() {
            return hasParamBits(CURVE_PARAM_REFERENCE_CALUM);
        }
        public boolean isScaleDepend() {
            return hasParamBits(CURVE_PARAM_SCALEDEPEND);
        }
        /**
         * 是否跟随十字光标
         * */
        public boolean isCursorDepend() {
            return hasParamBits(CURVE_PARAM_CURSORDEPEND);
        }
        
        /**是否画曲线上的点*/
        public boolean isDrawPoint() {
            return hasParamBits(CURVE_PARAM_DRAWPOINT);
        }
        
        public boolean isFloaterDependX() {
            return hasParamBits(CURVE_PARAM_FLOATERDEPEND_X);
        }
        
        public boolean isFloaterDependY() {
            return hasParamBits(CURVE_PARAM_FLOATERDEPEND_Y);
        }
        /**
         * 是否跟随zeroAxis
         * */
        public boolean isRelayZeroAxis() {
            return hasParamBits(CURVE_PARAM_RELAYZEROAXIS);
        }
        /**
         * 是否包含零轴
         * */
        public boolean isZeroAxis() {
            return hasParamBits(CURVE_PARAM_ZEROAXIS);
        }
        /**
         * 0值为虚线
         * */
        public boolean isZeroLineDotted() {
            return hasParamBits(CURVE_PARAM_ZERO_IS_DOTTED);
        }
        
        /**是否显示指标名称（标题文本）*/
        public boolean showIndicator() {
            return hasParamBits(CURVE_PARAM_SHOWTEXT);
        }
        
        /**是否在垂直表格中显示指标名称（标题文本）*/
        public boolean isShowInVerticalTable() {
            return hasParamBits(CURVE_PARAM_SHOWTEXT_VER);
        }
        
        /**是否只显示一个指标的数据，如PE*/
        public boolean isShowHoriIndicator() {
            return hasParamBits(CURVE_PARAM_SHOWTEXT_HORI);
        }
        
        public boolean needCalculateMaxMin() {
            return hasParamBits(CURVE_PARAM_CALCULATE_MAXMIN);
        }
        /**只取最大值*/
        public boolean needCalculateMax() {
            return hasParamBits(CURVE_PARAM_MINORMAX);
        }
        /**只取最大值或者最小值*/
        public boolean needCalculateMaxOrMinSingle() {
            return hasParamBits(CURVE_PARAM_MAXMIN_SINGLE);
        }
        public boolean needCalculateValue() {
            // Inverted flag: true unless the 0x400 bit is set, so a paramType of 0 means values
            // are calculated.
            return !hasParamBits(CURVE_PARAM_NOTCALCULATE_VALUE);
        }
        /**本线不参与最大值最小值计算*/
        public boolean needntCoverMaxmin() {
            return hasParamBits(CURVE_PARAM_NOTCOVER_MAXMIN);
        }
        
        public boolean showGraph() {
            // Also inverted: the graph shows unless the 0x40 bit is set.
            return !hasParamBits(CURVE_PARAM_NOTSHOWGRAPH);
        }
        
        public boolean useExtData() {
            return hasParamBits(CURVE_PARAM_USEEXTDATA);
        }
        
        public boolean useExtDataColor() {
            return hasParamBits(CURVE_PARAM_USE_EXT_COLOR);
        }
        
        public boolean useFixedColor() {
            return hasParamBits(CURVE_PARAM_USEFIXED_COLOR);
        }
        
        /**使用最后数据*/
        public boolean useLastestData() {
            return hasParamBits(CURVE_PARAM_USELASTEST);
        }
        
        public boolean useRisedownColor() {
            return hasParamBits(CURVE_PARAM_USERISEDOWN_COLOR);
        }
        
        public boolean useServerDecimal() {
            return hasParamBits(CURVE_PARAM_USESERVER_DECIMAL);
        }
 
        /**
         * 是否显示参数名字当数据值为0时
         * */
        public boolean isShowTextWhenNoValue() {
           return hasParamBits(CURVE_PARAM_SHOW_PARAM_WHEN_NOVALUE);
        }
        
        /**
         * 是否是附加分线
         * */
        public boolean isAdditionLine() {
            // True when techType matches any code checked by the three methods it calls. 8046 is
            // also matched by isNormalAdditionalFenshiZDF.
            return isAdditionalFenshiZDF() || isAdditionalKlineDotZDF() || isAdditionalKlineZDF();
        }
        
        /**正常的分时走势涨速的附加分线*/
        public boolean isNormalAdditionalFenshiZDF() {
            return techType == 8046;
        }
        
        /**分时走势的附加分线*/
        public boolean isAdditionalFenshiZDF() {
             return techType == 8037 || techType == 8046;
        }
        /**K线点状的附加分线*/
        public boolean isAdditionalKlineDotZDF() {
            return techType == 8302;
        }
        
        /**K线指标的附加分线*/
        public boolean isAdditionalKlineZDF() {
            return techType == 8303;
        }
        
        /**===============================单条曲线属性=======================================*/
        
        /**是否是百分比类型*/
        public boolean isPercentType() {
            // Only the low nibble counts, so flag bits above it don't change the result: a
            // paramType of 0x23 is still a percent type.
            return (paramType & CURVE_PARAM_TYPE_MASK) == CURVE_PARAM_SCALE100;
        }
        
        /**是否是scale类型*/
        public boolean isScaleType() {
            return (paramType & CURVE_PARAM_TYPE_MASK) == CURVE_PARAM_SCALE;
        }
        
        public boolean isTimeType() {
            return (paramType & CURVE_PARAM_TYPE_MASK) == CURVE_PARAM_TIME;
        }
        public final boolean hasParamBits(int parmBits){
            // Every requested bit must be set. With paramType 0x803, hasParamBits(0x800) is true
            // but hasParamBits(0x810) is false. An argument of 0 always yields true.
            return (paramType & parmBits) == parmBits;
        }
        
        public String getSubstituteColor() {
            return substituteColor;
        }
        
        /**当前始终返回null*/
        public static EQCurveLineDesc copy(EQCurveLineDesc src) {
            return null;
        }
        
        /**===============================getters and setters===========================*/
        public int getAlpha() {
            return alpha;
        }
        public int[] getCalculateDataIds() {
            return calculateDataIds;
        }
        public int getClassId() {
            return classId;
        }
        public String[] getColors() {
            return colors;
        }
        public int[] getDataIds() {  //公式输出参数Id
            return dataIds;
        }
        public String getDrawActionType() {
            return drawActionType;
        }
        
        public int[] getDrawDataIds() {
            return drawDataIds;
        }
        
        public String getEndName() {
            // Falls back to paramName while endName is null, which is what happens when the parser
            // received blank end-name text.
            return endName == null ? paramName : endName;
        }
        
        public String getExOption() {
            return exOption;
        }
        
        public int getFilterType() {
            return filterType;
        }
        public int getLevel() {
            return level;
        }
        public int getLineType() {
            return lineType;
        }
        public float getLineWidth()
        {
            return lineWidth;
        }
        
        public int getParamDec() {
            return paramDec;
        }
        
        public float getParamDiv() {
            return paramDiv;
        }
        public String getParamName() {
            return paramName;
        }
        public int getParamType() {
            return paramType;
        }
        public String[] getSyncParamName() {
            return syncParamName;
        }
        public String getTargetTextColor() {
            return targetTextColor;
        }
        public int[] getTechParam() {
            return techParam;
        }
        public int getTechType() {
            return techType;
        }
        
        public String getUnit() {
            // Never returns null: a missing unit reads as an empty string.
            return unit != null ? unit : "";
        }
        public boolean isMaxMinEqu() {
            return isMaxMinEqu;
        }
        public boolean isMultiParam() {
            return isMultiParam;
        }
        
        public void setDataIds(int[] dataIds) {
            this.dataIds = dataIds;
        }
        
        public void setDrawDataIds(int[] drawDataIds) {
            this.drawDataIds = drawDataIds;
        }
        
        public void setMultiParam(boolean isMultiParam) {
            this.isMultiParam = isMultiParam;
        }
        public void setParamName(String name) {
            this.paramName = name;
        }
        public void setTechParam(int[] techParam) {
            this.techParam = techParam;
        }
        
    }

    /**传入的参数是否为非空白的字符串*/
    public static boolean isNotBlank(String str) {
        if (str == null) {
            return false;
        }
        // trim() strips every character up to U+0020, so a value of only tabs or newlines also
        // counts as blank.
        String temp = str.trim();
        return !"".equals(temp);
    }
}
