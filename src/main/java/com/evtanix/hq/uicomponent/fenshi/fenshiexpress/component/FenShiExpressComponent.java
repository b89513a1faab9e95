/*
 * Shows a strip of news titles for the current stock in a vertically flipping text view, with a
 * logo, a close button and a red dot. Logo clicks and item clicks both go to the presenter, and
 * the presenter calls back into showTHSExpress, showExpressDialog and showRedSport. onForeground
 * clears the strip, uses mIsSameStock to decide whether the next data should animate in, and asks
 * the presenter for data. onBackground stops the flipping and dismisses dialogs, and onActivity
 * hides everything. Flipping starts from a delayed main-thread message, 2000 ms after the data
 * arrives or after the reveal animation ends, and only while in foreground. setStockInfo must be
 * called first, because showTHSExpress compares the incoming stock against it.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.VerticalScrollCustomView;
import com.evtanix.android.view.VerticalScrollTextView;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.ExpressAdapter;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.ExpressDialog;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressData;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces.IFenShiExpressComponent;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces.IFenShiExpressPresenter;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.present.FenShiExpressPresenter;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时快讯组件
 */

public class FenShiExpressComponent extends RelativeLayout implements OnClickListener,
    Component,
    IFenShiExpressComponent, VerticalScrollTextView.OnItemClickListener {

  /**
   * Tag under which the dialog fragment is shown.
   */
  private static final String DIALOG_TYPE = "dstx";
  private static final int START_SCROLL_EVENT = 0;
  /**
   * Child index shown when flipping starts; VERTICALSCROLL_INIT_POSITION is the index restored
   * when the page goes to the background.
   */
  private static final int VERTICALSCROLL_POSITION = 1;
  private static final int VERTICALSCROLL_INIT_POSITION = 0;
  /**
   * Duration in milliseconds of the height and alpha animation.
   */
  private static final int VERTICALSCROLL_START_ANIMATOR = 200;
  /**
   * Delay in milliseconds before flipping starts.
   */
  private static final int POST_DOSTDAIL_TIME = 2000;

  private ImageView mExpressLoge;
  private ImageView mExpressClose;
  private IFenShiExpressPresenter mIFenShiExpressPresenter;
  private ExpressDialog mDialog;
  private VerticalScrollCustomView mScrollTextView;
  private ImageView mIvRedSpot;
  private List<String> mCBASList;
  private List<VerticalScrollCustomView.DataModel> mShowList;
  private EQBasicStockInfo mStockInfo;
  private AnimatorSet mAnimatorSet;
  private View mDividerView;
  private boolean mOnForeground;
  private List<FenShiExpressData> mData;
  /**
   * True after onForeground runs for a new stock, so the next data plays the reveal animation. It
   * is false when the same stock returns, so data then shows without animating.
   */
  private boolean mIsNeedAnimatorSet;
  /**
   * Set once onForeground has run for the current stock. onRemove and onActivity clear it, so the
   * next foreground is treated as a new stock.
   */
  private boolean mIsSameStock;
  /**
   * Bound to the main looper so that startScroll touches views on the UI thread.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == START_SCROLL_EVENT) {
        startScroll();
      }

    }
  };

  public FenShiExpressComponent(Context context) {
    super(context);
  }

  public FenShiExpressComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    init();
  }

  @Override
  public void onPageFinishInflate(HXUIController hxuiController) {
    initTheme();
  }

  @Override
  public void onRemove() {
    mIsSameStock = false;
    if (mDialog != null) {
      mDialog = null;
    }
  }

  @Override
  public void parseRuntimeParam(EQParam eqParam) {

  }

  @Override
  public void lock() {

  }

  @Override
  public void unlock() {

  }

  @Override
  public void onActivity() {
    finishScroll();
    mIsSameStock = false;
    mIvRedSpot.setVisibility(GONE);
    setVisibility(GONE);
  }

  @Override
  public void onBackground() {
    if (mDialog != null && mDialog.getDialog() != null) {
      if (mDialog.getDialog().isShowing()) {
        mDialog.dismiss();
      }
    }
    dismissHotRankingDialog();
    if (mScrollTextView != null) {
      mOnForeground = false;
      mScrollTextView.stopFlipping();
      mScrollTextView.setDisplayedChild(VERTICALSCROLL_INIT_POSITION);
      // START_SCROLL_EVENT is 0, so this drops any pending flip start.
      mHandler.removeMessages(0);
    }

  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_express_close) {
      performAnim(false, false);
      mAnimatorSet.cancel();
      finishScroll();
      setVisibility(GONE);
      mIFenShiExpressPresenter.onFenShiCloseExpressClick(mStockInfo, mData);
    }
  }

  @Override
  public void showExpressDialog(List<FenShiExpressData> datas, EQBasicStockInfo eqBasicStockInfo,
      boolean isNeedSetBtn) {
    if (datas == null || datas.isEmpty()) {
      finishScroll();
      mIvRedSpot.setVisibility(GONE);
      setVisibility(GONE);
    } else {
      // Returns while a dialog is already showing, so a second request does not stack another one
      // on top.
      if (mDialog != null) {
        if (mDialog.getDialog() != null) {
          if (mDialog.getDialog().isShowing()) {
            return;
          }
        }
      }
      // The dialog needs a FragmentActivity's fragment manager. If the top activity is not one, or
      // is finishing, nothing is shown and the red dot stays visible.
      Activity topActivity = ActivityUtils.getTopActivity();
      FragmentActivity fragmentActivity = null;
      if (topActivity instanceof FragmentActivity) {
        fragmentActivity = (FragmentActivity) topActivity;
      }
      if (datas.isEmpty()) {
        datas = new ArrayList<>();
      }
      mDialog = new ExpressDialog(datas, isNeedSetBtn);
      // Any exception thrown by show is printed and otherwise ignored.
      try {
        if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
          mDialog.show(fragmentActivity.getSupportFragmentManager(), DIALOG_TYPE);
          mIvRedSpot.setVisibility(GONE);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void showRedSport() {
    if (mIvRedSpot != null) {
      if (mIvRedSpot.getVisibility() == GONE) {
        mIvRedSpot.setVisibility(VISIBLE);
      }
    }
  }

  @Override
  public void showTHSExpress(List<FenShiExpressData> mBeans, EQBasicStockInfo stockInfo) {
    if (mBeans == null || mBeans.isEmpty()) {
      setVisibility(GONE);
      return;
    }
    // The strip shows only for R0-market stocks or convertible bonds, and only when the data
    // belongs to the stock currently set. Otherwise it hides, which also drops replies for a stock
    // that is no longer current.
    if ((StockMarketUtils.isMarketR0Stock(mStockInfo)
        || StockMarketUtils.isConvertibleBond(mStockInfo.mStockCode))
        && TextUtils.equals(stockInfo.mStockCode, mStockInfo.mStockCode)) {
      mData = mBeans;
      List<VerticalScrollCustomView.DataModel> showList = new ArrayList<>();
      List<String> CBASList = new ArrayList<>();
      if (mBeans.size() > 0) {
        for (int i = 0; i < mBeans.size(); i++) {
          // mCBASList holds each item's category at the same index as its title in mShowList.
          CBASList.add(mBeans.get(i).getCate());
          showList.add(new VerticalScrollCustomView.DataModel(mBeans.get(i).getTitle()));
        }
      }
      mCBASList = CBASList;
      mShowList = showList;
      mScrollTextView
          .setTextSize(HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_14),
              0);
      mScrollTextView.setWithListByType(mShowList);
      setVisibility(VISIBLE);
    } else {
      setVisibility(GONE);
      return;
    }
    // A single item never flips; it only animates in if needed. With several items and no
    // animation, flipping is scheduled directly; with animation, the animation's end listener
    // schedules it.
    if (mShowList.size() == 1) {
      if (mIsNeedAnimatorSet) {
        performAnim(true, false);
      }
    } else {
      if (!mIsNeedAnimatorSet) {
        Message message = mHandler.obtainMessage();
        message.what = START_SCROLL_EVENT;
        mHandler.sendMessageDelayed(message, POST_DOSTDAIL_TIME);
      } else {
        performAnim(true, true);
      }
    }
  }

  @Override
  public int OnNotifyProcess(String s) {
    return 0;
  }

  /**
   * The express dialog's adapter can hold its own nested dialog, and that one is closed here as
   * well.
   */
  private void dismissHotRankingDialog() {
    ExpressDialog mThsStockDialog = mDialog;
    if (mThsStockDialog != null) {
      RecyclerView recyclerView = mThsStockDialog.getMRecycleView();
      if (recyclerView != null) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ExpressAdapter) {
          Dialog mHotRankingDialog = ((ExpressAdapter) adapter).getHotRankingDialog();
          if (mHotRankingDialog != null && mHotRankingDialog.isShowing()) {
            mHotRankingDialog.dismiss();
          }
        }
      }
    }
  }

  private void startScroll() {
    // A message delivered after onBackground does nothing, because mOnForeground is false by then.
    if (mOnForeground) {
      mScrollTextView.setDisplayedChild(VERTICALSCROLL_POSITION);
      mScrollTextView.startNowFlipping();
    }
  }

  /**
   * Stops flipping, removes all children and the data, and dismisses the express dialog.
   */
  public void finishScroll() {
    if (mScrollTextView != null) {
      mScrollTextView.stopFlipping();
      mScrollTextView.clearAnimation();
      mScrollTextView.removeAllViews();
      mScrollTextView.clearDisappearingChildren();
      mScrollTextView.setNoticesWithType(null);
    }
    if (mDialog != null) {
      mDialog.dismiss();
    }
  }


  public void setStockInfo(EQBasicStockInfo stockInfo) {
    mStockInfo = stockInfo;
  }

  @Override
  public void onForeground() {
    mOnForeground = true;
    mHandler.removeMessages(0);
    // Returning to the same stock skips the reveal. A new stock hides the strip and cancels any
    // running animation, so the next data animates in.
    if (mIsSameStock) {
      mIsNeedAnimatorSet = false;
    } else {
      mIvRedSpot.setVisibility(GONE);
      setVisibility(GONE);
      if (mAnimatorSet != null) {
        mAnimatorSet.cancel();
      }
      mIsNeedAnimatorSet = true;
      mIsSameStock = true;
    }
    // The strip is emptied on every foreground and filled again when the presenter answers.
    finishScroll();
    mIFenShiExpressPresenter.onForeground(mStockInfo);
  }

  private void onExpressClick() {
    HqCollectUtils.INSTANCE.trackClick("gg_3_4_2_1");
    mIFenShiExpressPresenter.onFenShiExpressClick(mStockInfo);
  }

  /**
   * Animates the layout height between 0 and the 36dp resource, while alpha runs from 0 to 1, both
   * over 200 ms.
   */
  private void performAnim(boolean show, boolean isNeedScroll) {
    //高度和透明度同时变化
    int height = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_36);
    ValueAnimator animator;
    if (show) {
      animator = ValueAnimator.ofInt(0, height);
    } else {
      animator = ValueAnimator.ofInt(height, 0);
    }
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Clears any earlier pending start, so at most one flip start is queued.
        mHandler.removeMessages(0);
        if (isNeedScroll) {
          if (mOnForeground) {
            Message message = mHandler.obtainMessage();
            message.what = START_SCROLL_EVENT;
            mHandler.sendMessageDelayed(message, POST_DOSTDAIL_TIME);
          }
        }

      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    animator.addUpdateListener(animation -> {
      int currentHeight = (Integer) animation.getAnimatedValue();
      ViewGroup.LayoutParams layoutParams = getLayoutParams();
      // Each frame writes the height into the layout params and requests a layout, so the strip
      // grows or shrinks along with the animation.
      layoutParams.height = currentHeight;
      requestLayout();
    });
    ObjectAnimator transitionAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);

    // The previous set is cancelled before it is replaced, so two animations never write the
    // height at the same time.
    mAnimatorSet.cancel();
    mAnimatorSet = new AnimatorSet();
    mAnimatorSet.play(transitionAnimator).with(animator);
    mAnimatorSet.setDuration(VERTICALSCROLL_START_ANIMATOR);

    mAnimatorSet.start();
  }

  private void init() {
    mDividerView = findViewById(R.id.divide);
    mExpressLoge = findViewById(R.id.iv_express);
    mScrollTextView = findViewById(R.id.tv_express_content);
    mExpressClose = findViewById(R.id.iv_express_close);
    mIvRedSpot = findViewById(R.id.iv_red_spot);
    mExpressLoge.setOnClickListener(view -> {
      if (mStockInfo != null) {
        onExpressClick();
      }
    });
    mExpressClose.setOnClickListener(this);
    mScrollTextView.setOnItemClickListener(this);
    // Created here because performAnim and onClick cancel it without a null check.
    mAnimatorSet = new AnimatorSet();
    setVisibility(GONE);
    mAnimatorSet.cancel();
    finishScroll();
    initTheme();
    mIFenShiExpressPresenter = new FenShiExpressPresenter(this);
  }

  /**
   * Reapplies theme colours and images; it runs at inflation and again when the page finishes
   * inflating.
   */
  public void initTheme() {
    setBackgroundColor(ThemeManager
        .getColor(getContext(), R.color.hx_hangqing_white_FFFFFF_CURVE_BG));
    mDividerView.setBackgroundColor(ThemeManager
        .getColor(getContext(), R.color.hx_hangqing_gray_EEEEEE));
    mExpressLoge.setImageResource(ThemeManager
        .getDrawableRes(getContext(), R.drawable.hx_hangqing_fenshi_dstx_enter_dashi));
    mScrollTextView.setTextColor(ThemeManager
        .getColor(getContext(), R.color.hx_hangqing_fenshi_headline_content));
    mExpressClose.setImageResource(ThemeManager
        .getDrawableRes(getContext(), R.drawable.hx_hangqing_fenshi_dstx_enter_close));
  }

  @Override
  public void onItemClick(int pos, View view) {
    // Item clicks, like logo clicks, reach the presenter only when a stock is set.
    if( mStockInfo != null){
      onExpressClick();
    }
  }
}
