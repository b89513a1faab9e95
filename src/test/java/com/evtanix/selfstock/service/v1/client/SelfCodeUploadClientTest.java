/*
 * Feeds SelfCodeUploadClient a dialog-type text reply with id 1012 and checks that its callback
 * fires exactly once, with success false. The lambda records only the success flag, so the list
 * both counts the calls and shows their outcome.
 */
package com.evtanix.selfstock.service.v1.client;

import static org.junit.Assert.assertEquals;

import com.evtanix.middleware.data.mobile.StuffTextStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelfCodeUploadClientTest {

    @Test
    public void rejectedUploadReportsOnlyFailure() {
        final List<Boolean> results = new ArrayList<>();
        SelfCodeUploadClient client = new SelfCodeUploadClient(
                (success, errorCode, message, result) -> results.add(success));
        StuffTextStruct reply = new StuffTextStruct(StuffTextStruct.TEXT_DIALOG);
        reply.setId(1012);
        reply.setContent("full");

        client.receive(reply);

        // A one-element list of false rules out both a second report and a success.
        assertEquals(Collections.singletonList(false), results);
    }
}
