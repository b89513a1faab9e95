/*
 * Builds a DownloadResponse protobuf with code 304, serialises it to bytes and hands it to
 * StockGroupDownLoadClient.handleDownloadStruct. The callback must then run once, with success
 * true. The lambda keeps only the success flag, so the list size counts the callback calls.
 */
package com.evtanix.selfstock.service.v1.client;

import static org.junit.Assert.assertEquals;

import com.evtanix.android.component.stockgroup.HXEntityFileFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockGroupDownLoadClientTest {

    @Test
    public void notModifiedResponseReportsSuccessOnce() {
        final List<Boolean> results = new ArrayList<>();
        StockGroupDownLoadClient client = new StockGroupDownLoadClient(
                (success, errorCode, message, result) -> results.add(success));
        byte[] response = HXEntityFileFactory.DownloadResponse.newBuilder().setCode(304).build().toByteArray();

        client.handleDownloadStruct(response);

        // Size one guards against the same response being reported twice.
        assertEquals(1, results.size());
        assertEquals(Boolean.TRUE, results.get(0));
    }
}
