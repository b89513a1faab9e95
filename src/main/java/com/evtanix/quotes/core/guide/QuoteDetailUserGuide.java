/*
 * Builds and shows two onboarding pop-ups on the quote detail page: a tab-switch guide and a
 * head-price guide. Each showXIfNeeded method checks flags persisted through HQSPConfig and wraps
 * the display in a GuideManager.HexinGuide. It then resets GuideManager, adds the guide as a
 * priority guide and requests display. GuideManager later calls showGuide with a dismiss listener,
 * which must be told through onGuideRemoved when the guide ends. The head-price guide also needs
 * the 16:30–24:00 server-time window and today's switch counts, which QuoteUserGuideViewModel
 * writes. Both pop-ups close on an outside touch or on the back key bound in bindBackKeyDismiss.
 */
package com.evtanix.quotes.core.guide;

import static com.evtanix.quotes.core.guide.QuoteGuideConstants.SP_KEY_NORMAL_SWITCH_COUNT_PREFIX;
import static com.evtanix.quotes.core.guide.QuoteGuideConstants.SP_KEY_QUOTE_DETAIL_GUIDE;
import static com.evtanix.quotes.core.guide.QuoteGuideConstants.SP_KEY_QUOTE_HEAD_PRICE_GUIDE;
import static com.evtanix.quotes.core.guide.QuoteGuideConstants.SP_KEY_TOP_SWITCH_COUNT_PREFIX;
import static com.evtanix.quotes.core.guide.QuoteGuideConstants.SP_NAME_GUIDE;
import static com.evtanix.quotes.core.guide.QuoteGuideConstants.SWITCH_GUIDE_CONFIG_SP;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.date.ServerTimeProvider;
import com.evtanix.util.guide.GuideManager;
import com.zenvivo.android.b2c.libandroid.Other.Enum.Position;
import com.zenvivo.android.b2c.libandroid.Other.Listener.GuideChangedListenerImpl;
import com.zenvivo.android.b2c.libandroid.UserGuide;
import com.zenvivo.android.b2c.libandroid.ViewPopGuide.GuideBgLayout;
import com.zenvivo.android.b2c.libandroid.ViewPopGuide.ViewPopGuide;

public final class QuoteDetailUserGuide {

    public static final String LOG_TAG = "QuoteDetailUserGuide";

    public static final String STOCK_MAIDIAN_SUFFIX = ".slidestockmaidian";
    public static final String FENSHI_KEY_PREFIX = "newfenshi_";

    /**
     * The pop-up instances are kept so dismissGuides can close them. Each stays null until its
     * show method has run.
     */
    public ViewPopGuide mTabSwitchPopGuide;
    public ViewPopGuide mHeadPricePopGuide;
    /**
     * These become non-null once a guide is queued, which stops this instance from queuing a
     * second one. The onDismiss listeners also read them to notify GuideManager.
     */
    public GuideManager.HexinGuide mTabSwitchGuide;
    public GuideManager.HexinGuide mHeadPriceGuide;
    public static int sCurrentPeriod;

    /**
     * Used for inflation, resources and theme colours. showHeadPriceGuide shows nothing unless
     * this is an Activity.
     */
    public Context mContext;

    public QuoteDetailUserGuide(Context context) {
        mContext = context;
    }

    /**
     * Persists the flag so isDetailGuideShown returns true in later sessions. It also sets the
     * in-memory flag read by wasDetailGuideShownThisSession.
     */
    public final void markDetailGuideShown() {
        HQSPConfig.saveBoolean(SP_NAME_GUIDE, SP_KEY_QUOTE_DETAIL_GUIDE, true);
        sDetailGuideShown = true;
    }

    public final void onHeadPriceGuideDone() {
    }

    public void showSwitchGuideIfNeeded(final View targetView) {
        // Once the flag is persisted as shown, the tab-switch guide is never queued again.
        if (isDetailGuideShown()) {
            return;
        }
        // Queuing happens at most once per instance. GuideManager is reset before this guide is
        // added, and display is requested through showGuideIfNotTesting.
        if (mTabSwitchGuide == null) {
            mTabSwitchGuide = new GuideManager.HexinGuide() {
                @Override
                public void showGuide(GuideManager.OnGuideDismissListener listener) {
                    // Temporary users get no pop-up. The guide is still marked shown, and the
                    // manager is told right away that it was removed.
                    if (!isTemporaryUser()) {
                        showTabSwitchGuide(targetView, listener);
                        return;
                    }
                    markDetailGuideShown();
                    listener.onGuideRemoved(this);
                }
            };
            GuideManager.getInstance().reset();
            GuideManager.getInstance().addPriorityGuide(mTabSwitchGuide);
            GuideManager.getInstance().showGuideIfNotTesting();
        }
    }

    public final boolean isTemporaryUser() {
        return HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).isTemporary();
    }

    /**
     * Anchors the inflated layout below switchView in a rounded bubble with an arrow, on the
     * theme's background colour.
     */
    public final void showTabSwitchGuide(final View switchView, final GuideManager.OnGuideDismissListener listener) {
        // 股票切换弹层
        View switchGuide = LayoutInflater.from(mContext)
                .inflate(R.layout.guide_quote_tab_switch, null);
        mTabSwitchPopGuide = UserGuide
                .newViewPopGuide(mContext)
                .setTargetView(switchView)
                .withCorner(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12))
                .setDismissOnOutsideTouch(true)
                .withBackgroundColor(ThemeManager.getColor(mContext, R.color.bg_ffffff_2b2b2b))
                .withCustomView(switchGuide)
                .withDistanceFromTarget(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4))
                .withDistanceFromParentBorder(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8))
                .withArrowWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_15))
                .withArrowHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_7))
                .setShowMode(2)
                .setListener(new GuideChangedListenerImpl() {
                    // On any dismissal, this removes the key listener installed by
                    // bindBackKeyDismiss and marks the detail guide shown. If mTabSwitchGuide is
                    // set, it notifies GuideManager with that guide.
                    @Override
                    public void onDismiss(boolean c) {
                        super.onDismiss(c);
                        switchView.setOnKeyListener(null);
                        GuideManager.HexinGuide guide = mTabSwitchGuide;
                        markDetailGuideShown();
                        if (guide != null) {
                            listener.onGuideRemoved(guide);
                        }
                    }
                }).withPosition(Position.BOTTOM);
        mTabSwitchPopGuide.show();

        // The key listener is bound after show(). While the pop-up is visible the target view
        // holds focus, so the back key dismisses the pop-up.
        bindBackKeyDismiss(switchView, mTabSwitchPopGuide);
    }

    public void dismissGuides() {
        // Dismissal is posted to GlobalHandler, so the pop-up fields are read when the runnable
        // runs, not when dismissGuides is called.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {

                if (mTabSwitchPopGuide != null) {
                    mTabSwitchPopGuide.dismiss(false);
                }
                if (mHeadPricePopGuide != null) {
                    mHeadPricePopGuide.dismiss(false);
                }
            }
        });
    }

    /**
     * Reads the persisted flag and defaults to false when nothing has been saved.
     */
    public static boolean isDetailGuideShown() {
        return HQSPConfig.getBoolean(SP_NAME_GUIDE, SP_KEY_QUOTE_DETAIL_GUIDE, false);
    }

    public static boolean isHeadPriceGuideShown() {
        return HQSPConfig.getBoolean(SP_NAME_GUIDE, SP_KEY_QUOTE_HEAD_PRICE_GUIDE, false);
    }

    /**
     * show head price guide if necessary, should be called after quote layout
     * inflate and the target view is also measured.
     *
     * @param headPriceView target view measured.
     */
    public void showHeadPriceGuideIfNeeded(final View headPriceView) {

        // All four conditions must hold: the guide is not yet shown, server time is between 16:30
        // and 24:00 inclusive, today's switch counts qualify, and this instance has not already
        // queued the guide.
        if (!isHeadPriceGuideShown()
                && isInGuideTimeWindow()
                && shouldShowSwitchGuide()
                && mHeadPriceGuide == null) {

            mHeadPriceGuide = new GuideManager.HexinGuide() {

                // Unlike the tab-switch guide, there is no temporary-user check here.
                @Override
                public void showGuide(GuideManager.OnGuideDismissListener listener) {
                    // The guide is marked shown right after show() returns, without waiting for
                    // dismissal. That includes the case where showHeadPriceGuide returns early for
                    // a non-Activity context. An exception skips the marking and ends this guide.
                    try {
                        showHeadPriceGuide(headPriceView, listener);
                        markHeadPriceGuideShown();
                        onHeadPriceGuideDone();
                    } catch (Exception e) {
                        listener.onGuideRemoved(this);
                    }
                }
            };
            GuideManager.getInstance().reset();
            GuideManager.getInstance().addPriorityGuide(mHeadPriceGuide);
            GuideManager.getInstance().showGuideIfNotTesting();
        }
    }

    public final boolean isInGuideTimeWindow() {
        // The range is 16*60+30 = 990 to 1440 minutes. The current minute is at most 23:59 = 1439,
        // so the upper bound covers the rest of the day.
        return AbstractGuides.isCurrentTimeInRange(16 * 60 + 30, 24 * 60);
    }

    public final boolean shouldShowSwitchGuide() {
        String dayStr = DateUtil.formatDate(ServerTimeProvider.Companion.getCurrentTimeMillis(), DateUtil.DATE_PATTERN_DAY);
        int normalCount = HQSPConfig.getInt(Utils.getContext().getApplicationContext(), SWITCH_GUIDE_CONFIG_SP, SP_KEY_NORMAL_SWITCH_COUNT_PREFIX + dayStr, 0);
        int topCount = HQSPConfig.getInt(Utils.getContext().getApplicationContext(), SWITCH_GUIDE_CONFIG_SP, SP_KEY_TOP_SWITCH_COUNT_PREFIX + dayStr, 0);
        // Today's counters must show at least ten normal switches and no title-price switch. For
        // example, 10 and 0 return true, while 12 and 1, or any normal count under 10, return
        // false.
        return (normalCount >= 10) && (topCount <= 0);
    }

    public final void markHeadPriceGuideShown() {
        HQSPConfig.saveBoolean(SP_NAME_GUIDE, SP_KEY_QUOTE_HEAD_PRICE_GUIDE, true);
    }

    public final void showHeadPriceGuide(View targetView, final GuideManager.OnGuideDismissListener listener) {
        // Without an Activity there is no content container to host the pop-up. Nothing is shown,
        // and the listener is not called here.
        if (!(mContext instanceof Activity)) {
            return;
        }
        // The pop-up uses the Activity's android.R.id.content container as its parent view.
        ViewGroup contentLayout = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);

        // The target must already be measured. An unmeasured view reports zero width and height,
        // which gives a zero-size highlight.
        final int targetViewWidth = targetView.getMeasuredWidth();
        final int targetViewHeight = targetView.getMeasuredHeight();

        View headPriceGuide = LayoutInflater.from(mContext)
                .inflate(R.layout.guide_quote_price_head, null);
        // 背景高亮弹层
        mHeadPricePopGuide = UserGuide
                .newViewPopGuide(mContext)
                .withCorner(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12))
                .setTargetView(targetView)
                .setParentView(contentLayout)
                .setDismissOnOutsideTouch(true)
                .withBackgroundColor(ThemeManager.getColor(mContext, R.color.bg_ffffff_2b2b2b))
                .withCustomView(headPriceGuide)
                .withDistanceFromTarget(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4))
                .withDistanceFromParentBorder(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8))
                .withArrowWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_15))
                .withArrowHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_7))
                .setShowMode(2)
                .setListener(new GuideChangedListenerImpl() {
                    // Removes the back-key listener and notifies GuideManager with mHeadPriceGuide
                    // if it is set. Unlike the tab-switch dismissal, nothing is marked here,
                    // because showGuide marks the guide as soon as show() returns.
                    @Override
                    public void onDismiss(boolean c) {
                        super.onDismiss(c);
                        targetView.setOnKeyListener(null);
                        GuideManager.HexinGuide guide = mHeadPriceGuide;
                        if (guide != null) {
                            listener.onGuideRemoved(guide);
                        }
                    }
                }).withPosition(Position.BOTTOM)
                .setKey(SP_KEY_QUOTE_HEAD_PRICE_GUIDE);
        // The highlight keeps the resolved top of the target but spans x = 0 to the target's
        // measured width. For example, top 300, width 1080 and height 200 give Rect(0, 300, 1080,
        // 500). The target view is then cleared, which leaves this rectangle as the anchor.
        Rect rectf = mHeadPricePopGuide.resolveTargetRect();
        Rect r = new Rect(0, rectf.top, targetViewWidth, rectf.top + targetViewHeight);
        mHeadPricePopGuide.withTargetRect(r);
        mHeadPricePopGuide.setTargetView(null);
        mHeadPricePopGuide.show();
        // The Lottie overlay is added only when a target rectangle still resolves after show().
        // The overlay is placed relative to the rectangle's top.
        if (mHeadPricePopGuide.resolveTargetRect() != null) {
            addHeadPriceAnimation(mContext, mHeadPricePopGuide.getBgLayout(), mHeadPricePopGuide.resolveTargetRect().top);
        }
        bindBackKeyDismiss(targetView, mHeadPricePopGuide);
    }


    /**
     * Adds a looping Lottie view to the guide's background layout, sized by the hxui_dp_185 and
     * hxui_dp_80 dimensions. It is centred horizontally, one hxui_dp_15 below top. Theme 0 picks
     * guide_head_price, and any other theme picks the night animation.
     */
    public final void addHeadPriceAnimation(Context context, GuideBgLayout bgLayout, int top) {
        LottieAnimationView animationView = new LottieAnimationView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_185),
                context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_80));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = top + context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_15);
        bgLayout.addView(animationView, layoutParams);

        int guideId = ThemeManager.getCurrentTheme() == 0 ? R.raw.guide_head_price : R.raw.guide_head_price_night;
        animationView.setAnimation(guideId);
        animationView.playAnimation();
        animationView.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Makes the target view focusable and focused so it receives key events. A back-key press
     * dismisses the pop-up, drops focus and consumes the event, and every other key passes
     * through. The onDismiss listeners remove this key listener again.
     */
    public final void bindBackKeyDismiss(final View picView, final ViewPopGuide viewPopGuide) {
        picView.setFocusable(true);
        picView.setFocusableInTouchMode(true);
        picView.requestFocus();
        picView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        viewPopGuide.dismiss(false);
                        picView.clearFocus();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public static void setCurrentPeriod(int currentPeriod) {
        sCurrentPeriod = currentPeriod;
    }

    /**
     * Not persisted. It is true only after markDetailGuideShown has run since the class was
     * loaded.
     */
    public static boolean sDetailGuideShown;

    public static boolean wasDetailGuideShownThisSession() {
        return sDetailGuideShown;
    }

}
