/*
 * Binds R.layout.fm_home_master, rooted at a SmartRefreshLayout, to one object of final typed
 * references: the root and twenty-six children looked up by ID. Inflate builds the tree and passes
 * it to bind. Bind checks each child in turn and either builds the binding or throws, naming the
 * first missing ID. The root appears twice, as rootView and as the public smartRefreshLayout
 * field, and both refer to the same object.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.home.HomeScrollView;
import com.obdatro.imaster.home.widget.MasterRiskInfoView;
import com.obdatro.imaster.ui.CycleImageView;
import com.obdatro.imaster.ui.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FmHomeMasterBinding implements ViewBinding {
  /**
   * Same object as smartRefreshLayout; bind derives both from the view it is given rather than
   * finding either one by ID.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout btnMasterMindList;

  @NonNull
  public final MyEmptyView emptyView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView iconMindLeft;

  @NonNull
  public final ImageView iconMindRight;

  @NonNull
  public final RoundImageView imgMaster;

  @NonNull
  public final CycleImageView imgMasterAvatar;

  @NonNull
  public final ImageView imgMasterMindMore;

  @NonNull
  public final ImageView imgMasterStockMore;

  @NonNull
  public final ImageView imgSortArrow;

  @NonNull
  public final ImageView imgTitleBg;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final ConstraintLayout llMasterMind;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final ConstraintLayout llStockTitle;

  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HomeScrollView scrollView;

  /**
   * Not looked up by ID; bind casts the root to fill this field, so it is always the view getRoot
   * returns.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMasterMindTitle;

  @NonNull
  public final TextView tvMasterName;

  /**
   * Declared as a LinearLayout; bind finds it under R.id.tv_more, and a view of another type there
   * fails on assignment with ClassCastException.
   */
  @NonNull
  public final LinearLayout tvMore;

  @NonNull
  public final TextView tvReadTimes;

  @NonNull
  public final MasterRiskInfoView tvRiskInfo;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTip;

  /**
   * Receives the root twice, once as rootView and once as smartRefreshLayout, because the public
   * field mirrors the private root.
   */
  private FmHomeMasterBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout btnMasterMindList, @NonNull MyEmptyView emptyView,
      @NonNull LinearLayout header, @NonNull ImageView iconMindLeft,
      @NonNull ImageView iconMindRight, @NonNull RoundImageView imgMaster,
      @NonNull CycleImageView imgMasterAvatar, @NonNull ImageView imgMasterMindMore,
      @NonNull ImageView imgMasterStockMore, @NonNull ImageView imgSortArrow,
      @NonNull ImageView imgTitleBg, @NonNull LinearLayout llLabel,
      @NonNull ConstraintLayout llMasterMind, @NonNull LinearLayout llSort,
      @NonNull ConstraintLayout llStockTitle, @NonNull LinearLayout pageContent,
      @NonNull RecyclerView recyclerView, @NonNull HomeScrollView scrollView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvLabel,
      @NonNull TextView tvMasterMindTitle, @NonNull TextView tvMasterName,
      @NonNull LinearLayout tvMore, @NonNull TextView tvReadTimes,
      @NonNull MasterRiskInfoView tvRiskInfo, @NonNull TextView tvSort, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnMasterMindList = btnMasterMindList;
    this.emptyView = emptyView;
    this.header = header;
    this.iconMindLeft = iconMindLeft;
    this.iconMindRight = iconMindRight;
    this.imgMaster = imgMaster;
    this.imgMasterAvatar = imgMasterAvatar;
    this.imgMasterMindMore = imgMasterMindMore;
    this.imgMasterStockMore = imgMasterStockMore;
    this.imgSortArrow = imgSortArrow;
    this.imgTitleBg = imgTitleBg;
    this.llLabel = llLabel;
    this.llMasterMind = llMasterMind;
    this.llSort = llSort;
    this.llStockTitle = llStockTitle;
    this.pageContent = pageContent;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLabel = tvLabel;
    this.tvMasterMindTitle = tvMasterMindTitle;
    this.tvMasterName = tvMasterName;
    this.tvMore = tvMore;
    this.tvReadTimes = tvReadTimes;
    this.tvRiskInfo = tvRiskInfo;
    this.tvSort = tvSort;
    this.tvTip = tvTip;
  }

  /**
   * Returns the SmartRefreshLayout root, with the narrower type so callers need no cast to use it.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and the caller is responsible for adding
   * it to a container.
   */
  @NonNull
  public static FmHomeMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is passed, so inflate returns the layout's own
    // SmartRefreshLayout root, not the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.fm_home_master, parent, false);
    if (attachToParent) {
      // parent must be non-null when this flag is true; the root is attached before binding, so a
      // later missing-view exception leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; rootView must be a SmartRefreshLayout, because it
   * is cast for both the root and the smartRefreshLayout field.
   */
  @NonNull
  public static FmHomeMasterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block, with id still holding the ID just
    // tried. For example, if header is found but icon_mind_left is not, the message names
    // icon_mind_left.
    missingId: {
      id = R.id.btn_master_mind_list;
      RelativeLayout btnMasterMindList = ViewBindings.findChildViewById(rootView, id);
      if (btnMasterMindList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      MyEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_mind_left;
      ImageView iconMindLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconMindLeft == null) {
        break missingId;
      }

      id = R.id.icon_mind_right;
      ImageView iconMindRight = ViewBindings.findChildViewById(rootView, id);
      if (iconMindRight == null) {
        break missingId;
      }

      id = R.id.img_master;
      RoundImageView imgMaster = ViewBindings.findChildViewById(rootView, id);
      if (imgMaster == null) {
        break missingId;
      }

      id = R.id.img_master_avatar;
      CycleImageView imgMasterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgMasterAvatar == null) {
        break missingId;
      }

      id = R.id.img_master_mind_more;
      ImageView imgMasterMindMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMasterMindMore == null) {
        break missingId;
      }

      id = R.id.img_master_stock_more;
      ImageView imgMasterStockMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMasterStockMore == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow;
      ImageView imgSortArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSortArrow == null) {
        break missingId;
      }

      id = R.id.img_title_bg;
      ImageView imgTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleBg == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_master_mind;
      ConstraintLayout llMasterMind = ViewBindings.findChildViewById(rootView, id);
      if (llMasterMind == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_stock_title;
      ConstraintLayout llStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (llStockTitle == null) {
        break missingId;
      }

      id = R.id.page_content;
      LinearLayout pageContent = ViewBindings.findChildViewById(rootView, id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HomeScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Unlike the other entries, this needs no lookup because the root itself is cast. A root of
      // another type therefore fails here with ClassCastException once the first eighteen lookups
      // have passed, before tv_label is checked. id is not updated, so the root can never be named
      // in the missing-view message.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      // id still holds R.id.scroll_view until this assignment, which is harmless because no break
      // can occur in between.
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_master_mind_title;
      TextView tvMasterMindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterMindTitle == null) {
        break missingId;
      }

      id = R.id.tv_master_name;
      TextView tvMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      LinearLayout tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_read_times;
      TextView tvReadTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTimes == null) {
        break missingId;
      }

      id = R.id.tv_risk_info;
      MasterRiskInfoView tvRiskInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskInfo == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Only reached when all twenty-six lookups succeed; the root is cast again here and passed
      // alongside its own alias smartRefreshLayout.
      return new FmHomeMasterBinding((SmartRefreshLayout) rootView, btnMasterMindList, emptyView,
          header, iconMindLeft, iconMindRight, imgMaster, imgMasterAvatar, imgMasterMindMore,
          imgMasterStockMore, imgSortArrow, imgTitleBg, llLabel, llMasterMind, llSort, llStockTitle,
          pageContent, recyclerView, scrollView, smartRefreshLayout, tvLabel, tvMasterMindTitle,
          tvMasterName, tvMore, tvReadTimes, tvRiskInfo, tvSort, tvTip);
    }
    // Reached only through a break; the local missingId shares its name with the label, which Java
    // allows, and getResourceName turns the numeric ID into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so a partly bound object is never
    // handed to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
