/*
 * Wraps the fm_l2_detail_tick_detail layout, whose root is a RelativeLayout rather than a
 * LinearLayout, in a holder with a title LinearLayout and a PullToRefreshListView. Both inflate
 * overloads end in bind. bind finds layout_list_title and then list_tick_detail, throwing on the
 * first one absent, so a returned holder has both views.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;

public final class FmL2DetailTickDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutListTitle;

  @NonNull
  public final PullToRefreshListView listTickDetail;

  /**
   * Private, and reached only from bind once both lookups have succeeded.
   */
  private FmL2DetailTickDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutListTitle, @NonNull PullToRefreshListView listTickDetail) {
    this.rootView = rootView;
    this.layoutListTitle = layoutListTitle;
    this.listTickDetail = listTickDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is RelativeLayout, so callers get the root without casting.
    return rootView;
  }

  @NonNull
  public static FmL2DetailTickDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2DetailTickDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching and attaches by hand when asked. A null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fm_l2_detail_tick_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2DetailTickDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // R.id.layout_list_title is the same constant that the more-price binding uses. The search is
    // limited to this root, so whichever layout is passed in decides which view is found.
    missingId: {
      id = R.id.layout_list_title;
      LinearLayout layoutListTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutListTitle == null) {
        break missingId;
      }

      id = R.id.list_tick_detail;
      PullToRefreshListView listTickDetail = ViewBindings.findChildViewById(rootView, id);
      if (listTickDetail == null) {
        break missingId;
      }

      // The cast is to RelativeLayout. A root of any other type, including a LinearLayout, throws
      // ClassCastException.
      return new FmL2DetailTickDetailBinding((RelativeLayout) rootView, layoutListTitle,
          listTickDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
