/*
 * Binds the act_search_phone layout: a LinearLayout root plus an EditText, a ListView, a
 * RelativeLayout header and three text views, each required. inflate creates the tree from the
 * resource, and bind looks up the six children in a fixed order. bind returns a filled holder or
 * throws at the first absent id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActSearchPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchPhone;

  @NonNull
  public final ListView listSearchListview;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvListviewTitle;

  @NonNull
  public final TextView tvNoPhone;

  /**
   * Called only from bind after all six lookups succeed, so the stored references are never null.
   */
  private ActSearchPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchPhone,
      @NonNull ListView listSearchListview, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvListviewTitle, @NonNull TextView tvNoPhone) {
    this.rootView = rootView;
    this.etSearchPhone = etSearchPhone;
    this.listSearchListview = listSearchListview;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
    this.tvListviewTitle = tvListviewTitle;
    this.tvNoPhone = tvNoPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the layout root unattached. Attaching is a separate addView step that
   * runs only when attachToParent is true and needs a non-null parent.
   */
  @NonNull
  public static ActSearchPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_search_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from et_search_phone to tv_no_phone. With both tv_cancel and tv_no_phone
    // missing, the reported id is tv_cancel, because the checks stop at the first null.
    missingId: {
      id = R.id.et_search_phone;
      EditText etSearchPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPhone == null) {
        break missingId;
      }

      id = R.id.list_search_listview;
      ListView listSearchListview = ViewBindings.findChildViewById(rootView, id);
      if (listSearchListview == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_listview_title;
      TextView tvListviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_phone;
      TextView tvNoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPhone == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ActSearchPhoneBinding((LinearLayout) rootView, etSearchPhone, listSearchListview,
          titleLayout, tvCancel, tvListviewTitle, tvNoPhone);
    }
    // id holds the failing lookup's id; getResourceName spells it out as a full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
