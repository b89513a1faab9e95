/*
 * Binds the act_add_friends layout to typed fields for a phone search field, four LinearLayout
 * rows and a title bar. Callers either use inflate, which builds the tree and passes the root to
 * bind, or call bind directly on an existing view. bind looks up the six children in turn and
 * throws NullPointerException naming the first id it cannot find. The root must be a LinearLayout
 * because of the cast in the constructor call.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActAddFriendsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, while the children are public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchPhone;

  @NonNull
  public final LinearLayout llMyQrcode;

  @NonNull
  public final LinearLayout llPhoneContact;

  @NonNull
  public final LinearLayout llScanContact;

  @NonNull
  public final LinearLayout llWeixinContact;

  @NonNull
  public final BaseTitle title;

  private ActAddFriendsBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchPhone,
      @NonNull LinearLayout llMyQrcode, @NonNull LinearLayout llPhoneContact,
      @NonNull LinearLayout llScanContact, @NonNull LinearLayout llWeixinContact,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.etSearchPhone = etSearchPhone;
    this.llMyQrcode = llMyQrcode;
    this.llPhoneContact = llPhoneContact;
    this.llScanContact = llScanContact;
    this.llWeixinContact = llWeixinContact;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_add_friends, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing view sets id and leaves the block. Reaching the end of the block means all six
    // were found, and the method returns before the throw.
    missingId: {
      EditText etSearchPhone = ViewBindings.findChildViewById(rootView, R.id.et_search_phone);
      if (etSearchPhone == null) {
        id = R.id.et_search_phone;
        break missingId;
      }

      LinearLayout llMyQrcode = ViewBindings.findChildViewById(rootView, R.id.ll_my_qrcode);
      if (llMyQrcode == null) {
        id = R.id.ll_my_qrcode;
        break missingId;
      }

      LinearLayout llPhoneContact = ViewBindings.findChildViewById(rootView, R.id.ll_phone_contact);
      if (llPhoneContact == null) {
        id = R.id.ll_phone_contact;
        break missingId;
      }

      LinearLayout llScanContact = ViewBindings.findChildViewById(rootView, R.id.ll_scan_contact);
      if (llScanContact == null) {
        id = R.id.ll_scan_contact;
        break missingId;
      }

      LinearLayout llWeixinContact = ViewBindings.findChildViewById(rootView, R.id.ll_weixin_contact);
      if (llWeixinContact == null) {
        id = R.id.ll_weixin_contact;
        break missingId;
      }

      BaseTitle title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The cast is checked only at run time, so a layout whose root is not a LinearLayout throws
      // ClassCastException here rather than at inflation.
      return new ActAddFriendsBinding((LinearLayout) rootView, etSearchPhone, llMyQrcode,
          llPhoneContact, llScanContact, llWeixinContact, title);
    }
    // Reached only through a break, so id is always assigned before use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
