/*
 * Binds the component_margin_chicang_personal_capital layout to typed fields: an
 * HXUIRelativeLayout root holding an HXUIViewPagerView (container) and an HXUILinearLayout
 * (llTips). Both inflate overloads inflate the layout and hand its root to bind, and callers with
 * an already inflated root call bind directly. The constructor is private and only bind calls it,
 * after both lookups succeed, so a built binding always holds all three views.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPagerView;
import com.evtanix.plat.android.R;

public final class ComponentMarginChicangPersonalCapitalBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  /**
   * Never null on a built binding, because bind throws before construction when R.id.container
   * cannot be found.
   */
  @NonNull
  public final HXUIViewPagerView container;

  @NonNull
  public final HXUILinearLayout llTips;

  private ComponentMarginChicangPersonalCapitalBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIViewPagerView container, @NonNull HXUILinearLayout llTips) {
    this.rootView = rootView;
    this.container = container;
    this.llTips = llTips;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMarginChicangPersonalCapitalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMarginChicangPersonalCapitalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than parent, which is the view bind expects; parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.component_margin_chicang_personal_capital, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMarginChicangPersonalCapitalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.container;
      HXUIViewPagerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // If container was found but ll_tips is not, id now holds R.id.ll_tips when the block is
      // left, so the exception names ll_tips.
      id = R.id.ll_tips;
      HXUILinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not an HXUIRelativeLayout.
      return new ComponentMarginChicangPersonalCapitalBinding((HXUIRelativeLayout) rootView,
          container, llTips);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
