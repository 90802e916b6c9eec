/*
 * Puts a service in the foreground under a fixed id and always with the data-sync type, through
 * the three-argument startForeground overload.
 */
package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo

/**
 * Starts a foreground service with the type that the manifest declares. Needs API 29.
 */
object ForegroundCompat {
    /** Posts under 1001, the id that every action of the service uses. */
    fun startForeground(service: Service, notification: Notification) {
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }
}
