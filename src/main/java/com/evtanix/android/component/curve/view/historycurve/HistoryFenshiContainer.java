/*
 * Panel that shows the history curve for a position picked on a K-line graph, lets the user step
 * that position left or right, and closes itself. Arrow touches post messages to MyHandler, and
 * each message calls moveKlineCursorLeft or moveKlineCursorRight. Those methods move the K-line
 * unit's cursor and write the new absolute data index into fenshiPage. A refresh through
 * requestRunnable on handler follows, delayed 500 ms while an arrow is held and run at once on
 * release. The beforeLast and afterLast flags are recomputed by handleBottomTextColor on each
 * cursor change or request, and they decide whether a touch starts stepping. setKlineGraph and
 * setKlineRootView must run before stepping, and closeHistory undoes all of this and clears both.
 */
package com.evtanix.android.component.curve.view.historycurve;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.view.CurveView;
import com.evtanix.android.component.curve.view.CurveDashLine;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.HistoryFenshiPage;
import com.evtanix.android.component.curve.view.HistoryFenshiTop;
import com.evtanix.android.component.curve.view.HistoryFenshiUnit;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.uiframework.utils.Log4Lib;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * Implements Component so the host page's lifecycle closes the panel (onBackground, onRemove,
 * onActivity) or refreshes it (onForeground).
 */
public class HistoryFenshiContainer extends LinearLayout implements Component, HistoryCursorListener {

    public static final String TAG = "HistoryFenshi_Container";

    /**
     * description : 当重复长按("→"or"←")时, 每次回调重复执行的时间间隔
     */
    public static final int REPEAT_INTERVAL_MS = 100;
    /**
     * description : 延迟请求数据的时间
     */
    public static final int REQUEST_DELAY_MS = 500;

    public interface OnHistoryFenshiCloseListener {
        void onHistoryFenshiClose();
    }

    /**
     * The two *_REPEAT codes are sent while an arrow is held and reschedule themselves;
     * MSG_CURSOR_LEFT and MSG_CURSOR_RIGHT are single steps sent when the finger lifts.
     */
    public static final int MSG_CURSOR_LEFT_REPEAT = 1;

    public static final int MSG_CURSOR_RIGHT_REPEAT = 2;

    public static final int MSG_CURSOR_LEFT = 3;

    public static final int MSG_CURSOR_RIGHT = 4;

    //长按后开始重复移动的延迟时间
    public static final int LONG_PRESS_DELAY_MS = 250;

    /**
     * Views bound during onFinishInflate and null before it; beforeImage and afterImage are looked
     * up in applyThemeColors, not in bindViews.
     */
    public TextView beforeText;

    public TextView afterText;

    public ImageView beforeImage;

    public ImageView afterImage;

    public TextView dateText;

    public HistoryFenshiPage fenshiPage;

    public ImageView closeButton;

    public HistoryFenshiTop titleBar;

    public View afterGroup;

    public View beforeGroup;

    /**
     * Page scroller of the top activity when it is an HXUIViewScroller, otherwise null; while
     * null, setScrollLocked and showScrollIndex do nothing.
     */
    public HXUIViewScroller pageScroller;

    /**
     * Notified once by closeHistory and then cleared, so a second close does not notify again.
     */
    public OnHistoryFenshiCloseListener closeListener;

    /**
     * View holding the HistoryFenshiRoot that wraps this panel; closeHistory detaches the root
     * only when this is set.
     */
    public ViewGroup klineRootView;

    /**
     * description : 当前已选主图
     **/
    public CurveGraph klineGraph;

    /**
     * description : "往前" 是否已到第一个数据
     * true : 当前数据位置已是第一个
     * false : 当前数据位置不是第一个
     **/
    public boolean beforeLast = false;

    /**
     * description : "往后" 是否已到最后一个数据
     * true : 当前数据位置已是最后一个
     * false : 当前数据位置不是最后一个
     **/
    public boolean afterLast = false;

    /**
     * Runs only requestRunnable. Because it is separate from myHandler, clearing step messages on
     * finger-up leaves a refresh already queued by a repeat in place.
     */
    public Handler handler = new Handler();

    /**
     * Carries the cursor step messages; the no-argument Handler binds to the looper of the thread
     * that builds the view.
     */
    public MyHandler myHandler = new MyHandler();

    /**
     * One shared instance, so removeCallbacks can cancel a pending refresh before it is reposted
     * and at most one stays queued.
     */
    public Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d("HistoryFenshi", " HistoryFenshiContainer  historyReqeust run  ");
            request();
        }
    };

    public HistoryFenshiContainer(Context context) {
        super(context);
    }

    public HistoryFenshiContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryFenshiContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Component callbacks this panel leaves empty.
     */
    @Override
    public void onPageFinishInflate(HXUIController paramHXUIController) {

    }

    @Override
    public int OnNotifyProcess(String paramString) {
        return 0;
    }

    @Override
    public void parseRuntimeParam(EQParam paramEQParam) {

    }

    /**
     * Closes only when the conditions in closeHistoryIfVisible hold.
     */
    @Override
    public void onBackground() {
        closeHistoryIfVisible();
    }

    /**
     * The refresh is delayed by REQUEST_DELAY_MS rather than run at once.
     */
    @Override
    public void onForeground() {
        requestDedaly();
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onRemove() {
        closeHistoryIfVisible();
    }

    @Override
    public void onActivity() {
        closeHistoryIfVisible();
    }

    /**
     * description ：关闭 HistoryFenshiView
     */
    public void closeHistory() {
        // Undoes the scroll lock and hidden page index set in onFinishInflate.
        setScrollLocked(false);
        showScrollIndex(true);
        if (null != fenshiPage) {
            fenshiPage.onBackground();
        }
        if (null != klineGraph) {
            //移除 分时 线游标
            CurveDashLine dashLine = klineGraph.isCtrlAttached;
            // Hides the dash-line cursor attached to the K-line graph and redraws so it disappears
            // at once; clearing isCtrlAttached leaves no cursor attached.
            if (null != dashLine) {
                dashLine.setVisibility(CurveView.INVISIBLE);
                klineGraph.getRootView().notifyDraw();
                klineGraph.isCtrlAttached = null;
            }

            // With klineGraph null, handleBeforeTextColor and handleAfterTextColor return early;
            // the move methods must not run after this.
            klineGraph.unitId = null;
            klineGraph = null;
        }

        // Drops queued steps and refreshes, because a step running after close would read the
        // cleared klineGraph.
        myHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);

        // The parent is cast to HistoryFenshiRoot, so this panel must sit directly inside one;
        // both views are removed only when klineRootView is set.
        HistoryFenshiRoot historyFenshiRoot = (HistoryFenshiRoot) getParent();
        if (null != historyFenshiRoot && null != klineRootView) {
            historyFenshiRoot.removeView(this);
            klineRootView.removeView(historyFenshiRoot);
            klineRootView = null;
        }
        pageScroller = null;


        // The listener is told last, after teardown is complete.
        if (null != closeListener) {
            closeListener.onHistoryFenshiClose();
            closeListener = null;
        }
    }

    public void setOnHistoryFenshiCloseListener(OnHistoryFenshiCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Requires bindViews to have run first, since every bound view is dereferenced here.
     */
    private void applyThemeColors() {
        afterText.setTextColor(ThemeManager.getColor(getContext(), R.color.zx_command_textcolor));
        beforeText.setTextColor(ThemeManager.getColor(getContext(), R.color.zx_command_textcolor));
        dateText.setTextColor(ThemeManager.getColor(getContext(), R.color.zx_command_textcolor));
        closeButton.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.history_fenshi_close));
        beforeImage = (ImageView) findViewById(R.id.before_imageview);
        afterImage = (ImageView) findViewById(R.id.after_imageview);
        beforeImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.forward_left));
        afterImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.forward_right));
        titleBar.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.history_fenshi_bg));
        fenshiPage.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.history_fenshi_bg));
        findViewById(R.id.history_bottom).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.history_fenshi_bg));
    }

    /**
     * description : 恢复当前 HistoryFenshiView
     */
    public void request() {
        // Brings the page back to its foreground state, then recomputes both arrow flags and
        // colors.
        Logger.d("HistoryFenshi", " HistoryFenshiContainer  request  ");
        fenshiPage.onForeground();
        handleBottomTextColor();
    }

    private void bindViews() {
        beforeText = (TextView) findViewById(R.id.before);
        afterText = (TextView) findViewById(R.id.after);
        afterGroup = findViewById(R.id.after_group);
        beforeGroup = findViewById(R.id.before_group);
        dateText = (TextView) findViewById(R.id.date);
        fenshiPage = (HistoryFenshiPage) findViewById(R.id.curveview);
        closeButton = (ImageView) findViewById(R.id.close);
        titleBar = (HistoryFenshiTop) findViewById(R.id.history_titlebar);

        // Looked up in the top activity rather than in this view's tree; if absent or of another
        // type, pageScroller stays null.
        View fastPageScroller = ActivityUtils.getTopActivity().findViewById(R.id.page_queue_scroller);
        if (fastPageScroller instanceof HXUIViewScroller) {
            pageScroller = (HXUIViewScroller) fastPageScroller;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        applyThemeColors();
        bindListeners();
        // Page scrolling is locked and the page index hidden while the panel is shown;
        // closeHistory undoes both, and onDetachedFromWindow undoes the lock.
        setScrollLocked(true);
        showScrollIndex(false);
    }

    private void bindListeners() {
        OnTouchListener forwardTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A press cancels step messages and any queued refresh; if the finger
                        // stays down for LONG_PRESS_DELAY_MS (250 ms), MSG_CURSOR_RIGHT_REPEAT
                        // starts stepping every REPEAT_INTERVAL_MS.
                        myHandler.removeCallbacksAndMessages(null);
                        handler.removeCallbacks(requestRunnable);
                        if (!afterLast) {
                            myHandler.sendEmptyMessageDelayed(MSG_CURSOR_RIGHT_REPEAT, LONG_PRESS_DELAY_MS);
                        }
                        break;
                    // Lifting stops repeating and adds one more step with an immediate refresh. A
                    // tap under 250 ms moves one position; a 600 ms hold steps at 250, 350, 450
                    // and 550 ms, then once more on release, five in all.
                    case MotionEvent.ACTION_UP:
                        myHandler.removeCallbacksAndMessages(null);
                        if (!afterLast) {
                            myHandler.sendEmptyMessage(MSG_CURSOR_RIGHT);
                        }
                        break;
                    // Cancel stops stepping but, unlike release, adds no step; a refresh already
                    // scheduled by a repeat still runs.
                    case MotionEvent.ACTION_CANCEL:
                        myHandler.removeCallbacksAndMessages(null);
                        break;
                    default:
                        break;
                }
                // Consuming every event, including ACTION_DOWN, keeps the following UP or CANCEL
                // coming to this listener.
                return true;
            }
        };

        afterText.setOnTouchListener(forwardTouchListener);
        afterImage.setOnTouchListener(forwardTouchListener);

        // Mirror of the forward listener, stepping left and gated by beforeLast instead of
        // afterLast.
        OnTouchListener backTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        myHandler.removeCallbacksAndMessages(null);
                        handler.removeCallbacks(requestRunnable);
                        if (!beforeLast) {
                            myHandler.sendEmptyMessageDelayed(MSG_CURSOR_LEFT_REPEAT, LONG_PRESS_DELAY_MS);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        myHandler.removeCallbacksAndMessages(null);
                        if (!beforeLast) {
                            myHandler.sendEmptyMessage(MSG_CURSOR_LEFT);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        myHandler.removeCallbacksAndMessages(null);
                        break;
                    default:
                        break;
                }
                return true;
            }
        };

        beforeText.setOnTouchListener(backTouchListener);
        beforeImage.setOnTouchListener(backTouchListener);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeHistory();
            }
        });

        // The arrow groups consume every touch, so touches on a group outside its arrow views go
        // no further.
        afterGroup.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        beforeGroup.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // This panel receives the page's cursor changes and passes them on to the title bar.
        fenshiPage.setCursorListener(this);
    }

    @Override
    public void cursorChange(CurveColorTextModel curveColorTextModel, String time, int contentWidth, CurveObj currCurveObj) {
        // Each cursor change recomputes both arrow flags and colors, then hands the same values
        // unchanged to titleBar.
        handleBottomTextColor();
        titleBar.cursorChange(curveColorTextModel, time, contentWidth, currCurveObj);
    }

    public void handleBottomTextColor() {
        handleAfterTextColor();
        handleBeforeTextColor();
    }

    public HistoryFenshiPage getFenShiUnit() {
        return fenshiPage;
    }


    /**
     * Detaching clears the graph's unitId and unlocks scrolling but keeps klineGraph and any
     * queued messages; closeHistory is the full teardown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != klineGraph) {
            klineGraph.unitId = null;
        }
        setScrollLocked(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Asks the current page, if there is one, to look up its components again.
     */
    public void initComponents() {
        HXUIController page = HqCoreUtils.getCurPage();
        if (page != null) {
            page.findComponentInPage();
        }
    }

    /**
     * 将 K 线图历史分时 游标向左移动
     */
    public void moveKlineCursorLeft() {
        // klineGraph must be set. The page gets the graph's curve object before the model is
        // checked, so this happens even when there is no model.
        CurveDataGraphModel curveDataGraphModel = klineGraph.getDataGraphModel();
        fenshiPage.setKlineCurveObj(klineGraph.getKlineCurveObj());
        if (null == curveDataGraphModel) {
            return;
        }

        int dataEnd = curveDataGraphModel.getEnd();

        KlineUnit klineUnit = (KlineUnit) klineGraph.getRootView();
        if (null == klineUnit) {
            return;
        }

        // A model end past the loaded data count resets the unit's cursor offset to 0, e.g. end
        // 120 with 100 items.
        if (dataEnd > klineUnit.getCurveObj().getDataCount()) {
            klineUnit.updatePosInfo(0);
        }

        // Positions are absolute data indexes, and the unit's cursor offset is historyPos minus
        // the window start.
        int dataKstart = curveDataGraphModel.getStart();
        int historyPos = fenshiPage.getDataPos();

        // A position left of the window (other than 0) means the window has scrolled, so the
        // cursor snaps to the window start at offset 0 without stepping.
        if (historyPos < dataKstart && historyPos != 0) {
            //startPos 已变，应将 dataHistoryPos 重置到 startPos
            fenshiPage.setDataPos(dataKstart);
            klineUnit.updatePosInfo(0);
            klineUnit.notifyDraw();
        } else if (null != klineGraph) {

            if (klineGraph.getRootView() instanceof KlineUnit) {


                // Inside the window the cursor steps one index left, e.g. start 40 and pos 45 give
                // pos 44 at offset 4.
                if (historyPos > dataKstart) {
                    historyPos -= 1;
                    klineUnit.updatePosInfo(historyPos - dataKstart);
                    klineUnit.setTechEnabled(10, true);
                    fenshiPage.setDataPos(historyPos);
                    klineUnit.notifyDraw();
                } else {
                    // At or left of the window start, including pos 0, the unit scrolls via
                    // moveLeft3 and the page takes the unit's last visible index.
                    klineUnit.moveLeft3(1, 0, true);

                    int lastVisibleIndex = klineUnit.getLastVisibleIndex();

                    fenshiPage.setDataPos(lastVisibleIndex);
                    klineUnit.notifyDraw();
                }
            }
        }
        klineUnit.notifyJetonCursor(klineUnit);
        klineUnit.refreshWithScale(true);
    }

    /**
     *  将 K 线图历史分时 游标向右移动
     */
    public void moveKlineCursorRight() {
        // Same position rules as moveKlineCursorLeft, except the model is checked before the page
        // gets the curve object.
        CurveDataGraphModel curveDataGraphModel = klineGraph.getDataGraphModel();
        if (null == curveDataGraphModel) {
            return;
        }
        int historyPos;
        int dataKstart;
        int dataEnd;
        KlineUnit klineUnit;
        fenshiPage.setKlineCurveObj(klineGraph.getKlineCurveObj());
        historyPos = fenshiPage.getDataPos();
        dataKstart = curveDataGraphModel.getStart();
        dataEnd = curveDataGraphModel.getEnd();
        klineUnit = (KlineUnit) klineGraph.getRootView();

        Logger.tag(TAG).i("  moveKlineCursorRight historyPos " + historyPos + "  start: " + dataKstart + "  end: " + dataEnd, new Object[0]);
        // A position left of the window (other than 0) snaps to the window start at offset 0, as
        // in moveKlineCursorLeft.
        if (historyPos < dataKstart && historyPos != 0) {
            //startPos 已变，应将 dataHistoryPos 重置到 startPos
            fenshiPage.setDataPos(dataKstart);
            klineUnit.updatePosInfo(0);
            klineUnit.notifyDraw();
        } else {
            historyPos = fenshiPage.getDataPos();
            if (null != klineGraph && klineGraph.getRootView() instanceof KlineUnit) {
                // Below end - 1 the cursor steps one right, e.g. start 40, end 60, pos 58 gives 59
                // at offset 19. At end - 1 or beyond, the unit scrolls via onStepMove(1, 0) and
                // the page takes the last visible index.
                if (historyPos < dataEnd - 1) {
                    historyPos += 1;
                    int position = historyPos - dataKstart;
                    int totalCount = klineUnit.getCurveObj().getDataCount();

                    if (historyPos < totalCount) {
                        klineUnit.updatePosInfo(position);
                        klineUnit.setTechEnabled(9, true);

                    }
                    //需要显示的位置超出数据总数时直接返回
                    if (historyPos >= totalCount) {
                        return;
                    }
                    fenshiPage.setDataPos(historyPos);
                    klineUnit.notifyDraw();
                } else {
                    klineUnit.onStepMove(1, 0);

                    int lastVisibleIndex = klineUnit.getLastVisibleIndex();

                    fenshiPage.setDataPos(lastVisibleIndex);
                    klineUnit.notifyDraw();
                }
            }
        }
        klineUnit.notifyJetonCursor(klineUnit);
        klineUnit.refreshWithScale(true);
    }

    /**
     * Must be set before any step or arrow-state check, since those read this graph.
     */
    public void setKlineGraph(CurveGraph klineUnit) {
        klineGraph = klineUnit;
    }

    /**
     * Needed by closeHistory to detach the wrapping HistoryFenshiRoot.
     */
    public void setKlineRootView(ViewGroup viewGroup) {
        klineRootView = viewGroup;
    }

    /**
     * Repeat messages run until a touch event clears myHandler, since the flags are checked only
     * on press and release. Each repeat step pushes the refresh back by REQUEST_DELAY_MS, while
     * single steps refresh at once.
     */
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            int what = msg.what;
            if (what == MSG_CURSOR_LEFT_REPEAT) {
                moveKlineCursorLeft();
                requestDedaly();
                myHandler.sendEmptyMessageDelayed(MSG_CURSOR_LEFT_REPEAT,
                        REPEAT_INTERVAL_MS);
            } else if (what == MSG_CURSOR_RIGHT_REPEAT) {
                moveKlineCursorRight();
                requestDedaly();
                myHandler.sendEmptyMessageDelayed(MSG_CURSOR_RIGHT_REPEAT,
                        REPEAT_INTERVAL_MS);
            } else if (what == MSG_CURSOR_LEFT) {
                moveKlineCursorLeft();
                requestUp();
            } else if (what == MSG_CURSOR_RIGHT) {
                moveKlineCursorRight();
                requestUp();
            }
        }
    }


    /**
     * 延迟请求数据
     */
    public void requestDedaly() {
        // Each call pushes the pending refresh back to 500 ms from now, so steps at 0, 100 and 200
        // ms give one refresh at 700 ms.
        handler.removeCallbacks(requestRunnable);
        handler.postDelayed(requestRunnable, REQUEST_DELAY_MS);
    }

    public void requestUp() {
        // Replaces any pending refresh with one posted to run on the handler's next turn, without
        // delay.
        handler.removeCallbacks(requestRunnable);
        handler.post(requestRunnable);
    }

    /**
     * description : 锁定或解锁页面滚动
     *
     * @param isLocked true: 锁定 false: 解锁
     */
    public final void setScrollLocked(boolean isLocked) {
        // Does nothing when no page scroller was found.
        if (null != pageScroller) {
            if (isLocked) {
                pageScroller.lockScroll();
            } else {
                pageScroller.unLockScroll();
            }
        }
    }

    public void showScrollIndex(boolean isShow) {
        if (null != pageScroller) {
            pageScroller.setDrawPageIndex(isShow);
        }
    }

    /**
     * description : 在 onActivity、onBackground 或 onRemove 时，对历史分时进行关闭处理。
     */
    public final void closeHistoryIfVisible() {
        // Logging happens only when a top activity exists.
        Activity activity = ActivityUtils.getTopActivity();
        int childCount = this.getChildCount();
        if (null != activity) {
            Log4Lib.d(TAG, " closeHistoryView  childCount: " + childCount + "  isHexinPause: " + HqCoreUtils.isActivityState5());
        }
        // Closes only when a top activity exists, isActivityState4 is true, isActivityState5 is
        // false and this panel has at least one child.
        if (null != activity && !HqCoreUtils.isActivityState5() && HqCoreUtils.isActivityState4() && childCount > 0) {
            closeHistory();
        }
    }

    public int getDataPos() {

        // Returns 0 until fenshiPage has been bound.
        if (fenshiPage == null) {
            return 0;
        }

        return fenshiPage.getDataPos();
    }

    public void setDataPos(int position) {
        // fenshiPage must already be bound.
        fenshiPage.setDataPos(position);
    }

    /**
     * description : 如果移动前后的请求位置相同，则此时再走一个刷新重新去取数据
     */
    public void setDataPos(int position, boolean isRefresh) {
        // If the earlier end time is null or the two times differ, no extra request is made here.
        // Without a HistoryFenshiUnit nothing happens at all, not even the position update.
        if (isRefresh) {
            HistoryFenshiUnit historyFenShiUnit = fenshiPage.getHistoryFenshiUnit();
            if (null != historyFenShiUnit) {
                //移动前的请求位置
                String dataEndBefore = historyFenShiUnit.getRequestEndTime();
                fenshiPage.setDataPos(position);
                //移动后的请求位置
                String dataEndNow = historyFenShiUnit.getRequestEndTime();
                if (null != dataEndBefore && dataEndBefore.equals(dataEndNow)) {
                    request();
                }
            }
        } else {
            setDataPos(position);
        }
    }

    /**
     * description :处理 "往前" 文字颜色
     * 当前数据位置已是第一个时置为不可用颜色
     */
    public void handleBeforeTextColor() {
        // The first position is reached only when all data is received, the window start is 0 or
        // less and the page position is 0. Start 0 and pos 0 while data is still loading keeps the
        // arrow enabled.
        if (null == klineGraph) {
            return;
        }
        CurveDataGraphModel curveDataGraphModel = klineGraph.getDataGraphModel();

        CurveDataBean curveDataBean = klineGraph.getRootView().getDataBean();
        if (null == curveDataGraphModel) {
            return;
        }
        int dataStart = curveDataGraphModel.getStart();
        int dataPos = fenshiPage.getDataPos();
        if (curveDataBean.isAllDataReceived() && dataStart <= 0 && dataPos == 0) {
            setBeforeLast(true);
            beforeLast = true;
        } else {
            setBeforeLast(false);
            beforeLast = false;
        }
    }

    /**
     * description :处理 "往后" 文字颜色
     * 当前数据位置已是最后一个时置为不可用颜色
     */
    public void handleAfterTextColor() {
        // The last position is the unit's data count minus 1, e.g. 99 for 100 items; unlike the
        // before check, this one ignores whether all data has arrived.
        if (null == klineGraph) {
            return;
        }
        if (null == klineGraph.getDataGraphModel()) {
            return;
        }
        int currDataKlineEnd = klineGraph.getRootView().getCurveObj().getDataCount();
        int historyPos = fenshiPage.getDataPos();
        if (historyPos == currDataKlineEnd - 1) {
            setAfterLast(true);
            afterLast = true;
        } else {
            setAfterLast(false);
            afterLast = false;
        }

    }

    /**
     * description :设置 "往前" 文字颜色
     *
     * @param isLast true: 已是第一个数据
     *               false: 否
     */
    public void setBeforeLast(boolean isLast) {
        // Only the color changes; touch gating reads the beforeLast field, which this method does
        // not set.
        if (isLast) {
            beforeText.setTextColor(ThemeManager.getColor(getContext(), R.color.history_fenshi_text));
        } else {
            beforeText.setTextColor(ThemeManager.getColor(getContext(), R.color.zx_command_textcolor));
        }
    }

    /**
     * description :设置 "往后" 文字颜色
     *
     * @param isLast true: 已是最后一个数据
     *               false: 否
     */
    public void setAfterLast(boolean isLast) {
        // Only the color changes; afterLast is set by handleAfterTextColor, not here.
        if (isLast) {
            afterText.setTextColor(ThemeManager.getColor(getContext(), R.color.history_fenshi_text));
        } else {
            afterText.setTextColor(ThemeManager.getColor(getContext(), R.color.zx_command_textcolor));
        }
    }
}
