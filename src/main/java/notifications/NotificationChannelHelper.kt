/*
 * Keeps the channel settings in object state that prepareChannel fills and createChannel reads, so
 * prepareChannel must run first. Separate calls then set the description and the badge option on
 * the built channel.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * Builds the channel that AI-task notifications are posted on. Needs API 26.
 */
object NotificationChannelHelper {
    private lateinit var id: String
    private lateinit var name: String
    private var importance = NotificationManager.IMPORTANCE_DEFAULT

    /** Readies the id, name and importance that [createChannel] builds from. */
    fun prepareChannel() {
        id = "ai_task_channel"
        name = "AI tasks"
        // Low, like the priority of the notifications posted on it.
        importance = NotificationManager.IMPORTANCE_LOW
    }

    /**
     * Before prepareChannel runs, reading the lateinit id throws
     * UninitializedPropertyAccessException.
     */
    fun createChannel(): NotificationChannel = NotificationChannel(id, name, importance)

    fun configureChannel(channel: NotificationChannel) {
        channel.description = "Progress of AI tasks"
    }

    fun applyChannelOptions(channel: NotificationChannel) {
        channel.setShowBadge(false)
    }
}
