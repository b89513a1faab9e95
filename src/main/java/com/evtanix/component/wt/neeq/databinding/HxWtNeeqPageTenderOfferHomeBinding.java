/*
 * Binds the hx_wt_neeq_page_tender_offer_home layout, which exposes one HXUIRecyclerView under an
 * HXUIConstraintLayout root. inflate creates the tree, and bind looks up rv_list, throwing with
 * that id's name if it is absent.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class HxWtNeeqPageTenderOfferHomeBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvList;

  private HxWtNeeqPageTenderOfferHomeBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtNeeqPageTenderOfferHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqPageTenderOfferHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching happens in the next step and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_tender_offer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtNeeqPageTenderOfferHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the first missing view.
    int id;
    // With a single lookup, the break path can only report rv_list, and success returns from
    // inside the block.
    missingId: {
      id = R.id.rv_list;
      HXUIRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an HXUIConstraintLayout.
      return new HxWtNeeqPageTenderOfferHomeBinding((HXUIConstraintLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
