/*
 * Tests the messages screen against the server that UserCenterBase starts for each test: the inbox
 * and outbox pages, replying versus sending anew, long-press deletion and opening a sender's page.
 * aliceMessages first has bob send alice a message through the HTTP service, then opens the screen
 * from alice's own My tab. Tests then edit the server's store directly (a sender id, the sessions,
 * the message list) to force the missing-author, error-view and not-found cases. They read
 * outcomes back through last(), the store's newest message.
 */
package com.zalvozo.mobile.usercenter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.widget.materialdialogs.MaterialDialog;
import com.zalvozo.apistub.Store;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.base.BaseListFragment;
import com.zalvozo.mobile.ui.adapter.base.BasePagerAdapter;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.ui.activity.MessageActivity;
import com.zalvozo.mobile.ui.activity.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends UserCenterBase {

    /** Bob sends alice "Nice shot"; alice opens her messages from her own user center. */
    static MessageActivity aliceMessages() {
        // Sending as bob and blocking on the call ensures the message exists before alice signs
        // in. Recipient 1 is alice.
        TestApp.signIn("bob@example.com", "secret2");
        Http.getUserService().sendMessage(1, "Nice shot", 0).blockingFirst();
        TestApp.signIn("alice@example.com", "secret1");
        Activity main = TestApp.launch();
        click(myTab(main).findViewById(R.id.btn_message));
        return TestApp.next(main);
    }

    /** Types into the latest dialog's input and presses its button. */
    void send(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        // Resetting first means the wait matches this send's toast, not one left from an earlier
        // send.
        ShadowToast.reset();
        clickText(dialog.getWindow().getDecorView(), "Send");
        TestApp.waitFor(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void confirmDelete() {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
    }

    /**
     * The tests rely on a newly sent message being the list's last entry.
     */
    Store.Message last() {
        List<Store.Message> all = server.store().messages;
        return all.get(all.size() - 1);
    }

    @Test
    public void inboxAndOutboxListTheirMessagesAndErrorViewReloads() {
        MessageActivity messages = aliceMessages();
        View v = messages.getWindow().getDecorView();
        RecyclerView inbox = page(v, R.id.viewpager, 0);
        // Row 0 holds the message just sent, and older messages from the starting data follow it.
        assertEquals("Nice shot", text(row(inbox, 0), R.id.tv_comment_content));
        assertEquals("bob", text(row(inbox, 0), R.id.tv_comment_name));
        assertEquals("Hi Alice, great sunset!", text(row(inbox, 2), R.id.tv_comment_content));

        // Bob's account is gone: after a refresh his message shows no author.
        last().fromId = 99;
        ((BaseListFragment) ((BasePagerAdapter) ((ViewPager) v.findViewById(R.id.viewpager)).getAdapter()).getItem(0)).onRefresh();
        // The row keeps its content, so a message whose sender id matches no user still appears.
        TestApp.waitFor(() -> text(row(inbox, 0), R.id.tv_comment_name).isEmpty());
        assertEquals("Nice shot", text(row(inbox, 0), R.id.tv_comment_content));

        // With no sessions, alice's token is unknown to the server, so the outbox's first load
        // fails and shows the retry text instead of rows.
        server.store().sessions.clear();
        RecyclerView outbox = page(v, R.id.viewpager, 1);
        TestApp.waitFor(() -> findText(outbox, "Network error, tap to retry") != null);
        // Mapping the token back to user 1 lets the retry succeed. findText is used because row()
        // skips the error view.
        server.store().sessions.put(DataManager.getToken(), 1L);
        clickText(outbox, "Network error, tap to retry");
        TestApp.waitFor(() -> findText(outbox, "Thanks Bob!") != null);
    }

    @Test
    public void replyFromInboxAndSendFromOutbox() {
        MessageActivity messages = aliceMessages();
        View v = messages.getWindow().getDecorView();
        long niceShot = last().id;
        // Tapping an inbox row opens a dialog that replies to that message.
        row(page(v, R.id.viewpager, 0), 0).performClick();
        send("Thanks");
        assertEquals("Thanks", last().content);
        // The reply goes to bob (id 2) and carries the original message's id as replyId.
        assertEquals(2, last().toId);
        assertEquals(niceShot, last().replyId);

        RecyclerView outbox = page(v, R.id.viewpager, 1);
        assertEquals("Thanks", text(row(outbox, 0), R.id.tv_comment_content));
        // Tapping an outbox row sends a new message to the same recipient with replyId 0. The
        // refreshed outbox lists the newest message first.
        row(outbox, 0).performClick();
        send("See you");
        assertEquals(0, last().replyId);
        TestApp.waitFor(() -> text(row(outbox, 0), R.id.tv_comment_content).equals("See you"));
        assertEquals("Thanks", text(row(outbox, 1), R.id.tv_comment_content));
    }

    @Test
    public void longPressDeletesAfterConfirmAndFailureShowsMessage() {
        MessageActivity messages = aliceMessages();
        RecyclerView inbox = page(messages.getWindow().getDecorView(), R.id.viewpager, 0);
        Store.Message niceShot = last();
        // After the confirmation, carol's message moves up to row 0. The store keeps the message
        // and records alice's id in deletedBy, so the deletion applies to her only.
        row(inbox, 0).performLongClick();
        confirmDelete();
        TestApp.waitFor(() -> text(row(inbox, 0), R.id.tv_comment_name).equals("carol"));
        assertTrue(niceShot.deletedBy.contains(1L));

        // Removing carol's (id 3) messages from the store leaves her row on screen, so the next
        // delete names a message the server lacks. The toast appears and the row stays.
        server.store().messages.removeIf(m -> m.fromId == 3);
        row(inbox, 0).performLongClick();
        confirmDelete();
        TestApp.waitFor(() -> "Message not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("carol", text(row(inbox, 0), R.id.tv_comment_name));
    }

    @Test
    public void avatarAndNameOpenTheUsersPage() {
        MessageActivity messages = aliceMessages();
        View first = row(page(messages.getWindow().getDecorView(), R.id.viewpager, 0), 0);
        // Both the avatar and the name open UserCenterActivity.
        assertEquals(UserCenterActivity.class.getName(), clickStarts(messages, first.findViewById(R.id.iv_comment_avatar)));
        assertEquals(UserCenterActivity.class.getName(), clickStarts(messages, first.findViewById(R.id.tv_comment_name)));
    }
}
