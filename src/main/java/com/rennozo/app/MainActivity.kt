package com.rennozo.app

import android.content.pm.PackageManager
import android.os.Bundle
import app.bridge.HostApiImpl
import app.bridge.MethodChannelHandler
import io.flutter.embedding.android.FlutterActivity
import androidx.media3.exoplayer.ExoPlayer

/**
 * Permission results for request code 1001 reach permissionCallback, and the callback is then
 * cleared.
 */
class MainActivity : FlutterActivity() {
    companion object {
        const val NO_REQUEST = 0
    }

    var permissionCallback: ((Boolean) -> Unit)? = null

    /** The player's host API, which every bridge handler shares. */
    val host by lazy { HostApiImpl(ExoPlayer.Builder(this).build()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler's index follows the order of these names.
        listOf("setEnabled", "setLevel", "setRate", "play", "pause", "seekTo", "position", "currentValue")
            .forEachIndexed { index, name -> handlers["app.bridge.$name"] = MethodChannelHandler(host, index) }
    }

    override fun onDestroy() {
        host.player.release()
        super.onDestroy()
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1001) {
            // An empty result array counts as denied, and only the first permission decides.
            val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            permissionCallback?.invoke(granted)
            // Cleared so one request fires the callback at most once.
            permissionCallback = null
        }
    }
}
