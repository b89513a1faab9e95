/*
 * Gives typed access to the views of the ssl_certificate_warning layout. Either inflate overload
 * builds the tree and passes its root to bind, or a caller binds a tree it already holds. bind
 * resolves nine child IDs in a fixed order and returns an instance only when all are found;
 * otherwise it throws naming the first missing ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class SslCertificateWarningBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; typed LinearLayout because bind casts the root to that
   * class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CertificateDetails;

  @NonNull
  public final RelativeLayout Footer;

  @NonNull
  public final TableLayout Header;

  /**
   * Line1 and Line2 are declared as plain View, so their lookups succeed whatever widget class the
   * layout uses for them.
   */
  @NonNull
  public final View Line1;

  @NonNull
  public final View Line2;

  @NonNull
  public final TableRow ROW1;

  @NonNull
  public final ScrollView ServerName;

  @NonNull
  public final TextView TrustQuestion;

  @NonNull
  public final ImageView WarningImage;

  private SslCertificateWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CertificateDetails, @NonNull RelativeLayout Footer,
      @NonNull TableLayout Header, @NonNull View Line1, @NonNull View Line2,
      @NonNull TableRow ROW1, @NonNull ScrollView ServerName, @NonNull TextView TrustQuestion,
      @NonNull ImageView WarningImage) {
    this.rootView = rootView;
    this.CertificateDetails = CertificateDetails;
    this.Footer = Footer;
    this.Header = Header;
    this.Line1 = Line1;
    this.Line2 = Line2;
    this.ROW1 = ROW1;
    this.ServerName = ServerName;
    this.TrustQuestion = TrustQuestion;
    this.WarningImage = WarningImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SslCertificateWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SslCertificateWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root; with true it
    // would return parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.ssl_certificate_warning, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SslCertificateWarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block so that after any break it still holds the ID that failed
    // to resolve.
    missingId: {
      // Lookups stop at the first miss: if Footer is absent, CertificateDetails resolves, id
      // becomes R.id.Footer, the break skips the seven later lookups, and the message names Footer
      // even if others are missing too.
      id = R.id.CertificateDetails;
      TextView CertificateDetails = ViewBindings.findChildViewById(rootView, id);
      if (CertificateDetails == null) {
        break missingId;
      }

      id = R.id.Footer;
      RelativeLayout Footer = ViewBindings.findChildViewById(rootView, id);
      if (Footer == null) {
        break missingId;
      }

      id = R.id.Header;
      TableLayout Header = ViewBindings.findChildViewById(rootView, id);
      if (Header == null) {
        break missingId;
      }

      id = R.id.Line1;
      View Line1 = ViewBindings.findChildViewById(rootView, id);
      if (Line1 == null) {
        break missingId;
      }

      id = R.id.Line2;
      View Line2 = ViewBindings.findChildViewById(rootView, id);
      if (Line2 == null) {
        break missingId;
      }

      id = R.id.ROW1;
      TableRow ROW1 = ViewBindings.findChildViewById(rootView, id);
      if (ROW1 == null) {
        break missingId;
      }

      id = R.id.ServerName;
      ScrollView ServerName = ViewBindings.findChildViewById(rootView, id);
      if (ServerName == null) {
        break missingId;
      }

      id = R.id.TrustQuestion;
      TextView TrustQuestion = ViewBindings.findChildViewById(rootView, id);
      if (TrustQuestion == null) {
        break missingId;
      }

      id = R.id.WarningImage;
      ImageView WarningImage = ViewBindings.findChildViewById(rootView, id);
      if (WarningImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all nine
      // children were found.
      return new SslCertificateWarningBinding((LinearLayout) rootView, CertificateDetails, Footer,
          Header, Line1, Line2, ROW1, ServerName, TrustQuestion, WarningImage);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
