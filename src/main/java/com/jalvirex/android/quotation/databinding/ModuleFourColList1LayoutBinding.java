/*
 * Binds the module_four_col_list_1_layout, a LinearLayout root with ten bound views: a title text
 * and a title RelativeLayout, a more image, four subtitle texts and a subtitle LinearLayout, a
 * ListInScrollView, and a datanone text view. bind looks up all ten ids in turn and throws on the
 * first one absent, so a returned binding carries every view non-null. The inflate overloads
 * create the tree and leave the lookups to bind.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.ListInScrollView;

public final class ModuleFourColList1LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleFourCol1Datanone;

  /**
   * Typed as ListInScrollView; the view under module_four_col_1_listview must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListInScrollView moduleFourCol1Listview;

  @NonNull
  public final ImageView moduleFourCol1More;

  @NonNull
  public final TextView moduleFourCol1Subtitle1;

  @NonNull
  public final TextView moduleFourCol1Subtitle2;

  @NonNull
  public final TextView moduleFourCol1Subtitle3;

  @NonNull
  public final TextView moduleFourCol1Subtitle4;

  @NonNull
  public final LinearLayout moduleFourCol1SubtitleLayout;

  @NonNull
  public final TextView moduleFourCol1Title;

  @NonNull
  public final RelativeLayout moduleFourCol1TitleLayout;

  /**
   * Parameters come in the same order as the fields and the lookups in bind. The call at the end
   * of bind must keep this order, since six arguments are TextViews and swapping two of them would
   * still compile.
   */
  private ModuleFourColList1LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleFourCol1Datanone,
      @NonNull ListInScrollView moduleFourCol1Listview, @NonNull ImageView moduleFourCol1More,
      @NonNull TextView moduleFourCol1Subtitle1, @NonNull TextView moduleFourCol1Subtitle2,
      @NonNull TextView moduleFourCol1Subtitle3, @NonNull TextView moduleFourCol1Subtitle4,
      @NonNull LinearLayout moduleFourCol1SubtitleLayout, @NonNull TextView moduleFourCol1Title,
      @NonNull RelativeLayout moduleFourCol1TitleLayout) {
    this.rootView = rootView;
    this.moduleFourCol1Datanone = moduleFourCol1Datanone;
    this.moduleFourCol1Listview = moduleFourCol1Listview;
    this.moduleFourCol1More = moduleFourCol1More;
    this.moduleFourCol1Subtitle1 = moduleFourCol1Subtitle1;
    this.moduleFourCol1Subtitle2 = moduleFourCol1Subtitle2;
    this.moduleFourCol1Subtitle3 = moduleFourCol1Subtitle3;
    this.moduleFourCol1Subtitle4 = moduleFourCol1Subtitle4;
    this.moduleFourCol1SubtitleLayout = moduleFourCol1SubtitleLayout;
    this.moduleFourCol1Title = moduleFourCol1Title;
    this.moduleFourCol1TitleLayout = moduleFourCol1TitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFourColList1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFourColList1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The branch below adds it only when attachToParent is
    // true, and that throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.module_four_col_list_1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFourColList1LayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run from module_four_col_1_datanone to module_four_col_1_title_layout. The
    // first null breaks out with id still set, so only that one view is reported, even if later
    // ones are absent too.
    missingId: {
      id = R.id.module_four_col_1_datanone;
      TextView moduleFourCol1Datanone = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1Datanone == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_listview;
      ListInScrollView moduleFourCol1Listview = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1Listview == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_more;
      ImageView moduleFourCol1More = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1More == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_subtitle1;
      TextView moduleFourCol1Subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1Subtitle1 == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_subtitle2;
      TextView moduleFourCol1Subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1Subtitle2 == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_subtitle3;
      TextView moduleFourCol1Subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1Subtitle3 == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_subtitle4;
      TextView moduleFourCol1Subtitle4 = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1Subtitle4 == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_subtitle_layout;
      // The view under this id must be a LinearLayout; otherwise the assignment throws
      // ClassCastException instead of the missing-view error.
      LinearLayout moduleFourCol1SubtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1SubtitleLayout == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_title;
      TextView moduleFourCol1Title = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1Title == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_title_layout;
      // The same rule applies here with RelativeLayout: a view of another class under
      // module_four_col_1_title_layout fails with ClassCastException.
      RelativeLayout moduleFourCol1TitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1TitleLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and it runs only after all ten lookups have
      // succeeded.
      return new ModuleFourColList1LayoutBinding((LinearLayout) rootView, moduleFourCol1Datanone,
          moduleFourCol1Listview, moduleFourCol1More, moduleFourCol1Subtitle1,
          moduleFourCol1Subtitle2, moduleFourCol1Subtitle3, moduleFourCol1Subtitle4,
          moduleFourCol1SubtitleLayout, moduleFourCol1Title, moduleFourCol1TitleLayout);
    }
    // This line is reached only through a break. getResourceName converts id to its resource name,
    // so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
