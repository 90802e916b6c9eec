// Stand-in for the media player (minified), which can't be had here. A player is a renderer, so
// this one only holds its state and decodes nothing.
package e0

import I0.e_2

class G_2 : e_2 {
    private val thread = Thread.currentThread()
    var playWhenReady = false
    var itemIndex = 0
    var position = 0L
    var looping = false
    var volume = 1f
    var speed = 1f

    /** Nothing is loaded ahead, so the buffered position is the position. */
    val bufferedPosition: Long get() = position

    /** Throws when the player is used from another thread than the one that made it. */
    fun K() = check(Thread.currentThread() == thread) { "Player is accessed on the wrong thread" }

    fun H(reason: Int, playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
    }

    fun p(): Int = itemIndex

    fun q(): Long = position

    override fun j(index: Int, positionMs: Long) {
        itemIndex = index
        position = positionMs
    }
}
