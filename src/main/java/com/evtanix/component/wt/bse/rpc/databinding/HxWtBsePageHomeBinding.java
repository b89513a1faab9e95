/*
 * Binds a page layout whose HXUIConstraintLayout root holds two nested menu blocks, a grid
 * HXUIRecyclerView, and a title text and view. bind looks up each nested block by id and hands the
 * found view straight to the matching child binding's bind, so the result holds child binding
 * objects rather than raw views. Lookups run in this order: dzjy block, xgsg block, grid, title
 * text, title view; the first failure stops the rest. A missing direct child raises this class's
 * NullPointerException, while a missing child inside a nested block surfaces from that block's
 * bind with its own id in the message.
 */
package com.evtanix.component.wt.bse.rpc.databinding;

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
   * Built from the view with id component_wt_dzjy by the nested binding's bind, not found again
   * later.
   */
  @NonNull
  public final HxWtBseHomepageMenulistDzjyBinding componentWtDzjy;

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
    View root = inflater.inflate(R.layout.hx_wt_bse_page_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBsePageHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.component_wt_dzjy;
      View componentWtDzjy = rootView.findViewById(id);
      if (componentWtDzjy == null) {
        break missingId;
      }
      // This runs before any later lookup here. A failure inside the nested layout is thrown from
      // HxWtBseHomepageMenulistDzjyBinding.bind, and rv_grid and the title views are then never
      // searched.
      HxWtBseHomepageMenulistDzjyBinding binding_componentWtDzjy = HxWtBseHomepageMenulistDzjyBinding.bind(componentWtDzjy);

      id = R.id.component_wt_xgsg;
      View componentWtXgsg = rootView.findViewById(id);
      if (componentWtXgsg == null) {
        break missingId;
      }
      // As with the first block, the view found here must satisfy the xgsg binding's own checks,
      // including its HXUILinearLayout root cast.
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

      // Only the outer root is cast here; each nested root was already cast inside its own bind
      // call.
      return new HxWtBsePageHomeBinding((HXUIConstraintLayout) rootView, binding_componentWtDzjy,
          binding_componentWtXgsg, rvGrid, tvPtTitle, vPtTitle);
    }
    // id still names the last direct child attempted, never an id from inside a nested block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
