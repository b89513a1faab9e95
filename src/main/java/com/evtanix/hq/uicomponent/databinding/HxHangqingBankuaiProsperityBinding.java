/*
 * Gives typed access to twelve child views of a layout whose root is a ProsperityComponent. The
 * inflate overloads load the layout and pass its root to bind, which looks the children up in a
 * fixed order and casts each to its declared type. If all twelve are found, the root is cast and
 * everything goes to the private constructor. Otherwise the first missing id ends the search and
 * is reported by resource name in a NullPointerException.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.prosperity.ProsperityComponent;
import com.evtanix.hq.uicomponent.bankuai.prosperity.ProsperityListContainer;
import com.evtanix.hq.uicomponent.bankuai.prosperity.ProsperityTab;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiProsperityBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it already typed as
     * ProsperityComponent, so callers need no cast.
     */
    @NonNull
    private final ProsperityComponent rootView;

    @NonNull
    public final ProsperityListContainer hushenSectorProsperity;
    @NonNull
    public final LinearLayout labelBarContent;
    @NonNull
    public final RelativeLayout leftClick;
    @NonNull
    public final HXUIView lineAfter;
    @NonNull
    public final HXUIView lineBefore;
    @NonNull
    public final ProsperityTab prosperityHeader;
    @NonNull
    public final HXUIImageView rightArrow;
    @NonNull
    public final RelativeLayout rightClick;
    @NonNull
    public final HXUITextView rightMore;
    @NonNull
    public final HXUIAutoAdaptContentTextView tvAllSector;
    @NonNull
    public final HXUIAutoAdaptContentTextView tvConceptSector;
    @NonNull
    public final HXUIAutoAdaptContentTextView tvIndustrySector;

    /**
     * Reached only from bind, once every child lookup has produced a non-null view.
     */
    private HxHangqingBankuaiProsperityBinding(@NonNull ProsperityComponent rootView,
            @NonNull ProsperityListContainer hushenSectorProsperity,
            @NonNull LinearLayout labelBarContent, @NonNull RelativeLayout leftClick,
            @NonNull HXUIView lineAfter, @NonNull HXUIView lineBefore,
            @NonNull ProsperityTab prosperityHeader, @NonNull HXUIImageView rightArrow,
            @NonNull RelativeLayout rightClick, @NonNull HXUITextView rightMore,
            @NonNull HXUIAutoAdaptContentTextView tvAllSector,
            @NonNull HXUIAutoAdaptContentTextView tvConceptSector,
            @NonNull HXUIAutoAdaptContentTextView tvIndustrySector) {
        this.rootView = rootView;
        this.hushenSectorProsperity = hushenSectorProsperity;
        this.labelBarContent = labelBarContent;
        this.leftClick = leftClick;
        this.lineAfter = lineAfter;
        this.lineBefore = lineBefore;
        this.prosperityHeader = prosperityHeader;
        this.rightArrow = rightArrow;
        this.rightClick = rightClick;
        this.rightMore = rightMore;
        this.tvAllSector = tvAllSector;
        this.tvConceptSector = tvConceptSector;
        this.tvIndustrySector = tvIndustrySector;
    }

    @Override
    @NonNull
    public ProsperityComponent getRoot() {
        return rootView;
    }

    @NonNull
    public static HxHangqingBankuaiProsperityBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached binding: with no parent, the root's XML layout_ attributes are not
        // turned into LayoutParams, so whoever adds it to a container must supply its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingBankuaiProsperityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind sees the layout root rather than parent; the separate
        // addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.hx_hangqing_bankuai_prosperity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxHangqingBankuaiProsperityBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return below, so the two lines after the
        // block run only when a lookup has come back null.
        missingId: {
            id = R.id.hushen_sector_prosperity;
            // findViewById also searches the root and nested descendants, so a child may sit at
            // any depth; a view with this id but of another class fails the cast with
            // ClassCastException rather than the missing-view message.
            ProsperityListContainer hushenSectorProsperity = (ProsperityListContainer) rootView.findViewById(id);
            if (hushenSectorProsperity == null) {
                break missingId;
            }

            id = R.id.label_bar_content;
            LinearLayout labelBarContent = (LinearLayout) rootView.findViewById(id);
            if (labelBarContent == null) {
                break missingId;
            }

            id = R.id.left_click;
            RelativeLayout leftClick = (RelativeLayout) rootView.findViewById(id);
            if (leftClick == null) {
                break missingId;
            }

            id = R.id.line_after;
            HXUIView lineAfter = (HXUIView) rootView.findViewById(id);
            if (lineAfter == null) {
                break missingId;
            }

            id = R.id.line_before;
            HXUIView lineBefore = (HXUIView) rootView.findViewById(id);
            if (lineBefore == null) {
                break missingId;
            }

            id = R.id.prosperity_header;
            ProsperityTab prosperityHeader = (ProsperityTab) rootView.findViewById(id);
            if (prosperityHeader == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            HXUIImageView rightArrow = (HXUIImageView) rootView.findViewById(id);
            if (rightArrow == null) {
                break missingId;
            }

            id = R.id.right_click;
            RelativeLayout rightClick = (RelativeLayout) rootView.findViewById(id);
            if (rightClick == null) {
                break missingId;
            }

            id = R.id.right_more;
            HXUITextView rightMore = (HXUITextView) rootView.findViewById(id);
            if (rightMore == null) {
                break missingId;
            }

            id = R.id.tv_all_sector;
            HXUIAutoAdaptContentTextView tvAllSector = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
            if (tvAllSector == null) {
                break missingId;
            }

            id = R.id.tv_concept_sector;
            HXUIAutoAdaptContentTextView tvConceptSector = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
            if (tvConceptSector == null) {
                break missingId;
            }

            id = R.id.tv_industry_sector;
            HXUIAutoAdaptContentTextView tvIndustrySector = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
            if (tvIndustrySector == null) {
                break missingId;
            }

            // The root is cast only here, after all twelve lookups, so a root that is not a
            // ProsperityComponent is caught only once every child was found.
            return new HxHangqingBankuaiProsperityBinding((ProsperityComponent) rootView,
                    hushenSectorProsperity, labelBarContent, leftClick, lineAfter, lineBefore,
                    prosperityHeader, rightArrow, rightClick, rightMore, tvAllSector, tvConceptSector,
                    tvIndustrySector);
        }
        // Order decides what is reported: if right_more and tv_all_sector are both absent, the
        // search stops at right_more, so id still equals R.id.right_more and the message names
        // only that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
