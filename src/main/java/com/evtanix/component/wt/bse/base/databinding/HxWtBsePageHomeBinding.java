/*
 * Binds the hx_wt_bse_page_home layout: a constraint-layout root with a recycler view, a title
 * text view, a view with ID v_pt_title, and two included sub-layouts, each wrapped in its own
 * binding object. bind checks IDs in a fixed order, first the two includes, then rv_grid,
 * tv_pt_title and v_pt_title. Each nested binding is built from its included root as soon as that
 * root is found. A missing ID ends the lookup with a NullPointerException naming it.
 */
package com.evtanix.component.wt.bse.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtBsePageHomeBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * The views inside this include are reached through the nested binding's fields, not through
   * fields of this class.
   */
  @NonNull
  public final HxWtBseHomepageMenulistDzjyBinding componentWtDzjy;

  /**
   * This is built by HxWtBseHomepageMenulistXgsgBinding.bind, so the included root must be an
   * HXUILinearLayout that contains rl_menu_xgsg, tv_xgsg_title and v_xgsg_title.
   */
  @NonNull
  public final HxWtBseHomepageMenulistXgsgBinding componentWtXgsg;

  @NonNull
  public final HXUIRecyclerView rvGrid;

  @NonNull
  public final HXUITextView tvPtTitle;

  @NonNull
  public final HXUIView vPtTitle;

  private HxWtBsePageHomeBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HxWtBseHomepageMenulistDzjyBinding componentWtDzjy,
      @NonNull HxWtBseHomepageMenulistXgsgBinding componentWtXgsg,
      @NonNull HXUIRecyclerView rvGrid, @NonNull HXUITextView tvPtTitle, @NonNull HXUIView vPtTitle) {
    this.rootView = rootView;
    this.componentWtDzjy = componentWtDzjy;
    this.componentWtXgsg = componentWtXgsg;
    this.rvGrid = rvGrid;
    this.tvPtTitle = tvPtTitle;
    this.vPtTitle = vPtTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBsePageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBsePageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens below, so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.hx_wt_bse_page_home, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBsePageHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.component_wt_dzjy;
      // This is kept as a plain View because a typed binding is built from it on the next step.
      View componentWtDzjy = rootView.findViewById(id);
      if (componentWtDzjy == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it raises comes out of this
      // method before component_wt_xgsg is checked.
      HxWtBseHomepageMenulistDzjyBinding binding_componentWtDzjy = HxWtBseHomepageMenulistDzjyBinding.bind(componentWtDzjy);

      id = R.id.component_wt_xgsg;
      View componentWtXgsg = rootView.findViewById(id);
      if (componentWtXgsg == null) {
        break missingId;
      }
      // If an inner view is missing, the exception names the inner ID, for example tv_xgsg_title,
      // not component_wt_xgsg.
      HxWtBseHomepageMenulistXgsgBinding binding_componentWtXgsg = HxWtBseHomepageMenulistXgsgBinding.bind(componentWtXgsg);

      id = R.id.rv_grid;
      HXUIRecyclerView rvGrid = rootView.findViewById(id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.tv_pt_title;
      HXUITextView tvPtTitle = rootView.findViewById(id);
      if (tvPtTitle == null) {
        break missingId;
      }

      id = R.id.v_pt_title;
      HXUIView vPtTitle = rootView.findViewById(id);
      if (vPtTitle == null) {
        break missingId;
      }

      // The root is cast rather than found by ID. A root that is not an HXUIConstraintLayout
      // throws ClassCastException.
      return new HxWtBsePageHomeBinding((HXUIConstraintLayout) rootView, binding_componentWtDzjy,
          binding_componentWtXgsg, rvGrid, tvPtTitle, vPtTitle);
    }
    // The full resource name goes into the message, so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
