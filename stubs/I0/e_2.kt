// Stand-in for the media player's interface (minified), which can't be had here.
package I0

interface e_2 {
    /** Seeks to [positionMs] in the item at [index]. */
    fun j(index: Int, positionMs: Long)
}
