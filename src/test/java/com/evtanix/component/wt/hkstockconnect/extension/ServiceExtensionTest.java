/*
 * Checks two Result factories from ServiceExtensionKt: a request error joins the server code and
 * text, and a no-stockholder error falls back to its own text when the given message is blank.
 */
package com.evtanix.component.wt.hkstockconnect.extension;

import static org.junit.Assert.assertEquals;

import com.evtanix.component.base.Result;

import org.junit.Test;

/** E6 HK Stock Connect: the error results its data sources hand to the pages. */
public class ServiceExtensionTest {

    @Test
    public void requestErrorCarriesServerCodeAndText() {
        // Result.Companion is passed as the first argument because the factories are Kotlin
        // extension functions on the companion, which Java sees as static methods.
        Result<Object> result = ServiceExtensionKt.requestError(Result.Companion, 500, "timeout");
        assertEquals(ERROR.REQUEST_ERROR.getCode(), result.getCode());
        assertEquals("500:timeout", result.getMessage());
    }

    @Test
    public void blankMessageFallsBackToTheErrorsOwnText() {
        // A single space counts as blank, so the supplied text is dropped.
        Result<Object> result = ServiceExtensionKt.noStockholderError(Result.Companion, " ");
        assertEquals(ERROR.NO_STOCKHOLDER.getCode(), result.getCode());
        assertEquals("未查询到相关股东帐号", result.getMessage());
    }
}
