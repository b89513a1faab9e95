/*
 * Ties the views of the fund_dialog_tip_layout resource to typed fields. inflate builds the view
 * tree from that resource and hands its root to bind, which looks up four required descendants by
 * id and stores them alongside the root. Any id that is not found stops bind with a
 * NullPointerException naming that id, so a returned object always holds every view. The title
 * area is wrapped in a separate ImasterDialogTipTitleBinding, so its inner views are reached
 * through titleContainer rather than directly.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.databinding.ImasterDialogTipTitleBinding;
import com.obdatro.business.fund.R;

public final class FundDialogTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the included title layout as its own binding object rather than as a plain view.
   */
  @NonNull
  public final ImasterDialogTipTitleBinding titleContainer;

  private FundDialogTipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout dialogLayout,
      @NonNull ScrollView scrollView, @NonNull ImasterDialogTipTitleBinding titleContainer) {
    this.rootView = rootView;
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
  public static FundDialogTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so bind always receives the layout's own root, then adds it
   * by hand. A passed parent still supplies the root's layout params, and attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static FundDialogTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogTipLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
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
      ImasterDialogTipTitleBinding binding_titleContainer = ImasterDialogTipTitleBinding.bind(titleContainer);

      // The cast assumes the layout's root is a LinearLayout; another root type would throw
      // ClassCastException here.
      return new FundDialogTipLayoutBinding((LinearLayout) rootView, contentContainer,
          dialogLayout, scrollView, binding_titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
