/*
 * View binding for the imaster_dialog_simple_layout resource: it inflates that layout, or takes an
 * inflated root, then finds four required child views plus an included title block, which is
 * wrapped in its own ImasterDialogTipTitleBinding. Instances are made only through inflate or
 * bind, as the constructor is private. bind checks the children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so removing or renaming one of these
 * views in the layout fails when binding.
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

public final class ImasterDialogSimpleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView fundConfirmTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImasterDialogTipTitleBinding titleContainer;

  private ImasterDialogSimpleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout dialogLayout,
      @NonNull TextView fundConfirmTv, @NonNull ScrollView scrollView,
      @NonNull ImasterDialogTipTitleBinding titleContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialogLayout = dialogLayout;
    this.fundConfirmTv = fundConfirmTv;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImasterDialogSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImasterDialogSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand afterwards, since inflating with
    // attach true returns the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.imaster_dialog_simple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImasterDialogSimpleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so a break out of this labeled block leaves it naming the
    // first missing view.
    missingId: {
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

      id = R.id.fund_confirm_tv;
      TextView fundConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (fundConfirmTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_container;
      // The included title is found as a plain View; the nested bind below resolves its own
      // children and throws if any of them is missing.
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      ImasterDialogTipTitleBinding binding_titleContainer = ImasterDialogTipTitleBinding.bind(titleContainer);

      // Reached only after all five lookups and the nested bind succeeded; a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new ImasterDialogSimpleLayoutBinding((LinearLayout) rootView, contentContainer,
          dialogLayout, fundConfirmTv, scrollView, binding_titleContainer);
    }
    // getResourceName gives the package:type/name form of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
