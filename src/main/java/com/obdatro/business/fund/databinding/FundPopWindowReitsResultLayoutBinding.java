/*
 * Binds the popup result layout: inflate builds the view tree from its layout resource and hands
 * the root to bind, which looks up five required children by id and keeps them, with the
 * FrameLayout root, in one immutable holder. bind is the only path that builds an instance, and it
 * throws if any required child is absent.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundPopWindowReitsResultLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomFrameLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ListView dataListView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final LinearLayout emptyLl;

  private FundPopWindowReitsResultLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomFrameLayout, @NonNull ImageView closeIv,
      @NonNull ListView dataListView, @NonNull ImageView emptyIv, @NonNull LinearLayout emptyLl) {
    this.rootView = rootView;
    this.bottomFrameLayout = bottomFrameLayout;
    this.closeIv = closeIv;
    this.dataListView = dataListView;
    this.emptyIv = emptyIv;
    this.emptyLl = emptyLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so no parent layout params are applied and the view
   * stays detached.
   */
  @NonNull
  public static FundPopWindowReitsResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundPopWindowReitsResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the inflated root rather than the parent;
    // when asked, the root is added to the parent explicitly below.
    View root = inflater.inflate(R.layout.fund_pop_window_reits_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundPopWindowReitsResultLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, leaving id set to that view
    // so the error below names it; later views are not checked.
    missingId: {
      id = R.id.bottom_frame_layout;
      FrameLayout bottomFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrameLayout == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.data_list_view;
      ListView dataListView = ViewBindings.findChildViewById(rootView, id);
      if (dataListView == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_ll;
      LinearLayout emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException instead of the
      // missing-view error.
      return new FundPopWindowReitsResultLayoutBinding((FrameLayout) rootView, bottomFrameLayout,
          closeIv, dataListView, emptyIv, emptyLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
