// Stand-in for the Flutter embedding's message channel, which can't be had here: only its handler
// and reply types, since FlutterActivity's stand-in holds the handlers.
package io.flutter.plugin.common

/**
 * No constructor or send, unlike Flutter's.
 */
class BasicMessageChannel<T> private constructor() {
    interface MessageHandler<T> {
        fun onMessage(message: T?, reply: Reply<T>)
    }

    fun interface Reply<T> {
        fun reply(reply: T?)
    }
}
