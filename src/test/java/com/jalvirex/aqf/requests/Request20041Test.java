package com.jalvirex.aqf.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.thinkive.framework.compatible.Parameter;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K-line rows from the quotation server become candles, dates, MAs and volume bars. */
@RunWith(RobolectricTestRunner.class)
public class Request20041Test {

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
        assertEquals(10.0f, first.getOpenPrice(), 1e-4);
        assertEquals(11.0f, first.getHeightPrice(), 1e-4);
        assertEquals(10.5f, first.getClosePrice(), 1e-4);
        assertEquals(9.9f, first.getLowPrice(), 1e-4);
        assertEquals("20240103", bean.getDates().get(1));
        assertEquals(10.0f, Float.parseFloat(bean.getMa5DataList().get(0)), 1e-4);
        // Turnover is divided by 100 for ordinary stocks; a rising candle gives a positive bar.
        assertEquals(200f, bean.getTurnovers().get(0).getTurnover(), 1e-3);
        assertTrue(bean.getTurnovers().get(0).getIsUp() > 0);
        assertTrue(bean.getTurnovers().get(1).getIsUp() < 0);
    }
}
