/*
 * Tests NotificationService.Companion.start. Starting queues a service intent. The service creates
 * its notification channel, posts a foreground notification with the app logo, then, 100 ms after
 * the start command, runs the optional callback and stops itself. runStarted takes the queued
 * intent and runs create and startCommand on it, which Robolectric leaves to the test.
 */
package com.dalvarix.health.tjbbjkfxzs.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dalvarix.health.tjbbjkfxzs.R;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric records started services instead of running them, so the intent is read back and
     * the service is built by hand.
     */
    private ServiceController<NotificationService> runStarted() {
        Intent started = shadowOf(app).getNextStartedService();
        // The start command is called with flags 0 and start id 1.
        return Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void startRunsTheCallbackAfter100MillisecondsThenStops() {
        // A one-element array lets the lambda change the count.
        int[] calls = {0};
        NotificationService.Companion.start(app, () -> {
            calls[0]++;
            return Unit.INSTANCE;
        });
        ServiceController<NotificationService> controller = runStarted();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(NotificationService.channelId));
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(R.mipmap.icon_logo, notification.getSmallIcon().getResId());

        // At 99 ms neither the callback nor the stop has run. One more millisecond reaches 100 ms,
        // and both happen together.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(0, calls[0]);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, calls[0]);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void startWithoutCallbackOnlyStops() {
        // With a null callback, the intent still carries actionShowNotify and the service still
        // stops itself after 100 ms.
        NotificationService.Companion.start(app, null);
        ServiceController<NotificationService> controller = runStarted();
        assertEquals(NotificationService.actionShowNotify, controller.getIntent().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
