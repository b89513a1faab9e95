/*
 * Binds the dxjl_fenshi_head layout. inflate inflates the layout and hands the root to bind, which
 * looks up six child views by id and keeps them, with the LinearLayout root, in final fields.
 * Every child is required: if any lookup returns null, bind throws instead of returning a partial
 * binding.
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

public final class DxjlFenshiHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gotoFenshi;

  @NonNull
  public final AutoScaleTextView name;

  @NonNull
  public final TextView zf;

  @NonNull
  public final AutoScaleTextView zfvalue;

  @NonNull
  public final TextView zx;

  @NonNull
  public final AutoScaleTextView zxvalue;

  private DxjlFenshiHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView gotoFenshi,
      @NonNull AutoScaleTextView name, @NonNull TextView zf, @NonNull AutoScaleTextView zfvalue,
      @NonNull TextView zx, @NonNull AutoScaleTextView zxvalue) {
    this.rootView = rootView;
    this.gotoFenshi = gotoFenshi;
    this.name = name;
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
  public static DxjlFenshiHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlFenshiHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it. The root is attached in the
    // next step if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dxjl_fenshi_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlFenshiHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id holding the first
    // view that was not found. The code after the block turns that id into a resource name for the
    // error. For example, if gotoFenshi is found but name is not, id is R.id.name and the message
    // names that id.
    missingId: {
      id = R.id.gotoFenshi;
      TextView gotoFenshi = rootView.findViewById(id);
      if (gotoFenshi == null) {
        break missingId;
      }

      id = R.id.name;
      AutoScaleTextView name = rootView.findViewById(id);
      if (name == null) {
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

      // Reached only after all six lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new DxjlFenshiHeadBinding((LinearLayout) rootView, gotoFenshi, name, zf, zfvalue, zx,
          zxvalue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
