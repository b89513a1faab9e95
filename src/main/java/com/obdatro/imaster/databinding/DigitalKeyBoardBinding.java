/*
 * Binds the digital_key_board layout under a LinearLayout root: ten Buttons with ids btn_digital_0
 * to btn_digital_9, two ImageButtons and three LinearLayouts. bind checks all fifteen ids in a
 * fixed order and constructs the binding only when every one is found; otherwise it throws naming
 * the first absent id. The inflate overloads differ only in whether a parent supplies layout
 * params and receives the view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class DigitalKeyBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnDigital0 through btnDigital9 map one to one onto btn_digital_0 through btn_digital_9, so
   * the digit in each field name matches the digit in its id.
   */
  @NonNull
  public final Button btnDigital0;

  @NonNull
  public final Button btnDigital1;

  @NonNull
  public final Button btnDigital2;

  @NonNull
  public final Button btnDigital3;

  @NonNull
  public final Button btnDigital4;

  @NonNull
  public final Button btnDigital5;

  @NonNull
  public final Button btnDigital6;

  @NonNull
  public final Button btnDigital7;

  @NonNull
  public final Button btnDigital8;

  @NonNull
  public final Button btnDigital9;

  /**
   * Typed as ImageButton, not Button, so ImageView methods such as setImageResource are available
   * on it without a cast.
   */
  @NonNull
  public final ImageButton ibtnDigitalDel;

  @NonNull
  public final ImageButton ibtnDigitalDone;

  /**
   * llLine1 to llLine3 are LinearLayouts bound to ll_line1 to ll_line3. They are views found under
   * the root, not the root itself.
   */
  @NonNull
  public final LinearLayout llLine1;

  @NonNull
  public final LinearLayout llLine2;

  @NonNull
  public final LinearLayout llLine3;

  /**
   * Takes all sixteen views in the same order bind finds them. Being private, it is reached only
   * from bind after every lookup has succeeded.
   */
  private DigitalKeyBoardBinding(@NonNull LinearLayout rootView, @NonNull Button btnDigital0,
      @NonNull Button btnDigital1, @NonNull Button btnDigital2, @NonNull Button btnDigital3,
      @NonNull Button btnDigital4, @NonNull Button btnDigital5, @NonNull Button btnDigital6,
      @NonNull Button btnDigital7, @NonNull Button btnDigital8, @NonNull Button btnDigital9,
      @NonNull ImageButton ibtnDigitalDel, @NonNull ImageButton ibtnDigitalDone,
      @NonNull LinearLayout llLine1, @NonNull LinearLayout llLine2,
      @NonNull LinearLayout llLine3) {
    this.rootView = rootView;
    this.btnDigital0 = btnDigital0;
    this.btnDigital1 = btnDigital1;
    this.btnDigital2 = btnDigital2;
    this.btnDigital3 = btnDigital3;
    this.btnDigital4 = btnDigital4;
    this.btnDigital5 = btnDigital5;
    this.btnDigital6 = btnDigital6;
    this.btnDigital7 = btnDigital7;
    this.btnDigital8 = btnDigital8;
    this.btnDigital9 = btnDigital9;
    this.ibtnDigitalDel = ibtnDigitalDel;
    this.ibtnDigitalDone = ibtnDigitalDone;
    this.llLine1 = llLine1;
    this.llLine2 = llLine2;
    this.llLine3 = llLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalKeyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the keyboard's own root for bind. When
    // attachToParent is true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.digital_key_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalKeyBoardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The fifteen lookups run in the order of the fields, and on the first null the break leaves
    // id set to that view's id. For example, if btn_digital_0 to btn_digital_9 are all found but
    // ibtn_digital_del is not, the error names ibtn_digital_del, and ibtn_digital_done and the
    // three ll_line ids are never looked up.
    missingId: {
      id = R.id.btn_digital_0;
      Button btnDigital0 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital0 == null) {
        break missingId;
      }

      id = R.id.btn_digital_1;
      Button btnDigital1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital1 == null) {
        break missingId;
      }

      id = R.id.btn_digital_2;
      Button btnDigital2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital2 == null) {
        break missingId;
      }

      id = R.id.btn_digital_3;
      Button btnDigital3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital3 == null) {
        break missingId;
      }

      id = R.id.btn_digital_4;
      Button btnDigital4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital4 == null) {
        break missingId;
      }

      id = R.id.btn_digital_5;
      Button btnDigital5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital5 == null) {
        break missingId;
      }

      id = R.id.btn_digital_6;
      Button btnDigital6 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital6 == null) {
        break missingId;
      }

      id = R.id.btn_digital_7;
      Button btnDigital7 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital7 == null) {
        break missingId;
      }

      id = R.id.btn_digital_8;
      Button btnDigital8 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital8 == null) {
        break missingId;
      }

      id = R.id.btn_digital_9;
      Button btnDigital9 = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital9 == null) {
        break missingId;
      }

      id = R.id.ibtn_digital_del;
      ImageButton ibtnDigitalDel = ViewBindings.findChildViewById(rootView, id);
      if (ibtnDigitalDel == null) {
        break missingId;
      }

      id = R.id.ibtn_digital_done;
      ImageButton ibtnDigitalDone = ViewBindings.findChildViewById(rootView, id);
      if (ibtnDigitalDone == null) {
        break missingId;
      }

      id = R.id.ll_line1;
      LinearLayout llLine1 = ViewBindings.findChildViewById(rootView, id);
      if (llLine1 == null) {
        break missingId;
      }

      id = R.id.ll_line2;
      LinearLayout llLine2 = ViewBindings.findChildViewById(rootView, id);
      if (llLine2 == null) {
        break missingId;
      }

      id = R.id.ll_line3;
      LinearLayout llLine3 = ViewBindings.findChildViewById(rootView, id);
      if (llLine3 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new DigitalKeyBoardBinding((LinearLayout) rootView, btnDigital0, btnDigital1,
          btnDigital2, btnDigital3, btnDigital4, btnDigital5, btnDigital6, btnDigital7,
          btnDigital8, btnDigital9, ibtnDigitalDel, ibtnDigitalDone, llLine1, llLine2, llLine3);
    }
    // Converts the numeric id to its full resource name for the message. Throwing here means no
    // half-built binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
