/*
 * Draws a row of vertical bars for sector fund flows and reports taps on a bar to a listener.
 * setFundFlowDataModel caches the largest absolute flow, splits the screen width into bar and gap
 * widths, and requests a redraw. onDraw then draws each row's name, bar and flow text, scaling bar
 * height against that cached maximum. Touch handling finds the tapped item using the same bar and
 * gap widths that drawing uses, so the two must stay in step.
 */
package com.evtanix.hq.uicomponent.bankuai.fundflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.android.util.StockMarketUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * Describe: 资金流入
 */

public class BanKuaiFundFlowView extends View {
    /**
     * Sentinel colour meaning the flow text takes the rise or fall colour of its own value instead
     * of a fixed colour.
     */
    private final static int FLOW_TEXT_COLOR_FROM_NET_VALUE = -1;//使用净流入值计算得到的颜色

    private Paint mPaint;
    private float mNameTextSize;
    private float mFlowTextSize;
    private int mNameTextColor;
    private int mNameTextColorRes;
    /**
     * Resolved from mFlowTextColorRes on every onDraw, so callers set the resource, not this
     * field.
     */
    private int mFlowTextColor = FLOW_TEXT_COLOR_FROM_NET_VALUE;
    private int mFlowTextColorRes = FLOW_TEXT_COLOR_FROM_NET_VALUE;
    private float mRectDefaultWidth;//矩形的宽度
    private float mSpaceDefaultWidth;//空隙的宽度
    /**
     * Widths actually used for drawing and hit-testing; calculateRectWidth fills them from the
     * default widths above.
     */
    private float mRectWidth;//矩形的宽度
    private float mSpaceWidth;//空隙的宽度

    /**
     * Height of the base line drawn under each bar, and how far that line sticks out past the bar
     * on each side; initViewSizes sets both to zero.
     */
    private float mRectLineHeight;
    private float mRectLineOutSize;

    private float mNameTextOffset;//板块名称距底部的距离
    private float mFlowTextOffset;//净流入文字距离bar图的距离
    private boolean isDividedEvenly = false;//是否平均分开
    private boolean isFlowTextTop = false;//净流入的字体是否在bar图上面,否则在下面
    private BanKuaiFundFlowModel mModel = null;
    /**
     * Cached largest absolute flow in the model, with -1 meaning not yet read.
     */
    private float mMaxValueInModel = -1;
    /**
     * Item under the finger at ACTION_DOWN, or -1; a click fires only if ACTION_UP lands on the
     * same item.
     */
    private int mItemIndexWhenActionDown = -1;
    private OnFundFlowItemClickListener mOnFundFlowItemClickListener;
    private boolean isPressed = false;

    public BanKuaiFundFlowView(Context context) {
        this(context, null);
    }

    public BanKuaiFundFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BanKuaiFundFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Splits the full screen width minus horizontal padding into bar and gap widths for the
     * model's row count. Even mode makes bars and gaps equal: 5 rows in 900px gives 900/9 = 100px
     * each. Otherwise the default bar width is kept and extra room goes to the gaps, or, when
     * space is short, the default gap is kept and the bars shrink.
     */
    private void calculateRectWidth() {
        int width = ScreenUtils.getScreenWidth();
        if (mModel == null || mModel.getHQDataModel() == null) {
            mRectWidth = mRectDefaultWidth;
            mSpaceWidth = mSpaceDefaultWidth;
        } else {
            int size = mModel.getHQDataModel().rows;
            if (size > 0) {
                float availableWidth = width - getPaddingLeft() - getPaddingRight();
                if (isDividedEvenly) {
                    mRectWidth = availableWidth / (2 * size - 1);
                    mSpaceWidth = mRectWidth;
                } else {
                    float allRectWidth = mRectDefaultWidth * size;
                    float allSpaceWidth = mSpaceDefaultWidth * (size - 1);
                    if (availableWidth > allRectWidth + allSpaceWidth) {
                        mRectWidth = mRectDefaultWidth;
                        mSpaceWidth = (availableWidth - mRectDefaultWidth * size) / (size - 1);
                    } else {
                        mRectWidth = (availableWidth - allSpaceWidth) / size;
                        mSpaceWidth = mSpaceDefaultWidth;
                    }
                }
            } else {
                mRectWidth = mRectDefaultWidth;
                mSpaceWidth = mSpaceDefaultWidth;
            }
        }
    }

    /**
     * Walks the rows left to right and draws each one's name, bar and flow text, then sets the
     * content description from the drawn items.
     */
    private void drawAllRect(Canvas canvas, Paint paint, int width, int height, float rectWidth, float spaceWidth) {
        StringBuilder contentDescription = new StringBuilder();
        HQDataModel model = mModel.getHQDataModel();
        //一共有几个矩形
        int rows = model.rows;
        float startX = getPaddingLeft();
        for (int i = 0; i < rows; i++) {
            // Reads the sector name and the net-inflow text for this row by field id.
            String bankuaiName = model.getValueById(i, 55);
            String jinliuruValue = model.getValueById(i, 34391);
            //个股的净流入指标为"--"时，不绘制，并不能点击
            if (TextUtils.isEmpty(bankuaiName) || TextUtils.isEmpty(jinliuruValue)
                    || "--".equals(jinliuruValue)) {
                // Skipped rows still take their slot, so x positions stay aligned with the slots
                // used by getClickedItemIndex.
                startX += spaceWidth + rectWidth;
                continue;
            }
            float startY = height - getPaddingBottom();
            //绘制板块名称
            paint.setTextSize(mNameTextSize);
            paint.setColor(mNameTextColor);
            // Trims and measures the name while the paint holds the name text size; the font
            // height on the next lines is also taken at this size.
            String name = handleBankuaiNameLength(bankuaiName, rectWidth, spaceWidth);
            float nameStartX = getDrawTextStartX(startX, name, rectWidth);
            float nameStartY = startY - paint.descent();
            canvas.drawText(name, nameStartX, nameStartY, paint);
            //绘制资金流入bar
            float rectBottom = startY - mNameTextOffset - getFontHeight();
            float jinLiuRuValue = mModel.getJinLiuRuValue(i);
            int color = getColor(jinLiuRuValue);
            // In top mode the bar sits on the name and the flow text goes above the bar. Otherwise
            // the flow text sits on the name and the bar goes above the text.
            if (isFlowTextTop) {
                paint.setTextSize(mFlowTextSize);
                paint.setColor(color);
                rectBottom = rectBottom - mRectLineHeight;
                float rectTop = rectBottom - getRectHeight(jinLiuRuValue,
                        rectBottom - getPaddingTop() - getFontHeight() - mFlowTextOffset);
                float rectRight = startX + rectWidth;
                canvas.drawRect(startX, rectTop, rectRight, rectBottom, paint);
                // Base line under the bar, widened by mRectLineOutSize on both sides.
                canvas.drawRect(startX - mRectLineOutSize, rectBottom, rectRight + mRectLineOutSize, rectBottom + mRectLineHeight, paint);
                //绘制资金流入文字
                paint.setTextSize(mFlowTextSize);
                if (mFlowTextColor != FLOW_TEXT_COLOR_FROM_NET_VALUE) {
                    //自定义颜色
                    paint.setColor(mFlowTextColor);
                } else {
                    //净流入值颜色
                    paint.setColor(color);
                }
                float flowTextStartX = getDrawTextStartX(startX, jinliuruValue, rectWidth);
                float flowTextStartY = rectTop - mFlowTextOffset - paint.descent();
                canvas.drawText(jinliuruValue, flowTextStartX, flowTextStartY, paint);
            } else {
                //绘制资金流入文字
                paint.setTextSize(mFlowTextSize);
                if (mFlowTextColor != FLOW_TEXT_COLOR_FROM_NET_VALUE) {
                    //自定义颜色
                    paint.setColor(mFlowTextColor);
                } else {
                    //净流入值颜色
                    paint.setColor(color);
                }
                float flowTextStartX = getDrawTextStartX(startX, jinliuruValue, rectWidth);
                float flowTextStartY = rectBottom - paint.descent();

                canvas.drawText(jinliuruValue, flowTextStartX, flowTextStartY, paint);
                paint.setColor(color);

                // Lifts the bar bottom above the flow text just drawn, plus the base line height.
                rectBottom = rectBottom - mFlowTextOffset - getFontHeight() - mRectLineHeight;
                float rectTop = rectBottom - getRectHeight(jinLiuRuValue, rectBottom - getPaddingTop());
                float rectRight = startX + rectWidth;
                canvas.drawRect(startX, rectTop, rectRight, rectBottom, paint);
                canvas.drawRect(startX - mRectLineOutSize, rectBottom, rectRight + mRectLineOutSize, rectBottom + mRectLineHeight, paint);
            }
            contentDescription.append(name).append(" ").append(jinLiuRuValue);
            startX += spaceWidth + rectWidth;
        }
        setContentDescription(contentDescription);
    }

    /**
     * Returns the index of the item slot containing x, or -1. Each slot spans its bar plus half a
     * gap on each side. For example, with left padding 10, bar 20 and gap 20, item 0 covers -0 to
     * 40 and item 1 covers 40 to 80. Any y inside the view counts.
     */
    private int getClickedItemIndex(float targetX, float targetY) {
        int targetIndex = -1;
        if (mModel != null && mModel.isDataAviliable()) {
            int cnt = mModel.getHQDataModel().rows;
            float startX = 0;
            float endX = 0;
            for (int i = 0; i < cnt; i++) {
                if (i == 0) {
                    startX = getPaddingLeft() - mSpaceWidth / 2;
                    endX = getPaddingLeft() + mRectWidth + mSpaceWidth / 2;
                } else {
                    startX = endX;
                    endX = startX + mRectWidth + mSpaceWidth;

                }
                if ((targetX >= startX && targetX < endX) && (targetY >= 0 && targetY <= getHeight())) {
                    targetIndex = i;
                    break;
                }
            }
        }
        return targetIndex;
    }

    /**
     * Positive values get the rise colour; zero and negative values get the fall colour.
     */
    private int getColor(float value) {
        return (value > 0) ? HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_rise) :
                HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_fall);
    }

    private float getDimenValue(int dimenRes) {
        return HXUISystemDimensHelper.getDimensionFromRes(Utils.getContext(), dimenRes);
    }

    /**
     * Returns the x that centres text over a bar. Text wider than the bar starts left of it: text
     * 30 over bar 20 starts 5 to the left.
     */
    private float getDrawTextStartX(float startX, String targetString, float targetWidth) {
        float offset = 0;
        float stringWidth = getFontWidth(targetString);
        if (stringWidth == targetWidth) {
            offset = 0;
        } else if (stringWidth > targetWidth) {
            offset = -(stringWidth - targetWidth) / 2;
        } else {
            offset = (targetWidth - stringWidth) / 2;
        }
        return startX + offset;
    }

    /**
     * Uses whatever text size mPaint holds at the moment of the call, so callers set the size
     * first.
     */
    private float getFontHeight() {
        return mPaint.descent() - mPaint.ascent();
    }

    /**
     * 获取文字的宽度
     */
    private float getFontWidth(String text) {
        if (text == null) {
            text = "";
        }
        return mPaint.measureText(text);
    }

    /**
     * 得到资金流入矩形的高度
     *
     * @param numberInRect   矩形内的数字
     * @param availableRectH 矩形可绘制的高度
     */
    private float getRectHeight(float numberInRect, float availableRectH) {
        if (mModel == null) {
            return 0f;
        }
        double maxValue = mMaxValueInModel;
        if (maxValue == -1) {
            mMaxValueInModel = mModel.getMaxAbsFundValue();
            maxValue = mMaxValueInModel;
        }
        if (maxValue != -1) {
            return (float) (Math.abs(numberInRect) / maxValue * availableRectH);
        }
        return 0f;
    }

    /**
     * 当板块名称过长，截取一部分；板块名称过短，不处理
     */
    private String handleBankuaiNameLength(String srcBankuaiName, float textWidth, float interval) {
        //允许超出矩形宽度的部分
        double oneCharacterWidth = interval * 0.8;
        double maxWidth = textWidth + oneCharacterWidth;
        boolean isNameTooLong = true;
        //截取名称字符的位数
        int subCnt = 0;
        String bankuaiName = srcBankuaiName;
        while (isNameTooLong) {
            float rowNameWidth = getFontWidth(bankuaiName);
            if (rowNameWidth > maxWidth) {
                subCnt++;
                if (srcBankuaiName.length() - subCnt <= 0) {
                    isNameTooLong = false;
                } else {
                    bankuaiName = srcBankuaiName.substring(0, srcBankuaiName.length() - subCnt);
                }
            } else {
                isNameTooLong = false;
            }
        }
        if (subCnt != 0) {
            bankuaiName += "...";
        }
        return bankuaiName;
    }

    /**
     * Reads sizes and offsets from XML through the font helper. Each value falls back to a
     * dimension resource when absent.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        HXUIIgnoreFontSettingHelper ignoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        ignoreFontSettingHelper.readAttributes(context, attrs, defStyleAttr);
        TypedArray attrsArray = context.obtainStyledAttributes(attrs,
                R.styleable.BanKuaiFundFlowView);

        mNameTextSize = ignoreFontSettingHelper.getPixelSizeFromArray(attrsArray,
                R.styleable.BanKuaiFundFlowView_nameTextSize,
                HXUISystemDimensHelper.getDimensionFromRes(getContext(),
                        R.dimen.hxui_dp_11));
        mFlowTextSize = ignoreFontSettingHelper.getPixelSizeFromArray(attrsArray,
                R.styleable.BanKuaiFundFlowView_flowTextSize,
                getResources().getDimension(R.dimen.hxui_dp_13));

        if (attrsArray.hasValue(R.styleable.BanKuaiFundFlowView_nameTextColor)) {
            mNameTextColorRes = attrsArray.getResourceId(R.styleable.BanKuaiFundFlowView_nameTextColor, 0);
        }

        // Covers both a missing attribute and a value that resolves to no resource id.
        if (mNameTextColorRes == 0) {
            mNameTextColorRes = R.color.hx_base_text_dark_color;
        }

        mRectDefaultWidth = ignoreFontSettingHelper.getPixelSizeFromArray(attrsArray,
                R.styleable.BanKuaiFundFlowView_rectDefaultWidth,
                getResources().getDimension(R.dimen.hx_hangqing_bankuai_fundflow_rect_width));
        mSpaceDefaultWidth = ignoreFontSettingHelper.getPixelSizeFromArray(attrsArray,
                R.styleable.BanKuaiFundFlowView_spaceDefaultWidth,
                mRectDefaultWidth);
        mNameTextOffset = ignoreFontSettingHelper.getPixelSizeFromArray(attrsArray,
                R.styleable.BanKuaiFundFlowView_nameTextOffset,
                getResources().getDimension(R.dimen.hxui_dp_4));
        mFlowTextOffset = ignoreFontSettingHelper.getPixelSizeFromArray(attrsArray,
                R.styleable.BanKuaiFundFlowView_flowTextOffset,
                getResources().getDimension(R.dimen.hxui_dp_1));
        // Even spacing is on unless the layout turns it off.
        isDividedEvenly = attrsArray.getBoolean(R.styleable.BanKuaiFundFlowView_isDividedEvenly, true);
        attrsArray.recycle();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * 初始化View的尺寸
     */
    private void initViewSizes() {
        mRectWidth = mRectDefaultWidth;
        mSpaceWidth = mSpaceDefaultWidth;
        mRectLineOutSize = 0;
        mRectLineHeight = 0;
        isFlowTextTop = true;
    }

    public BanKuaiFundFlowModel getBanKuaiFundFlowModel() {
        return mModel;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mModel != null && mModel.isDataAviliable()) {
            // Colours are resolved from resources on every draw, so a theme change takes effect on
            // the next redraw.
            mNameTextColor = HXUIResHelper.getColor(getContext(), mNameTextColorRes);
            if (mFlowTextColorRes == FLOW_TEXT_COLOR_FROM_NET_VALUE) {
                mFlowTextColor = FLOW_TEXT_COLOR_FROM_NET_VALUE;
            } else {
                mFlowTextColor = HXUIResHelper.getColor(getContext(), mFlowTextColorRes);
            }
            drawAllRect(canvas, mPaint, getWidth(), getHeight(), mRectWidth, mSpaceWidth);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViewSizes();
        initPaint();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int index = getClickedItemIndex(event.getX(), event.getY());
                mItemIndexWhenActionDown = index;
                if (index != -1) {
                    isPressed = true;

                }
                break;
            case MotionEvent.ACTION_MOVE:
                int clickedItemIndex = getClickedItemIndex(event.getX(), event.getY());
                if (clickedItemIndex != mItemIndexWhenActionDown) {
                    isPressed = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                clickedItemIndex = getClickedItemIndex(event.getX(), event.getY());
                if (isPressed && clickedItemIndex != -1 && clickedItemIndex == mItemIndexWhenActionDown) {
                    if (mOnFundFlowItemClickListener != null && mModel != null) {
                        //如果个股的净流入指标为"--"，不响应
                        String netIn = mModel.getHQDataModel().getValueById(clickedItemIndex, 34391);
                        if (!StockMarketUtils.isEmptyOrDash(netIn)) {
                            EQBasicStockInfo info = mModel.getStockInfoFromModelByItemIndex(clickedItemIndex);
                            mOnFundFlowItemClickListener.onItemClick(clickedItemIndex, info);
                        }
                    }
                    isPressed = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isPressed = false;
                mItemIndexWhenActionDown = -1;
                break;
        }
        return true;
    }

    public void setFlowTextColorRes(int flowTextColor) {
        this.mFlowTextColorRes = flowTextColor;
    }

    /**
     * A null or unavailable model is stored but leaves the cached max and the widths unchanged,
     * and onDraw then draws nothing.
     */
    public void setFundFlowDataModel(BanKuaiFundFlowModel fundFlowDataModel) {
        this.mModel = fundFlowDataModel;
        if (mModel != null && mModel.isDataAviliable()) {
            mMaxValueInModel = mModel.getMaxAbsFundValue();
            calculateRectWidth();
            postInvalidate();
        }
    }

    public void setOnFundFlowItemClickListener(OnFundFlowItemClickListener listener) {
        mOnFundFlowItemClickListener = listener;
    }

    public interface OnFundFlowItemClickListener {
        void onItemClick(int index, EQBasicStockInfo info);
    }
}
