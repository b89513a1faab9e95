/*
 * Binds the hx_hangqing_convertible_trade_state_item layout, whose
 * HangQingConvertibleTradeStateItem root holds an HXUIAutoAdaptContentTextView, an icon image and
 * a name text view. The inflate overloads create the tree and pass it to bind. bind checks
 * hs_index_date, iv_trade_state_icon and tv_trade_state_name in that order and returns a binding
 * only when all three are found. Otherwise it throws with the resource name of the first view that
 * is absent.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.convertible.view.HangQingConvertibleTradeStateItem;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingConvertibleTradeStateItemBinding implements ViewBinding {
  @NonNull
  private final HangQingConvertibleTradeStateItem rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView hsIndexDate;

  @NonNull
  public final HXUIImageView ivTradeStateIcon;

  @NonNull
  public final HXUITextView tvTradeStateName;

  private HxHangqingConvertibleTradeStateItemBinding(
      @NonNull HangQingConvertibleTradeStateItem rootView,
      @NonNull HXUIAutoAdaptContentTextView hsIndexDate,
      @NonNull HXUIImageView ivTradeStateIcon, @NonNull HXUITextView tvTradeStateName) {
    this.rootView = rootView;
    this.hsIndexDate = hsIndexDate;
    this.ivTradeStateIcon = ivTradeStateIcon;
    this.tvTradeStateName = tvTradeStateName;
  }

  @Override
  @NonNull
  public HangQingConvertibleTradeStateItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingConvertibleTradeStateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingConvertibleTradeStateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if not null, only supplies layout params; addView below attaches the root, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_convertible_trade_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingConvertibleTradeStateItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this block to the throw, which skips the remaining lookups
    // and the return.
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

      // The root is cast here, so binding a tree whose root is another view type throws
      // ClassCastException.
      return new HxHangqingConvertibleTradeStateItemBinding((HangQingConvertibleTradeStateItem) rootView,
          hsIndexDate, ivTradeStateIcon, tvTradeStateName);
    }
    // id still holds the identifier whose lookup failed, for example R.id.iv_trade_state_icon when
    // only the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
