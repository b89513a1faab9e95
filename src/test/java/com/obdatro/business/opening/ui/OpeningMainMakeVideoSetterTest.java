package com.obdatro.business.opening.ui;

import com.obdatro.business.opening.utils.OpeningDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** G1: the opening entry stores whether a video witness is needed ("N" none, "Y" needed). */
@RunWith(RobolectricTestRunner.class)
public class OpeningMainMakeVideoSetterTest {

    @Test
    public void anyNMeansNoWitness() {
        OpeningMainMakeVideoSetter.INSTANCE.invoke("1N");
        assertEquals("N", OpeningDataStore.INSTANCE.isMakeVideo());
        OpeningMainMakeVideoSetter.INSTANCE.invoke("");
        assertEquals("Y", OpeningDataStore.INSTANCE.isMakeVideo());
    }
}
