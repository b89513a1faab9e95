/*
 * Binds the time-item layout. inflate builds R.layout.fragment_ndo_target_contract_time_item and
 * passes the root to bind. bind looks up three plain View children and one TextView by id and
 * wraps them, together with the root, in a new immutable instance. The LinearLayout field is not
 * searched for: bind uses the root itself, so that field and getRoot() return the same object.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentNdoTargetContractTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View fragmentNdoTargetContractTimeLvLineBottom;

  @NonNull
  public final View fragmentNdoTargetContractTimeLvLineLeft;

  @NonNull
  public final View fragmentNdoTargetContractTimeLvLineRight;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout fragmentNdoTargetContractTimeLvLl;

  @NonNull
  public final TextView fragmentNdoTargetContractTimeLvTv;

  /**
   * Argument order must match the call in bind; three arguments share type View, so swapping them
   * compiles but binds the wrong views.
   */
  private FragmentNdoTargetContractTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull View fragmentNdoTargetContractTimeLvLineBottom,
      @NonNull View fragmentNdoTargetContractTimeLvLineLeft,
      @NonNull View fragmentNdoTargetContractTimeLvLineRight,
      @NonNull LinearLayout fragmentNdoTargetContractTimeLvLl,
      @NonNull TextView fragmentNdoTargetContractTimeLvTv) {
    this.rootView = rootView;
    this.fragmentNdoTargetContractTimeLvLineBottom = fragmentNdoTargetContractTimeLvLineBottom;
    this.fragmentNdoTargetContractTimeLvLineLeft = fragmentNdoTargetContractTimeLvLineLeft;
    this.fragmentNdoTargetContractTimeLvLineRight = fragmentNdoTargetContractTimeLvLineRight;
    this.fragmentNdoTargetContractTimeLvLl = fragmentNdoTargetContractTimeLvLl;
    this.fragmentNdoTargetContractTimeLvTv = fragmentNdoTargetContractTimeLvTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNdoTargetContractTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNdoTargetContractTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the item's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_ndo_target_contract_time_item, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNdoTargetContractTimeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.fragment_ndo_target_contract_time_lv_line_bottom;
      View fragmentNdoTargetContractTimeLvLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractTimeLvLineBottom == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_time_lv_line_left;
      View fragmentNdoTargetContractTimeLvLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractTimeLvLineLeft == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_time_lv_line_right;
      View fragmentNdoTargetContractTimeLvLineRight = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractTimeLvLineRight == null) {
        break missingId;
      }

      // findChildViewById skips the root, so a lookup could not return it; the root is cast
      // instead, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout fragmentNdoTargetContractTimeLvLl = (LinearLayout) rootView;

      // This lookup runs after the root cast, so a missing TextView is reported only once the
      // three line views have been found.
      id = R.id.fragment_ndo_target_contract_time_lv_tv;
      TextView fragmentNdoTargetContractTimeLvTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractTimeLvTv == null) {
        break missingId;
      }

      return new FragmentNdoTargetContractTimeItemBinding((LinearLayout) rootView,
          fragmentNdoTargetContractTimeLvLineBottom, fragmentNdoTargetContractTimeLvLineLeft,
          fragmentNdoTargetContractTimeLvLineRight, fragmentNdoTargetContractTimeLvLl,
          fragmentNdoTargetContractTimeLvTv);
    }
    // id holds whichever lookup failed; its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
