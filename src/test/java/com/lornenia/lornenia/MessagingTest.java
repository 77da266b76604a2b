/*
 * Drives FireBaseMessageService under Robolectric with an intent carrying msgTitle, msgBody and
 * msgId extras, then inspects what the shadow NotificationManager received. A whole-number msgId
 * must become the notification id, while a non-numeric one must post nothing at all.
 */
package com.lornenia.lornenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;

public class MessagingTest extends AppTest {

    static void push(String msgId) {
        Intent message = new Intent().putExtra("msgTitle", "Carnival").putExtra("msgBody", "Parade at six")
                .putExtra("msgId", msgId);
        // startCommand(0, 1) calls onStartCommand with the message intent, flags 0 and start id 1
        // after create().
        Robolectric.buildService(FireBaseMessageService.class, message).create().startCommand(0, 1);
    }

    static ShadowNotificationManager notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void pushedMessagePostsANotificationWhoseTapOpensIt() {
        push("7");
        // The pushed id "7" is looked up as notification id 7; its title must be "Lornenia", and
        // msgTitle goes in the text.
        Notification notification = notifications().getNotification(7);
        assertEquals("Lornenia", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Carnival", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The last of the pending intent's saved intents is the one that opens, and the screen it
        // starts must show both the title and the body.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(Arrays.asList("Carnival", "Parade at six"), texts(follow(stack[stack.length - 1])));
    }

    @Test
    public void messageWithoutAWholeNumberIdPostsNone() {
        push("seven");
        assertTrue(notifications().getAllNotifications().isEmpty());
    }
}
