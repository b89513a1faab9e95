/*
 * Binds the act_common_stock_list layout: its LinearLayout root, the RelativeLayout
 * fragmentContainerRl and the BaseTitle title. bind looks up the container first and the title
 * second, and throws a NullPointerException naming the first id it cannot find. inflate always
 * inflates without attaching, then adds the root to the parent itself when asked.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;

/**
 * A tightly-coupled convenience class for accessing views defined in act_common_stock_list.xml
 * without
 * reflection.
 */
public final class ActCommonStockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 带单个列表的容器,用于仅含单列表的页面
   */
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
    // No parent is given, so the returned root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommonStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_common_stock_list, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommonStockListBinding bind(@NonNull View rootView) {
    int id;
    // If fragment_container_rl is missing, the title is never looked up and the error names
    // fragment_container_rl.
    missingId: {
      id = R.id.fragment_container_rl;
      RelativeLayout fragmentContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerRl == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than found by id; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActCommonStockListBinding((LinearLayout) rootView, fragmentContainerRl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
