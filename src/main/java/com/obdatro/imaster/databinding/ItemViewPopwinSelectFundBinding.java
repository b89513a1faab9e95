/*
 * Wraps the item_view_popwin_select_fund layout, a LinearLayout root with one TextView,
 * tv_fund_info. inflate creates the tree and passes the root to bind, which looks up that single
 * child and builds the binding, or throws if the child is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemViewPopwinSelectFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFundInfo;

  private ItemViewPopwinSelectFundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFundInfo) {
    this.rootView = rootView;
    this.tvFundInfo = tvFundInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPopwinSelectFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPopwinSelectFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the item root; a null parent with attachToParent set to
    // true throws at addView.
    View root = inflater.inflate(R.layout.item_view_popwin_select_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPopwinSelectFundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_fund_info;
      TextView tvFundInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFundInfo == null) {
        break missingId;
      }

      return new ItemViewPopwinSelectFundBinding((LinearLayout) rootView, tvFundInfo);
    }
    // With a single lookup, any exception thrown here names tv_fund_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
