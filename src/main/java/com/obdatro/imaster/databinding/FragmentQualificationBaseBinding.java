/*
 * Binds fragment_qualification_base: a RelativeLayout root with a next-step button, an included
 * empty-list layout, a content container and a NestedScrollView. Unlike the other bindings here,
 * one field is itself a binding. bind finds the include's root by ID and hands it to
 * UikitEmptyListLayoutBinding.bind, then exposes that nested holder instead of the raw view. The
 * other children are plain typed views, checked in order.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.databinding.UikitEmptyListLayoutBinding;
import com.obdatro.imaster.R;

public final class FragmentQualificationBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * This field holds the nested holder built from the view under empty_layout; its own child views
   * are reached through it.
   */
  @NonNull
  public final UikitEmptyListLayoutBinding emptyLayout;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  private FragmentQualificationBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNextStep, @NonNull UikitEmptyListLayoutBinding emptyLayout,
      @NonNull LinearLayout llContentContainer, @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.emptyLayout = emptyLayout;
    this.llContentContainer = llContentContainer;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualificationBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualificationBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root joins the parent solely through addView
    // below.
    View root = inflater.inflate(R.layout.fragment_qualification_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualificationBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      Button btnNextStep = ViewBindings.findChildViewById(rootView, R.id.btn_next_step);
      if (btnNextStep == null) {
        id = R.id.btn_next_step;
        break missingId;
      }
      // This view is fetched as a plain View because only its presence is checked here. Resolving
      // its children is left to the nested binding.
      View emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        id = R.id.empty_layout;
        break missingId;
      }
      // This line runs before ll_content_container and scroll_container are checked, so anything
      // the nested bind throws surfaces ahead of those checks.
      UikitEmptyListLayoutBinding binding_emptyLayout = UikitEmptyListLayoutBinding.bind(emptyLayout);
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, R.id.ll_content_container);
      if (llContentContainer == null) {
        id = R.id.ll_content_container;
        break missingId;
      }
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, R.id.scroll_container);
      if (scrollContainer == null) {
        id = R.id.scroll_container;
        break missingId;
      }
      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentQualificationBaseBinding((RelativeLayout) rootView, btnNextStep,
          binding_emptyLayout, llContentContainer, scrollContainer);
    }
    // Only the first missing ID of the four checked here is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
