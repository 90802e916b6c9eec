/*
 * Prints instead of asserting: the two bridge replies, and the notification posted after starting
 * and then stopping one AI task. By the other tests' expectations, it prints reply: [null] and
 * reply: [1500]. It then prints title Photos with text Uploading 3 photos and ongoing true, then
 * title Photos with text Complete, tap to view and ongoing false.
 */
package com.rennozo.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.rennozo.app.services.AiTaskForegroundService
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: the host's part, which launches the app, sends two bridge calls and runs one AI task. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val activity = launchMainActivity()
        val reply = BasicMessageChannel.Reply<Any?> { println("reply: $it") }
        activity.handlers.getValue("app.bridge.seekTo").onMessage(listOf(1500L), reply)
        activity.handlers.getValue("app.bridge.position").onMessage(null, reply)

        // One created service handles both intents, so the stop keeps the title from the start.
        val controller = Robolectric.buildService(AiTaskForegroundService::class.java).create()
        val manager = shadowOf(activity.getSystemService(NotificationManager::class.java))
        val start = Intent(activity, AiTaskForegroundService::class.java).setAction("com.rennozo.app.action.START_AI_TASK")
            .putExtra("task_type", "image_upload").putExtra("title", "Photos").putExtra("message", "Uploading 3 photos")
        val stop = Intent(activity, AiTaskForegroundService::class.java).setAction("com.rennozo.app.action.STOP_AI_TASK")
        for (intent in listOf(start, stop)) {
            controller.withIntent(intent).startCommand(0, 1)
            // Both actions post under 1001, so this is always the latest notification.
            val notification = manager.getNotification(1001)
            println("notification: title=${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}, " +
                "text=${notification.extras.getCharSequence(Notification.EXTRA_TEXT)}, " +
                "ongoing=${notification.flags and Notification.FLAG_ONGOING_EVENT != 0}")
        }
    }
}
