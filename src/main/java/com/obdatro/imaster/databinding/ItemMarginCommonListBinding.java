/*
 * Binds the item_margin_common_list layout to typed references for its views. inflate builds the
 * view tree from the layout and always ends in bind. bind looks up fourteen required child views
 * by id and passes them, with the root, to the private constructor. As a result, every instance
 * holds non-null references, and a layout that lacks any of these ids fails when the binding is
 * created rather than when a field is later used. The root must be a LinearLayout because bind
 * casts it. Callers fill in the row through the public final fields.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

import me.grantland.widget.AutofitTextView;

public final class ItemMarginCommonListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. This is the view a parent or list adapter
   * attaches.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainerLl;

  @NonNull
  public final LinearLayout dataContainerLl;

  @NonNull
  public final TextView marginCommonBtn;

  @NonNull
  public final TextView marginCommonBtn1;

  @NonNull
  public final TextView marginCommonBtn2;

  @NonNull
  public final TextView marginCommonBtn3;

  /**
   * tvRow11 and tvRow21 are typed AutofitTextView. The generic lookup in bind casts to this type,
   * so a plain TextView under either id fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final AutofitTextView tvRow11;

  @NonNull
  public final TextView tvRow12;

  @NonNull
  public final AutofitTextView tvRow21;

  @NonNull
  public final TextView tvRow22;

  @NonNull
  public final TextView tvRow31;

  @NonNull
  public final TextView tvRow32;

  @NonNull
  public final TextView tvRow41;

  @NonNull
  public final TextView tvRow42;

  private ItemMarginCommonListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainerLl, @NonNull LinearLayout dataContainerLl,
      @NonNull TextView marginCommonBtn, @NonNull TextView marginCommonBtn1,
      @NonNull TextView marginCommonBtn2, @NonNull TextView marginCommonBtn3,
      @NonNull AutofitTextView tvRow11, @NonNull TextView tvRow12, @NonNull AutofitTextView tvRow21,
      @NonNull TextView tvRow22, @NonNull TextView tvRow31, @NonNull TextView tvRow32,
      @NonNull TextView tvRow41, @NonNull TextView tvRow42) {
    this.rootView = rootView;
    this.btnContainerLl = btnContainerLl;
    this.dataContainerLl = dataContainerLl;
    this.marginCommonBtn = marginCommonBtn;
    this.marginCommonBtn1 = marginCommonBtn1;
    this.marginCommonBtn2 = marginCommonBtn2;
    this.marginCommonBtn3 = marginCommonBtn3;
    this.tvRow11 = tvRow11;
    this.tvRow12 = tvRow12;
    this.tvRow21 = tvRow21;
    this.tvRow22 = tvRow22;
    this.tvRow31 = tvRow31;
    this.tvRow32 = tvRow32;
    this.tvRow41 = tvRow41;
    this.tvRow42 = tvRow42;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarginCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. attachToParent must be
    // false here, since attaching needs a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarginCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false. The parent still supplies layout params, and
    // inflate returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_margin_common_list, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarginCommonListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it holds exactly the id that was not
    // found. Lookups run in field order, so the error names only the first missing view.
    missingId: {
      id = R.id.btn_container_ll;
      LinearLayout btnContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (btnContainerLl == null) {
        break missingId;
      }

      id = R.id.data_container_ll;
      LinearLayout dataContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (dataContainerLl == null) {
        break missingId;
      }

      id = R.id.margin_common_btn;
      TextView marginCommonBtn = ViewBindings.findChildViewById(rootView, id);
      if (marginCommonBtn == null) {
        break missingId;
      }

      id = R.id.margin_common_btn1;
      TextView marginCommonBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (marginCommonBtn1 == null) {
        break missingId;
      }

      id = R.id.margin_common_btn2;
      TextView marginCommonBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (marginCommonBtn2 == null) {
        break missingId;
      }

      id = R.id.margin_common_btn3;
      TextView marginCommonBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (marginCommonBtn3 == null) {
        break missingId;
      }

      id = R.id.tv_row11;
      AutofitTextView tvRow11 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow11 == null) {
        break missingId;
      }

      id = R.id.tv_row12;
      TextView tvRow12 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow12 == null) {
        break missingId;
      }

      id = R.id.tv_row21;
      AutofitTextView tvRow21 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow21 == null) {
        break missingId;
      }

      id = R.id.tv_row22;
      TextView tvRow22 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow22 == null) {
        break missingId;
      }

      id = R.id.tv_row31;
      TextView tvRow31 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow31 == null) {
        break missingId;
      }

      id = R.id.tv_row32;
      TextView tvRow32 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow32 == null) {
        break missingId;
      }

      id = R.id.tv_row41;
      TextView tvRow41 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow41 == null) {
        break missingId;
      }

      id = R.id.tv_row42;
      TextView tvRow42 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow42 == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a LinearLayout.
      return new ItemMarginCommonListBinding((LinearLayout) rootView, btnContainerLl,
          dataContainerLl, marginCommonBtn, marginCommonBtn1, marginCommonBtn2, marginCommonBtn3,
          tvRow11, tvRow12, tvRow21, tvRow22, tvRow31, tvRow32, tvRow41, tvRow42);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message. For
    // example, the message ends in id/tv_row31 when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
