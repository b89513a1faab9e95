/*
 * Finds the views of the hx_hangqing_bankuai_prosperity_elder layout once and keeps typed
 * references to them, so callers reach each child through a final field instead of calling
 * findViewById again. Both inflate overloads read the layout resource and hand the new view to
 * bind. bind checks the twelve child ids in a fixed order, casts the root to ProsperityComponent
 * and builds the binding through the private constructor. A binding is only made when every child
 * is found; the first id that is missing stops the lookup with a NullPointerException naming that
 * resource.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.prosperity.ProsperityComponent;
import com.evtanix.hq.uicomponent.bankuai.prosperity.ProsperityListContainerElder;
import com.evtanix.hq.uicomponent.bankuai.prosperity.ProsperityTab;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiProsperityElderBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed only through getRoot; it is typed as
     * ProsperityComponent because bind casts the view it is given to that class.
     */
    private final ProsperityComponent rootView;
    public final ProsperityListContainerElder hushenSectorProsperity;
    public final LinearLayout labelBarContent;
    public final RelativeLayout leftClick;
    public final HXUIView lineAfter;
    public final HXUIView lineBefore;
    public final ProsperityTab prosperityHeader;
    public final HXUIImageView rightArrow;
    public final RelativeLayout rightClick;
    public final HXUITextView rightMore;
    public final HXUIAutoAdaptContentTextView tvAllSector;
    public final HXUIAutoAdaptContentTextView tvConceptSector;
    public final HXUIAutoAdaptContentTextView tvIndustrySector;

    /**
     * Private so that instances come only from bind, which has already checked that none of the
     * child arguments is null.
     */
    private HxHangqingBankuaiProsperityElderBinding(ProsperityComponent rootView, ProsperityListContainerElder hushenSectorProsperity, LinearLayout labelBarContent, RelativeLayout leftClick, HXUIView lineAfter, HXUIView lineBefore, ProsperityTab prosperityHeader, HXUIImageView rightArrow, RelativeLayout rightClick, HXUITextView rightMore, HXUIAutoAdaptContentTextView tvAllSector, HXUIAutoAdaptContentTextView tvConceptSector, HXUIAutoAdaptContentTextView tvIndustrySector) {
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

    /**
     * Binds to a view that is already inflated. rootView must be the layout's root: each child is
     * searched for beneath it, and it is then cast to ProsperityComponent, so passing another kind
     * of view throws ClassCastException once every child has been found.
     */
    public static HxHangqingBankuaiProsperityElderBinding bind(View rootView) {
        // holds the id of the view currently being looked up, reported if it is missing
        int id = R.id.hushen_sector_prosperity;
        // Each lookup is cast to the type of its field, so a view with the right id but a
        // different class throws ClassCastException here instead of being reported as missing.
        ProsperityListContainerElder hushenSectorProsperity = (ProsperityListContainerElder) rootView.findViewById(id);
        // The checks nest in the same order as the fields, so a layout missing both line_after and
        // right_more reports line_after, because that lookup is reached first.
        if (hushenSectorProsperity != null) {
            id = R.id.label_bar_content;
            LinearLayout labelBarContent = (LinearLayout) rootView.findViewById(id);
            if (labelBarContent != null) {
                id = R.id.left_click;
                RelativeLayout leftClick = (RelativeLayout) rootView.findViewById(id);
                if (leftClick != null) {
                    id = R.id.line_after;
                    HXUIView lineAfter = (HXUIView) rootView.findViewById(id);
                    if (lineAfter != null) {
                        id = R.id.line_before;
                        HXUIView lineBefore = (HXUIView) rootView.findViewById(id);
                        if (lineBefore != null) {
                            id = R.id.prosperity_header;
                            ProsperityTab prosperityHeader = (ProsperityTab) rootView.findViewById(id);
                            if (prosperityHeader != null) {
                                id = R.id.right_arrow;
                                HXUIImageView rightArrow = (HXUIImageView) rootView.findViewById(id);
                                if (rightArrow != null) {
                                    id = R.id.right_click;
                                    RelativeLayout rightClick = (RelativeLayout) rootView.findViewById(id);
                                    if (rightClick != null) {
                                        id = R.id.right_more;
                                        HXUITextView rightMore = (HXUITextView) rootView.findViewById(id);
                                        if (rightMore != null) {
                                            id = R.id.tv_all_sector;
                                            HXUIAutoAdaptContentTextView tvAllSector = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
                                            if (tvAllSector != null) {
                                                id = R.id.tv_concept_sector;
                                                HXUIAutoAdaptContentTextView tvConceptSector = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
                                                if (tvConceptSector != null) {
                                                    id = R.id.tv_industry_sector;
                                                    HXUIAutoAdaptContentTextView tvIndustrySector = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
                                                    if (tvIndustrySector != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view; this is the only return in bind.
                                                        return new HxHangqingBankuaiProsperityElderBinding((ProsperityComponent) rootView, hushenSectorProsperity, labelBarContent, leftClick, lineAfter, lineBefore, prosperityHeader, rightArrow, rightClick, rightMore, tvAllSector, tvConceptSector, tvIndustrySector);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here with id still holding the lookup that returned
        // null, and getResourceName turns that int into the resource's package:type/entry name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the view is not attached and the root's XML layout params are
     * not resolved against any container.
     */
    public static HxHangqingBankuaiProsperityElderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because otherwise parent.addView is
     * called on it.
     */
    public static HxHangqingBankuaiProsperityElderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the layout's own root
        // instead of parent, and that root is what bind has to search; a non-null parent still
        // supplies the root's layout params.
        View view = inflater.inflate(R.layout.hx_hangqing_bankuai_prosperity_elder, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation appends the view as the last child of parent.
            parent.addView(view);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown after the
        // view has already been added to parent.
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ProsperityComponent getRoot() {
        return this.rootView;
    }
}
