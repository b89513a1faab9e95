/*
 * Binds the page_wt_bondconversionresale_popview_bonds_type layout: a HXUIConstraintLayout root
 * holding a HXUIRecyclerView and two plain views. Bind looks each one up by id in order and either
 * builds the binding through the private constructor or throws a NullPointerException with the
 * resource name of the first id it could not find. The inflate overloads only create the tree and
 * delegate to bind.
 */
package com.evtanix.component.wt.bondconversionresale.databinding;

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

  @NonNull
  public static PageWtBondconversionresalePopviewBondsTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; addView then attaches it
    // only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_wt_bondconversionresale_popview_bonds_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondconversionresalePopviewBondsTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlv_type_list;
      HXUIRecyclerView rlvTypeList = (HXUIRecyclerView) rootView.findViewById(id);
      if (rlvTypeList == null) {
        break missingId;
      }

      id = R.id.vTopEmptyView;
      // Kept as a plain View with no cast, so any view class under this id passes; only its
      // absence fails.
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
    // id still holds the lookup that returned null, for example R.id.v_translucence_bg when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
