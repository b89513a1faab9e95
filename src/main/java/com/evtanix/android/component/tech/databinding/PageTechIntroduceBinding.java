/*
 * Binds page_tech_introduce, rooted at a TechIntroducePage, to a holder exposing a LinearLayout
 * container, an ImageView and two TextViews. Both inflate overloads build the tree and finish in
 * bind. bind finds the four children in the order container_tech, iv_tech, tv_tech_detail,
 * tv_tech_name, and throws a NullPointerException on the first one that is absent.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.TechIntroducePage;
import com.evtanix.plat.android.R;

public final class PageTechIntroduceBinding implements ViewBinding {
  @NonNull
  private final TechIntroducePage rootView;

  @NonNull
  public final LinearLayout containerTech;

  @NonNull
  public final ImageView ivTech;

  @NonNull
  public final TextView tvTechDetail;

  @NonNull
  public final TextView tvTechName;

  private PageTechIntroduceBinding(@NonNull TechIntroducePage rootView,
      @NonNull LinearLayout containerTech, @NonNull ImageView ivTech,
      @NonNull TextView tvTechDetail, @NonNull TextView tvTechName) {
    this.rootView = rootView;
    this.containerTech = containerTech;
    this.ivTech = ivTech;
    this.tvTechDetail = tvTechDetail;
    this.tvTechName = tvTechName;
  }

  @Override
  @NonNull
  public TechIntroducePage getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTechIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTechIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so it gets parent's layout params.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.page_tech_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTechIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the child that was not found.
    // For example, if container_tech and iv_tech are found but tv_tech_detail is null, the message
    // names tv_tech_detail, and tv_tech_name is never searched.
    missingId: {
      id = R.id.container_tech;
      LinearLayout containerTech = rootView.findViewById(id);
      if (containerTech == null) {
        break missingId;
      }

      id = R.id.iv_tech;
      ImageView ivTech = rootView.findViewById(id);
      if (ivTech == null) {
        break missingId;
      }

      id = R.id.tv_tech_detail;
      TextView tvTechDetail = rootView.findViewById(id);
      if (tvTechDetail == null) {
        break missingId;
      }

      id = R.id.tv_tech_name;
      TextView tvTechName = rootView.findViewById(id);
      if (tvTechName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a TechIntroducePage.
      return new PageTechIntroduceBinding((TechIntroducePage) rootView, containerTech, ivTech,
          tvTechDetail, tvTechName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
