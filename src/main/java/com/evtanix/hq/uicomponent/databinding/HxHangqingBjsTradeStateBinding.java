/*
 * Binds the hx_hangqing_bjs_trade_state layout, rooted at a BJSTradeStateLayout, to a date text
 * view, an icon and a name text view. inflate creates the tree and calls bind, which finds the
 * three children by ID and throws if any is absent, so the fields are never null.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bjs.tradestate.BJSTradeStateLayout;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBjsTradeStateBinding implements ViewBinding {
  @NonNull
  private final BJSTradeStateLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView hsIndexDate;

  @NonNull
  public final HXUIImageView ivTradeStateIcon;

  @NonNull
  public final HXUITextView tvTradeStateName;

  private HxHangqingBjsTradeStateBinding(@NonNull BJSTradeStateLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView hsIndexDate,
      @NonNull HXUIImageView ivTradeStateIcon, @NonNull HXUITextView tvTradeStateName) {
    this.rootView = rootView;
    this.hsIndexDate = hsIndexDate;
    this.ivTradeStateIcon = ivTradeStateIcon;
    this.tvTradeStateName = tvTradeStateName;
  }

  @Override
  @NonNull
  public BJSTradeStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBjsTradeStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBjsTradeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the parent, which must then be non-null,
    // receives the root through addView.
    View root = inflater.inflate(R.layout.hx_hangqing_bjs_trade_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBjsTradeStateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // only tv_trade_state_name is absent, the message ends with its package:id/tv_trade_state_name
    // name.
    missingId: {
      id = R.id.hs_index_date;
      HXUIAutoAdaptContentTextView hsIndexDate = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (hsIndexDate == null) {
        break missingId;
      }

      id = R.id.iv_trade_state_icon;
      HXUIImageView ivTradeStateIcon = (HXUIImageView) rootView.findViewById(id);
      if (ivTradeStateIcon == null) {
        break missingId;
      }

      id = R.id.tv_trade_state_name;
      HXUITextView tvTradeStateName = (HXUITextView) rootView.findViewById(id);
      if (tvTradeStateName == null) {
        break missingId;
      }

      // The BJSTradeStateLayout cast is the last check, so a root of another type throws
      // ClassCastException only after all three children were found.
      return new HxHangqingBjsTradeStateBinding((BJSTradeStateLayout) rootView, hsIndexDate,
          ivTradeStateIcon, tvTradeStateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
