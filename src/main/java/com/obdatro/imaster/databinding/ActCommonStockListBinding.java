/*
 * Holds direct references to the views of the act_common_stock_list layout: a LinearLayout root, a
 * RelativeLayout container and a BaseTitle. Callers either build the tree through inflate, which
 * then calls bind, or pass an already inflated root straight to bind. bind finds each child by id
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActCommonStockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainerRl;

  @NonNull
  public final BaseTitle title;

  private ActCommonStockListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fragmentContainerRl, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.fragmentContainerRl = fragmentContainerRl;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommonStockListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // root's layout_ attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommonStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the inflater returns the layout's own root, not the parent.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.act_common_stock_list, parent, false);
    // A true attachToParent with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommonStockListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so a break leaves id on the missing view.
    // For example, a layout lacking title reports R.id.title.
    missingId: {
      id = R.id.fragment_container_rl;
      RelativeLayout fragmentContainerRl = (RelativeLayout) rootView.findViewById(id);
      if (fragmentContainerRl == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = (BaseTitle) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActCommonStockListBinding((LinearLayout) rootView, fragmentContainerRl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
