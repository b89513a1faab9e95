/*
 * Binds the fragment_finance_tablle_col2 layout, a LinearLayout holding a RelationActionListView
 * and a season text view, to two typed final fields. Both inflate methods end in bind, which
 * returns an instance only when both child ids are found and otherwise throws, naming the id that
 * was missing.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.RelationActionListView;

public final class FragmentFinanceTablleCol2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelationActionListView lvDetailTableCol2;

  @NonNull
  public final TextView tvTableSeason;

  /**
   * Private; bind supplies both views only after checking that neither is null.
   */
  private FragmentFinanceTablleCol2Binding(@NonNull LinearLayout rootView,
      @NonNull RelationActionListView lvDetailTableCol2, @NonNull TextView tvTableSeason) {
    this.rootView = rootView;
    this.lvDetailTableCol2 = lvDetailTableCol2;
    this.tvTableSeason = tvTableSeason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceTablleCol2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceTablleCol2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Adding the root to it happens only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_finance_tablle_col2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceTablleCol2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the throw after this block, with id still set to the id that
    // was not found.
    missingId: {
      id = R.id.lv_detailTableCol_2;
      RelationActionListView lvDetailTableCol2 = ViewBindings.findChildViewById(rootView, id);
      if (lvDetailTableCol2 == null) {
        break missingId;
      }

      id = R.id.tv_tableSeason;
      TextView tvTableSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvTableSeason == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentFinanceTablleCol2Binding((LinearLayout) rootView, lvDetailTableCol2,
          tvTableSeason);
    }
    // Example: if lv_detailTableCol_2 is found but tv_tableSeason is not, the message ends with
    // the resource name for id/tv_tableSeason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
