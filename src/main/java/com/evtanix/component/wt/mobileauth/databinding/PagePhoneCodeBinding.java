/*
 * Binds the views of the page_phone_code layout: one EditText, four HXUITextView cells and four
 * HXUIView items. inflate adds the layout's views to a required parent and then binds against that
 * parent itself, so the binding's root is the caller's container. bind either returns a binding
 * holding all nine views or throws NullPointerException naming the first id it could not find.
 */
package com.evtanix.component.wt.mobileauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PagePhoneCodeBinding implements ViewBinding {
  /**
   * The view that bind received. After inflate this is the caller's parent, not a view defined by
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final HXUITextView tvCode1;

  @NonNull
  public final HXUITextView tvCode2;

  @NonNull
  public final HXUITextView tvCode3;

  @NonNull
  public final HXUITextView tvCode4;

  @NonNull
  public final HXUIView v1;

  @NonNull
  public final HXUIView v2;

  @NonNull
  public final HXUIView v3;

  @NonNull
  public final HXUIView v4;

  /**
   * Private, so every instance comes from bind after all nine lookups have succeeded.
   */
  private PagePhoneCodeBinding(@NonNull View rootView, @NonNull EditText etCode,
      @NonNull HXUITextView tvCode1, @NonNull HXUITextView tvCode2, @NonNull HXUITextView tvCode3,
      @NonNull HXUITextView tvCode4, @NonNull HXUIView v1, @NonNull HXUIView v2,
      @NonNull HXUIView v3, @NonNull HXUIView v4) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is always inflated into parent, and there is no
    // variant without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.page_phone_code, parent);
    // Binds parent, so the lookups search every descendant of the container, including the views
    // just added.
    return bind(parent);
  }

  @NonNull
  public static PagePhoneCodeBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id", so a missing view can be named in the exception below.
    int id;
    // Nine lookups run in order, and the first one that returns null breaks out to the error path.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_code1;
      HXUITextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code2;
      HXUITextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code3;
      HXUITextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code4;
      HXUITextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.v1;
      HXUIView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      HXUIView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      HXUIView v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      HXUIView v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View can serve as the root.
      return new PagePhoneCodeBinding(rootView, etCode, tvCode1, tvCode2, tvCode3, tvCode4, v1, v2,
          v3, v4);
    }
    // Converts the id into its package:id/name form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
