/*
 * Holds typed references to the linear-layout root and three child views of the
 * hx_wt_bse_homepage_menulist_xgsg layout. Both inflate overloads end in bind, and bind can also
 * be called on a view that is already inflated. HxWtBsePageHomeBinding calls bind on an included
 * copy of this layout. bind looks up each child by ID and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.evtanix.component.wt.bse.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtBseHomepageMenulistXgsgBinding implements ViewBinding {
  /**
   * getRoot returns this field, and it is set from the view passed to bind, so it always has the
   * type the cast in bind demands.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIRelativeLayout rlMenuXgsg;

  @NonNull
  public final HXUITextView tvXgsgTitle;

  @NonNull
  public final HXUIView vXgsgTitle;

  private HxWtBseHomepageMenulistXgsgBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRelativeLayout rlMenuXgsg, @NonNull HXUITextView tvXgsgTitle,
      @NonNull HXUIView vXgsgTitle) {
    this.rootView = rootView;
    this.rlMenuXgsg = rlMenuXgsg;
    this.tvXgsgTitle = tvXgsgTitle;
    this.vXgsgTitle = vXgsgTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseHomepageMenulistXgsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseHomepageMenulistXgsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams from the root's layout_ attributes.
    // Attaching is left to the next step, so the returned view is always the layout root, never
    // the parent.
    View root = inflater.inflate(R.layout.hx_wt_bse_homepage_menulist_xgsg, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseHomepageMenulistXgsgBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id holding exactly
    // the ID that was not found.
    missingId: {
      id = R.id.rl_menu_xgsg;
      HXUIRelativeLayout rlMenuXgsg = rootView.findViewById(id);
      if (rlMenuXgsg == null) {
        break missingId;
      }

      id = R.id.tv_xgsg_title;
      HXUITextView tvXgsgTitle = rootView.findViewById(id);
      if (tvXgsgTitle == null) {
        break missingId;
      }

      id = R.id.v_xgsg_title;
      HXUIView vXgsgTitle = rootView.findViewById(id);
      if (vXgsgTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up by ID, so a root that is not an HXUILinearLayout throws
      // ClassCastException here.
      return new HxWtBseHomepageMenulistXgsgBinding((HXUILinearLayout) rootView, rlMenuXgsg,
          tvXgsgTitle, vXgsgTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message says which view is
    // missing, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
