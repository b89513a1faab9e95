/*
 * Page view built from an inflated page layout with a title bar, a content group found by id, and
 * a bottom bar. For each page it decides bottom bar visibility, the title and the title struct
 * from the page's type and its component container. It then places the page's content view in the
 * content group. CompatPage pages use the shared titleBarStruct made here, with the left arrow
 * hidden, while other pages take the struct from a ComponentContainer when they have one.
 */
package com.evtanix.android.framework.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.framework.provider.ui.IHXBar;
import com.evtanix.android.framework.provider.ui.IHXBottomBar;
import com.evtanix.android.framework.provider.ui.IHXPageView;
import com.evtanix.android.framework.provider.ui.IHXTitleBar;
import com.evtanix.android.framework.ui.util.HXLog;
import com.evtanix.android.ui.CompatPage;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.component.IComponentContainer;
import com.evtanix.lib.uiframework.node.EQBaseNode;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.plat.android.R;

public class HXPageView implements IHXPageView, IHXBar {

    public final TitleBarStruct titleBarStruct;
    public final View view;
    public final IHXTitleBar titleBar;
    public final ViewGroup contentGroup;
    public final IHXBottomBar bottomBar;

    public HXPageView(View view, IHXTitleBar titleBar, IHXBottomBar bottomBar) {
        this.view = view;
        this.titleBar = titleBar;
        this.contentGroup = view.findViewById(R.id.hx_page_content);
        this.bottomBar = bottomBar;
        titleBarStruct = new TitleBarStruct();
        titleBarStruct.setLeftVisible(false);//默认左侧箭头不显示
    }

    @Override
    public void generateBottomBar(HXPage page) {
        // The bottom bar defaults to hidden when the page is neither a CompatPage nor backed by a
        // ComponentContainer.
        boolean bottomVisiable = false;
        if (page instanceof CompatPage) {
            bottomVisiable = ((CompatPage) page).getBottomVisible();
        } else {
            IComponentContainer componentContainer = page.getComponentContainer();
            if (componentContainer instanceof ComponentContainer) {
                bottomVisiable = ((ComponentContainer) componentContainer).getBottomVisiable();
            }
        }

        bottomBar.showOrHide(bottomVisiable);
    }

    @Override
    public void generateTitleBar(HXPage page) {
        if (page == null || page.getNode() == null) {
            return;
        }
        String title = "";
        // Title order: the parent node's name comes first; if that is empty, the node's own name
        // is used, and a non-empty title found by node type replaces it.
        if (page.getParent() != null) {
            title = page.getParent().getNode().getName().trim();
        }
        //父页面标题为空时，使用当前节点名字
        if(TextUtils.isEmpty(title)){
            EQBaseNode node = page.getNode();
            if (node != null && node.getName() != null) {
                title = node.getName().trim();
            }
            //此处用type进行获取title
            String titleById = null;
            if (HXUIManager.getNodeManager() != null && node != null) {
                titleById = getTitleById(node.getType());
            }

            if (!TextUtils.isEmpty(titleById)) {
                title = titleById;
            }
        }

        // 判断页面使用Component还是使用TitleBarStruct
        TitleBarStruct titleStruct = null;

        if (page instanceof CompatPage) {
            titleStruct = titleBarStruct;
            // CompatPage pages pass the shared struct with a null title, dropping the title worked
            // out above.
            title = null;
        } else {
            IComponentContainer componentContainer = page.getComponentContainer();
            if (componentContainer instanceof ComponentContainer) {
                titleStruct = ((ComponentContainer) componentContainer).getTitleStruct();
                // A non-null title in the container's struct wins over the one worked out above;
                // without a ComponentContainer, the struct stays null and the string title is
                // passed.
                if (titleStruct != null && titleStruct.getTitle() != null) {
                    title = titleStruct.getTitle().trim();
                }
            }
        }

        titleBar.setTitleBar(titleStruct, title);
    }

    @Override
    public void addPageView(View contentView, int pageContainerType, int pageType) {
        // Only page types -1 and 3 are placed; all other types are ignored.
        if(pageType!=-1&&pageType!=3)return;

        // A view already in the content group is left as it is, which avoids removing and
        // re-adding it.
        if (contentView == null||contentView.getParent()==contentGroup) {
            return;
        }

        // A view can have only one parent, so it is detached from any other parent first.
        if(contentView.getParent() instanceof ViewGroup){
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }

        // Failures while adding the view are logged, not thrown.
        try {
            showContent(contentView);
        } catch (Exception e) {
            HXLog.logThrowable(e);
        }
    }


    /**
     * Replaces any earlier content with this view at full size; does nothing without a content
     * group.
     */
    public final void showContent(View contentView){
        if(contentGroup!=null&&contentView!=null) {
            contentGroup.removeAllViews();
            contentGroup.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Deprecated
    public final String getTitleById(int id) {
        Context context = view.getContext();
        if (context == null) {
            return "";
        }
        // The id and title arrays are matched by position: the title at the index of the first id
        // equal to id is returned, and an empty string when none matches or there is no context.
        int[] node_ids = context.getResources().getIntArray(R.array.eqnode_qs_page_id);
        String[] node_titles = context.getResources().getStringArray(R.array.eqnode_qs_page_title);
        for (int i = 0; i < node_ids.length; i++) {
            if (id == node_ids[i]) {
                return node_titles[i];
            }
        }
        return "";
    }

    @Override
    public IHXTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public ViewGroup getContainer() {
        return contentGroup;
    }

    @Override
    public IHXBottomBar getBottomBar() {
        return bottomBar;
    }

    @Override
    public View getContentView() {
        return view;
    }
}
