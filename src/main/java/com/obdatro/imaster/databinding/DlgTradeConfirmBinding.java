/*
 * Binds the views of the trade confirmation dialog layout to typed fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up nine child views by id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. An instance is built only when all nine are present. All
 * fields are final and set once in the private constructor, so a binding keeps referring to the
 * one view tree it was built from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class DlgTradeConfirmBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; it is typed as LinearLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final LinearLayout doubleBtnContainerLl;

  @NonNull
  public final TextView kcbkzzText;

  @NonNull
  public final TextView tradeReitsText;

  @NonNull
  public final TextView tradeTitle;

  @NonNull
  public final TextView tvTip;

  private DlgTradeConfirmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLl,
      @NonNull Button dialogConfirmBtn, @NonNull Button dialogLeftBtn,
      @NonNull Button dialogRightBtn, @NonNull LinearLayout doubleBtnContainerLl,
      @NonNull TextView kcbkzzText, @NonNull TextView tradeReitsText, @NonNull TextView tradeTitle,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.doubleBtnContainerLl = doubleBtnContainerLl;
    this.kcbkzzText = kcbkzzText;
    this.tradeReitsText = tradeReitsText;
    this.tradeTitle = tradeTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgTradeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgTradeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching separately lets the inflater use parent to build layout
    // parameters without attaching early; when attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.dlg_trade_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgTradeConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before searching, so on a break the variable holds the id
    // of the first missing view. For example, if dialog_left_btn is absent after content_ll and
    // dialog_confirm_btn are found, the message ends with its resource name in the form
    // package:id/dialog_left_btn.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      Button dialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.double_btn_container_ll;
      LinearLayout doubleBtnContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (doubleBtnContainerLl == null) {
        break missingId;
      }

      id = R.id.kcbkzz_text;
      TextView kcbkzzText = ViewBindings.findChildViewById(rootView, id);
      if (kcbkzzText == null) {
        break missingId;
      }

      id = R.id.trade_reits_text;
      TextView tradeReitsText = ViewBindings.findChildViewById(rootView, id);
      if (tradeReitsText == null) {
        break missingId;
      }

      id = R.id.trade_title;
      TextView tradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a LinearLayout,
      // even when all nine children were found.
      return new DlgTradeConfirmBinding((LinearLayout) rootView, contentLl, dialogConfirmBtn,
          dialogLeftBtn, dialogRightBtn, doubleBtnContainerLl, kcbkzzText, tradeReitsText,
          tradeTitle, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
