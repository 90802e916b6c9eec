// Stand-in for the Flutter embedding's FlutterActivity, which can't be had here. The Flutter engine
// is not rebuilt: its messenger is reduced to [handlers], and the Flutter side delivers a message by
// looking up a channel's handler and calling its onMessage(message, reply).
package io.flutter.embedding.android

import android.app.Activity
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Starts no Flutter engine, unlike Flutter's FlutterActivity.
 */
open class FlutterActivity : Activity() {
    /** Message handlers by channel name. */
    val handlers = mutableMapOf<String, BasicMessageChannel.MessageHandler<Any?>>()
}
