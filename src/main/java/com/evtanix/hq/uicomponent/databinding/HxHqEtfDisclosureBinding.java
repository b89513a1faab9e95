/*
 * Binds the hx_hq_etf_disclosure layout, whose root is an HqETFDisclosureView, to typed fields.
 * Both inflate overloads end in bind. bind finds six child views by id and throws if any is
 * absent. Only then does it call the private constructor, so a finished instance holds only
 * non-null views.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.view.HqETFDisclosureView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfDisclosureBinding implements ViewBinding {
  @NonNull
  private final HqETFDisclosureView rootView;

  /**
   * Same object as the private root field, because bind assigns both from the one view it
   * receives.
   */
  @NonNull
  public final HqETFDisclosureView clDisclosureList;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final HXUIImageView ivEmpty;

  @NonNull
  public final HXUIRecyclerView rvDisclosureList;

  @NonNull
  public final HXUITextView tvDisclosureText;

  @NonNull
  public final HXUITextView tvDisclosureUpdateTime;

  @NonNull
  public final HXUITextView tvEmpty;

  /**
   * Private, so bind is the only way in, and by the time this runs every argument has already been
   * checked for null.
   */
  private HxHqEtfDisclosureBinding(@NonNull HqETFDisclosureView rootView,
      @NonNull HqETFDisclosureView clDisclosureList, @NonNull Group groupEmpty,
      @NonNull HXUIImageView ivEmpty, @NonNull HXUIRecyclerView rvDisclosureList,
      @NonNull HXUITextView tvDisclosureText, @NonNull HXUITextView tvDisclosureUpdateTime,
      @NonNull HXUITextView tvEmpty) {
    this.rootView = rootView;
    this.clDisclosureList = clDisclosureList;
    this.groupEmpty = groupEmpty;
    this.ivEmpty = ivEmpty;
    this.rvDisclosureList = rvDisclosureList;
    this.tvDisclosureText = tvDisclosureText;
    this.tvDisclosureUpdateTime = tvDisclosureUpdateTime;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public HqETFDisclosureView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.hx_hq_etf_disclosure, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfDisclosureBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The root is the disclosure view itself, so it needs no lookup; a root of any other class
      // throws ClassCastException here, before any child is searched.
      HqETFDisclosureView clDisclosureList = (HqETFDisclosureView) rootView;

      // Lookups run in this order and stop at the first null, so only the first missing view is
      // reported even when several are absent.
      id = R.id.group_empty;
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      HXUIImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_disclosure_list;
      HXUIRecyclerView rvDisclosureList = rootView.findViewById(id);
      if (rvDisclosureList == null) {
        break missingId;
      }

      id = R.id.tv_disclosure_text;
      HXUITextView tvDisclosureText = rootView.findViewById(id);
      if (tvDisclosureText == null) {
        break missingId;
      }

      id = R.id.tv_disclosure_update_time;
      HXUITextView tvDisclosureUpdateTime = rootView.findViewById(id);
      if (tvDisclosureUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      HXUITextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new HxHqEtfDisclosureBinding((HqETFDisclosureView) rootView, clDisclosureList,
          groupEmpty, ivEmpty, rvDisclosureList, tvDisclosureText, tvDisclosureUpdateTime,
          tvEmpty);
    }
    // For example, if the five earlier views exist but tv_empty does not, id still holds
    // R.id.tv_empty, and the message ends with that resource's full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
