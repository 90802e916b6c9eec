// Stand-in for the Flutter embedding's message handler (minified), which can't be had here.
package P3

import k3.h_2

interface b_2 {
    fun a(message: Any?, reply: h_2)
}
