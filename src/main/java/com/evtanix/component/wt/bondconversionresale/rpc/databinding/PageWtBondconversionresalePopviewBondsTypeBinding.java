/*
 * Binds the page_wt_bondconversionresale_popview_bonds_type layout, an HXUIConstraintLayout root
 * holding a recycler view and two plain View children. Callers inflate through either inflate
 * method or pass an inflated root to bind. bind resolves the three children by id, throws on the
 * first one missing, and builds a binding whose fields never change afterwards.
 */
package com.evtanix.component.wt.bondconversionresale.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class PageWtBondconversionresalePopviewBondsTypeBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIRecyclerView rlvTypeList;

  /**
   * Typed as plain View, so whatever view class the layout places under this id binds without any
   * cast failure.
   */
  @NonNull
  public final View vTopEmptyView;

  @NonNull
  public final View vTranslucenceBg;

  private PageWtBondconversionresalePopviewBondsTypeBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIRecyclerView rlvTypeList, @NonNull View vTopEmptyView,
      @NonNull View vTranslucenceBg) {
    this.rootView = rootView;
    this.rlvTypeList = rlvTypeList;
    this.vTopEmptyView = vTopEmptyView;
    this.vTranslucenceBg = vTranslucenceBg;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondconversionresalePopviewBondsTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static PageWtBondconversionresalePopviewBondsTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself. The parent, if any, only
    // supplies LayoutParams, and attaching is done on the next line.
    View root = inflater.inflate(R.layout.page_wt_bondconversionresale_popview_bonds_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondconversionresalePopviewBondsTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rlv_type_list;
      HXUIRecyclerView rlvTypeList = rootView.findViewById(id);
      if (rlvTypeList == null) {
        break missingId;
      }

      // This id is camel case, unlike the other two, so renaming it in the layout to match them
      // would break this lookup.
      id = R.id.vTopEmptyView;
      View vTopEmptyView = rootView.findViewById(id);
      if (vTopEmptyView == null) {
        break missingId;
      }

      id = R.id.v_translucence_bg;
      View vTranslucenceBg = rootView.findViewById(id);
      if (vTranslucenceBg == null) {
        break missingId;
      }

      return new PageWtBondconversionresalePopviewBondsTypeBinding((HXUIConstraintLayout) rootView,
          rlvTypeList, vTopEmptyView, vTranslucenceBg);
    }
    // The message names the first id that was not found, in lookup order: rlv_type_list, then
    // vTopEmptyView, then v_translucence_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
