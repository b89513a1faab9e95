/*
 * Gives typed, final access to fourteen views of the fragment_im_friends layout, including the
 * custom LetterListView and FriendListHeadView types. inflate inflates that layout and passes the
 * root to bind. bind looks the fourteen ids up in alphabetical order of their names, stops at the
 * first one it cannot find, and only then builds the holder through the private constructor.
 * getRoot hands back the root LinearLayout, which is kept apart from the looked-up views.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.friends.views.FriendListHeadView;
import com.obdatro.imaster.im.group.contacts.LetterListView;

public final class FragmentImFriendsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout, and is not one of the
   * fourteen looked-up views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout importContactContainer;

  @NonNull
  public final LinearLayout importContactLetterLayout;

  /**
   * Typed as LetterListView, so the view under list_import_contact_letter_sidebar must be that
   * class or a subclass, or the assignment in bind throws ClassCastException; the same holds for
   * FriendListHeadView below.
   */
  @NonNull
  public final LetterListView listImportContactLetterSidebar;

  @NonNull
  public final ListView lvInvestingFriend;

  @NonNull
  public final LinearLayout noContactLayout;

  @NonNull
  public final TextView noContactSubtitle;

  @NonNull
  public final TextView noContactTitle;

  @NonNull
  public final FriendListHeadView noDataHeadview;

  @NonNull
  public final ImageView titleAdd;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvImportContactToastLetter;

  @NonNull
  public final TextView tvImportContactTopLetter;

  /**
   * Takes the root plus the fourteen views in the same order bind finds them; only bind calls it.
   */
  private FragmentImFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout importContactContainer,
      @NonNull LinearLayout importContactLetterLayout,
      @NonNull LetterListView listImportContactLetterSidebar, @NonNull ListView lvInvestingFriend,
      @NonNull LinearLayout noContactLayout, @NonNull TextView noContactSubtitle,
      @NonNull TextView noContactTitle, @NonNull FriendListHeadView noDataHeadview,
      @NonNull ImageView titleAdd, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleName,
      @NonNull TextView tvImportContactToastLetter, @NonNull TextView tvImportContactTopLetter) {
    this.rootView = rootView;
    this.importContactContainer = importContactContainer;
    this.importContactLetterLayout = importContactLetterLayout;
    this.listImportContactLetterSidebar = listImportContactLetterSidebar;
    this.lvInvestingFriend = lvInvestingFriend;
    this.noContactLayout = noContactLayout;
    this.noContactSubtitle = noContactSubtitle;
    this.noContactTitle = noContactTitle;
    this.noDataHeadview = noDataHeadview;
    this.titleAdd = titleAdd;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
    this.tvImportContactToastLetter = tvImportContactToastLetter;
    this.tvImportContactTopLetter = tvImportContactTopLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching: with true it would return the parent instead of the
    // layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_im_friends, parent, false);
    // Requires a non-null parent here; null with attachToParent true throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null lookup breaks out of this labeled block with id still set to that view's id
    // and skips all later lookups, so success needs all fourteen views present.
    missingId: {
      id = R.id.import_contact_container;
      FrameLayout importContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (importContactContainer == null) {
        break missingId;
      }

      id = R.id.import_contact_letter_layout;
      LinearLayout importContactLetterLayout = ViewBindings.findChildViewById(rootView, id);
      if (importContactLetterLayout == null) {
        break missingId;
      }

      id = R.id.list_import_contact_letter_sidebar;
      // findChildViewById searches the descendants of rootView, not rootView itself, so none of
      // these ids can match the root's own id.
      LetterListView listImportContactLetterSidebar = ViewBindings.findChildViewById(rootView, id);
      if (listImportContactLetterSidebar == null) {
        break missingId;
      }

      id = R.id.lv_investing_friend;
      ListView lvInvestingFriend = ViewBindings.findChildViewById(rootView, id);
      if (lvInvestingFriend == null) {
        break missingId;
      }

      id = R.id.no_contact_layout;
      LinearLayout noContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (noContactLayout == null) {
        break missingId;
      }

      id = R.id.no_contact_subtitle;
      TextView noContactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noContactSubtitle == null) {
        break missingId;
      }

      id = R.id.no_contact_title;
      TextView noContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (noContactTitle == null) {
        break missingId;
      }

      id = R.id.no_data_headview;
      FriendListHeadView noDataHeadview = ViewBindings.findChildViewById(rootView, id);
      if (noDataHeadview == null) {
        break missingId;
      }

      id = R.id.title_add;
      ImageView titleAdd = ViewBindings.findChildViewById(rootView, id);
      if (titleAdd == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_import_contact_toast_letter;
      TextView tvImportContactToastLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvImportContactToastLetter == null) {
        break missingId;
      }

      id = R.id.tv_import_contact_top_letter;
      TextView tvImportContactTopLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvImportContactTopLetter == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root of fragment_im_friends is not a
      // LinearLayout.
      return new FragmentImFriendsBinding((LinearLayout) rootView, importContactContainer,
          importContactLetterLayout, listImportContactLetterSidebar, lvInvestingFriend,
          noContactLayout, noContactSubtitle, noContactTitle, noDataHeadview, titleAdd, titleBack,
          titleLayout, titleName, tvImportContactToastLetter, tvImportContactTopLetter);
    }
    // Only reached after a break. For example, if title_back is absent, id still holds
    // R.id.title_back and the message ends in its resource name, id/title_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
