/*
 * Binds the mine_activity layout. It inflates a FrameLayout root, then resolves twenty child views
 * by id: SetItem rows, three LinearLayout containers, a CycleImageView, a login section and title
 * views. bind runs the lookups in a fixed order and stops at the first id it cannot find, throwing
 * with that id's resource name. Only a complete set of views reaches the private constructor, so
 * every public field of a returned binding is non-null. The fields are final, so a binding always
 * refers to the same view tree it was built from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.CycleImageView;
import com.torvotra.ui.mine.SetItem;

public final class MineActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SetItem actInvestEdu;

  @NonNull
  public final LinearLayout actMineBlockContainer1;

  @NonNull
  public final LinearLayout actMineBlockContainer2;

  @NonNull
  public final LinearLayout actMineBlockContainer3;

  @NonNull
  public final SetItem actMineBrokerItem;

  @NonNull
  public final SetItem actMineComplaint;

  @NonNull
  public final SetItem actMineFeedback;

  @NonNull
  public final CycleImageView actMineImgIcon;

  @NonNull
  public final ConstraintLayout actMineLoginLayout;

  @NonNull
  public final TextView actMineLoginNickname;

  @NonNull
  public final TextView actMineLoginPhone;

  @NonNull
  public final TextView actMineLoginState;

  @NonNull
  public final SetItem actMineReview;

  @NonNull
  public final SetItem actMineServerItem;

  @NonNull
  public final SetItem actMineSetItem;

  @NonNull
  public final SetItem actMineStockItem;

  @NonNull
  public final TextView titleBack;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView titleRightImg;

  @NonNull
  public final RelativeLayout titleRoot;

  /**
   * Private, so instances come only from bind, which checks each argument for null first. The
   * constructor stores all twenty children and the root unchanged.
   */
  private MineActivityBinding(@NonNull FrameLayout rootView, @NonNull SetItem actInvestEdu,
      @NonNull LinearLayout actMineBlockContainer1, @NonNull LinearLayout actMineBlockContainer2,
      @NonNull LinearLayout actMineBlockContainer3, @NonNull SetItem actMineBrokerItem,
      @NonNull SetItem actMineComplaint, @NonNull SetItem actMineFeedback,
      @NonNull CycleImageView actMineImgIcon, @NonNull ConstraintLayout actMineLoginLayout,
      @NonNull TextView actMineLoginNickname, @NonNull TextView actMineLoginPhone,
      @NonNull TextView actMineLoginState, @NonNull SetItem actMineReview,
      @NonNull SetItem actMineServerItem, @NonNull SetItem actMineSetItem,
      @NonNull SetItem actMineStockItem, @NonNull TextView titleBack, @NonNull TextView titleName,
      @NonNull ImageView titleRightImg, @NonNull RelativeLayout titleRoot) {
    this.rootView = rootView;
    this.actInvestEdu = actInvestEdu;
    this.actMineBlockContainer1 = actMineBlockContainer1;
    this.actMineBlockContainer2 = actMineBlockContainer2;
    this.actMineBlockContainer3 = actMineBlockContainer3;
    this.actMineBrokerItem = actMineBrokerItem;
    this.actMineComplaint = actMineComplaint;
    this.actMineFeedback = actMineFeedback;
    this.actMineImgIcon = actMineImgIcon;
    this.actMineLoginLayout = actMineLoginLayout;
    this.actMineLoginNickname = actMineLoginNickname;
    this.actMineLoginPhone = actMineLoginPhone;
    this.actMineLoginState = actMineLoginState;
    this.actMineReview = actMineReview;
    this.actMineServerItem = actMineServerItem;
    this.actMineSetItem = actMineSetItem;
    this.actMineStockItem = actMineStockItem;
    this.titleBack = titleBack;
    this.titleName = titleName;
    this.titleRightImg = titleRightImg;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind cast the root to, so callers such as setContentView get
    // the root without a further cast.
    return rootView;
  }

  @NonNull
  public static MineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. This suits passing
    // getRoot() to an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the root take params from parent.
    // The explicit addView below then attaches it only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mine_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-parameter order, and each sets id before searching. A break
    // therefore leaves id naming the first missing view, and the lookups after it are skipped. For
    // example, if act_mine_login_phone is absent, the ten views before it are found, id stays
    // R.id.act_mine_login_phone and the nine lookups after it never run.
    missingId: {
      id = R.id.act_invest_edu;
      // findChildViewById returns null when no view below the root has the id. That null is the
      // only signal used to detect a missing view.
      SetItem actInvestEdu = ViewBindings.findChildViewById(rootView, id);
      if (actInvestEdu == null) {
        break missingId;
      }

      id = R.id.act_mine_block_container1;
      LinearLayout actMineBlockContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (actMineBlockContainer1 == null) {
        break missingId;
      }

      id = R.id.act_mine_block_container2;
      LinearLayout actMineBlockContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (actMineBlockContainer2 == null) {
        break missingId;
      }

      id = R.id.act_mine_block_container3;
      LinearLayout actMineBlockContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (actMineBlockContainer3 == null) {
        break missingId;
      }

      id = R.id.act_mine_broker_item;
      SetItem actMineBrokerItem = ViewBindings.findChildViewById(rootView, id);
      if (actMineBrokerItem == null) {
        break missingId;
      }

      id = R.id.act_mine_complaint;
      SetItem actMineComplaint = ViewBindings.findChildViewById(rootView, id);
      if (actMineComplaint == null) {
        break missingId;
      }

      id = R.id.act_mine_feedback;
      SetItem actMineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (actMineFeedback == null) {
        break missingId;
      }

      id = R.id.act_mine_img_icon;
      CycleImageView actMineImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (actMineImgIcon == null) {
        break missingId;
      }

      // The login layout and its three text views are checked separately. Any one of them missing
      // fails the whole bind, not just the login section.
      id = R.id.act_mine_login_layout;
      ConstraintLayout actMineLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (actMineLoginLayout == null) {
        break missingId;
      }

      id = R.id.act_mine_login_nickname;
      TextView actMineLoginNickname = ViewBindings.findChildViewById(rootView, id);
      if (actMineLoginNickname == null) {
        break missingId;
      }

      id = R.id.act_mine_login_phone;
      TextView actMineLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (actMineLoginPhone == null) {
        break missingId;
      }

      id = R.id.act_mine_login_state;
      TextView actMineLoginState = ViewBindings.findChildViewById(rootView, id);
      if (actMineLoginState == null) {
        break missingId;
      }

      id = R.id.act_mine_review;
      SetItem actMineReview = ViewBindings.findChildViewById(rootView, id);
      if (actMineReview == null) {
        break missingId;
      }

      id = R.id.act_mine_server_item;
      SetItem actMineServerItem = ViewBindings.findChildViewById(rootView, id);
      if (actMineServerItem == null) {
        break missingId;
      }

      id = R.id.act_mine_set_item;
      SetItem actMineSetItem = ViewBindings.findChildViewById(rootView, id);
      if (actMineSetItem == null) {
        break missingId;
      }

      id = R.id.act_mine_stock_item;
      SetItem actMineStockItem = ViewBindings.findChildViewById(rootView, id);
      if (actMineStockItem == null) {
        break missingId;
      }

      // The title views are bound as direct fields of this class, found by the same search below
      // the root. If an id appeared twice, the first match in the search would be taken.
      id = R.id.title_back;
      TextView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_right_img;
      ImageView titleRightImg = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImg == null) {
        break missingId;
      }

      id = R.id.title_root;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      // The root must be a FrameLayout. A layout with another root type would throw
      // ClassCastException here even after all twenty children were found.
      return new MineActivityBinding((FrameLayout) rootView, actInvestEdu, actMineBlockContainer1,
          actMineBlockContainer2, actMineBlockContainer3, actMineBrokerItem, actMineComplaint,
          actMineFeedback, actMineImgIcon, actMineLoginLayout, actMineLoginNickname, actMineLoginPhone,
          actMineLoginState, actMineReview, actMineServerItem, actMineSetItem, actMineStockItem,
          titleBack, titleName, titleRightImg, titleRoot);
    }
    // The numeric id is turned into its full resource name so the exception points to the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
