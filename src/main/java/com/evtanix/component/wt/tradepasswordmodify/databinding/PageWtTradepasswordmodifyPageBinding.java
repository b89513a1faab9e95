/*
 * Binds a page layout whose root is an HXUIConstraintLayout holding three clearable inputs, a
 * button, text views, plain views, three guidelines and a group. Callers either inflate the layout
 * through one of two inflate overloads, both of which end in bind, or call bind on a view they
 * already hold. bind resolves eighteen children by id and reuses the root itself as vContainer. If
 * a child is missing, it fails with that child's resource name.
 */
package com.evtanix.component.wt.tradepasswordmodify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIClearableEditText;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtTradepasswordmodifyPageBinding implements ViewBinding {
  /**
   * The same object as vContainer: both hold the view passed to bind.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnConfirm;

  @NonNull
  public final HXUIClearableEditText cetNewPwd;

  @NonNull
  public final HXUIClearableEditText cetNewPwdConfirm;

  @NonNull
  public final HXUIClearableEditText cetOriginPwd;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing, yet it has an id and must be found
   * like any other child.
   */
  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final HXUITextView tvCurAccountLabel;

  @NonNull
  public final HXUITextView tvCurAccountValue;

  @NonNull
  public final HXUITextView tvNewPwdConfirmTip;

  @NonNull
  public final HXUITextView tvPwdTypeLabel;

  @NonNull
  public final HXUITextView tvPwdTypeValue;

  /**
   * Not looked up by id. bind fills it with the root view, so it and getRoot return the same
   * instance.
   */
  @NonNull
  public final HXUIConstraintLayout vContainer;

  @NonNull
  public final HXUIView vDivider;

  @NonNull
  public final HXUIView vLine1;

  @NonNull
  public final HXUIView vLine2;

  @NonNull
  public final HXUIView vLine3;

  @NonNull
  public final HXUIView vTopBg;

  /**
   * Group is a ConstraintLayout helper that applies changes such as visibility to the views it
   * references. Here it only has to exist.
   */
  @NonNull
  public final Group vTopContainer;

  /**
   * Private; only bind calls it, after checking that every child was found.
   */
  private PageWtTradepasswordmodifyPageBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIButton btnConfirm, @NonNull HXUIClearableEditText cetNewPwd,
      @NonNull HXUIClearableEditText cetNewPwdConfirm,
      @NonNull HXUIClearableEditText cetOriginPwd, @NonNull Guideline glLeft,
      @NonNull Guideline glRight, @NonNull Guideline glTop,
      @NonNull HXUITextView tvCurAccountLabel, @NonNull HXUITextView tvCurAccountValue,
      @NonNull HXUITextView tvNewPwdConfirmTip, @NonNull HXUITextView tvPwdTypeLabel,
      @NonNull HXUITextView tvPwdTypeValue, @NonNull HXUIConstraintLayout vContainer,
      @NonNull HXUIView vDivider, @NonNull HXUIView vLine1, @NonNull HXUIView vLine2,
      @NonNull HXUIView vLine3, @NonNull HXUIView vTopBg, @NonNull Group vTopContainer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cetNewPwd = cetNewPwd;
    this.cetNewPwdConfirm = cetNewPwdConfirm;
    this.cetOriginPwd = cetOriginPwd;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.glTop = glTop;
    this.tvCurAccountLabel = tvCurAccountLabel;
    this.tvCurAccountValue = tvCurAccountValue;
    this.tvNewPwdConfirmTip = tvNewPwdConfirmTip;
    this.tvPwdTypeLabel = tvPwdTypeLabel;
    this.tvPwdTypeValue = tvPwdTypeValue;
    this.vContainer = vContainer;
    this.vDivider = vDivider;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vTopBg = vTopBg;
    this.vTopContainer = vTopContainer;
  }

  /**
   * The covariant return lets callers use the constraint-layout type without a cast.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params until it is added
   * somewhere.
   */
  @NonNull
  public static PageWtTradepasswordmodifyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtTradepasswordmodifyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params for the root.
    // Attachment is always false here and is done by hand below, so root is the inflated view and
    // never the parent.
    View root = inflater.inflate(R.layout.page_wt_tradepasswordmodify_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root, not the parent, is bound, so the lookups search only this layout's views.
    return bind(root);
  }

  /**
   * rootView must be an HXUIConstraintLayout, because it is cast partway through the lookups and
   * again when the binding is built.
   */
  @NonNull
  public static PageWtTradepasswordmodifyPageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    // Each lookup sets id first, so a break leaves id naming the absent view. For example, if
    // glTop is missing, six lookups succeed and the message reports glTop's resource name.
    missingId: {
      id = R.id.btnConfirm;
      HXUIButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cetNewPwd;
      HXUIClearableEditText cetNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (cetNewPwd == null) {
        break missingId;
      }

      id = R.id.cetNewPwdConfirm;
      HXUIClearableEditText cetNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cetNewPwdConfirm == null) {
        break missingId;
      }

      id = R.id.cetOriginPwd;
      HXUIClearableEditText cetOriginPwd = ViewBindings.findChildViewById(rootView, id);
      if (cetOriginPwd == null) {
        break missingId;
      }

      id = R.id.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.tvCurAccountLabel;
      HXUITextView tvCurAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurAccountLabel == null) {
        break missingId;
      }

      id = R.id.tvCurAccountValue;
      HXUITextView tvCurAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurAccountValue == null) {
        break missingId;
      }

      id = R.id.tvNewPwdConfirmTip;
      HXUITextView tvNewPwdConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwdConfirmTip == null) {
        break missingId;
      }

      id = R.id.tvPwdTypeLabel;
      HXUITextView tvPwdTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvPwdTypeValue;
      HXUITextView tvPwdTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTypeValue == null) {
        break missingId;
      }

      // The root stands in for vContainer instead of being searched for. This cast throws
      // ClassCastException when rootView is another type, before the remaining six lookups run.
      HXUIConstraintLayout vContainer = (HXUIConstraintLayout) rootView;

      id = R.id.vDivider;
      HXUIView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vLine1;
      HXUIView vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      HXUIView vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      HXUIView vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vTopBg;
      HXUIView vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.vTopContainer;
      Group vTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (vTopContainer == null) {
        break missingId;
      }

      // Reached only after all eighteen id lookups succeed. The cast repeats the one that produced
      // vContainer, so both fields hold the same object.
      return new PageWtTradepasswordmodifyPageBinding((HXUIConstraintLayout) rootView, btnConfirm,
          cetNewPwd, cetNewPwdConfirm, cetOriginPwd, glLeft, glRight, glTop, tvCurAccountLabel,
          tvCurAccountValue, tvNewPwdConfirmTip, tvPwdTypeLabel, tvPwdTypeValue, vContainer,
          vDivider, vLine1, vLine2, vLine3, vTopBg, vTopContainer);
    }
    // Runs only after a break. It turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
