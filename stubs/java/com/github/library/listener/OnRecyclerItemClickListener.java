// Stand-in for the com.github.library recycler adapter library (not served by any registry): only the members this app calls.
package com.github.library.listener;

import android.view.View;

/** Told when a data row of a BaseRecyclerAdapter is tapped. */
public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);
}
