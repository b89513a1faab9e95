/*
 * Binds the fm_l2htab layout to typed fields. Inflate builds the view tree and passes it to bind,
 * which looks up the LinearLayout container and the SegmentTabLayout by ID and stores them with
 * the root LinearLayout. The constructor is private, so every instance comes from bind, and
 * callers read the views directly from the public final fields.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.jalvirex.android.quotation.R;

public final class FmL2htabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout l2FmContainer;

  @NonNull
  public final SegmentTabLayout tabLayout;

  private FmL2htabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout l2FmContainer,
      @NonNull SegmentTabLayout tabLayout) {
    this.rootView = rootView;
    this.l2FmContainer = l2FmContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2htabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2htabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching is left to
    // the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_l2htab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2htabBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID, so the
    // exception below names the first absent view.
    missingId: {
      id = R.id.l2_fm_container;
      LinearLayout l2FmContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (l2FmContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = (SegmentTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another class fails here with
      // ClassCastException rather than the missing-view exception.
      return new FmL2htabBinding((LinearLayout) rootView, l2FmContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
