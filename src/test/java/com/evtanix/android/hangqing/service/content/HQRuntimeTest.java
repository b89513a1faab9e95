package com.evtanix.android.hangqing.service.content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** C1: quote services are looked up through the runtime, which asks the context attached at start. */
@RunWith(RobolectricTestRunner.class)
public class HQRuntimeTest {

    @Test
    public void lookupsGoToTheAttachedContext() {
        final Object level2 = new Object();
        HQContext base = new HQContext() {
            @Override
            public Object getHQService(String name) {
                return HQContext.LEVEL2_SERVICE.equals(name) ? level2 : null;
            }
        };
        HQRuntime.INSTANCE.attachBaseContext(base);

        assertSame(level2, HQRuntime.INSTANCE.getHQService(HQContext.LEVEL2_SERVICE));
        assertNull(HQRuntime.INSTANCE.getHQService("unknown"));
    }
}
