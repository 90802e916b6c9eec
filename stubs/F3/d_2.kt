// Stand-in for the Flutter embedding's FlutterActivity (minified). The Flutter engine is not
// rebuilt: its messenger is reduced to [handlers], and the Flutter side delivers a message by
// looking up a channel's handler and calling its a(message, reply).
package F3

import P3.b_2
import android.app.Activity

open class d_2 : Activity() {
    /** Message handlers by channel name. */
    val handlers = mutableMapOf<String, b_2>()
}
