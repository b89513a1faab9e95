/*
 * Binds the views of the hx_hangqing_view_hk_trade_state_layout layout, whose root is an
 * HXUILinearLayout, to typed final fields. These are a date text, two icons, a trade state text
 * and an inner linear layout. inflate builds the tree and bind resolves the five ids in order.
 * bind throws naming the first id absent, so a returned binding never has a null field.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingViewHkTradeStateLayoutBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the given view to HXUILinearLayout, so it must be the top view
   * of this layout.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Uses the auto-adapting text view type, so the layout's hk_index_date element must be of that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView hkIndexDate;

  @NonNull
  public final HXUIImageView hkIndexGgtArrowIcon;

  @NonNull
  public final HXUIImageView hkIndexGgtIcon;

  @NonNull
  public final HXUITextView hkIndexTradeState;

  @NonNull
  public final HXUILinearLayout hsIndexTradeStateLayout;

  private HxHangqingViewHkTradeStateLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView hkIndexDate,
      @NonNull HXUIImageView hkIndexGgtArrowIcon, @NonNull HXUIImageView hkIndexGgtIcon,
      @NonNull HXUITextView hkIndexTradeState,
      @NonNull HXUILinearLayout hsIndexTradeStateLayout) {
    this.rootView = rootView;
    this.hkIndexDate = hkIndexDate;
    this.hkIndexGgtArrowIcon = hkIndexGgtArrowIcon;
    this.hkIndexGgtIcon = hkIndexGgtIcon;
    this.hkIndexTradeState = hkIndexTradeState;
    this.hsIndexTradeStateLayout = hsIndexTradeStateLayout;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the layout with no parent and leaves it unattached for the caller to place.
   */
  @NonNull
  public static HxHangqingViewHkTradeStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingViewHkTradeStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root, not the parent,
    // which keeps bind's cast valid.
    View root = inflater.inflate(R.layout.hx_hangqing_view_hk_trade_state_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingViewHkTradeStateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id holding the missing view's id; if only
    // hs_index_trade_state_layout is missing, for example, four lookups succeed and the error
    // names it.
    missingId: {
      id = R.id.hk_index_date;
      HXUIAutoAdaptContentTextView hkIndexDate = rootView.findViewById(id);
      if (hkIndexDate == null) {
        break missingId;
      }

      id = R.id.hk_index_ggt_arrow_icon;
      HXUIImageView hkIndexGgtArrowIcon = rootView.findViewById(id);
      if (hkIndexGgtArrowIcon == null) {
        break missingId;
      }

      id = R.id.hk_index_ggt_icon;
      HXUIImageView hkIndexGgtIcon = rootView.findViewById(id);
      if (hkIndexGgtIcon == null) {
        break missingId;
      }

      id = R.id.hk_index_trade_state;
      HXUITextView hkIndexTradeState = rootView.findViewById(id);
      if (hkIndexTradeState == null) {
        break missingId;
      }

      id = R.id.hs_index_trade_state_layout;
      HXUILinearLayout hsIndexTradeStateLayout = rootView.findViewById(id);
      if (hsIndexTradeStateLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not an HXUILinearLayout.
      return new HxHangqingViewHkTradeStateLayoutBinding((HXUILinearLayout) rootView, hkIndexDate,
          hkIndexGgtArrowIcon, hkIndexGgtIcon, hkIndexTradeState, hsIndexTradeStateLayout);
    }
    // Turns the failed id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
