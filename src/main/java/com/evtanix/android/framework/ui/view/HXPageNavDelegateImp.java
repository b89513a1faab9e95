/*
 * Navigation delegate that drives a button bar and a content frame for an HXPageNavi. The
 * constructor finds the button bar in the given layout and appends a FrameLayout to hold the
 * navigated view. setPageNavi turns the sub pages of the navi's node into menu nodes and gives
 * them to the bar along with the stored factory. It also listens for selection, so picking a
 * button navigates the navi and tells the global UI manager service. The factory must therefore be
 * set before setPageNavi, and page events only move the bar's focus.
 */
package com.evtanix.android.framework.ui.view;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIAbsButtonBarFactory;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIIButtonBar;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode;
import com.evtanix.lib.hxui.widget.buttonbar.OnSelectedChangeListener;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.node.EQSubPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXPageNavi;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.uiframework.uicontroller.IHXPageNaviDelegate;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

public class HXPageNavDelegateImp implements IHXPageNaviDelegate {

    public HXPageNavi navi;

    public final HXUIIButtonBar buttonBar;
    public final FrameLayout container;

    /**
     * Shared full-size params, reused for the frame and for each navi view.
     */
    public ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public HXUIAbsButtonBarFactory buttonBarFactory;

    /**
     * The button bar may be absent from the layout; both uses of it check for null.
     */
    public HXPageNavDelegateImp(final LinearLayout layout) {
        this.buttonBar = layout.findViewById(R.id.navi_buttonbar);
        this.container = new FrameLayout(layout.getContext());
        layout.addView(container, layoutParams);
    }

    @Override
    public boolean handlePageParam(final HXUIController controller, final EQParam param) {
        return false;
    }

    @Override
    public void dispatchPageEvent(final int event) {
        if (buttonBar != null) {
            buttonBar.setButtonFocus(event);
        }
    }

    @Override
    public void setPageNavi(final HXPageNavi navi) {
        this.navi = navi;
        if (buttonBar != null) {
            buttonBar.addButtonBarFactory(buttonBarFactory);
            buttonBar.setupWithAdapter(buildMenuNodes(navi.getNode()));
            buttonBar.setSelectedChangeListener(new OnSelectedChangeListener() {
                @Override
                public boolean dispatchSelectedEvent(int eventId) {
                    return false;
                }

                @Override
                public void onSelectedChange(int previousSelected, int selected,
                        int selectType) {
                    // The bar's selected index is used as the navi's index, then the previous and
                    // new indexes are reported globally.
                    getNavi().navigateByIndex(selected);
                    Router.getService(IHXUiManagerService.class).notifyGlobalPageContainerSelect(getNavi(), previousSelected, selected);
                }
            });
        }
    }

    @Override
    public void setNaviView(final View view) {
        // Only one navi view is shown at a time, so the old one is removed first.
        container.removeAllViews();
        container.addView(view, layoutParams);
    }

    private HXPageNavi getNavi() {
        return navi;
    }

    public SparseArray<HXUIMenuNode> buildMenuNodes(EQPageNode pageNode) {
        // Keys run from 0 to count-1 in sub page order, which padMenuTitles relies on when it
        // reads nodes back with get(i).
        final SparseArray<HXUIMenuNode>
                menuNodes = new SparseArray<HXUIMenuNode>(pageNode.getSubPageCount());
        int maxTextSize = 0;
        for (int i = 0; i < pageNode.getSubPageCount(); i++) {
            HXUIMenuNode node = new HXUIMenuNode();
            EQSubPageNode subPageNode = pageNode.getSubPage(i);
            String text = subPageNode.getName();
            short viewId = subPageNode.getPosition();
            node.iconName = subPageNode.getExtra("pic").trim();
            node.text = text;
            node.selectId = viewId;
            // Tracks the longest name so shorter ones can be padded to its length.
            maxTextSize = Math.max(maxTextSize, text.length());
            menuNodes.put(i, node);
        }
        padMenuTitles(menuNodes, maxTextSize);
        return menuNodes;
    }

    /**
     * Centres each shorter title with spaces up to maxTextSize characters, and puts the odd extra
     * space on the right. With max 4, 'ab' has diff 2 and div 1, giving ' ab '; 'abc' has diff 1
     * and div 0, giving 'abc '. Titles already at the max length are left untouched, and nothing
     * happens for an empty array or a zero max.
     */
    public void padMenuTitles(SparseArray<HXUIMenuNode> menuNodes, int maxTextSize) {
        if (menuNodes.size() > 0 && maxTextSize > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < menuNodes.size(); i++) {
                HXUIMenuNode node = menuNodes.get(i);
                String text = node.text;
                int diff = maxTextSize - text.length();
                if (diff > 0) {
                    int div = diff / 2;
                    for (int j = 0; j < div; j++) {
                        sb.append(' ');
                    }
                    sb.append(text);
                    for (int j = 0; j < div; j++) {
                        sb.append(' ');
                    }
                    if (diff % 2 != 0) {
                        sb.append(' ');
                    }
                    node.text = sb.toString();
                    // Clears the reused buffer so the next title starts empty.
                    sb.setLength(0);
                }
            }
        }
    }

    public void setButtonBarFactory(HXUIAbsButtonBarFactory factory) {
        this.buttonBarFactory = factory;
    }

}
