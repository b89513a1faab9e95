/*
 * Binds the act_cyb_zhuanqian layout, a LinearLayout root holding a FrameLayout fmContainer and a
 * BaseTitle title. inflate builds the tree and hands it to bind. bind looks up both ids in order
 * and builds the binding only when both are found; otherwise it throws NullPointerException naming
 * the first absent id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActCybZhuanqianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final BaseTitle title;

  private ActCybZhuanqianBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmContainer, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCybZhuanqianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCybZhuanqianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout parameters, but the inflater never attaches;
    // attaching, when requested, is the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_cyb_zhuanqian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCybZhuanqianBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        // If fm_container is absent the block exits before title is searched, so the message names
        // fm_container even when title is missing too.
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActCybZhuanqianBinding((LinearLayout) rootView, fmContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
