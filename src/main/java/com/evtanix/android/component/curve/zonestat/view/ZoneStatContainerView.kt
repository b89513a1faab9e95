/*
 * Handles touch input and drawing for a selectable interval over the K-line x axis. A press near
 * either edge drags that edge, a long press inside the window drags the whole window, and a hit on
 * the close area asks the K-line's zone stat processor to switch the feature off. Each edge is
 * kept both as a pixel x and as an index into the visible data, converted by proportional mapping
 * from touch x and snapped back to the axis point array of the current zoom level. After each
 * accepted change the period count is refreshed, the curve unit receives a ZoneStatHeadInfo with
 * the boundary times, and a redraw is requested. When the visible data shifts, the cached boundary
 * times are looked up again to relocate the window while keeping its period count.
 */
package com.evtanix.android.component.curve.zonestat.view

import android.graphics.Canvas
import android.view.MotionEvent
import com.evtanix.android.component.curve.data.ColorTextItem
import com.evtanix.android.component.curve.data.CurveDataBean
import com.evtanix.android.component.curve.data.CurveHeadTextModel
import com.evtanix.android.component.curve.data.CurveObj
import com.evtanix.android.component.curve.view.CurveUnit
import com.evtanix.android.component.curve.view.CurveUtil
import com.evtanix.android.component.curve.view.CurveView
import com.evtanix.android.component.curve.view.CurveViewGroup
import com.evtanix.android.component.curve.view.KlineUnit
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatNotifyType
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import kotlin.math.absoluteValue

/**
 * Its unit must resolve to a CurveUnit, and for most operations to a KlineUnit, through ownerView
 * or parentView; otherwise the unit getters throw.
 */
class ZoneStatContainerView : CurveView() {
    /**
     * Set by setMultiPoint. While it is true, touches are ignored and any pending long press is
     * cancelled.
     */
    private var isMultiPoint = false
    /**
     * Time text at the cursor, recorded by updateCursorTime and null for the "--" placeholder. In
     * cursor mode, initZoneStatParams uses it to place the window start.
     */
    private var zoneStatWindowTime: String? = null
    private var zoneStatEnabled = false
    /**
     * 0 means idle, 1 dragging the left edge, 2 dragging the right edge, 3 pressed away from both
     * edges, and 4 a whole-window drag after a long press. Only 1, 2 and 4 make doEventMove act.
     */
    private var zoneStatDragStatus = 0
    /**
     * Boundary times cached by notifyZoneStatInfo. updateZoneStatBaseTime and refreshPanel look
     * them up again to relocate the window after the visible data changes.
     */
    private var leftDateTime: String? = null
    private var rightDateTime: String? = null
    /**
     * x of the last ACTION_DOWN. processLongPress checks that it lies strictly inside the window.
     */
    private var downX = 0f
    /**
     * These three are a snapshot taken at the long press: the index span, the pixel width and the
     * reference x for the whole-window drag. They keep the window size constant while it moves.
     */
    private var zoneStatIndexSpan = 0
    private var zoneStatPixelWidth = 0f
    private var dragOriginX = 0f
    /**
     * Absolute x of the window edges, including the view's left offset. During edge drags they
     * hold the raw finger x, and refreshZoneStatPositions snaps them to axis points.
     */
    private var zoneStatStartPosX = 0f
    private var zoneStatEndPosX = 0f
    /**
     * Edge indices relative to the first visible data point; add klineUnit.startIndex to get the
     * absolute index. The edge drags keep endIndex above startIndex.
     */
    private var startIndex = 0
    private var endIndex = 0
    /**
     * Period count endIndex - startIndex, refreshed by updateIndexCount. Re-anchoring in
     * doCurveToolMove keeps this width.
     */
    private var zoneStatIndexCount = 0

    // 十字线点击位置数据
    private var curveToolDataPos = -1

    // x轴对应的时间列表
    private val timeItemList = ArrayList<ColorTextItem>()

    // 框选区域绘制
    private val drawView = ZoneStatDrawView()

    // 长按后进入整体拖动
    private var longPressRunnable: Runnable? = null

    /**
     * The runnable is built once, so every postDelayed and removeCallbacks call targets the same
     * instance. Without that, a pending long press could not be cancelled.
     */
    init {
        paint.isAntiAlias = true
        drawView.layoutParams = CurveViewGroup.CurveLayoutParams()
        longPressRunnable = Runnable { processLongPress() }
    }

    /**
     * Returns false when the feature is off or several fingers are down, leaving the event
     * unconsumed. Inside the bounds, down, move, up and cancel are routed to their handlers.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        if (!zoneStatEnabled) {
            return false
        }
        val isMultiPointEvent = isMultiPoint
        if (isMultiPointEvent) {
            Logger.d("dispatchEvent mIsMultiPoint true return")
            return false
        }
        val x: Float = event.x
        val y: Float = event.y
        var dealEvent = false
        if (containsPoint(x, y)) {
            Logger.d("dispatchEvent event.action:{}", event.action)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> dealEvent = doEventDown(x, y)
                MotionEvent.ACTION_MOVE -> dealEvent = doEventMove(x)
                MotionEvent.ACTION_UP -> dealEvent = stopZoneStatDrag()
                MotionEvent.ACTION_CANCEL -> dealEvent = stopZoneStatDrag()
            }
        } else {
            // Leaving the bounds cancels the pending long press. An up or cancel outside still
            // resets to idle, so a drag that ends outside the view does not stay active.
            GlobalHandler.removeCallbacks(longPressRunnable)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                updateDragStatus(0)
            }
            Logger.d("dispatchEvent end return")
        }


        return dealEvent
    }

    /**
     * Bounds check in the parent's coordinates, inclusive on all four edges.
     */
    override fun containsPoint(x: Float, y: Float): Boolean {
        val isContain = x >= left && x <= left + width && y >= top && y <= top + height
        Logger.d("contain isContain:{}", isContain)
        return isContain
    }

    /**
     * Ends any drag. It cancels the pending long press so status 4 cannot start after lifting,
     * resets to idle, and always reports the event as consumed.
     */
    fun stopZoneStatDrag(): Boolean {
        GlobalHandler.removeCallbacks(longPressRunnable)
        updateDragStatus(0)
        return true
    }

    /**
     * 按下时判断是否点中关闭区域或靠近左右边界
     */
    fun doEventDown(x: Float, y: Float): Boolean {
        // A hit on the close area consumes the press without starting a drag or a long-press
        // timer.
        if (drawView.hitTestClose(x, y)) {
            (curveUnit as? KlineUnit)?.zoneStatProcessor?.setZoneStatState(false)
            return true
        }
        // The long press is armed on every other press. Moving an edge does not cancel it, but
        // processLongPress ignores statuses 1 and 2.
        GlobalHandler.postDelayed(longPressRunnable, LONG_PRESS_DELAY_MS)
        downX = x
        if (zoneStatEnabled) {
            val diffAbsLeft = (x - zoneStatStartPosX).absoluteValue
            val diffAbsRight = (x - zoneStatEndPosX).absoluteValue
            // An edge is grabbed when the press is within DRAG_THRESHOLD pixels of it. When both
            // edges are that close, the window midpoint picks the side: with edges at 200 and 260
            // and x = 250, 500 > 460, so the right edge (status 2) is taken.
            if (diffAbsLeft <= DRAG_THRESHOLD || diffAbsRight <= DRAG_THRESHOLD) {
                // L/R translate
                if (x * 2 < zoneStatStartPosX + zoneStatEndPosX) {
                    updateDragStatus(1)
                } else {
                    updateDragStatus(2)
                }
                return true
            }
            // Pressed away from both edges: status 3 waits for the long press, and returning false
            // leaves the event unconsumed.
            updateDragStatus(3)
        } else {
            updateDragStatus(0)
        }
        Logger.d("ZoneStatContainerView", "doEventDown mZoneStatStartPosX:{}", zoneStatStartPosX)
        return false
    }

    /**
     * Runs LONG_PRESS_DELAY_MS after a down. It switches to the whole-window drag only when no
     * edge is being dragged and the down point lies strictly between the edges. It freezes the
     * span and pixel width so the window cannot change size while moving.
     */
    private fun processLongPress() {
        if (isMultiPoint) {
            Logger.d("processLongPress mIsMultiPoint true return")
        }
        if (zoneStatDragStatus == 1 || zoneStatDragStatus == 2) {
            Logger.d("ZoneStatContainerView", "processLongPress invalid param")
            return
        }

        if (downX < zoneStatEndPosX && downX > zoneStatStartPosX) {
            zoneStatIndexSpan = endIndex - startIndex
            zoneStatPixelWidth = zoneStatEndPosX - zoneStatStartPosX
            dragOriginX = downX
            Logger.d("ZoneStatContainerView", "processLongPress mZoneStatStartPosX:{}", zoneStatStartPosX)
            updateDragStatus(4)
        }
    }

    /**
     * Applies the move for the current drag status. Header notification and redraw happen only
     * when the handler reports a change. Every move is reported as consumed, including in the idle
     * and pressed states.
     */
    fun doEventMove(x: Float): Boolean {
        var dealEvent = false
        // 1: 拖动左边界, 2: 拖动右边界, 4: 整体拖动
        when (zoneStatDragStatus) {
            1 -> {
                dealEvent = doDragLeft(x)
            }
            2 -> {
                dealEvent = doDragRight(x)
            }
            4 -> {
                dealEvent = doDragTotal(x)
            }
            else -> {
                Logger.d("ZoneStatContainerView", "doEventMove mZoneStatDragStatus:{}", zoneStatDragStatus)
                return true
            }
        }
        if (dealEvent) {
            updateIndexCount()
            notifyZoneStatInfo()
            curveUnit.notifyDraw()
        }
        Logger.d("ZoneStatContainerView", "doEventMove mZoneStatDragStatus:{}", zoneStatDragStatus)
        return true
    }

    /**
     * Maps an absolute x to a data index using per-mille fixed point. With x 350, leftEdge 50,
     * width 600 and 120 points, (300 * 1000 / 600) = 500 and 500 * 120 / 1000 = 60. Results are
     * capped at dataCount - 1. A negative x or leftEdge, an x left of leftEdge, or a non-positive
     * width or count gives -1.
     */
    fun getIndexFromPosition(currentX: Float, leftEdge: Int, widthPx: Int, dataCount: Int): Int {
        if (currentX < 0f || leftEdge < 0 || leftEdge > currentX || widthPx <= 0 || dataCount <= 0) {
            return -1
        }
        val currentWindowPos = ((currentX - leftEdge) * 1000 / widthPx).toInt() * dataCount / 1000
        return if (currentWindowPos >= dataCount - 1) {
            dataCount - 1
        } else {
            currentWindowPos
        }
    }

    /**
     * Clamps a position in three steps: below the curve object's dataCount when that is at least
     * 1, then below dataTotalCount, then at least 0. The last step wins, so -1 from
     * getIndexFromPosition becomes 0, as does any position when dataTotalCount is 0. Any change is
     * logged.
     */
    private fun clampDataPos(dataTotalCount: Int, currentPos: Int): Int {
        val originPos = currentPos
        var originFlag = false
        var tempPos = currentPos
        val curveDataBean = curveObj
        if (curveDataBean != null) {
            val dataCount = curveDataBean.dataCount
            if (dataCount in 1..tempPos) {
                tempPos = dataCount - 1
                originFlag = true
            }
        }
        if (tempPos >= dataTotalCount) {
            tempPos = dataTotalCount - 1
            originFlag = true
        }
        if (tempPos < 0) {
            tempPos = 0
            originFlag = true
        }
        if (originFlag) {
            Logger.e("ZoneStatContainerView", "alter originPos:{} pos {} ", originPos, tempPos)
        }
        return tempPos
    }

    /**
     * Moves the right edge to the touched index, clamped to the valid data. The move is refused
     * unless the new end stays above startIndex, so the window never shrinks below one period.
     * zoneStatEndPosX takes the raw finger x, and drawing snaps it to the axis point of endIndex.
     */
    fun doDragRight(currentX: Float): Boolean {
        var canMove = false
        val rightPos = getIndexFromPosition(currentX, left, width, dataTotalCount)
        val pos = clampDataPos(validDataTotalCount, rightPos)
        Logger.d("ZoneStatContainerView", "doDragRight rightPos:{} endIndex:{}", rightPos, pos)
        if (pos > startIndex) {
            endIndex = pos
            zoneStatEndPosX = currentX
            canMove = true
        } else {
            Logger.e("ZoneStatContainerView", "doDragRight invalid endIndex:{} mStartIndex:{}", pos, startIndex)
        }
        return canMove
    }

    /**
     * Places the window at a new start x, using the pixel width and index span frozen at the long
     * press. endIndex is the start plus the span, with no further clamping; doDragTotal limits the
     * x range instead. Returns whether the start index changed, which decides whether doEventMove
     * notifies and redraws.
     */
    fun moveZoneStatWindow(startPosX: Float): Boolean {
        zoneStatStartPosX = startPosX
        val dataTotalCount = dataTotalCount
        val originStartPos = getIndexFromPosition(zoneStatStartPosX, left, width, dataTotalCount)
        val pos = this.clampDataPos(validDataTotalCount, originStartPos)
        val indexMoved = startIndex != pos
        startIndex = pos
        zoneStatEndPosX = zoneStatStartPosX + zoneStatPixelWidth
        endIndex = pos + zoneStatIndexSpan
        return indexMoved
    }

    /**
     * Mirror of doDragRight: the new start is accepted only when it stays below endIndex, and
     * zoneStatStartPosX takes the raw finger x.
     */
    fun doDragLeft(currentX: Float): Boolean {
        var canMove = false
        val leftPos = getIndexFromPosition(currentX, left, width, dataTotalCount)
        val pos = clampDataPos(validDataTotalCount, leftPos)
        Logger.d("ZoneStatContainerView", "doDragLeft leftPos:{} startIndex:{}", leftPos, pos)
        if (pos < endIndex) {
            startIndex = pos
            zoneStatStartPosX = currentX
            canMove = true
        } else {
            Logger.d("ZoneStatContainerView", "doDragLeft invalid startIndex:{} mEndIndex:{}", pos, endIndex)
        }
        return canMove
    }

    /**
     * Shifts the window by the finger movement since the last move event: with start 200,
     * dragOriginX 300 and x 320, the new start is 220. The start is clamped at 0, and it is pulled
     * back when the end would pass the x of the last valid data point. dragOriginX is updated on
     * every call, so each step applies only the latest delta.
     */
    fun doDragTotal(x: Float): Boolean {
        var startPosX = zoneStatStartPosX - (dragOriginX - x)
        startPosX = if (startPosX >= 0) {
            startPosX
        } else {
            0f
        }
        val stopPosX = startPosX + zoneStatPixelWidth
        val rightPosMax = getCursorXOfValidLastIndex(curveUnit)
        if (stopPosX > rightPosMax) {
            Logger.d("doDragTotal overstep")
            startPosX = rightPosMax - zoneStatPixelWidth
        }
        val indexMove = moveZoneStatWindow(startPosX)
        dragOriginX = x
        return indexMove
    }

    /**
     * Records the time text at pos within the visible window; pos is offset by
     * klineUnit.startIndex to reach the absolute index. The "--" placeholder from getHeadTimeText
     * is stored as null, which makes getTimeIndexOffset return 0.
     */
    fun updateCursorTime(pos: Int) {
        val curveDataBean = curveDataBean
        val curveUnit = curveUnit
        zoneStatWindowTime = if (curveDataBean != null) {
            val timeStr = getHeadTimeText(curveDataBean.headTextModel, curveUnit.curveObj2, pos + klineUnit.startIndex)
            if (timeStr == "--") null else timeStr
        } else {
            null
        }
        Logger.d("ZoneStatContainerView", "updateCursorTime currentZoneStatWindowTime:{}", zoneStatWindowTime)
    }

    /**
     * After the base drawing, paints the window only when the feature is enabled. The canvas is
     * translated to the view's origin, which is why drawZoneStatArea subtracts left from the
     * absolute cursor x values.
     */
    override fun onDraw(topOfCanvas: Int, leftOfCanvas: Int, canvas: Canvas) {
        super.onDraw(topOfCanvas, leftOfCanvas, canvas)
        if (!zoneStatEnabled) {
            return
        }
        canvas.save()
        canvas.translate(left.toFloat(), top.toFloat())
        drawZoneStatArea(canvas)
        canvas.restore()
    }

    /**
     * The status is mirrored to the draw view and, for a KlineUnit, to its zone stat processor,
     * and then a redraw is requested.
     */
    fun updateDragStatus(status: Int) {
        Logger.d("updateZoneStatDragStatus zoneStatDragStatus:{}", status)
        zoneStatDragStatus = status
        drawView.dragStatus = zoneStatDragStatus
        val curveUnit = curveUnit
        if (curveUnit is KlineUnit) {
            curveUnit.zoneStatProcessor.setZoneStatStatus(zoneStatDragStatus)
        }
        curveUnit.notifyDraw()
    }

    /**
     * Index of the last point in the axis array for the current zoom level.
     */
    val lastDataIndex: Int
        get() {
            val curveUnit = curveUnit
            return (curveUnit.axisPosList[curveUnit.pageZoomIndex] as FloatArray).size - 1
        }

    /**
     * The smaller of the axis point count and screenValidLastIndex + 1, so edge drags are clamped
     * to points with valid data on screen. For example, 120 axis points with a valid last index of
     * 79 give 80.
     */
    val validDataTotalCount: Int
        get() {
            val theoryTotalCount = dataTotalCount
            val realTotalCount: Int = klineUnit.screenValidLastIndex + 1
            Logger.d("ZoneStatContainerView", "getValidDataTotalCount theoryTotalCount:{} validDataTotalCount:{}", theoryTotalCount, realTotalCount)
            return if (realTotalCount < theoryTotalCount) {
                realTotalCount
            } else {
                theoryTotalCount
            }
        }

    /**
     * Number of axis points at the current zoom level. It is 0 when there is no axis list or the
     * zoom index is outside it.
     */
    private val dataTotalCount: Int
        get() {
            val curveUnit = curveUnit
            val zoomIndex = curveUnit.pageZoomIndex
            val axisPosList = curveUnit.axisPosList
            if (axisPosList != null) {
                if (zoomIndex >= 0 && zoomIndex < axisPosList.size) {
                    return (axisPosList[zoomIndex] as FloatArray).size
                }
                Logger.e("ZoneStatContainerView", "getDataTotalCount error mZoomIndex:{} mAxisPosList size:{}", zoomIndex, axisPosList.size)
            }
            return 0
        }

    /**
     * Draws the window only when curve data exists. Each edge comes from the axis point of its
     * index, falling back to the stored x, and is then made view-local. The flag passed to the
     * draw view is true only when the window ends on the last axis index and covers exactly one
     * period.
     */
    fun drawZoneStatArea(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        canvas.run {
            val obj = curveObj
            if (obj != null) {
                val leftPos = left.toFloat()
                val startX: Float = getCursorX(curveUnit, zoneStatStartPosX, startIndex)
                val endX: Float = getCursorX(curveUnit, zoneStatEndPosX, endIndex)
                Logger.d("ZoneStatContainerView", "drawZoneStatArea cursorStartX:{} cursorEndX:{}", startX, endX)
                val temp = if (endIndex == lastDataIndex) {
                    (endIndex == startIndex + 1)
                } else {
                    false
                }
                drawView.drawZoneStat(canvas, startX - leftPos, endX - leftPos, temp)
            }
        }
    }

    /**
     * Copies this view's size to the draw view after every layout.
     */
    override fun layout(topOfCanvas: Int, leftOfCanvas: Int) {
        super.layout(topOfCanvas, leftOfCanvas)
        this.syncDrawViewSize()
    }

    /**
     * A second finger cancels the pending long press, so the window does not switch to a
     * whole-window drag during a multi-touch gesture.
     */
    fun setMultiPoint(multiPoint: Boolean) {
        this.isMultiPoint = multiPoint
        if (multiPoint) {
            GlobalHandler.removeCallbacks(longPressRunnable)
        }
    }

    fun setCurveToolDataPos(dataPos: Int) {
        Logger.d("initCurveToolDataPos dataPos:{}", dataPos)
        this.curveToolDataPos = dataPos
    }

    /**
     * Enabling rebuilds the indices, positions and header info from scratch. Disabling only
     * requests a redraw, since onDraw and handleTouch then skip the window.
     */
    fun setZoneStatEnabled(zoneStat: Boolean, zoneStatNotifyType: ZoneStatNotifyType) {
        zoneStatEnabled = zoneStat
        if (zoneStatEnabled) {
            initZoneStatParams(zoneStatNotifyType)
        } else {
            curveUnit.notifyDraw()
        }
    }

    /**
     * Walks up the parent chain to the first CurveUnit and returns its data bean, or null when no
     * ancestor is a CurveUnit. Unlike curveUnit, this lookup ignores ownerView.
     */
    private val curveDataBean: CurveDataBean?
        get() {
            var view: CurveView? = parentView
            while (view != null && view !is CurveUnit) {
                view = view.parentView
            }
            if (view != null) {
                return (view as CurveUnit).dataBean
            }
            return null
        }

    /**
     * ownerView takes precedence over parentView. Throws IllegalArgumentException when the chosen
     * view is not a KlineUnit, so every caller of this getter needs the view attached to a K-line
     * unit.
     */
    val klineUnit: KlineUnit
        get() {
            val parentView: CurveView? = ownerView ?: parentView
            if (parentView !is KlineUnit) {
                throw IllegalArgumentException("zone stat container view has no kline unit")
            }
            return parentView
        }

    /**
     * Same lookup as klineUnit but only requires a CurveUnit; it also throws when one is absent.
     */
    val curveUnit: CurveUnit
        get() {
            val parentView: CurveView? = ownerView ?: parentView
            if (parentView !is CurveUnit) {
                throw IllegalArgumentException("zone stat container view has no curve unit")
            }
            return parentView
        }

    /**
     * Curve object of the data bean found by curveDataBean, or null when there is no bean.
     */
    val curveObj: CurveObj?
        get() {
            val curveDataBean = curveDataBean
            if (curveDataBean == null) {
                return null
            }
            return curveDataBean.curveObj
        }

    /**
     * Sets the initial window; it does nothing without a root view. The end is the smaller of the
     * last valid index and the last axis index. In cursor mode the start is the offset of the
     * recorded cursor time, held between 0 and end - 1. Otherwise, when the valid data reaches at
     * least half the axis, the window covers its right half: last axis index 119 and valid last 79
     * give start 39 and end 79. Else it starts at 0.
     */
    fun initZoneStatParams(zoneStatNotifyType: ZoneStatNotifyType) {
        Logger.d("zoneStatParamInit")
        if (curveUnit.rootView == null) {
            return
        }
        val lastDataIndex = this.lastDataIndex
        val validLastIndex = klineUnit.screenValidLastIndex
        val lastIndex = if (validLastIndex <= lastDataIndex) {
            validLastIndex
        } else {
            lastDataIndex
        }
        Logger.d("zoneStatParamInit validLastIndex:{}", validLastIndex)
        Logger.d("zoneStatParamInit lastIndex:{}", lastDataIndex)
        if (zoneStatNotifyType == ZoneStatNotifyType.ZONE_STAT_NOTIFY_CURSOR) {
            startIndex = getTimeIndexOffset(zoneStatWindowTime).coerceAtMost(lastIndex - 1).coerceAtLeast(0)
        } else if (validLastIndex * 2 >= lastDataIndex) {
            startIndex = lastIndex / 2
        } else {
            startIndex = 0
        }
        endIndex = lastIndex
        // With a single point the end would equal a start of 0, so it is raised to 1.
        if (lastIndex == 0) {
            endIndex = 1
        }
        // The count and positions must be current before notifyZoneStatInfo reads them. The final
        // status reset also requests the redraw.
        updateIndexCount()
        refreshZoneStatPositions()
        Logger.d("zoneStatParamInit alter mZoneStatStartPosX:{}", zoneStatStartPosX)
        notifyZoneStatInfo()
        updateDragStatus(0)
    }

    /**
     * Returns left plus the axis x at currentWindowPos for the current zoom level. When the axis
     * list or curve object is missing, defaultCursorX is returned unchanged. When the index lies
     * outside the axis, the default is used in place of the axis value.
     */
    fun getCursorX(curveUnit: CurveUnit, defaultCursorX: Float, currentWindowPos: Int): Float {
        var cursorX = defaultCursorX
        val zoomIndex = curveUnit.pageZoomIndex
        val axisPosList = curveUnit.axisPosList
        if (axisPosList == null || zoomIndex >= axisPosList.size || curveObj == null || zoomIndex >= axisPosList.size) {
            return cursorX
        }
        val axis = axisPosList[zoomIndex] as FloatArray
        Logger.d(
            "ZoneStatContainerView",
            "getCursorX zoomIndex:{} axis:{} axis len:{}",
            zoomIndex,
            axis.contentToString(),
            axis.size
        )
        cursorX = getAxisValueOrDefault(cursorX, axis, currentWindowPos)
        return left + cursorX
    }

    private fun getAxisValueOrDefault(tempX: Float, axis: FloatArray, currentWindowPos: Int): Float {
        return if (currentWindowPos >= axis.size || currentWindowPos < 0) {
            tempX
        } else {
            axis[currentWindowPos]
        }
    }

    /**
     * Relocates the window after the visible range changes, using the cached boundary times. Both
     * times are searched in the rebuilt time list; if either is missing, nothing changes. The
     * visible range runs from klineUnit.startIndex to that value plus validDataTotalCount - 1, as
     * absolute indices. checkZoomBase chooses the anchoring edge, and doCurveToolMove sets indices
     * that keep the period count.
     */
    fun updateZoneStatBaseTime() {
        if (!zoneStatEnabled) {
            return
        }
        createTimeList()
        Logger.d("updateZoneStatBaseTime mLeftDateTime:{} mRightDateTime:{}", leftDateTime, rightDateTime)
        val leftIndexInTotal = findTimeIndex(leftDateTime)
        val rightIndexInTotal = findTimeIndex(rightDateTime)
        Logger.d("updateZoneStatBaseTime leftIndexInTotal:{} rightIndexInTotal:{}", leftIndexInTotal, rightIndexInTotal)
        val begineTimeIndex = klineUnit.startIndex
        val timeTotalCount = this.validDataTotalCount
        val endTimeIndex = begineTimeIndex + timeTotalCount - 1
        Logger.d("updateZoneStatBaseTime beginIndexInTotal:{}", begineTimeIndex)
        Logger.d("updateZoneStatBaseTime endIndexInTotal:{}", endTimeIndex)
        Logger.d("updateZoneStatBaseTime screenDataCount:{}", timeTotalCount)
        if (leftIndexInTotal == -1 || rightIndexInTotal == -1) {
            return
        }
        val baseWithLeft = this.checkZoomBase(rightIndexInTotal, endTimeIndex, leftIndexInTotal, begineTimeIndex)
        doCurveToolMove(baseWithLeft, leftIndexInTotal, begineTimeIndex, timeTotalCount, rightIndexInTotal)
        Logger.d("updateZoneStatBaseTime end mStartIndex:{} mEndIndex:{}", startIndex, endIndex)
        refreshZoneStatPositions()
        updateIndexCount()
        notifyZoneStatInfo()
        curveUnit.notifyDraw()
    }

    /**
     * Converts a time to an index in the visible window by subtracting klineUnit.startIndex from
     * its absolute index. A null time gives 0. A time not in the list gives a negative value,
     * which initZoneStatParams clamps to 0.
     */
    fun getTimeIndexOffset(time: String?): Int {
        if (time == null) {
            return 0
        }
        createTimeList()
        val findIndexInTotal = findTimeIndex(time)
        return findIndexInTotal - klineUnit.startIndex
    }

    /**
     * Rebuilds timeItemList with one entry per value of item data 1 of the curve object, filled by
     * CurveUtil.fillTimeList. Throws on the !! when no data bean or curve object is reachable.
     * With no values the list stays empty, and findTimeIndex then returns -1.
     */
    fun createTimeList() {
        val curveDataBean = curveDataBean!!
        val headerValueModel = curveDataBean.headTextModel
        val dataBase = curveObj!!
        val itemData = dataBase.getItemData(1)
        val timeArr = itemData?.values
        timeItemList.clear()
        if (timeArr != null) {
            for (index in timeArr.indices) {
                timeItemList.add(ColorTextItem())
            }
            CurveUtil.fillTimeList(headerValueModel, curveObj, timeItemList)
        }
        Logger.d("createKlineCurveTimeList mTimeItemList size:{} ", timeItemList.size)
        if (timeItemList.size > 0) {
            Logger.d("createKlineCurveTimeList mTimeItemList first item:{} ", timeItemList[0].toString())
        }
    }

    /**
     * Linear search for the first entry with an equal value; returns -1 when none matches.
     */
    fun findTimeIndex(timeValue: String?): Int {
        val length = timeItemList.size
        for (i in 0 until length) {
            if (timeValue == timeItemList[i].value) {
                return i
            }
        }
        return -1
    }

    /**
     * Applies the chosen anchor while keeping zoneStatIndexCount periods. Left anchoring starts at
     * the left time's offset, or 0 when that time is before the visible range, and cuts the end at
     * the last visible point. Right anchoring ends at the right time's offset, capped the same
     * way, and floors the start at 0. The window can therefore shrink at the edges of the visible
     * data.
     */
    fun doCurveToolMove(baseWithLeft: Boolean, leftIndexInTotal: Int, begineTimeIndex: Int, screenDataCount: Int, rightIndexInTotal: Int) {
        if (baseWithLeft) {
            startIndex = if (leftIndexInTotal > begineTimeIndex) {
                leftIndexInTotal - begineTimeIndex
            } else {
                0
            }
            endIndex = startIndex + zoneStatIndexCount
            if (endIndex > screenDataCount - 1) {
                Logger.d("doCurveToolMove baseWithLeft mEndIndex out of bounds mEndIndex:{}", endIndex)
                endIndex = screenDataCount - 1
            }
        } else {
            endIndex = rightIndexInTotal - begineTimeIndex
            if (endIndex > screenDataCount - 1) {
                endIndex = screenDataCount - 1
                Logger.d("doCurveToolMove baseWithRight mEndIndex out of bounds mEndIndex:{}", endIndex)
            }
            startIndex = endIndex - zoneStatIndexCount
            if (startIndex < 0) {
                startIndex = 0
                Logger.d("doCurveToolMove mStartIndex out of bounds")
            }
        }
    }

    /**
     * Left anchoring is kept when the right time is beyond the visible end, the left time is
     * before the visible start, or the right offset is within the period count. Otherwise the
     * right edge is kept. With visible start 100, end 179, left 150, right 170 and count 20, the
     * offset 70 exceeds 20, so the window becomes 50 to 70.
     */
    fun checkZoomBase(rightIndexInTotal: Int, endTimeIndex: Int, leftIndexInTotal: Int, begineTimeIndex: Int): Boolean {
        var baseWithLeft = true
        if (rightIndexInTotal > endTimeIndex) {
            Logger.d("getZoomBase judge step1")
        } else if (leftIndexInTotal < begineTimeIndex) {
            Logger.d("getZoomBase judge step2")
        } else if (rightIndexInTotal - begineTimeIndex <= zoneStatIndexCount) {
            Logger.d("getZoomBase judge step3")
        } else {
            Logger.d("getZoomBase judge step4")
            baseWithLeft = false
        }
        return baseWithLeft
    }

    /**
     * Recomputed after every index change; doCurveToolMove reads it to preserve the width.
     */
    fun updateIndexCount() {
        zoneStatIndexCount = endIndex - startIndex
    }

    private fun syncDrawViewSize() {
        val width = width
        val height = height
        drawView.let {
            it.width = width
            it.height = height
        }
    }

    /**
     * Snaps both edge x values to the axis points of their indices, keeping the current values
     * when the axis list or curve object is missing.
     */
    fun refreshZoneStatPositions() {
        zoneStatStartPosX = getCursorX(curveUnit, zoneStatStartPosX, startIndex)
        zoneStatEndPosX = getCursorX(curveUnit, zoneStatEndPosX, endIndex)
    }

    /**
     * Publishes the window to the curve unit as ZoneStatHeadInfo. It carries the boundary times
     * from curveObj2 at absolute indices, the period count, edge positions relative to left, the
     * left offset and the absolute indices. The stock code is empty when stockInfo2 is null. The
     * times are also cached for later relocation; nothing happens when no data bean is found.
     */
    fun notifyZoneStatInfo() {
        val curveDataBean = curveDataBean
        val curveUnit = curveUnit
        if (curveDataBean != null) {
            val beginDataTime = getHeadTimeText(curveDataBean.headTextModel, curveUnit.curveObj2, startIndex + klineUnit.startIndex)
            val endDataTime = getHeadTimeText(curveDataBean.headTextModel, curveUnit.curveObj2, endIndex + klineUnit.startIndex)
            val zoneStatHeadInfo = ZoneStatHeadInfo()
            zoneStatHeadInfo.let {
                if (this.curveUnit.stockInfo2 != null) {
                    it.stockCode = this.curveUnit.stockInfo2.mStockCode
                } else {
                    it.stockCode = ""
                }
                it.leftDateTime = beginDataTime
                it.rightDateTime = endDataTime
                it.periodNum = endIndex - startIndex
                it.leftPos = zoneStatStartPosX - left.toFloat()
                it.rightPos = zoneStatEndPosX - left.toFloat()
                it.offset = left
                it.absLeftIndex = startIndex + klineUnit.startIndex
                it.absRightIndex = endIndex + klineUnit.startIndex
            }
            leftDateTime = beginDataTime
            rightDateTime = endDataTime
            Logger.d("ZoneStatContainerView", "notifyZoneStatTwoFloatData zoneStatHeadInfo:{}", zoneStatHeadInfo.toString())
            curveUnit.setZoneStatHeadInfo(zoneStatHeadInfo)
        }
    }

    /**
     * Time text of the head item built at index; "--" when no item or value is produced.
     */
    fun getHeadTimeText(timeTextModel: CurveHeadTextModel, curveObj: CurveObj, index: Int): String {
        val item = CurveUtil.buildHeadTextItem(timeTextModel, curveObj, index)
        return item?.value ?: "--"
    }

    /**
     * Absolute x of the last valid data point at the current zoom, using screenValidLastIndex
     * capped to the axis size. It is 0 when the axis list or curve object is missing. doDragTotal
     * uses it as the right limit.
     */
    fun getCursorXOfValidLastIndex(curveUnit: CurveUnit): Float {
        var tempX = 0f
        val zoomIndex = curveUnit.pageZoomIndex
        val axisPosList = curveUnit.axisPosList
        if (axisPosList == null || zoomIndex > axisPosList.size - 1 || curveObj == null || zoomIndex >= axisPosList.size) {
            return tempX
        }
        val axis = axisPosList[zoomIndex] as FloatArray
        Logger.d(
            "ZoneStatContainerView",
            "getCursorXOfValidLastIndex zoomIndex:{} axis:{} axis len:{}",
            zoomIndex,
            axis.contentToString(),
            axis.size
        )
        val validIndex = curveUnit.screenValidLastIndex
        val lastIndex = if (validIndex >= axis.size) {
            axis.size - 1
        } else {
            validIndex
        }
        tempX = axis[lastIndex]
        tempX += left.toFloat()
        return tempX
    }

    /**
     * DRAG_THRESHOLD is the grab distance in pixels for an edge. LONG_PRESS_DELAY_MS is the wait
     * before a press inside the window starts a whole-window drag.
     */
    companion object {
        const val TAG = "ZoneStatContainerView"
        const val PRECISION = 1000
        const val DRAG_THRESHOLD = 100
        const val LONG_PRESS_DELAY_MS = 500L
    }

    /**
     * 可见数据变化后（缩放、移动）按原来的日期重新定位区间并通知头部
     */
    fun refreshPanel() {
        // updateZoneStatBaseTime relocates and notifies when both times are found. The following
        // check repeats the lookup in the rebuilt list and stops when the feature is off or either
        // time is gone.
        updateZoneStatBaseTime()
        if (!zoneStatEnabled || findTimeIndex(leftDateTime) == -1 || findTimeIndex(rightDateTime) == -1) {
            return
        }
        refreshZoneStatPositions()
        notifyZoneStatInfo()
    }

    /**
     * view类型
     */
    var viewType = 0

    /**
     * 区间统计所属的单元view
     */
    var ownerView: CurveView? = null
}
