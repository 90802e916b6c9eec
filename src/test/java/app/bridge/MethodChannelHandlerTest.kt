/*
 * Drives the activity's bridge handlers by channel name and checks the player they share. A
 * successful call replies with a one-element list, which holds null for setters and the value for
 * getters. A failed call replies with three strings: the exception's simple name, its toString,
 * and a text with the cause and stack trace.
 */
package app.bridge

import androidx.media3.common.Player
import com.rennozo.app.launchMainActivity
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MethodChannelHandlerTest {
    private val activity = launchMainActivity()
    private val player = activity.host.player

    private fun call(name: String, message: Any? = null): Any? {
        var reply: Any? = null
        // Only a reply given before onMessage returns is captured; a later reply would leave null.
        activity.handlers.getValue("app.bridge.$name").onMessage(message, BasicMessageChannel.Reply { reply = it })
        return reply
    }

    @Test
    fun playback() {
        assertEquals(listOf(null), call("play"))
        assertTrue(player.playWhenReady)
        assertEquals(listOf(null), call("pause"))
        assertFalse(player.playWhenReady)
        assertEquals(listOf(null), call("seekTo", listOf(1500L)))
        assertEquals(listOf(1500L), call("position"))
    }

    @Test
    fun settings() {
        assertEquals(listOf(null), call("setEnabled", listOf(true)))
        assertEquals(listOf(null), call("setLevel", listOf(0.25)))
        assertEquals(listOf(null), call("setRate", listOf(1.5)))
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        assertEquals(0.25f, player.volume)
        assertEquals(1.5f, player.playbackParameters.speed)
        call("seekTo", listOf(700L))
        // currentValue reads the buffered position, which this test expects to equal the 700 just
        // sought.
        assertEquals(listOf(700L), call("currentValue"))
    }

    @Test
    fun errors() {
        var reply: Any? = null
        // The call runs on a new thread, and the thread is joined before reply is read.
        thread { reply = call("play") }.join()
        val error = reply as List<*>
        assertEquals(3, error.size)
        assertEquals("IllegalStateException", error[0])
        assertTrue((error[1] as String).startsWith("java.lang.IllegalStateException: "))
        assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException"))
        assertFalse(player.playWhenReady)

        // An Int where a Long is expected throws out of onMessage instead of coming back as an
        // error reply.
        assertThrows(ClassCastException::class.java) { call("seekTo", listOf(1500)) }
    }
}
