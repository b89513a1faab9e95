/*
 * Gives typed, direct access to the fragment_optional layout's root LinearLayout and 36 views
 * beneath it, so callers use fields instead of id lookups and casts. Either inflate overload
 * builds the view tree from that layout and hands its root to bind. bind finds each child by id in
 * a fixed order, then either builds the object through the private constructor or throws naming
 * the first id it could not find. All fields are final and set once, so an instance stays tied to
 * one inflated tree, and each inflate call yields a new tree and a new instance.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.dragsortlist.DragSortListView;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollListView;

public final class FragmentOptionalBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout: the same view that was passed to bind, cast, and later
   * returned by getRoot; it is not one of the 36 looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is set once by the constructor and is non-null, since bind calls the
   * constructor only after each lookup found its view. A field's type is the type bind assigns the
   * lookup result to, so a view of another class under that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout activePhoneLl;

  @NonNull
  public final TextView btnEditZxg;

  @NonNull
  public final Button btnFinishOpEdit;

  /**
   * Typed as the project's DragSortListView, so the view under dslv_zxg_list must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final DragSortListView dslvZxgList;

  @NonNull
  public final ImageView ibtnRefresh;

  @NonNull
  public final ImageView imgActive;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivDeleteZxgs;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Typed RelativeLayout despite its name; the view under linearlayoutTitle must be a
   * RelativeLayout, and the same holds for linearlayoutTitle2.
   */
  @NonNull
  public final RelativeLayout linearlayoutTitle;

  @NonNull
  public final RelativeLayout linearlayoutTitle2;

  @NonNull
  public final LinearLayout listTypeLinearlayout;

  @NonNull
  public final TextView nameCode;

  @NonNull
  public final ImageView nameImage;

  @NonNull
  public final TextView nowPrice;

  @NonNull
  public final ImageView nowPriceImage;

  @NonNull
  public final LinearLayout nowPriceLinearlayout;

  /**
   * Both pull-to-refresh list fields are required; bind fails if either id is absent from the
   * layout.
   */
  @NonNull
  public final PullToRefreshListView optionPullToRefreshListView;

  @NonNull
  public final PullToRefreshScrollListView optionPullToRefreshScrollListView;

  @NonNull
  public final ImageView optionalAdd;

  @NonNull
  public final RelativeLayout optionalLayout;

  /**
   * Typed as plain View, so any view class under optional_line passes bind, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View optionalLine;

  @NonNull
  public final FrameLayout optionalRefreshlistview;

  @NonNull
  public final LinearLayout optionalShowlayout;

  @NonNull
  public final CheckBox optionalWarnCheckall;

  @NonNull
  public final TextView optionalWarnGp;

  @NonNull
  public final TextView optionalWarnTd;

  @NonNull
  public final TextView optionalWarnTx;

  @NonNull
  public final TextView optionalWarnZd;

  @NonNull
  public final ProgressBar pbProgressbarBtn;

  @NonNull
  public final RelativeLayout rlTitleOptional;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final LinearLayout sortLinearlayout;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueHeader;

  /**
   * Only bind calls this, and its arguments must follow this parameter order exactly. Many
   * neighbouring parameters share a type, such as the TextViews and ImageViews, so swapping two
   * still compiles and binds the wrong views without any error.
   */
  private FragmentOptionalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activePhoneLl,
      @NonNull TextView btnEditZxg, @NonNull Button btnFinishOpEdit,
      @NonNull DragSortListView dslvZxgList, @NonNull ImageView ibtnRefresh,
      @NonNull ImageView imgActive, @NonNull ImageView imgBack, @NonNull ImageView ivDeleteZxgs,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout linearlayoutTitle,
      @NonNull RelativeLayout linearlayoutTitle2, @NonNull LinearLayout listTypeLinearlayout,
      @NonNull TextView nameCode, @NonNull ImageView nameImage, @NonNull TextView nowPrice,
      @NonNull ImageView nowPriceImage, @NonNull LinearLayout nowPriceLinearlayout,
      @NonNull PullToRefreshListView optionPullToRefreshListView,
      @NonNull PullToRefreshScrollListView optionPullToRefreshScrollListView,
      @NonNull ImageView optionalAdd, @NonNull RelativeLayout optionalLayout,
      @NonNull View optionalLine, @NonNull FrameLayout optionalRefreshlistview,
      @NonNull LinearLayout optionalShowlayout, @NonNull CheckBox optionalWarnCheckall,
      @NonNull TextView optionalWarnGp, @NonNull TextView optionalWarnTd,
      @NonNull TextView optionalWarnTx, @NonNull TextView optionalWarnZd,
      @NonNull ProgressBar pbProgressbarBtn, @NonNull RelativeLayout rlTitleOptional,
      @NonNull ImageView sortImage, @NonNull LinearLayout sortLinearlayout,
      @NonNull TextView tvActive, @NonNull TextView tvTitle, @NonNull TextView tvValueHeader) {
    this.rootView = rootView;
    this.activePhoneLl = activePhoneLl;
    this.btnEditZxg = btnEditZxg;
    this.btnFinishOpEdit = btnFinishOpEdit;
    this.dslvZxgList = dslvZxgList;
    this.ibtnRefresh = ibtnRefresh;
    this.imgActive = imgActive;
    this.imgBack = imgBack;
    this.ivDeleteZxgs = ivDeleteZxgs;
    this.ivSearch = ivSearch;
    this.linearlayoutTitle = linearlayoutTitle;
    this.linearlayoutTitle2 = linearlayoutTitle2;
    this.listTypeLinearlayout = listTypeLinearlayout;
    this.nameCode = nameCode;
    this.nameImage = nameImage;
    this.nowPrice = nowPrice;
    this.nowPriceImage = nowPriceImage;
    this.nowPriceLinearlayout = nowPriceLinearlayout;
    this.optionPullToRefreshListView = optionPullToRefreshListView;
    this.optionPullToRefreshScrollListView = optionPullToRefreshScrollListView;
    this.optionalAdd = optionalAdd;
    this.optionalLayout = optionalLayout;
    this.optionalLine = optionalLine;
    this.optionalRefreshlistview = optionalRefreshlistview;
    this.optionalShowlayout = optionalShowlayout;
    this.optionalWarnCheckall = optionalWarnCheckall;
    this.optionalWarnGp = optionalWarnGp;
    this.optionalWarnTd = optionalWarnTd;
    this.optionalWarnTx = optionalWarnTx;
    this.optionalWarnZd = optionalWarnZd;
    this.pbProgressbarBtn = pbProgressbarBtn;
    this.rlTitleOptional = rlTitleOptional;
    this.sortImage = sortImage;
    this.sortLinearlayout = sortLinearlayout;
    this.tvActive = tvActive;
    this.tvTitle = tvTitle;
    this.tvValueHeader = tvValueHeader;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with the narrower LinearLayout type, so callers get
   * the layout's own container type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root gets no layout params from a parent,
   * since the inflater has none to build them from, and nothing is attached.
   */
  @NonNull
  public static FragmentOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static FragmentOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root while parent
    // still lets the inflater build that root's layout params. Passing true would make inflate
    // return parent, and bind would then be handed parent instead of the root.
    View root = inflater.inflate(R.layout.fragment_optional, parent, false);
    if (attachToParent) {
      // addView keeps the layout params set during inflation and appends root after parent's
      // existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from fragment_optional by any means. Lookups run in the same order as
   * the fields, and the first absent id ends the search. rootView must be a LinearLayout, or the
   * cast in the final step fails after all lookups have passed.
   */
  @NonNull
  public static FragmentOptionalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // A break anywhere inside jumps straight to the error path after the block, skipping later
    // lookups and the constructor; the block can only finish normally through its return.
    missingId: {
      // Each step sets id before its lookup; keeping that order is what makes the error message
      // name the view that was actually missing.
      id = R.id.active_phone_ll;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no descendant carries the id.
      LinearLayout activePhoneLl = ViewBindings.findChildViewById(rootView, id);
      if (activePhoneLl == null) {
        break missingId;
      }

      id = R.id.btn_edit_zxg;
      TextView btnEditZxg = ViewBindings.findChildViewById(rootView, id);
      if (btnEditZxg == null) {
        break missingId;
      }

      id = R.id.btn_finish_op_edit;
      Button btnFinishOpEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishOpEdit == null) {
        break missingId;
      }

      id = R.id.dslv_zxg_list;
      DragSortListView dslvZxgList = ViewBindings.findChildViewById(rootView, id);
      if (dslvZxgList == null) {
        break missingId;
      }

      id = R.id.ibtn_refresh;
      ImageView ibtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ibtnRefresh == null) {
        break missingId;
      }

      id = R.id.img_active;
      ImageView imgActive = ViewBindings.findChildViewById(rootView, id);
      if (imgActive == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_zxgs;
      ImageView ivDeleteZxgs = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteZxgs == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.linearlayoutTitle;
      RelativeLayout linearlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTitle == null) {
        break missingId;
      }

      id = R.id.linearlayoutTitle2;
      RelativeLayout linearlayoutTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTitle2 == null) {
        break missingId;
      }

      id = R.id.list_type_linearlayout;
      LinearLayout listTypeLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (listTypeLinearlayout == null) {
        break missingId;
      }

      id = R.id.name_code;
      TextView nameCode = ViewBindings.findChildViewById(rootView, id);
      if (nameCode == null) {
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

      id = R.id.optionPullToRefreshListView;
      PullToRefreshListView optionPullToRefreshListView = ViewBindings.findChildViewById(rootView, id);
      if (optionPullToRefreshListView == null) {
        break missingId;
      }

      id = R.id.optionPullToRefreshScrollListView;
      PullToRefreshScrollListView optionPullToRefreshScrollListView = ViewBindings.findChildViewById(rootView, id);
      if (optionPullToRefreshScrollListView == null) {
        break missingId;
      }

      id = R.id.optional_add;
      ImageView optionalAdd = ViewBindings.findChildViewById(rootView, id);
      if (optionalAdd == null) {
        break missingId;
      }

      id = R.id.optional_layout;
      RelativeLayout optionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionalLayout == null) {
        break missingId;
      }

      id = R.id.optional_line;
      View optionalLine = ViewBindings.findChildViewById(rootView, id);
      if (optionalLine == null) {
        break missingId;
      }

      id = R.id.optional_refreshlistview;
      FrameLayout optionalRefreshlistview = ViewBindings.findChildViewById(rootView, id);
      if (optionalRefreshlistview == null) {
        break missingId;
      }

      id = R.id.optional_showlayout;
      LinearLayout optionalShowlayout = ViewBindings.findChildViewById(rootView, id);
      if (optionalShowlayout == null) {
        break missingId;
      }

      id = R.id.optional_warn_checkall;
      CheckBox optionalWarnCheckall = ViewBindings.findChildViewById(rootView, id);
      if (optionalWarnCheckall == null) {
        break missingId;
      }

      id = R.id.optional_warn_gp;
      TextView optionalWarnGp = ViewBindings.findChildViewById(rootView, id);
      if (optionalWarnGp == null) {
        break missingId;
      }

      id = R.id.optional_warn_td;
      TextView optionalWarnTd = ViewBindings.findChildViewById(rootView, id);
      if (optionalWarnTd == null) {
        break missingId;
      }

      id = R.id.optional_warn_tx;
      TextView optionalWarnTx = ViewBindings.findChildViewById(rootView, id);
      if (optionalWarnTx == null) {
        break missingId;
      }

      id = R.id.optional_warn_zd;
      TextView optionalWarnZd = ViewBindings.findChildViewById(rootView, id);
      if (optionalWarnZd == null) {
        break missingId;
      }

      id = R.id.pb_progressbar_btn;
      ProgressBar pbProgressbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressbarBtn == null) {
        break missingId;
      }

      id = R.id.rl_title_optional;
      RelativeLayout rlTitleOptional = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleOptional == null) {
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

      id = R.id.tv_active;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_header;
      TextView tvValueHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHeader == null) {
        break missingId;
      }

      // Reached only after all 36 lookups returned non-null views; the argument order mirrors the
      // constructor's parameters.
      return new FragmentOptionalBinding((LinearLayout) rootView, activePhoneLl, btnEditZxg,
          btnFinishOpEdit, dslvZxgList, ibtnRefresh, imgActive, imgBack, ivDeleteZxgs, ivSearch,
          linearlayoutTitle, linearlayoutTitle2, listTypeLinearlayout, nameCode, nameImage, nowPrice,
          nowPriceImage, nowPriceLinearlayout, optionPullToRefreshListView,
          optionPullToRefreshScrollListView, optionalAdd, optionalLayout, optionalLine,
          optionalRefreshlistview, optionalShowlayout, optionalWarnCheckall, optionalWarnGp,
          optionalWarnTd, optionalWarnTx, optionalWarnZd, pbProgressbarBtn, rlTitleOptional,
          sortImage, sortLinearlayout, tvActive, tvTitle, tvValueHeader);
    }
    // Worked case: if active_phone_ll exists but btn_edit_zxg does not, the second check breaks
    // with id equal to R.id.btn_edit_zxg. getResourceName then turns that id into the full
    // resource name in package:type/entry form, with type id and entry btn_edit_zxg.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so both inflate overloads pass it on; a binding with an absent view is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
