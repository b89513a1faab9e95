/*
 * Draws small marker labels over a curve chart. For each visible data index, a numeric text id
 * read from the first data series picks a registered label style, and the label is drawn above or
 * below the curve value. dispatchDrawText checks the value range and the data series, clamps the
 * visible index window, and for each index feeds one reused TextDrawModel.Builder with an anchor
 * value and an alternate value taken from the other series. drawTextModel then stacks an optional
 * point, dashed line, triangle, text and rounded background from the anchor's Y position, flipping
 * to the other side at the alternate value when the stack would cross the chart edge. Both methods
 * share CurveGraphLine.sharedPath and change the caller's Paint, which is reset at the start of
 * each label.
 */
package com.evtanix.android.component.curve.view

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.SparseArray
import com.evtanix.android.component.curve.CurveLineParser
import com.evtanix.android.component.curve.data.CurveObj
import com.evtanix.android.component.curve.view.CurveGraphTextDrawer.TextDrawModel.Direction
import com.evtanix.android.component.curve.view.CurveGraphTextDrawer.TextDrawModel.LineModel
import com.evtanix.android.component.curve.view.CurveGraphTextDrawer.TextDrawModel.TextBackgroundModel
import com.evtanix.android.component.curve.view.CurveGraphTextDrawer.TextDrawModel.TextModel
import com.evtanix.android.component.curve.view.CurveGraphTextDrawer.TextDrawModel.TriangleModel
import com.evtanix.android.theme.ThemeManager
import com.evtanix.base.constant.HQEQConstants
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object CurveGraphTextDrawer {

    const val TAG = "CurveGraphTextDrawer"
    /**
     * TEXT_ID_NONE has no entry in TEXT_MODELS, so an index carrying it draws nothing.
     */
    const val TEXT_ID_NONE = 0
    const val TEXT_ID_HIGH = 20
    const val TEXT_ID_LOSS = 21
    const val TEXT_ID_LOW = 22

    /**
     * Label styles keyed by text id. Ids 1 to 9 point up and ids 11 to 19 point down, both showing
     * the digits 1 to 9, while 20 to 22 use the TEXT_ID constants. Any other id, such as 0 or 10,
     * has no entry and is skipped when drawing.
     */
    private val TEXT_MODELS = SparseArray<TextModel>().apply {
        put(1, TextModel("1", R.color.sqjz_yellow, Direction.UP))
        put(2, TextModel("2", R.color.sqjz_yellow, Direction.UP))
        put(3, TextModel("3", R.color.sqjz_yellow, Direction.UP))
        put(4, TextModel("4", R.color.sqjz_yellow, Direction.UP))
        put(5, TextModel("5", R.color.sqjz_yellow, Direction.UP))
        put(6, TextModel("6", R.color.sqjz_yellow, Direction.UP))
        put(7, TextModel("7", R.color.sqjz_yellow, Direction.UP))
        put(8, TextModel("8", R.color.sqjz_yellow, Direction.UP))
        put(9, TextModel("9", R.color.green_009900, Direction.UP))

        put(11, TextModel("1", R.color.sqjz_yellow, Direction.DOWN))
        put(12, TextModel("2", R.color.sqjz_yellow, Direction.DOWN))
        put(13, TextModel("3", R.color.sqjz_yellow, Direction.DOWN))
        put(14, TextModel("4", R.color.sqjz_yellow, Direction.DOWN))
        put(15, TextModel("5", R.color.sqjz_yellow, Direction.DOWN))
        put(16, TextModel("6", R.color.sqjz_yellow, Direction.DOWN))
        put(17, TextModel("7", R.color.sqjz_yellow, Direction.DOWN))
        put(18, TextModel("8", R.color.sqjz_yellow, Direction.DOWN))
        put(19, TextModel("9", R.color.hx_hangqing_red_E93030, Direction.DOWN))


        put(TEXT_ID_HIGH, TextModel("高", R.color.green_009900, Direction.UP))
        put(TEXT_ID_LOSS, TextModel("损", R.color.green_009900, Direction.UP))
        put(TEXT_ID_LOW, TextModel("低", R.color.hx_hangqing_red_E93030, Direction.DOWN))
    }

    /**
     * Returns the same SparseArray instance, so any change made through this getter affects every
     * later label and the Builder lookups.
     */
    val textModels get() = TEXT_MODELS

    /**
     * dispatch draw text
     */
    fun dispatchDrawText(canvas: Canvas, paint: Paint, lineDesc: CurveLineParser.EQCurveLineDesc,
                         curveObj: CurveObj, axisPos: FloatArray, zoomIndex: Int,
                         startIndex: Int, endIndex: Int, top: Int, bottom: Int) {

        // axisPos holds one X pixel per visible index, starting at startIndex, so with no entries
        // there is nowhere to place a label.
        if (axisPos.isEmpty()) {
            Logger.withTag(TAG).e("_dispatchDrawText axisPos isEmpty")
            return
        }

        /**
         * get max min value
         */
        val maxMin = curveObj.getTagMaxMin(lineDesc.classId) ?: return
        val max = maxMin.max
        val min = maxMin.min

        // max and min define the vertical mapping used by valueToY. Equal values are rejected
        // unless the line description allows them.
        if (isInvalidValue(max) || isInvalidValue(min)) return
        if (!lineDesc.isMaxMinEqu && max == min) return

        /**
         * data ids
         */
        val dataIds = lineDesc.drawDataIds
        if (dataIds == null || dataIds.isEmpty()) {
            Logger.withTag(TAG).e("_dispatchDrawText dataIds is null")
            return
        }

        /**
         * text ids come from the first data id
         */
        val firstItem = curveObj.getItemData(dataIds[0]) ?: return
        // The first series stores the text ids as doubles, one per data index.
        val textIdValues = firstItem.values ?: return

        /**
         * get min data length of all data ids
         */
        var minLen = firstItem.count
        // A missing series counts as length 0, which forces minLen to 0 and ends the pass below.
        for (dataId in dataIds) {
            val item = curveObj.getItemData(dataId)
            minLen = Math.min(item?.count ?: 0, minLen)
        }

        if (minLen <= 0) {
            Logger.withTag(TAG).e("_dispatchDrawText minLen is $minLen drawDataId items empty")
            return
        }

        if (startIndex >= textIdValues.size || startIndex < 0 || startIndex > endIndex) return

        /**
         * clamp end index to the last text id and the shortest data series
         */
        val realEndIndex = minOf(endIndex, textIdValues.size - 1, minLen - 1)

        // Example: endIndex 50, 40 text ids and minLen 30 give realEndIndex 29. With startIndex 10
        // this is 19, so indices 10 to 29 are visited. If axisPos has only 15 entries, it is cut
        // to 14 so axisPos[i] stays in bounds.
        var validDataLen = realEndIndex - startIndex
        if (validDataLen >= axisPos.size) validDataLen = axisPos.size - 1
        // One Builder serves the whole loop, and each addText overwrites the same TextDrawModel,
        // so each model is drawn before the next iteration.
        val textDrawModelBuilder = TextDrawModel.Builder()
        for (i in 0..validDataLen) {
            val dataIndex = startIndex + i
            // toInt truncates the stored double, so 11.0 becomes id 11.
            val textId = textIdValues[dataIndex].toInt()

            /**
             * skip text ids without a registered text style
             */
            if (TEXT_MODELS.indexOfKey(textId) < 0) continue

            /**
             *  get draw X
             */
            val drawX = axisPos[i]
            // Only the two listed techType values produce a label. Any other value yields null,
            // and nothing is drawn for that index.
            val textModel = when (lineDesc.techType) {
                // fenshi
                8038 -> {

                    // A wrong series count returns from the whole method, so no later labels are
                    // drawn either.
                    if (dataIds.size != 2) {
                        Logger.log(TAG, "_dispatchDrawText fenshi sqjz text dataId length = ${dataIds.size}")
                        return
                    }

                    // The second series gives the anchor value, and a missing series or value
                    // stops the pass. subData defaults to the same value, so a flip keeps the same
                    // Y.
                    val upValue = curveObj.getItemData(dataIds[1])?.values?.get(dataIndex) ?: return
                    textDrawModelBuilder.addText(textId, upValue)
                            .withBackground(TextBackgroundModel(getTextColorRes(textId),
                                    76.5f, R.dimen.hxui_dp_2))
                            .withLine(LineModel(R.dimen.hxui_dp_10,
                                    getTextColorRes(textId),
                                    DashPathEffect(floatArrayOf(4f, 2f), 0f)))
                            .withTriangle(TriangleModel(R.dimen.hxui_dp_2,
                                    getTextColorRes(textId), 76.5f))
                            .build()
                }
                // kline
                8242 -> {
                    // Below zoom index 1 no labels of this type are drawn at all.
                    if (zoomIndex < 1) return
                    if (dataIds.size != 3) {
                        Logger.log(TAG, "_dispatchDrawText kline sqjz text dataId length = ${dataIds.size}")
                        return
                    }

                    // The indexOfKey check above already guarantees an entry; continue would only
                    // skip this index.
                    val registeredModel = textModels.get(textId) ?: continue
                    val upData: DoubleArray
                    val subData: DoubleArray
                    // Up labels anchor on the second series and use the third when flipped, while
                    // down labels swap the two, so a flip moves the label to the other series'
                    // value.
                    if (registeredModel.direction == Direction.UP) {
                        upData = curveObj.getItemData(dataIds[1])?.values ?: return
                        subData = curveObj.getItemData(dataIds[2])?.values ?: return
                    } else {
                        upData = curveObj.getItemData(dataIds[2])?.values ?: return
                        subData = curveObj.getItemData(dataIds[1])?.values ?: return
                    }
                    textDrawModelBuilder.addText(textId, upData[dataIndex], subData[dataIndex])
                            .withBackground(TextBackgroundModel(getTextColorRes(textId),
                                    76.5f, R.dimen.hxui_dp_2))
                            .withLine(LineModel(R.dimen.hxui_dp_10,
                                    getTextColorRes(textId),
                                    DashPathEffect(floatArrayOf(4f, 2f), 0f)))
                            .withTriangle(TriangleModel(R.dimen.hxui_dp_2,
                                    getTextColorRes(textId), 76.5f))
                            .build()
                }
                else -> null
            }

            // isFirst and isLast let drawTextModel pull the outermost labels inward. isLast
            // compares with axisPos.lastIndex, so it is true only when the window fills every axis
            // slot.
            textModel?.let { drawTextModel(canvas, paint, it, drawX, max, min, top, bottom, i == 0, i == axisPos.lastIndex) }
        }
    }

    /**
     * calculate text draw pos, then draw point, line, triangle, text and background
     */
    fun drawTextModel(canvas: Canvas, paint: Paint,
                      textDrawModel: TextDrawModel, drawX: Float,
                      max: Double, min: Double, top: Int, bottom: Int,
                      isFirst: Boolean, isLast: Boolean) {
        val model = textDrawModel.textModel ?: return

        // The Paint is shared with other drawing, so earlier color, style, alpha, path effect and
        // bold settings are cleared first.
        paint.reset()
        paint.textSize = resolveDimenOrZero(model.textSizeId)

        /**
         * base calculate Y
         */
        var offsetY = CurveGraphLine.valueToY(textDrawModel.baseData, max, min, top, bottom)

        val pointModel = textDrawModel.pointModel
        // Space taken by the point: its diameter plus its gap from the anchor.
        val pointOffsetHeight = if (pointModel == null) 0f else pointModel.radius * 2 + pointModel.yOffset

        val lineModel = textDrawModel.lineModel
        // Absent parts resolve to 0 px and add no height.
        val lineHeight = resolveDimenOrZero(lineModel?.height)

        val triangleModel = textDrawModel.triangleModel
        val triangleHeight = resolveDimenOrZero(triangleModel?.height)

        val textHeight = CurveGraphLine.getTextHeight(paint)

        // Total stack height from the anchor, used only to test whether the label fits.
        var height = 0f
        height += pointOffsetHeight
        height += lineHeight
        height += triangleHeight
        height += textHeight

        /**
         * if text area can not draw in canvas, flip direction and use subData draw
         */
        var direction = model.direction
        val lineStartY: Float
        val triangleYOffset: Float
        val textTopY: Float
        if (model.direction == Direction.UP) {
            // The label flips when it would reach the chart top. The bottom case compares against
            // bottom instead.
            if (offsetY - height <= top) {
                direction = Direction.DOWN
                offsetY = CurveGraphLine.valueToY(textDrawModel.subData, max, min, top, bottom)
                lineStartY = offsetY + pointOffsetHeight
                triangleYOffset = lineStartY + lineHeight
                textTopY = triangleYOffset + triangleHeight
            } else {
                // Upward, Y decreases, so each part sits above the previous one and textTopY lies
                // a full textHeight above the triangle.
                lineStartY = offsetY - pointOffsetHeight
                triangleYOffset = lineStartY - lineHeight
                textTopY = triangleYOffset - triangleHeight - textHeight
            }
        } else {
            // Mirror test for downward labels, checked against bottom; the flipped label is then
            // laid out upward.
            if (height + offsetY >= bottom) {
                offsetY = CurveGraphLine.valueToY(textDrawModel.subData, max, min, top, bottom)
                lineStartY = offsetY - pointOffsetHeight
                triangleYOffset = lineStartY - lineHeight
                textTopY = triangleYOffset - triangleHeight - textHeight
                direction = Direction.UP
            } else {
                // Downward, each part follows below the previous one, and textTopY is where the
                // triangle ends.
                lineStartY = offsetY + pointOffsetHeight
                triangleYOffset = lineStartY + lineHeight
                textTopY = triangleYOffset + triangleHeight
            }
        }
        if (pointModel != null) {
            paint.color = ThemeManager.getColor(Utils.getContext(), pointModel.color)
            paint.style = pointModel.style
            // The circle sits yOffset away from the anchor, on the label's side.
            val pointCenterY = if (direction == Direction.UP)
                offsetY - pointModel.yOffset - pointModel.radius
            else
                offsetY + pointModel.yOffset + pointModel.radius
            canvas.drawCircle(drawX, pointCenterY, pointModel.radius, paint)
        }
        if (lineModel != null) {
            // The previous path effect is restored after the line, so the dash does not carry into
            // the triangle or background.
            val originPathEffect = paint.pathEffect
            paint.pathEffect = lineModel.pathEffect ?: originPathEffect
            // The line runs lineHeight from lineStartY toward the label side.
            val lineOffsetY = if (direction == Direction.UP) lineStartY - lineHeight else lineHeight + lineStartY
            CurveGraphLine.sharedPath.reset()
            CurveGraphLine.sharedPath.moveTo(drawX, lineStartY)
            CurveGraphLine.sharedPath.lineTo(drawX, lineOffsetY)
            paint.color = ThemeManager.getColor(Utils.getContext(), lineModel.color)
            paint.style = Paint.Style.STROKE
            canvas.drawPath(CurveGraphLine.sharedPath, paint)
            paint.pathEffect = originPathEffect
        }

        // Numeric labels are drawn fake bold and their measured width is doubled, which widens the
        // triangle, the edge shift and the background; for example, a 6 px digit counts as 12.
        var textWidth = paint.measureText(model.text)
        if (RegexUtils.isNumeric(model.text)) {
            paint.isFakeBoldText = true
            textWidth *= 2
        }

        if (triangleModel != null) {
            paint.color = ThemeManager.getColor(Utils.getContext(), triangleModel.color)
            paint.style = Paint.Style.FILL
            // Alpha is truncated to Int, so 76.5 becomes 76 out of 255. It is set back to opaque
            // after the triangle.
            paint.alpha = triangleModel.alpha.toInt()
            CurveGraphLine.sharedPath.reset()
            CurveGraphLine.sharedPath.moveTo(drawX, triangleYOffset)

            // The triangle half-width is a quarter of the text width, halved for edge labels: 20
            // px of text gives 5 px, or 2.5 px at the first or last slot.
            var triangleXOffset = textWidth / 4
            if (isFirst || isLast) triangleXOffset /= 2
            // The apex is at triangleYOffset, where the line ends, and the base lies
            // triangleHeight further toward the text.
            if (direction == Direction.UP) {
                CurveGraphLine.sharedPath.lineTo(drawX - triangleXOffset, triangleYOffset - triangleHeight)
                CurveGraphLine.sharedPath.lineTo(triangleXOffset + drawX, triangleYOffset - triangleHeight)
                CurveGraphLine.sharedPath.close()
            } else {
                CurveGraphLine.sharedPath.lineTo(drawX - triangleXOffset, triangleYOffset + triangleHeight)
                CurveGraphLine.sharedPath.lineTo(triangleXOffset + drawX, triangleYOffset + triangleHeight)
                CurveGraphLine.sharedPath.close()
            }
            canvas.drawPath(CurveGraphLine.sharedPath, paint)
            paint.alpha = 255
        }

        // keep the first and last text inside the canvas
        var textOffsetX = drawX
        // A quarter of the text width is shifted inward at each edge. When the window holds a
        // single slot, both shifts apply and cancel out.
        if (isFirst) textOffsetX += textWidth / 4
        if (isLast) textOffsetX -= textWidth / 4

        // A small fixed lift taken from the screen-height constant, subtracted from the text
        // baseline.
        val textOffsetY = 1 * HQEQConstants.screenHeightPercent
        val beforeAlign = paint.textAlign
        val fontWidth = paint.descent() - paint.ascent()
        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.FILL
        paint.color = ThemeManager.getColor(Utils.getContext(), model.color)
        // The baseline sits descent minus ascent below textTopY, minus that lift. Centered
        // alignment is set just before the draw and the previous alignment is restored after.
        canvas.drawText(model.text, textOffsetX, fontWidth + textTopY - textOffsetY, paint)
        paint.textAlign = beforeAlign

        val backgroundModel = textDrawModel.backgroundModel
        if (backgroundModel != null) {
            paint.style = Paint.Style.FILL
            paint.color = ThemeManager.getColor(Utils.getContext(), backgroundModel.color)
            paint.alpha = backgroundModel.alpha.toInt()
            val rectCorner = resolveDimenOrZero(backgroundModel.corner)
            // The rectangle spans from textTopY to textTopY plus textHeight, and horizontally half
            // the (possibly doubled) text width plus padding on each side of textOffsetX. It is
            // drawn after the text.
            canvas.drawRoundRect(RectF(textOffsetX - textWidth / 2 - backgroundModel.horizontalPadding,
                    textTopY, textOffsetX + textWidth / 2 + backgroundModel.horizontalPadding,
                    textHeight + textTopY), rectCorner, rectCorner, paint)
            paint.alpha = 255
        }
    }

    fun resolveDimenOrZero(id: Int?): Float {
        // A null id gives 0, so absent parts add no height. Otherwise Resources.getDimension
        // returns the size in pixels.
        return id?.run { return Utils.getContext().resources.getDimension(this) } ?: 0f
    }

    /**
     * Gives the same color resource that TEXT_MODELS registers for each id, for example green for
     * 9 and red for 19. Any other id yields -1.
     */
    fun getTextColorRes(textId: Int): Int {
        return when (textId) {
            in 1..8, in 11..18 -> R.color.sqjz_yellow
            19, TEXT_ID_LOW -> R.color.hx_hangqing_red_E93030
            9, in TEXT_ID_HIGH..TEXT_ID_LOSS -> R.color.green_009900
            else -> -1
        }
    }

    /**
     * A value equal to plus or minus Int.MAX_VALUE, or one that CurveObj.isSpecialValue flags, is
     * treated as unusable for the range.
     */
    fun isInvalidValue(value: Double): Boolean {
        return value == -Int.MAX_VALUE.toDouble() || value == Int.MAX_VALUE.toDouble() ||
                CurveObj.isSpecialValue(value)
    }


    /**
     * Only textId, baseData and subData take part in equals, hashCode and copy; the style parts
     * are body properties and are left out.
     */
    data class TextDrawModel(var textId: Int, var baseData: Double, var subData: Double) {
        var textModel: TextModel? = null
        var backgroundModel: TextBackgroundModel? = null
        var triangleModel: TriangleModel? = null
        var lineModel: LineModel? = null
        var pointModel: PointModel? = null

        class Builder {
            /**
             * Created on the first successful addText and then reused for the Builder's whole
             * lifetime.
             */
            private var textDrawModel: TextDrawModel? = null
            fun addText(textId: Int, baseData: Double, subData: Double? = null): Builder {
                // For an unregistered id nothing changes, so build() returns the model left by the
                // previous addText, or null if there was none.
                textModels.get(textId) ?: return this
                // On reuse every decoration is cleared, so parts set for the previous label do not
                // carry over.
                textDrawModel = textDrawModel?.apply {
                    this.textId = textId
                    this.baseData = baseData
                    this.subData = subData ?: baseData
                    this.textModel = textModels[textId]
                    lineModel = null
                    backgroundModel = null
                    pointModel = null
                    triangleModel = null
                } ?: TextDrawModel(textId, baseData, subData ?: baseData).apply {
                    textModel = textModels[textId]
                }
                return this
            }

            fun withBackground(textBackgroundModel: TextBackgroundModel): Builder {
                // Before any successful addText, these with-calls do nothing.
                textDrawModel?.backgroundModel = textBackgroundModel
                return this
            }

            fun withTriangle(triangleModel: TriangleModel): Builder {
                textDrawModel?.triangleModel = triangleModel
                return this
            }

            fun withLine(lineModel: LineModel): Builder {
                textDrawModel?.lineModel = lineModel
                return this
            }

            fun withPoint(pointModel: PointModel): Builder {
                textDrawModel?.pointModel = pointModel
                return this
            }

            fun build() = textDrawModel
        }

        /**
         * UP places the stack above the anchor, at smaller Y; DOWN places it below.
         */
        enum class Direction {
            UP,
            DOWN
        }

        /**
         * text model
         */
        data class TextModel(val text: String, val color: Int, var direction: Direction,
                             val textSizeId: Int = R.dimen.hxui_dp_9)

        /**
         * alpha is truncated to Int and applied over the color. corner is a dimension resource id
         * resolved by resolveDimenOrZero, and horizontalPadding is in pixels, added on each side.
         */
        data class TextBackgroundModel(val color: Int, val alpha: Float, val corner: Int? = 0,
                                       val horizontalPadding: Float = 0f)

        /**
         * height is a dimension resource id. The triangle's width comes from the text width, not
         * from this model.
         */
        data class TriangleModel(val height: Int, val color: Int, val alpha: Float)

        /**
         * A null pathEffect keeps the paint's current effect, which after reset is none.
         */
        data class LineModel(val height: Int, val color: Int, val pathEffect: DashPathEffect? = null)

        /**
         * radius and yOffset are pixel values used directly, unlike the resource ids of the other
         * parts. dispatchDrawText never attaches a point.
         */
        data class PointModel(val color: Int, val radius: Float, val style: Paint.Style = Paint.Style.FILL,
                              val yOffset: Float = 0f)
    }
}
