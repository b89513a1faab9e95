/*
 * Wraps the inflated dxjl_kline_head layout, a LinearLayout root holding seven child views, and
 * exposes each child as a final field so callers skip repeated findViewById calls. Both inflate
 * overloads funnel into bind, which looks up every child by id in a fixed order and either builds
 * the binding or throws naming the first id it could not find. Only bind calls the private
 * constructor, so every instance holds non-null references to all seven views.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.AutoScaleTextView;
import com.evtanix.plat.android.R;

public final class DxjlKlineHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liang;

  @NonNull
  public final AutoScaleTextView liangvalue;

  @NonNull
  public final AutoScaleTextView stockname;

  @NonNull
  public final TextView zf;

  @NonNull
  public final AutoScaleTextView zfvalue;

  @NonNull
  public final TextView zx;

  @NonNull
  public final AutoScaleTextView zxvalue;

  private DxjlKlineHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView liang,
      @NonNull AutoScaleTextView liangvalue, @NonNull AutoScaleTextView stockname,
      @NonNull TextView zf, @NonNull AutoScaleTextView zfvalue, @NonNull TextView zx,
      @NonNull AutoScaleTextView zxvalue) {
    this.rootView = rootView;
    this.liang = liang;
    this.liangvalue = liangvalue;
    this.stockname = stockname;
    this.zf = zf;
    this.zfvalue = zfvalue;
    this.zx = zx;
    this.zxvalue = zxvalue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DxjlKlineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlKlineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but always false lets the inflater build LayoutParams from the parent while
    // still returning the layout's own root, so bind gets that root; attaching is a separate step
    // that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dxjl_kline_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlKlineHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Children are looked up in the listed order, so when several are absent the exception names
    // the earliest; with both zf and zxvalue missing it reports zf.
    missingId: {
      id = R.id.liang;
      TextView liang = rootView.findViewById(id);
      if (liang == null) {
        break missingId;
      }

      id = R.id.liangvalue;
      AutoScaleTextView liangvalue = rootView.findViewById(id);
      if (liangvalue == null) {
        break missingId;
      }

      id = R.id.stockname;
      AutoScaleTextView stockname = rootView.findViewById(id);
      if (stockname == null) {
        break missingId;
      }

      id = R.id.zf;
      TextView zf = rootView.findViewById(id);
      if (zf == null) {
        break missingId;
      }

      id = R.id.zfvalue;
      AutoScaleTextView zfvalue = rootView.findViewById(id);
      if (zfvalue == null) {
        break missingId;
      }

      id = R.id.zx;
      TextView zx = rootView.findViewById(id);
      if (zx == null) {
        break missingId;
      }

      id = R.id.zxvalue;
      AutoScaleTextView zxvalue = rootView.findViewById(id);
      if (zxvalue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DxjlKlineHeadBinding((LinearLayout) rootView, liang, liangvalue, stockname, zf,
          zfvalue, zx, zxvalue);
    }
    // getResourceName gives the id in package:id/entry form rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
