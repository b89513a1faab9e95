/*
 * Drives a tabbed page. It reads the sub-pages of the navigator's page node, turns them into menu
 * nodes with centered, equal-length titles, and feeds them to a button bar. Tapping a button tells
 * the stored navigator to go to that index, while dispatchPageEvent moves focus the other way,
 * from navigator to bar. setNaviView swaps whatever view the navigator shows into the container.
 * setButtonBarFactory must run before setPageNavi, because setPageNavi hands the factory to the
 * bar at that moment and not later.
 */
package com.evtanix.component.wt.flashorder.home.v1;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class FlashOrderPageNavDelegateImp  implements IHXPageNaviDelegate {

    public final HXUIIButtonBar buttonBar;
    public final LinearLayout container;

    /**
     * Shared by every call to setNaviView, so each shown view fills the container in both
     * directions.
     */
    public ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Both views are looked up inside the given layout, and a missing id leaves its field null.
     * setPageNavi and dispatchPageEvent check buttonBar for null, but setNaviView needs the
     * container to be present.
     */
    public FlashOrderPageNavDelegateImp(LinearLayout containr) {
        this.buttonBar = containr.findViewById(R.id.navi_buttonbar);
        this.container = containr.findViewById(R.id.ll_container);
    }

    @Override
    public boolean handlePageParam(HXUIController controller, EQParam param) {
        return false;
    }

    @Override
    public void dispatchPageEvent(int index) {
        if (buttonBar != null) {
            buttonBar.setButtonFocus(index);
        }
    }

    public HXPageNavi pageNavi;

    public HXUIAbsButtonBarFactory buttonBarFactory;

    @Override
    public void setPageNavi(HXPageNavi pageNavi) {
        this.pageNavi = pageNavi;
        if (buttonBar != null) {
            buttonBar.addButtonBarFactory(buttonBarFactory);
            // Dereferences the argument through getNode(), so the navigator passed in must not be
            // null here.
            buttonBar.setupWithAdapter(buildMenuNodes(pageNavi.getNode()));
            buttonBar.setSelectedChangeListener(new OnSelectedChangeListener() {
                @Override
                public void onSelectedChange(int oldSelectedIndex, int newSelectedIndex, int selectedId) {
                    // newSelectedIndex is the bar position, which equals the sub-page index that
                    // buildMenuNodes used as the key.
                    FlashOrderPageNavDelegateImp.getPageNavi(FlashOrderPageNavDelegateImp.this).navigateByIndex(newSelectedIndex);
                }

                @Override
                public boolean dispatchSelectedEvent(int selectedIndex) {
                    return false;
                }
            });
        }
    }

    public static HXPageNavi getPageNavi(FlashOrderPageNavDelegateImp delegateImp) {
        return delegateImp.pageNavi;
    }

    @Override
    public void setNaviView(View view) {
        container.removeAllViews();
        container.addView(view, layoutParams);
    }


    /**
     * Keys run from 0 to count-1 in sub-page order, which padMenuTitles relies on when it reads
     * the nodes back by index. maxTextSize tracks the longest name so that every title can be
     * padded to that length.
     */
    public SparseArray<HXUIMenuNode> buildMenuNodes(EQPageNode pageNode) {
        SparseArray<HXUIMenuNode> menuNodes =
                new SparseArray<>(pageNode.getSubPageCount());
        int maxTextSize = 0;
        for (int i = 0; i < pageNode.getSubPageCount(); i++) {
            HXUIMenuNode menuNode = new HXUIMenuNode();
            EQSubPageNode subPage = pageNode.getSubPage(i);
            String name = subPage.getName();
            short pageId = subPage.getPosition();
            menuNode.iconName = subPage.getExtra("pic").trim();
            menuNode.text = name;
            menuNode.selectId = pageId;
            maxTextSize = Math.max(maxTextSize, name.length());
            menuNodes.put(i, menuNode);
        }
        padMenuTitles(menuNodes, maxTextSize);
        return menuNodes;
    }

    /**
     * 字符对齐
     */
    public void padMenuTitles(SparseArray<HXUIMenuNode> menuNodes, int maxTextSize) {
        // Example with a longest title of 4 characters: a 1-character title gives pad 3, so one
        // space on each side plus one extra on the right, making 4 characters in all. Titles
        // already at the maximum are left as they are.
        if (menuNodes.size() > 0 && maxTextSize > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < menuNodes.size(); i++) {
                HXUIMenuNode menuNode = menuNodes.get(i);
                String text = menuNode.text;
                int pad = maxTextSize - text.length();
                if (pad > 0) {
                    int padLeftOrRight = pad / 2;
                    for (int j = 0; j < padLeftOrRight; j++) {
                        stringBuffer.append(' ');
                    }
                    stringBuffer.append(text);
                    for (int j = 0; j < padLeftOrRight; j++) {
                        stringBuffer.append(' ');
                    }
                    if ((pad % 2) != 0) {
                        stringBuffer.append(' ');
                    }
                    menuNode.text = stringBuffer.toString();
                    // Clears the reused buffer so the next padded title starts empty.
                    stringBuffer.setLength(0);
                }

            }

        }
    }

    public void setButtonBarFactory(HXUIAbsButtonBarFactory buttonBarFactory) {
        this.buttonBarFactory = buttonBarFactory;
    }
}
