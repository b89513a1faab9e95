/*
 * Wraps the two-button dialog layout in a binding whose final fields point at its required child
 * views. Both inflate overloads lead into bind, which looks up each child by ID in a fixed order
 * and throws with the resource name of the first one that is absent. The title area is wrapped in
 * its own ImasterDialogTipTitleBinding, so its children are checked as part of the same bind.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;

public final class ImasterDialogSimpleTwoButtonLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a root of any other type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImasterDialogTipTitleBinding titleContainer;

  private ImasterDialogSimpleTwoButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout dialogLayout,
      @NonNull ScrollView scrollView, @NonNull ImasterDialogTipTitleBinding titleContainer) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.contentContainer = contentContainer;
    this.dialogLayout = dialogLayout;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImasterDialogSimpleTwoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImasterDialogSimpleTwoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the layout root, not the parent;
    // the parent only lends layout params. Attaching happens below, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.imaster_dialog_simple_two_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImasterDialogSimpleTwoButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found; for example, with btn_left present and btn_right absent, id is R.id.btn_right on
    // exit.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_container;
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      // This nested bind can throw on its own, naming btn_close or tv_title instead of
      // title_container.
      ImasterDialogTipTitleBinding binding_titleContainer = ImasterDialogTipTitleBinding.bind(titleContainer);

      return new ImasterDialogSimpleTwoButtonLayoutBinding((LinearLayout) rootView, btnLeft,
          btnRight, contentContainer, dialogLayout, scrollView, binding_titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
