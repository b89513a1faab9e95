/*
 * Holds typed references to six views of fragment_optional_list_layout, whose root is a
 * LinearLayout. Either inflate method builds the tree and passes its root to bind. bind looks each
 * view up in a fixed order and stops at the first absent one, so a layout missing several views
 * reports only the earliest of them. The fields are final and set once in the private constructor,
 * and bind calls it only after every lookup succeeds. As a result, a holder either has all six
 * views or is not created.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;

public final class FragmentOptionalListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activePhoneLl;

  @NonNull
  public final ImageView imgActive;

  @NonNull
  public final ImageView optionalAdd;

  @NonNull
  public final RelativeLayout optionalLayout;

  @NonNull
  public final PullToRefreshScrollView optionalRefreshview;

  @NonNull
  public final TextView tvActive;

  private FragmentOptionalListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activePhoneLl, @NonNull ImageView imgActive,
      @NonNull ImageView optionalAdd, @NonNull RelativeLayout optionalLayout,
      @NonNull PullToRefreshScrollView optionalRefreshview, @NonNull TextView tvActive) {
    this.rootView = rootView;
    this.activePhoneLl = activePhoneLl;
    this.imgActive = imgActive;
    this.optionalAdd = optionalAdd;
    this.optionalLayout = optionalLayout;
    this.optionalRefreshview = optionalRefreshview;
    this.tvActive = tvActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent here only supplies layout parameters; attachment
    // happens through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_optional_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order. If both img_active and tv_active were
      // absent, the break at img_active would fire first, and the error would name only
      // img_active.
      LinearLayout activePhoneLl = ViewBindings.findChildViewById(rootView, R.id.active_phone_ll);
      if (activePhoneLl == null) {
        id = R.id.active_phone_ll;
        break missingId;
      }
      ImageView imgActive = ViewBindings.findChildViewById(rootView, R.id.img_active);
      if (imgActive == null) {
        id = R.id.img_active;
        break missingId;
      }
      ImageView optionalAdd = ViewBindings.findChildViewById(rootView, R.id.optional_add);
      if (optionalAdd == null) {
        id = R.id.optional_add;
        break missingId;
      }
      RelativeLayout optionalLayout = ViewBindings.findChildViewById(rootView, R.id.optional_layout);
      if (optionalLayout == null) {
        id = R.id.optional_layout;
        break missingId;
      }
      // The assignment casts to the com.jalvirex PullToRefreshScrollView imported above; a view of
      // another class under this ID fails here with a ClassCastException.
      PullToRefreshScrollView optionalRefreshview = ViewBindings.findChildViewById(rootView, R.id.optional_refreshview);
      if (optionalRefreshview == null) {
        id = R.id.optional_refreshview;
        break missingId;
      }
      TextView tvActive = ViewBindings.findChildViewById(rootView, R.id.tv_active);
      if (tvActive == null) {
        id = R.id.tv_active;
        break missingId;
      }
      // This line is reached only when all six lookups returned views, so none of the @NonNull
      // constructor arguments can be null here.
      return new FragmentOptionalListLayoutBinding((LinearLayout) rootView, activePhoneLl,
          imgActive, optionalAdd, optionalLayout, optionalRefreshview, tvActive);
    }
    // id is definitely assigned at this point, because the only way to reach here is through one
    // of the breaks above. Each break sets id just before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
