/*
 * Checks that DialogWrapperBuilder passes the dialog it builds to the listener given to
 * setBuildListener. The listener must be called exactly once, with the same instance that build2
 * returns.
 */
package com.evtanix.android.dialogmanager.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.evtanix.android.dialogmanager.api.IDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Build listeners of a wrapping dialog builder. */
@RunWith(RobolectricTestRunner.class)
public class DialogWrapperBuilderTest {

    @Test
    public void setBuildListenerIsToldOfTheBuiltDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The anonymous inner builder's createDialog wraps a plain Dialog, so the wrapper has a
        // real dialog to build without any layout.
        BaseDialogBuilder inner = new BaseDialogBuilder() {
            @Override
            public IDialog createDialog(Context context) {
                return CustomBaseDialog.wrap(new Dialog(context));
            }
        };
        DialogWrapperBuilder<BaseDialogBuilder> builder = new DialogWrapperBuilder<>(DialogWrapper.class, inner);
        List<IDialog> built = new ArrayList<>();
        // The listener only appends, so the size of the list counts its calls.
        builder.setBuildListener(built::add);

        IDialog dialog = builder.build2(activity);

        // One entry means the listener ran once for the single build.
        assertEquals(1, built.size());
        // Identity, not equality, so a second wrapper around the same dialog would fail.
        assertSame(dialog, built.get(0));
    }
}
