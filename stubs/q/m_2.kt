// Stand-in for androidx.core's notification builder (minified), which can't be had here. It hands
// on to the platform's Notification.Builder.
package q

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build

class m_2(private val context: Context, private val channelId: String) {
    /** Title. */
    @JvmField var e: CharSequence? = null
    /** Text. */
    @JvmField var f: CharSequence? = null
    /** Content intent. */
    @JvmField var g: PendingIntent? = null
    /** Priority. */
    @JvmField var h = 0
    /** Holds the icon and flags. */
    @JvmField val o = Notification()

    /** Sets or clears [flag]. */
    fun c(flag: Int, on: Boolean) {
        o.flags = if (on) o.flags or flag else o.flags and flag.inv()
    }

    /** Builds the notification. */
    fun a(): Notification {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, channelId)
        } else {
            Notification.Builder(context)
        }
        return builder.setSmallIcon(o.icon)
            .setContentTitle(e)
            .setContentText(f)
            .setContentIntent(g)
            .setPriority(h)
            .build()
            .apply { flags = flags or o.flags }
    }

    companion object {
        /** The CharSequence to store for [text]. */
        @JvmStatic
        fun b(text: CharSequence?): CharSequence? = text
    }
}
