/*
 * Hosts the quick-trade flow as a stack of child pages driven by EventBus messages. An open event
 * either sends the user to login or builds the page for its dialog type, starts it and keeps it in
 * the matching field. A close event pops the page or pages that its type names. Market data events
 * refresh the cached current and limit prices, which go into the buy/sell page's bundle when it
 * opens and are pushed to it afterwards.
 */
package com.obdatro.imaster.market.fastTrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avoscloud.leanchatlib.event.UpdateMarketDataEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

public class FastTradeMainFragment extends BaseSwipeBackFragment {
    /**
     * Holds the last page started for each dialog type. These fields are set in redirectPath and
     * never cleared, so close handling also checks isAdded before popping.
     */
    private SupportFragment fastTradeFragment;

    private SupportFragment fastTradeConfirmFragment;

    private SupportFragment fastTradeCancelFragment;

    private SupportFragment fastTradeCancelConfirmFragment;

    private SupportFragment fastTradeAgainFragment;

    /**
     * Hold values from the latest market data event; these placeholders are what a buy/sell page
     * gets if it opens before any event arrives.
     */
    private String limitUp = "--";

    private String limitDown = "--";

    private String priceNow = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment when its view is recreated, so
        // registration is guarded against registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_fast_trade_main,container,false);}

    /**
     * EventBus finds this handler by its onEvent name. Besides caching the three values, it passes
     * the new price to the buy/sell page once one has been created.
     */
    public void onEvent(UpdateMarketDataEvent event) {
        if (event != null) {
            priceNow = event.getNowStr();
            limitUp = event.getLimitUp();
            limitDown = event.getLimitDown();
            if (fastTradeFragment != null) {
                ((FastTradeFragment)fastTradeFragment).setPriceNow(priceNow);
            }
        }
    }

    /**
     * Single types pop only their own page. FIRST_PAGE pops retrade, cancel-confirm, cancel and
     * confirm from the top down and keeps the buy/sell page; ALL also pops the buy/sell page last.
     * Null or detached pages are skipped.
     */
    public void onEvent(FastTradeCloseDlgEvent event) {
        FastTradeNetInterface.DlgType type = event.getType();
          // The type must not be null, since a switch on a null enum throws NullPointerException.
          switch (type) {
              case BUY_SELL:
                  if (fastTradeFragment != null && fastTradeFragment.isAdded()) {
                      fastTradeFragment.pop();
                  }
                  break;
              case BUY_SELL_CONFIRM:
                  if (fastTradeConfirmFragment != null && fastTradeConfirmFragment.isAdded()) {
                      fastTradeConfirmFragment.pop();
                  }
                  break;
              case CANCEL:
                  if (fastTradeCancelFragment != null && fastTradeCancelFragment.isAdded()) {
                      fastTradeCancelFragment.pop();
                  }
                  break;
              case CANCEL_CONFIRM:
                  if (fastTradeCancelConfirmFragment != null && fastTradeCancelConfirmFragment.isAdded()) {
                      fastTradeCancelConfirmFragment.pop();
                  }
                  break;
              case RETRADE:
                  if (fastTradeAgainFragment != null && fastTradeAgainFragment.isAdded()) {
                      fastTradeAgainFragment.pop();
                  }
                  break;
              case FIRST_PAGE:
                  cancelPopIntervalTime();
                  if (fastTradeAgainFragment != null && fastTradeAgainFragment.isAdded()) {
                      fastTradeAgainFragment.pop();
                  }
                  cancelPopIntervalTime();
                  if (fastTradeCancelConfirmFragment != null && fastTradeCancelConfirmFragment.isAdded()) {
                      fastTradeCancelConfirmFragment.pop();
                  }
                  cancelPopIntervalTime();
                  if (fastTradeCancelFragment != null && fastTradeCancelFragment.isAdded()) {
                      fastTradeCancelFragment.pop();
                  }
                  cancelPopIntervalTime();
                  if (fastTradeConfirmFragment != null && fastTradeConfirmFragment.isAdded()) {
                      fastTradeConfirmFragment.pop();
                  }
                  break;
              case ALL:
                  cancelPopIntervalTime();
                  if (fastTradeAgainFragment != null && fastTradeAgainFragment.isAdded()) {
                      fastTradeAgainFragment.pop();
                  }
                  cancelPopIntervalTime();
                  if (fastTradeCancelConfirmFragment != null && fastTradeCancelConfirmFragment.isAdded()) {
                      fastTradeCancelConfirmFragment.pop();
                  }
                  cancelPopIntervalTime();
                  if (fastTradeCancelFragment != null && fastTradeCancelFragment.isAdded()) {
                      fastTradeCancelFragment.pop();
                  }
                  cancelPopIntervalTime();
                  if (fastTradeConfirmFragment != null && fastTradeConfirmFragment.isAdded()) {
                      fastTradeConfirmFragment.pop();
                  }
                  cancelPopIntervalTime();
                  if (fastTradeFragment != null && fastTradeFragment.isAdded()) {
                      fastTradeFragment.pop();
                  }
                  break;
          }
    }

    /**
     * Without a capital account login, the page opens only if the bundle holds tradeAccountStatus
     * 2. A missing bundle or any other value, including an absent key that getInt reads as 0,
     * sends the user to login instead.
     */
    public void onEvent(FastTradeOpenDlgEvent event) {
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            Bundle bundle = event.getBundle();
            if (null != bundle) {
                if (bundle.getInt("tradeAccountStatus") == 2) {
                    redirectPath(event);
                } else {
                    AccountUtils.loginJumpPage(getActivity(), null, true);
                }
            } else {
                AccountUtils.loginJumpPage(getActivity(), null, true);
            }
            return;
        } else {
            redirectPath(event);
        }
    }

    /**
     * Starts a new page for the type and stores it for later closing, replacing any earlier
     * reference; ALL and FIRST_PAGE match no case. BUY_SELL writes the cached prices into the
     * event's bundle, so that event must carry one.
     */
    private void redirectPath(FastTradeOpenDlgEvent event) {
        Bundle bundle;
        FastTradeNetInterface.DlgType type = event.getType();
        bundle = event.getBundle();
        switch (type) {
            case BUY_SELL:
                bundle.putString("limitUp",limitUp);
                bundle.putString("limitDown",limitDown);
                bundle.putString("priceNow",priceNow);
                fastTradeFragment = FastTradeFragment.newInstance(bundle);
                start(fastTradeFragment);
                break;
            case BUY_SELL_CONFIRM:
                fastTradeConfirmFragment = FastTradeConfirmFragment.newInstance(bundle);
                start(fastTradeConfirmFragment);
                break;
            case CANCEL:
                fastTradeCancelFragment = FastTradeCancelFragment.newInstance(bundle);
                start(fastTradeCancelFragment);
                break;
            case CANCEL_CONFIRM:
                fastTradeCancelConfirmFragment = FastTradeCancelConfirmFragment.newInstance(bundle);
                start(fastTradeCancelConfirmFragment);
                break;
            case RETRADE:
                fastTradeAgainFragment = FastTradeAgainFragment.newInstance(bundle);
                start(fastTradeAgainFragment);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than with the view keeps the fields updating and the
        // pages closable while the fragment outlives its view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
