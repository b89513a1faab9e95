/*
 * Binds the module_three_col_list_1_content tree. The LinearLayout root holds a text view, a
 * ListInScrollView, three subtitle text views and the LinearLayout that groups the subtitles.
 * inflate builds the tree and delegates to bind. bind resolves all six views in a fixed order and
 * constructs the binding only when every one is found. The first missing ID is reported through a
 * NullPointerException that carries its resource name.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.ListInScrollView;

public final class ModuleThreeColList1ContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleThreeCol1Datanone;

  @NonNull
  public final ListInScrollView moduleThreeCol1Listview;

  @NonNull
  public final TextView moduleThreeCol1Subtitle1;

  @NonNull
  public final TextView moduleThreeCol1Subtitle2;

  @NonNull
  public final TextView moduleThreeCol1Subtitle3;

  @NonNull
  public final LinearLayout moduleThreeCol1SubtitleLayout;

  /**
   * Private and reached only from bind, so each field is non-null once an instance exists.
   */
  private ModuleThreeColList1ContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleThreeCol1Datanone,
      @NonNull ListInScrollView moduleThreeCol1Listview, @NonNull TextView moduleThreeCol1Subtitle1,
      @NonNull TextView moduleThreeCol1Subtitle2, @NonNull TextView moduleThreeCol1Subtitle3,
      @NonNull LinearLayout moduleThreeCol1SubtitleLayout) {
    this.rootView = rootView;
    this.moduleThreeCol1Datanone = moduleThreeCol1Datanone;
    this.moduleThreeCol1Listview = moduleThreeCol1Listview;
    this.moduleThreeCol1Subtitle1 = moduleThreeCol1Subtitle1;
    this.moduleThreeCol1Subtitle2 = moduleThreeCol1Subtitle2;
    this.moduleThreeCol1Subtitle3 = moduleThreeCol1Subtitle3;
    this.moduleThreeCol1SubtitleLayout = moduleThreeCol1SubtitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleThreeColList1ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. When attachToParent is true, the
   * view is added explicitly, so a null parent then fails at addView.
   */
  @NonNull
  public static ModuleThreeColList1ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_three_col_list_1_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleThreeColList1ContentBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so on a break it still names the view that was not
    // found. For example, if the text view and list are found but subtitle2 is not, the message
    // names module_three_col_1_subtitle2, and subtitle3 and the subtitle layout are never searched
    // for.
    int id;
    missingId: {
      id = R.id.module_three_col_1_datanone;
      TextView moduleThreeCol1Datanone = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1Datanone == null) {
        break missingId;
      }

      id = R.id.module_three_col_1_listview;
      ListInScrollView moduleThreeCol1Listview = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1Listview == null) {
        break missingId;
      }

      // The subtitle text views are looked up from the root, which finds them at any depth beneath
      // it, including inside the subtitle layout resolved last.
      id = R.id.module_three_col_1_subtitle1;
      TextView moduleThreeCol1Subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1Subtitle1 == null) {
        break missingId;
      }

      id = R.id.module_three_col_1_subtitle2;
      TextView moduleThreeCol1Subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1Subtitle2 == null) {
        break missingId;
      }

      id = R.id.module_three_col_1_subtitle3;
      TextView moduleThreeCol1Subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1Subtitle3 == null) {
        break missingId;
      }

      // The grouping layout is required separately from its subtitle children; lacking it fails
      // the bind even when all three subtitles exist.
      id = R.id.module_three_col_1_subtitle_layout;
      LinearLayout moduleThreeCol1SubtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1SubtitleLayout == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; any other type throws ClassCastException only after
      // all six lookups succeed.
      return new ModuleThreeColList1ContentBinding((LinearLayout) rootView, moduleThreeCol1Datanone,
          moduleThreeCol1Listview, moduleThreeCol1Subtitle1, moduleThreeCol1Subtitle2,
          moduleThreeCol1Subtitle3, moduleThreeCol1SubtitleLayout);
    }
    // Reached only by a break, so the resource name always belongs to an ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
