/*
 * Shows the user's stock groups in a drag-sort list, one row per group, each with a name, an edit
 * button and a remove button that slides open a one-item delete menu. New rows are wrapped in a
 * SwipeMenuLayout, and that layout is what getView returns and later gets back as convertView.
 * Deleting and editing are handed to the host activity, which must be an EditOptionalGroupActivity
 * because the click handlers cast the IDragListView to it. The list given to the constructor is
 * the one ArrayAdapter works on, so insert and remove change it in place and getmList returns it.
 */
package com.jalvirex.android.quotation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.optional.bean.GroupTabBean;
import com.obdatro.imaster.utils.PxDpUtils;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuLayout;
import com.swipemenulistview.SwipeMenuView;
import com.jalvirex.android.quotation.IDragListView;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EditOptionalGroupActivity;
import com.jalvirex.aqf.services.EditOptionalServiceImpl;

import java.util.ArrayList;

public class EditOptionalGroupAdapter extends ArrayAdapter<GroupTabBean> {
    private ArrayList<GroupTabBean> mList;
    private LayoutInflater mInflater;
    private int mResourceId;
    private IDragListView mEditZXGActivity;
    private EditOptionalServiceImpl mEditOptionalService;

    public EditOptionalGroupAdapter(IDragListView editZXGActivity,
                               EditOptionalServiceImpl editOptionalService,
                               int mResourceId, ArrayList<GroupTabBean> mList) {
        // The adapter's context and inflater both come from the host's drag-sort list view.
        super(editZXGActivity.getDragSortListView().getContext(), mResourceId, mList);
        this.mList = mList;
        mInflater = LayoutInflater.from(editZXGActivity.getDragSortListView().getContext());
        this.mResourceId = mResourceId;
        this.mEditZXGActivity = editZXGActivity;
        this.mEditOptionalService = editOptionalService;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final GroupTabBean bean = getItem(position);

        final SwipeMenuLayout layout;
        SwipeMenuView menuView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(mResourceId, null);
            viewHolder.mDrag = (ImageView) convertView.findViewById(R.id.iv_drag);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.tv_stock_name);
            viewHolder.mEdit = (ImageView) convertView.findViewById(R.id.iv_edit);
            viewHolder.mRemoveIcon = (ImageView) convertView.findViewById(R.id.iv_remove);
            convertView.setTag(viewHolder);
            // The delete menu is built once per new row: a single item with id 0, a red
            // background, a white title of size 14 and a width of 70 dp converted to pixels.
            SwipeMenuItem deleteItem = new SwipeMenuItem(convertView.getContext());
            deleteItem.setBackground(new ColorDrawable(convertView.getResources().getColor(R.color.color_eb4a38)));
            SwipeMenu menu = new SwipeMenu(convertView.getContext());
            deleteItem.setTitleColor(convertView.getResources().getColor(R.color.white));
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(14);
            deleteItem.setId(0);
            deleteItem.setWidth(PxDpUtils.dip2px(convertView.getContext(), 70));
            menu.addMenuItem(deleteItem);
            menuView = new SwipeMenuView(menu);
            // The inflated row becomes the layout's content view. The layout, not the row, is
            // returned below, and its content view keeps the ViewHolder tag.
            layout = new SwipeMenuLayout(convertView, menuView, null, null);
            layout.setPosition(position);
        } else {
            //获取到Layout然后强转
            layout = (SwipeMenuLayout) convertView;
            // A recycled view is the SwipeMenuLayout returned earlier, so its menu and its content
            // view's holder are reused and only the position is updated.
            menuView = layout.getMenuView();
            viewHolder = (ViewHolder) layout.getContentView().getTag();
            layout.setPosition(position);
        }

        // All listeners are set again on every bind because each one captures this call's
        // position, bean and layout; a recycled row would otherwise act on the group it showed
        // before.
        menuView.setOnSwipeItemClickListener((view, menu, index) -> {
            //删除动作
            ((EditOptionalGroupActivity) mEditZXGActivity).delAGroup(position, bean);
            layout.closeMenu();
        });
        viewHolder.mRemoveIcon.setOnClickListener(v -> {
            // The remove icon opens the delete menu directly instead of waiting for a swipe, with
            // the swipe direction set to 1 first.
            layout.setSwipeDirection(1);
            layout.smoothOpenMenu();
        });
        viewHolder.mName.setText(bean.getGroupName());
        viewHolder.mEdit.setOnClickListener(v -> {
            ((EditOptionalGroupActivity) mEditZXGActivity).showEditGroupAlert(bean);
        });
        // Tapping the name closes this row's menu if it is open.
        viewHolder.mName.setOnClickListener(v -> {
            layout.smoothCloseMenu();
        });
        return layout;
    }


    /**
     * 创建菜单：
     */
    private void createMenu(Context applicationContext, SwipeMenu menu) {
        // Adds one gray item titled "Item 1", 200 pixels wide, to the given menu.
        SwipeMenuItem item1 = new SwipeMenuItem(applicationContext);
        item1.setTitle("Item 1");
        item1.setBackground(new ColorDrawable(Color.GRAY));
        item1.setWidth(200);
        menu.addMenuItem(item1);
    }

    public void updateCheckMap() {
        int count = super.getCount();
        for (int i = 0; i < count; i++) {
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public int getCount() {
        // A null list counts as no rows; otherwise the count is the size of the shared list.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public GroupTabBean getItem(int i) {
        return super.getItem(i);
    }


    /**
     * insert and remove go straight to ArrayAdapter, which changes mList and, by default, notifies
     * the list view.
     */
    @Override
    public void insert(GroupTabBean object, int index) {
        super.insert(object, index);
    }

    @Override
    public void remove(GroupTabBean object) {
        super.remove(object);
    }

    @Override
    public int getPosition(GroupTabBean item) {
        return super.getPosition(item);
    }

    public ArrayList<GroupTabBean> getmList() {
        return mList;
    }

    public static final class ViewHolder {
        public ImageView mDrag;
        public ImageView mEdit;
        public ImageView mRemoveIcon;
        public TextView mName;

    }
}
