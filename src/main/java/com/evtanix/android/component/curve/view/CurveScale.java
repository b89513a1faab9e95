/*
 * Draws the axis labels of a curve chart from a CurveDataScaleModel, as text or as shrunk bitmaps,
 * laid out horizontally or vertically. updateScale refreshes the model from the parent's CurveObj:
 * for horizontal scales it picks one model update routine by flag, and for vertical scales it
 * regenerates items from the max/min tag. drawScale resets and translates the canvas, then hands
 * off to drawSingleText for bid-bottom or HK bid scales and to drawScaleText for everything else.
 * The data paths need a parent that implements ICurveUnit; without one, updates do nothing. The
 * many public flags are read at draw time to filter, align and reformat each label.
 */
package com.evtanix.android.component.curve.view;

import java.util.List;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveDataScaleModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.middleware.listener.ICurveUnit;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.data.HXMath;
import com.evtanix.util.HqCoreUtils;

/**
 * 刻度绘制类，负责将CurveDataScaleModel中的刻度Item绘制
 */
public class CurveScale extends CurveView {
	
	/**
	 * 绘制刻度的方向，水平或者垂直
	 *
	 */
    public enum ScaleOrientation {
    	/**
    	 * 水平，绘制时刻度文本平行排列
    	 */
        HORIZONTAL,
        /**
         * 垂直，绘制时刻度文本垂直排列
         */
        VERTICAL;
    }
    
    /**
     * 刻度文本相对CurveScale的对齐方式
     *
     */
    public enum ScaleAlign {
    	/**
    	 * 将刻度文本的左边和CurveScale的左边对齐
    	 */
        LEFT,
        /**
         * 将刻度文本的右边和CurveScale 的右边对齐
         */
        RIGHT;
    }
    
    /**
     * 默认刻度项数
     */
    public static final int DEFAULT_SCALE_COUNT = 5;
    /**
     * drawScaleText takes the bitmap path only when scaleType equals SCALE_TYPE_BITMAP; any other
     * value draws text.
     */
    public static final int SCALE_TYPE_TEXT = 0;
    public static final int SCALE_TYPE_BITMAP = 1;
    public static final int SCALE_MODE_DEFAULT = 0;
    public static final int SCALE_MODE_ALT = 1;

    /**
     * Holds item texts, colours and drawables. Most methods check it for null, but
     * setNeedCalculate, setDivisor, setDecimalPlaces, getDecimalPlaces, setTotalScaleCount and the
     * horizontal branch of updateScale need it to be set already.
     */
    public CurveDataScaleModel scaleModel;//刻度模型
    public ScaleOrientation orientation = ScaleOrientation.HORIZONTAL;//默认水平绘制
    public ScaleAlign scaleAlign = ScaleAlign.LEFT;//默认贴合左边对齐
    /**
     * Used for vertical labels unless rightSide is set, which forces RIGHT alignment.
     */
    public Paint.Align textAlign = Paint.Align.RIGHT;
    /**
     * Both drawing methods return without drawing when either this or scaleCount is zero or
     * negative; setTickCount sets both, while setScaleCount sets only scaleCount.
     */
    public int totalScaleCount;//总刻度
    public int scaleCount;//当前刻度
    public boolean onlyShowPercentage;//是否只显示百分比

    /**
     * 底部价格刻度
     */
    public boolean bidBottom;
    /**
     * 是否是香港买卖队列
     */
    public boolean hkBidTimeScale;
    /**
     * 是否五日分时
     */
    public boolean fiveFenshi;
    /**
     * 是否K线
     */
    public boolean isKline;
    /**
     * 日期格式
     */
    public int dateFormat = 0;
    public boolean dynamicScale;//动态刻度
    public boolean fenshiLeftScale;//分时左侧的刻度
    public int scaleType = SCALE_TYPE_TEXT;//刻度的类型，默认文本刻度
    /**
     * -1 matches no loop index, so nothing is hidden; clearScale puts it back to -1.
     */
    public int hiddenScaleIndex = -1;//隐藏指定index的刻度
    /**
     * Checked through ifHideCurrentIndex in addition to hiddenScaleIndex; null or empty hides
     * nothing.
     */
    public int[] hiddenScaleIndexes;//隐藏指定index的刻度IndexList
    /**
     * Read only on the bitmap path, where it pushes the drawing area down and shrinks its height.
     */
    public int colorTextTopPadding = 0;//图片刻度的顶部间距
    public boolean showText = true;//是否显示文字
    public boolean ckbPanhouTimeScale;
    public boolean doubleScale;
    /**
     * When set, horizontal labels are placed in five equal slots across the view width instead of
     * on the grid positions.
     */
    public boolean dengfen= false;
    public boolean smallFontSize;
    public boolean edgeTextInside = true;//首尾刻度文字是否收在区域内，否则与网格线居中
    public boolean showBackground;//刻度文字是否绘制背景色
    public int backgroundColor = 0x1A000000;//刻度文字背景色
    public Paint backgroundPaint;
    public boolean rightSide;//刻度是否位于图形右侧，文字贴右边绘制
    public static final int VALUE_TYPE_PRICE = 0;
    public static final int VALUE_TYPE_PERCENT = 1;
    public int valueType = VALUE_TYPE_PRICE;//刻度值类型：0价格，1百分比
    public boolean showFirstLabel = true;//是否绘制第一个刻度文字
    public boolean showEdge = true;//横向刻度是否绘制两端的刻度文字
    public boolean edgeAlign = true;//横向两端刻度文字是否贴边对齐（首个左对齐、末个右对齐），否则居中
    /**
     * With the default 0 and a model count of 5, the spacing uses 4 intervals, so labels fall on
     * the 5 grid lines.
     */
    public int divideCount;//刻度间隔数，0时取刻度数减一
    public boolean showCaps;//纵向刻度是否只绘制两端（最大、最小）的刻度文字
    public static final int LABEL_MODE_DEFAULT = 0;
    public static final int LABEL_MODE_SIGNED = 1;
    public int labelMode = LABEL_MODE_DEFAULT;//刻度文字模式：1时正值带正号
    public boolean drawAllLabels = true;//是否绘制全部刻度文字，否则只绘制labelIndexes中的
    public int[] labelIndexes;//drawAllLabels为false时绘制的刻度位置
    public boolean compact;//刻度高度是否只占一行文字
    /**
     * For example, 2 draws positions 0, 2, 4…; 1 or less skips nothing.
     */
    public int labelStep = 1;//每隔几个刻度绘制一个刻度文字
    public boolean inverted;//纵向刻度是否倒序（最小值在上）
    public int paddingTop;//刻度文字区域的顶部间距
    public boolean alignBottom;//横向刻度文字是否贴底部绘制（沿图形底边）


    /**
     * Leaves scaleModel null, so drawing logs an error and returns until setScaleModel supplies a
     * model.
     */
    public CurveScale() {
        super();
    }

    /**
     * Same as the five-argument form, with useNewUpAndDownColor set to false.
     */
    public CurveScale(int scaleCount, ScaleOrientation orientation, boolean isSingleColor, boolean isOnlyShowPercent) {
        this(scaleCount, orientation, isSingleColor, isOnlyShowPercent, false);
    }

    /**
     * Options are set on the new model before reset(). In percent-only mode, the display type and
     * recalculation request are applied after the reset.
     */
    public CurveScale(int scaleCount, ScaleOrientation orientation, boolean isSingleColor, boolean isOnlyShowPercent,
            boolean useNewUpAndDownColor) {
        this.totalScaleCount = scaleCount;
        this.scaleCount = scaleCount;
        this.orientation = orientation;
        this.onlyShowPercentage = isOnlyShowPercent;
        scaleModel = new CurveDataScaleModel();
        scaleModel.setUseNewUpAndDownColor(useNewUpAndDownColor);
        scaleModel.setScaleCount(scaleCount);
        scaleModel.setSingleColor(isSingleColor);
        scaleModel.reset();
        if (isOnlyShowPercent) {
            scaleModel.setDisplayType(2);
            setNeedCalculate(true);
            scaleModel.setOnlyShowPercentage(true);
        }
        // The text size is in pixels and can be overridden later through the shared paint.
        paint.setTextSize(14.0F);
        paint.setAntiAlias(true);
    }

    public int getDateFormat() {
		return dateFormat;
	}

	public int getDecimalPlaces() {
        return scaleModel.getDecimalPlaces();
    }
	public CurveDataScaleModel getScaleModel() {
        return scaleModel;
    }

    public ScaleOrientation getOrientation() {
        return orientation;
    }

    public ScaleAlign getScaleAlign() {
        return scaleAlign;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public int getTotalScaleCount() {
        return totalScaleCount;
    }

    public boolean isBidBottom() {
        return bidBottom;
    }

    public boolean isDoubleScale() {
        return doubleScale;
    }

    public boolean isDynamicScale() {
        return dynamicScale;
    }

    public boolean isFenshiLeftScale() {
        return fenshiLeftScale;
    }

    public boolean isHKBidTimeScale() {
        return hkBidTimeScale;
    }

    public boolean isOnlyShowPercentage() {
        return onlyShowPercentage;
    }

    public boolean isShowText() {
        return showText;
    }


    public void setDateFormat(int dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setNeedCalculate(boolean isNeed) {
        scaleModel.setNeedCalculate(isNeed);
    }
    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        scaleModel.setDecimalPlaces(decimalPlaces);
    }
    public void setScaleModel(CurveDataScaleModel model) {
        scaleModel = model;
    }

    public void setScaleAlign(ScaleAlign scaleAlign) {
        this.scaleAlign = scaleAlign;
    }

    public void setOrientation(ScaleOrientation orientation) {
        this.orientation = orientation;
    }

    public void setHiddenScaleIndexes(int[] hiddenScaleIndexs) {
        this.hiddenScaleIndexes = hiddenScaleIndexs;
    }
    /**
     * Linear scan that stops at the first match.
     */
    public final boolean ifHideCurrentIndex(int currentIndex) {
        boolean retVal = false;
        if (hiddenScaleIndexes != null && hiddenScaleIndexes.length > 0) {
            for (int i = 0; i < hiddenScaleIndexes.length; i++) {
                if (currentIndex == hiddenScaleIndexes[i]) {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }
    public void setBidBottom(boolean bidBottom) {
        this.bidBottom = bidBottom;
    }

    public void setDengfen(boolean dengfen) {
		this.dengfen = dengfen;
	}
    
    public void setDpydTimeScale(boolean isDpydTimeScale) {
        this.dpydTimeScale = isDpydTimeScale;
    }
	
    public void setHiddenScaleIndex(int hiddenScaleIndex) {
        this.hiddenScaleIndex = hiddenScaleIndex;
    }

    public void setDynamicScale(boolean dynamicScale) {
        this.dynamicScale = dynamicScale;
    }

    public void setFenshiLeftScale(boolean fenshiLeftScale) {
        this.fenshiLeftScale = fenshiLeftScale;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setFiveFenshi(boolean fiveFenshi) {
        this.fiveFenshi = fiveFenshi;
    }

    public void setColorTextTopPadding(int mTopPaddingForColorText) {
        this.colorTextTopPadding = mTopPaddingForColorText;
    }
    public boolean dpydTimeScale;

    public void setHKBidTimeScale(boolean hkBidTimeScale) {
        this.hkBidTimeScale = hkBidTimeScale;
    }

    public void setCKBPanhouTimeScale(boolean ckbPanhouTimeScale) {
        this.ckbPanhouTimeScale = ckbPanhouTimeScale;
    }

    public void setKline(boolean isKline) {
        this.isKline = isKline;
    }
    public void setOnlyShowPercentage(boolean onlyShowPercentage) {
        this.onlyShowPercentage = onlyShowPercentage;
    }
    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    /** Same as setShowText: whether the scale labels are drawn. */
    public void setShowLabel(boolean showLabel) {
        setShowText(showLabel);
    }

    /** Changes the tick count the way the constructor sets it: total, current and the model's count. */
    public void setTickCount(int tickCount) {
        this.totalScaleCount = tickCount;
        this.scaleCount = tickCount;
        if (scaleModel != null) {
            scaleModel.setScaleCount(tickCount);
        }
    }

    public void setSmallFontSize(boolean smallFontSize) {
        this.smallFontSize = smallFontSize;
    }

    /** Whether the scale shows the unit of its values (the tech scales of the curve pages set it). */
    public boolean showUnit;

    public void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
    }

    /**
     * 更新底部刻度值
     */
    public void updateOpeningScale() {
        // Has an effect only for bid-bottom scales that have a model.
        if (bidBottom) {
            if (scaleModel != null) {
                scaleModel.updateOpeningScale();
            }
        }
    }
    /**
     * 更新香港买卖队列的刻度
     */
    public void updateHKBidScale() {
        // Needs the HK bid flag, a model and a CurveObj from an ICurveUnit parent; otherwise it
        // does nothing.
        if (hkBidTimeScale && scaleModel != null) {
        	CurveObj curveObj = getCurveObj();
        	if(curveObj!=null){
        		scaleModel.updateSingleScale(curveObj);
        	}
        }
    }
    /**
     * 清除现有刻度缓存项
     */
    public void clearScale() {
        // Empties the model's items and also unhides any single hidden index.
        if (scaleModel != null) {
            scaleModel.clear();
        }
        hiddenScaleIndex = -1;
    }
    /**
     * 根据最大值、最小值以及中值重新生成刻度，用于动态生成刻度时
     * @param tag 最大值最小值中值封装类
     */
    public void generateFromMaxMin(CurveObj.TagMaxMin tag) {
        // Identical to generateFromTag: it forwards the tag's max, min, middle and flag, and
        // ignores a null tag or a null model.
        if (tag != null && scaleModel != null) {
            scaleModel.generate(tag.getMax(), tag.getMin(), tag.getMiddle(), true,
                    tag.getScaleFlag());
        }
    }

    public void setDivisor(int divisor) {
		scaleModel.setDivisor(divisor);
	}
    /**
     * Horizontal scales pick exactly one source in this order: K-line, five-day, bid-bottom, HK
     * bid, the ckb string scale, the dpyd stock scale, and finally the plain market-time scale.
     * Vertical scales rebuild from the tag. The method returns silently without a parent CurveObj
     * or a graph model.
     */
    public void updateScale(CurveDataGraphModel graphModel) {
        CurveObj curveObj = getCurveObj();
        if (curveObj == null || graphModel == null) {
            return;
        }
        if (orientation == ScaleOrientation.HORIZONTAL) {
            if (isKline) {
                // K线图
                scaleModel.updateModelData(curveObj, graphModel,dateFormat);
            } else if (fiveFenshi) {
                scaleModel.updateTimeScaleStep(curveObj, graphModel);
            } else {
                if (bidBottom) {
                    updateOpeningScale();
                } else if (hkBidTimeScale) {
                    updateHKBidScale();
                } else if (ckbPanhouTimeScale ){
                    scaleModel.updateStringScale(curveObj);
                } else if (dpydTimeScale) {
                    scaleModel.updateStockScale(curveObj);
                } else {
                    // 一般的时间刻度
                    scaleModel.updateMarketTimeScale(curveObj);
                }
            }
        } else if (orientation == ScaleOrientation.VERTICAL) {
            CurveObj.TagMaxMin tag = curveObj.getTagMaxMin();
            if(tag!=null&&scaleModel!=null){
                // The rise-range flag is applied to the model before generate is called.
                updateRiseRange(curveObj);
                scaleModel.generate(tag.getMax(), tag.getMin(),
                        tag.getMiddle(), true, tag.getScaleFlag());
            }
        }
    }
	
	/**
	 * Returns null when there is no parent or the parent is not an ICurveUnit. Every data path
	 * treats null as nothing to update or draw.
	 */
	private CurveObj getCurveObj() {
        CurveView parentView = getParentView();
        if (parentView != null && parentView instanceof ICurveUnit) {
            return ((ICurveUnit)parentView).getCurveObj2();
        }
        return null;
    }
	public void generateFromTag(CurveObj.TagMaxMin tag) {
    	if(tag != null && scaleModel != null) {
            scaleModel.generate(tag.getMax(), tag.getMin(), tag.getMiddle(), true,
                    tag.getScaleFlag());
        }
    }

    /**
     * 设置刻度是否是双刻度，如果是双刻度，则数字与百分比同时显示
     * @param isDoubleScale 如果是双刻度，true
     */
    public void setDoubleScale(boolean isDoubleScale) {
        // Only true is passed to the model; false clears the local flag but leaves the model's
        // dup-scale and rise-range settings as they were.
        doubleScale = isDoubleScale;
        if(scaleModel != null && isDoubleScale) {
            scaleModel.setDupScale(isDoubleScale);
            scaleModel.setShowRiseRange(isDoubleScale);
        }
    }
    public void setCustomColor(int color){
        if(scaleModel!=null) scaleModel.setCustomColor(color);
    }

    /** Label colour; same as setCustomColor (used by single-colour scales). */
    public void setTextColor(int color) {
        setCustomColor(color);
    }

    /**
     * 设置总刻度个数
     * @param totalSacleCount 总刻度个数
     */
    public void setTotalScaleCount(int totalSacleCount) {
        // Leaves scaleCount unchanged, unlike setTickCount.
        this.totalScaleCount = totalSacleCount;
        scaleModel.setScaleCount(totalSacleCount);
    }
    /**
     * 获取刻度范围首个值文本字符串的宽度
     */
    public int getTextWidth() {
        // Measures the first range value, formatted with the model's decimal places. Returns 0
        // when there is no model or no range.
        int width = 0;
        if (scaleModel != null) {
            double[] range = scaleModel.getRange();
            if (range != null) {
                StringBuffer textBuffer = new StringBuffer();
                HXMath.formatDouble(range[0], scaleModel.getDecimalPlaces(), true, textBuffer);
                width = (int) paint.measureText(textBuffer.toString());
            }
        }
        return width;
    }
    /**
     * 绘制单个的刻度文本
     * @param canvas 画布
     */
    public final void drawSingleText(Canvas canvas) {
        // Draws only when the model has exactly one non-empty item. The text is left-aligned at
        // alignEndOffset with its top at horizontalSpacing: for example, an ascent of -11 and a
        // spacing of 2 put the baseline at 13.
        if (scaleModel == null) {
            Logger.tag("AM_CURVE").error("CurveScale_paintScale model is null");
            return;
        }
        if (totalScaleCount <= 0 || scaleCount <= 0) {
            return;
        }
        int count = scaleModel.getItemCount();
        if (count != 1) {
            return;
        }
        String item = scaleModel.getItemText(0);
        if (TextUtils.isEmpty(item)) {
            return;
        }
        // 首先取得原点坐标
        int startX = layoutParams.alignEndOffset;
        int startY = layoutParams.horizontalSpacing;
        float itemWidth = Math.abs(paint.ascent()) + startY;
        paint.setColor(scaleModel.getItemColor(0));
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(item, startX, itemWidth, paint);
    }

    /**
     * 绘制刻度Item
     *
     * @param canvas 画布
     */
    public final void drawScaleText(Canvas canvas) {
        if (scaleModel == null) {
            Logger.tag("AM_CURVE").error("CurveScale_paintScale model is null");
            return;
        }
        if (totalScaleCount <= 0 || scaleCount <= 0) {
            return;
        }
        // 首先取得原点坐标
        int startX = layoutParams.alignEndOffset;
        int startY = layoutParams.horizontalSpacing + paddingTop;
        // 然后取得终点坐标
        int endX = width - layoutParams.alignStartOffset;
        int endY = height - layoutParams.verticalSpacing;
        float effctiveWidth = endX - startX;
        float effctiveHeight = endY - startY;
        // Bitmap scales stack their drawables vertically, each getting an equal share of the
        // effective height.
        if (scaleType == SCALE_TYPE_BITMAP) {
            int count = scaleModel.getDrawableCount();
            if (count <= 0) {
                return;
            }
            if (colorTextTopPadding > 0) {
                startY += colorTextTopPadding;
                effctiveHeight = endY - startY;
            }
            if (count > 1) {
                effctiveHeight /= count;
            }
            for (int i = 0; i < count; i++) {
                // Each drawable must be a BitmapDrawable for this cast to succeed.
                Bitmap bitmap = ((BitmapDrawable) scaleModel.getDrawable(i)).getBitmap();
                if (effctiveWidth == 0) {
                    // A zero-width area falls back to the gap between computedLeft and
                    // alignEndOffset, capped at the bitmap's width.
                    int blank = layoutParams.computedLeft - layoutParams.alignEndOffset;
                    effctiveWidth = blank > bitmap.getWidth() ? bitmap.getWidth() : blank;
                }
                //对图片进行缩放
                Bitmap dstbmp = bitmap;
                float preifx = 1.f;
                // Starts at 0.9 and lowers the scale by 0.1 per pass until both sides are strictly
                // smaller than the area. For a 100×40 bitmap in an 80×50 area: 0.9 gives 90 (too
                // wide), 0.8 gives 80 (not smaller), and 0.7 gives 70×28, which stops the loop.
                do{
                    preifx -= 0.1f;
                    Matrix matrix = new Matrix();
                    matrix.postScale(preifx, preifx); //长和宽放大缩小的比例
                    dstbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                }while (dstbmp.getWidth() >= effctiveWidth || dstbmp.getHeight() >= effctiveHeight);
                // Centred horizontally within the effective width measured from x = 0, and
                // vertically within row i.
                canvas.drawBitmap(dstbmp, (effctiveWidth - dstbmp.getWidth()) / 2.f, (effctiveHeight - dstbmp.getHeight()) / 2.f + startY + effctiveHeight * i, paint);
            }
        } else {
            if (!showText) {
                return;
            }
            int count = scaleModel.getItemCount();
            if (count <= 0) {
                return;
            }
            float textHeight = paint.descent() - paint.ascent();
            float itemWidth = 0.f;
            float itemHeight = 0.f;
            // Subtracting the negative ascent puts the top of the text at startY.
            float textY = (int) (startY - paint.ascent());
            // Bottom-aligned horizontal labels sit on the bottom edge of the area instead of the top.
            if (alignBottom && orientation == ScaleOrientation.HORIZONTAL) {
                textY = (int) (endY - paint.descent());
            }
            float textX = startX;
            // The number of intervals between grid lines, while countOfItem is the last item
            // index; with 5 items and no divideCount both are 4.
            int countOfIndexs = divideCount > 0 ? divideCount : scaleModel.getScaleCount() - 1;
            int countOfItem = count - 1;
            switch (orientation) {
                case HORIZONTAL:
                    if (count > 1) {
                        // With a single item, itemWidth stays 0, so that label is drawn at textX.
                        itemWidth = effctiveWidth / countOfIndexs;
                    }
                    boolean valueRangeSet = false;
                    // A position is skipped if any one of the following filters rejects it; they
                    // apply before any text is read.
                    for (int i = 0; i < count; i++) {
                        if (i == hiddenScaleIndex) {
                            continue;
                        }
                        if (ifHideCurrentIndex(i)) {
                            continue;
                        }
                        if (i == 0 && !showFirstLabel) {
                            continue;
                        }
                        if (isLabelSkipped(i)) {
                            continue;
                        }
                        if (labelStep > 1 && i % labelStep != 0) {
                            continue;
                        }
                        if (!showEdge && (i == 0 || i == countOfIndexs)) {
                            continue;
                        }
                        // Horizontal labels read items from last to first, so position 0 shows
                        // item count-1.
                        int index = countOfItem - i;
                        String text = scaleModel.getItemText(index);
                        StringBuffer textBuffer = new StringBuffer();
                        CurveLineParser.EQCurveLineDesc curveLineDesc = scaleModel.getLineDesc2();
                        // Numeric reformatting applies only to non-double, non-empty, non-time
                        // lines that have a description. Here the text must parse as a double, and
                        // a missing parent CurveObj stops drawing the remaining labels.
                        if (!doubleScale && !"".equals(text) && curveLineDesc != null && !curveLineDesc.isTimeType()) {
                            CurveObj curveObj = getCurveObj();
                            if(curveObj==null) {
                                return;
                            } else {
                                // 当后台指定 实时的时候使用系统跟定的小数位数
                                int decimalPlaces = curveLineDesc.getParamDec() ;
                                if(curveLineDesc.useServerDecimal()){
                                    decimalPlaces = curveObj.getDecimal();
                                }

                                double dataItem = Double.parseDouble(text);
                                float decimalPlaceFactor = 1.f;
                                // A divisor other than 1 scales the value: for example, "25000"
                                // with a divisor of 1000 becomes 25.0.
                                if(curveLineDesc.getParamDiv() != 1.f) {
                                    decimalPlaceFactor = curveLineDesc.getParamDiv();
                                    dataItem = dataItem / curveLineDesc.getParamDiv();
                                }
                                // The value range is set on CurveObj's static state once per draw,
                                // from the first and last items divided by the same factor, before
                                // the first formatValue call.
                                if(!valueRangeSet) {
                                   double tmp1 = Double.parseDouble(scaleModel.getItemText(0)) / decimalPlaceFactor;
                                   double  tmp2 = Double.parseDouble(scaleModel.getItemText(countOfItem)) / decimalPlaceFactor;
                                    CurveObj.setValueRange(tmp1, tmp2);
                                    valueRangeSet = true;
                                }
                                CurveObj.formatValue(dataItem, textBuffer);
                                // With formatFlag 1, HXMath formats the value, dropping decimals
                                // for values of 10000 or more: 12345.6 gets 0 places.
                                if (CurveObj.formatFlag == 1L) {
                                    if (dataItem >= 10000) {
                                        decimalPlaces = 0;
                                    }
                                    HXMath.formatDouble(dataItem, decimalPlaces, true, textBuffer);
                                }
                                text = textBuffer.toString();
                            }
                        }
                        if (text == null) {
                            continue;
                        }
                        int itemColor = scaleModel.getItemColor(index);
                        paint.setColor(itemColor);
                        float itemX = 0;
                        // The middle label of a two-interval scale uses the model's ratio instead
                        // of the halfway point: a ratio of 0.4 on a width of 200 gives textX + 80.
                        if(i == 1 && countOfIndexs == 2) {
                            itemX = textX + scaleModel.getScaleRatio() * effctiveWidth;
                        } else {
                            itemX = textX + itemWidth * i;
                        }
                        // With edgeAlign, the first label hangs right of its line and the last
                        // hangs left, keeping both inside the area; the others are centred.
                        if (!edgeAlign) {
                            paint.setTextAlign(Paint.Align.CENTER);
                        } else if (i == 0) {
                            paint.setTextAlign(Paint.Align.LEFT);
                        } else if (i == countOfIndexs) {
                            paint.setTextAlign(Paint.Align.RIGHT);
                        } else {
                            paint.setTextAlign(Paint.Align.CENTER);
                        }
                        // Five slots of width/5 (integer division). Fewer than five labels are
                        // shifted right by the empty slots: width 500 with 3 labels gives a unit
                        // of 100 and a gap of 200, so label 0 is centred in the third slot. A
                        // label wider than a slot keeps its earlier x but is left-aligned.
                        if(dengfen){
                            paint.setTextAlign(Paint.Align.LEFT);
                            float textWidth = paint.measureText(text);
                            float unitWidth = width/5;
                            float gap = (5-count)*unitWidth;
                            if(unitWidth > textWidth){
                                itemX = ((unitWidth-textWidth) / 2) + i*unitWidth + gap;
                            }
                        }
                        canvas.drawText(text, itemX, textY, paint);
                    }
                    break;
                case VERTICAL:
                    if (count > 1) {
                        itemHeight = effctiveHeight / countOfIndexs;
                    }
                    // Right alignment anchors every label at the right edge of the area.
                    if (scaleAlign == ScaleAlign.RIGHT || rightSide) {
                        textX = endX;
                    }
                    paint.setTextAlign(rightSide ? Paint.Align.RIGHT : textAlign);
                    for (int i = 0; i < count; i++) {
                        if (i == hiddenScaleIndex) {
                            continue;
                        }
                        if (ifHideCurrentIndex(i)) {
                            continue;
                        }
                        if (i == 0 && !showFirstLabel) {
                            continue;
                        }
                        if (isLabelSkipped(i)) {
                            continue;
                        }
                        if (labelStep > 1 && i % labelStep != 0) {
                            continue;
                        }
                        if (!showEdge && (i == 0 || i == countOfIndexs)) {
                            continue;
                        }
                        // showCaps keeps only positions 0 and countOfIndexs.
                        if (showCaps && i != 0 && i != countOfIndexs) {
                            continue;
                        }
                        // inverted reads the items from the last one, so the minimum comes first
                        // at the top.
                        String text = scaleModel.getItemText(inverted ? countOfItem - i : i);
                        StringBuffer textBuffer = new StringBuffer();
                        // Dup-scale and percent-only items are drawn as the model gives them.
                        // Other items must parse as doubles and are reformatted against a range
                        // taken from the first item as max and the last as min.
                        if (scaleModel.isDupScale() || scaleModel.isOnlyShowPercentage()) {
                        } else {
                            double dataItem = Double.parseDouble(text);
                            double maxValue = Double.parseDouble(scaleModel.getItemText(0));
                            double minValue = Double.parseDouble(scaleModel.getItemText(countOfItem));
                            CurveObj.setValueRange(maxValue, minValue);
                            CurveObj.formatValue(dataItem, textBuffer);
                            if (CurveObj.formatFlag == 1L) {
                                HXMath.formatDouble(dataItem, scaleModel.getDecimalPlaces(), true, textBuffer);
                            }
                            text = textBuffer.toString();
                            if (text == null) {
                                continue;
                            }
                        }
                        // Signed mode prefixes "+" on positive numeric labels when the model is
                        // not in percentage mode.
                        if (labelMode == LABEL_MODE_SIGNED && !scaleModel.percentage && text != null
                                && RegexUtils.isNumber(text) && Double.parseDouble(text) > 0) {
                            text = "+" + text;
                        }
                        // Zero counts too, so 0 becomes "+0%"; negative values keep the model's
                        // text unchanged.
                        if (scaleModel.percentage) {
                            if(RegexUtils.isNumber(text) && Double.parseDouble(text) >= 0) {
                                text = "+" + text + "%";
                            }
                            if (text == null) {
                                continue;
                            }
                        }
                        int itemColor = scaleModel.getItemColor(inverted ? countOfItem - i : i);
                        paint.setColor(itemColor);
                        // 标题栏和分时页面的第一页标题栏有个alpha变暗的方法
                        if (parentView!=null && HqCoreUtils.isPageTypeOne()) {
                            paint.setAlpha(159);
                        }
                        // Each label starts on the baseline of its grid line i, then shifts up by
                        // a fraction of the text height. By default, the first label keeps its top
                        // on the line, the last rises 0.75 text height so it stays inside, and the
                        // middle ones are centred on their lines.
                        float itemY = textY + itemHeight * i;
                        if (smallFontSize) {
                            if (i == 0) {
                                itemY -= textHeight * 0.25;
                            } else if (i == countOfIndexs) {
                                itemY -= textHeight * 0.5;
                            } else {
                                itemY -= textHeight / 2.f;
                            }
                        } else if (!edgeTextInside) {
                            // 首尾刻度也与网格线居中，不收在区域内
                            itemY -= textHeight / 2.f;
                        } else {
                            if (i == 0) {
                            } else if (i == countOfIndexs) {
                                itemY -= textHeight * 0.75f;
                            } else {
                                itemY -= textHeight / 2.f;
                            }
                        }
                        // The background block is drawn first so the text sits on top; the paint
                        // colour is put back afterwards.
                        if (showBackground) {
                            int color = paint.getColor();
                            drawTextBackground(canvas, text, textX, itemY);
                            paint.setColor(color);
                        }
                        if (doubleScale) {
                            // Each line of a two-line label moves one text height down, except on
                            // the last position, where the lines step upward so they stay inside
                            // the area.
                            String[] twolineText = text.split("\n");
                            for (int j = 0; j < twolineText.length; j++) {
                                canvas.drawText(twolineText[j], textX, itemY, paint);
                                itemY += i == countOfIndexs ? -textHeight : textHeight;
                            }
                        } else {
                            canvas.drawText(text, textX, itemY, paint);
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Turns the model's rise-range flag on when the data model has extra data under that key, the
     * scale is not five-day and it is percent-only. It never turns the flag off.
     */
    public void updateRiseRange(CurveObj curveObj) {
        if (curveObj.getDataModel() == null) {
            return;
        }
        if (curveObj.getDataModel().getExtData(33553) != null && !fiveFenshi && onlyShowPercentage) {
            scaleModel.setShowRiseRange(true);
        }
    }

    @Override
    public void layout(int l, int t) {
        super.layout(l, t);
        // These scales get a fixed height of one text line plus verticalSpacing, replacing
        // whatever super.layout computed.
        if (bidBottom || hkBidTimeScale || compact) {
            // 底部价格刻度的高度
            this.height = (int) (layoutParams.verticalSpacing + getTextHeight());
        }
    }

    /**
     * Intentionally empty: labels are drawn only when a caller invokes drawScale.
     */
    @Override
    public void onDraw(int l, int t, Canvas canvas) {
    }
    public void drawScale(Canvas canvas) {
        // Returns the canvas to its last saved state and saves it again, so each scale translates
        // from the same base instead of accumulating offsets.
        canvas.restore();
        canvas.save();
        onReset();
        canvas.translate(left, top);
        if (bidBottom || hkBidTimeScale) {
            drawSingleText(canvas);
        } else {
            drawScaleText(canvas);
        }
    }

    public boolean drawScaleLine;//是否绘制刻度线
    public boolean drawGridLine = true;//是否绘制网格线
    public boolean drawInside;//刻度文字是否画在图形内部
    public List<Integer> techList;//刻度对应的技术

    /**
     * 纵向、非纯百分比的刻度为主刻度
     */
    public boolean isMainScale() {
        return orientation == ScaleOrientation.VERTICAL && !onlyShowPercentage;
    }

    /**
     * 只有文本类型的刻度使用数据中的叠加个数
     */
    public boolean isScaleCountEnabled() {
        return scaleType == SCALE_TYPE_TEXT;
    }

    public void setScaleCount(int scaleCount) {
        this.scaleCount = scaleCount;
    }

    public void setDrawScaleLine(boolean drawScaleLine) {
        this.drawScaleLine = drawScaleLine;
    }

    public void setDrawGridLine(boolean drawGridLine) {
        this.drawGridLine = drawGridLine;
    }

    public void setShowFirstLabel(boolean showFirstLabel) {
        this.showFirstLabel = showFirstLabel;
    }

    public void setShowEdge(boolean showEdge) {
        this.showEdge = showEdge;
    }

    public void setEdgeAlign(boolean edgeAlign) {
        this.edgeAlign = edgeAlign;
    }

    public void setDivideCount(int divideCount) {
        this.divideCount = divideCount;
    }

    public void setShowCaps(boolean showCaps) {
        this.showCaps = showCaps;
    }

    public void setLabelMode(int labelMode) {
        this.labelMode = labelMode;
    }

    public void setDrawAllLabels(boolean drawAllLabels) {
        this.drawAllLabels = drawAllLabels;
    }

    /** Only the given positions get a label; null draws them all again. */
    public void setLabelIndexes(int[] labelIndexes) {
        // A non-null array switches to selective drawing; null turns drawing of all labels back
        // on.
        this.labelIndexes = labelIndexes;
        this.drawAllLabels = labelIndexes == null;
    }

    /**
     * 只绘制部分刻度时，index不在labelIndexes中的刻度不绘制
     */
    public final boolean isLabelSkipped(int index) {
        // Labels are kept whenever all labels are drawn or no index list exists; otherwise an
        // index is kept only if it is listed.
        if (drawAllLabels || labelIndexes == null) {
            return false;
        }
        for (int labelIndex : labelIndexes) {
            if (labelIndex == index) {
                return false;
            }
        }
        return true;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setStep(int labelStep) {
        this.labelStep = labelStep;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setAlignBottom(boolean alignBottom) {
        this.alignBottom = alignBottom;
    }

    public void setEdgeTextInside(boolean edgeTextInside) {
        this.edgeTextInside = edgeTextInside;
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public void setRightSide(boolean rightSide) {
        this.rightSide = rightSide;
    }

    /**
     * 刻度值类型，百分比类型的刻度文字带正号和百分号
     */
    public void setValueType(int valueType) {
        // Also updates the model: percent type selects one display type and any other value
        // selects the default.
        this.valueType = valueType;
        if (scaleModel != null) {
            scaleModel.setDisplayType(valueType == VALUE_TYPE_PERCENT ? 2 : 0);
        }
    }

    /**
     * 在刻度文字后面绘制背景色块
     */
    public final void drawTextBackground(Canvas canvas, String text, float x, float y) {
        // The block spans the text's ascent to descent around baseline y. Its left edge follows
        // the current paint alignment: with RIGHT, x = 100 and a text width of 30, the block runs
        // from 70 to 100.
        if (backgroundPaint == null) {
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        backgroundPaint.setColor(backgroundColor);
        float textWidth = paint.measureText(text);
        float textLeft;
        if (paint.getTextAlign() == Paint.Align.RIGHT) {
            textLeft = x - textWidth;
        } else if (paint.getTextAlign() == Paint.Align.CENTER) {
            textLeft = x - textWidth / 2.f;
        } else {
            textLeft = x;
        }
        canvas.drawRect(textLeft, y + paint.ascent(), textLeft + textWidth, y + paint.descent(), backgroundPaint);
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setTechList(List<Integer> techList) {
        this.techList = techList;
    }

    /**
     * 刻度文字占用的横向偏移，画在内部时不占位
     */
    public int getOffset() {
        // Labels drawn inside the chart take no horizontal space; otherwise the offset is the
        // width of the first range value.
        return drawInside ? 0 : getTextWidth();
    }
}
