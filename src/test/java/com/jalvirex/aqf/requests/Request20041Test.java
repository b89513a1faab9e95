/*
 * Tests Request20041 in two ways. First, rows built by the row helper go through
 * figureKLineDataParsing, and the resulting KLineBean is checked. Second, the full request runs
 * through handler against a fixture HTTP server, and the Bundle that reaches onOK is checked for
 * the chart's price range. Prices in the rows are integers that come out divided by 100, so 1000
 * reads as 10.0.
 */
package com.jalvirex.aqf.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.http.HttpStandIn;

/** K-line rows from the quotation server become candles, dates, MAs and volume bars. */
@RunWith(RobolectricTestRunner.class)
public class Request20041Test {

    /**
     * Builds one K-line row as a JSON array: date, open, high, close, low, three zeros, the
     * volume, then fixed trailing fields. The argument order puts close before low, matching the
     * row's positions.
     */
    private static JSONArray row(String date, long open, long high, long close, long low, long volume) throws Exception {
        return new JSONArray("[\"" + date + "\"," + open + "," + high + "," + close + "," + low
                + ",0,0,0," + volume + ",5000,1000,1000,1000,0,1000]");
    }

    @Test
    public void parsesRowsIntoCandlesAndBars() throws Exception {
        JSONArray rows = new JSONArray();
        rows.put(row("20240102", 1000, 1100, 1050, 990, 20000));
        rows.put(row("20240103", 1050, 1080, 1020, 1000, 30000));
        Request20041 request = new Request20041(2, new Parameter(), null);

        KLineBean bean = request.figureKLineDataParsing(rows);

        assertEquals(2, bean.getCandleLineDataList().size());
        CandleLine.CandleLineBean first = bean.getCandleLineDataList().get(0);
        // Each price is the row value divided by 100: 1000, 1100, 1050 and 990 become 10.0, 11.0,
        // 10.5 and 9.9.
        assertEquals(10.0f, first.getOpenPrice(), 1e-4);
        assertEquals(11.0f, first.getHeightPrice(), 1e-4);
        assertEquals(10.5f, first.getClosePrice(), 1e-4);
        assertEquals(9.9f, first.getLowPrice(), 1e-4);
        assertEquals("20240103", bean.getDates().get(1));
        assertEquals(10.0f, Float.parseFloat(bean.getMa5DataList().get(0)), 1e-4);
        // Turnover is divided by 100 for ordinary stocks; a rising candle gives a positive bar.
        assertEquals(200f, bean.getTurnovers().get(0).getTurnover(), 1e-3);
        // The first candle closes at 1050, above its 1000 open, so it rises. The second closes at
        // 1020, below its 1050 open, so its bar is negative.
        assertTrue(bean.getTurnovers().get(0).getIsUp() > 0);
        assertTrue(bean.getTurnovers().get(1).getIsUp() < 0);
    }

    @Test
    public void suspendedFirstDayLeavesTheLowestTradedPriceAsMinimum() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin/kline-20041/http"));
        // The request's urlName parameter makes it use the HQ_URL_HTTP address set here.
        ConfigManager.getInstance().getAddressConfigBean("HQ_URL_HTTP")
                .setPriorityValue("http://tzds_szlt.v3.securities.example:10000");
        Parameter param = new Parameter();
        param.addParameter("funcno", "20041");
        param.addParameter("urlName", "HQ_URL_HTTP");
        final Bundle[] delivered = new Bundle[1];
        ResponseAction action = new ResponseAction() {
            @Override protected void onOK(Context c, Bundle data) { delivered[0] = data; }
            @Override protected void onServerError(Context c, Bundle data) { }
            @Override protected void onNetError(Context c, Bundle data) { }
            @Override protected void onInternalError(Context c, Bundle data) { }
        };
        // handler sends the request, and the reply reaches onOK through the main looper, so the
        // test polls up to 100 times at 50 ms.
        new Request20041(2, param, action).handler(new MessageAction(new Handler(Looper.getMainLooper()), 0));
        for (int wait = 0; wait < 100 && delivered[0] == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The first day has no trades (all prices 0); the chart's lower bound is the lowest traded low.
        assertEquals(9.9f, delivered[0].getFloat("min_price"), 1e-4);
        // The top of the range is the highest traded high, 1100 / 100 = 11.0.
        assertEquals(11.0f, delivered[0].getFloat("max_price"), 1e-4);
    }
}
