/*
 * Works out which rows of a price list carry the user's buy or sell order marks, and draws them.
 * setOrderPrices stores the marked price sets. updateOrderMarks then clears the side flags and,
 * only during trading time, runs computeOrderMarks, which fills markTypes per row and sets the
 * row, arc and big-order flags. The draw methods and getAdjustedWidth read that shared state, so
 * they reflect the last computation. computeOrderMarks also passes the two middle rows' prices to
 * WTOrderMarkDataManager.matchPriceOrders.
 */
package com.evtanix.android.weituo.ordermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.evtanix.android.component.fullspeedpankou.BasePankouDataModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.plat.android.R;

import java.util.List;
import java.util.Set;

/**
 * Order mark component for the price list view.
 * It owns the order-mark matching logic and the price-list draw logic.
 */
public class PriceViewOrderMarkComponent {
    /** Cached offset of the current column. */
    public int offsetX;
    /** Per-row order mark types: 0 none, 1 buy, 2 sell, 3 both. */
    public int[] markTypes = OrderMarkConstant.EMPTY_INT_ARRAY;
    /** Whether any buy-order mark exists on the current screen. */
    public boolean hasBuyMark = false;
    /** Whether any sell-order mark exists on the current screen. */
    public boolean hasSellMark = false;
    /** Buy-order prices. */
    public Set<String> buyPrices;
    /** Sell-order prices. */
    public Set<String> sellPrices;
    /** Left inset for drawing the order mark. */
    public int markInset;
    /** Offset used to avoid overlapping with text. */
    public int textPadding;
    /** Whether order-mark data has not been consumed yet. */
    public boolean dataPending = false;
    /** Whether the buy-arc mark exists. */
    public boolean buyArc = false;
    /** Whether the sell-arc mark exists. */
    public boolean sellArc = false;
    /** Whether the buy big-order mark exists. */
    public boolean buyBigMark = false;
    /** Whether the sell big-order mark exists. */
    public boolean sellBigMark = false;
    /** Radius of the order-mark circle. */
    public int markRadius;
    /** Temporary arc bounds used during drawing. */
    public RectF arcRect = new RectF();

    public PriceViewOrderMarkComponent() {
    }

    public PriceViewOrderMarkComponent(Context context) {
        // The three dimension resources are read as whole pixel offsets, so the circle's centre
        // and radius fall on integer pixels.
        markInset = context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        markRadius = context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_3);
        textPadding = context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getTextPadding() {
        return textPadding;
    }

    public boolean getBuyBigMark() {
        return buyBigMark;
    }

    public boolean getSellBigMark() {
        return sellBigMark;
    }

    /**
     * The given sets are kept as they are, and nothing is recomputed here. The new prices only
     * take effect at the next computeOrderMarks run, and dataPending stays true until that run
     * sets some side flag.
     */
    public void setOrderPrices(Set<String> buyPrices, Set<String> sellPrices) {
        dataPending = true;
        this.buyPrices = buyPrices;
        this.sellPrices = sellPrices;
        Logger.getLogger("WTOrderMark")
                .info("setOrderMarkColorData buy price : " + ((buyPrices == null) ? "null" : buyPrices.toString()) +
                        " , sell price : " + ((sellPrices == null) ? " null " : sellPrices.toString()), new Object[0]);
    }

    public void drawRowCircle(Canvas canvas, Paint paint, int index, int cy) {
        // Returns before reading markTypes when the index is past the array. This covers the empty
        // array after resetMarkTypes. It also returns when no row mark was found, so markTypes
        // left over from an earlier computation are not drawn after clearMarkFlags.
        if (index >= markTypes.length || !(hasBuyMark || hasSellMark)) {
            return;
        }
        switch (markTypes[index]) {
            case 1:
                paint.setColor(getMarkColor(true));
                canvas.drawCircle(offsetX + markInset, cy, markRadius, paint);
                break;
            case 2:
                paint.setColor(getMarkColor(false));
                canvas.drawCircle(offsetX + markInset, cy, markRadius, paint);
                break;
            // A row with both sides gets two circles stacked vertically. With markRadius 6 and cy
            // 100, the buy circle centres at 92 and the sell circle at 108, leaving a 4-pixel gap.
            case 3:
                paint.setColor(getMarkColor(true));
                canvas.drawCircle(offsetX + markInset, cy - markRadius - 2, markRadius, paint);
                paint.setColor(getMarkColor(false));
                canvas.drawCircle(offsetX + markInset, cy + markRadius + 2, markRadius, paint);
                break;
            default:
                break;
        }
    }

    /**
     * The buy big-order circle goes at endY (the bottom edge) and the sell one at startY (the top
     * edge). Both use the same x as the row circles.
     */
    public void drawBigOrderCircles(Canvas canvas, Paint paint, int startY, int endY) {
        if (buyBigMark) {
            paint.setColor(getMarkColor(true));
            canvas.drawCircle(offsetX + markInset, endY, markRadius, paint);
        }
        if (sellBigMark) {
            paint.setColor(getMarkColor(false));
            canvas.drawCircle(offsetX + markInset, startY, markRadius, paint);
        }
    }

    /**
     * Each arc's bounds are a 2·markRadius square centred on the given y, starting at offsetX.
     * Android measures angles clockwise from 3 o'clock, so the buy sweep from 180 through 180
     * degrees draws the upper half-disc at endY, and the sell sweep from 0 draws the lower
     * half-disc at startY.
     */
    public void drawBigOrderArcs(Canvas canvas, Paint paint, int startY, int endY) {
        if (buyArc) {
            paint.setColor(getMarkColor(true));
            arcRect.left = offsetX;
            arcRect.top = endY - markRadius;
            arcRect.right = offsetX + markRadius * 2;
            arcRect.bottom = endY + markRadius;
            canvas.drawArc(arcRect, 180, 180, true, paint);
        }
        if (sellArc) {
            paint.setColor(getMarkColor(false));
            arcRect.left = offsetX;
            arcRect.top = startY - markRadius;
            arcRect.right = offsetX + markRadius * 2;
            arcRect.bottom = startY + markRadius;
            canvas.drawArc(arcRect, 0, 180, true, paint);
        }
    }

    /**
     * Arc flags are not part of this check, so arcs alone leave the width unchanged. With
     * columnWidth 120 and textPadding 18, any row or big-order mark gives 102.
     */
    public int getAdjustedWidth(int columnWidth) {
        return (hasBuyMark || hasSellMark || buyBigMark || sellBigMark) ? (columnWidth - textPadding) : columnWidth;
    }

    public void updateOrderMarks(List<BasePankouDataModel> dataModels, boolean hasBigOrder) {
        // The flags are cleared before the trading-time check, so outside that window no marks are
        // drawn even though markTypes keeps its old contents.
        clearMarkFlags();
        if (!WTOrderMarkDataManager.getInstance().isTradingTime()) {
            return;
        }
        computeOrderMarks(dataModels, hasBigOrder, true);
        clearDataPending();
    }

    /**
     * Clears dataPending as soon as any buy-side or sell-side flag was set by the last
     * computation. If nothing matched, the data stays pending.
     */
    public final void clearDataPending() {
        if (!dataPending) {
            return;
        }
        if (hasSellMark || sellArc || sellBigMark) {
            dataPending = false;
        }
        if (hasBuyMark || buyArc || buyBigMark) {
            dataPending = false;
        }
    }

    public final void clearMarkFlags() {
        hasBuyMark = false;
        hasSellMark = false;
        buyArc = false;
        sellArc = false;
        buyBigMark = false;
        sellBigMark = false;
    }

    /**
     * Returns early, resetting markTypes, for an empty row list or when both price sets are empty.
     * With fewer than 10 rows it returns without touching markTypes. Otherwise it resizes
     * markTypes only when the row count changes.
     */
    public void computeOrderMarks(List<BasePankouDataModel> dataModels, boolean hasBigOrder, boolean updatePendingOrders) {
        if (dataModels == null || dataModels.size() < 1) {
            resetMarkTypes();
            return;
        }
        boolean noData = buyPrices == null || buyPrices.size() == 0;
        if (noData && (sellPrices == null || sellPrices.size() == 0)) {
            resetMarkTypes();
            return;
        }
        if (dataModels.size() < 10) {
            return;
        }
        if (dataModels.size() != markTypes.length) {
            markTypes = new int[dataModels.size()];
        }
        if (updatePendingOrders) {
            // The two middle rows are taken at size/2-1 and size/2. For 10 rows these are indices
            // 4 and 5, and their first values are passed in that order as the two arguments of
            // matchPriceOrders.
            BasePankouDataModel buyModel = dataModels.get(dataModels.size() / 2 - 1);
            BasePankouDataModel sellModel = dataModels.get(dataModels.size() / 2);
            String[] buyValues = buyModel == null ? null : buyModel.getValues();
            String[] sellValues = sellModel == null ? null : sellModel.getValues();
            if (buyValues != null && buyValues.length > 0 && sellValues != null && sellValues.length > 0) {
                WTOrderMarkDataManager.getInstance().matchPriceOrders(buyValues[0], sellValues[0]);
            }
        }
        // sellHead is the first row whose price is not "--". buyHead is the last row with values,
        // with "--" turned into an empty string so the arc checks skip it.
        String sellHead = findFirstPrice(dataModels);
        String buyHead = findLastPrice(dataModels);
        String tail = null;
        String penultimate = null;
        String second = null;
        String buyBigHead = null;
        // These four reference prices exist only with big orders. buyBigHead comes from the last
        // row, tail from row 0, penultimate from row size-2 and second from row 1. Each becomes
        // empty when it is "--", which skips the checks that use it.
        if (hasBigOrder) {
            BasePankouDataModel tailModel = dataModels.get(dataModels.size() - 1);
            if (tailModel != null) {
                buyBigHead = normalizePrice(tailModel.getPrice());
            }
            BasePankouDataModel headModel = dataModels.get(0);
            if (headModel != null) {
                tail = normalizePrice(headModel.getPrice());
            }
            BasePankouDataModel penultimateModel = dataModels.get(dataModels.size() - 2);
            if (penultimateModel != null) {
                penultimate = normalizePrice(penultimateModel.getPrice());
            }
            BasePankouDataModel secondModel = dataModels.get(1);
            if (secondModel != null) {
                second = normalizePrice(secondModel.getPrice());
            }
        }
        for (int i = 0; i < dataModels.size(); i++) {
            // Each row is reset first. Rows without a usable first price (null, "--" or fewer than
            // two values) are skipped and stay 0.
            markTypes[i] = 0;
            BasePankouDataModel model = dataModels.get(i);
            if (model == null) {
                continue;
            }
            String[] values = model.getValues();
            if (values == null || values.length < 2 || values[0] == null || "--".equals(values[0])) {
                continue;
            }
            String currentPrice = values[0];
            if (buyPrices != null) {
                for (String markedPrice : buyPrices) {
                    if (!TextUtils.isEmpty(markedPrice) && StringUtils.isEqualNumber(markedPrice, currentPrice)) {
                        markTypes[i] = 1;
                        hasBuyMark = true;
                        // Stops scanning the remaining buy prices once this row is marked and the
                        // arc flag, plus the big-order flag when hasBigOrder, was already set by
                        // an earlier price. The scan is cut short only when nothing is left to
                        // find.
                        if ((!hasBigOrder && buyArc) || (hasBigOrder && buyArc && buyBigMark)) {
                            break;
                        }
                    }
                    // buyArc means a marked buy price sits beyond the last row. For example, a
                    // last-row price of 10.00 with a marked 9.95 sets it. The check does not
                    // depend on the current row, so it repeats for every row.
                    if (!TextUtils.isEmpty(markedPrice) && !TextUtils.isEmpty(buyHead) && StringUtils.compareNumbers(buyHead, markedPrice) > 0) {
                        buyArc = true;
                    }
                    // buyBigMark needs buyBigHead < marked < penultimate. For example, last row
                    // 9.90, row size-2 9.95 and a marked 9.92 set it.
                    if (hasBigOrder && !TextUtils.isEmpty(markedPrice) && !TextUtils.isEmpty(buyBigHead) && !TextUtils.isEmpty(penultimate)
                            && StringUtils.compareNumbers(markedPrice, buyBigHead) > 0 && StringUtils.compareNumbers(penultimate, markedPrice) > 0) {
                        buyBigMark = true;
                    }
                }
            }
            if (sellPrices != null) {
                for (String markedPrice : sellPrices) {
                    if (!TextUtils.isEmpty(markedPrice) && StringUtils.isEqualNumber(markedPrice, currentPrice)) {
                        // A sell match on a row already marked as a buy turns it into 3 (both).
                        // Otherwise the row becomes 2.
                        if (markTypes[i] == 1) {
                            markTypes[i] = 3;
                        } else {
                            markTypes[i] = 2;
                        }
                        hasSellMark = true;
                        if ((!hasBigOrder && sellArc) || (hasBigOrder && sellArc && sellBigMark)) {
                            break;
                        }
                    }
                    // sellArc means a marked sell price sits beyond the first priced row. For
                    // example, a first price of 10.10 with a marked 10.20 sets it.
                    if (!TextUtils.isEmpty(markedPrice) && !TextUtils.isEmpty(sellHead) && StringUtils.compareNumbers(sellHead, markedPrice) < 0) {
                        sellArc = true;
                    }
                    // sellBigMark needs second < marked < tail. For example, row 0 at 10.30, row 1
                    // at 10.25 and a marked 10.28 set it.
                    if (hasBigOrder && !TextUtils.isEmpty(markedPrice) && !TextUtils.isEmpty(tail) && !TextUtils.isEmpty(second)
                            && StringUtils.compareNumbers(markedPrice, second) > 0 && StringUtils.compareNumbers(tail, markedPrice) > 0) {
                        sellBigMark = true;
                    }
                }
            }
        }
    }

    public final void resetMarkTypes() {
        markTypes = OrderMarkConstant.EMPTY_INT_ARRAY;
    }

    /**
     * Returns at the first row from the end that has values, even when its price is "--", in which
     * case the result is empty. Returns "" when no row has values.
     */
    public final String findLastPrice(List<BasePankouDataModel> dataModels) {
        for (int i = dataModels.size() - 1; i >= 0; i--) {
            BasePankouDataModel model = dataModels.get(i);
            if (model == null || model.getValues() == null || model.getValues().length == 0) {
                continue;
            }
            return normalizePrice(model.getValues()[0]);
        }
        return "";
    }

    /**
     * Unlike findLastPrice, this skips "--" rows and returns the raw first value of the first row
     * with a real price. It returns "" when there is none.
     */
    public final String findFirstPrice(List<BasePankouDataModel> dataModels) {
        for (int i = 0; i < dataModels.size(); i++) {
            BasePankouDataModel model = dataModels.get(i);
            if (model != null && model.getValues() != null && model.getValues().length > 0
                    && !"--".equals(model.getValues()[0])) {
                return model.getValues()[0];
            }
        }
        return "";
    }

    /**
     * Only the exact string "--" becomes empty. Null and any other value pass through unchanged.
     */
    public final String normalizePrice(String price) {
        return "--".equals(price) ? "" : price;
    }

    /**
     * Chooses one of four fixed colour ints, by side and by whether the current theme id is 0.
     */
    public final int getMarkColor(boolean isBuy) {
        boolean isLightTheme = ThemeManager.getCurrentTheme() == 0;
        if (isBuy) {
            return isLightTheme ? -1494992 : -179406;
        }
        return isLightTheme ? -12152338 : -12749128;
    }
}
