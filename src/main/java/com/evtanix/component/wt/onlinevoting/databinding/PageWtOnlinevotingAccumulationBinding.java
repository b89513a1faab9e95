/*
 * Binds page_wt_onlinevoting_accumulation, whose root is a nested scroll view. It contains a
 * recycler view, a no-data container with its image, and a text view held as
 * btnSubmitAccumulation. inflate creates the view detached, attaches it on request and then calls
 * bind, which resolves every child by ID or throws.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUINestedScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtOnlinevotingAccumulationBinding implements ViewBinding {
  @NonNull
  private final HXUINestedScrollView rootView;

  /**
   * Declared as HXUITextView, not a button type. The view with ID btn_submit_accumulation must be
   * of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final HXUITextView btnSubmitAccumulation;

  @NonNull
  public final HXUIImageView ivNoData;

  @NonNull
  public final HXUIConstraintLayout rlNoData;

  @NonNull
  public final HXUIRecyclerView rvAccumulation;

  private PageWtOnlinevotingAccumulationBinding(@NonNull HXUINestedScrollView rootView,
      @NonNull HXUITextView btnSubmitAccumulation, @NonNull HXUIImageView ivNoData,
      @NonNull HXUIConstraintLayout rlNoData, @NonNull HXUIRecyclerView rvAccumulation) {
    this.rootView = rootView;
    this.btnSubmitAccumulation = btnSubmitAccumulation;
    this.ivNoData = ivNoData;
    this.rlNoData = rlNoData;
    this.rvAccumulation = rvAccumulation;
  }

  @Override
  @NonNull
  public HXUINestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtOnlinevotingAccumulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtOnlinevotingAccumulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation. Adding to it happens only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_wt_onlinevoting_accumulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtOnlinevotingAccumulationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btn_submit_accumulation, iv_no_data, rl_no_data, rv_accumulation. A
    // null result breaks out with id still set to that ID, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btn_submit_accumulation;
      HXUITextView btnSubmitAccumulation = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitAccumulation == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      HXUIImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      HXUIConstraintLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rv_accumulation;
      HXUIRecyclerView rvAccumulation = ViewBindings.findChildViewById(rootView, id);
      if (rvAccumulation == null) {
        break missingId;
      }

      // The root must be an HXUINestedScrollView, or this cast throws ClassCastException.
      return new PageWtOnlinevotingAccumulationBinding((HXUINestedScrollView) rootView,
          btnSubmitAccumulation, ivNoData, rlNoData, rvAccumulation);
    }
    // Converts the failed numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
