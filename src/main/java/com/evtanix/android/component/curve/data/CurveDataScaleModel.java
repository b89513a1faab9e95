/*
 * Builds and holds the label items of a curve chart's axis, each a text with a color, kept in a
 * list whose size is tracked by itemCount. Value axes go through generate, which stores the range
 * and reference and calls generateScaleItems, which formats each level with formatScaleText and
 * calcChangePercent. Time axes are built from trading-session minutes, a time array or strings
 * taken from a CurveObj. Colors come from updateColors, and items keep the color they were added
 * with unless setAllColors or updateItemColors recolor them. Builders empty the list before
 * adding, and several skip work while isScaleReady reports a complete list. A static drawable list
 * is shared by all instances.
 */
package com.evtanix.android.component.curve.data;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.lib.utils.data.HXMath;
import com.evtanix.plat.android.R;
import com.evtanix.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲线坐标轴 数据模型
 * 内部含有一个显示条目列表，已经指定了每个条目的属性，如文本、颜色
 */
public class CurveDataScaleModel extends CurveDataBaseModel {

	public static final int MINUTES_PER_DAY = 60 * 24;
	public static final float HALF_RATIO = 0.5f;

	public static final int PRECISION_DIGITS = 4;
	/**
	 * Relative half-width that generate uses to widen a flat range: a max, min and reference all
	 * equal to 10 become 10.006 and 9.994.
	 */
	public static final float PRICE_TOLERANCE = 0.0006f; // 精度: 0.0006

	/** 默认刻度数目 **/
	public static final int DEFAULT_SCALE_LEVEL = 5;

	public static final int SCALE_LEVEL_3 = 3;

	public static final int SCALE_LEVEL_4 = 4;

	public static final int SCALE_LEVEL_5 = 5;

	public static final int SCALE_LEVEL_6 = 6;

	public static final int SCALE_LEVEL_7 = 7;

	public static final int SCALE_LEVEL_8 = 8;

	public static final int SECONDS_PER_MINUTE = 60;
	public static final int MINUTES_PER_HOUR = 60;
	public static final int HOURS_PER_DAY = 24;
	public static final int TEN = 10;
	public static final int PERCENT_BASE = 100;

	/** 开盘刻度显示的时间 **/
	public static final String OPENING_TIME = "09:15";

	/** 日期刻度的显示格式 **/
	public static final String DATE_FORMAT_MONTH_DAY = "MM/dd";


	/** 坐标轴的刻度项 **/
	public List<ColorTextItem> items;
	/** 刻度项数目 **/
	public int itemCount;
	/** X轴刻度占坐标显示区域的比例(0~1)，一般为0.5，当有两个交易时段时，比例有可能调整 **/
	public float scaleRatio = 0.5f;
	/** 坐标轴参考色(水平线颜色)对应资源的id **/
	public int referenceColorKey = R.color.curve_scale_default;
	/** 是否是单一颜色 **/
	public boolean singleColor = true;
	/** 客户指定的单色 **/
	public int customColor = -1;
	/** 涨价**/
	public int upColor;
	/** 跌价**/
	public int downColor;
	/** 曲线参考颜色 **/
	public int referenceColor;

	/** 数据最大值 **/
	public double maxValue;
	/** 数据最小值 **/
	public double minValue;
	/** 参考值 **/
	public double referenceValue;

	/** 曲线描述信息 **/
	public CurveLineParser.EQCurveLineDesc lineDesc;
	/** 显示小数点位数 **/
	public int decimalPlaces;

	/** 刻度数目 **/
	public int scaleCount;

	/** 显示涨跌幅 **/
	public boolean dupScale;
	/** 是否使用新的涨跌颜色 **/
	public boolean useNewUpAndDownColor;

	/** 只显示涨跌幅度 **/
	public boolean onlyShowPercentage;

	public String unit;

	/**
	 * When false, generateScaleItems turns dupScale off, so no percentage line is appended to
	 * value labels.
	 */
	public boolean subtract;
	/**
	 * Divisor applied to value labels in formatScaleText; 0 and 1 both leave the formatted value
	 * unchanged.
	 */
	public int divisor;

	public boolean percentage;

	/**
	 * Decimal places of the percentage line appended to labels when dupScale is on.
	 */
	public int dupDecimal = 2;
	/**
	 * When true, the next generate call rebuilds the items even if max, min and reference are
	 * unchanged, and refreshes the colors first.
	 */
	public boolean needCalculate = false;

	public boolean initialized;
	public boolean showRiseRange;

	/**
	 * Shared by every instance; the constructor fills it once with three drawables, and
	 * addDrawable appends to this same list.
	 */
	static public List<Drawable> WEATHER_DRAWABLES = new ArrayList<Drawable>();

	/**
	 * 将yyyyMMddHHmm格式的时间转换为MM/dd
	 */
	public final String formatDate(double d) {
		// Casting to long drops any fraction before the digits are parsed as a date.
		String curTime = String.valueOf((long)d);
		return DateUtil.convertPattern(curTime, "yyyyMMddHHmm", "MM/dd");
	}

	/***
	 * 按指定的日期格式转换
	 * 
	 * @param value
	 * @param dateFormat
	 * @return
	 */
	private String formatDataToNum(double value,int dateFormat) {
		return DateUtil.formatByType(value, dateFormat);
	}
	/**
	 * 构造方法
	 */
	public CurveDataScaleModel() {
		this.items = new ArrayList<ColorTextItem>();
		this.needCalculate = false;

		// Only an instance created while the list is empty loads the drawables; later instances
		// reuse them.
		if (WEATHER_DRAWABLES.isEmpty()) {
			Resources r = Utils.getApplication().getResources();
			CurveDataScaleModel.WEATHER_DRAWABLES.add(r.getDrawable(R.drawable.dpqyb_qing));
			CurveDataScaleModel.WEATHER_DRAWABLES.add(r.getDrawable(R.drawable.dpqyb_yun));
			CurveDataScaleModel.WEATHER_DRAWABLES.add(r.getDrawable(R.drawable.dpqyb_yu));
		}
	}

	/**
	 * 将秒数格式化为HH:mm
	 */
	public static String formatTime(int seconds) {
		StringBuilder builder = new StringBuilder();
		// Negative input is clamped to zero, and hours wrap at a day: 34200 seconds give 570
		// minutes, "09:30"; 90000 seconds give hour 25, shown as "01:00".
		int value = seconds < 0 ? 0 : seconds;
		builder.setLength(0);
		int totalMinutes = value / SECONDS_PER_MINUTE;
		int hour = totalMinutes / MINUTES_PER_HOUR;
		if (hour >= HOURS_PER_DAY) {
			hour %= HOURS_PER_DAY;
		}
		if (hour < TEN) {
			builder.append('0');
		}
		builder.append(hour);
		builder.append(':');
		int minute = totalMinutes % MINUTES_PER_HOUR;
		if (minute < TEN) {
			builder.append('0');
		}
		return builder.append(minute).toString();
	}

	/**
	 * 使用曲线数据中的字符串生成刻度
	 */
	public void updateStringScale(CurveObj obj) {
		if (obj == null) {
			return;
		}
		int tempSize = items.size();
		// The list is kept when complete, that is when its size matches itemCount and is not zero;
		// otherwise it is rebuilt from scratch.
		if (tempSize == itemCount && tempSize > 0) {
			return;
		}
		clear();

		final int lineType = 1;
		final CurveObj.EQCurveItemData priceData = obj.getItemData(lineType);
		if (priceData == null) {
			return;
		}
		String[] strArray=null;
		Object closePrice =priceData.getExtra();
		// The extra of the type-1 item data must be a String array of at least two entries; entry
		// 1 is added before entry 0.
		if(closePrice instanceof String[]){
			strArray=(String[])closePrice;
		}
		if (strArray == null || strArray.length < 2) {
			return;
		}
		Application app = Utils.getApplication();
		int color = ThemeManager.getColor(app, R.color.gray_999999);
		addValueItem(strArray[1], color);
		addValueItem(strArray[0], color);
	}

	/**
	 * Replaces an incomplete list with a single fixed opening-time label in the theme gray.
	 */
	public void updateOpeningScale() {
		int tempSize = items.size();
		if (tempSize == itemCount && tempSize > 0) {
			return;
		}
		clear();
		Application app = Utils.getApplication();
		int color = ThemeManager.getColor(app, R.color.gray_999999);
		addValueItem("09:15", color);
	}

	/**
	 * Used by the update methods to skip rebuilding; false for an empty list and whenever the list
	 * size and itemCount differ.
	 */
	public final boolean isScaleReady(){
		int tempSize = items.size();
		if (tempSize == itemCount && tempSize > 0) {
			return true;
		}
		return false;
	}
	/**
	 * 重置
	 */
	public void reset() {
		// Colors are refreshed first so that generateScaleItems labels with the current up, down
		// and reference colors.
		updateColors();
		if (items == null) {
			return;
		}
		items.clear();
		this.itemCount = 0;
		this.needCalculate = false;
		generateScaleItems();
	}

	/**
	 * Session length in minutes at or below which a single trading session gets only its two end
	 * labels.
	 */
	public static final int MINUTE_TWO_ITEM_MAGIC_NUMBER = 600;

	/***
	 * 显示一个值
	 * @param obj
	 */
	public void updateSingleScale(CurveObj obj){
		if (obj == null) {
			return;
		}
		int tempSize = items.size();
		if (tempSize == itemCount && tempSize > 0) {
			return;
		}
		clear();
		// The first trade time is read as seconds, since formatTime divides by 60 before splitting
		// hours and minutes.
		int[] marketTime = CurveDataHelper.getTradeTimes(obj);
		this.scaleRatio = HALF_RATIO;
		Application app = Utils.getApplication();
		int color = ThemeManager.getColor(app, R.color.gray_999999);
		addValueItem(formatTime(marketTime[0]), color);
	}

	public int getDrawableCount() {
		if (WEATHER_DRAWABLES != null) {
			return WEATHER_DRAWABLES.size();
		}
		return 0;
	}

	/**
	 * 根据交易时间段生成时间坐标
	 *
	 * @param obj
	 */
	public void updateMarketTimeScale(CurveObj obj) {
		if (obj == null) {
			return;
		}
		if(isScaleReady()){
			return;
		}
		clear();
		// The ratio is reset to one half; only the four-boundary case replaces it via calcRatio.
		this.scaleRatio = HALF_RATIO;
		// A custom color only applies in single-color mode; otherwise labels use the theme's
		// default scale color.
		int color = ThemeManager.getColor(Utils.getApplication(), R.color.curve_scale_default);
		if (customColor != -1 && singleColor) {
			color = customColor;
		}

		// 交易时间段
		Object marketTimeData = obj.getExtraData(32770);
		if (!(marketTimeData instanceof int[])) {
			return;
		}
		int[] marketTime = (int[]) marketTimeData;
		StringBuffer buffer = new StringBuffer(5);
		switch (marketTime.length) {
		case 2:
			// Labels run from the session end back to its start. With 570 and 900, diff 330 is
			// within 600, so scaleCount becomes 2, total is 1 and only "15:00" and "09:30" are
			// added.
			int diff1 = marketTime[1] - marketTime[0];
			if (diff1 <= MINUTE_TWO_ITEM_MAGIC_NUMBER) {
				this.scaleCount = 2;
			}
			int total = this.scaleCount - 1;
			addValueItem(formatMinutes(marketTime[1], buffer), color);
			for (int i = 1; i < total; i++) {
				// Integer steps back from the end: with 570 to 1290, diff 720 and scaleCount 5,
				// total is 4 and inner labels fall at 1110, 930 and 750, giving five labels in
				// all.
				int hour = marketTime[1] - diff1 * i / total;
				addValueItem(formatMinutes(hour, buffer), color);
			}
			addValueItem(formatMinutes(marketTime[0], buffer), color);
			break;

		case 4:
			// The ratio is the first session's share of total trading time, as computed by
			// calcRatio.
			this.scaleRatio = calcRatio(marketTime);
			this.scaleCount = 3;
			// With scaleCount set to 3, the labels are the end of the second session, the end of
			// the first and the start of the first.
			addValueItem(formatMinutes(marketTime[3], buffer), color);
			if (this.scaleCount > 3) {
				int step = (scaleCount - 3) / 2 + 1;// 大轴为3的时候
				int diff = marketTime[3] - marketTime[2];
				for (int i = 1; i < step; i++) {
					int hour = marketTime[3] - diff * i / step;
					addValueItem(formatMinutes(hour, buffer), color);
				}
				addValueItem(formatMinutes(marketTime[1], buffer), color);
				diff = marketTime[1] - marketTime[0];
				for (int i = 1; i < step; i++) {
					int hour = marketTime[1] - diff * i / step;
					addValueItem(formatMinutes(hour, buffer), color);
				}
			} else {
				addValueItem(formatMinutes(marketTime[1], buffer), color);
			}
			addValueItem(formatMinutes(marketTime[0], buffer), color);
			break;
		case 6:
			this.scaleCount = 3;
			// Three labels result: marketTime[5], marketTime[3] and marketTime[0].
			addValueItem(formatMinutes(marketTime[5], buffer), color);
			if (this.scaleCount > 3) {
				int step = (this.scaleCount - 3) / 2 + 1;
				int diff = marketTime[5] - marketTime[4];
				for (int i = 1; i < step; i++) {
					int hour = marketTime[5] - diff * i / step;
					addValueItem(formatMinutes(hour, buffer), color);
				}
				addValueItem(formatMinutes(marketTime[3], buffer), color);
				diff = marketTime[3] - marketTime[2];
				for (int i = 1; i < step; i++) {
					int hour = marketTime[3] - diff * i / step;
					addValueItem(formatMinutes(hour, buffer), color);
				}
			} else {
				addValueItem(formatMinutes(marketTime[3], buffer), color);
			}
			addValueItem(formatMinutes(marketTime[0], buffer), color);
			break;

		case 8:
			// Eight boundaries give just the last and first times as two labels.
			this.scaleCount = 2;
			addValueItem(formatMinutes(marketTime[7], buffer), color);
			addValueItem(formatMinutes(marketTime[0], buffer), color);
			break;
		// Other lengths add nothing, leaving the list empty.
		default:
			break;
		}
	}

	/**
	 * 设置坐标轴所用到的颜色
	 */
	public void updateColors() {
		int _upColor = 0;
		int _downColor = 0;
		int _referenceColor = 0;

		if (this.singleColor) { // 指定为单一颜色：普通数据曲线，曲线颜色为固定的某一颜色
			// A customColor of -1 means none is set, so the theme's default scale color is used
			// for all three roles.
			_upColor = (this.customColor != -1) ? this.customColor : ThemeManager.getColor(Utils.getApplication(), R.color.curve_scale_default);

			_downColor = _upColor;
			_referenceColor = _upColor;
		} else { // 普通股票曲线，如价格、均价、总手
			Application app = Utils.getApplication();
			_upColor = ThemeManager.getColor(app, R.color.hxui_common_color_rise);
			_downColor = ThemeManager.getColor(app, R.color.hxui_common_color_fall);
			_referenceColor = ThemeManager.getColor(app, this.referenceColorKey);
		}
		// Only the color fields change; items already in the list keep the colors they were built
		// with.
		setColors(_upColor, _downColor, _referenceColor);
	}

	/**
	 * 指定客户颜色
	 *
	 * @param color
	 */
	public void setCustomColor(int color) {
		// Ignored unless single-color mode is on.
		if (this.singleColor) {
			this.customColor = color;
			updateColors();
		}
	}

	/**
	 * 生成坐标项列表
	 */
	public final void generateScaleItems() {
		// Percentage lines need a nonzero reference and subtract mode; otherwise dupScale is
		// switched off, which also changes what later calcChangePercent and formatScaleText calls
		// return.
		if (this.referenceValue == 0 || !this.subtract) {
			this.dupScale = false;
		}

		// Scratch buffers shared by every formatScaleText call below; each call overwrites both.
		StringBuffer temp = new StringBuffer();
		StringBuffer formatBuffer = new StringBuffer();

		if (this.scaleCount == 0) {
			Logger.getLogger("AM_CURVE").e("generateScaleItem(): scaleCount is 0!!!");
			return;
		}
		// 坐标总数目的一半 (scaleCount / 2)
		int halfCount = this.scaleCount / 2;
		// 第1个坐标：纵坐标数量级的最大值
		String valueStr = formatScaleText(this.maxValue, 0, this.scaleCount, formatBuffer, temp);
		// The top label uses the up color and type 0, which gives it a '+' in rise-range and
		// dupScale labels.
		addValueItem(valueStr, this.upColor);

		// A single-level scale shows only the maximum.
		if (1 >= this.scaleCount) {
			return;
		}

		int scaleIndex = 1; // 刻度索引
		// 中间刻度 : 处于最大坐标与参考坐标之间的坐标
		final double dSpan = Math.abs(this.maxValue - this.referenceValue);
		for (int i = 1; i < halfCount; i++) {
			final double curValue = this.maxValue - dSpan * i / halfCount;
			valueStr = formatScaleText(curValue, -1, this.scaleCount, formatBuffer, temp);
			addValueItem(valueStr, this.upColor);

			scaleIndex++;
			if (scaleIndex >= this.scaleCount) {
				return;
			}
		}

		// With scaleCount 2, halfCount is 1, so both loops are skipped and only max and min are
		// shown; with 3 the reference sits between them.
		if (scaleCount > 2) {
			valueStr = formatScaleText(this.referenceValue, -1, this.scaleCount, formatBuffer, temp);
			addValueItem(valueStr, this.referenceColor);
			scaleIndex++;
			if (scaleIndex >= this.scaleCount) {
				return;
			}
		}
		// For even counts the limit can be hit before the minimum: with scaleCount 4 the labels
		// are max, upper midpoint, reference and lower midpoint.
		final double dChange = Math.abs(this.referenceValue - this.minValue);
		/** 中间刻度 : 处于参考坐标与最小坐标之间的坐标 **/
		for (int i = 1; i < halfCount; i++) {
			final double cur = this.referenceValue - dChange * i / halfCount;
			valueStr = formatScaleText(cur, -1, this.scaleCount, formatBuffer, temp);
			addValueItem(valueStr, this.downColor);

			scaleIndex++;
			if (scaleIndex >= this.scaleCount) {
				return;
			}
		}
		// Type scaleCount - 1 marks the bottom label for formatScaleText.
		valueStr = formatScaleText(this.minValue, this.scaleCount - 1, this.scaleCount, formatBuffer, temp);

		// 最小坐标值的坐标
		addValueItem(valueStr, this.downColor);
	}

	/**
	 * 将所有刻度项及坐标轴颜色设为同一颜色
	 *
	 * @param color
	 */
	public void setAllColors(int color) {
		if (this.items == null) {
			return;
		}
		// Recolors existing items and stores the color as custom, up, down and reference, so later
		// builds use it too.
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setValueColor(color);
		}
		this.customColor = color;
		this.upColor = color;
		this.downColor = color;
		this.referenceColor = color;
	}

	public final double calcChangePercent(double value) {
		// Returns 0 when neither percentage display is on, NaN for a zero reference, and otherwise
		// the change relative to the reference's magnitude: ref 10 with value 11 gives 10, and ref
		// -10 with value -9 also gives 10.
		if (!this.dupScale && !this.onlyShowPercentage) {
			return 0;
		}
		if (this.referenceValue == 0) {
			return Double.NaN;
		}
		return (value - this.referenceValue) / Math.abs(this.referenceValue) * 1.0f * PERCENT_BASE;
	}

	/**
	 * 生成刻度文本
	 *
	 * @param value 刻度值
	 * @param type 刻度位置：0为第一个刻度，scaleCount - 1为最后一个刻度
	 * @return
	 */
	public final String formatScaleText(double value, int type, int scaleCount, StringBuffer buffer,
									  StringBuffer _temp) {
		// The text is built in stages: the value with decimalPlaces and the unit, then an optional
		// replacement in percentage-only mode, then either a percentage line or divisor scaling.
		final double percent = calcChangePercent(value);
		HXMath.formatDecimal(value, this.decimalPlaces, true, _temp);
		buffer.setLength(0);
		buffer.append(_temp);
		if (this.unit != null) {
			buffer.append(this.unit);
		}
		if (this.onlyShowPercentage) {
			if (this.showRiseRange) {
				// Rise-range mode shows the difference from the reference instead of the value,
				// with '+' only on the top label, and drops the unit.
				HXMath.formatDecimal(value - referenceValue, this.decimalPlaces, true, _temp);
				if(type==0){
					buffer.setLength(0);
					buffer.append('+');
					buffer.append(_temp);
				}else{
					buffer.setLength(0);
					buffer.append(_temp);
				}
			} else {
				// A zero reference gives NaN, and the label becomes empty.
				if (Double.isNaN(percent)) {
					return "";
				} else {
					HXMath.formatDecimal(percent, 2, true, _temp);
					if (percent > 0) {
						buffer.setLength(0);
						buffer.append('+');
						buffer.append(_temp);
						buffer.append('%');
					} else {
						buffer.setLength(0);
						buffer.append(_temp);
						buffer.append('%');
					}
				}
			}
		}
		// 显示涨跌幅度
		if (this.dupScale) {
			// The reference label gets no percentage line; other labels get a newline and the
			// percent with dupDecimal places, the top one prefixed by '+'.
			if (value != this.referenceValue) {
				if (Double.isNaN(percent)) {
					return "";
				}
				HXMath.formatDecimal(percent, this.dupDecimal, true, _temp);
				buffer.append('\n');
				if (type == 0) {
					buffer.append('+');
				} else if (type == scaleCount - 1 && percent >= 0) {
					buffer.append('-');
				}
				buffer.append(_temp);
				buffer.append('%');
			}
		} else if (!this.onlyShowPercentage) {
			// 是否要处理数值信息: 如换成万或亿
			if (this.divisor != 1 && this.divisor != 0) {
				// This parses the formatted value, without the unit, back into a number, so it has
				// to be plain numeric text at this point.
				Double val = Double.valueOf(_temp.toString());
				// Example: divisor 10000 turns the text 123456.00 into 12.3456, which is
				// reformatted with decimalPlaces before the unit is added back.
				val = val / this.divisor;
				HXMath.formatNumber(val, this.decimalPlaces, true, _temp);
				buffer.setLength(0);
				buffer.append(_temp.toString());
				if (this.unit != null) {
					buffer.append(this.unit);
				}
			}
		}

		return buffer.toString();
	}

	/**
	 *
	 * @param index
	 * @return
	 */
	public Drawable getDrawable(int index) {
		// Negative indexes give null; an index at or past the list size makes get throw
		// IndexOutOfBoundsException.
		if (index >= 0)
			return CurveDataScaleModel.WEATHER_DRAWABLES.get(index);
		return null;
	}

	/**
	 * 设置数值标签所用到的颜色
	 *
	 * @param upColor
	 * @param downColor
	 * @param midColor
	 */
	public void updateItemColors(int upColor, int downColor, int midColor) {
		// Only a three-item list, as generateScaleItems builds for scaleCount 3, is recolored: top
		// up, middle reference, bottom down.
		if (this.items == null || this.items.size() != 3) {
			return;
		}
		this.upColor = upColor;
		this.downColor = downColor;
		this.referenceColor = midColor;
		items.get(0).setValueColor(upColor);
		items.get(1).setValueColor(midColor);
		items.get(2).setValueColor(downColor);
	}

	/** get/set **/
	/** Display type of the scale texts: 2 shows them as percentages of the reference value. */
	public void setDisplayType(int type) {
		this.percentage = type == 2;
	}

	public void setScaleCount(int c) {
		scaleCount = c;
	}

	public void setUnit(String s) {
		unit = s;
	}

	public void setSubtract(boolean s) {
		subtract = s;
	}

	public void setDecimalPlaces(int s) {
		decimalPlaces = s;
	}

	public int getDivisor() {
		return divisor;
	}

	public void setDivisor(int d) {
		divisor = d;
	}

	public int getItemCount() {
		return itemCount;
	}

	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	public void setDupScale(boolean s) {
		dupScale = s;
	}

	public void setDupDecimal(int s) {
		dupDecimal = s;
	}

	/**
	 * @return the lineDesc
	 */
	public CurveLineParser.EQCurveLineDesc getLineDesc2() {
		return lineDesc;
	}

	/**
	 * @param lineDesc
	 *            the lineDesc to set
	 */
	public void setLineDesc(CurveLineParser.EQCurveLineDesc lineDesc) {
		this.lineDesc = lineDesc;
	}

	public void setReferenceColor(int s) {
		referenceColor = s;
	}

	public boolean isSubtract() {
		return subtract;
	}
	public void setNeedCalculate(boolean need){
		this.needCalculate = need;
	}

	/**
	 * 返回最大值和最小值
	 */
	public double[] getRange() {
		// A new array each call, with max at index 0 and min at index 1.
		return new double[] { maxValue, minValue };
	}

	public boolean isDupScale() {
		return dupScale;
	}

	public void setUpColor(int s) {
		upColor = s;
	}
	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean s) {
		initialized = s;
	}

	public void setOnlyShowPercentage(boolean show) {
		this.onlyShowPercentage = show;
	}

	public boolean isOnlyShowPercentage() {
		return this.onlyShowPercentage ;
	}

	public void setShowRiseRange(boolean showRange){
		this.showRiseRange = showRange ;
	}
	public void setSingleColor(boolean single) {
		this.singleColor = single;
	}

	public boolean isSingleColor() {
		return singleColor;
	}

	public float getScaleRatio() {
		return scaleRatio;
	}

	/** initialize **/
	public void addItem(String topText, int topColor, String valueText, int valueColor) {
		// Adds go through here so itemCount stays equal to the list size, which isScaleReady and
		// getItem rely on.
		ColorTextItem item = new ColorTextItem(topText, topColor, valueText, valueColor);
		items.add(item);
		itemCount++;
	}

	public void addValueItem(String valueText, int valueColor) {
		addItem(null, 0, valueText, valueColor);
	}

	public void setColors(int up, int down, int ref) {
		upColor = up;
		downColor = down;
		referenceColor = ref;
	}

	public void setDownColor(int s) {
		downColor = s;
	}

	public void clear() {
		// Empties the list and zeroes the count together, keeping them in step.
		this.items.clear();
		itemCount = 0;
	}

	public int getReferenceColorKey() {
		return referenceColorKey;
	}

	public void setReferenceColorKey(int s) {
		referenceColorKey = s;
	}

	public void addDrawable(Drawable d) {
		CurveDataScaleModel.WEATHER_DRAWABLES.add(d);
	}

	public void setUseNewUpAndDownColor(boolean useNewUpAndDownColor) {
		this.useNewUpAndDownColor = useNewUpAndDownColor;
	}

	public ColorTextItem getItem(int index) {
		// Bounds are checked against itemCount, not the list size.
		if (index >= 0 && index < itemCount)
			return items.get(index);
		return null;
	}

	public String getItemText(int index) {
		ColorTextItem item = getItem(index);
		if (item != null)
			return item.getValue();
		return null;
	}

	public int getItemColor(int index) {
		ColorTextItem item = getItem(index);
		if (item != null)
			return item.getValueColor();
		return 0;
	}

	public int getScaleCount() {
		return scaleCount;
	}

	public void updateStockScale(CurveObj obj) {
		if (obj == null) {
			return;
		}
		if(isScaleReady()){
			return;
		}
		clear();
		// Same ready check and color choice as updateMarketTimeScale, but only two- and
		// four-boundary layouts are handled.
		this.scaleRatio = HALF_RATIO;
		int color = ThemeManager.getColor(Utils.getApplication(), R.color.curve_scale_default);
		if (customColor != -1 && singleColor) {
			color = customColor;
		}

		// 交易时间段
		Object marketTimeData = obj.getExtraData(32770);
		if (!(marketTimeData instanceof int[])) {
			return;
		}
		int[] marketTime = (int[]) marketTimeData;
		StringBuffer buffer = new StringBuffer(5);
		switch (marketTime.length) {
		case 2:
			// A single session is labelled as in updateMarketTimeScale: end, evenly spaced inner
			// times when it is longer than 600 minutes, then start.
			int diff = marketTime[1] - marketTime[0];
			if (diff <= MINUTE_TWO_ITEM_MAGIC_NUMBER) {
				this.scaleCount = 2;
			}
			int total = this.scaleCount - 1;
			addValueItem(formatMinutes(marketTime[1], buffer), color);
			for (int i = 1; i < total; i++) {
				addValueItem(formatMinutes(marketTime[1] - diff * i / total, buffer), color);
			}
			addValueItem(formatMinutes(marketTime[0], buffer), color);
			break;
		case 4:
			this.scaleRatio = calcRatio(marketTime);
			this.scaleCount = 3;
			addValueItem(formatMinutes(marketTime[3], buffer), color);
			// The middle label joins the first session's end and the second's start, as in
			// "11:30/13:00"; each formatMinutes call returns a new String, so reusing the buffer
			// within one expression is fine.
			addValueItem(formatMinutes(marketTime[1], buffer) + '/' + formatMinutes(marketTime[2], buffer), color);
			addValueItem(formatMinutes(marketTime[0], buffer), color);
			break;
		default:
			break;
		}
	}

	public final float calcRatio(int[] marketTime) {
		final float defaultValue = HALF_RATIO;
		// Falls back to one half for null or short arrays and for empty or reversed sessions.
		// Example: sessions 570 to 690 and 780 to 960 have spans 120 and 180, giving 0.4.
		if (marketTime == null || marketTime.length < 4) {
			return defaultValue;
		}
		int span1 = marketTime[1] - marketTime[0];
		int span2 = marketTime[3] - marketTime[2];
		if (span1 <= 0 || span2 <= 0) {
			return defaultValue;
		}
		final float ratio = (float) (span1 * 1.0d / (span1 + span2));
		return ratio;
	}

	public final String formatMinutes(int minutes, StringBuffer buffer) {
		// Negative minutes are wrapped into one day: -30 becomes 1410, shown as "23:30"; -1440
		// becomes 1440, shown as "00:00".
		if (minutes < 0) {
			minutes = minutes % MINUTES_PER_DAY + MINUTES_PER_DAY;
		}
		buffer.setLength(0);
		int hour = minutes / MINUTES_PER_HOUR;
		// Hours at or past 24 wrap: 1500 minutes give hour 25, printed as "01:00".
		if (hour >= HOURS_PER_DAY) {
			hour = hour % HOURS_PER_DAY;
		}
		if (hour <= 0 && minutes < 0) {
			if (minutes % 60 != 0) {
				hour += 23;
			} else {
				hour += 24;
			}
		}
		if (hour < TEN) {
			buffer.append('0');
		}
		buffer.append(hour);
		buffer.append(':');
		int min = minutes % MINUTES_PER_HOUR;
		if (min < 0) {
			min += 60;
		}
		if (min < TEN) {
			buffer.append('0');
		}
		buffer.append(min);
		return buffer.toString();
	}

	/**
	 * 根据最大值、最小值和参考值生成坐标项
	 *
	 * @param forcedZoom 三个值相等时是否按精度展开上下范围
	 * @param percentage
	 */
	public void generate(double max, double min, double referValue, boolean forcedZoom, boolean percentage) {
		// Nothing is stored when scaleCount is not positive.
		if (this.scaleCount <= 0) {
			return;
		}
		double oldMax = this.maxValue;
		double oldMin = this.minValue;
		double oldReferValue = referenceValue;
		// Forced zoom only widens a flat, nonzero range; an all-zero range stays flat.
		if(forcedZoom && max == min && min == referValue && referValue != 0){
			max = (1 + PRICE_TOLERANCE) * referValue;
			min = (1 - PRICE_TOLERANCE) * referValue;
		}
		// New values are stored before the comparison, so later calls compare against them even
		// when no rebuild happens.
		this.maxValue = max;
		this.minValue = min;
		this.percentage = percentage;
		this.referenceValue = referValue;
		// The rebuild is skipped when max, min and reference are unchanged, items exist and no
		// recalculation was requested.
		if (oldMax == max && oldMin == min && oldReferValue == referValue
				&& itemCount != 0 && !this.needCalculate) {// 比对前后最大值最小值，如果有变化则一定要更新
			return;
		}
		items.clear();
		this.itemCount = 0;
		// Colors are refreshed only when a recalculation was requested.
		if (this.needCalculate){
			updateColors();
		}
		this.needCalculate = false;
		System.out.println("CurveDataScale_generate():max="+ this.maxValue + ", min=" + this.minValue + ", ref=" + this.referenceValue);
		generateScaleItems();
	}

	public void updateTimeScaleStep(CurveObj curStEntity, CurveDataGraphModel curDrawer) {
		if (curStEntity == null || curDrawer == null) {
			return;
		}
		final int lineType = 1;
		final CurveObj.EQCurveItemData timeData = curStEntity.getItemData(lineType);
		final double[] times = (timeData != null) ? timeData.getData() : null;
		if (times == null) {
			return;
		}

		int displayStart = curDrawer.getStart();
		int displayEnd = curDrawer.getEnd();

		// The display window must lie inside the time array, with its end exclusive; otherwise the
		// call logs and leaves the list untouched.
		if (displayStart < 0 || displayEnd - 1 < 0 || displayStart >= times.length || displayEnd - 1 >= times.length) {
			Logger.log("CurveTimeScale updateModelData start=" + displayStart + ", end=" + displayEnd + ", time.length="
					+ times.length, new Object[0]);
			return;
		}
		setDecimalPlaces(0);
		clear();
		// The interval comes from the curve parameters when present, else the default of 5.
		int maxScaleCount = (curStEntity.getCurveParam() != null) ? CurveDataHelper.getScaleInterval(curStEntity.getCurveParam())
				: CurveDataScaleModel.DEFAULT_SCALE_LEVEL;
		int intervalValue = maxScaleCount ;
		// 从第4个间隔处开始，依次向前取日期
		for (int index = intervalValue * 4; index >= 0; index -= intervalValue) {
			if(times.length > index){
				String ss = formatDate(times[index]);
				addValueItem(ss, referenceColor);
			}
		}
	}

	public void updateModelData(CurveObj obj, CurveDataGraphModel curDrawer, int dateFormat) {
		if (obj == null || curDrawer == null) {
			return;
		}
		final int lineType = 1;
		final CurveObj.EQCurveItemData timeData = obj.getItemData(lineType);
		final double[] times = (timeData != null) ? timeData.getData() : null;
		if (times == null) {
			return;
		}

		int displayStart = curDrawer.getStart();
		int displayEnd = curDrawer.getEnd();

		if (displayStart < 0 || displayEnd - 1 < 0 || displayStart >= times.length || displayEnd - 1 >= times.length) {
			Logger.log("CurveTimeScale updateModelData start=" + displayStart + ", end=" + displayEnd + ", time.length="
					+ times.length, new Object[0]);
			return;
		}
		setDecimalPlaces(0);
		clear();
		// The end index is exclusive, so displayEnd - 1 is the last shown time; it is added before
		// the first shown time at displayStart.
		String start = formatDataToNum(times[displayEnd - 1], dateFormat);
		String end = formatDataToNum(times[displayStart], dateFormat);
		addValueItem(start, referenceColor);
		addValueItem(end, referenceColor);
	}
}
