package com.obdatro.imaster.im.contacts;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Adding a friend by phone number: the typed number is looked up on the search result screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchPhoneActivityTest {

    @Test
    public void searchKeyOpensTheResultForTheTypedNumber() {
        SearchPhoneActivity activity = Robolectric.buildActivity(SearchPhoneActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_search_phone);

        // Nothing typed: the search key does nothing.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(activity).getNextStartedActivity());

        phone.setText(" 13800138000 ");
        // No phone contact holds the digits: the no-match note shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_phone).getVisibility());
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("searchPhone"));

        ((TextView) activity.findViewById(R.id.tv_cancel)).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
