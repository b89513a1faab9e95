/*
 * View contract: scrolling texts, the full item list for a dialog, and a visibility flag.
 */
package com.evtanix.android.component.dstx.interfaces;

import com.evtanix.android.component.dstx.data.FenshiDstxData;

import java.util.List;

public interface IFenshiDstxComponent {
    void setScrollContent(List<String> scrollList);

    void setDialogContent(List<FenshiDstxData> allList);

    void showDstx(boolean hadData);
}
