/*
 * Binds the fm_margin__cancel_hold layout, a LinearLayout root with a CTradeTitleView title and a
 * FrameLayout used as a fragment container. bind looks up the title first and the container
 * second, and returns a binding only when both exist.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class FmMarginCancelHoldBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CTradeTitleView title;

  public final FrameLayout tradeFragmentContainer;

  /**
   * The constructor is private, so instances come only from bind and both fields are non-null.
   */
  private FmMarginCancelHoldBinding(LinearLayout rootView, CTradeTitleView title,
      FrameLayout tradeFragmentContainer) {
    this.rootView = rootView;
    this.title = title;
    this.tradeFragmentContainer = tradeFragmentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FmMarginCancelHoldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmMarginCancelHoldBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns this layout's root rather than parent, and that root is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fm_margin__cancel_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmMarginCancelHoldBinding bind(View rootView) {
    // A missing required view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after the title was found. If the container is missing, id now holds
      // trade_fragment_container, so the message names it.
      id = R.id.trade_fragment_container;
      FrameLayout tradeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmMarginCancelHoldBinding((LinearLayout) rootView, title, tradeFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
