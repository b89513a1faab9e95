/*
 * Binds a LinearLayout-rooted layout to two LinearLayouts, a ScrollView and a nested
 * StockDialogTipTitleBinding for an included title. inflate creates the layout and passes its root
 * to bind. bind finds each child by id, then binds the title view through
 * StockDialogTipTitleBinding.bind, and builds the holder only when every step succeeds.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class StockDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StockDialogTipTitleBinding titleContainer;

  private StockDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout dialogLayout,
      @NonNull ScrollView scrollView, @NonNull StockDialogTipTitleBinding titleContainer) {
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
  public static StockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.stock_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order content_container, dialog_layout, scroll_view, title_container;
      // only the first missing one is reported.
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
      // Held as a plain View because only its presence is checked here; its own children are
      // resolved by the nested binding below.
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      // Runs only after title_container was found. An exception thrown by the nested bind passes
      // straight out of this method, bypassing the missing-id message below.
      StockDialogTipTitleBinding binding_titleContainer = StockDialogTipTitleBinding.bind(titleContainer);

      return new StockDialogLayoutBinding((LinearLayout) rootView, contentContainer, dialogLayout,
          scrollView, binding_titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
