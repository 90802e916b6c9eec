package app.bridge

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Handles one host call, chosen by [index], and replies with a wrapped result or error.
 */
class MethodChannelHandler(
    private val host: HostApi,
    private val index: Int
) : BasicMessageChannel.MessageHandler<Any?> {

    /**
     * Replies are a one-element list on success. On failure they are a three-element list: the
     * exception's simple class name, its toString, and its cause with the stack trace.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (index) {
            0 -> {
                // Argument casts sit outside the try, so a message of the wrong shape throws from
                // this method instead of producing an error reply.
                val args = message as List<Any?>
                val enabled = args[0] as Boolean
                var wrapped: List<Any?>
                try {
                    host.setEnabled(enabled)
                    // A single null element means success with no value.
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = listOf<Any?>(
                        exception.javaClass.simpleName,
                        exception.toString(),
                        "Cause: " + exception.cause + ", Stacktrace: " +
                                Log.getStackTraceString(exception)
                    )
                }
                reply.reply(wrapped)
            }

            1 -> {
                val args = message as List<Any?>
                val level = args[0] as Double
                var wrapped: List<Any?>
                try {
                    host.setLevel(level)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = listOf<Any?>(
                        exception.javaClass.simpleName,
                        exception.toString(),
                        "Cause: " + exception.cause + ", Stacktrace: " +
                                Log.getStackTraceString(exception)
                    )
                }
                reply.reply(wrapped)
            }

            2 -> {
                val args = message as List<Any?>
                val rate = args[0] as Double
                var wrapped: List<Any?>
                try {
                    host.setRate(rate)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = listOf<Any?>(
                        exception.javaClass.simpleName,
                        exception.toString(),
                        "Cause: " + exception.cause + ", Stacktrace: " +
                                Log.getStackTraceString(exception)
                    )
                }
                reply.reply(wrapped)
            }

            3 -> {
                var wrapped: List<Any?>
                try {
                    // Needs host to be a HostApiImpl. A failed cast is caught and sent back as an
                    // error reply.
                    (host as HostApiImpl).player.play()
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = listOf<Any?>(
                        exception.javaClass.simpleName,
                        exception.toString(),
                        "Cause: " + exception.cause + ", Stacktrace: " +
                                Log.getStackTraceString(exception)
                    )
                }
                reply.reply(wrapped)
            }

            4 -> {
                var wrapped: List<Any?>
                try {
                    (host as HostApiImpl).player.pause()
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = listOf<Any?>(
                        exception.javaClass.simpleName,
                        exception.toString(),
                        "Cause: " + exception.cause + ", Stacktrace: " +
                                Log.getStackTraceString(exception)
                    )
                }
                reply.reply(wrapped)
            }

            5 -> {
                val args = message as List<Any?>
                val position = args[0] as Long
                var wrapped: List<Any?>
                try {
                    val player = (host as HostApiImpl).player
                    // The position must arrive as a Long. It seeks within the current item.
                    player.seekTo(player.currentMediaItemIndex, position)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = listOf<Any?>(
                        exception.javaClass.simpleName,
                        exception.toString(),
                        "Cause: " + exception.cause + ", Stacktrace: " +
                                Log.getStackTraceString(exception)
                    )
                }
                reply.reply(wrapped)
            }

            6 -> {
                var wrapped: List<Any?>
                try {
                    wrapped = listOf<Any?>((host as HostApiImpl).player.currentPosition)
                } catch (exception: Throwable) {
                    wrapped = listOf<Any?>(
                        exception.javaClass.simpleName,
                        exception.toString(),
                        "Cause: " + exception.cause + ", Stacktrace: " +
                                Log.getStackTraceString(exception)
                    )
                }
                reply.reply(wrapped)
            }

            else -> {
                // Any index outside 0–6, including negative ones, replies with
                // host.currentValue().
                var wrapped: List<Any?>
                try {
                    wrapped = listOf<Any?>(host.currentValue())
                } catch (exception: Throwable) {
                    wrapped = listOf<Any?>(
                        exception.javaClass.simpleName,
                        exception.toString(),
                        "Cause: " + exception.cause + ", Stacktrace: " +
                                Log.getStackTraceString(exception)
                    )
                }
                reply.reply(wrapped)
            }
        }
    }
}
