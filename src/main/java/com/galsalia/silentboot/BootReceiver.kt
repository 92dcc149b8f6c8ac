/*
 * Restores the ringer mode and interruption filter saved at shutdown once the device boots, but
 * only when the enabled preference is set. It then starts ShutdownReceiverService in the
 * foreground.
 */
package com.galsalia.silentboot

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

class BootReceiver: BroadcastReceiver() {

    // Wait after boot before restoring the saved modes
    private val restoreDelay: Long = 1000 * 5

    override fun onReceive(context: Context, intent: Intent) {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key reads as false, so nothing is restored until the preference has been set
        // to true.
        if (!prefs.getBoolean(PreferenceKey.ENABLED.key, false)) return
        try { Thread.sleep( restoreDelay ) } catch ( e: InterruptedException) { }
        // A value of -1 marks a mode that was never saved, and that mode is left unchanged below.
        val ringerMode = prefs.getInt( PreferenceKey.LAST_RINGER_MODE.key, -1 )
        val dndMode = prefs.getInt( PreferenceKey.LAST_DND_MODE.key, -1 )
        val audioManager = context.getSystemService( Context.AUDIO_SERVICE ) as AudioManager
        val notificationManager = context.getSystemService( Context.NOTIFICATION_SERVICE ) as NotificationManager
        // Restoring both modes and starting the service are all skipped when notification policy
        // access is not granted.
        if ( notificationManager.isNotificationPolicyAccessGranted ) {
            if ( ringerMode != -1 ) audioManager.ringerMode = ringerMode
            if ( dndMode != -1 ) notificationManager.setInterruptionFilter( dndMode )
            val serviceIntent = Intent( context.applicationContext, ShutdownReceiverService::class.java )
            ContextCompat.startForegroundService( context.applicationContext, serviceIntent )
        } 
    }

}
