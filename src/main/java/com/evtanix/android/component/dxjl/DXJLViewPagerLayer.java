/*
 * Holds a two-page swipeable view. Page 0 shows a DXJLFenshi chart under its header, with a
 * GuanLianLayer and a hidden gradient overlay. Page 1 shows a DXJLKline chart under its header.
 * The constructor builds page 0, and the adapter builds page 1 the first time the pager
 * instantiates position 1. Each chart's CurveUnit reports cursor changes back to this class, which
 * passes them to the matching header; these listeners are set again on attach and cleared on
 * detach. setStockInfo, onForeground, onBackground and onPageSelected act only on the page
 * currently shown, using the shared stockInfo. While the shown chart is in long-press state the
 * pager ignores touches, so dragging its cursor does not swipe pages.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

public class DXJLViewPagerLayer extends LinearLayout implements CurveUnit.CursorChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Handed to IndexViewPager.setPercent in the constructor.
     */
    public static final float CIRCLE_INDEX_HEIGHT_PERCENT = 0.95f;
    /**
     * Page indices, which must match the case order in the adapter's instantiateItem.
     */
    public static final int FENSHI_POSITION = 0;
    public static final int KLINE_POSITION = 1;
    /**
     * Tag set on the gradient overlay. Nothing in this class reads it.
     */
    public static final String GRADIENT_LAYER_TAG = "gradientLayer";

    public IndexViewPager viewPager;
    public View fenshiPage;
    public DXJLFenshi fenshiView;
    public DXJLFenshiHead fenshiHead;
    public GuanLianLayer guanLianLayer;
    public View fenshiDivider;
    public View gradientView;
    public DXJLKlineHead klineHead;
    public DXJLKline klineView;
    public View klineDivider;
    public EQBasicStockInfo stockInfo;
    /**
     * Holds the chart of whichever page was built most recently, not necessarily the one on
     * screen. Lifecycle methods use it only as a non-null check.
     */
    public CurveSurfaceView currentCurveView;

    public DXJLViewPagerLayer(Context context) {
        super(context);
        // Built before the adapter is set, so fenshiPage and fenshiView exist when position 0 is
        // instantiated and when the touch overrides read fenshiView.
        fenshiPage = createFenshiPage();
        viewPager = new IndexViewPager(getContext()) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent arg0) {
                // Returning false here keeps the pager from taking over the gesture, so the chart
                // keeps receiving move events for its long-press cursor.
                if (getCurrentItem() == FENSHI_POSITION && fenshiView.isInLongPressState()) {
                    return false;
                }
                if (getCurrentItem() == KLINE_POSITION && klineView.isInLongPressState()) {
                    return false;
                }
                return super.onInterceptTouchEvent(arg0);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                // Returning false also refuses the event in the pager's own handler while the
                // cursor is active.
                if (getCurrentItem() == FENSHI_POSITION && fenshiView.isInLongPressState()) {
                    return false;
                }
                if (getCurrentItem() == KLINE_POSITION && klineView.isInLongPressState()) {
                    return false;
                }
                return super.onTouchEvent(ev);
            }

        };
        viewPager.setPercent(CIRCLE_INDEX_HEIGHT_PERCENT);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page view serves as its own key object, so identity is checked by equals.
                return view.equals(o);
            }

            // Left empty: with two pages and an offscreen limit of 2, both pages stay attached to
            // the container.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Positions other than 0 and 1 would return null. getCount of 2 keeps the pager
                // from asking for them.
                View v = null;
                switch (position) {
                    case 0:
                        v = fenshiPage;
                        container.addView(v);
                        break;
                    case 1:
                        // Builds a fresh wrapper each time position 1 is instantiated. klineView
                        // is reused, but its head and divider are created anew.
                        v = createKlinePage();
                        container.addView(v);
                        break;
                }
                return v;
            }
        });
        addView(viewPager);
        // Matches the adapter's count of 2.
        viewPager.setPageCount(2);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * klineView is inflated with a null parent, so the layout params from its XML root are not
     * used and chartLp below supplies them. The page becomes currentCurveView, registers this
     * class for cursor updates and requests data for stockInfo.
     */
    public final View createKlinePage() {
        if (klineView == null) {
            klineView = (DXJLKline) LayoutInflater.from(getContext()).inflate(R.layout.dxjl_kline, null);
        }
        klineView.setBgColorRes(R.color.item_background);
        LinearLayout fl = new LinearLayout(getContext());
        fl.setOrientation(LinearLayout.VERTICAL);
        klineHead = new DXJLKlineHead(getContext());
        klineHead.update(stockInfo);
        fl.addView(klineHead);
        klineDivider = new View(getContext());
        LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, Utils.e().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10));
        klineDivider.setBackgroundColor(ThemeManager.getColor(Utils.e(), R.color.systemsetting_background));
        fl.addView(klineDivider, dividerLp);
        LinearLayout.LayoutParams chartLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT);
        chartLp.bottomMargin = Utils.e().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_20);
        fl.addView(klineView, chartLp);
        currentCurveView = klineView;
        klineView.getKlineUnit().setCursorChangeListener(this);
        klineView.request(stockInfo);
        klineHead.update(stockInfo);
        HqCoreUtils.sendBackgroundRequest(false);
        return fl;
    }

    /**
     * Lays out the header, divider, GuanLianLayer, and a FrameLayout that stacks the gradient
     * strip over the bottom of the chart. In the constructor path stockInfo is still null at the
     * requests, since only setStockInfo assigns it.
     */
    public final View createFenshiPage() {
        if (fenshiView == null) {
            fenshiView = (DXJLFenshi) LayoutInflater.from(getContext()).inflate(R.layout.dxjl_fenshi, null);
        }
        fenshiView.setBgColorRes(R.color.item_background);
        fenshiHead = new DXJLFenshiHead(getContext());
        LinearLayout fl = new LinearLayout(getContext());
        fl.setOrientation(LinearLayout.VERTICAL);
        fl.addView(fenshiHead);
        fenshiDivider = new View(getContext());
        LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, Utils.e().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10));
        fenshiDivider.setBackgroundColor(ThemeManager.getColor(Utils.e(), R.color.systemsetting_background));
        fl.addView(fenshiDivider, dividerLp);
        guanLianLayer = new GuanLianLayer(getContext());
        fl.addView(guanLianLayer);
        fl.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams chartLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT);
        chartLp.bottomMargin = Utils.e().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_20);
        currentCurveView = fenshiView;
        fenshiView.getFenshiUnit().setCursorChangeListener(this);
        // Children of the FrameLayout overlap, so the gradient view added after fenshiView draws
        // on top of it.
        FrameLayout fratl = new FrameLayout(getContext());
        gradientView = new View(getContext());
        gradientView.setVisibility(View.GONE);
        gradientView.setTag(GRADIENT_LAYER_TAG);
        fl.addView(fratl, chartLp);
        fratl.addView(fenshiView);
        gradientView.setBackgroundResource(R.drawable.dxjl_fenshi_bg_gradient);
        int gradientHeight = Utils.e().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_40);
        FrameLayout.LayoutParams pfr = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, gradientHeight);
        // gravity is set after addView, but the child keeps this same params object and reads
        // gravity at layout time, so the strip still sits at the bottom.
        fratl.addView(gradientView, pfr);
        pfr.gravity = Gravity.BOTTOM;
        fenshiView.request(stockInfo);
        guanLianLayer.request(stockInfo);
        fenshiHead.request(stockInfo);
        // Marks the intraday chart as in the foreground from the moment it is built.
        fenshiView.onForeground();
        return fl;
    }

    /**
     * Sends both charts to background, stops listening for page changes, and then removes each
     * child component. fenshiHead and guanLianLayer need no null check because the constructor
     * always creates them.
     */
    public void onRemove() {
        if (fenshiView != null) {
            fenshiView.onBackground();
        }
        if (klineView != null) {
            klineView.onBackground();
        }
        viewPager.removeOnPageChangeListener(this);
        fenshiHead.onRemove();
        if (fenshiView != null) {
            fenshiView.onRemove();
        }
        guanLianLayer.onRemove();
        if (klineView != null) {
            klineView.onRemove();
        }
    }

    /**
     * Null checks cover the kline parts, which do not exist until page 1 has been instantiated.
     */
    public void updateTheme() {
        setBackgroundColor(ThemeManager.getColor(Utils.e(), R.color.item_background));
        if (klineDivider != null) {
            klineDivider.setBackgroundColor(ThemeManager.getColor(Utils.e(), R.color.systemsetting_background));
        }
        if (fenshiDivider != null) {
            fenshiDivider.setBackgroundColor(ThemeManager.getColor(Utils.e(), R.color.systemsetting_background));
        }
        if (klineView != null) {
            klineView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.item_background));
        }
        if (klineHead != null) {
            klineHead.initTheme();
        }
    }

    /**
     * Only the shown page receives the new stock directly. The other page reads the stored
     * stockInfo when onPageSelected brings it into view.
     */
    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
        if (getCurrentItem() == FENSHI_POSITION) {
            fenshiView.setStockInfo(stockInfo);
            fenshiHead.setStock(stockInfo);
            guanLianLayer.setmStockInfo(stockInfo);
        } else if (getCurrentItem() == KLINE_POSITION && currentCurveView != null) {
            klineHead.update(stockInfo);
            klineView.setStockInfo(stockInfo);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Registers this class again on both chart units, pairing with the clearing in
     * onDetachedFromWindow.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fenshiView != null) {
            fenshiView.getFenshiUnit().setCursorChangeListener(this);
        }
        if (klineView != null) {
            klineView.getKlineUnit().setCursorChangeListener(this);
        }
    }

    /**
     * Pauses only the page currently shown.
     */
    public void onBackground() {
        if (getCurrentItem() == FENSHI_POSITION && currentCurveView != null) {
            fenshiView.onBackground();
            fenshiHead.onBackground();
            guanLianLayer.onBackground();
        } else if (getCurrentItem() == KLINE_POSITION && currentCurveView != null) {
            klineView.onBackground();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fenshiView != null) {
            fenshiView.getFenshiUnit().clearCursorChangeListener();
        }
        if (klineView != null) {
            klineView.getKlineUnit().clearCursorChangeListener();
        }
    }

    /**
     * Passes the intraday cursor's text items and visibility straight to the fenshi header.
     */
    @Override
    public void onFenshiCursorChange(List<ColorTextItem> items, boolean isCursorVisible) {
        fenshiHead.update(items, isCursorVisible);
    }

    @Override
    public void onKlineCursorChange(CurveHeadTextModel model, boolean isCursorVisible) {
        klineHead.updateHeadText(model, isCursorVisible);
    }

    /**
     * 切换到前台去
     */
    public void onForeground() {
        // Hides any leftover cursor before requesting fresh data, so the header starts in its
        // normal state rather than a cursor readout.
        if (getCurrentItem() == FENSHI_POSITION && currentCurveView != null) {
            fenshiView.setCursorVisible(false);
            fenshiHead.setmCurveVisible(false);
            fenshiView.request(stockInfo);
            fenshiView.onForeground();
            fenshiHead.onForeground();
            guanLianLayer.onForeground();
        } else if (getCurrentItem() == KLINE_POSITION && currentCurveView != null) {
            klineView.setCursorVisible(false);
            klineHead.onForeground();
            klineView.request(stockInfo);
            klineView.onForeground();
        }
        // Runs on either page so colors follow any theme change made while in the background.
        updateTheme();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        if (index == FENSHI_POSITION) {
            fenshiHead.setmCurveVisible(false);
            fenshiView.setCursorVisible(false);
            fenshiView.request(stockInfo);
            guanLianLayer.request(stockInfo);
            fenshiHead.setStock(stockInfo);
            fenshiHead.onForeground();
            fenshiView.onForeground();
        } else if (index == KLINE_POSITION) {
            klineView.setCursorVisible(false);
            klineView.request(stockInfo);
            klineHead.update(stockInfo);
            klineView.onForeground();
        }
    }
}
