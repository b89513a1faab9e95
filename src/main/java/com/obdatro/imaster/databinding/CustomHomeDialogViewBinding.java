/*
 * Holds typed references to the twenty-five child views that bind looks up in the
 * custom_home_dialog_view layout. Eight fields whose ids contain old mirror eight without it:
 * title, content, left and right text views, commit button, close icon, and one- and two-button
 * rows. Image, scroll, background and title containers make up the rest. Instances come from
 * inflate, which inflates the layout and calls bind, or from bind on an existing root. bind
 * constructs the object only when none of the twenty-five ids is missing, so every field can be
 * used without a null check.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class CustomHomeDialogViewBinding implements ViewBinding {
  /**
   * Reachable only through getRoot(); none of the twenty-five public fields refers to the root
   * itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCommit and btnOldCommit are the only Button fields; dialogLeftBtn, dialogRightBtn and their
   * old counterparts are typed TextView, not Button.
   */
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnOldCommit;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogOldContent;

  @NonNull
  public final TextView dialogOldLeftBtn;

  @NonNull
  public final TextView dialogOldRightBtn;

  @NonNull
  public final TextView dialogRightBtn;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dialogTitleDivider;

  @NonNull
  public final LinearLayout dlgBgLl1;

  @NonNull
  public final LinearLayout dlgBgLl2;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivLayoutImg;

  @NonNull
  public final ImageView ivMiddleView;

  @NonNull
  public final ImageView ivOldDialogClose;

  @NonNull
  public final ImageView ivTopView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llOldOneButtonLayout;

  @NonNull
  public final LinearLayout llOldTwoButtonLayout;

  @NonNull
  public final LinearLayout llOneButtonLayout;

  @NonNull
  public final LinearLayout llTwoButtonLayout;

  @NonNull
  public final TextView oldDialogTitle;

  @NonNull
  public final ScrollView svView;

  @NonNull
  public final LinearLayout titleLl;

  /**
   * Private, so instances come only from bind, which passes only views it found under the same
   * root.
   */
  private CustomHomeDialogViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull Button btnOldCommit, @NonNull TextView dialogContent,
      @NonNull TextView dialogLeftBtn, @NonNull TextView dialogOldContent,
      @NonNull TextView dialogOldLeftBtn, @NonNull TextView dialogOldRightBtn,
      @NonNull TextView dialogRightBtn, @NonNull TextView dialogTitle,
      @NonNull View dialogTitleDivider, @NonNull LinearLayout dlgBgLl1,
      @NonNull LinearLayout dlgBgLl2, @NonNull ImageView ivDialogClose,
      @NonNull ImageView ivLayoutImg, @NonNull ImageView ivMiddleView,
      @NonNull ImageView ivOldDialogClose, @NonNull ImageView ivTopView,
      @NonNull LinearLayout llBg, @NonNull LinearLayout llOldOneButtonLayout,
      @NonNull LinearLayout llOldTwoButtonLayout, @NonNull LinearLayout llOneButtonLayout,
      @NonNull LinearLayout llTwoButtonLayout, @NonNull TextView oldDialogTitle,
      @NonNull ScrollView svView, @NonNull LinearLayout titleLl) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnOldCommit = btnOldCommit;
    this.dialogContent = dialogContent;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogOldContent = dialogOldContent;
    this.dialogOldLeftBtn = dialogOldLeftBtn;
    this.dialogOldRightBtn = dialogOldRightBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
    this.dialogTitleDivider = dialogTitleDivider;
    this.dlgBgLl1 = dlgBgLl1;
    this.dlgBgLl2 = dlgBgLl2;
    this.ivDialogClose = ivDialogClose;
    this.ivLayoutImg = ivLayoutImg;
    this.ivMiddleView = ivMiddleView;
    this.ivOldDialogClose = ivOldDialogClose;
    this.ivTopView = ivTopView;
    this.llBg = llBg;
    this.llOldOneButtonLayout = llOldOneButtonLayout;
    this.llOldTwoButtonLayout = llOldTwoButtonLayout;
    this.llOneButtonLayout = llOneButtonLayout;
    this.llTwoButtonLayout = llTwoButtonLayout;
    this.oldDialogTitle = oldDialogTitle;
    this.svView = svView;
    this.titleLl = titleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHomeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent
    // while keeping the inflated root, not parent, as the return value.
    View root = inflater.inflate(R.layout.custom_home_dialog_view, parent, false);
    if (attachToParent) {
      // Attaching by hand replaces the inflater's own attach; this needs a non-null parent
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHomeDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_commit;
      // Lookups run in this fixed order and id is overwritten before each, so after a break it
      // still holds the one that failed. If btn_commit exists but btn_old_commit does not, id ends
      // as R.id.btn_old_commit and the later ids are never searched.
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_old_commit;
      Button btnOldCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnOldCommit == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      TextView dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_old_content;
      TextView dialogOldContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogOldContent == null) {
        break missingId;
      }

      id = R.id.dialog_old_left_btn;
      TextView dialogOldLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogOldLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_old_right_btn;
      TextView dialogOldRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogOldRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      TextView dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_divider;
      // Looked up as a plain View, so a view of any type with this id satisfies the check.
      View dialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDivider == null) {
        break missingId;
      }

      id = R.id.dlg_bg_ll1;
      LinearLayout dlgBgLl1 = ViewBindings.findChildViewById(rootView, id);
      if (dlgBgLl1 == null) {
        break missingId;
      }

      id = R.id.dlg_bg_ll2;
      LinearLayout dlgBgLl2 = ViewBindings.findChildViewById(rootView, id);
      if (dlgBgLl2 == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_layout_img;
      ImageView ivLayoutImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutImg == null) {
        break missingId;
      }

      id = R.id.iv_middle_view;
      ImageView ivMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleView == null) {
        break missingId;
      }

      id = R.id.iv_old_dialog_close;
      ImageView ivOldDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOldDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_top_view;
      ImageView ivTopView = ViewBindings.findChildViewById(rootView, id);
      if (ivTopView == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_old_one_button_layout;
      LinearLayout llOldOneButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOldOneButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_old_two_button_layout;
      LinearLayout llOldTwoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOldTwoButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_one_button_layout;
      LinearLayout llOneButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOneButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_two_button_layout;
      LinearLayout llTwoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTwoButtonLayout == null) {
        break missingId;
      }

      id = R.id.old_dialog_title;
      TextView oldDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldDialogTitle == null) {
        break missingId;
      }

      id = R.id.sv_view;
      ScrollView svView = ViewBindings.findChildViewById(rootView, id);
      if (svView == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. Arguments must follow the
      // constructor's parameter order exactly; many share a type, so swapping two would still
      // compile but bind the wrong views. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new CustomHomeDialogViewBinding((LinearLayout) rootView, btnCommit, btnOldCommit,
          dialogContent, dialogLeftBtn, dialogOldContent, dialogOldLeftBtn, dialogOldRightBtn,
          dialogRightBtn, dialogTitle, dialogTitleDivider, dlgBgLl1, dlgBgLl2, ivDialogClose,
          ivLayoutImg, ivMiddleView, ivOldDialogClose, ivTopView, llBg, llOldOneButtonLayout,
          llOldTwoButtonLayout, llOneButtonLayout, llTwoButtonLayout, oldDialogTitle, svView,
          titleLl);
    }
    // id still names the view that failed; getResourceName renders it as its package:type/entry
    // name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that wants to handle a layout
    // without one of these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
