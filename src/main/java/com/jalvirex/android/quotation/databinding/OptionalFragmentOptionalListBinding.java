/*
 * Keeps direct references to the views of the optional_fragment_optional_list layout, under a
 * LinearLayout root. Every instance comes from bind: callers use it on an existing view tree, or
 * use inflate, which inflates the layout and then binds it. bind looks up twenty-two child views
 * by id in a fixed order and stops at the first one that is absent. So an instance exists only
 * when every field is non-null.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.swipemenulistview.SwipeMenuListView;
import com.jalvirex.android.quotation.R;

public final class OptionalFragmentOptionalListBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, and getRoot exposes it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field gets the view found under the matching R.id in bind. If that view has a different
   * class, the assignment there throws ClassCastException, not the missing-view
   * NullPointerException.
   */
  @NonNull
  public final SwipeMenuListView fragmentMyLoanListview;

  @NonNull
  public final ImageView imgOptionalRemind;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutInfoRow;

  @NonNull
  public final LinearLayout layoutOptionalNews;

  @NonNull
  public final LinearLayout layoutOptionalRemind;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RelativeLayout linearlayoutTitle;

  @NonNull
  public final LinearLayout listTypeLinearlayout;

  @NonNull
  public final RelativeLayout llOptionalLoginBar;

  @NonNull
  public final ImageView nameImage;

  @NonNull
  public final TextView nowPrice;

  @NonNull
  public final ImageView nowPriceImage;

  @NonNull
  public final LinearLayout nowPriceLinearlayout;

  @NonNull
  public final MyEmptyView optionalLayout;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final LinearLayout sortLinearlayout;

  @NonNull
  public final TextView tvLogIn;

  @NonNull
  public final TextView tvNameCode;

  @NonNull
  public final TextView tvQuitSort;

  @NonNull
  public final TextView tvValueHeader;

  @NonNull
  public final LinearLayout zsDataContainerll;

  /**
   * Private, so each instance comes from bind after all twenty-two lookups have succeeded. It only
   * stores references and copies no views.
   */
  private OptionalFragmentOptionalListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeMenuListView fragmentMyLoanListview, @NonNull ImageView imgOptionalRemind,
      @NonNull ImageView ivClose, @NonNull RelativeLayout layoutInfoRow,
      @NonNull LinearLayout layoutOptionalNews, @NonNull LinearLayout layoutOptionalRemind,
      @NonNull LinearLayout layoutRight, @NonNull RelativeLayout linearlayoutTitle,
      @NonNull LinearLayout listTypeLinearlayout, @NonNull RelativeLayout llOptionalLoginBar,
      @NonNull ImageView nameImage, @NonNull TextView nowPrice, @NonNull ImageView nowPriceImage,
      @NonNull LinearLayout nowPriceLinearlayout, @NonNull MyEmptyView optionalLayout,
      @NonNull ImageView sortImage, @NonNull LinearLayout sortLinearlayout,
      @NonNull TextView tvLogIn, @NonNull TextView tvNameCode, @NonNull TextView tvQuitSort,
      @NonNull TextView tvValueHeader, @NonNull LinearLayout zsDataContainerll) {
    this.rootView = rootView;
    this.fragmentMyLoanListview = fragmentMyLoanListview;
    this.imgOptionalRemind = imgOptionalRemind;
    this.ivClose = ivClose;
    this.layoutInfoRow = layoutInfoRow;
    this.layoutOptionalNews = layoutOptionalNews;
    this.layoutOptionalRemind = layoutOptionalRemind;
    this.layoutRight = layoutRight;
    this.linearlayoutTitle = linearlayoutTitle;
    this.listTypeLinearlayout = listTypeLinearlayout;
    this.llOptionalLoginBar = llOptionalLoginBar;
    this.nameImage = nameImage;
    this.nowPrice = nowPrice;
    this.nowPriceImage = nowPriceImage;
    this.nowPriceLinearlayout = nowPriceLinearlayout;
    this.optionalLayout = optionalLayout;
    this.sortImage = sortImage;
    this.sortLinearlayout = sortLinearlayout;
    this.tvLogIn = tvLogIn;
    this.tvNameCode = tvNameCode;
    this.tvQuitSort = tvQuitSort;
    this.tvValueHeader = tvValueHeader;
    this.zsDataContainerll = zsDataContainerll;
  }

  /**
   * Returns the same view that bind received. After inflate with attachToParent true, this view is
   * already a child of the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Called with no parent, the root gets no layout params from a container and is not attached, so
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static OptionalFragmentOptionalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static OptionalFragmentOptionalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is off still lets the inflater build layout params from the
    // parent. It also keeps root as the layout's own root; with attaching on, inflate would return
    // the parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.optional_fragment_optional_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. rootView must be a LinearLayout, or the
   * cast at the return throws ClassCastException.
   */
  @NonNull
  public static OptionalFragmentOptionalListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the single error path below, with
    // id still holding the id that failed.
    missingId: {
      // id is set before each lookup, so the error names exactly the view that was not found. If
      // several views are missing, the first one in this order is reported.
      id = R.id.fragment_my_loan_listview;
      // findChildViewById searches the views below rootView. Null means the tree has no view with
      // this id.
      SwipeMenuListView fragmentMyLoanListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyLoanListview == null) {
        break missingId;
      }

      id = R.id.img_optional_remind;
      ImageView imgOptionalRemind = ViewBindings.findChildViewById(rootView, id);
      if (imgOptionalRemind == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_info_row;
      RelativeLayout layoutInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoRow == null) {
        break missingId;
      }

      id = R.id.layout_optional_news;
      LinearLayout layoutOptionalNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalNews == null) {
        break missingId;
      }

      id = R.id.layout_optional_remind;
      LinearLayout layoutOptionalRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalRemind == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.linearlayoutTitle;
      RelativeLayout linearlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTitle == null) {
        break missingId;
      }

      id = R.id.list_type_linearlayout;
      LinearLayout listTypeLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (listTypeLinearlayout == null) {
        break missingId;
      }

      id = R.id.ll_optional_login_bar;
      RelativeLayout llOptionalLoginBar = ViewBindings.findChildViewById(rootView, id);
      if (llOptionalLoginBar == null) {
        break missingId;
      }

      id = R.id.name_image;
      ImageView nameImage = ViewBindings.findChildViewById(rootView, id);
      if (nameImage == null) {
        break missingId;
      }

      id = R.id.now_price;
      TextView nowPrice = ViewBindings.findChildViewById(rootView, id);
      if (nowPrice == null) {
        break missingId;
      }

      id = R.id.now_price_image;
      ImageView nowPriceImage = ViewBindings.findChildViewById(rootView, id);
      if (nowPriceImage == null) {
        break missingId;
      }

      id = R.id.now_price_linearlayout;
      LinearLayout nowPriceLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (nowPriceLinearlayout == null) {
        break missingId;
      }

      id = R.id.optional_layout;
      MyEmptyView optionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionalLayout == null) {
        break missingId;
      }

      id = R.id.sort_image;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.sort_linearlayout;
      LinearLayout sortLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLinearlayout == null) {
        break missingId;
      }

      id = R.id.tv_log_in;
      TextView tvLogIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLogIn == null) {
        break missingId;
      }

      id = R.id.tv_name_code;
      TextView tvNameCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCode == null) {
        break missingId;
      }

      id = R.id.tv_quit_sort;
      TextView tvQuitSort = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitSort == null) {
        break missingId;
      }

      id = R.id.tv_value_header;
      TextView tvValueHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHeader == null) {
        break missingId;
      }

      id = R.id.zsDataContainerll;
      LinearLayout zsDataContainerll = ViewBindings.findChildViewById(rootView, id);
      if (zsDataContainerll == null) {
        break missingId;
      }

      return new OptionalFragmentOptionalListBinding((LinearLayout) rootView,
          fragmentMyLoanListview, imgOptionalRemind, ivClose, layoutInfoRow, layoutOptionalNews,
          layoutOptionalRemind, layoutRight, linearlayoutTitle, listTypeLinearlayout,
          llOptionalLoginBar, nameImage, nowPrice, nowPriceImage, nowPriceLinearlayout,
          optionalLayout, sortImage, sortLinearlayout, tvLogIn, tvNameCode, tvQuitSort,
          tvValueHeader, zsDataContainerll);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // tv_quit_sort is absent while every earlier view exists, id equals R.id.tv_quit_sort here,
    // and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
