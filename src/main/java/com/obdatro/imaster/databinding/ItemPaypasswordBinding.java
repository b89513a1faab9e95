/*
 * Binds the item_paypassword layout, whose root is a RelativeLayout, to 26 typed child fields:
 * three LinearLayouts, one plain View, two Buttons, thirteen ImageViews and seven TextViews. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up every child by ID
 * in the alphabetical order of those IDs. It builds the instance through the private constructor
 * only when all 26 were found. Binding stops at the first missing ID with a NullPointerException
 * naming that resource, so callers can use any field without a null check. The class only exposes
 * these views; it sets no text and installs no listeners.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemPaypasswordBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout, so the layout file must keep a RelativeLayout at its root or the
   * cast in bind fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of three LinearLayout fields, with keyboard and payInput. Like every other field it is
   * found by ID below the root, so the layout must give each of them its ID.
   */
  @NonNull
  public final LinearLayout dialogBtnContainer;

  /**
   * Declared as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View dialogDivider;

  /**
   * dialogLeftBtn and dialogRightBtn are Buttons, the only clickable widget type bound here apart
   * from the ImageViews.
   */
  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout keyboard;

  /**
   * payBox1 through payBox6 are six separate TextView fields, not an array. Code that walks them
   * in sequence has to name each one in turn, and adding a seventh box means a new field,
   * constructor parameter and lookup.
   */
  @NonNull
  public final TextView payBox1;

  @NonNull
  public final TextView payBox2;

  @NonNull
  public final TextView payBox3;

  @NonNull
  public final TextView payBox4;

  @NonNull
  public final TextView payBox5;

  @NonNull
  public final TextView payBox6;

  @NonNull
  public final LinearLayout payInput;

  /**
   * The twelve payKeyboard fields are ImageViews, not Buttons, so they take only the click
   * handling that View itself offers. bind checks them in the alphabetical order of their IDs,
   * del, eight, five and so on, not in keypad order.
   */
  @NonNull
  public final ImageView payKeyboardDel;

  @NonNull
  public final ImageView payKeyboardEight;

  @NonNull
  public final ImageView payKeyboardFive;

  @NonNull
  public final ImageView payKeyboardFour;

  @NonNull
  public final ImageView payKeyboardNine;

  @NonNull
  public final ImageView payKeyboardOne;

  @NonNull
  public final ImageView payKeyboardSeven;

  /**
   * Bound from the ID pay_keyboard_sex, with the field name taken from that ID as written.
   */
  @NonNull
  public final ImageView payKeyboardSex;

  @NonNull
  public final ImageView payKeyboardSpace;

  @NonNull
  public final ImageView payKeyboardThree;

  @NonNull
  public final ImageView payKeyboardTwo;

  @NonNull
  public final ImageView payKeyboardZero;

  /**
   * Last field and last lookup in bind; a missing pay_title is reported only when every other
   * child was found.
   */
  @NonNull
  public final TextView payTitle;

  /**
   * Private, so instances come only from bind, which passes each argument after checking it is
   * non-null; the parameter order matches the field order.
   */
  private ItemPaypasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogBtnContainer, @NonNull View dialogDivider,
      @NonNull Button dialogLeftBtn, @NonNull Button dialogRightBtn, @NonNull ImageView ivClose,
      @NonNull LinearLayout keyboard, @NonNull TextView payBox1, @NonNull TextView payBox2,
      @NonNull TextView payBox3, @NonNull TextView payBox4, @NonNull TextView payBox5,
      @NonNull TextView payBox6, @NonNull LinearLayout payInput, @NonNull ImageView payKeyboardDel,
      @NonNull ImageView payKeyboardEight, @NonNull ImageView payKeyboardFive,
      @NonNull ImageView payKeyboardFour, @NonNull ImageView payKeyboardNine,
      @NonNull ImageView payKeyboardOne, @NonNull ImageView payKeyboardSeven,
      @NonNull ImageView payKeyboardSex, @NonNull ImageView payKeyboardSpace,
      @NonNull ImageView payKeyboardThree, @NonNull ImageView payKeyboardTwo,
      @NonNull ImageView payKeyboardZero, @NonNull TextView payTitle) {
    this.rootView = rootView;
    this.dialogBtnContainer = dialogBtnContainer;
    this.dialogDivider = dialogDivider;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.payBox1 = payBox1;
    this.payBox2 = payBox2;
    this.payBox3 = payBox3;
    this.payBox4 = payBox4;
    this.payBox5 = payBox5;
    this.payBox6 = payBox6;
    this.payInput = payInput;
    this.payKeyboardDel = payKeyboardDel;
    this.payKeyboardEight = payKeyboardEight;
    this.payKeyboardFive = payKeyboardFive;
    this.payKeyboardFour = payKeyboardFour;
    this.payKeyboardNine = payKeyboardNine;
    this.payKeyboardOne = payKeyboardOne;
    this.payKeyboardSeven = payKeyboardSeven;
    this.payKeyboardSex = payKeyboardSex;
    this.payKeyboardSpace = payKeyboardSpace;
    this.payKeyboardThree = payKeyboardThree;
    this.payKeyboardTwo = payKeyboardTwo;
    this.payKeyboardZero = payKeyboardZero;
    this.payTitle = payTitle;
  }

  /**
   * Returns RelativeLayout rather than View, so callers can use RelativeLayout methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaypasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built detached, with no layout params from a container, and must be added
    // somewhere by the caller before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaypasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attach is always false here. The
    // conditional addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_paypassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as its tree contains all 26 IDs and its root is a
   * RelativeLayout.
   */
  @NonNull
  public static ItemPaypasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the exception code after it,
    // while a full run of lookups returns from inside the block.
    missingId: {
      id = R.id.dialog_btn_container;
      LinearLayout dialogBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnContainer == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      View dialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogDivider == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      LinearLayout keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // For example, if pay_box3 is absent, payBox1 and payBox2 are found, this step breaks with
      // id still set to pay_box3, and the exception names that resource. pay_box4 and every later
      // ID are never checked.
      id = R.id.pay_box1;
      TextView payBox1 = ViewBindings.findChildViewById(rootView, id);
      if (payBox1 == null) {
        break missingId;
      }

      id = R.id.pay_box2;
      TextView payBox2 = ViewBindings.findChildViewById(rootView, id);
      if (payBox2 == null) {
        break missingId;
      }

      id = R.id.pay_box3;
      TextView payBox3 = ViewBindings.findChildViewById(rootView, id);
      if (payBox3 == null) {
        break missingId;
      }

      id = R.id.pay_box4;
      TextView payBox4 = ViewBindings.findChildViewById(rootView, id);
      if (payBox4 == null) {
        break missingId;
      }

      id = R.id.pay_box5;
      TextView payBox5 = ViewBindings.findChildViewById(rootView, id);
      if (payBox5 == null) {
        break missingId;
      }

      id = R.id.pay_box6;
      TextView payBox6 = ViewBindings.findChildViewById(rootView, id);
      if (payBox6 == null) {
        break missingId;
      }

      id = R.id.pay_input;
      LinearLayout payInput = ViewBindings.findChildViewById(rootView, id);
      if (payInput == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_del;
      ImageView payKeyboardDel = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardDel == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_eight;
      ImageView payKeyboardEight = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardEight == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_five;
      ImageView payKeyboardFive = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardFive == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_four;
      ImageView payKeyboardFour = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardFour == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_nine;
      ImageView payKeyboardNine = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardNine == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_one;
      ImageView payKeyboardOne = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardOne == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_seven;
      ImageView payKeyboardSeven = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardSeven == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_sex;
      ImageView payKeyboardSex = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardSex == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_space;
      ImageView payKeyboardSpace = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardSpace == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_three;
      ImageView payKeyboardThree = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardThree == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_two;
      ImageView payKeyboardTwo = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardTwo == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_zero;
      ImageView payKeyboardZero = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardZero == null) {
        break missingId;
      }

      id = R.id.pay_title;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      // The root is cast only after all 26 lookups succeed, so a root of another type throws a
      // ClassCastException here rather than the missing-view exception.
      return new ItemPaypasswordBinding((RelativeLayout) rootView, dialogBtnContainer, dialogDivider,
          dialogLeftBtn, dialogRightBtn, ivClose, keyboard, payBox1, payBox2, payBox3, payBox4,
          payBox5, payBox6, payInput, payKeyboardDel, payKeyboardEight, payKeyboardFive,
          payKeyboardFour, payKeyboardNine, payKeyboardOne, payKeyboardSeven, payKeyboardSex,
          payKeyboardSpace, payKeyboardThree, payKeyboardTwo, payKeyboardZero, payTitle);
    }
    // Converts the stored numeric ID into its package:type/name string, so the message names the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
