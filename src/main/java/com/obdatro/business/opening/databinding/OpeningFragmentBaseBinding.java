/*
 * Gives typed access to the views of the base opening layout, among them a NestedScrollView,
 * several container layouts and the preBtn and nextBtn text views. The inflate overloads inflate
 * the layout and pass its root to bind, which looks up each required view in a fixed order and
 * throws on the first one that is missing, so a returned binding never has a null field. The root
 * RelativeLayout also serves as openingLayout, so getRoot and that field return the same object.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningFragmentBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentLayout2;

  @NonNull
  public final RelativeLayout footerFloat;

  @NonNull
  public final LinearLayout footerPrompt;

  @NonNull
  public final LinearLayout headerFloat;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ImageView openingHeaderBg;

  /**
   * Not looked up by ID: bind casts the root view to RelativeLayout and stores it here.
   */
  @NonNull
  public final RelativeLayout openingLayout;

  @NonNull
  public final NestedScrollView openingParentScrollView;

  @NonNull
  public final TextView preBtn;

  private OpeningFragmentBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout contentLayout2, @NonNull RelativeLayout footerFloat,
      @NonNull LinearLayout footerPrompt, @NonNull LinearLayout headerFloat, @NonNull TextView nextBtn,
      @NonNull ImageView openingHeaderBg, @NonNull RelativeLayout openingLayout,
      @NonNull NestedScrollView openingParentScrollView, @NonNull TextView preBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.contentLayout2 = contentLayout2;
    this.footerFloat = footerFloat;
    this.footerPrompt = footerPrompt;
    this.headerFloat = headerFloat;
    this.nextBtn = nextBtn;
    this.openingHeaderBg = openingHeaderBg;
    this.openingLayout = openingLayout;
    this.openingParentScrollView = openingParentScrollView;
    this.preBtn = preBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent, while attaching is done by the addView below.
    View root = inflater.inflate(R.layout.opening_fragment_base, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningFragmentBaseBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path after it still knows which ID failed.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_Layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_Layout2;
      LinearLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout2 == null) {
        break missingId;
      }

      id = R.id.footer_float;
      RelativeLayout footerFloat = ViewBindings.findChildViewById(rootView, id);
      if (footerFloat == null) {
        break missingId;
      }

      id = R.id.footer_prompt;
      LinearLayout footerPrompt = ViewBindings.findChildViewById(rootView, id);
      if (footerPrompt == null) {
        break missingId;
      }

      id = R.id.header_float;
      LinearLayout headerFloat = ViewBindings.findChildViewById(rootView, id);
      if (headerFloat == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.opening_header_bg;
      ImageView openingHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (openingHeaderBg == null) {
        break missingId;
      }

      // This cast comes after the first eight lookups, so a missing view among them is reported
      // before a root of the wrong type; if all eight exist, a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout openingLayout = (RelativeLayout) rootView;

      id = R.id.opening_parent_scroll_view;
      NestedScrollView openingParentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (openingParentScrollView == null) {
        break missingId;
      }

      id = R.id.preBtn;
      TextView preBtn = ViewBindings.findChildViewById(rootView, id);
      if (preBtn == null) {
        break missingId;
      }

      // The same root is cast again; that cannot fail because the cast above already passed.
      return new OpeningFragmentBaseBinding((RelativeLayout) rootView, bottomLayout, contentLayout,
          contentLayout2, footerFloat, footerPrompt, headerFloat, nextBtn, openingHeaderBg,
          openingLayout, openingParentScrollView, preBtn);
    }
    // For example, if only preBtn is absent, id holds R.id.preBtn and the message ends with
    // ":id/preBtn"; when several views are missing, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
