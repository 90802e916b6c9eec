package com.rennozo.app

import F3.d_2
import android.content.pm.PackageManager

/**
 * Permission results for request code 1001 reach permissionCallback, and the callback is then
 * cleared.
 */
class MainActivity : d_2() {
    companion object {
        const val NO_REQUEST = 0
    }

    var permissionCallback: ((Boolean) -> Unit)? = null
    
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
