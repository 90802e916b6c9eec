/*
 * Applies each host call straight to the wrapped ExoPlayer. The flag picks repeat-all or no
 * repeat, and Double arguments are narrowed to Float for volume and speed.
 */
package app.bridge

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * The player's host API: looping, volume, playback speed and the buffered position.
 */
class HostApiImpl(val player: ExoPlayer) : HostApi {
    override fun setEnabled(enabled: Boolean) {
        player.repeatMode = if (enabled) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    }

    override fun setLevel(level: Double) {
        player.volume = level.toFloat()
    }

    override fun setRate(rate: Double) {
        player.setPlaybackSpeed(rate.toFloat())
    }

    /**
     * The buffered position, in milliseconds, rather than the playback position.
     */
    override fun currentValue(): Long = player.bufferedPosition
}
