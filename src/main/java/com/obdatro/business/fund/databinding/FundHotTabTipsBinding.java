/*
 * Binds the fund_hot_tab_tips layout, a FrameLayout root with a single TextView, tv_hot_tab_tips.
 * With only one child, bind checks it directly without the labeled block and either returns a
 * binding or throws.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundHotTabTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvHotTabTips;

  private FundHotTabTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvHotTabTips) {
    this.rootView = rootView;
    this.tvHotTabTips = tvHotTabTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundHotTabTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundHotTabTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the binding's root stays
    // the inflated FrameLayout.
    View root = inflater.inflate(R.layout.fund_hot_tab_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundHotTabTipsBinding bind(@NonNull View rootView) {
    // With a single lookup, id never changes, so the error path can use it directly without the
    // labeled block.
    int id = R.id.tv_hot_tab_tips;
    TextView tvHotTabTips = ViewBindings.findChildViewById(rootView, id);
    if (tvHotTabTips == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // A missing tip view is reported as a NullPointerException naming its resource, never
      // returned as null.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root is a FrameLayout.
    return new FundHotTabTipsBinding((FrameLayout) rootView, tvHotTabTips);
  }
}
