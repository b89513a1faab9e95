/*
 * Binds the hx_wt_bseipo_page_detail layout. inflate creates the view tree from that resource,
 * then bind finds the HXUIRecyclerView child by id and stores it with the HXUIRelativeLayout root.
 * The recycler view is the only lookup, so a tree without that id makes bind throw
 * NullPointerException naming the id.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class HxWtBseipoPageDetailBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIRecyclerView recyclerView;

  private HxWtBseipoPageDetailBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoPageDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById returns null when no descendant carries the id, and that null triggers
      // the break below.
      HXUIRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires an HXUIRelativeLayout root; a root of any other type throws
      // ClassCastException here.
      return new HxWtBseipoPageDetailBinding((HXUIRelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtBseipoPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the tree. Attaching happens only through addView when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_page_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
