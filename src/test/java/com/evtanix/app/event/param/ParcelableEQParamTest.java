package com.evtanix.app.event.param;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A param travels through a parcel as its value followed by its extra map. */
@RunWith(RobolectricTestRunner.class)
public class ParcelableEQParamTest {

    @Test
    public void extrasSurviveAValueThatCannotBeWrittenWhole() {
        // The list is written item by item; the plain object in it cannot be.
        List<Object> value = new ArrayList<>();
        value.add("600000");
        value.add(new Object());
        EQParam param = new EQParam(1, value);
        param.putExtraKeyValue("portraitPeriod", 7);

        Parcel parcel = Parcel.obtain();
        new ParcelableEQParam(param).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelableEQParam read = ParcelableEQParam.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertNull(read.getValue());
        assertEquals(7, read.getExtraMap().get("portraitPeriod"));
    }
}
