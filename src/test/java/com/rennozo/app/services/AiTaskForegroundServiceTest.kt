/*
 * Drives the service with START, UPDATE and STOP intents and checks the notification posted under
 * 1001. The service keeps the title and task type between commands, and falls back to Rennozo and
 * Processing... when none was given. It picks the icon from the task type while running and from
 * the success flag once stopped. Stopping leaves the notification posted but no longer ongoing.
 */
package com.rennozo.app.services

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import com.rennozo.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AiTaskForegroundServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(NotificationManager::class.java)
    private val manager = shadowOf(notificationManager)
    /**
     * Created here, so the service's channel exists before any test sends an intent.
     */
    private val controller = Robolectric.buildService(AiTaskForegroundService::class.java).create()
    private val service = controller.get()

    private fun send(action: String, vararg extras: Pair<String, Any>): Notification {
        val intent = Intent(app, AiTaskForegroundService::class.java).setAction("com.rennozo.app.action.$action")
        // Only Boolean and String extras are supported; any other type fails the cast.
        extras.forEach { (key, value) -> if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value as String) }
        controller.withIntent(intent).startCommand(0, 1)
        // Returns whatever is posted under 1001 at that moment, so a later command's notification
        // replaces an earlier one.
        return manager.getNotification(1001)
    }

    private fun Notification.shows(icon: Int, title: String, text: String, ongoing: Boolean) {
        assertEquals("ai_task_channel", channelId)
        assertEquals(icon, smallIcon.resId)
        assertEquals(title, extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(text, extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(ongoing, flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test
    fun channel() {
        assertEquals(NotificationManager.IMPORTANCE_LOW, notificationManager.getNotificationChannel("ai_task_channel").importance)
    }

    @Test
    fun start() {
        send("START_AI_TASK", "task_type" to "image_upload", "title" to "Photos", "message" to "Uploading")
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, service.foregroundServiceType)
        shadowOf(service).lastForegroundNotification
            .shows(android.R.drawable.ic_menu_upload, "Photos", "Uploading", ongoing = true)

        // With no extras, the title, text and icon fall back to the defaults.
        send("START_AI_TASK").shows(android.R.drawable.ic_menu_compass, "Rennozo", "Processing...", ongoing = true)
    }

    @Test
    fun update() {
        // An update before any start already posts the default notification.
        send("UPDATE_AI_TASK").shows(android.R.drawable.ic_menu_compass, "Rennozo", "Processing...", ongoing = true)
        send("START_AI_TASK", "task_type" to "image_optimize", "title" to "Photos")
        // The title and image_optimize's gallery icon carry over from the start; only the text
        // changes.
        send("UPDATE_AI_TASK", "message" to "Half way")
            .shows(android.R.drawable.ic_menu_gallery, "Photos", "Half way", ongoing = true)
    }

    @Test
    fun stop() {
        send("START_AI_TASK", "title" to "Review")
        // Success is the default, which gives the info icon and the completion text.
        send("STOP_AI_TASK").shows(android.R.drawable.ic_dialog_info, "Review", "Complete, tap to view", ongoing = false)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The finished notification stays posted after the service leaves the foreground.
        assertFalse(shadowOf(service).notificationShouldRemoved)

        send("STOP_AI_TASK", "success" to false)
            .shows(android.R.drawable.ic_dialog_alert, "Review", "Task failed, tap to retry", ongoing = false)
        // A message replaces the failure text but not the alert icon.
        send("STOP_AI_TASK", "success" to false, "message" to "No network")
            .shows(android.R.drawable.ic_dialog_alert, "Review", "No network", ongoing = false)
    }

    @Test
    fun tapOpensMainActivity() {
        for (action in listOf("START_AI_TASK", "UPDATE_AI_TASK", "STOP_AI_TASK")) {
            // Robolectric records the activity that the PendingIntent starts, and the next line
            // reads it back.
            send(action).contentIntent.send()
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun nullOrUnknownIntentDoesNothing() {
        // Called directly, bypassing the controller, with no intent.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1))
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(Intent("other"), 0, 1))
        assertNull(manager.getNotification(1001))
    }
}
