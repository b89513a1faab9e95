/*
 * Gives typed access to a tab layout: a LinearLayout root with two ShadowRelativeLayout tabs, two
 * TextViews and a ViewPager2. Both inflate overloads end in bind, and bind can also be called on a
 * view inflated elsewhere. bind looks up every child by ID once, and the binding then keeps final
 * references to those same views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.obdatro.basics.uikit.widget.ShadowRelativeLayout;
import com.jalvirex.android.quotation.R;

public final class ViewFmGgtHSTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowRelativeLayout llTabH;

  @NonNull
  public final ShadowRelativeLayout llTabS;

  @NonNull
  public final TextView tvTabH;

  @NonNull
  public final TextView tvTabS;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewFmGgtHSTabBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowRelativeLayout llTabH, @NonNull ShadowRelativeLayout llTabS,
      @NonNull TextView tvTabH, @NonNull TextView tvTabS, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llTabH = llTabH;
    this.llTabS = llTabS;
    this.tvTabH = tvTabH;
    this.tvTabS = tvTabS;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFmGgtHSTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFmGgtHSTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout params. Attaching is done by
    // addView below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_fm_ggt_h_s_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFmGgtHSTabBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Children are looked up in declared order and the first one absent breaks out, so if both
    // ll_tab_s and view_pager are missing, only ll_tab_s is named.
    missingId: {
      id = R.id.ll_tab_h;
      ShadowRelativeLayout llTabH = ViewBindings.findChildViewById(rootView, id);
      if (llTabH == null) {
        break missingId;
      }

      id = R.id.ll_tab_s;
      ShadowRelativeLayout llTabS = ViewBindings.findChildViewById(rootView, id);
      if (llTabS == null) {
        break missingId;
      }

      id = R.id.tv_tab_h;
      TextView tvTabH = ViewBindings.findChildViewById(rootView, id);
      if (tvTabH == null) {
        break missingId;
      }

      id = R.id.tv_tab_s;
      TextView tvTabS = ViewBindings.findChildViewById(rootView, id);
      if (tvTabS == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewFmGgtHSTabBinding((LinearLayout) rootView, llTabH, llTabS, tvTabH, tvTabS,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
