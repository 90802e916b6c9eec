// Stand-in for the Flutter embedding's reply (minified), which can't be had here.
package k3

fun interface h_2 {
    fun i(reply: Any?)
}
