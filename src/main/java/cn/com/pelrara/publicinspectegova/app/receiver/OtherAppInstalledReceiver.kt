/*
 * Launches a chosen activity of another app as soon as that app is installed or updated, but only
 * when its package name is a key of launcherActivities.
 */
package cn.com.pelrara.publicinspectegova.app.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class OtherAppInstalledReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val data = intent.data
        // For package broadcasts the data URI has the form package:name, so the scheme-specific
        // part is the package name.
        val packageName = data.schemeSpecificPart
        if ((action == Intent.ACTION_PACKAGE_ADDED || action == Intent.ACTION_PACKAGE_REPLACED)
                && launcherActivities.keys.contains(packageName)) {
            val intentUp = Intent(Intent.ACTION_MAIN, null)
            intentUp.addCategory(Intent.CATEGORY_LAUNCHER)
            intentUp.component = ComponentName(packageName, launcherActivities[packageName]!!)
            // The new-task flag is required because the receiver starts an activity from a
            // non-activity context.
            intentUp.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intentUp)
        }
    }

    companion object {
        private val launcherActivities = mapOf("com.xiaoi.gy.robot.mobile.plugin.android" to "com.xiaoi.gy.robot.mobile.plugin.android.section.chatting.view.ChattingActivity")
    }
}
