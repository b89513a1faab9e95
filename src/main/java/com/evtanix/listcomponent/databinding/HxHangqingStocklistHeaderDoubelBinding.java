/*
 * Binds the hx_hangqing_stocklist_header_doubel layout, rooted at a StockHeaderDouble, to an image
 * view, two auto-adapting text views and an HXUILinearLayout below it. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up the four ids in a fixed order and
 * stops at the first one missing with a NullPointerException naming it. Otherwise it passes the
 * root and all four views to the private constructor, so every public field of a returned instance
 * is non-null.
 */
package com.evtanix.listcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.stockList.StockHeaderDouble;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingStocklistHeaderDoubelBinding implements ViewBinding {
  @NonNull
  private final StockHeaderDouble rootView;

  @NonNull
  public final HXUIImageView headImg;

  /**
   * Named headTexBottom to match the id R.id.headTexBottom used in bind.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView headTexBottom;

  @NonNull
  public final HXUIAutoAdaptContentTextView headTextAbove;

  @NonNull
  public final HXUILinearLayout llContent;

  private HxHangqingStocklistHeaderDoubelBinding(@NonNull StockHeaderDouble rootView,
      @NonNull HXUIImageView headImg, @NonNull HXUIAutoAdaptContentTextView headTexBottom,
      @NonNull HXUIAutoAdaptContentTextView headTextAbove, @NonNull HXUILinearLayout llContent) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.headTexBottom = headTexBottom;
    this.headTextAbove = headTextAbove;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public StockHeaderDouble getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingStocklistHeaderDoubelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingStocklistHeaderDoubelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which keeps bind's cast
    // valid whether or not a parent is given.
    View root = inflater.inflate(R.layout.hx_hangqing_stocklist_header_doubel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingStocklistHeaderDoubelBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.headImg;
      HXUIImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      // Looked up before headTextAbove, so a layout missing both text views reports headTexBottom.
      id = R.id.headTexBottom;
      HXUIAutoAdaptContentTextView headTexBottom = rootView.findViewById(id);
      if (headTexBottom == null) {
        break missingId;
      }

      id = R.id.headTextAbove;
      HXUIAutoAdaptContentTextView headTextAbove = rootView.findViewById(id);
      if (headTextAbove == null) {
        break missingId;
      }

      id = R.id.ll_content;
      HXUILinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a StockHeaderDouble, even though all
      // four children were found.
      return new HxHangqingStocklistHeaderDoubelBinding((StockHeaderDouble) rootView, headImg,
          headTexBottom, headTextAbove, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
