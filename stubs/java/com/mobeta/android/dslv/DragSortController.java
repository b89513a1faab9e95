// Stand-in for DragSortListView (not served by any registry): only the members this app calls.
package com.mobeta.android.dslv;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

/** Decides which view starts a drag (the handle id) and builds the floating copy of the row. */
public class DragSortController implements DragSortListView.FloatViewManager {
    private final DragSortListView listView;
    private final int dragHandleId;
    private final int dragInitMode;
    private final int removeMode;
    private boolean removeEnabled;

    public DragSortController(DragSortListView listView, int dragHandleId, int dragInitMode, int removeMode) {
        this.listView = listView;
        this.dragHandleId = dragHandleId;
        this.dragInitMode = dragInitMode;
        this.removeMode = removeMode;
        listView.setDragHandleId(dragHandleId);
    }

    /** Turns removal by fling on or off. */
    public void a(boolean enabled) {
        removeEnabled = enabled;
    }

    public int getDragHandleId() {
        return dragHandleId;
    }

    @Override
    public View onCreateFloatView(int position) {
        View row = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new android.graphics.Canvas(bitmap));
        ImageView iv = new ImageView(listView.getContext());
        iv.setImageBitmap(bitmap);
        return iv;
    }

    @Override
    public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        if (floatView instanceof ImageView) {
            ((ImageView) floatView).setImageDrawable(null);
        }
    }
}
