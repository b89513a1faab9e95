// Stand-in for XRecyclerView (JCenter, not served by any registry): only the members this app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The list's footer text: "loading" while more rows load, "no more" once all are in. */
public class LoadingMoreFooter extends TextView {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private int state = STATE_COMPLETE;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
        setState(state);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
        setState(state);
    }

    public void setState(int state) {
        this.state = state;
        setText(state == STATE_LOADING ? loadingHint : state == STATE_NOMORE ? noMoreHint : "");
    }

    public int getState() {
        return state;
    }
}
