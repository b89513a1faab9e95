/*
 * Binds the root and two child views of the page_gm_login_certification_manage layout. inflate
 * builds the tree and passes it to bind, which finds ll_apply_certification and rv_certification.
 * bind throws, naming the first absent id, if either is missing.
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

public final class PageGmLoginCertificationManageBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout llApplyCertification;

  @NonNull
  public final HXUIRecyclerView rvCertification;

  /**
   * The constructor is private and reached only from bind after both lookups succeed.
   */
  private PageGmLoginCertificationManageBinding(@NonNull HXUILinearLayout rootView,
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
  public static PageGmLoginCertificationManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGmLoginCertificationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built for the root; adding the root happens
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_gm_login_certification_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGmLoginCertificationManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If ll_apply_certification is absent, the block breaks before rv_certification is looked up,
    // so the message always names the earlier id.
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

      // The cast means this binding only accepts trees whose root is an HXUILinearLayout.
      return new PageGmLoginCertificationManageBinding((HXUILinearLayout) rootView,
          llApplyCertification, rvCertification);
    }
    // The id still holds the lookup that failed when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
