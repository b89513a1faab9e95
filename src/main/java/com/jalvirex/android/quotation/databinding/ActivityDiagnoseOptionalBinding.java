/*
 * Collects the header views of the activity_diagnose_optional layout: a RelativeLayout container,
 * an ImageView, a FrameLayout and a TextView under a LinearLayout root. Callers inflate through
 * either overload or call bind on a view they already inflated. Every path goes through bind's
 * ordered lookups, so a binding object exists only when all four ids resolve. The class adds no
 * behavior beyond holding the references and returning the root.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ActivityDiagnoseOptionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitleOptionaldiagnose;

  @NonNull
  public final ImageView rlTitleOptionaldiagnoseBack;

  @NonNull
  public final FrameLayout rlTitleOptionaldiagnoseWeb;

  @NonNull
  public final TextView tvTitle;

  private ActivityDiagnoseOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitleOptionaldiagnose, @NonNull ImageView rlTitleOptionaldiagnoseBack,
      @NonNull FrameLayout rlTitleOptionaldiagnoseWeb, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlTitleOptionaldiagnose = rlTitleOptionaldiagnose;
    this.rlTitleOptionaldiagnoseBack = rlTitleOptionaldiagnoseBack;
    this.rlTitleOptionaldiagnoseWeb = rlTitleOptionaldiagnoseWeb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnoseOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root comes back detached and it is up to the
    // caller to add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnoseOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never handed to the inflater for attaching; attaching is done by addView
    // below, so the returned binding always wraps the layout's own root.
    View root = inflater.inflate(R.layout.activity_diagnose_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnoseOptionalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first null result ends the block, so later ids
      // are never searched and the exception names only that first missing view.
      id = R.id.rl_title_optionaldiagnose;
      RelativeLayout rlTitleOptionaldiagnose = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleOptionaldiagnose == null) {
        break missingId;
      }

      id = R.id.rl_title_optionaldiagnose_back;
      ImageView rlTitleOptionaldiagnoseBack = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleOptionaldiagnoseBack == null) {
        break missingId;
      }

      id = R.id.rl_title_optionaldiagnose_web;
      FrameLayout rlTitleOptionaldiagnoseWeb = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleOptionaldiagnoseWeb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDiagnoseOptionalBinding((LinearLayout) rootView, rlTitleOptionaldiagnose,
          rlTitleOptionaldiagnoseBack, rlTitleOptionaldiagnoseWeb, tvTitle);
    }
    // Only reached by a break out of the labeled block, so id always holds the last id that was
    // looked up, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
