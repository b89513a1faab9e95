/*
 * Binds the root and two child views of the page_gm_login_certification_manage_style2 layout,
 * using the same ids and field types as the other manage binding. inflate builds the tree and
 * passes it to bind, which looks up each id and throws, naming the first one missing. bind checks
 * ids and classes only, so it would also accept any other tree with these ids under an
 * HXUILinearLayout root.
 */
package com.evtanix.component.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageGmLoginCertificationManageStyle2Binding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout llApplyCertification;

  @NonNull
  public final HXUIRecyclerView rvCertification;

  /**
   * The constructor is private; bind calls it only when neither lookup came back null.
   */
  private PageGmLoginCertificationManageStyle2Binding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout llApplyCertification,
      @NonNull HXUIRecyclerView rvCertification) {
    this.rootView = rootView;
    this.llApplyCertification = llApplyCertification;
    this.rvCertification = rvCertification;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGmLoginCertificationManageStyle2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGmLoginCertificationManageStyle2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the inflated root that bind
    // expects, not parent.
    View root = inflater.inflate(R.layout.page_gm_login_certification_manage_style2, parent, false);
    // When attachToParent is true, parent must be non-null; attaching happens before bind, so the
    // root is already added even if a lookup later fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGmLoginCertificationManageStyle2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are two lookups; whichever fails first leaves its id for the error message below.
    missingId: {
      id = R.id.ll_apply_certification;
      HXUILinearLayout llApplyCertification = ViewBindings.findChildViewById(rootView, id);
      if (llApplyCertification == null) {
        break missingId;
      }

      id = R.id.rv_certification;
      HXUIRecyclerView rvCertification = ViewBindings.findChildViewById(rootView, id);
      if (rvCertification == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast requires the root to be an HXUILinearLayout.
      return new PageGmLoginCertificationManageStyle2Binding((HXUILinearLayout) rootView,
          llApplyCertification, rvCertification);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
