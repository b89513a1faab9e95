/*
 * Binds a layout with one HXUIRelativeLayout menu row, a title text and a title view under an
 * HXUILinearLayout root. Besides its own inflate overloads, it is reached from
 * HxWtBsePageHomeBinding.bind, which passes in the sub-view found at component_wt_xgsg. The three
 * children are searched in a fixed order, and the first absent one aborts with a
 * NullPointerException naming its id.
 */
package com.evtanix.component.wt.bse.rpc.databinding;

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
    // Inflation never attaches by itself; parent only provides layout parameters. attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.hx_wt_bse_homepage_menulist_xgsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseHomepageMenulistXgsgBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so on a break it still holds the id that failed. For
    // example, it holds R.id.tv_xgsg_title when rl_menu_xgsg exists but the title text does not.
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

      // When called from HxWtBsePageHomeBinding, rootView is the component_wt_xgsg view, so that
      // view must itself be an HXUILinearLayout or this cast fails.
      return new HxWtBseHomepageMenulistXgsgBinding((HXUILinearLayout) rootView, rlMenuXgsg,
          tvXgsgTitle, vXgsgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
