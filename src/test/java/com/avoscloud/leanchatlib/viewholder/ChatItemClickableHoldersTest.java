/*
 * Binds an entrust-change message to its chat row holder and checks both the shown text and its
 * link. The test object registers itself on the default EventBus only around the click, and
 * onEvent stores the posted event in received for the assertions that follow.
 */
package com.avoscloud.leanchatlib.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;

import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.event.ChangeCommisionEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** H1: an entrust-change chat row shows its text with a "请查看" link that posts the entrust id. */
@RunWith(RobolectricTestRunner.class)
public class ChatItemClickableHoldersTest {

    private ChangeCommisionEvent received;

    /**
     * A public onEvent taking the event type is how this EventBus finds the subscriber method on
     * register.
     */
    public void onEvent(ChangeCommisionEvent event) {
        received = event;
    }

    @Test
    public void commisionRowShowsContentAndLinkPostsTheId() {
        ChatItemChangCommisionHolder holder = new ChatItemChangCommisionHolder(
                RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()), true);
        AVIMTextMessage msg = new AVIMTextMessage();
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("content", "您的委托已撤单");
        // The id goes in as the Integer 42 and is expected back as the string "42".
        attrs.put("id", 42);
        msg.setAttrs(attrs);

        holder.bindData(msg);
        CharSequence text = holder.contentView.getText();
        assertEquals("您的委托已撤单 请查看", text.toString());

        ClickableSpan[] links = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The one clickable span runs from its start to the end of the text, covering exactly 请查看
        // and not the content before it.
        assertEquals("请查看", text.subSequence(((Spanned) text).getSpanStart(links[0]), text.length()).toString());

        EventBus.getDefault().register(this);
        try {
            links[0].onClick(holder.contentView);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull(received);
        assertEquals("42", received.getCommisionId());
    }
}
