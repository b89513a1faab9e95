// Stand-in for SmartRefreshLayout v1 (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while the content is pulled. */
public enum SpinnerStyle {
    /** The header moves with the content. */
    Translate
}
