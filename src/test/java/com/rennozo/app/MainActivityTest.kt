/*
 * Checks that a permission result reaches permissionCallback only once. A wrong request code is
 * ignored, and the first matching result uses up the callback. The Boolean follows only the first
 * grant, and empty grants count as denied.
 */
package com.rennozo.app

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun permissionResultReachesCallbackOnce() {
        val activity = launchMainActivity()
        val results = mutableListOf<Boolean>()
        activity.permissionCallback = { results += it }
        activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1001)
        // The shadow recorded the requested permissions and the code, 1001.
        val request = shadowOf(activity).lastRequestedPermission
        val deliver = { code: Int, grants: IntArray -> activity.onRequestPermissionsResult(code, request.requestedPermissions, grants) }

        deliver(7, intArrayOf(PERMISSION_GRANTED))
        assertEquals(emptyList<Boolean>(), results)
        // Here GRANTED then DENIED gives true, and the repeat that follows finds no callback.
        deliver(request.requestCode, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        deliver(request.requestCode, intArrayOf(PERMISSION_GRANTED))
        assertEquals(listOf(true), results)

        // The callback must be set again before each further result.
        activity.permissionCallback = { results += it }
        deliver(1001, intArrayOf(PERMISSION_DENIED, PERMISSION_GRANTED))
        activity.permissionCallback = { results += it }
        activity.onRequestPermissionsResult(1001, emptyArray(), intArrayOf())
        assertEquals(listOf(true, false, false), results)
    }
}
