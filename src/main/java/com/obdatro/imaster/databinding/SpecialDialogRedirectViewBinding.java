/*
 * Binds the special_dialog_redirect_view layout: a LinearLayout root and thirteen required
 * descendants, among them the app's ImasterWebView. inflate builds the tree and defers to bind,
 * which demands every descendant and returns a holder whose final fields expose them. The root is
 * exposed twice, through getRoot and dlgBgLl, because its own id cannot be found by the descendant
 * search. Every id is required, so a layout variant lacking any one of them makes bind throw.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.webview.ImasterWebView;

public final class SpecialDialogRedirectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogRightBtn;

  @NonNull
  public final TextView dialogSubcontent;

  @NonNull
  public final TextView dialogSubcontentList;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Declared as plain View, so any view class under dialog_title_divider satisfies the lookup.
   */
  @NonNull
  public final View dialogTitleDivider;

  /**
   * Same object as rootView, filled by a cast in bind rather than by a search.
   */
  @NonNull
  public final LinearLayout dlgBgLl;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final LinearLayout llOneButtonLayout;

  @NonNull
  public final LinearLayout llTwoButtonLayout;

  @NonNull
  public final LinearLayout titleLl;

  /**
   * App-specific view type. The lookup result is cast to it, so a different class under webview
   * throws ClassCastException.
   */
  @NonNull
  public final ImasterWebView webview;

  private SpecialDialogRedirectViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull TextView dialogContent, @NonNull TextView dialogLeftBtn,
      @NonNull TextView dialogRightBtn, @NonNull TextView dialogSubcontent,
      @NonNull TextView dialogSubcontentList, @NonNull TextView dialogTitle,
      @NonNull View dialogTitleDivider, @NonNull LinearLayout dlgBgLl,
      @NonNull ImageView ivDialogClose, @NonNull LinearLayout llOneButtonLayout,
      @NonNull LinearLayout llTwoButtonLayout, @NonNull LinearLayout titleLl,
      @NonNull ImasterWebView webview) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.dialogContent = dialogContent;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogSubcontent = dialogSubcontent;
    this.dialogSubcontentList = dialogSubcontentList;
    this.dialogTitle = dialogTitle;
    this.dialogTitleDivider = dialogTitleDivider;
    this.dlgBgLl = dlgBgLl;
    this.ivDialogClose = ivDialogClose;
    this.llOneButtonLayout = llOneButtonLayout;
    this.llTwoButtonLayout = llTwoButtonLayout;
    this.titleLl = titleLl;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialDialogRedirectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialDialogRedirectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached manually only when attachToParent is true. In
    // that case parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.special_dialog_redirect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialDialogRedirectViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen searches run in declaration order, with dlgBgLl taken from the root between
    // dialog_title_divider and iv_dialog_close. The first null breaks out with id still set to
    // that view. For example, a layout lacking both btn_commit and webview reports btn_commit.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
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

      id = R.id.dialog_right_btn;
      TextView dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_subcontent;
      TextView dialogSubcontent = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubcontent == null) {
        break missingId;
      }

      id = R.id.dialog_subcontent_list;
      TextView dialogSubcontentList = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubcontentList == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_divider;
      View dialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDivider == null) {
        break missingId;
      }

      // No id is set for this step, because the root needs no search. A break after it still
      // reports only the id of a failed lookup.
      LinearLayout dlgBgLl = (LinearLayout) rootView;

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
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

      id = R.id.title_ll;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.webview;
      ImasterWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView is cast again here although dlgBgLl already holds it, so both arguments are the
      // same object.
      return new SpecialDialogRedirectViewBinding((LinearLayout) rootView, btnCommit, dialogContent,
          dialogLeftBtn, dialogRightBtn, dialogSubcontent, dialogSubcontentList, dialogTitle,
          dialogTitleDivider, dlgBgLl, ivDialogClose, llOneButtonLayout, llTwoButtonLayout, titleLl,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though the cause is a missing layout view, so callers
    // that catch by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
