/*
 * Shows US index cards by supplying a UsIndexCardAdapter and by sending a 9001 request built from
 * a string array resource. Each array entry holds a code and a market separated by a pipe, and the
 * two parts are gathered into separate pipe-joined lists. The request text is four
 * newline-separated lines: startrow, rowcount, stocklist and marketlist.
 */
package com.evtanix.hq.uicomponent.hkus.guzhi.us;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.hq.uicomponent.hkus.guzhi.AbsIndexComponent;
import com.evtanix.hq.uicomponent.hkus.guzhi.BaseIndexCardAdapter;
import com.evtanix.net.Request9001Util;
import com.evtanix.plat.android.R;

public class UsIndexComponent extends AbsIndexComponent {
    public UsIndexComponent(Context context) {
        super(context);
    }

    @Override
    public BaseIndexCardAdapter getIndexCardAdapter(Context context) {
        return new UsIndexCardAdapter(context);
    }

    public UsIndexComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsIndexComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void request() {
        Request9001Util.INSTANCE.send9001Request(1201, this,
                getRequestString(getContext()));
    }

    /**
     * 获取发送9001请求数据
     *
     * @param context {@link Context}
     * @return data
     */
    private String getRequestString(Context context) {
        // Each entry must have a part after its pipe, or the index 1 lookup below throws
        // ArrayIndexOutOfBoundsException. Example: entries "A|1" and "B|2" give "stocklist=A|B|"
        // and "marketlist=1|2|", each with a trailing pipe.
        String[] fiveStocks = context.getResources().getStringArray(
                R.array.hx_hangqing_hushen_summary_request_stocks);
        StringBuilder stockList = new StringBuilder("stocklist=");
        StringBuilder marketList = new StringBuilder("marketlist=");
        // The row count equals the number of entries, so the request asks for every configured
        // stock starting at row 0.
        int rowCount = fiveStocks.length;
        for (String fiveStock : fiveStocks) {
            stockList.append(fiveStock.split("\\|")[0]).append("|");
            marketList.append(fiveStock.split("\\|")[1]).append("|");
        }

        return "startrow=0\n" +
                "rowcount=" + rowCount + "\n" +
                stockList.toString() + "\n" + marketList.toString();
    }
}
