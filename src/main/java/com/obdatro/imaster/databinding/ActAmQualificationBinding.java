/*
 * Binds the act_am_qualification layout, rooted at a RelativeLayout, to typed fields for a content
 * container, a header image, a header layout and two included layouts. The empty_layout and
 * top_title_bar children are each wrapped by their own binding class through its bind method, so
 * callers reach their inner views through nested binding fields. inflate builds the tree and
 * passes its root to bind. A child missing by id stops binding with a NullPointerException that
 * names that id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.databinding.UikitEmptyListLayoutBinding;
import com.obdatro.basics.uikit.databinding.UikitTopBarLayoutBinding;
import com.obdatro.imaster.R;

public final class ActAmQualificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built from the view found under empty_layout, not that view itself.
   */
  @NonNull
  public final UikitEmptyListLayoutBinding emptyLayout;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final ImageView imgTopBg;

  @NonNull
  public final LinearLayout llHeaderLayout;

  @NonNull
  public final UikitTopBarLayoutBinding topTitleBar;

  private ActAmQualificationBinding(@NonNull RelativeLayout rootView,
      @NonNull UikitEmptyListLayoutBinding emptyLayout,
      @NonNull FrameLayout flContentContainer, @NonNull ImageView imgTopBg,
      @NonNull LinearLayout llHeaderLayout, @NonNull UikitTopBarLayoutBinding topTitleBar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.flContentContainer = flContentContainer;
    this.imgTopBg = imgTopBg;
    this.llHeaderLayout = llHeaderLayout;
    this.topTitleBar = topTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAmQualificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAmQualificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is left to the next step.
    View root = inflater.inflate(R.layout.act_am_qualification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAmQualificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Found as a plain View because the field holds a nested binding. The view is wrapped on the
      // next line only after the null check, so the nested bind is never given null.
      View emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        id = R.id.empty_layout;
        break missingId;
      }
      UikitEmptyListLayoutBinding binding_emptyLayout = UikitEmptyListLayoutBinding.bind(emptyLayout);

      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, R.id.fl_content_container);
      if (flContentContainer == null) {
        id = R.id.fl_content_container;
        break missingId;
      }

      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, R.id.img_top_bg);
      if (imgTopBg == null) {
        id = R.id.img_top_bg;
        break missingId;
      }

      LinearLayout llHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.ll_header_layout);
      if (llHeaderLayout == null) {
        id = R.id.ll_header_layout;
        break missingId;
      }

      // Same pattern as empty_layout: the included root is checked first and then wrapped.
      View topTitleBar = ViewBindings.findChildViewById(rootView, R.id.top_title_bar);
      if (topTitleBar == null) {
        id = R.id.top_title_bar;
        break missingId;
      }
      UikitTopBarLayoutBinding binding_topTitleBar = UikitTopBarLayoutBinding.bind(topTitleBar);

      // The nested bindings are passed in place of the raw views found above.
      return new ActAmQualificationBinding((RelativeLayout) rootView, binding_emptyLayout,
          flContentContainer, imgTopBg, llHeaderLayout, binding_topTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
