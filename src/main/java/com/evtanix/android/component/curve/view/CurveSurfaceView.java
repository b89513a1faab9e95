/*
 * Provides an abstract Android View that hosts a tree of curve units (K-line, intraday and
 * indicator panes) inside one CurveViewGroup and turns raw touches into horizontal scrolling,
 * pinch zoom, a long-press cursor and vertical swipes. Touches flow from onTouchEvent to the fling
 * helper, the root group and moveAction. Timed work such as long press, repeating zoom, repeating
 * cursor steps and delayed cursor hiding is queued on uiHandler under the WHAT_ codes. Most state
 * changes go out as ActionEvent objects to the CurveCtrlNew singleton under pageKey, and the
 * controller calls back through notifyCurveCtrlInitComplete, notifyDraw and eventListener to bind
 * units, measure and request data. The lifecycle calls onForeground, onBackground, onRemove and
 * onActivity bind or release the controller, the fling helper and the guide popups, and relay the
 * same event to any attached additional curve views.
 */
package com.evtanix.android.component.curve.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.curve.BSPointDataModel;
import com.evtanix.android.component.curve.CurveTech;
import com.evtanix.android.component.curve.CurveUtils;
import com.evtanix.android.component.curve.CurveXmlConfig;
import com.evtanix.android.component.curve.TechLine;
import com.evtanix.android.component.curve.bspoints.KlineBSPointUtils;
import com.evtanix.android.component.curve.bspoints.model.KBSPointDataModel;
import com.evtanix.android.component.curve.controller.CurveCtrlInterface;
import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.controller.CurveEventActionListener;
import com.evtanix.android.component.curve.controller.CurveUnitContainerInterface;
import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.CurveXMLParser;
import com.evtanix.android.component.curve.data.CurveDataProvider;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.data.CurveRuntimeDataStruct;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureDataModel;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.CurveRuntimeManager;
import com.evtanix.android.component.curve.tech.select.SelectTechRepository;
import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiContainer;
import com.evtanix.android.component.curve.view.landkcurve.AbsFlingHelper;
import com.evtanix.android.component.curve.view.landkcurve.CurveStatusInterface;
import com.evtanix.android.component.curve.view.landkcurve.LandKPageFlingHelper;
import com.evtanix.android.component.curve.view.listener.OnBidShowOrCloseListener;
import com.evtanix.android.component.curve.view.listener.OnHKBidShowListener;
import com.evtanix.android.component.curve.view.listener.OnPeroidTechL2ButtonListListener;
import com.evtanix.android.component.curve.view.stockindex.BottomListDialog;
import com.evtanix.android.component.curve.zonestat.bean.KlineSingleData;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;
import com.evtanix.android.component.curve.zonestat.view.ZoneStatContainerView;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQTechStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.base.constant.HQProtocalDef;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hquiwidget.bubblelayout.ArrowDirection;
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout;
import com.evtanix.hquiwidget.bubblelayout.BubbleUtils;
import com.evtanix.lib.hxui.widget.buttonbar.OnSelectedChangeListener;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.IOnDrawFinishListener;
import com.evtanix.quotes.core.templatemodule.curve.KlineData;
import com.evtanix.quotes.core.templatemodule.curve.cusor.CursorUiStateHolder;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.guide.GuideManager;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 曲线视图类
 * 接收触摸事件，触发曲线及控件的展示
 * 负责展示曲线的和放置其他的控件如导航按钮等。
 * 负责初步切割区域，并分发事件。
 * 集合各种可扩展功能到成员变量中。
 */
public abstract class CurveSurfaceView extends View implements CurveStatusInterface, CurveUnitContainerInterface,
        Component, OnPeroidTechL2ButtonListListener, TechUnit.OnTechChangeListener, CurveUnit.OnNotifyDrawListener,
        OnSelectedChangeListener, OnThemeChangeListener {
    public static final String TAG = "curveview";
    /**
     * Message codes for uiHandler. Each case in handleMessage below is keyed by one of these, and
     * the zoom, cursor-move and step loops re-post their own code to repeat.
     */
    public static final int WHAT_DRAW = 0;
    public static final int WHAT_LONG_PRESS = 1;
    public static final int WHAT_MEASURE = 2;
    public static final int WHAT_MOVE_BUTTON_ANIMATION = 3;
    public static final int WHAT_SET_CURSOR_VISIBILITY = 4;
    public static final int WHAT_UPDATE_STEP = 5;
    public static final int WHAT_ZOOM_UP = 6;
    public static final int WHAT_ZOOM_DOWN = 7;
    public static final int WHAT_CURSOR_MOVE = 8;
    public static final int WHAT_UPDATE_OVERSCROLL = 9;
    public static final int WHAT_UPDATE_FLING = 10;
    public static final int WHAT_OPEN_BID = 11;
    public static final int WHAT_CLOSE_BID = 12;
    public static final int WHAT_OPEN_OR_CLOSE_HK_BID = 13;
    public static final int WHAT_SET_FENSHI_CURSOR_VISIBILITY_DELAY = 14;
    public static final int WHAT_SET_KLINE_CURSOR_VISIBILITY_DELAY = 15;
    public static final int DEFAULT_MOVE_STEP = 1;
    public static final int HANDLER_RETRY_LIMIT = 5;
    /**
     * Pinch threshold in pixels. resetFlingAndOffset picks the wide value for fling-enabled
     * curves, and moveAction zooms one level only when the finger distance has changed by more
     * than this since the last step.
     */
    public static final int DEFAULT_MOVE_THRESHOLD = 16;
    public static final int WIDE_MOVE_THRESHOLD = 24;
    /**
     * Delays in milliseconds: the long press fires 500 ms after ACTION_DOWN, the repeating cursor
     * and button loops re-post every 20 ms, and a down schedules the cursor 500 ms ahead, or a
     * fifth of that (100 ms) when it is already visible.
     */
    public static final long LONG_PRESS_TIMEOUT = 500;
    public static final long MOVE_DELAY_TIME = 20;
    public static final long SHOW_CURSOR_TIME = 500;
    public static final int KLINE_DELAY_TIME = 4000; // 日K十字光标长按消失的时间
    public static final int FENSHI_DELAY_TIME = 2000; // 分时十字光标长按消失的时间
    /**
     * Delay that onBackground passes to setCursorVisibility when it hides the cursor.
     */
    public static final long DISMISS_CURSOR_TIME = 150;

    public static final int FILTER_RULE_1 = 1;//只在当A股和港股的时候才显示
    public static final int FILTER_RULE_2 = 2;//只在大陆板块的指数里面才会显示
    /**
     * Further filter types handled in applyLineFilter; both depend on the Level-2 check in
     * isHsL2Supported.
     */
    public static final int FILTER_RULE_10001 = 10001;
    public static final int FILTER_RULE_10002 = 10002;

    /**
     * Directions accepted by isDirectionalMove; any other value makes it return false.
     */
    public static final int MOVE_DIRECTION_HORIZONTAL = 0;
    public static final int MOVE_DIRECTION_VERTICAL = 1;
    public static final int KLINE_VERTICAL_PERIOD = 1;
    public static final int KLINE_VERTICAL_TECH = 2;
    /**
     * 目前硬编码的周期对应的名字
     */
    public static final int[] PERIOD_NAME_DEFAULT_DATAID = {10, 4, 3, 2, 1, 0, 9, 8};
    /**
     * Period ids that isValidPeriod accepts for markets where
     * StockMarketUtils.isExpandPeriodMarket holds; it has the default list plus a leading 11.
     */
    public static final int[] PERIOD_NAME_EXPAND_DATAID = {11, 10, 4, 3, 2, 1, 0, 9, 8};
    public static final int MOVE_UP_DOWN_MIN_OFFSET = 20;//上下滑动最小距离
    /**
     * 出现新股民用户引导的标记,横屏轮播引导标记
     */
    public static boolean landGuideShown;
    /**
     * 出现新股民用户引导的标记，分时切换横屏的引导
     */
    public static boolean switchLandGuideShown;
    /**
     * 出现新股民用户引导的标记，切换港股吉顿项目头部区域的引导
     */
    public static boolean jetonGuideShown;
    /**
     * Delay in milliseconds before the LandGuideTask posted by notifyCurveCtrlInitComplete runs.
     */
    public static long landGuideDelay = 500;
    /**
     * 保存当前周期
     */
    public int period = -1;
    /**
     * Read from the required CurveType_rid attribute. The CurveConfig checks on it select fling,
     * guides, switch buttons, toolbars and layout weights throughout this class.
     */
    public int rid;
    public EQBasicStockInfo stockInfo;
    /**
     * Holds the curve units in child order. Positions 0, 1 and 2 are read as the K-line, indicator
     * and bottom indicator units by getKlineUnit, getTechUnit and getBottomTechUnit.
     */
    public CurveViewGroup rootView = new CurveViewGroup();
    public int moveThreshold = DEFAULT_MOVE_THRESHOLD;
    /**
     * Ramp value for held buttons: WHAT_UPDATE_STEP raises it by one every 500 ms up to 5,
     * repeatCursorMove sends it plus one with each step, and endTouchSession sets it back to 0.
     */
    public int zoomCounter = 0;
    /**
     * Set by the LiveData observer or by onForeground. notifyRequest, unbindCurveCtrl and
     * refreshVerticalView skip their work while it is null.
     */
    public CurveCtrlInterface curveCtrl = null;
    /**
     * 是否可以移动
     */
    public boolean moveEnabled = true;
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the view. getHandler returns it, and units get it through setMsgHandler in
     * bindUnitListeners.
     */
    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_DRAW:
                    notifyDraw();
                    break;
                case WHAT_LONG_PRESS:
                    onLongPress();
                    break;
                case WHAT_MOVE_BUTTON_ANIMATION:
                    repeatCursorMove(msg);
                    break;
                case WHAT_SET_CURSOR_VISIBILITY:
                    onDelayedCursorMessageFor(CurveSurfaceView.this, msg);
                    break;
                // Counter ramp: after each increment the message re-posts itself in 500 ms until
                // the value reaches 5. On the next tick it would reach 6, so it is clamped back to
                // 5 and nothing is re-posted.
                case WHAT_UPDATE_STEP:
                    zoomCounter++;
                    if (zoomCounter > 5) {
                        zoomCounter = 5;
                    } else {
                        sendEmptyMessageDelayed(WHAT_UPDATE_STEP, 500);
                    }
                    break;
                case WHAT_MEASURE:
                    // 测量机会：数据请求结束、布局调整。
                    forceMeasure();
                    notifyDraw();
                    break;
                //放大日Kview
                case WHAT_ZOOM_UP:
                    // Repeating zoom-in. Each pass stops if zoomNeedLoop was cleared or the
                    // controller reports that the finger lifted; otherwise it zooms one level and
                    // re-posts itself 80 ms later.
                    int tt = CurveCtrlNew.getInstance().getTouchAction();
                    if (!zoomNeedLoop || tt == MotionEvent.ACTION_UP) {
                        zoomNeedLoop = false;
                        removeMessages(WHAT_ZOOM_UP);
                        return;
                    }
                    CurveUnit curveUnit1 = getKlineUnit();
                    // At the top level, tech id 7 is disabled on the K-line unit, the loop flag is
                    // cleared and a toast is shown. No further message is posted, so the loop ends
                    // here.
                    if (zoomIndex >= getZoomMax()) {
                        curveUnit1.setTechEnabled(7, false);
                        notifyDraw();
                        zoomNeedLoop = false;
                        HXToast.makeText(Utils.getApp(), "不能再放大了", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
                        return;
                    }
                    forceZoomUp();
                    Message message1 = Message.obtain();
                    message1.what = WHAT_ZOOM_UP;
                    sendMessageDelayed(message1, 80); // 间隔
                    break;
                //缩小日Kview
                case WHAT_ZOOM_DOWN:
                    int ttt = CurveCtrlNew.getInstance().getTouchAction();
                    if (!zoomNeedLoop || ttt == MotionEvent.ACTION_UP) {
                        zoomNeedLoop = false;
                        removeMessages(WHAT_ZOOM_DOWN);
                        return;
                    }
                    CurveUnit curveUnit = getKlineUnit();
                    // Mirror of the zoom-in limit: at level 0, id 8 is disabled instead and the
                    // loop ends with a toast.
                    if (zoomIndex <= getZoomMin()) {
                        zoomNeedLoop = false;
                        curveUnit.setTechEnabled(8, false);
                        notifyDraw();
                        HXToast.makeText(Utils.getApp(), "不能再缩小了", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
                        return;
                    }
                    forceZoomDown();
                    Message message = Message.obtain();
                    message.what = WHAT_ZOOM_DOWN;
                    sendMessageDelayed(message, 80);
                    break;
                case WHAT_CURSOR_MOVE: // 移动光标
                    // arg1 carries the step code for moveCursorAction and arg2 a touch action. The
                    // re-posted copy keeps both values, so the loop ends only when the cursor
                    // hides or endTouchSession removes WHAT_CURSOR_MOVE.
                    int move = msg.arg1;
                    int moveTech = msg.arg2;
                    if (mIsCursorVisible && moveTech != MotionEvent.ACTION_UP) {
                        moveCursorAction(moveTech, move);
                        Message messageDelay = Message.obtain();
                        messageDelay.what = WHAT_CURSOR_MOVE;
                        messageDelay.arg1 = move;
                        messageDelay.arg2 = moveTech;
                        sendMessageDelayed(messageDelay, MOVE_DELAY_TIME);
                    } else {
                        removeMessages(WHAT_CURSOR_MOVE);
                    }
                    break;
                case WHAT_UPDATE_OVERSCROLL: // 惯性抛掷结束后还原成正常的K线图
                    // arg1 and arg2 pass unchanged into action event 27. Afterwards the fling
                    // helper, if one is still attached, is told that scrolling has stopped.
                    int tech = msg.arg1;
                    int num = msg.arg2;
                    ActionEvent overActionEvent = new ActionEvent(27);
                    overActionEvent.arg1 = tech;
                    overActionEvent.arg2 = num;
                    CurveCtrlNew.getInstance().dispatchActionEvent(getPageKey(), 27, overActionEvent);
                    if (getFlingHelperOf(CurveSurfaceView.this) != null) {
                        getFlingHelperOf(CurveSurfaceView.this).onScrollStop();
                    }
                    break;
                case WHAT_UPDATE_FLING:
                    // arg1 is fed to doCurveScroll as a horizontal distance, so fractional candles
                    // accumulate in scrollRemainder exactly as they do for finger scrolls.
                    int times = msg.arg1;
                    doCurveScroll(times, 0);
                    break;
                case WHAT_OPEN_BID:
                case WHAT_CLOSE_BID:
                    // obj must be a boxed Integer. dispatchBidToggle turns tag 0 into
                    // closeOrOpenBid(true) and any other tag into false.
                    int toggleTag = (int) msg.obj;
                    dispatchBidToggleFor(CurveSurfaceView.this, toggleTag);
                    break;
                case WHAT_OPEN_OR_CLOSE_HK_BID:
                    // obj must be a String; it goes to the HK bid listener only when one is set.
                    String hkBidToggleTag = (String) msg.obj;
                    changeHKBidShowStatusFor(CurveSurfaceView.this, hkBidToggleTag);
                    break;
                case WHAT_SET_FENSHI_CURSOR_VISIBILITY_DELAY:
                case WHAT_SET_KLINE_CURSOR_VISIBILITY_DELAY:
                    // Both delayed-release codes go to processDelayReleaseCursor, which accepts
                    // only the one that matches the units on this page.
                    handleMessageFor(CurveSurfaceView.this, msg);
                    break;
                default:// 缺省
                    break;
            }
        }

        /**
         * 连续移动指针
         *
         * @param msg
         */
        public final void repeatCursorMove(Message msg) {
            // Repeats while needLoop is set and the controller's last touch action is not
            // ACTION_UP. Each pass dispatches controller action 11 with an ActionEvent built from
            // arg1 and zoomCounter + 1 as its arg1, so zoomCounter 2 sends 3.
            int currentAction = CurveCtrlNew.getInstance().getTouchAction();
            if (needLoop && currentAction != MotionEvent.ACTION_UP) {
                int move = msg.arg1;
                // 更新数值
                ActionEvent event = new ActionEvent(move);
                event.arg1 = zoomCounter + 1;
                CurveCtrlNew.getInstance().dispatchActionEvent(getPageKeyOf(CurveSurfaceView.this), 11, event);
                // 延时
                Message message = Message.obtain();
                message.what = WHAT_MOVE_BUTTON_ANIMATION;
                message.arg1 = move;
                // In K-line history mode, the history container is pointed at the cursor's data
                // index after each step and asked to reload.
                if (isKlineHistoryModeFor(CurveSurfaceView.this)) {
                    getKlineUnit().getCurveGraph().historyContainer.setDataPos(getKlineUnit().getCursorIndex(getKlineUnit().getCurveObj()));
                    getKlineUnit().getCurveGraph().historyContainer.requestDedaly();
                }
                sendMessageDelayed(message, MOVE_DELAY_TIME);
            } else {
                // On stop, the step loop and the counter ramp are both cancelled. zoomCounter
                // itself is only reset in endTouchSession.
                needLoop = false;
                removeMessages(WHAT_MOVE_BUTTON_ANIMATION);
                removeMessages(WHAT_UPDATE_STEP);
            }
        }
    };
    /**
     * True while a two-finger pinch is active on a normal-status view. setIsMultiPoint mirrors it
     * into the K-line unit, and it is cleared on POINTER_UP or when the session ends.
     */
    public boolean multiPoint;
    /**
     * Set only during the ACTION_DOWN pass of onTouchEvent; every event clears it first.
     */
    public boolean mIsDown;//手势按下
    public boolean mIsMultiPointModel;
    /**
     * Previous pointer position. It is reset on ACTION_DOWN and advanced after each ACTION_MOVE,
     * so moveAction and forwardToFling measure per-event deltas. firstDownX and firstDownY keep
     * the start of the gesture instead.
     */
    public float downX;
    public float downY;
    /**
     * Set by onLongPress when the WHAT_LONG_PRESS timeout is not removed first. While it is set,
     * moves show the cursor instead of scrolling, and delayed hides are re-armed instead of
     * applied.
     */
    public boolean longPressing;
    /**
     * 是否正在滑动界面
     */
    public boolean scrolling;
    /**
     * Set when a second finger lifts. The final ACTION_UP of that gesture then skips the
     * vertical-swipe check and, on a normal view, fling forwarding.
     */
    public boolean multiPointUp = false;
    /**
     * Pixels not yet turned into whole candle steps by doCurveScroll. It keeps its sign and is
     * zeroed on POINTER_UP and at session end.
     */
    public float scrollRemainder = 0.0F;

    /**
     * 缩放因子列表。
     * 用于区别k线所在的位置，fenshiview不会用到。
     */
    public List<float[]> axisPosList = new ArrayList<>();

    /**
     * Cursor slot within the visible window. It indexes axisPosList.get(zoomIndex) and is remapped
     * by the spacing ratio whenever the zoom level changes.
     */
    public int cursorWindowPos;
    /**
     * Set by onBackground and cleared by onForeground. While it is set, needSwitchGuide reports
     * the guide as not needed and showSwitchLandGuide does not show its popup.
     */
    public boolean backgrounded = false;
    /**
     * Registered with the controller in notifyCurveCtrlInitComplete. Action 13 defers measure and
     * redraw to uiHandler, action 28 measures at once, and any other id is ignored.
     */
    public CurveEventActionListener eventListener = (actionId, actionEvent) -> {
        Logger.tag(TAG).debug("curveviewonEventAction:ok");
        switch (actionId) {
            case 13:// 数据响应
                uiHandler.sendEmptyMessage(WHAT_MEASURE);
                break;
            case 28:// 通过更新坐标尺来刷新控件的大小
                forceMeasure();
                break;
            default:
                break;
        }
    };

    /**
     * 保存需要绘制的条数信息。
     * key:cid
     * value:draw sum
     */
    public SparseIntArray drawCounts = new SparseIntArray();
    /* F10右侧上下滑动监听器*/
    public TouchMoveUpDownListener moveUpDownListener = null;

    public float firstDownY;
    public float firstDownX;
    /**
     * Square of the platform touch slop, so distances can be compared without a square root; a
     * slop of 8 px gives 64.
     */
    public int touchSlopSquared;

    /**
     * Created and posted at most once, from notifyCurveCtrlInitComplete; onBackground removes its
     * pending callback.
     */
    public LandGuideTask delayedLandGuide;
    public SwitchGuideTask switchGuideRunnable;//切换股票头部引导
    /**
     * Pending guide built lazily by registerMacdGuide and queued on GuideManager on every call.
     */
    public GuideManager.HexinGuide switchGuideRegistrar = null;
    /**
     * Supplied by GuideManager when a pending guide runs. It is used to report a skipped or
     * removed guide and is cleared on background.
     */
    public GuideManager.OnGuideDismissListener guideDismissListener;
    /**
     * 位置变化时的flag。
     */
    public boolean guidePositionChanged = false;
    public GuideManager.HexinGuide popGuide = null;
    /**
     * Created in onForeground only for fling-enabled curves, detached on background, and destroyed
     * and nulled on remove. Lock, overscroll and idle checks all treat null as idle.
     */
    public LandKPageFlingHelper flingHelper = null;
    /**
     * 横屏看轮播K线的引导
     */
    public PopupWindow landGuidePopup;
    public PopupWindow switchLandGuidePopup;//切换股票头部引导

    public boolean forbidKlineZoom = false;//是否禁止缩放操作主要是横屏看日k的时候用

    /**
     * When false, onDraw skips the theme background fill; the shadow and children are still drawn.
     */
    public boolean drawBg = true;

    /**
     * 是否需要绘制背景阴影
     */
    public boolean needShadowBg = false;
    /**
     * Theme color resource for the background fill. onFinishInflate sets the default and
     * setBgColorRes overrides it.
     */
    public int bgColorRes;
    /**
     * Nine-patch resource drawn behind the curves while needShadowBg is set.
     */
    public int shadowBgRes;
    public boolean handleTouchSelf = false;//是否自己处理touch事件
    /**
     * 分时顶部的横向滑动控件背景
     */
    public CurveColorView fenshiHeadView;
    /**
     * 从大盘云底导过来的
     */
    public boolean fromDpyd = false;
    /**
     * shouldShowLandGuide offers the landscape guide only while this is true.
     */
    public boolean multiCurveData = true;
    public CurveSurfaceViewRequestUpdateTime refreshTimeCallback;
    public OnBidShowOrCloseListener bidListener = null;//详情页面显示隐藏买卖盘回调
    public OnHKBidShowListener hkBidListener = null;
    public List<PeriodTechChangeListener> periodTechChangeListeners; //同步周期改变listener集合
    public List<TechUnit.OnTechChangeListener> techChangeListeners;
    /**
     * Notified in list order, after the units, on every cursor visibility change.
     * setOnCursorVisibleListener does not check for duplicates.
     */
    public List<OnCursorVisibleListener> cursorVisibleListeners;
    public OnTouchSelfListener touchSelfListener;
    public BottomListDialog bottomListDialog;
    /**
     * When set and returning true for the current stock, notifyCurveCtrlInitComplete does not send
     * the data request.
     */
    public CurveSurfaceViewCtrlInterceptor ctrlInterceptor;

    public int nextAdditionalId = 0;//additional的ID
    public int additionalId = -1;//副图的ID,默认没有
    public boolean additionalCurveView = false;//是否副图的曲线
    public CurveSurfaceView mainCurveView;
    public List<CurveSurfaceView> additionalCurveViews;//这个变量全部在main上用，副图上没有
    public boolean available = true;
    public boolean showCursorEnabled = true;  //是否展示十字光标
    public boolean flingAble = true;//是否可以滑动 指数F10曲线页面禁用fling

    public boolean needSwitchButton = true;//是否需要切换按钮
    public PopupWindow fenshiMacdGuidePopup; // 分时 macd 引导提示
    /**
     * Kept so that removeCtrlObserver can detach the observeForever registration.
     */
    public Observer<CurveCtrlNew> ctrlObserver = null;
    public int zoneStatDragStatus = 0;      //拖动状态  0：无拖动  1：左拖动  2：右拖动  4：单独拖动中间
    /**
     * Shared with the K-line and both indicator units. When present, it decides whether the cursor
     * is temporary or permanent, and isCursorShowing and isCursorActive read it instead of
     * mIsCursorVisible.
     */
    public CursorUiStateHolder cursorUiStateHolder;
    public ZoneStatListener zoneStatListener;//区间统计监听

    public OverLayDataHolder overLayDataHolder;//管理多股同列的数据

    public ZoomListener zoomListener;//通知k线放大缩小的监听
    public String pageKey; // 对应控制层的数据pageKey。
    public int zoomIndex;//当前k线的放大倍数

    public IOnDrawFinishListener drawFinishListener;//回调onDraw完成的回调

    /**
     * Reference finger distance for pinch zoom. It is set on POINTER_DOWN and moved half a
     * threshold past each zoom step.
     */
    public float pinchStartDistance;
    /**
     * Keeps the WHAT_MOVE_BUTTON_ANIMATION loop alive; cleared when the loop ends or the view goes
     * to the background.
     */
    public boolean needLoop = false;
    /**
     * Keeps the WHAT_ZOOM_UP and WHAT_ZOOM_DOWN loops alive. Cleared at the zoom limits, on finger
     * up and on background, and isBusy reports it.
     */
    public boolean zoomNeedLoop = false;
    /**
     * Local cursor flag. While it is true, horizontal scrolling, fling forwarding and vertical
     * swipes are all disabled.
     */
    public boolean mIsCursorVisible = false;
    /**
     * Last event handed to dispatchTouchToRoot, stored even when the view is locked and nothing is
     * forwarded.
     */
    public MotionEvent mEvent = null;
    /**
     * Keys of the KLINE entry's child map, loaded in onForeground. Filter 10001 hides a line whose
     * first sync name is not among them.
     */
    public List<String> techNames = new ArrayList<>();

    /**
     * Both attribute-taking constructors read rid and the touch slop; the context-only constructor
     * below does neither.
     */
    public CurveSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
        initTouchSlop();
    }

    public CurveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        initTouchSlop();
    }

    /**
     * Leaves rid and touchSlopSquared at their int defaults, since no attributes are parsed.
     */
    public CurveSurfaceView(Context context) {
        super(context);
    }

    /**
     * A missing attribute reads as -1 and throws IllegalArgumentException, so every inflated
     * instance must set CurveType_rid.
     */
    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CurveType);
        rid = typedArray.getInt(R.styleable.CurveType_rid, -1);
        Logger.tag(TAG).info("parseRidFromAttr():rid=" + rid);
        if (rid == -1) {
            throw new IllegalArgumentException("your rid is error!");
        }
        typedArray.recycle();
    }

    /**
     * Squared once here so the touch code can compare squared distances directly.
     */
    public final void initTouchSlop() {
        int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        touchSlopSquared = scaledTouchSlop * scaledTouchSlop;
    }

    /**
     * 所有的初始化操作都放到这里。
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Default background color; setBgColorRes can replace it after inflation.
        bgColorRes = R.color.curve_bg;
        //初始化布局
        initView();
        // Order matters: initView has already filled rootView, so tech graph setup and the unit
        // indexing below both find the children. Tech graph setup is gated by a global property
        // flag.
        if (HqCorePropertyUtils.getProperty().techGraphInitEnabled) {
            initTechGraphs();
        }
        bindUnits();
        setFocusable(true);
        // Software layer type, so this view draws without hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 绑定控件成员。
     */
    public final void bindUnits() {
        // Only CurveUnit children consume an index, so children [unit, other view, unit] get
        // indexes 0 and 1.
        int index = 0;
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof CurveUnit) {
                CurveUnit curveUnit = (CurveUnit) curveView;
                curveUnit.setIndex(index);
                curveUnit.setSurfaceView(this);
                index++;
            }
        }
    }

    /**
     * 初始化组件
     */
    public abstract void initView();

    /**
     * 绑定事件向头部事件中心。
     */
    public final void bindUnitListeners() {
        // Re-attaches context, root, draw listener, surface and uiHandler to every unit. clear()
        // detaches the handler and tech listeners, so this must run again before cleared units can
        // post messages.
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof CurveUnit) {
                CurveUnit curveUnit = (CurveUnit) curveView;
                curveUnit.setContext(getContext());
                curveUnit.setRootView(rootView);
                curveUnit.setDrawListener((CurveUnit.OnNotifyDrawListener) this);
                curveUnit.setSurfaceView(this);
                curveUnit.setMsgHandler(uiHandler);
                // Only rids for which CurveConfig.isBit2Kline holds route indicator switches back
                // through onTechChange.
                if (curveView instanceof TechUnit && CurveConfig.isBit2Kline(rid)) {
                    ((TechUnit) curveView).setTechChangeListener((TechUnit.OnTechChangeListener) this);
                }
            }
        }
    }

    /**
     * Indicator units whose graph is still null are skipped.
     */
    public final void initTechGraphs() {
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof TechUnit) {
                CurveGraph graph = ((TechUnit) curveView).getCurveGraph();
                if (graph != null) {
                    graph.initTechGraph();
                }
            }
        }
    }

    /**
     * Re-measures only when the weights actually changed, which needs a special market and the
     * three-child layout handled by changeVerticalWeight.
     */
    public final void applyVerticalWeight() {
        if (isSpecialMarket() && changeVerticalWeight()) {
            forceMeasure();
        }
    }

    /**
     * 创建控制器观察者，此方法用来获取观察者实例
     *
     * @return
     */
    public final Observer<CurveCtrlNew> createCtrlObserver() {
        // The returned observer is not registered and has no exception handling; the caller owns
        // its registration.
        return curveCtrlNew -> {
            curveCtrl = curveCtrlNew;
            curveCtrlNew.setUnitContainer(this);
        };
    }

    /**
     * 刷新图片标题
     */
    public final void refreshGraphTitles() {
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof CurveUnit) {
                CurveUnit curveUnit = (CurveUnit) curveView;
                curveUnit.updateGraphTitle();
            }
        }
    }

    /**
     * Removes any earlier observer first, so repeated foregrounding keeps a single registration.
     * observeForever ignores lifecycle, so removeCtrlObserver must run later, as onBackground
     * does.
     */
    public final void observeCtrlInit() {
        removeCtrlObserver();
        ctrlObserver = curveCtrlNew -> {
            try {
                //初始化controller，并向各个unit注册ctrl
                this.curveCtrl = curveCtrlNew;
                curveCtrlNew.setUnitContainer(this);
            } catch (Exception e) {
                Logger.tag(TAG).error("observeCurveCtrlInit():callBack, Exception={}", e);
            }
        };
        CurveCtrlNew.getLiveData().observeForever(ctrlObserver);
    }

    public final void removeCtrlObserver() {
        if (ctrlObserver != null) {
            CurveCtrlNew.getLiveData().removeObserver(ctrlObserver);
        }
    }

    /**
     * 隐藏页面下方的选择股票的按钮
     */
    public final void hideSelectStockButtons() {
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof CurveUnit) {
                CurveUnit curveUnit = (CurveUnit) curveView;
                curveUnit.hideSelectStockButton();
            }
        }
    }

    /**
     * 切换横屏引导是否无需再展示
     */
    public final boolean needSwitchGuide() {
        // Returns true when the guide should be skipped. Rids with bit 1 use the
        // landscape-intraday flag and counter, the others use the alternate pair. Being in the
        // background, a popup already showing, or a stored count of 2 or more also skips it, so
        // after two dismissals the guide never returns.
        if (CurveConfig.hasBit1(rid)) {
            if (switchLandGuideShown || backgrounded) {
                return true;
            }
        } else {
            if (jetonGuideShown || backgrounded) {
                return true;
            }
        }
        if (switchLandGuidePopup != null) {
            if (switchLandGuidePopup.isShowing()) {
                return true;
            }
        }
        // The counter is raised by one in the popup's dismiss listener, so each shown and
        // dismissed guide adds one.
        int value = CurveConfig.hasBit1(rid) ? HQSPConfig.getInt("sp_screen_switch_guide", "sp_key_land_fenshi", 0)
                : HQSPConfig.getInt("sp_screen_switch_guide", "sp_key_jeton_switch_guide", 0);
        if (value >= 2) {
            return true;
        }
        return false;
    }

    /**
     * 注册分时macd引导
     */
    public final void registerMacdGuide() {
        // Defaults to true and is written false right after the bubble is shown, so the MACD guide
        // appears at most once while the preference lasts.
        boolean fenshiMacd = HQSPConfig.getBoolean("sp_name_fenshi_macd", "sp_key_fenshi_macd", true);
        if (!fenshiMacd) {
            return;
        }
        // Created once, but queued again on each call. When run, it dismisses at once on index
        // pages, on isBit2Kline rids, or when there is no indicator unit, because the bubble is
        // positioned over that unit.
        if (switchGuideRegistrar == null) {
            switchGuideRegistrar = listener -> {
                guideDismissListener = listener;
                if (CurveConfig.isIndexPage(rid) || CurveConfig.isBit2Kline(rid) || getTechUnit() == null) {
                    dismissRegisteredGuide();
                } else {
                    showFenshiMacdGuide();
                }
            };
        }
        GuideManager.getInstance().addPendingGuide(switchGuideRegistrar);
    }

    public final void dismissRegisteredGuide() {
        if (guideDismissListener != null) {
            guideDismissListener.onGuideShowChanged(false);
        }
    }

    /**
     * 计算是否需要发起数据请求
     *
     * @return
     */
    public final boolean needsPageRequest() {
        // True when CurveDataHelper has no cached data for this rid.
        return !CurveDataHelper.isDataCached(rid);
    }

    /**
     * 显示分时macd引导气泡
     */
    public final void showFenshiMacdGuide() {
        // Returns early while the bubble is showing so that two are not stacked.
        if (fenshiMacdGuidePopup != null && fenshiMacdGuidePopup.isShowing()) {
            return;
        }
        fenshiMacdGuidePopup = BubbleUtils.createGuidePopup(getContext(), R.string.fenshi_macd_guide);
        // Not focusable and not touchable, so touches go to the curve underneath while the bubble
        // is up; the bubble's own click listener is set below.
        fenshiMacdGuidePopup.setFocusable(false);
        fenshiMacdGuidePopup.setOutsideTouchable(true);
        fenshiMacdGuidePopup.setTouchable(false);
        View contentView = fenshiMacdGuidePopup.getContentView();
        // Index 1 is passed as the height and index 0 as the width, and the arrow is placed at
        // half of index 0, the bubble's horizontal centre.
        int[] size = SizeUtils.measureView(contentView);
        int[] position = computeFenshiMacdPosition(size[1], size[0]);
        BubbleLayout bubbleLayout = (BubbleLayout) contentView.findViewById(R.id.bubble_guide_layout);
        bubbleLayout.setArrowDirection(ArrowDirection.BOTTOM);
        bubbleLayout.setArrowPosition(size[0] / 2);
        contentView.setContentDescription(getResources().getString(R.string.yindao));
        bubbleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFenshiMacdGuidePopupOf(CurveSurfaceView.this) != null) {
                    getFenshiMacdGuidePopupOf(CurveSurfaceView.this).dismiss();
                }
            }
        });
        fenshiMacdGuidePopup.showAtLocation(this, Gravity.NO_GRAVITY, position[1], position[2]);
        HQSPConfig.putBoolean("sp_name_fenshi_macd", "sp_key_fenshi_macd", false);
    }

    /**
     * 获取自己和子控件的View
     *
     * @return
     */
    public CurveViewGroup getCurveRootView() {
        return rootView;
    }

    @Override //TechUnit回调,指标切换回调
    public void onTechChange(int techId) {
        if (techChangeListeners != null) {
            for (TechUnit.OnTechChangeListener onTechChangeListener : techChangeListeners) {
                onTechChangeListener.onTechChange(techId);
            }
        }
    }

    /**
     * Screen x of the cursor slot: the zoom level's axis table gives the slot offset, to which the
     * graph's left edge is added. For table [5, 15, 25], left 40 and position 2, the result is 65.
     * It returns 0 without a K-line unit or past the table, which moveCursorAction reads as "keep
     * the current x".
     */
    private float getCursorXByWindowPos() {
        int windowPos = getCurrentWindowPos();
        CurveUnit curveUnit = getKlineUnit();
        float graphPos = 0;
        if (curveUnit != null) {
            float[] posList = axisPosList.get(zoomIndex);
            CurveView curveView = curveUnit.getCurveGraph();
            int deta = curveView != null ? curveView.left : 0;
            if (windowPos < posList.length) {
                graphPos = posList[windowPos] + deta;
            }
        }
        return graphPos;
    }

    /**
     * 拿到k线的图形的二维数据结构
     *
     * @return
     */
    private CurveDataGraphModel getKlineGraphModel() {
        // Searches every child for the first KlineUnit, unlike getKlineUnit, which accepts only
        // position 0.
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof KlineUnit) {
                KlineUnit klineUnit = (KlineUnit) curveView;
                return klineUnit.getGraphModel();
            }
        }
        return null;
    }

    /**
     * First unit that is not an indicator unit; its bounds decide which touches count as on the
     * main chart in moveAction.
     */
    private CurveGraph getTopCurveGraph() {
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof CurveUnit && !(curveView instanceof TechUnit)) {
                return ((CurveUnit) curveView).getCurveGraph();
            }
        }
        return null;
    }

    /**
     * 是否是特殊市场
     *
     * @return
     */
    public final boolean isSpecialMarket() {
        // True only with stock info present, when either the rid is flagged as a special-market
        // curve or the market is Hang Seng, CSI or Shenzhen.
        boolean isOpenState = false;
        if (stockInfo != null) {
            String marketId = stockInfo.mMarket;
            if (CurveConfig.isSpecialMarketCurve(rid) || StockMarketUtils.isHangSengMarket(marketId)
                    || StockMarketUtils.isCsiMarket(marketId) || StockMarketUtils.isSzMarket(marketId)) {
                isOpenState = true;
            }
        }
        return isOpenState;
    }

    /**
     * 拿到Klineview的内部的数据结构。
     *
     * @return 返回klineunit的内部的CurveDataModel的数据结构
     */
    public CurveDataGraphModel getCurveDataGraphModelFromKlineUnit() {
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof KlineUnit) {
                KlineUnit klineUnit = (KlineUnit) curveView;
                return klineUnit.getGraphModel();
            }
        }
        return null;
    }

    /**
     * 获取K线宽度的级数
     *
     * @return
     */
    public int getLevelCount() {
        return KlineWidthUtil.getZoomStepCount();
    }

    /**
     * 强制刷新测量方法
     * CurveViewGroup真实刷新
     */
    public void forceMeasure() {
        // Skipped while either measured size is still 0, as before the first layout pass. Layout
        // errors are logged and swallowed, so callers on the handler and controller paths never
        // see them.
        try {
            if (getMeasuredHeight() != 0 && getMeasuredWidth() != 0) {
                rootView.setCanvasSize(getMeasuredWidth(), getMeasuredHeight());
                rootView.resetOffsets();
                rootView.layoutChildren(0, 0);
            }
            Logger.tag(TAG).debug("curveviewforceMeasure:ok");
        } catch (Exception ex) {
            Logger.tag(TAG).error("curveviewforceMeasure:measure error!" + ex.getMessage());
        }
    }

    public void onStockParamsApplied() {
    }

    /*
     * 事件是否处理
     */
    public boolean isMoveEnabled() {
        // Both the rid's fling flag and the runtime flingAble switch must be on.
        boolean moveEnable = CurveConfig.isFlingCurve(rid);
        return flingAble && moveEnable;
    }

    /**
     * 区别在于手势与移动是否是同向
     *
     * @param x0
     * @param y0
     * @param x1
     * @param y1
     * @param targetDirection
     * @return
     */
    public final boolean isDirectionalMove(float x0, float y0, float x1, float y1, int targetDirection) {
        // Ties count as vertical: with dx 10 and dy 10, the horizontal test gives false and the
        // vertical test gives true.
        float offsetX = x0 - x1;
        float offsetY = y0 - y1;
        // 当水平偏移大于纵向偏移，默认为是左右移动的状态
        if (targetDirection == MOVE_DIRECTION_HORIZONTAL) {
            return Math.abs(offsetX) > Math.abs(offsetY);
        } else if (targetDirection == MOVE_DIRECTION_VERTICAL) {
            return !(Math.abs(offsetX) > Math.abs(offsetY));
        } else {
            return false;
        }
    }

    /**
     * 执行数据平移。
     */
    public void doCurveScroll(float distanceX, float distanceY) {
        // Needs both a K-line graph model and a K-line unit at position 0; otherwise it logs and
        // leaves the remainder untouched.
        CurveDataGraphModel graphModel = getKlineGraphModel();
        KlineUnit klineUnit = getKlineUnit();
        if (graphModel == null || klineUnit == null) {
            Logger.tag("AM_CURVE").error("curveview onScroll() terminal, unreasonable," + "for graphModel=" + graphModel
                    + ", klineUnit=" + klineUnit);
            return;
        }
        // Worked example with spacing 10: remainder 0 plus 27 gives 27, stepCount 2, mod 20, and 7
        // px carried over. For -27 the result is stepCount 2 and -7 carried, since the int cast
        // truncates toward zero.
        scrollRemainder += distanceX;
        float spacing = getCandleSpacing(zoomIndex);
        int stepCount = (int) (Math.abs(scrollRemainder) / spacing);
        float mod = (int) (scrollRemainder / spacing) * spacing;
        scrollRemainder -= mod;
        // The direction comes from this call's distance sign, not from the remainder's. A small
        // reverse move therefore only shrinks the stored remainder until whole steps build up
        // again.
        if (distanceX > 0 && stepCount > 0) {
            // 向右移动，数据往左边移动
            ActionEvent event = new ActionEvent(10);
            event.arg1 = stepCount; // 移动数量
            event.arg2 = (int) scrollRemainder; // 移动精度
            event.putExtra("move_type", "gesture");
            CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 11, event);
        } else if (distanceX < 0 && stepCount > 0) {
            // Negative moves send action 9 with the step count only; the carried remainder is not
            // included.
            ActionEvent event = new ActionEvent(9);
            event.arg1 = stepCount; // 移动数量
            event.putExtra("move_type", "gesture");
            CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 11, event);
        }
    }

    @Override
    public void notifyCFQChanage() {
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof CurveUnit) {
                CurveUnit curveUnit = (CurveUnit) curveView;
                curveUnit.refreshWithScale(true);
            }
        }
    }

    /**
     * 强制放大曲线。
     */
    public void forceZoomUp() {
        // Expects a K-line unit at position 0; the uiHandler loop checks the upper limit before
        // calling. It re-enables the opposite limit id 8, steps the index, then keeps a visible
        // cursor over about the same candle by scaling its slot by the old-to-new spacing ratio.
        CurveUnit curveUnit = getKlineUnit();
        curveUnit.setTechEnabled(8, true);
        setZoomIndexIncrease();
        if (curveUnit.isCursorVisible()) {
            // If the spacing grows from 8 to 12, slot 30 becomes 30 * 8 / 12 = 20, then
            // fixWindowPos clamps it into the unit's range.
            int newPos = (int) (getCurrentWindowPos() * getCandleSpacing(zoomIndex - 1) / getCandleSpacing(zoomIndex));
            newPos = curveUnit.fixWindowPos(curveUnit.getCurveObj(), newPos);
            setCurrentWindowPos(newPos);
        } else {
            KlineUnit klineUnit = getKlineUnit();
            // Without a cursor, a live chart that is not in history mode is snapped to its newest
            // data.
            if (klineUnit != null && !klineUnit.isHistoryMode()) {
                // 处于实时图状态
                curveUnit.moveWindowPosToEnd();
            }
        }
        // 当放大缩小的时候标记一下曲线宽度发生变化
        ActionEvent event = new ActionEvent(7);
        // Action 7 under controller action 11 tells the units that the candle width changed.
        CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 11, event);
    }

    /**
     * 强制缩小曲线。
     */
    public void forceZoomDown() {
        // Mirror of forceZoomUp: re-enables id 7 and steps down. A visible cursor's slot is scaled
        // up, so slot 20 with spacing 12 to 8 becomes 30 before clamping.
        CurveUnit curveUnit = getKlineUnit();
        curveUnit.setTechEnabled(7, true);
        setZoomIndexDecrease();
        if (curveUnit.isCursorVisible()) {
            int newPos = (int) (getCurrentWindowPos() * getCandleSpacing(zoomIndex + 1) / getCandleSpacing(zoomIndex));
            newPos = curveUnit.fixWindowPos(curveUnit.getCurveObj(), newPos);
            setCurrentWindowPos(newPos);
        } else {
            KlineUnit klineUnit = getKlineUnit();
            if (klineUnit != null && !klineUnit.isHistoryMode()) {
                // 处于实时图状态
                curveUnit.moveWindowPosToEnd();
            }
        }
        // 当放大缩小的时候标记一下曲线宽度发生变化
        ActionEvent event = new ActionEvent(8);
        CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 11, event);
    }

    public boolean isArriveLastKline() {
        CurveUnit klineUnit = getKlineUnit();
        if (klineUnit != null) {
            return klineUnit.isAtLastKline();
        }
        return false;
    }

    /**
     * 当前光标占据的位置判定。
     * 判定是否已经移动到了最新的位置。
     *
     * @return
     */
    public boolean isCursorArriveLastest() {
        // True when the next slot is past the axis table for this zoom level, or past the graph
        // model's end. With 60 table entries, slot 59 gives true; with an end of 40, slot 39 also
        // gives true.
        boolean flag = false;
        float[] posList = axisPosList.get(zoomIndex);
        if (cursorWindowPos + 1 >= posList.length) {
            flag = true;
        } else {
            CurveUnit klineUnit = getKlineUnit();
            if (klineUnit != null) {
                CurveDataGraphModel graphModel = klineUnit.getGraphModel();
                if (graphModel != null) {
                    if (cursorWindowPos + 1 >= graphModel.getEnd()) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 当前光标占据的位置判定。
     * 判定是否已经移动到了最旧的位置。
     *
     * @return
     */
    public boolean isCursorArriveOldest() {
        return cursorWindowPos == 0;
    }

    /**
     * 移动窗口映射Cursor的位置
     */
    public void moveCursorAction(int moveTech, int move) {
        // Acts only when moveTech is ACTION_DOWN; any other action does nothing. It starts from
        // the root's cursor point, prefers the x derived from the window slot, and moves by one
        // candle spacing.
        if (moveTech == MotionEvent.ACTION_DOWN) {
            CurveView curveViewGroup = rootView;
            float px = curveViewGroup.cursorX;
            float py = curveViewGroup.cursorY;

            float x = getCursorXByWindowPos();
            if (x != 0) {
                px = x;
            }
            // Spacing truncated to whole pixels, so 12.7 gives a step of 12.
            int step = (int) (getCandleSpacing(zoomIndex) * 1.0F);
            // At the newest slot, step code 24 first shifts both panes one step and pulls the
            // cursor back one spacing. The else branch below then adds it back and raises the
            // slot, so the cursor stays on screen while the data moves.
            if (isCursorArriveLastest() && getKlineUnit() != null && move == 24 && getTechUnit() != null) {
                getKlineUnit().onStepMove(1, 0);
                getTechUnit().onStepMove(1, 0);
                px -= step;
                rootView.setCursorPosition(px, py);
            }
            // Code 23 past the left edge shifts both panes instead of moving the cursor. Otherwise
            // 23 moves one slot back and any other code one slot forward, with the cursor moving
            // by the same step.
            if (isCursorBeyondLeft() && getKlineUnit() != null && move == 23 && getTechUnit() != null) {
                getKlineUnit().moveLeftBy(1, 0);
                getTechUnit().moveLeftBy(1, 0);
            } else {
                int windowPos = getCurrentWindowPos();
                int newWindowPos;
                if (move == 23) {
                    px -= step;
                    newWindowPos = windowPos - 1;
                } else {
                    px += step;
                    newWindowPos = windowPos + 1;
                }
                KlineUnit unit = getKlineUnit();
                if (unit == null) {
                    return;
                }
                unit.setWindowPos(newWindowPos);
                rootView.setCursorPosition(px, py);
                unit.refreshWithScale(true);
            }
            // 移动窗口
            ActionEvent event = new ActionEvent(6);
            // The final cursor point travels as extras so listeners can draw at the same place.
            event.putExtra("cursorX", px);
            event.putExtra("cursorY", py);
            CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 6, event);
        }
    }

    public final boolean isCursorBeyondLeft() {
        return cursorWindowPos - 1 < getLeft();
    }

    /**
     * 根据touch事件移动游标
     */
    public void moveAction(MotionEvent event) {
        // Handles three cases in order. A down event schedules the cursor. A pinch on a zoomable
        // K-line changes the zoom level. A move that started and stays on the top graph either
        // scrolls or drives the long-press cursor.
        float curMotionX = event.getX();
        float curMotionY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShowCursorEnabled()) {
                Message message = Message.obtain();
                // arg1 0 means show; onDelayedCursorMessage makes the cursor visible only for 0.
                message.arg1 = 0;
                message.what = WHAT_SET_CURSOR_VISIBILITY;
                if (!mIsCursorVisible) {
                    uiHandler.sendMessageDelayed(message, SHOW_CURSOR_TIME);
                } else {
                    uiHandler.sendMessageDelayed(message, SHOW_CURSOR_TIME / 5);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && multiPoint && CurveConfig.isBit2Kline(rid)
                && !forbidKlineZoom) {//横屏看K线且设定了放大缩小功能的时候
            // Pinching cancels pending long-press, repeat, ramp and show messages so none of them
            // fires during the gesture.
            removeMessages(WHAT_LONG_PRESS, WHAT_MOVE_BUTTON_ANIMATION, WHAT_UPDATE_STEP, WHAT_SET_CURSOR_VISIBILITY);
            CurveUnit curveUnit = getKlineUnit();
            if (curveUnit == null) {
                return;
            }
            // Distance is 0 with fewer than two pointers, so neither zoom branch runs.
            float distance = getPinchDistance(event);
            if (distance > 0) {
                float spacing = distance - pinchStartDistance;
                int threashold = moveThreshold;
                // 放大操作
                if (spacing > threashold) {
                    // With threshold 24, half is 12 in int math. Start 200 and distance 230 give
                    // spacing 30, which zooms in and moves the start to 242. The next zoom-in then
                    // needs more than 266 and a zoom-out less than 218, which keeps small jitter
                    // from flipping levels.
                    pinchStartDistance = distance + threashold / 2;
                    if (zoomIndex >= getZoomMax()) {
                        curveUnit.setTechEnabled(7, false);
                        notifyDraw();
                        return;
                    }

                    setZoomIndexIncrease();
                    curveUnit.setTechEnabled(8, true);
                    // Enables ids 8 and 25 on the K-line unit after stepping up. The shrink branch
                    // below enables only 7.
                    curveUnit.setTechEnabled(25, true);

                    // 计算变换到新的K线图坐标中去，需要映射。
                    int newPos = (int) (getCurrentWindowPos() * getCandleSpacing(zoomIndex - 1)
                            / getCandleSpacing(zoomIndex));
                    // The remapped slot is clamped by fixWindowPos and stored straight into
                    // cursorWindowPos.
                    cursorWindowPos = curveUnit.fixWindowPos(curveUnit.getCurveObj(), newPos);

                    ActionEvent zoomUdnEvent = new ActionEvent(7);
                    CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 11, zoomUdnEvent);
                    //缩小操作
                } else if (spacing < -threashold) {
                    pinchStartDistance = distance - threashold / 2;
                    if (zoomIndex <= getZoomMin()) {
                        curveUnit.setTechEnabled(8, false);
                        notifyDraw();
                        return;
                    }

                    setZoomIndexDecrease();
                    curveUnit.setTechEnabled(7, true);
                    // 计算变换到新的K线图坐标中去，需要映射。
                    int newPos = (int) (getCurrentWindowPos() * getCandleSpacing(zoomIndex + 1)
                            / getCandleSpacing(zoomIndex));
                    cursorWindowPos = curveUnit.fixWindowPos(curveUnit.getCurveObj(), newPos);
                    ActionEvent zoomUdnEvent = new ActionEvent(8);
                    CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 11, zoomUdnEvent);
                }
            }
            //移动十字光标的时候
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && isPointOnTopGraph(curMotionX, curMotionY)
                && isPointOnTopGraph(downX, downY)) {
            // Scrolling starts when the move since the previous event reaches the touch slop. From
            // then on the parent may not intercept the gesture.
            if (!scrolling && !longPressing && isMoveEnabled()) {
                float subX = downX - curMotionX;
                float subY = downY - curMotionY;
                if (subX * subX + subY * subY >= touchSlopSquared) {
                    scrolling = true;
                    // 处于滑动状态的时候，禁用父层的拦截方式，由自己来处理。
                    requestParentNoIntercept();
                }
            }
            // Horizontal scrolling needs one finger, no cursor, a fling-enabled curve outside
            // history mode, and a move that is more horizontal than vertical, measured from the
            // first down point.
            if (!multiPoint && !mIsCursorVisible && scrolling && isMoveEnabled() && !isKlineHistoryMode()
                    && isDirectionalMove(curMotionX, curMotionY, firstDownX, firstDownY, MOVE_DIRECTION_HORIZONTAL)) {
                removeMessages(WHAT_LONG_PRESS, WHAT_MOVE_BUTTON_ANIMATION, WHAT_UPDATE_STEP,
                        WHAT_SET_CURSOR_VISIBILITY);
                // downX still holds the previous event here, so the distance passed is this
                // event's delta.
                doCurveScroll(downX - curMotionX, downY - curMotionY);
            } else if (!multiPoint && longPressing) {
                removeMessages(WHAT_MOVE_BUTTON_ANIMATION, WHAT_UPDATE_STEP); // 在显示十字光标，消除持续移动的响应
                if (!mIsCursorVisible) {
                    setCursorVisible(isShowCursorEnabled());
                }
                notifyCursorState();
            }
        }
    }

    public void notifyCursorState() {
        // Nothing is reported when cursor display is disabled for this view.
        if (!showCursorEnabled) {
            return;
        }
        notifyCursorVisible(mIsCursorVisible);
        CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 6, new ActionEvent(6));
    }

    public boolean onSuperTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 手势融合逻辑。
     * 先逻辑，再手势。
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every branch ends by returning true, so this view consumes all touch events it receives.
        int action = event.getAction();
        float curMotionX = event.getX();
        float curMotionY = event.getY();
        Logger.tag(TAG).debug("curveview_CurveSurface_onTouch:x=" + curMotionX + ",y=" + curMotionY);
        // On a locked fling curve, nothing is forwarded to the fling helper or the root, but the
        // touch flags below are still updated.
        boolean locked = isMoveEnabled() && isViewLock();
        // Overscroll from the fling helper counts as non-normal; pinch mode and some fling
        // forwarding depend on this.
        boolean isNormalStatus = !isInOverStatus();
        mIsDown = false;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // 第一次按下
                firstDownY = curMotionY;
                firstDownX = curMotionX;
                downX = curMotionX;
                downY = curMotionY;
                scrolling = false;
                multiPointUp = false;
                mIsDown = true;
                // Starts the 500 ms long-press timer. Moves that scroll, a second finger, or the
                // end of the session remove it before it fires.
                uiHandler.sendEmptyMessageDelayed(WHAT_LONG_PRESS, LONG_PRESS_TIMEOUT);
                if (!locked) {
                    if (!multiPoint) {
                        // Fling sees only single-finger gestures.
                        forwardToFling(event);
                    }
                    dispatchTouchToRoot(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 第二个手指按下，2个手指暂停所有的事件
                // While a zone-stat handle is being dragged, a second finger is ignored entirely.
                if (isZoneStatDragState()) {
                    Logger.log("csv onTouchEvent mZoneStatDragStatus:{}", zoneStatDragStatus);
                    break;
                }
                removeMessages(WHAT_LONG_PRESS, WHAT_MOVE_BUTTON_ANIMATION, WHAT_UPDATE_STEP, WHAT_ZOOM_UP,
                        WHAT_ZOOM_DOWN);
                // Pinch mode starts only when the view is not overscrolled, so a second finger
                // during spring-back cancels the timers without zooming.
                setIsMultiPoint(isNormalStatus);
                mIsMultiPointModel = true;
                scrolling = false;
                // 处于多点操作状态的时候，需要禁用父层拦截方式，用自己的方式来响应。
                requestParentNoIntercept();
                try {
                    // A POINTER_DOWN that reports fewer than two pointers ends the pass before the
                    // pinch reference is set.
                    if (event.getPointerCount() < 2) {
                        return true;
                    }
                    pinchStartDistance = getPinchDistance(event);
                } catch (Exception ex) {
                    Logger.tag("AM_CURVE").error("curveview_onTouch():error msg=" + ex.getMessage());
                }
                break;
            case MotionEvent.ACTION_MOVE: // 移动
                if (!locked) {
                    // Fling skips long-press and pinch gestures; the root still gets every move.
                    if (!longPressing && !multiPoint) {
                        forwardToFling(event);
                    }
                    dispatchTouchToRoot(event);
                }
                // moveEnabled gates cursor, scroll and pinch handling but not root dispatch.
                if (moveEnabled) {
                    moveAction(event);
                }
                // The last position is updated after dispatch and moveAction, so both see the
                // delta since the previous event.
                downX = curMotionX;
                downY = curMotionY;
                break;
            case MotionEvent.ACTION_UP:
                // With a touch-self listener and no long press, the session ends without root
                // dispatch and the listener handles the tap.
                if (!longPressing && touchSelfListener != null) {
                    endTouchSession(event, false);
                    touchSelfListener.onTouchSelf();
                } else {
                    // Otherwise the cursor hide timers restart, and fling gets the up unless the
                    // view is locked, pinching, or a pinch just ended on a normal view.
                    scheduleCursorHide();
                    if (!locked && !multiPoint && !(multiPointUp && isNormalStatus)) {
                        forwardToFling(event);
                    }
                    // For a one-finger gesture the up reaches the root unless handleMoveUpDown
                    // consumed it as a vertical swipe. After a pinch it reaches the root unless
                    // the view is locked.
                    endTouchSession(event, !(!multiPointUp ? handleMoveUpDown(curMotionX, curMotionY) : locked));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: // 从多点触摸释放，但是还没有结束
                removeMessages(WHAT_LONG_PRESS, WHAT_MOVE_BUTTON_ANIMATION, WHAT_UPDATE_STEP);
                setIsMultiPoint(false);
                // The remainder is dropped so leftover pinch motion does not become a scroll step.
                scrollRemainder = 0;
                // 多点触摸状态结束
                multiPointUp = true;
                break;
            case MotionEvent.ACTION_CANCEL: // 取消或者结束
                // A cancel goes to fling and the root under the same lock and pinch rules, without
                // any swipe check.
                if (!locked && !multiPoint) {
                    forwardToFling(event);
                }
                endTouchSession(event, !locked);
                break;
            default:// 缺省
                break;
        }
        return true;
    }

    /**
     * 为了方便的监控逻辑，是否有在多点操作，用一个标识位暂时存储。
     */
    public boolean isMultiPoint() {
        return multiPoint;
    }

    /**
     * 在长按出现十字光标的情况下，延时将十字光标自动移开。
     */
    public final void scheduleCursorHide() {
        // Restarts the matching timer, 4000 ms for a K-line unit and 2000 ms for an intraday unit,
        // only while the cursor is visible.
        if (isCursorVisible() && getKlineUnit() != null) {
            scheduleDelayedMessage(WHAT_SET_KLINE_CURSOR_VISIBILITY_DELAY, KLINE_DELAY_TIME);
        }
        if (isCursorVisible() && getFenshiUnit() != null) {
            scheduleDelayedMessage(WHAT_SET_FENSHI_CURSOR_VISIBILITY_DELAY, FENSHI_DELAY_TIME);
        }
    }

    /**
     * Drops any pending message with the same code first, so the delay restarts instead of
     * stacking. arg1 4 makes the delivered message hide the cursor.
     */
    public final void scheduleDelayedMessage(int what, int delayMillis) {
        uiHandler.removeMessages(what);
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = 4;
        uiHandler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public void notifyMove() {
        Logger.tag(TAG).debug("curveviewnotifyMove");
        scheduleCursorHide();
    }

    public boolean isScrollState() {
        return scrolling;
    }

    public void removeMessageWhenDoFling() {
        removeMessages(WHAT_LONG_PRESS, WHAT_MOVE_BUTTON_ANIMATION, WHAT_UPDATE_STEP, WHAT_SET_CURSOR_VISIBILITY);
    }

    public final void removeMessages(int... whats) {
        for (int i = 0; i < whats.length; i++) {
            uiHandler.removeMessages(whats[i]);
        }
    }

    public final void requestParentNoIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * 进入长按状态，并安排十字光标的延时隐藏
     */
    public void onLongPress() {
        // Marks the press as long and stops scrolling; the cursor itself appears on the next move
        // through moveAction. The hide timers start now, and processDelayReleaseCursor keeps
        // re-arming them while the finger stays down.
        longPressing = true;
        scrolling = false;
        requestParentNoIntercept();
        KlineUnit klineUnit = getKlineUnit();
        FenshiUnit fenshiUnit = getFenshiUnit();
        if (klineUnit != null) {
            scheduleDelayedMessage(WHAT_SET_KLINE_CURSOR_VISIBILITY_DELAY, KLINE_DELAY_TIME);
        }
        if (fenshiUnit != null) {
            scheduleDelayedMessage(WHAT_SET_FENSHI_CURSOR_VISIBILITY_DELAY, FENSHI_DELAY_TIME);
        }
    }

    /**
     * 横竖屏分时长按十字光标
     *
     * @param msg 长按消息
     */
    public final void onDelayedCursorMessage(Message msg) {
        // arg1 follows View visibility values: 0 shows the cursor, and 4 or any other value hides
        // it.
        setCursorVisible(msg.arg1 == 0);
        notifyCursorVisible(mIsCursorVisible);
        // When the K-line graph has a history container, the history intraday page is refreshed
        // for the cursor candle. Otherwise hiding the cursor snaps every unit back to its newest
        // slot.
        if (getKlineUnit() != null && getKlineUnit().getCurveGraph() != null
                && getKlineUnit().getCurveGraph().historyContainer != null) {
            // 拉横屏分时
            showHistoryFenshi();
        } else {
            // 导航红圈控制
            notifyWindowPos(mIsCursorVisible);
        }
        CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 6, new ActionEvent(6));
    }

    /**
     * 延时释放十字光标
     */
    public final void processDelayReleaseCursor(Message msg) {
        // Accepts the K-line code when a K-line unit exists, and the intraday code only when none
        // exists, so a page with both reacts to one timer.
        if (getKlineUnit() != null && msg.what == WHAT_SET_KLINE_CURSOR_VISIBILITY_DELAY
                || getKlineUnit() == null && msg.what == WHAT_SET_FENSHI_CURSOR_VISIBILITY_DELAY) {
            CursorUiStateHolder holder = this.cursorUiStateHolder;
            // A permanently shown cursor is kept, except in K-line history mode.
            if (holder != null && holder.isPermanentShown() && !isKlineHistoryMode()) {
                Logger.logInfo("processDelayReleaseCursor not execute due to cursorStatus");
                return;
            }
            // Still holding the finger: re-arm the timer instead of hiding.
            if (longPressing) {
                scheduleCursorHide();
            } else {
                onDelayedCursorMessage(msg);
            }
        }
    }

    public void addOnTechChangeListener(TechUnit.OnTechChangeListener listener) {
        // Created on first use; a listener already present by equals is not added twice.
        if (techChangeListeners == null) {
            techChangeListeners = new ArrayList<>();
        }
        if (techChangeListeners.contains(listener)) {
            return;
        }
        techChangeListeners.add(listener);
    }

    public void removeOnTechChangeListener(TechUnit.OnTechChangeListener listener) {
        if (techChangeListeners == null) {
            return;
        }
        techChangeListeners.remove(listener);
    }

    public void notifyWindowPos(boolean show) {
        // Only hiding moves the units; showing leaves the window where it is.
        if (!show) {
            for (CurveView curveView : rootView.getChildViews()) {
                if (curveView instanceof CurveUnit) {
                    CurveUnit curveUnit = (CurveUnit) curveView;
                    curveUnit.moveWindowPosToEnd();
                }
            }
        }
    }

    /**
     * visibility travels in arg1 and is read by onDelayedCursorMessage after the delay.
     */
    public void setCursorVisibility(int visibility, long delayed) {
        Message message = Message.obtain();
        message.what = WHAT_SET_CURSOR_VISIBILITY;
        message.arg1 = visibility;
        uiHandler.sendMessageDelayed(message, delayed);
    }

    public void makeCursorInvisible() {
        setCursorVisibility(4, 0L);
    }

    /**
     * True while a zoom loop or a fling/spring-back animation is running.
     */
    public boolean isBusy() {
        return zoomNeedLoop || (flingHelper != null && flingHelper.isFlingActive());
    }

    /**
     * True while a finger scroll is in progress or the fling helper is not idle.
     */
    public boolean isMoving() {
        return scrolling || (flingHelper != null && !flingHelper.isIdleState());
    }

    /**
     * Hides the cursor and puts the window position back on the newest item, before a step scroll.
     */
    public void resetCursor() {
        makeCursorInvisible();
        CurveUnit unit = getKlineUnit();
        if (unit != null) {
            unit.moveWindowPosToEnd();
        }
    }

    public void releaseCursor() {
        // Cancels only the K-line delayed hide, then hides on the next handler turn rather than
        // synchronously.
        uiHandler.removeMessages(WHAT_SET_KLINE_CURSOR_VISIBILITY_DELAY);
        Message message = Message.obtain();
        message.what = WHAT_SET_CURSOR_VISIBILITY;
        message.arg1 = 4;
        uiHandler.sendMessage(message);
    }

    /**
     * 测量函数，这里的影响巨大，影响到所有的尺寸计算。
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lays out the children for the new size, then passes the width to the fling helper and to
        // the bid listeners, which are skipped while the width is 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        forceMeasure();
        if (flingHelper != null) {
            flingHelper.setViewWidth(getMeasuredWidth());
        }
        Logger.tag(TAG).debug("curveview_onMeasure:getMeasuredHeight()" + getMeasuredHeight() + ",getMeasuredWidth()"
                + getMeasuredWidth() + ",class=" + this);
        if (bidListener != null && getMeasuredWidth() != 0) {
            bidListener.notifyShowTitle(getMeasuredWidth());
        }
        if (hkBidListener != null && getMeasuredWidth() != 0) {
            hkBidListener.notifyHeadLineTitle(getMeasuredWidth());
        }
    }

    /**
     * 绘图
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Draw order is background fill, optional nine-patch shadow, then the child tree. The
        // root's content description is then copied onto the view for accessibility, and the
        // finish listener runs last.
        Logger.tag(TAG).debug("curveview_onDraw:time1=" + System.currentTimeMillis());
        if (drawBg) {
            int bgColor = ThemeManager.getColor(getContext(), bgColorRes);
            canvas.drawColor(bgColor);
        }
        drawShadowBg(canvas);
        rootView.drawChildren(0, 0, canvas);
        setContentDescription(rootView.getContentDescription());
        Logger.tag(TAG).debug("curveview_onDraw:time2=" + System.currentTimeMillis());
        IOnDrawFinishListener listener = drawFinishListener;
        if (listener != null) {
            listener.onDrawFinish();
        }
    }

    @Override
    public void invalidate() {
        Logger.tag(TAG).debug("curveviewinvalidate  " + getVisibility());
        super.invalidate();
    }

    @Override
    public void notifyDraw() {
        // All draw notifications only invalidate, so several calls in one frame lead to a single
        // onDraw.
        Logger.tag(TAG).debug("curveview_notifyDraw");
        invalidate();
    }

    @Override
    public void notifyResetMeasure() {
        // Uses |= rather than ||, so all three units are synced even after the first reports a
        // change. One action 28 then re-measures through eventListener.
        KlineUnit klineUnit = getKlineUnit();
        TechUnit curveUnit1 = getTechUnit();
        TechUnit bottomUnit = getBottomTechUnit();
        boolean hasDifference = syncUnitLayout(klineUnit);
        hasDifference |= syncUnitLayout(curveUnit1);
        hasDifference |= syncUnitLayout(bottomUnit);
        if (hasDifference) {
            CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 28, (ActionEvent) null);
        }
    }

    @Override
    public void onNotifyDraw() {
        Logger.tag(TAG).debug("curveview_onNotifyDraw");
        invalidate();
    }

    @Override
    public void onNotifyDrawNow() {
        Logger.tag(TAG).debug("curveview_onNotifyDrawNow");
        invalidate();
    }

    @Override
    public int OnNotifyProcess(String content) {
        return 0;
    }

    /**
     * 重新发起数据请求
     */
    public void notifyRequest() {
        // Selects this page on the controller before sending, and does nothing while curveCtrl is
        // null.
        CurveCtrlInterface ctrl = this.curveCtrl;
        if (ctrl != null) {
            ctrl.selectPage(pageKey);
            this.curveCtrl.notifyRequestSend(pageKey);
        }
    }

    /**
     * 重置，为了避免原来的旧线缓存了上次的数据，需要重新初始化。
     */
    public void clear() {
        // Units are cleared and redrawn before being detached, because detaching removes their
        // handler and tech listeners. bindUnitListeners must run again before the units are
        // reused.
        resetCursorLayout();
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof CurveUnit) {
                ((CurveUnit) curveView).clearData();
            }
        }
        notifyDraw();
        detachUnits();
    }

    public final void resetCursorLayout() {
        rootView.setCursorPosition(0.0F, 0.0F);
    }

    public void updateRequestTime() {
        if (refreshTimeCallback != null) {
            refreshTimeCallback.updateRequestTime();
        }
    }

    /**
     * 解除所有child的绑定。
     */
    private void detachUnits() {
        // Unbinds each unit, removes its message handler and, for indicator units, the tech change
        // listener.
        for (CurveView curveUnit : rootView.getChildViews()) {
            if (curveUnit instanceof CurveUnit) {
                ((CurveUnit) curveUnit).unbind();
                ((CurveUnit) curveUnit).setMsgHandler((Handler) null);
                if (curveUnit instanceof TechUnit) {
                    ((TechUnit) curveUnit).clearTechChangeListener();
                }
            }
        }
    }

    /**
     * 重置窗口位置
     */
    public void resetWindPos() {
        // Copies the cursor view's point onto the graph; does nothing without a K-line unit or a
        // cursor view.
        CurveUnit curveView = getKlineUnit();
        if (curveView == null) {
            return;
        }
        CurveView cursorView = curveView.getCurveGraph() != null ? curveView.getCurveGraph().getCurveCursor() : null;
        if (cursorView != null) {
            CurveGraph curveGraph = curveView.getCurveGraph();
            if (curveGraph != null) {
                curveGraph.setCursorPosition(cursorView.cursorX, cursorView.cursorY);
            }
        }
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void doResetStatus() {
        // 状态复位
        if (flingHelper != null) {
            flingHelper.stopFling();
        }
    }

    /**
     * Forwards only with a helper present, no cursor and no history mode; a locked fling curve and
     * a curve without fling support get nothing.
     */
    public void forwardToFling(MotionEvent event) {
        // 是否为合法的处理状态，包括：历史K线，惯性滚动等。
        if (flingHelper != null && !mIsCursorVisible && !isKlineHistoryMode()) {
            if (isMoveEnabled() && isViewLock()) {
                return; // 不传递给Fling处理
            }
            if (isMoveEnabled()) {
                float curMotionX = event.getX();
                float curMotionY = event.getY();
                float subX = downX - curMotionX;
                float subY = downY - curMotionY;
                // 只有横向滑动才会进入非零状态
                float tx = subX * subX;
                // xfirst is true when the squared horizontal delta beats both the squared slop and
                // the squared vertical delta. With dx 10, dy 4 and slop 64, that is 100 > 64 and
                // 100 > 16.
                boolean xfirst = tx > touchSlopSquared && tx > subY * subY;
                flingHelper.onTouchEvent(event, xfirst);
            }
        }
    }

    public final void dispatchTouchToRoot(MotionEvent event) {
        // The event is stored before the lock check, so mEvent reflects the latest touch even when
        // nothing is forwarded.
        mEvent = event;
        if (isMoveEnabled() && isViewLock()) {
            return;
        }
        if (event != null) {
            rootView.handleTouch(event);
        }
    }

    public final float getPinchDistance(MotionEvent event) {
        // Distance between pointer indexes 0 and 1 only; a single pointer gives 0.
        if (event.getPointerCount() > 1) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }
        return 0.0F;
    }

    public final boolean isPointOnTopGraph(float x, float y) {
        // Negative coordinates are rejected before the top graph's bounds are tested.
        if (!(x < 0.0F) && !(y < 0.0F)) {
            CurveGraph topCurveGraph = getTopCurveGraph();
            if (topCurveGraph != null) {
                return topCurveGraph.contains(x, y);
            }
        }
        return false;
    }

    /**
     * 结束一次触摸过程，复位状态
     */
    public final void endTouchSession(MotionEvent event, boolean doDispatch) {
        // Removes every touch-driven message, including the zoom and cursor loops, and resets the
        // ramp, pinch and remainder state.
        removeMessages(WHAT_LONG_PRESS, WHAT_MOVE_BUTTON_ANIMATION, WHAT_UPDATE_STEP, WHAT_SET_CURSOR_VISIBILITY,
                WHAT_ZOOM_UP, WHAT_ZOOM_DOWN, WHAT_CURSOR_MOVE);
        zoomCounter = 0;
        setIsMultiPoint(false);
        scrollRemainder = 0.0F;
        // Root dispatch happens before scrolling, long-press and multi-point model are cleared, so
        // root handlers still see the gesture's state.
        if (doDispatch) {
            dispatchTouchToRoot(event);
        }
        mIsMultiPointModel = false;
        scrolling = false;
        longPressing = false;
    }

    /**
     * 处理上下滑动
     */
    public final boolean handleMoveUpDown(float x, float y) {
        LandKPageFlingHelper helper = flingHelper;
        // A swipe counts only in portrait mode, with no active fling, a vertical move over 20 px
        // from the first down, a listener set, and no cursor.
        if (helper != null && helper.isFlingActive() || !HqCoreUtils.isPortraitMode()
                || !isNeedtoDealWithMoveUpDown(x, y, firstDownX, firstDownY) || mIsCursorVisible) {
            return false;
        }
        // Downward when y grew: a first y of 100 and an up at 150 call onMoveDown; equal or
        // smaller y calls onMoveUp.
        if (y - firstDownY > 0.0F) {
            moveUpDownListener.onMoveDown();
        } else {
            moveUpDownListener.onMoveUp();
        }
        return true;
    }

    public boolean isNeedtoDealWithMoveUpDown(float curMotionX, float curMotionY, float downMotionX, float downMotionY) {
        // The vertical test also passes on ties, so a 30/30 diagonal counts once it exceeds 20 px.
        return moveUpDownListener != null && Math.abs(curMotionY - downMotionY) > MOVE_UP_DOWN_MIN_OFFSET
                && isDirectionalMove(curMotionX, curMotionY, downMotionX, downMotionY, MOVE_DIRECTION_VERTICAL);
    }

    private void drawShadowBg(Canvas canvas) {
        // The bitmap comes from the theme cache and is skipped when missing or recycled.
        if (needShadowBg) {
            Bitmap tempBitmap = ThemeBitmapCacheManager.getBitmapByType(Utils.getApp(), -2, shadowBgRes);
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                //背景需要向左延伸2dp
                float left = getResources().getDimensionPixelOffset(R.dimen.land_curve_left_margin)
                        - getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);

                // The nine-patch is built from the bitmap's own chunk on every draw and stretched
                // from the extended left edge to the full view size.
                NinePatch patch = new NinePatch(tempBitmap, tempBitmap.getNinePatchChunk(), null);
                RectF rect = new RectF(left, 0, getWidth(), getHeight());
                patch.draw(canvas, rect);
            }
        }
    }

    /**
     * 初始化后的工具条处理
     */
    public void initToolBar() {
        // Rids with bit 1 have no toolbar. For the others, the tech list stored under key 1 for
        // this rid in the controller's page map feeds the period and tech buttons.
        ViewGroup baseView = (ViewGroup) getParent();
        if (CurveConfig.hasBit1(rid)) {
            return;
        }
        HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techMap = CurveCtrlNew.getInstance().getPageTechMap();
        if (techMap != null) {
            HashMap<Integer, ArrayList<Integer>> hashMap = techMap.get(rid);
            if (hashMap != null) {
                ArrayList<Integer> techs = hashMap.get(1);
                applyL2TechIds(techs);
                setPeroidTechL2Values(techs);
            }
        }
    }

    public void setPeroidTechL2Values(List<Integer> techIdList) {
        // Null or empty lists leave the listeners untouched.
        if (techIdList == null || techIdList.isEmpty()) {
            return;
        }
        // The default tech is used when it is set and present in the list; otherwise the first
        // entry is used. Default 0, or a default missing from [5, 9], selects 5.
        int selectRGId = getKlineInitTechId();
        if (selectRGId == 0 || techIdList.indexOf(selectRGId) == -1) {
            selectRGId = techIdList.get(0);
        }
        if (periodTechChangeListeners != null) {
            for (PeriodTechChangeListener periodTechChangeListener : periodTechChangeListeners) {
                periodTechChangeListener.setOnPeriodTechL2ButtonListListener(this);
                periodTechChangeListener.setValue(selectRGId, getCurrentPeriod(), techIdList);
            }
        }
    }

    public int getCurrentPeriod() {
        // Falls back to 5 when there is no runtime manager or no stock.
        CurveRuntimeManager manager = CurveDataHelper.getRuntimeManager();
        if (manager != null && stockInfo != null) {
            return manager.getDataStruct().getPeriodForMarket(stockInfo.mMarket);
        }
        return 5;
    }

    private int getKlineInitTechId() {
        // The last child's position is used, so three children ask for position 2.
        int position = rootView.getChildCount() - 1;
        return new SelectTechRepository().getDefaultTechId(getMarket(), false, position);
    }

    public final void applyL2TechIds(ArrayList<Integer> techIdList) {
    }

    @Override
    public void onPeroidOrTechChanage(int type, int value) {
        // Enables ids 9 and 10 on the K-line unit for any change, and clears its disclosure model
        // whenever the unit's period differs from the incoming value.
        CurveUnit configUnit = getKlineUnit();
        if (configUnit != null) {
            configUnit.setTechEnabled(9, true);
            configUnit.setTechEnabled(10, true);
            //切换周期/指标,只有k线能判断上一次值否改变
            if (configUnit.getCurveGraph() != null && configUnit.getPeriod() != value) {
                configUnit.getCurveGraph().setDisclosureModel((KlineDisclosureDataModel) null);
            }
        }
        switch (type) {
            case 1://周期
                Logger.tag(TAG).info("onPeroidOrTechChanage():new value={}, current={}", value, period);
                // Only a real change updates every unit, refilters the lines and sends action 2
                // with the new period.
                if (value != period) {
                    setPeriodAndNotify(value);

                    if (stockInfo != null) {
                        filterCurvelines(stockInfo, value);
                    }

                    Logger.tag("AM_CURVE").info("curveview_onPeroidOrTechChanage():period=" + value);
                    ActionEvent actionEvent = new ActionEvent(2);
                    actionEvent.putExtra("period", value);
                    CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 2, actionEvent);
                }
                break;
            case 2: // 指标
                changeTech(value);
                break;
            default:
                break;
        }
    }

    public void filterCurvelines(EQBasicStockInfo eqBasicStockInfo, int period) {
        // Runs applyLineFilter on every line of every tech in every unit map of this rid's XML
        // config. A missing or empty config leaves all lines unchanged.
        CurveXmlConfig curveXmlConfig = CurveXMLParser.getInstance().getConfigs().get(rid);
        if (curveXmlConfig == null) {
            return;
        }
        List<HashMap<Integer, CurveTech>> objList = curveXmlConfig.getUnits();

        if (objList == null || objList.size() == 0) {
            return;
        }
        Iterator<HashMap<Integer, CurveTech>> iterator = objList.iterator();

        while (iterator.hasNext()) {
            for (CurveTech curveTech : iterator.next().values()) {
                if (curveTech.getLines() == null || curveTech.getLines().size() == 0) {
                    continue;
                }
                for (TechLine techLine : curveTech.getLines()) {
                    applyLineFilter(techLine, eqBasicStockInfo, period);
                }
            }
        }
    }

    public final void applyLineFilter(TechLine techLine, EQBasicStockInfo eqBasicStockInfo, int period) {
        if (techLine == null || techLine.getLineDesc() == null) {
            return;
        }
        // Lines with other filter types keep their current hidden state.
        switch (techLine.getLineDesc().getFilterType()) {
            case FILTER_RULE_1://只在当A股和港股的时候才显示
                if (StockMarketUtils.isAStock(eqBasicStockInfo) || StockMarketUtils.isHKStock((Object) eqBasicStockInfo)) {
                    techLine.setHide(false);
                } else {
                    techLine.setHide(true);
                }
                break;

            case FILTER_RULE_2://只在大陆板块的指数里面才会显示
                if (eqBasicStockInfo != null && StockMarketUtils.isMainlandIndex(eqBasicStockInfo.mMarket)) {
                    techLine.setHide(false);
                } else {
                    techLine.setHide(true);
                }
                break;

            case FILTER_RULE_10001:
                if (techLine.getLineDesc() != null && techLine.getLineDesc().getSyncParamName() != null) {
                    String techName = techLine.getLineDesc().getSyncParamName().length > 0
                            ? techLine.getLineDesc().getSyncParamName()[0] : "";
                    // Hidden at period 6 when Level-2 is supported, or whenever the line's first
                    // sync name is not in techNames.
                    techLine.setHide(period == 6 && isHsL2Supported(eqBasicStockInfo.mMarket)
                            || !techNames.contains(techName));
                }
                break;

            case FILTER_RULE_10002:
                // Shown only where isHsL2Supported holds for the stock's market.
                techLine.setHide(!isHsL2Supported(eqBasicStockInfo.mMarket));
                break;

            default:
                break;
        }
    }

    public final boolean isHsL2Supported(String market) {
        // Needs the Level-2 Plus switch on, MM_KLINE in the user's shown tech list, and an HS
        // market.
        LinkedList<MyTechDataManager.TechStruct> techStructs = MyTechDataManager.getInstance().getShowTechList();
        return HQRuntime.INSTANCE.getHQService(Level2Service.class).isHsL2PlusEnabled()
                && MyTechDataManager.containsTech(techStructs, "MM_KLINE") && StockMarketUtils.isHsMarket(market);
    }

    /**
     * 设置周期变化后监听器
     */
    public void addPeriodTechChangeListener(PeriodTechChangeListener listener) {
        // Created on first use; duplicates by equals are ignored.
        if (periodTechChangeListeners == null) {
            periodTechChangeListeners = new ArrayList<>();
        }
        if (periodTechChangeListeners.contains(listener)) {
            return;
        }
        periodTechChangeListeners.add(listener);
    }

    private String getMarket() {
        EQBasicStockInfo stockInfo = getStockInfo();
        return stockInfo == null ? "" : stockInfo.mMarket;
    }

    public void changeTech(int value) {
        // Indicator units marked as tech-fixed keep their current tech.
        for (CurveView childView : rootView.getChildViews()) {
            if (childView instanceof TechUnit) {
                CurveUnit techUnit = (TechUnit) childView;
                if (!techUnit.isTechFixed()) {
                    techUnit.changeTechById(value);
                }
            }
        }
    }

    public void setPeriodAndNotify(int pNew) {
        Logger.tag(TAG).debug("setPeriodAndNotify():new period={}, current period={}", pNew, period);
        // Only a changed period is stored and pushed to the units; an equal value just logs a
        // warning.
        if (period != pNew) {
            // 设置值，并通知各个曲线单元
            period = pNew;
            applyPeriodToUnits(pNew);
        } else {
            Logger.tag(TAG).warn("setPeriod():period={}, not change", pNew);
        }
    }

    public final void applyPeriodToUnits(int period) {
        for (CurveView childView : rootView.getChildViews()) {
            if (childView instanceof CurveUnit) {
                CurveUnit curveUnit = (CurveUnit) childView;
                curveUnit.setPeriod(period);
            }
        }
    }

    @Override
    public void onRemove() {
        // Clears and detaches the units, stops fling, drops the history listener and loading view,
        // destroys and nulls the fling helper, and clears runtime extra data. Removal is relayed
        // to the additional views before the list is cleared, otherwise they would never receive
        // it.
        resetCursorLayout();
        clear();
        ThemeManager.removeThemeChangeListener(this);
        doResetStatus();
        clearKlineListener();
        dismissKlineLoading();
        AbsFlingHelper helper = flingHelper;
        if (helper != null) {
            helper.destroy();
            flingHelper.setSurfaceView((CurveSurfaceView) null);
            flingHelper = null;
        }
        clearRuntimeExtra();
        dispatchLifecycleToAdditional(4);
        clearAdditionalCurveView();
    }

    public final void clearKlineListener() {
        KlineUnit klineUnit = getKlineUnit();
        if (klineUnit != null) {
            klineUnit.setHistoryDataListener((KlineUnit.OnHistoryDataReceiveListener) null);
        }
    }

    public final boolean isKlineHistoryMode() {
        return getKlineUnit() != null && getKlineUnit().isHistoryMode();
    }

    /**
     * 离开当前页面时通知分时单元
     */
    public final void refreshFenshiGraph() {
        if (getFenshiUnit() != null) {
            getFenshiUnit().onLeave();
        }
    }

    public FenshiUnit getFenshiUnit() {
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof FenshiUnit) {
                return (FenshiUnit) curveView;
            }
        }
        return null;
    }

    public KlineUnit getKlineUnit() {
        // Only position 0 counts; a K-line unit at another position gives null.
        CurveUnit unit = getCurveUnit(0);
        if (unit instanceof KlineUnit) {
            return (KlineUnit) unit;
        }
        return null;
    }

    public TechUnit getTechUnit() {
        CurveUnit unit = getCurveUnit(1);
        if (unit instanceof TechUnit) {
            return (TechUnit) unit;
        }
        return null;
    }

    public TechUnit getBottomTechUnit() {
        CurveUnit unit = getCurveUnit(2);
        if (unit instanceof TechUnit) {
            return (TechUnit) unit;
        }
        return null;
    }

    public int getTechFromTechUnit() {
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof TechUnit) {
                return ((TechUnit) curveView).getTechId();
            }
        }
        return -1;
    }

    public double getCurrentNewPrice() {
        KlineUnit klineUnit = getKlineUnit();
        if (klineUnit != null) {
            return klineUnit.getLastValue();
        }
        return 0.0;
    }

    public double getZSPrice() {
        KlineUnit klineUnit = getKlineUnit();
        if (klineUnit != null) {
            return klineUnit.getSecondLastValue();
        }
        return 0.0;
    }

    public int getScreenKlineNum() {
        CurveUnit klineUnit = getKlineUnit();
        if (klineUnit != null && klineUnit.getDataBean() != null
                && klineUnit.getDataBean().getGraphModel() != null) {
            // Visible candle count is end minus start, so start 100 and end 160 give 60. It is 0
            // when any link of the chain is missing.
            int startIndex = klineUnit.getDataBean().getGraphModel().getStart();
            return klineUnit.getDataBean().getGraphModel().getEnd() - startIndex;
        }
        return 0;
    }

    public float getCandleSpacing(int index) {
        // Delegates to KlineWidthUtil, so the spacing per zoom level is defined there, not here.
        return KlineWidthUtil.getZoomSpacing(index);
    }

    public final void clearRuntimeExtra() {
        CurveRuntimeManager manager = CurveDataHelper.getRuntimeManager();
        if (manager != null) {
            manager.setExtraData((Object) null);
        }
    }

    public int getDrawCount(int cid) {
        // A cid never saved reads as 0, the SparseIntArray default.
        return drawCounts.get(cid);
    }

    public void saveDrawCount(int cid, int sum) {
        // Negative cids and non-positive sums are ignored, so a stored count is never zero.
        if (cid >= 0 && sum > 0) {
            drawCounts.put(cid, sum);
        }
    }

    public void addAxisPos(float[] axisPos) {
        if (axisPos != null) {
            axisPosList.add(axisPos);
        }
    }

    public void setAxisPosList(List<float[]> posList) {
        if (posList != null && posList.size() > 0) {
            // Appends rather than replaces, so clearAxisPosList must run first to rebuild. Each
            // entry is one zoom level's slot offsets, read by zoomIndex.
            axisPosList.addAll(posList);
        }
    }

    public void clearAxisPosList() {
        axisPosList.clear();
    }

    public List<float[]> getAxisPosList() {
        return axisPosList;
    }

    public CurveUnit getCurveUnit(int pos) {
        // Out-of-range positions and children that are not units give null.
        if (pos >= 0 && pos < rootView.getChildCount()) {
            CurveView curveView = rootView.getChildViews().get(pos);
            if (curveView instanceof CurveUnit) {
                return (CurveUnit) curveView;
            }
        }
        return null;
    }

    public boolean isCursorVisible() {
        return mIsCursorVisible;
    }

    public boolean changeVerticalWeight() {
        boolean res = false;
        // Only for bit-2 rids with exactly three children. When the indicator at position 1
        // already has weight 0 it returns false; otherwise weights become [first, 0, second] of
        // CurveConfig.verticalWeights and that indicator is hidden.
        if (CurveConfig.hasBit2(rid)) {
            int children = rootView.getChildCount();
            if (isDoubleTechMode()) {
                int[] defaultWeight = new int[] {
                        CurveConfig.verticalWeights[0], 0, CurveConfig.verticalWeights[1]
                };
                CurveView tech = getCurveUnit(1);
                // Weight 0 means the layout is already collapsed, so no re-measure is asked for.
                if (tech != null && tech.getLayoutParams().weight == 0) {
                    return false;
                }
                for (int i = 0; i < children; i++) {
                    CurveView view = getCurveUnit(i);
                    if (view != null) {
                        view.getLayoutParams().weight = defaultWeight[i];
                    }
                }
                tech = getCurveUnit(1);
                if (tech != null) {
                    tech.setVisibility(View.GONE);
                }
                res = true;
            }
        }
        return res;
    }

    public boolean isDoubleTechMode() {
        return rootView.getChildCount() == 3;
    }

    public boolean resetVerticalWeight() {
        boolean res = false;
        if (CurveConfig.hasBit2(rid)) {
            int children = rootView.getChildCount();
            // Restores CurveConfig.quoteVerticalWeights, which needs at least as many entries as
            // children, and shows the middle indicator again.
            if (isDoubleTechMode()) {
                int[] weights = CurveConfig.quoteVerticalWeights;
                if (weights != null) {
                    for (int i = 0; i < children; i++) {
                        CurveView view = getCurveUnit(i);
                        if (view != null) {
                            view.getLayoutParams().weight = weights[i];
                        }
                    }
                    CurveView tech = getCurveUnit(1);
                    if (tech != null) {
                        tech.setVisibility(View.VISIBLE);
                    }
                    res = true;
                }
            }
        }
        return res;
    }

    @Override
    public boolean isInNormalStatus() {
        // A null helper counts as normal, not overscrolled, not locked and not at the left edge in
        // these four status checks.
        AbsFlingHelper helper = flingHelper;
        return helper == null || helper.isIdleState();
    }

    @Override
    public boolean isInOverStatus() {
        AbsFlingHelper helper = flingHelper;
        return helper != null && helper.hasOffset();
    }

    @Override
    public boolean isViewLock() {
        AbsFlingHelper helper = flingHelper;
        return helper != null && helper.isLocked();
    }

    @Override
    public boolean baseStartPositionForMeasure() {
        LandKPageFlingHelper helper = flingHelper;
        return helper != null && helper.isAtLeftEdge();
    }

    public int getmRid() {
        return rid;
    }

    public int getCurrentWindowPos() {
        return cursorWindowPos;
    }

    public void setCurrentWindowPos(int currentWindowPos) {
        cursorWindowPos = currentWindowPos;
    }

    public void updatePosInfo(int currentWindowPos) {
        // Also pushes the slot into the K-line unit's position info when that exists;
        // setCurrentWindowPos does not.
        cursorWindowPos = currentWindowPos;
        if (getKlineUnit() != null && getKlineUnit().getPosInfo() != null) {
            getKlineUnit().getPosInfo().setCurrentPos(currentWindowPos);
        }
    }

    @Override
    public void onBackground() {
        // Releases in this order: controller observer, fling link, loading view, loops, cursor,
        // popups, dialog, pending guide tasks, then controller binding and the relay to additional
        // views.
        removeCtrlObserver();
        LandKPageFlingHelper helper = flingHelper;
        if (helper != null) {
            helper.setSurfaceView((CurveSurfaceView) null);
        }
        //横屏轮播内发送的kline请求 loading view未消失的清空
        dismissKlineLoading();
        backgrounded = true;
        needLoop = false;
        zoomNeedLoop = false;
        // Hides the cursor 150 ms later through uiHandler rather than at once.
        setCursorVisibility(4, DISMISS_CURSOR_TIME);
        dismissPopup(landGuidePopup);
        dismissPopup(switchLandGuidePopup);

        if (bottomListDialog != null) {
            bottomListDialog.dismiss();
        }
        if (delayedLandGuide != null) {
            removeCallbacks(delayedLandGuide);
        }
        if (switchGuideRunnable != null) {
            removeCallbacks(switchGuideRunnable);
        }
        if (guideDismissListener != null) {
            guideDismissListener = null;
        }
        // Unbinding also drops the buy/sell point and disclosure models from the graphs.
        unbindCurveCtrl();
        dispatchLifecycleToAdditional(3);
        refreshFenshiGraph();
        // Theme listener removal on background is gated by a global property flag; onRemove always
        // removes it.
        if (HqCorePropertyUtils.getProperty().releaseThemeOnBackground) {
            ThemeManager.removeThemeChangeListener(this);
        }
        setTechForeground(false);
    }

    private void dismissPopup(PopupWindow popWin) {
        if (popWin != null && popWin.isShowing()) {
            popWin.dismiss();
        }
    }

    public final void clearBSPointModels() {
        Logger.logInfo("FenshiBSPoints", "CurveSurfaceView onBackground clearBSPointDataModel()");
        // Clears the intraday and K-line buy/sell point models and unregisters the K-line
        // callbacks from the unit and the shared service.
        if (getFenshiUnit() != null && getFenshiUnit().getCurveGraph() != null) {
            getFenshiUnit().getCurveGraph().setBsPointDataModel((BSPointDataModel) null);
        }
        if (getKlineUnit() != null && getKlineUnit().getCurveGraph() != null) {
            Logger.logInfo("KLineBSPoint ", "CurveSurfaceView onBackground clearKBSPointDataModel()");
            getKlineUnit().getCurveGraph().setBSPointModel((KBSPointDataModel) null);
            getKlineUnit().clearBsPointCallback();
            KlineBSPointUtils.getService().removeKlineBSPointDataGetCallback();
        }
    }

    public void unbindCurveCtrl() {
        CurveCtrlInterface ctrl = this.curveCtrl;
        if (ctrl != null) {
            ctrl.unbindUnitContainer(pageKey, this);
        }
        clearBSPointModels();
        clearDisclosureModel();
    }

    public final void clearDisclosureModel() {
        Logger.logInfo("FenshiBSPoints", "CurveSurfaceView clearKlineDisclosurePointModel()");
        if (getKlineUnit() != null && getKlineUnit().getCurveGraph() != null) {
            getKlineUnit().getCurveGraph().setDisclosureModel((KlineDisclosureDataModel) null);
        }
    }

    @Override
    public void onForeground() {
        // Falls back to the CurveCtrlNew singleton when no controller was delivered yet.
        backgrounded = false;
        if (curveCtrl == null) {
            curveCtrl = CurveCtrlNew.getInstance();
        }
        loadKlineGuideKeys();
        applyCurrentPeriodFilter();
        // Lines are filtered before the observer is registered, and observeForever delivers any
        // current controller value straight away.
        observeCtrlInit();
        CurveCtrlNew.getInstance().setCurveStatus(pageKey, (CurveStatusInterface) this);
        dispatchLifecycleToAdditional(2);
        // 注册皮肤监听器
        ThemeManager.addThemeChangeListener(this);
        if (CurveConfig.isGuideCurve(rid) && !fromDpyd) {
            GuideManager.getInstance().showGuideIfNotTesting();
        }
        if (CurveConfig.hasBit2(rid) && stockInfo != null) {
            KlineUnit curveUnit = getKlineUnit();
            if (curveUnit != null) {
                CurveHeadView curveHeadView = curveUnit.headView;
                if (curveHeadView != null) {
                    curveHeadView.setHasPankouPopWin(CurveUtils.needShowPopLabel(stockInfo.mMarket));
                }
                curveUnit.setTechEnabled(25, true);
            }
        }
        // The fling helper is created here only for fling-enabled curves, then re-linked to this
        // view each time.
        if (isMoveEnabled() && flingHelper == null) {
            flingHelper = new LandKPageFlingHelper(this);
        }
        if (flingHelper != null) {
            flingHelper.setSurfaceView(this);
        }
        // Stops any fling and picks the wide pinch threshold for fling curves, the default for the
        // others.
        resetFlingAndOffset();
        setTechForeground(true);
    }

    @Override
    public void onActivity() {
        // Returns to a blank state for reuse: no period, no stock, cleared units, restored
        // weights, unbound controller, reset guides, then the relay to additional views.
        period = -1;
        stockInfo = null;
        clear();
        hideSelectStockButtons();
        if (resetVerticalWeight()) {
            forceMeasure();
        }
        unbindCurveCtrl();
        resetOnActivity();
        clearRuntimeExtra();
        GuideManager.getInstance().reset();
        dispatchLifecycleToAdditional(5);
    }

    public final void resetOnActivity() {
    }

    /**
     * 读取K线下的指标名称
     */
    public final void loadKlineGuideKeys() {
        AbstractCollection collection = MyTechDataManager.getInstance().getShowTechList();
        // Uses the first KLINE entry's child map; without one the map is empty and techNames ends
        // up empty.
        HashMap<String, String> map = new HashMap<>();
        for (MyTechDataManager.TechStruct struct : (AbstractCollection<MyTechDataManager.TechStruct>) collection) {
            if ("KLINE".equals(struct.getTechName())) {
                map = struct.getChildMap();
                break;
            }
        }
        techNames.clear();
        techNames.addAll(map.keySet());
    }

    /**
     * 按当前周期过滤曲线
     */
    public final void applyCurrentPeriodFilter() {
        if (stockInfo != null) {
            // Uses -1 as the period when the runtime manager has no data struct.
            CurveRuntimeDataStruct dataStruct = CurveDataHelper.getRuntimeManager().getDataStruct();
            int currentPeriod = dataStruct != null ? dataStruct.getPeriodForMarket(stockInfo.mMarket) : -1;
            filterCurvelines(stockInfo, currentPeriod);
        }
    }

    public final void resetFlingAndOffset() {
        doResetStatus();
        // Fling curves get 24 px so pinch steps need larger moves; others get 16 px.
        moveThreshold = CurveConfig.isFlingCurve(rid) ? WIDE_MOVE_THRESHOLD : DEFAULT_MOVE_THRESHOLD;
    }

    public final void setTechForeground(boolean isTechForeground) {
        for (CurveView childView : rootView.getChildViews()) {
            if (childView instanceof TechUnit) {
                ((TechUnit) childView).setForeground(isTechForeground);
            }
        }
    }

    /**
     * 获取当前列表项的长度，和index相结合，让其不要超出边界。
     *
     * @return
     */
    public int getZoomMax() {
        // Highest usable index, so 6 width levels give 5.
        return getLevelCount() - 1;
    }

    public int getZoomIndex() {
        return zoomIndex;
    }

    public int getZoomMin() {
        return 0;
    }

    public void setZoomIndex(int zoomIndex) {
        this.zoomIndex = zoomIndex;
        Logger.tag(TAG).debug("setZoomIndex is " + zoomIndex);
        if (zoomListener != null) {
            zoomListener.setCurveZoomIndex(zoomIndex);
        }
    }

    public void setZoomIndexDecrease() {
        // No bounds check here; callers compare against getZoomMax and getZoomMin first.
        this.zoomIndex--;
        Logger.tag(TAG).debug("setZoomIndexDecrease mZoomIndex is " + this.zoomIndex);
        if (zoomListener != null) {
            zoomListener.setCurveZoomIndex(zoomIndex);
        }
    }

    /*
     * 放大显示
     */
    public void setZoomIndexIncrease() {
        this.zoomIndex++;
        Logger.tag(TAG).debug("setZoomIndexIncrease mZoomIndex is " + this.zoomIndex);
        if (zoomListener != null) {
            zoomListener.setCurveZoomIndex(zoomIndex);
        }
    }

    public void updateZoomIndex(int index) {
        Logger.tag(TAG).info("updateZoomIndex is {}", index);
        // Sets the level directly, then enables or disables ids 7 and 8 to match. Level 0 disables
        // 8, the top level disables 7, and reaching either limit stops a running zoom loop.
        zoomIndex = index;
        CurveUnit klineUnit = getKlineUnit();
        if (klineUnit == null) {
            Logger.tag(TAG).warn("updateZoomIndex curveUnit is null");
            return;
        }
        // With 6 levels, index 5 disables 7 and index 0 disables 8; both are enabled in between.
        if (zoomIndex >= getZoomMax()) {
            klineUnit.setTechEnabled(7, false);
            zoomNeedLoop = false;
        } else {
            klineUnit.setTechEnabled(7, true);
        }
        if (zoomIndex <= getZoomMin()) {
            klineUnit.setTechEnabled(8, false);
            zoomNeedLoop = false;
        } else {
            klineUnit.setTechEnabled(8, true);
        }
    }

    @Override
    public void notifyThemeChanged() {
        invalidate();
    }

    public boolean isAdditionalCurveView() {
        return additionalCurveView;
    }

    public void setAdditionalCurveView(boolean additionalCurveView) {
        this.additionalCurveView = additionalCurveView;
    }

    //初始化additionalID
    public void setAdditionalID(int id) {
        additionalId = id;
    }

    public int getAdditionalID() {
        return additionalId;
    }

    //添加副图
    public void addAdditionalCurveViews(List<CurveSurfaceView> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // A list already fully contained is ignored. Otherwise all of its views are appended and
        // numbered from nextAdditionalId.
        if (additionalCurveViews == null) {
            additionalCurveViews = new ArrayList<>();
            additionalCurveViews.addAll(list);
        } else {
            if (additionalCurveViews.containsAll(list)) {
                return;
            }
            additionalCurveViews.addAll(list);
        }
        assignAdditionalIds(list);
    }

    public void setIsShowCursor(boolean showCursor) {
        showCursorEnabled = showCursor;
    }

    public boolean isShowCursorEnabled() {
        return showCursorEnabled;
    }

    public boolean isDrawBg() {
        return drawBg;
    }

    public void setDrawBg(boolean draw) {
        drawBg = draw;
    }

    public boolean isMultiPointUp() {
        return multiPointUp;
    }

    public boolean isInLongPressState() {
        return longPressing;
    }

    /**
     * 通知十字光标显示状态变化
     *
     * @param visible
     */
    public void notifyCursorVisible(boolean visible) {
        // Units are told first, then external listeners in list order.
        for (CurveView child : rootView.getChildViews()) {
            if (child instanceof CurveUnit) {
                CurveUnit curveUnit = (CurveUnit) child;
                curveUnit.onCursorVisibleChanged(visible);
            }
        }
        // 额外以监听的方式告知外界
        if (cursorVisibleListeners != null) {
            for (int i = 0; i < cursorVisibleListeners.size(); i++) {
                cursorVisibleListeners.get(i).onCursorVisible(visible);
            }
        }
    }

    /**
     * 显示历史分时
     */
    public final void showHistoryFenshi() {
        // Needs a K-line unit with a history container, which onDelayedCursorMessage checks first.
        // The history page gets the cursor's data index and curve object, then data is requested.
        HistoryFenshiContainer fenshiContainer = getKlineUnit().getCurveGraph().historyContainer;
        HistoryFenshiPage dataPageUnit = fenshiContainer.getFenShiUnit();
        dataPageUnit.setDataPos(getKlineUnit().getCursorIndex(getKlineUnit().getCurveObj()));
        dataPageUnit.setKlineCurveObj(getKlineUnit().getCurveObj());
        // The history page gets the opposite of this view's cursor flag.
        dataPageUnit.setCursorVisible(!mIsCursorVisible);
        fenshiContainer.request();
    }

    @Override
    public Handler getHandler() {
        // Returns uiHandler in place of the handler that View would otherwise return.
        return uiHandler;
    }

    public OverLayDataHolder getOverLayDataHolder() {
        return overLayDataHolder;
    }

    public void setOverLayDataHolder(OverLayDataHolder holder) {
        overLayDataHolder = holder;
    }

    /**
     * 请求的视图同时具有额外的副图数据请求
     */
    public void addStockInfoToAdditionalCurveViews(EQBasicStockInfo basicStockInfo, boolean isFenshiStyle) {
        //添加前先要清空，因为需求不允许重叠
        clearAdditionalCurveView();
        // Clearing first leaves at most one additional view; a null stock or empty code leaves
        // none.
        if (basicStockInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(basicStockInfo.mStockCode)) {
            return;
        }
        List<CurveSurfaceView> curveSurfaceViewList = new ArrayList<>();
        curveSurfaceViewList.add(createAdditionalView(basicStockInfo, isFenshiStyle));
        addAdditionalCurveViews(curveSurfaceViewList);
    }

    public final CurveSurfaceView createAdditionalView(EQBasicStockInfo basicStockInfo, boolean isFenshiStyle) {
        // The layout is chosen by the main view's market, not the added stock's. Convertible bond
        // markets change only the intraday layout, HK markets change both styles, and other
        // markets keep the defaults.
        int layout = isFenshiStyle ? R.layout.additional_curve_fenshi : R.layout.additional_curve_kline_dotline;
        EQBasicStockInfo info = stockInfo;
        if (info != null) {
            if (isFenshiStyle && search(info.mMarket, HQProtocalDef.CONVERTIBLE_BOND_MARKETS)) {
                layout = R.layout.kezhuanzhai_additional_curve_fenshi;
            } else if (search(stockInfo.mMarket, HQProtocalDef.HK_MARKETS)) {
                layout = isFenshiStyle ? R.layout.hk_additional_curve_fenshi
                        : R.layout.hk_additional_curve_kline_dotline;//港股副图
            }
        }
        LayoutInflater li = LayoutInflater.from(getContext());
        // Inflated without a parent, so the caller must attach it somewhere.
        CurveSurfaceView view = (CurveSurfaceView) li.inflate(layout, null);
        view.setStockInfo(basicStockInfo);
        view.setAdditionalCurveView(true);
        return view;
    }

    public final void assignAdditionalIds(List<CurveSurfaceView> list) {
        for (CurveSurfaceView view : list) {
            view.setMainCurveView(this);
            // Ids increase across calls and are never reused, even after clearAdditionalCurveView.
            view.setAdditionalID(nextAdditionalId++);
        }
    }

    public CurveSurfaceView getMainCurveView() {
        return mainCurveView;
    }

    public void setMainCurveView(CurveSurfaceView v) {
        mainCurveView = v;
    }

    public SparseArray<EQBasicStockInfo> getAddtionalStockInfos() {
        if (additionalCurveViews == null || additionalCurveViews.size() == 0) {
            return null;
        }
        // Keyed by each view's additional id; views without stock info are left out, and null is
        // returned when there are no views.
        SparseArray<EQBasicStockInfo> stockInfoArray = new SparseArray<>();
        for (CurveSurfaceView view : additionalCurveViews) {
            EQBasicStockInfo eqBasicStockInfo = view.getStockInfo();
            if (eqBasicStockInfo != null) {
                stockInfoArray.put(view.getAdditionalID(), eqBasicStockInfo);
            }
        }
        return stockInfoArray;
    }

    /**
     * 清除掉所有挂载的副图
     */
    public void clearAdditionalCurveView() {
        if (additionalCurveViews != null && additionalCurveViews.size() > 0) {
            additionalCurveViews.clear();
        }
        clearAdditionDatas();
    }

    //清空数据
    public void clearAdditionDatas() {
        CurveUnit curveUnit;
        // Bit-1 rids clear pending models on the intraday unit, the others on the K-line unit.
        if (CurveConfig.hasBit1(rid)) {
            curveUnit = getFenshiUnit();
        } else {
            curveUnit = getKlineUnit();
        }
        if (curveUnit != null) {
            curveUnit.clearPendingModels();
        }
    }

    //移除副图之前要判断是否有该股
    public void removeAddtionalCurveViews(EQBasicStockInfo eqBasicStockInfo) {
        if (eqBasicStockInfo == null) {
            return;
        }
        if (additionalCurveViews == null || additionalCurveViews.size() == 0) {
            return;
        }
        // Removes every view holding the same stock through the iterator, so the list can shrink
        // while it is walked.
        Iterator<CurveSurfaceView> iterator = additionalCurveViews.iterator();
        while (iterator.hasNext()) {
            EQBasicStockInfo basicStockInfo = iterator.next().getStockInfo();
            if (basicStockInfo != null && basicStockInfo.isSameStockInfo(eqBasicStockInfo)) {
                iterator.remove();
            }
        }
    }

    /**
     * 是否需要切换股票的按钮
     *
     * @param needSwitchButton
     */
    public void setNeedSwitchButton(boolean needSwitchButton) {
        this.needSwitchButton = needSwitchButton;
    }

    /**
     * 指数F10曲线禁用fling
     */
    public void setIsAbleFling(boolean isAbleable) {
        flingAble = isAbleable;
    }

    public void updateZoneStat(boolean isDragEnable) {
        Logger.log("updateZoneStat zoneStat:{}", isDragEnable);
        // The flag travels as arg1, 1 for enabled and 0 for disabled, in action 42.
        ActionEvent actionEvent = new ActionEvent(42);
        actionEvent.arg1 = isDragEnable ? 1 : 0;
        CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 42, actionEvent);
    }

    //注册引导气泡
    public void registerPopGuide() {
        // Built once. When run: index pages dismiss at once, bit-1 rids post a SwitchGuideTask so
        // the guide shows after the current message, and other rids show the alternate guide
        // immediately.
        if (popGuide == null) {
            popGuide = listener -> {
                guideDismissListener = listener;
                if (CurveConfig.isIndexPage(rid)) {
                    dismissRegisteredGuide();
                } else if (CurveConfig.hasBit1(rid)) {
                    switchGuideRunnable = new SwitchGuideTask("sp_key_land_fenshi", R.drawable
                            .guide_fenshi_switch_land);
                    post(switchGuideRunnable);
                } else {
                    showSwitchLandGuide("sp_key_jeton_switch_guide", R.drawable.jeton_portrait_guide);
                }
            };
        }
        // Queuing the pop guide and registering the MACD guide are each gated by their own
        // property flag.
        if (HqCorePropertyUtils.getProperty().popGuideEnabled) {
            GuideManager.getInstance().addPendingGuide(popGuide);
        }
        if (HqCorePropertyUtils.getProperty().techSupportFsmacd) {
            registerMacdGuide();
        }
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // Type 1 carries a plain stock and type 21 a stock with a tech; other types are ignored,
        // and both handled types clear the units first.
        int type = eqParam.getValueType();
        if (type == 1) {
            clear();
            this.stockInfo = (EQBasicStockInfo) eqParam.getValue();
            // A "1" in ISFROMDPYD sets fromDpyd, which later suppresses the curve guide in
            // onForeground.
            HashMap<String, String> paramMap = stockInfo.getMoreParams();
            if (paramMap != null && TextUtils.equals("1", paramMap.get("ISFROMDPYD"))) {
                fromDpyd = true;
            }
            onStockParamsApplied();
        } else if (type == 21) {
            clear();
            // Order matters: the default tech is filled in before it is added to the show list and
            // pushed to the units.
            EQTechStockInfo eqTechStockInfo = (EQTechStockInfo) eqParam.getValue();
            stockInfo = eqTechStockInfo;
            int originTech = eqTechStockInfo.getTech();
            fillTechDefault(eqTechStockInfo);//填充技术指标信息
            prepareTechStockInfo(eqTechStockInfo);
            setTechStockInfoToUnit(eqTechStockInfo);
            // The original tech is written back on the param after the units received the filled
            // default, so a request with -1 keeps -1 there.
            eqTechStockInfo.setTech(originTech);
            CurveRuntimeManager manager = CurveDataHelper.getRuntimeManager();
            if (manager != null) {
                CurveRuntimeDataStruct dataStruct = manager.getDataStruct();
                if (dataStruct != null) {
                    String periodValue = eqTechStockInfo.getMoreParamValue("period", null);
                    //周期比较前需要对值的合法性进行判断
                    if (isValidPeriod(periodValue, eqTechStockInfo.mMarket)) {
                        dataStruct.setPeriodForMarket(Integer.parseInt(periodValue), eqTechStockInfo.mMarket);
                    }
                }
            }
        }
    }

    /**
     * 技术指标未指定时填充默认的技术指标
     *
     * @param eqTechStockInfo
     */
    public void fillTechDefault(EQTechStockInfo eqTechStockInfo) {
        if (eqTechStockInfo == null) {
            return;
        }
        int tech = eqTechStockInfo.getTech();
        // Only -1 means unspecified; any other value, including 0, is kept.
        if (tech != -1) {
            return;
        }
        SelectTechRepository repository = new SelectTechRepository();
        // Position 2 is asked for, with the bit-1 flag of this rid selecting the repository's
        // variant.
        int usTech = repository.getDefaultTechId(eqTechStockInfo.mMarket, CurveConfig.hasBit1(rid), 2);
        eqTechStockInfo.setTech(usTech);
    }

    public final void prepareTechStockInfo(EQTechStockInfo eqTechStockInfo) {
        // Makes sure the requested tech is in the user's shown list before the units are given it.
        addTechIfAbsent(eqTechStockInfo.getTech());
        HashMap<String, String> moreParams = eqTechStockInfo.getMoreParams();
        String tab;
        if (moreParams != null) {
            tab = moreParams.get("tab");
        } else {
            tab = null;
        }
        // Any tab sets tabtopmode and pagetop to 1, and the "pankou" tab also sets tabid to 1.
        if (tab != null) {
            if (tab.equals("pankou")) {
                moreParams.put("tabid", String.valueOf(1));
            }
            moreParams.put("tabtopmode", "1");
            moreParams.put("pagetop", "1");
        }
    }

    public final void addTechIfAbsent(int techId) {
        LinkedList<MyTechDataManager.TechStruct> techStructs = MyTechDataManager.getInstance().getShowTechList();
        MyTechDataManager.TechItem item =
                MyTechDataManager.getInstance().getTechItemsById().get(techId);
        String techName;
        if (item != null) {
            techName = item.getTechKey();
        } else {
            techName = null;
        }
        // Unknown tech ids have no key and are never added.
        if (techName != null && !MyTechDataManager.containsTech(techStructs, techName)) {
            MyTechDataManager.addTechToShowList(techId);
        }
    }

    /**
     * 校验周期的合法性
     * 1.是否为整数且市场合法
     * 2.是否在合法的周期数组里面
     *
     * @param period 传入的周期
     * @return 返回true有效
     */
    public boolean isValidPeriod(String period, String market) {
        // "4" for a valid default market returns true, "11" only for expand-period markets, and
        // non-integers or invalid markets return false.
        if (RegexUtils.isInteger(period) && HqCoreUtils.isValidMarket(market)) {
            int[] zhouqi;
            if (StockMarketUtils.isExpandPeriodMarket(market)) {
                zhouqi = PERIOD_NAME_EXPAND_DATAID;
            } else {
                zhouqi = PERIOD_NAME_DEFAULT_DATAID;
            }
            // The string is parsed again for each candidate id; the result is the same each time.
            for (int i : zhouqi) {
                if (i == Integer.parseInt(period)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 所有指标设置到曲线上
     *
     * @param eqTechStockInfo
     */
    public void setTechStockInfoToUnit(EQTechStockInfo eqTechStockInfo) {
        if (eqTechStockInfo == null) {
            return;
        }
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof TechUnit) {
                TechUnit curveUnit = (TechUnit) curveView;
                // Units marked stock-info-fixed keep their current market and tech.
                if (!curveUnit.isStockInfoFixed()) {
                    curveUnit.applyMarketTech(eqTechStockInfo.mMarket, eqTechStockInfo.getTech());
                }
            }
        }
    }

    public void notifyGuidePositionChanged(boolean changed) {
        guidePositionChanged = changed;
        // Moves whichever guide popups are showing to their recomputed positions, keeping their
        // sizes.
        if (switchLandGuidePopup != null && switchLandGuidePopup.isShowing()) {
            int[] loc = computeSwitchGuideLocation();
            if (loc != null) {
                switchLandGuidePopup.update(loc[0], loc[1], switchLandGuidePopup.getWidth(),
                        switchLandGuidePopup.getHeight());
            }
        }
        // The MACD position uses [1] for x and [2] for y, the same layout as in
        // showFenshiMacdGuide.
        if (fenshiMacdGuidePopup != null && fenshiMacdGuidePopup.isShowing()) {
            int[] loc = computeFenshiMacdPosition(fenshiMacdGuidePopup.getContentView().getHeight(),
                    fenshiMacdGuidePopup.getContentView().getWidth());
            if (loc != null) {
                fenshiMacdGuidePopup.update(loc[1], loc[2], fenshiMacdGuidePopup.getWidth(),
                        fenshiMacdGuidePopup.getHeight());
            }
        }
    }

    /**
     * 切换弹出气泡
     */
    public void showSwitchLandGuide(final String countSpKey, int resId) {
        // Skipped guides report dismissal straight away so GuideManager can move on.
        if (needSwitchGuide()) {
            dismissRegisteredGuide();
            return;
        }
        RelativeLayout popLayoutOut = new RelativeLayout(getContext());
        switchLandGuidePopup = new PopupWindow(popLayoutOut, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a tap anywhere closes it.
        switchLandGuidePopup.setFocusable(true);
        switchLandGuidePopup.setOutsideTouchable(true);
        switchLandGuidePopup.setAnimationStyle(R.style.guideAnim);
        switchLandGuidePopup.setBackgroundDrawable(new BitmapDrawable());//这段代码才能点击弹窗外部的时候弹窗消失
        popLayoutOut.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        popLayoutOut.setContentDescription(getContext().getString(R.string.special_window_close));//无障碍化
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(ThemeManager.getDrawableRes(getContext(), resId));
        RelativeLayout.LayoutParams imageViewLp;
        if (CurveConfig.hasBit1(rid)) {
            imageViewLp = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen
                    .switch_land_guide_width), getResources().getDimensionPixelSize(R.dimen.switch_land_guide_hight));
        } else {
            imageViewLp = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen
                    .switch_jeton_land_guide_width),
                    getResources().getDimensionPixelSize(R.dimen.switch_jeton_land_guide_hight));
        }

        imageViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        popLayoutOut.addView(iv, imageViewLp);
        popLayoutOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSwitchGuidePopupOf(CurveSurfaceView.this) != null) {
                    getSwitchGuidePopupOf(CurveSurfaceView.this).dismiss();
                }
            }
        });
        // On dismiss, GuideManager is told the guide was removed and this guide's counter goes up
        // by one, which needSwitchGuide later reads.
        switchLandGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getGuideDismissListenerOf(CurveSurfaceView.this) != null
                        && getPopGuideOf(CurveSurfaceView.this) != null) {
                    getGuideDismissListenerOf(CurveSurfaceView.this).onGuideRemoved(getPopGuideOf(CurveSurfaceView.this));
                }
                int count = HQSPConfig.getInt("sp_screen_switch_guide", countSpKey, 0);
                HQSPConfig.putInt("sp_screen_switch_guide", countSpKey, count + 1);
            }
        });
        int[] loc = computeSwitchGuideLocation();
        // Not shown while backgrounded, but the shown flags below are still set, so the guide is
        // not retried while these flags stay set.
        if (!backgrounded) {
            switchLandGuidePopup.showAtLocation(this, Gravity.NO_GRAVITY, loc[0], loc[1]);
        }
        // Bit-1 rids mark the landscape-intraday flag, the others mark the alternate flag.
        if (CurveConfig.hasBit1(rid)) {
            switchLandGuideShown = true;
        } else {
            jetonGuideShown = true;
        }
    }

    /**
     * 横屏看轮播K线的引导
     */
    public void createAndShowLandCurveGuidePopWin() {
        RelativeLayout guideLayout = new RelativeLayout(getContext());
        // Full-screen, focusable popup; tapping the layout dismisses it.
        landGuidePopup = new PopupWindow(guideLayout);
        landGuidePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        landGuidePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        landGuidePopup.setFocusable(true);
        landGuidePopup.setTouchable(true);
        landGuidePopup.setOutsideTouchable(true);
        landGuidePopup.setBackgroundDrawable(new BitmapDrawable());
        // Theme 0 uses the day transparent color and any other theme the night one.
        if (ThemeManager.getCurrentTheme() == 0) {
            guideLayout.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hx_hangqing_transparent)));
        } else {
            guideLayout.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(R.color.hx_hangqing_transparent_night)));
        }
        guideLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView guideImage = new ImageView(getContext());
        guideImage.setImageResource(R.drawable.land_curve_guide_new);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        guideLayout.addView(guideImage, params);
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getLandGuidePopupOf(CurveSurfaceView.this) != null) {
                    getLandGuidePopupOf(CurveSurfaceView.this).dismiss();
                }
            }
        });
        guideLayout.setContentDescription(getContext().getString(R.string.special_window_close));
        landGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal sets the static flag and raises the stored count that
                // shouldShowLandGuide reads.
                CurveSurfaceView.setLandGuideShown(true);
                int count = HQSPConfig.getInt(CurveSurfaceView.this.getContext(), "sp_name_land_curve_guide",
                        "sp_key_land_curve_guide_shown_counts", 0) + 1;
                HQSPConfig.putInt(CurveSurfaceView.this.getContext(), "sp_name_land_curve_guide",
                        "sp_key_land_curve_guide_shown_counts", count);
            }
        });
        landGuidePopup.showAtLocation(this, Gravity.CENTER, 0, 0);
    }

    public final boolean isActivityAlive() {
        // False when there is no top activity or it is finishing.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return false;
        }
        return !topActivity.isFinishing();
    }

    public final boolean shouldShowLandGuide() {
        // Never shown while the automated-test switch is on.
        if (HQSPConfig.getBoolean("sp_name_auto_test_open_state", "sp_key_auto_test_open_state", false)) {
            return false;
        }
        // Portrait only, not yet shown in this process, with multi-curve data. Counts 0 and 1
        // allow it, so it can appear at most twice.
        if (HqCoreUtils.isPortraitMode() && !landGuideShown && multiCurveData) {
            return HQSPConfig.getInt(getContext(), "sp_name_land_curve_guide", "sp_key_land_curve_guide_shown_counts",
                    0) <= 1;
        }
        return false;
    }

    public class SwitchGuideTask implements Runnable {
        public String countKey;
        public int guideRes;

        public SwitchGuideTask(String countKey, int guideRes) {
            this.countKey = countKey;
            this.guideRes = guideRes;
        }

        @Override
        public void run() {
            // Runs on the view's message queue, so posting it delays the guide until after the
            // current message.
            CurveSurfaceView.this.showSwitchLandGuide(countKey, guideRes);
        }
    }

    /**
     * 计算分时macd引导图片的位置，放在指标上面
     *
     * @param guideHeight 引导视图高度
     * @param guideWidth  引导视图宽度
     * @return
     */
    public final int[] computeFenshiMacdPosition(int guideHeight, int guideWidth) {
        int[] loc = new int[3];//第二个位置是x位置，第三个位置是y位置
        Rect rect = new Rect();
        // Needs an indicator unit at position 1, which registerMacdGuide checks before showing.
        getGlobalVisibleRect(rect);
        int fenshiPanInfoHeight = getResources().getDimensionPixelSize(R.dimen.us_fenshi_panIno_heigh);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getContext().getResources().getDisplayMetrics());
        CurveView curveView = getTechUnit();
        // x centres the bubble over the indicator unit: width 600 and guide width 200 give 200.
        loc[1] = curveView.width / 2 - guideWidth / 2;
        // y places the bubble bottom at the indicator's vertical middle, measured from the visible
        // bottom. Bottom 1000, height 300 and guide height 80 give 770.
        loc[2] = rect.bottom - curveView.height / 2 - guideHeight;
        // Moves down for the pan-info strip and up by 24 dp-scaled pixels for scrolling intraday
        // pages; both may apply.
        if (guidePositionChanged) {
            loc[2] += (fenshiPanInfoHeight + padding);
        }
        if (CurveConfig.isScrollFenshi(rid)) {
            loc[2] -= (int) (HQEQConstants.screenWidthDensity * 24);
        }
        return loc;
    }

    /**
     * 计算切换横屏引导图片的位置
     *
     * @return
     */
    public final int[] computeSwitchGuideLocation() {
        int[] loc = new int[2];
        // Both entries are overwritten by the position helpers below.
        getLocationInWindow(loc);
        int buttonSize = getResources().getDimensionPixelSize(R.dimen.kline_tool_draw_size);
        if (CurveConfig.hasBit1(rid)) {
            int switchLandGuideHeight = getResources().getDimensionPixelSize(R.dimen.switch_land_guide_hight);
            int switchLandGuideWidth = getResources().getDimensionPixelSize(R.dimen.switch_land_guide_width);
            // Arrow offset is a fixed fraction of the guide width, truncated by integer division.
            int arrowLocationX = switchLandGuideWidth * 36 / 263;
            positionFenshiGuide(loc, buttonSize, switchLandGuideHeight, switchLandGuideWidth, arrowLocationX);
        } else {
            int switchJetonLandGuideHeight = getResources().getDimensionPixelSize(R.dimen.switch_jeton_land_guide_hight);
            int switchJetonLandGuideWidth = getResources().getDimensionPixelSize(R.dimen.switch_jeton_land_guide_width);
            int arrowLocationX = switchJetonLandGuideWidth * 176 / 806;
            positionSwitchGuide(loc, buttonSize, switchJetonLandGuideHeight, switchJetonLandGuideWidth, arrowLocationX);
        }
        return loc;
    }

    /**
     * 切换股票引导气泡位置计算
     *
     * @param loc                        视图左上角的坐标
     * @param switchJetonLandGuideHeight 气泡的高度
     * @param switchJetonLandGuideWidth  气泡的宽度
     * @param arrowLocationX             指示图片的宽度偏移量
     */
    public final void positionSwitchGuide(int[] loc, int buttonSize, int switchJetonLandGuideHeight,
                                          int switchJetonLandGuideWidth, int arrowLocationX) {
        // y starts from the status bar plus title bar height, minus the guide, button and
        // scale-text heights, then adds 64% of the view height on tall screens or 70% otherwise.
        getGlobalVisibleRect(new Rect());

        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.scale_text_size);

        int statusBarHeight = BarUtils.getStatusBarHeightByHexin();
        int titleBarH = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        int screenH = statusBarHeight + titleBarH;
        // Both entries of loc are overwritten here, so the window location read by the caller does
        // not affect this guide.
        loc[1] = screenH - switchJetonLandGuideHeight - buttonSize
                - dimensionPixelSize;
        loc[0] = (getMeasuredWidth() / 6 + (int) (buttonSize * 0.5) - arrowLocationX + 10);

        // Integer math: a view 1000 px high adds 640 on tall screens and 700 otherwise.
        if (ScreenUtils.isTallScreen()) {
            loc[1] = loc[1] + getMeasuredHeight() * 64 / 100;
        } else {
            loc[1] = loc[1] + getMeasuredHeight() * 7 / 10;
        }
    }

    /**
     * 分时切换横屏引导气泡位置计算
     *
     * @param loc                        视图左上角的坐标
     * @param switchJetonLandGuideHeight 气泡的高度
     * @param switchJetonLandGuideWidth  气泡的宽度
     * @param arrowLocationX             指示图片的宽度偏移量
     */
    public final void positionFenshiGuide(int[] loc, int buttonSize, int switchJetonLandGuideHeight,
                                          int switchJetonLandGuideWidth, int arrowLocationX) {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        int fenshiPanInfoHeight = getResources().getDimensionPixelSize(R.dimen.us_fenshi_panIno_heigh);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getContext().getResources().getDisplayMetrics());
        // x lines the arrow up with a button centred at the visible rect's right edge, less a
        // further 10 px.
        loc[0] = (rect.right - switchJetonLandGuideWidth + arrowLocationX - buttonSize / 2 - 10);
        // y puts the guide bottom one button height above the visible bottom before the same two
        // corrections as the MACD bubble.
        loc[1] = rect.bottom - switchJetonLandGuideHeight - buttonSize;
        if (guidePositionChanged) {
            loc[1] += (fenshiPanInfoHeight + padding);
        }
        if (CurveConfig.isScrollFenshi(rid)) {
            loc[1] -= (int) (HQEQConstants.screenWidthDensity * 24);
        }
    }

    public class LandGuideTask implements Runnable {
        public LandGuideTask() {
        }

        @Override
        public void run() {
            // Bails out if the top activity is finishing or the guide is no longer wanted when the
            // delay ends.
            if (!isActivityAliveFor(CurveSurfaceView.this) || !shouldShowLandGuideFor(CurveSurfaceView.this)) {
                return;
            }
            CurveSurfaceView.this.createAndShowLandCurveGuidePopWin();
        }
    }

    public void removeOnCursorVisibleListener(OnCursorVisibleListener listener) {
        if (cursorVisibleListeners != null) {
            cursorVisibleListeners.remove(listener);
        }
    }

    public void setOnCursorVisibleListener(OnCursorVisibleListener listener) {
        if (cursorVisibleListeners == null) {
            cursorVisibleListeners = new ArrayList<>();
        }
        // Created on first use; the same listener can be added more than once.
        cursorVisibleListeners.add(listener);
    }

    /**
     * 准备更多的数据请求
     *
     * @param basicStockInfo
     */
    public void request(EQBasicStockInfo basicStockInfo) {
        // A null stock or null code leaves the current stock unchanged.
        if (basicStockInfo == null || basicStockInfo.mStockCode == null) {
            return;
        }
        this.stockInfo = basicStockInfo;
        requestUnit();
    }

    public void requestUnit() {
        // Needs pageKey, so it does nothing before notifyCurveCtrlInitComplete or setPageKey has
        // set one.
        if (pageKey != null) {
            for (CurveView curveView : rootView.getChildViews()) {
                if (curveView instanceof CurveUnit) {
                    CurveUnit curveUnit = (CurveUnit) curveView;
                    if (stockInfo != null) {
                        curveUnit.setStockInfo(stockInfo);
                    }
                }
            }
            CurveCtrlNew.getInstance().notifyRequestSend(pageKey);
        }
    }

    public void removeMainRequest() {
        // Drops the provider's pending main-unit request for this page key.
        CurveDataProvider.getInstance().removeMainUnitRequest(getPageKey());
    }

    public void removeTechRequest() {
        // Asks the controller to refresh this page key.
        CurveCtrlNew.getInstance().refreshPage(getPageKey());
    }

    public void refreshVerticalView() {
        // Unbinds and re-registers this container, so the controller walks the units again.
        CurveCtrlInterface ctrl = this.curveCtrl;
        if (ctrl != null) {
            ctrl.unbindUnitContainer(pageKey, this);
            this.curveCtrl.setUnitContainer(this);
        }
    }

    @Override
    public void notifyCurveCtrlInitComplete(String pageKey, CurveCtrlInterface curveCtrlInterface, boolean isNewAttach) {
        // Entry point after the controller attaches: stores the key, sets up the main view, binds
        // units, measures if needed, selects the page when data is not cached, then sends the
        // request.
        this.pageKey = pageKey;
        // Additional views skip toolbar, switch buttons, guides, weights and listener binding; the
        // main view does these.
        if (!additionalCurveView) {
            initToolBar();
            showSwitchButtons();
            // The landscape guide task is created and posted only once per view.
            if (HqCorePropertyUtils.getProperty().popGuideEnabled && delayedLandGuide == null) {
                delayedLandGuide = new LandGuideTask();
                postDelayed(delayedLandGuide, landGuideDelay);
            }
            applyVerticalWeight();
            bindUnitListeners();
        }
        // Units are attached and eventListener registered only for a new attachment; re-attaching
        // leaves them as they are.
        if (isNewAttach) {
            bindUnitsToCtrl(pageKey, curveCtrlInterface);
            curveCtrlInterface.setForceMeasureListener(pageKey, eventListener);
        }
        refreshGraphTitles();
        // Forces a layout when no draw counts have been saved yet.
        if (drawCounts.size() <= 0) {
            forceMeasure();
        }
        if (needsPageRequest()) {
            curveCtrlInterface.selectPage(this.pageKey);
        }
        CurveSurfaceViewCtrlInterceptor interceptor = ctrlInterceptor;
        // The request is sent unless an interceptor exists and claims this stock.
        if (interceptor == null || !interceptor.intercept(getStockInfo())) {
            curveCtrlInterface.notifyRequestSend(pageKey);
        }
        Logger.tag(TAG).info("curveview_notifyCurveCtrlInitComplete_notifyRequestSend:RID=" + rid);
    }

    public final void bindUnitsToCtrl(String pageKey, CurveCtrlInterface curveCtrlInterface) {
        // Every unit gets the controller. The intraday unit then takes the head color view and
        // skips the K-line check; the K-line unit binds the same view.
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof CurveUnit) {
                ((CurveUnit) curveView).attachController(pageKey, curveCtrlInterface);
                if (curveView instanceof FenshiUnit) {
                    CurveColorView headView = this.fenshiHeadView;
                    if (headView != null) {
                        ((FenshiUnit) curveView).setColorView(headView);
                        continue;
                    }
                }
                if (curveView instanceof KlineUnit) {
                    CurveColorView headView = this.fenshiHeadView;
                    if (headView != null) {
                        ((KlineUnit) curveView).bindColorView(headView);
                    }
                }
            }
        }
    }

    /**
     * 是否隐藏曲线上的切换按钮
     */
    public boolean isSwitchButtonHidden() {
        // Day curves hide the buttons unless the theme-release property is on and the screen is
        // not in portrait; other rids hide them on index, mini or portrait pages.
        if (CurveConfig.isDayCurve(rid)) {
            return !HqCorePropertyUtils.getProperty().releaseThemeOnBackground || HqCoreUtils.isPortraitMode();
        }
        return CurveConfig.isIndexPage(rid) || CurveConfig.isDayCurve(rid) || CurveConfig.isMiniCurve(rid)
                || CurveConfig.isPortraitCurve(rid);
    }

    public void showSwitchButtons() {
        if (isSwitchButtonHidden()) {
            return;
        }
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof CurveUnit) {
                CurveGraph graph = ((CurveUnit) curveView).getCurveGraph();
                // Skipped when switch buttons are off, for intraday graphs on non-scrolling pages,
                // for K-line graphs, for a null graph, and for the middle unit of bit-2 rids on
                // tall screens.
                if (!needSwitchButton || graph instanceof FenshiGraph && !CurveConfig.isScrollFenshi(rid)
                        || graph instanceof KlineGraph
                        || CurveConfig.hasBit2(rid) && ScreenUtils.isTallScreen()
                        && rootView.indexOfChild(curveView) == 1
                        || graph == null) {
                    continue;
                }
                graph.showSwitchButton();
            }
        }
    }

    public void adjustStockIndexEntrance(boolean isVisible) {
        for (CurveView curveView : rootView.getChildViews()) {
            if (curveView instanceof CurveUnit) {
                ((CurveUnit) curveView).setStockIndexEntranceVisible(isVisible);
            }
        }
    }

    public void addZoneStatView(int[] curveAdapter, KlineUnit topUnit, CurveViewGroup curveGraphGroup,
                                CurveGraph curveGraph) {
        // The graph is added to the group before the zone-stat overlay. The K-line unit is then
        // given the group, the overlay and the graph, and clicks on the overlay go back to it.
        ZoneStatContainerView zoneStatView = new ZoneStatContainerView();
        CurveViewGroup.CurveLayoutParams params = new CurveViewGroup.CurveLayoutParams();
        params.layoutWidth = -1;
        params.layoutHeight = -1;
        params.leftMargin = curveAdapter[50];
        params.align = 0;
        zoneStatView.setLayoutParams(params);
        zoneStatView.setViewType(6);
        zoneStatView.setOnCurveViewClickListener((CurveView.OnCurveViewClickListener) topUnit);
        zoneStatView.setOwnerView((CurveView) topUnit);
        curveGraphGroup.addChild(curveGraph);
        curveGraphGroup.addChild(zoneStatView);
        topUnit.setCurveViewGroup(curveGraphGroup);
        topUnit.setZoneStatView(zoneStatView);
        topUnit.setGraph(curveGraph);
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    /**
     * 对于固定更新请求时间放在页面刷新的时候去改变，这个是监听
     *
     * @param callBack
     */
    public void addRefreshViewReference(CurveSurfaceViewRequestUpdateTime callBack) {
        this.refreshTimeCallback = callBack;
    }

    private void changeHKBidShowStatus(String type) {
        if (hkBidListener != null) {
            hkBidListener.changeHKBidShowStatus(type);
        }
    }

    public void setOnHKBidShowListener(OnHKBidShowListener listener) {
        this.hkBidListener = listener;
    }

    public void setOnBidShowOrCloseListener(OnBidShowOrCloseListener listener) {
        this.bidListener = listener;
    }

    public final void dispatchBidToggle(int tag) {
        // Tag 0 opens the bid panel request as true; any other tag as false.
        if (bidListener != null) {
            bidListener.closeOrOpenBid(tag == 0);
        }
    }

    public void setCurveSurfaceViewCtrlInterceptor(CurveSurfaceViewCtrlInterceptor listener) {
        this.ctrlInterceptor = listener;
    }

    public void setKlineDateListener(KlineDateListener listener) {
        // Only a K-line unit at position 0 receives the listener; otherwise it just logs.
        if (getKlineUnit() != null) {
            getKlineUnit().setKlineDateListener(listener);
        } else {
            Logger.log("getKlineUnit() is null");
        }
    }

    public void setZoneStatListener(ZoneStatListener listener) {
        this.zoneStatListener = listener;
        if (getKlineUnit() != null) {
            getKlineUnit().setZoneStatListener(listener);
        } else {
            Logger.log("getKlineUnit() is null");
        }
    }

    public void setZoomListener(ZoomListener listener) {
        this.zoomListener = listener;
    }

    /**
     * 更新区间统计头部信息
     *
     * @param headInfo
     */
    public void updateZoneStatInfo(ZoneStatHeadInfo headInfo) {
        if (zoneStatListener != null) {
            zoneStatListener.updateDataZoneStatHeadInfo(headInfo);
        }
    }

    public void setZoneStatDragStatus(int zoneStatDragStatus) {
        this.zoneStatDragStatus = zoneStatDragStatus;
    }

    public boolean isZoneStatDragState() {
        // Statuses 1, 2 and 4 are drag states; 0 and any other value are not.
        int status = this.zoneStatDragStatus;
        return status == 1 || status == 2 || status == 4;
    }

    //保存设置成为永久显示的状态
    public void promoteCursorToPermanent() {
        CursorUiStateHolder holder = this.cursorUiStateHolder;
        if (holder != null) {
            // Does nothing without a holder, so mIsCursorVisible alone cannot be promoted.
            holder.promoteToPermanent();
        }
    }

    public boolean isCursorShowing() {
        // Holder state wins when present; otherwise the local flag is used.
        CursorUiStateHolder holder = this.cursorUiStateHolder;
        if (holder != null) {
            return holder.isCursorShowing();
        }
        return mIsCursorVisible;
    }

    public boolean isCursorActive() {
        CursorUiStateHolder holder = this.cursorUiStateHolder;
        if (holder != null) {
            return holder.isTemporaryCursor();
        }
        return mIsCursorVisible;
    }

    public void setCursorUiStateHolder(CursorUiStateHolder holder) {
        // Shared with the K-line unit and both indicator units, each only if present at its
        // position.
        cursorUiStateHolder = holder;
        CurveUnit klineUnit = getKlineUnit();
        if (klineUnit != null) {
            klineUnit.setCursorUiStateHolder(holder);
        }
        CurveUnit techUnit = getTechUnit();
        if (techUnit != null) {
            techUnit.setCursorUiStateHolder(holder);
        }
        CurveUnit bottomTechUnit = getBottomTechUnit();
        if (bottomTechUnit != null) {
            bottomTechUnit.setCursorUiStateHolder(holder);
        }
    }

    public void setCursorVisible(boolean isCursorVisible) {
        CursorUiStateHolder holder = this.cursorUiStateHolder;
        // The holder is switched to temporary display or hidden first, then the local flag
        // follows.
        if (holder != null) {
            if (isCursorVisible) {
                holder.showTemporary();
            } else {
                holder.hideCursor();
            }
        }
        mIsCursorVisible = isCursorVisible;
    }

    public void setIsMultiPoint(boolean isMultiPoint) {
        // Mirrored into the K-line unit so its drawing matches pinch mode.
        multiPoint = isMultiPoint;
        CurveUnit klineUnit = getKlineUnit();
        if (klineUnit != null) {
            klineUnit.setMultiPoint(isMultiPoint);
        }
    }

    /**
     * 向附加曲线分发生命周期
     */
    public final void dispatchLifecycleToAdditional(int event) {
        // Codes 2, 3, 4 and 5 map to foreground, background, remove and activity; other codes are
        // ignored.
        if (additionalCurveViews != null && additionalCurveViews.size() != 0) {
            for (CurveSurfaceView view : additionalCurveViews) {
                switch (event) {
                    case 2:
                        view.onForeground();
                        break;
                    case 3:
                        view.onBackground();
                        break;
                    case 4:
                        view.onRemove();
                        break;
                    case 5:
                        view.onActivity();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 同步单元的左右边距，有变化时返回true
     */
    public final boolean syncUnitLayout(CurveUnit unit) {
        // Compares the layout params with the graph's current margins. On a mismatch, the params
        // are reset to the unit's default margins, not to the current ones, and true is returned.
        if (unit != null) {
            CurveView view = unit.getCurveGraph();
            if (view != null) {
                CurveViewGroup.CurveLayoutParams params = view.getLayoutParams();
                int leftMargin = view.getLeftMargin();
                int rightMargin = view.getRightMargin();
                // Null params count as in sync.
                if (params != null && (params.leftMargin != leftMargin || params.rightMargin != rightMargin)) {
                    params.leftMargin = unit.getDefaultLeftMargin();
                    params.rightMargin = unit.getDefaultRightMargin();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Height percents of the root's children, in child order; children past the array keep theirs.
     */
    public void setMeasuredSizes(int[] percents) {
        if (percents == null || rootView == null || rootView.childViews == null) {
            return;
        }
        // Percents pair with children by index, and children past the array keep their percent.
        for (int i = 0; i < percents.length && i < rootView.childViews.size(); i++) {
            CurveViewGroup.CurveLayoutParams lp = rootView.childViews.get(i).getLayoutParams();
            if (lp != null) {
                lp.heightPercent = percents[i];
            }
        }
    }

    /**
     * Layout weights of the curve units, in child order; units past the array keep theirs.
     */
    public void setUnitWeights(int[] weights) {
        if (weights == null || rootView == null) {
            return;
        }
        // Weights pair with unit positions; non-units and units without params are skipped.
        for (int i = 0; i < weights.length && i < rootView.getChildCount(); i++) {
            CurveView view = getCurveUnit(i);
            if (view != null && view.getLayoutParams() != null) {
                view.getLayoutParams().weight = weights[i];
            }
        }
    }

    public void applySurfaceWeights(int... weights) {
        ViewParent parent = getParent();
        // Only a SurfaceViewContainer parent receives the weights.
        if (parent instanceof SurfaceViewContainer) {
            ((SurfaceViewContainer) parent).registerSurfaceWeights(weights);
        }
    }

    public static boolean isMarketIdInvalid(String marketId) {
        // Empty ids and the placeholder strings "--", "-1" and "null" count as invalid.
        if (TextUtils.isEmpty(marketId)) {
            return true;
        }
        switch (marketId) {
            case "--":
            case "-1":
            case "null":
                return true;
            default:
                return false;
        }
    }

    public static boolean search(String marketId, int[] marketArray) {
        // Compares by decimal string, so market "17" matches 17.
        if (isMarketIdInvalid(marketId)) {
            return false;
        }
        if (marketArray == null) {
            return false;
        }
        // Invalid ids and a null array both return false before this loop.
        for (int market : marketArray) {
            if (marketId.equals(String.valueOf(market))) {
                return true;
            }
        }
        return false;
    }

    public static boolean search(String marketId, List<String> markets) {
        if (isMarketIdInvalid(marketId)) {
            return false;
        }
        if (markets == null) {
            return false;
        }
        // Plain string equality against each listed market.
        for (String market : markets) {
            if (TextUtils.equals(market, marketId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static accessors let the handler and the anonymous listeners reach this view's fields
     * through the enclosing instance.
     */
    public static boolean isZoomNeedLoopOf(CurveSurfaceView view) {
        return view.zoomNeedLoop;
    }

    public static int getZoomCounterOf(CurveSurfaceView view) {
        return view.zoomCounter;
    }

    /**
     * Returns the value before the increment.
     */
    public static int incrementZoomCounterOf(CurveSurfaceView view) {
        return view.zoomCounter++;
    }

    public static boolean isActivityAliveFor(CurveSurfaceView view) {
        return view.isActivityAlive();
    }

    public static boolean shouldShowLandGuideFor(CurveSurfaceView view) {
        return view.shouldShowLandGuide();
    }

    public static PopupWindow getLandGuidePopupOf(CurveSurfaceView view) {
        return view.landGuidePopup;
    }

    public static PopupWindow getFenshiMacdGuidePopupOf(CurveSurfaceView view) {
        return view.fenshiMacdGuidePopup;
    }

    public static PopupWindow getSwitchGuidePopupOf(CurveSurfaceView view) {
        return view.switchLandGuidePopup;
    }

    public static GuideManager.OnGuideDismissListener getGuideDismissListenerOf(CurveSurfaceView view) {
        return view.guideDismissListener;
    }

    public static GuideManager.HexinGuide getPopGuideOf(CurveSurfaceView view) {
        return view.popGuide;
    }

    public static LandKPageFlingHelper getFlingHelperOf(CurveSurfaceView view) {
        return view.flingHelper;
    }

    public static boolean isNeedLoopFor(CurveSurfaceView view) {
        return view.needLoop;
    }

    public static String getPageKeyOf(CurveSurfaceView view) {
        return view.pageKey;
    }

    public static boolean isKlineHistoryModeFor(CurveSurfaceView view) {
        return view.isKlineHistoryMode();
    }

    public static void handleMessageFor(CurveSurfaceView view, Message message) {
        view.processDelayReleaseCursor(message);
    }

    /**
     * Returns the value just stored; the other static setters do the same.
     */
    public static boolean setZoomNeedLoopOf(CurveSurfaceView view, boolean zoomNeedLoop) {
        view.zoomNeedLoop = zoomNeedLoop;
        return zoomNeedLoop;
    }

    public static void dispatchBidToggleFor(CurveSurfaceView view, int tag) {
        view.dispatchBidToggle(tag);
    }

    public static int setZoomCounterOf(CurveSurfaceView view, int zoomCounter) {
        view.zoomCounter = zoomCounter;
        return zoomCounter;
    }

    public static boolean setNeedLoopOf(CurveSurfaceView view, boolean needLoop) {
        view.needLoop = needLoop;
        return needLoop;
    }

    public static void onDelayedCursorMessageFor(CurveSurfaceView view, Message message) {
        view.onDelayedCursorMessage(message);
    }

    public static void changeHKBidShowStatusFor(CurveSurfaceView view, String status) {
        view.changeHKBidShowStatus(status);
    }

    /**
     * Static, so the flag covers all instances in the process.
     */
    public static boolean setLandGuideShown(boolean shown) {
        CurveSurfaceView.landGuideShown = shown;
        return shown;
    }

    /**
     * 横屏k加载数据失败时隐藏加载视图
     */
    public final void dismissKlineLoading() {
        // Only a KlineGraph with a loading view is affected.
        CurveUnit curveUnit = getKlineUnit();
        if (curveUnit == null) {
            return;
        }
        CurveGraph curveGraph = curveUnit.getCurveGraph();
        if (curveGraph instanceof KlineGraph) {
            CurveLoadingView loadingView = ((KlineGraph) curveGraph).getLoadingView();
            if (loadingView != null) {
                loadingView.dismissLoading();
            }
        }
    }

    public void updateChildParam(boolean left, boolean right) {
        // Draws the right edge by default.
        updateChildParam(left, right, true);
    }

    /**
     * 更新各曲线的左右边距
     */
    public void updateChildParam(boolean left, boolean right, boolean sign) {
        float scale = HQEQConstants.screenWidthDensity;
        // Margin is four times screen density, or 8 px when the density is still 0, so density 3
        // gives 12 px. Margins are zeroed first, then applied only to the requested sides.
        int width = (int) (scale > 0.0F ? scale * 4.0F : 8.0F);
        for (CurveView child : rootView.getChildViews()) {
            if (child instanceof CurveUnit) {
                CurveUnit curveUnit = (CurveUnit) child;
                CurveGraph graph = curveUnit.getCurveGraph();
                CurveViewGroup.CurveLayoutParams layouts = graph.getLayoutParams();
                layouts.rightMargin = 0;
                layouts.leftMargin = 0;
                if (left) {
                    layouts.leftMargin = width;
                }
                if (right) {
                    layouts.rightMargin = width;
                }
                graph.setDrawRightEdge(sign);
                graph.setLayoutParams(layouts);
            }
        }
        invalidate();
    }

    @Override
    public boolean dispatchSelectedEvent(int currentSelectId) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    @Override
    public void onSelectedChange(int oldSelect, int newSelect, int currentSelectId) {
    }

    public void onStockParamsChanged() {
    }

    /**
     * 272 maps to 0, 274 to 1, and anything else to 10.
     */
    public int getCFQStatus(int flag) {
        return flag != 272 ? flag != 274 ? 10 : 1 : 0;
    }

    public int getBgColorRes() {
        return bgColorRes;
    }

    public void setBgColorRes(int bgColorRes) {
        this.bgColorRes = bgColorRes;
    }

    public BottomListDialog getBottomListDialog() {
        return bottomListDialog;
    }

    public void setBottomListDialog(BottomListDialog bottomListDialog) {
        this.bottomListDialog = bottomListDialog;
    }

    public CurveCtrlInterface getCurveCtrlInterface() {
        return curveCtrl;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public int getPeriod() {
        return period;
    }

    public void setDrawFinishListener(IOnDrawFinishListener drawFinishListener) {
        this.drawFinishListener = drawFinishListener;
    }

    public void setFenshiHeadView(CurveColorView fenshiHeadView) {
        this.fenshiHeadView = fenshiHeadView;
    }

    /**
     * Both setters write the same flag; when set, moveAction skips pinch zoom.
     */
    public void setForbidKlineZoomUpAndDown(boolean forbidKlineZoomUpAndDown) {
        forbidKlineZoom = forbidKlineZoomUpAndDown;
    }

    public void setmForbidKlineZoomUpAndDown(boolean forbidKlineZoomUpAndDown) {
        forbidKlineZoom = forbidKlineZoomUpAndDown;
    }

    public void setHandleTouchSelf(boolean mHandleTouchSelf) {
        handleTouchSelf = mHandleTouchSelf;
    }

    public void setIsNeedShadowBg(boolean need) {
        needShadowBg = need;
    }

    public void setIsNeedShadowBg(boolean need, int mBgRes) {
        needShadowBg = need;
        shadowBgRes = mBgRes;
    }

    public void setMultiCurveData(boolean multiCurveData) {
        this.multiCurveData = multiCurveData;
    }

    public void setNeedLoop(boolean needLoop) {
        this.needLoop = needLoop;
    }

    public void setZoomneedLoop(boolean zoomneedLoop) {
        zoomNeedLoop = zoomneedLoop;
    }

    public void setTouchSelfListener(OnTouchSelfListener touchSelfListener) {
        this.touchSelfListener = touchSelfListener;
    }

    public void setmTouchMoveUpDownListener(TouchMoveUpDownListener mTouchMoveUpDownListener) {
        moveUpDownListener = mTouchMoveUpDownListener;
    }

    /**
     * 监听是否上下滑动的监听器
     */
    public interface TouchMoveUpDownListener {
        /**
         * 下滑动监听器
         */
        void onMoveDown();

        /**
         * 上滑动监听器
         */
        void onMoveUp();
    }

    /**
     * Receives head text and K-line data from the K-line unit it is attached to through
     * setKlineDateListener.
     */
    public interface KlineDateListener {
        void updateDataCurveHead(CurveHeadTextModel curveHeadTextModel);

        void updateKlineDataKline(KlineData klineData);
    }

    /**
     * Set on this view and forwarded to the K-line unit; updateZoneStatInfo calls only the
     * head-info method directly.
     */
    public interface ZoneStatListener {
        //设置区间统计的拖动状态
        void setZoneStatDragStatus(Integer dragStatus);

        //设置区间统计的显示与隐藏
        void setZoneStatSwitch(boolean zoneStatSwitch);

        //更新区间统计点信息
        void updateDataKlineSingle(KlineSingleData klineSingleData);

        //更新区间统计的标题信息
        void updateDataZoneStatHeadInfo(ZoneStatHeadInfo headInfo);
    }

    /**
     * Stored by addRefreshViewReference and called from updateRequestTime when set.
     */
    public interface CurveSurfaceViewRequestUpdateTime {
        void updateRequestTime();
    }

    /**
     * Receives this view as its L2 button callback and the chosen tech, period and tech list from
     * setPeroidTechL2Values.
     */
    public interface PeriodTechChangeListener {
        void setOnPeriodTechL2ButtonListListener(OnPeroidTechL2ButtonListListener listener);

        void setValue(int techId, final int period, List<Integer> techIdList);
    }

    /**
     * Consulted once per controller attach, before the data request is sent.
     */
    public interface CurveSurfaceViewCtrlInterceptor {
        boolean intercept(EQBasicStockInfo stockInfo);
    }

    /**
     * Called on a plain tap's ACTION_UP when no long press is active.
     */
    public interface OnTouchSelfListener {
        void onTouchSelf();
    }

    /**
     * Called with the new index on every zoom step and on setZoomIndex; updateZoomIndex does not
     * call it.
     */
    public interface ZoomListener {
        void setCurveZoomIndex(int index);
    }
}
