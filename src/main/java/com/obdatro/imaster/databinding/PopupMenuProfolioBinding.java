/*
 * Gives typed access to the views of the popup_menu_profolio layout, whose root is a
 * RelativeLayout. Both inflate overloads build the tree and hand its root to bind. bind resolves
 * five required children by ID and builds the binding only when all are present; otherwise it
 * throws, naming the first absent ID. The binding holds its views in final fields for its whole
 * life.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class PopupMenuProfolioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvCreatePortfolio;

  @NonNull
  public final TextView tvSearchPortfolio;

  @NonNull
  public final View viewDividerLine;

  private PopupMenuProfolioBinding(@NonNull RelativeLayout rootView, @NonNull View blankView,
      @NonNull LinearLayout popLayout, @NonNull TextView tvCreatePortfolio,
      @NonNull TextView tvSearchPortfolio, @NonNull View viewDividerLine) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.popLayout = popLayout;
    this.tvCreatePortfolio = tvCreatePortfolio;
    this.tvSearchPortfolio = tvSearchPortfolio;
    this.viewDividerLine = viewDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuProfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuProfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; parent, when given, still shapes the
    // layout parameters, and the manual addView below is the only attach step.
    View root = inflater.inflate(R.layout.popup_menu_profolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuProfolioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run blank_view first and view_divider_line last, so when several children are
    // absent, the one nearest the top of this list is the one reported.
    missingId: {
      id = R.id.blank_view;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_create_portfolio;
      TextView tvCreatePortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePortfolio == null) {
        break missingId;
      }

      id = R.id.tv_search_portfolio;
      TextView tvSearchPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPortfolio == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; a LinearLayout root
      // would fail here with a ClassCastException instead of the missing-view message.
      return new PopupMenuProfolioBinding((RelativeLayout) rootView, blankView, popLayout,
          tvCreatePortfolio, tvSearchPortfolio, viewDividerLine);
    }
    // Reached only through a break, when id holds the ID of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
