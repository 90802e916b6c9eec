/*
 * Resolves the launcher activity through the package manager and builds it with Robolectric, cast
 * to MainActivity.
 */
package com.rennozo.app

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Launches the activity that the package's launcher intent resolves to, as Android does. */
fun launchMainActivity(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<MainActivity>
    // setup takes the activity through create, start and resume before returning it.
    return Robolectric.buildActivity(type, intent).setup().get()
}
