/*
 * Binds the hx_wt_bseipo_page_trade_result layout to an image view, a recycler view and a text
 * view under an HXUIRelativeLayout root. inflate creates the tree and passes it to bind. bind
 * looks the three children up one at a time in a fixed order and stops at the first one that is
 * absent. A returned binding therefore holds all three views non-null; otherwise bind throws
 * NullPointerException naming the id that failed.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoPageTradeResultBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivResultIcon;

  @NonNull
  public final HXUIRecyclerView rvList;

  @NonNull
  public final HXUITextView tvResultText;

  private HxWtBseipoPageTradeResultBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIImageView ivResultIcon, @NonNull HXUIRecyclerView rvList,
      @NonNull HXUITextView tvResultText) {
    this.rootView = rootView;
    this.ivResultIcon = ivResultIcon;
    this.rvList = rvList;
    this.tvResultText = tvResultText;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoPageTradeResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // failed. For example, if iv_result_icon and rv_list are found but tv_result_text is not, the
    // message names tv_result_text.
    missingId: {
      id = R.id.iv_result_icon;
      HXUIImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      HXUIRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_result_text;
      HXUITextView tvResultText = ViewBindings.findChildViewById(rootView, id);
      if (tvResultText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // the root is not an HXUIRelativeLayout.
      return new HxWtBseipoPageTradeResultBinding((HXUIRelativeLayout) rootView, ivResultIcon,
          rvList, tvResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtBseipoPageTradeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoPageTradeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_page_trade_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
