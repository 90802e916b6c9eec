package app.bridge

import e0.G_2

/**
 * The player's host API: looping, volume, playback speed and the buffered position.
 */
class HostApiImpl(val player: G_2) : HostApi {
    override fun setEnabled(enabled: Boolean) {
        player.looping = enabled
    }

    override fun setLevel(level: Double) {
        player.volume = level.toFloat()
    }

    override fun setRate(rate: Double) {
        player.speed = rate.toFloat()
    }

    override fun currentValue(): Long = player.bufferedPosition
}
