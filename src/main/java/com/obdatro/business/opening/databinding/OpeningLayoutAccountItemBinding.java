/*
 * Binds the opening_layout_account_item layout, rooted at a RelativeLayout, to twelve typed child
 * views. Among them are a custom OpeningCleanEditView, a RecyclerView, two CheckBoxes and one view
 * kept at the base View type. inflate builds the tree and defers to bind, which resolves the
 * twelve ids in the order the fields are declared and builds the instance only when each is found.
 * The first id not found aborts the whole bind with a NullPointerException naming it, so callers
 * never receive a partly filled binding.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.OpeningCleanEditView;

public final class OpeningLayoutAccountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout openAccountCl;

  /**
   * Typed as the custom OpeningCleanEditView, so the view under open_account_edit must be that
   * class or a subclass.
   */
  @NonNull
  public final OpeningCleanEditView openAccountEdit;

  @NonNull
  public final TextView openAccountHint;

  @NonNull
  public final TextView openAccountInputTips;

  @NonNull
  public final ConstraintLayout openAccountInputTipsCl;

  @NonNull
  public final ImageView openAccountInputTipsIv;

  @NonNull
  public final RecyclerView openAccountRv;

  @NonNull
  public final TextView openAccountTitle;

  @NonNull
  public final CheckBox openCheckNew;

  /**
   * Held as a plain View, so open_check_new_hint may be any view type without breaking bind.
   */
  @NonNull
  public final View openCheckNewHint;

  /**
   * Typed as ConstraintLayout, so the view with id open_check_rg must be one.
   */
  @NonNull
  public final ConstraintLayout openCheckRg;

  @NonNull
  public final CheckBox openCheckTurn;

  private OpeningLayoutAccountItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout openAccountCl, @NonNull OpeningCleanEditView openAccountEdit,
      @NonNull TextView openAccountHint, @NonNull TextView openAccountInputTips,
      @NonNull ConstraintLayout openAccountInputTipsCl, @NonNull ImageView openAccountInputTipsIv,
      @NonNull RecyclerView openAccountRv, @NonNull TextView openAccountTitle,
      @NonNull CheckBox openCheckNew, @NonNull View openCheckNewHint,
      @NonNull ConstraintLayout openCheckRg, @NonNull CheckBox openCheckTurn) {
    this.rootView = rootView;
    this.openAccountCl = openAccountCl;
    this.openAccountEdit = openAccountEdit;
    this.openAccountHint = openAccountHint;
    this.openAccountInputTips = openAccountInputTips;
    this.openAccountInputTipsCl = openAccountInputTipsCl;
    this.openAccountInputTipsIv = openAccountInputTipsIv;
    this.openAccountRv = openAccountRv;
    this.openAccountTitle = openAccountTitle;
    this.openCheckNew = openCheckNew;
    this.openCheckNewHint = openCheckNewHint;
    this.openCheckRg = openCheckRg;
    this.openCheckTurn = openCheckTurn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningLayoutAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningLayoutAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so root is always the layout's
    // RelativeLayout. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.opening_layout_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningLayoutAccountItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.open_account_cl;
      ConstraintLayout openAccountCl = ViewBindings.findChildViewById(rootView, id);
      if (openAccountCl == null) {
        break missingId;
      }

      id = R.id.open_account_edit;
      // The generic lookup is cast to OpeningCleanEditView on assignment. A view of another class
      // under this id throws ClassCastException here rather than taking the missing-id path.
      OpeningCleanEditView openAccountEdit = ViewBindings.findChildViewById(rootView, id);
      if (openAccountEdit == null) {
        break missingId;
      }

      id = R.id.open_account_hint;
      TextView openAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (openAccountHint == null) {
        break missingId;
      }

      id = R.id.open_account_input_tips;
      TextView openAccountInputTips = ViewBindings.findChildViewById(rootView, id);
      if (openAccountInputTips == null) {
        break missingId;
      }

      id = R.id.open_account_input_tips_cl;
      // open_account_input_tips and open_account_input_tips_cl are separate ids; this one must be
      // a ConstraintLayout, the previous one a TextView.
      ConstraintLayout openAccountInputTipsCl = ViewBindings.findChildViewById(rootView, id);
      if (openAccountInputTipsCl == null) {
        break missingId;
      }

      id = R.id.open_account_input_tips_iv;
      ImageView openAccountInputTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (openAccountInputTipsIv == null) {
        break missingId;
      }

      id = R.id.open_account_rv;
      RecyclerView openAccountRv = ViewBindings.findChildViewById(rootView, id);
      if (openAccountRv == null) {
        break missingId;
      }

      id = R.id.open_account_title;
      TextView openAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (openAccountTitle == null) {
        break missingId;
      }

      id = R.id.open_check_new;
      CheckBox openCheckNew = ViewBindings.findChildViewById(rootView, id);
      if (openCheckNew == null) {
        break missingId;
      }

      id = R.id.open_check_new_hint;
      // A null result here still breaks out, so although any type is accepted, the view itself is
      // required.
      View openCheckNewHint = ViewBindings.findChildViewById(rootView, id);
      if (openCheckNewHint == null) {
        break missingId;
      }

      id = R.id.open_check_rg;
      ConstraintLayout openCheckRg = ViewBindings.findChildViewById(rootView, id);
      if (openCheckRg == null) {
        break missingId;
      }

      id = R.id.open_check_turn;
      CheckBox openCheckTurn = ViewBindings.findChildViewById(rootView, id);
      if (openCheckTurn == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new OpeningLayoutAccountItemBinding((RelativeLayout) rootView, openAccountCl,
          openAccountEdit, openAccountHint, openAccountInputTips, openAccountInputTipsCl,
          openAccountInputTipsIv, openAccountRv, openAccountTitle, openCheckNew, openCheckNewHint,
          openCheckRg, openCheckTurn);
    }
    // With id left at the failed lookup, a layout lacking only open_check_turn fails after all
    // eleven earlier views were found and reports open_check_turn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
