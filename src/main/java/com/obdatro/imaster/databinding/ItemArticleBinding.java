/*
 * Binds the item_article layout, whose LinearLayout root is also exposed as itemArticleLl,
 * together with one ImageView and three TextViews found by ID. Both inflate overloads pass the new
 * root to bind, which first casts the root and then looks up each child once. If any of the four
 * child IDs is missing, bind throws a NullPointerException naming it instead of returning an
 * object.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemArticleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same view as rootView; bind assigns the cast root here rather than doing a lookup.
     */
    @NonNull
    public final LinearLayout itemArticleLl;

    @NonNull
    public final ImageView itemArticleMoneyIconIv;

    @NonNull
    public final TextView itemArticleTimeTv;

    @NonNull
    public final TextView itemArticleTitleTv;

    @NonNull
    public final TextView itemArticleTypeTextTv;

    /**
     * Private; bind is the only caller, after all four lookups succeed.
     */
    private ItemArticleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemArticleLl,
            @NonNull ImageView itemArticleMoneyIconIv, @NonNull TextView itemArticleTimeTv,
            @NonNull TextView itemArticleTitleTv, @NonNull TextView itemArticleTypeTextTv) {
        this.rootView = rootView;
        this.itemArticleLl = itemArticleLl;
        this.itemArticleMoneyIconIv = itemArticleMoneyIconIv;
        this.itemArticleTimeTv = itemArticleTimeTv;
        this.itemArticleTitleTv = itemArticleTitleTv;
        this.itemArticleTypeTextTv = itemArticleTypeTextTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the root's XML layout params
        // unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that bind gets the new root instead of parent, then attaches by hand; a
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any child ID is checked.
            LinearLayout itemArticleLl = (LinearLayout) rootView;

            // id is set before each lookup so that a break leaves it naming the missing view; e.g.
            // if item_article_time_tv is absent, id is that ID and the title and type lookups
            // never run.
            id = R.id.item_article_money_icon_iv;
            ImageView itemArticleMoneyIconIv = ViewBindings.findChildViewById(rootView, id);
            if (itemArticleMoneyIconIv == null) {
                break missingId;
            }

            id = R.id.item_article_time_tv;
            TextView itemArticleTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (itemArticleTimeTv == null) {
                break missingId;
            }

            id = R.id.item_article_title_tv;
            TextView itemArticleTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (itemArticleTitleTv == null) {
                break missingId;
            }

            id = R.id.item_article_type_text_tv;
            TextView itemArticleTypeTextTv = ViewBindings.findChildViewById(rootView, id);
            if (itemArticleTypeTextTv == null) {
                break missingId;
            }

            // The root appears twice, as rootView and as itemArticleLl, so both fields refer to
            // one view.
            return new ItemArticleBinding((LinearLayout) rootView, itemArticleLl, itemArticleMoneyIconIv,
                    itemArticleTimeTv, itemArticleTitleTv, itemArticleTypeTextTv);
        }
        // Only a break reaches this line; the numeric id becomes its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
