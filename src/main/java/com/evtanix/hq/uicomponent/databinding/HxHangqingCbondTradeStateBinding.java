/*
 * Binds the three child views of the hx_hangqing_cbond_trade_state layout, whose root is a
 * TradeStateComponent: an auto-adapting text view, an image view and a text view. Callers inflate
 * through either inflate overload or pass an existing root to bind. bind resolves hs_index_date,
 * iv_trade_state_icon and tv_trade_state_name in that order. It returns a populated instance only
 * when all three exist and otherwise throws a NullPointerException naming the first missing id.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.convertiblebond.tradestate.TradeStateComponent;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Layout binding for {@link com.evtanix.hq.uicomponent.convertiblebond.tradestate.TradeStateComponent}.
 */
public final class HxHangqingCbondTradeStateBinding implements ViewBinding {
  @NonNull
  private final TradeStateComponent rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView hsIndexDate;

  @NonNull
  public final HXUIImageView ivTradeStateIcon;

  @NonNull
  public final HXUITextView tvTradeStateName;

  /**
   * Private, so every instance comes from bind with its views already checked to be non-null.
   */
  private HxHangqingCbondTradeStateBinding(@NonNull TradeStateComponent rootView,
      @NonNull HXUIAutoAdaptContentTextView hsIndexDate, @NonNull HXUIImageView ivTradeStateIcon,
      @NonNull HXUITextView tvTradeStateName) {
    this.rootView = rootView;
    this.hsIndexDate = hsIndexDate;
    this.ivTradeStateIcon = ivTradeStateIcon;
    this.tvTradeStateName = tvTradeStateName;
  }

  @Override
  @NonNull
  public TradeStateComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingCbondTradeStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCbondTradeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters. Attaching is done separately so that bind gets
    // the layout root rather than parent.
    View root = inflater.inflate(R.layout.hx_hangqing_cbond_trade_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCbondTradeStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // For example, with iv_trade_state_icon absent, hs_index_date is found and the second lookup
    // returns null, so id still holds iv_trade_state_icon when control leaves the block.
    missingId: {
      id = R.id.hs_index_date;
      HXUIAutoAdaptContentTextView hsIndexDate = rootView.findViewById(id);
      if (hsIndexDate == null) {
        break missingId;
      }

      id = R.id.iv_trade_state_icon;
      HXUIImageView ivTradeStateIcon = rootView.findViewById(id);
      if (ivTradeStateIcon == null) {
        break missingId;
      }

      id = R.id.tv_trade_state_name;
      HXUITextView tvTradeStateName = rootView.findViewById(id);
      if (tvTradeStateName == null) {
        break missingId;
      }

      // The cast to TradeStateComponent happens only after all three children are found, and it
      // throws ClassCastException for any other root class.
      return new HxHangqingCbondTradeStateBinding((TradeStateComponent) rootView, hsIndexDate,
          ivTradeStateIcon, tvTradeStateName);
    }
    // Resolves the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
