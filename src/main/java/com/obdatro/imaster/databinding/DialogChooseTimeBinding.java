/*
 * Holds typed references to the views of the dialog_choose_time layout: a RelativeLayout root with
 * a DatePicker, a TimePicker, and several TextView and LinearLayout children. Both inflate methods
 * end in bind, which looks up all ten children by id before the private constructor stores them. A
 * binding therefore never holds a null view, and its final fields never change after construction.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class DialogChooseTimeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker dialogDayPicker;

  @NonNull
  public final TimePicker dialogTimePicker;

  @NonNull
  public final TextView dialogTimePickerSubmit;

  @NonNull
  public final LinearLayout dialogTimeTitle;

  @NonNull
  public final LinearLayout dialogTitleDayItem;

  @NonNull
  public final TextView dialogTitleDayName;

  @NonNull
  public final TextView dialogTitleDayText;

  @NonNull
  public final LinearLayout dialogTitleTimeItem;

  @NonNull
  public final TextView dialogTitleTimeName;

  @NonNull
  public final TextView dialogTitleTimeText;

  /**
   * Private, so every instance passes through bind, which guarantees that each argument was found
   * under the same root.
   */
  private DialogChooseTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull DatePicker dialogDayPicker, @NonNull TimePicker dialogTimePicker,
      @NonNull TextView dialogTimePickerSubmit, @NonNull LinearLayout dialogTimeTitle,
      @NonNull LinearLayout dialogTitleDayItem, @NonNull TextView dialogTitleDayName,
      @NonNull TextView dialogTitleDayText, @NonNull LinearLayout dialogTitleTimeItem,
      @NonNull TextView dialogTitleTimeName, @NonNull TextView dialogTitleTimeText) {
    this.rootView = rootView;
    this.dialogDayPicker = dialogDayPicker;
    this.dialogTimePicker = dialogTimePicker;
    this.dialogTimePickerSubmit = dialogTimePickerSubmit;
    this.dialogTimeTitle = dialogTimeTitle;
    this.dialogTitleDayItem = dialogTitleDayItem;
    this.dialogTitleDayName = dialogTitleDayName;
    this.dialogTitleDayText = dialogTitleDayText;
    this.dialogTitleTimeItem = dialogTitleTimeItem;
    this.dialogTitleTimeName = dialogTitleTimeName;
    this.dialogTitleTimeText = dialogTitleTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve
   * against, and nothing is attached.
   */
  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build layout parameters for the root. Attaching is done
   * here with addView, so bind receives the layout's own root rather than the parent. Passing
   * attachToParent as true requires a non-null parent.
   */
  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all ten children exist. The root must be a RelativeLayout, or the
   * cast on the return throws ClassCastException.
   */
  @NonNull
  public static DialogChooseTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a check breaks out of the block it still
      // holds the id just searched for. The error then names the first missing view in this order.
      id = R.id.dialog_day_picker;
      DatePicker dialogDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogDayPicker == null) {
        break missingId;
      }

      id = R.id.dialog_time_picker;
      TimePicker dialogTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimePicker == null) {
        break missingId;
      }

      id = R.id.dialog_time_picker_submit;
      TextView dialogTimePickerSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimePickerSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_time_title;
      LinearLayout dialogTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_day_item;
      LinearLayout dialogTitleDayItem = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDayItem == null) {
        break missingId;
      }

      id = R.id.dialog_title_day_name;
      TextView dialogTitleDayName = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDayName == null) {
        break missingId;
      }

      id = R.id.dialog_title_day_text;
      TextView dialogTitleDayText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDayText == null) {
        break missingId;
      }

      id = R.id.dialog_title_time_item;
      LinearLayout dialogTitleTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTimeItem == null) {
        break missingId;
      }

      id = R.id.dialog_title_time_name;
      TextView dialogTitleTimeName = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTimeName == null) {
        break missingId;
      }

      id = R.id.dialog_title_time_text;
      TextView dialogTitleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTimeText == null) {
        break missingId;
      }

      return new DialogChooseTimeBinding((RelativeLayout) rootView, dialogDayPicker,
          dialogTimePicker, dialogTimePickerSubmit, dialogTimeTitle, dialogTitleDayItem,
          dialogTitleDayName, dialogTitleDayText, dialogTitleTimeItem, dialogTitleTimeName,
          dialogTitleTimeText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
