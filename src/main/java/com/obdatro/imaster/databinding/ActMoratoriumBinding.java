/*
 * Binds the act_moratorium layout to a typed holder: a LinearLayout root with a confirm Button,
 * two EditTexts, a BaseTitle and a TextView. The inflate methods inflate the layout and hand the
 * root to bind. bind looks up the five ids in field order and builds the holder only when all are
 * found. A missing view aborts with a NullPointerException that names the first absent id, so no
 * partially bound instance escapes.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActMoratoriumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMoratoriumConfirm;

  /**
   * This EditText and tvMoratoriumExpirationDate are separate views under distinct ids, so each
   * must exist in the layout on its own.
   */
  @NonNull
  public final EditText etMoratoriumExpirationDate;

  @NonNull
  public final EditText etMoratoriumRate;

  /**
   * Uses R.id.title, the same id constant as the title in ActMasterFragmentBinding; it is looked
   * up only within this layout's root.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvMoratoriumExpirationDate;

  private ActMoratoriumBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMoratoriumConfirm, @NonNull EditText etMoratoriumExpirationDate,
      @NonNull EditText etMoratoriumRate, @NonNull BaseTitle title,
      @NonNull TextView tvMoratoriumExpirationDate) {
    this.rootView = rootView;
    this.btnMoratoriumConfirm = btnMoratoriumConfirm;
    this.etMoratoriumExpirationDate = etMoratoriumExpirationDate;
    this.etMoratoriumRate = etMoratoriumRate;
    this.title = title;
    this.tvMoratoriumExpirationDate = tvMoratoriumExpirationDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMoratoriumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMoratoriumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a supplied parent only provides layout parameters. Attaching is a
    // separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.act_moratorium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMoratoriumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break leaves id on the first failed lookup; if only et_moratorium_rate is missing, the
    // loop has already matched the button and the expiration-date field, and the message names
    // et_moratorium_rate.
    missingId: {
      id = R.id.btn_moratorium_confirm;
      Button btnMoratoriumConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnMoratoriumConfirm == null) {
        break missingId;
      }

      id = R.id.et_moratorium_expiration_date;
      EditText etMoratoriumExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (etMoratoriumExpirationDate == null) {
        break missingId;
      }

      id = R.id.et_moratorium_rate;
      EditText etMoratoriumRate = ViewBindings.findChildViewById(rootView, id);
      if (etMoratoriumRate == null) {
        break missingId;
      }

      // findChildViewById returns the first match under the root, so if the layout held two views
      // with this id, the earlier one in traversal order would be bound.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_moratorium_expiration_date;
      TextView tvMoratoriumExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMoratoriumExpirationDate == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ActMoratoriumBinding((LinearLayout) rootView, btnMoratoriumConfirm,
          etMoratoriumExpirationDate, etMoratoriumRate, title, tvMoratoriumExpirationDate);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
