/*
 * Four host calls: three setters taking a flag or a number, and one getter returning a Long.
 */
package app.bridge

/**
 * The host calls that [MethodChannelHandler] passes on.
 */
interface HostApi {
    fun setEnabled(enabled: Boolean)
    fun setLevel(level: Double)
    fun setRate(rate: Double)
    fun currentValue(): Long
}
