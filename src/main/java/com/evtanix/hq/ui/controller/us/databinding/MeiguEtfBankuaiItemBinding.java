/*
 * Binds the meigu_etf_bankuai_item layout, rooted at a MeiGuETFBankuaiItem, to its four
 * HXUIDigitalTextView children. Both inflate overloads end in bind, and callers can also pass an
 * already inflated view to bind directly. bind looks each child up by id in a fixed order and
 * stops at the first one that is absent, so a constructed binding always holds four non-null
 * views.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.us.meigu.MeiGuETFBankuaiItem;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

public final class MeiguEtfBankuaiItemBinding implements ViewBinding {
  @NonNull
  private final MeiGuETFBankuaiItem rootView;

  @NonNull
  public final HXUIDigitalTextView bankuaiLzg;

  @NonNull
  public final HXUIDigitalTextView bankuaiName;

  @NonNull
  public final HXUIDigitalTextView lzgPrice;

  @NonNull
  public final HXUIDigitalTextView lzgZf;

  private MeiguEtfBankuaiItemBinding(@NonNull MeiGuETFBankuaiItem rootView,
      @NonNull HXUIDigitalTextView bankuaiLzg, @NonNull HXUIDigitalTextView bankuaiName,
      @NonNull HXUIDigitalTextView lzgPrice, @NonNull HXUIDigitalTextView lzgZf) {
    this.rootView = rootView;
    this.bankuaiLzg = bankuaiLzg;
    this.bankuaiName = bankuaiName;
    this.lzgPrice = lzgPrice;
    this.lzgZf = lzgZf;
  }

  @Override
  @NonNull
  public MeiGuETFBankuaiItem getRoot() {
    return rootView;
  }

  @NonNull
  public static MeiguEtfBankuaiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeiguEtfBankuaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so the parent still supplies layout
    // params, and the root is added by hand below. A true flag with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.meigu_etf_bankuai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeiguEtfBankuaiItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bankuai_lzg;
      HXUIDigitalTextView bankuaiLzg = rootView.findViewById(id);
      if (bankuaiLzg == null) {
        break missingId;
      }

      id = R.id.bankuai_name;
      HXUIDigitalTextView bankuaiName = rootView.findViewById(id);
      if (bankuaiName == null) {
        break missingId;
      }

      id = R.id.lzg_price;
      HXUIDigitalTextView lzgPrice = rootView.findViewById(id);
      if (lzgPrice == null) {
        break missingId;
      }

      id = R.id.lzg_zf;
      HXUIDigitalTextView lzgZf = rootView.findViewById(id);
      if (lzgZf == null) {
        break missingId;
      }

      // The cast means a root of any other type throws ClassCastException, even when all four ids
      // are found.
      return new MeiguEtfBankuaiItemBinding((MeiGuETFBankuaiItem) rootView, bankuaiLzg,
          bankuaiName, lzgPrice, lzgZf);
    }
    // Reached only through a break. For a root lacking lzg_price, id is R.id.lzg_price here, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
