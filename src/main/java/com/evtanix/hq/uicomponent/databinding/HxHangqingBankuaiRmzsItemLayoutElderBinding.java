/*
 * Binds the four HXUIDigitalTextView children of the hx_hangqing_bankuai_rmzs_item_layout_elder
 * layout, under an HXUILinearLayout root, to typed final fields. Both inflate overloads end in
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up each child by id
 * and throws before constructing if any is absent, so a returned binding never has a null field.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiRmzsItemLayoutElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIDigitalTextView zhishuLzgName;

  @NonNull
  public final HXUIDigitalTextView zhishuLzgZf;

  @NonNull
  public final HXUIDigitalTextView zhishuName;

  @NonNull
  public final HXUIDigitalTextView zhishuZf;

  private HxHangqingBankuaiRmzsItemLayoutElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIDigitalTextView zhishuLzgName, @NonNull HXUIDigitalTextView zhishuLzgZf,
      @NonNull HXUIDigitalTextView zhishuName, @NonNull HXUIDigitalTextView zhishuZf) {
    this.rootView = rootView;
    this.zhishuLzgName = zhishuLzgName;
    this.zhishuLzgZf = zhishuLzgZf;
    this.zhishuName = zhishuName;
    this.zhishuZf = zhishuZf;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiRmzsItemLayoutElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiRmzsItemLayoutElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and addView below does the attaching. Passing parent
    // still lets the inflater build layout params for the root, but a true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_rmzs_item_layout_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiRmzsItemLayoutElderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id that was not
    // found. With both zhishu_lzg_zf and zhishu_zf absent, the message names zhishu_lzg_zf because
    // it is checked first.
    missingId: {
      id = R.id.zhishu_lzg_name;
      HXUIDigitalTextView zhishuLzgName = rootView.findViewById(id);
      if (zhishuLzgName == null) {
        break missingId;
      }

      id = R.id.zhishu_lzg_zf;
      HXUIDigitalTextView zhishuLzgZf = rootView.findViewById(id);
      if (zhishuLzgZf == null) {
        break missingId;
      }

      id = R.id.zhishu_name;
      HXUIDigitalTextView zhishuName = rootView.findViewById(id);
      if (zhishuName == null) {
        break missingId;
      }

      id = R.id.zhishu_zf;
      HXUIDigitalTextView zhishuZf = rootView.findViewById(id);
      if (zhishuZf == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass, so a root that is not an
      // HXUILinearLayout throws ClassCastException here rather than a missing-id error.
      return new HxHangqingBankuaiRmzsItemLayoutElderBinding((HXUILinearLayout) rootView,
          zhishuLzgName, zhishuLzgZf, zhishuName, zhishuZf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
