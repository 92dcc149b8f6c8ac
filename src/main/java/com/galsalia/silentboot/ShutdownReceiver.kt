/*
 * Saves the current ringer mode and interruption filter to preferences when enabled and granted
 * notification policy access. It then switches the device to silent and blocks all interruptions.
 */
package com.galsalia.silentboot

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.preference.PreferenceManager

class ShutdownReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        if (!prefs.getBoolean(PreferenceKey.ENABLED.key, false)) return

        val audioManager = context.getSystemService( Context.AUDIO_SERVICE ) as AudioManager
        val notificationManager = context.getSystemService( Context.NOTIFICATION_SERVICE ) as NotificationManager
        if ( notificationManager.isNotificationPolicyAccessGranted ) {
            // Both modes are read before they are overwritten, so the stored values are the ones
            // BootReceiver later restores.
            val ringerMode: Int = audioManager.ringerMode
            val dndMode: Int = notificationManager.currentInterruptionFilter
            val editor = prefs.edit()
            editor.putInt( PreferenceKey.LAST_RINGER_MODE.key, ringerMode )
            editor.putInt( PreferenceKey.LAST_DND_MODE.key, dndMode )
            editor.apply()
            // Silencing happens only after the earlier modes are written to the editor, so they
            // are not lost.
            audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
            notificationManager.setInterruptionFilter( NotificationManager.INTERRUPTION_FILTER_NONE )
            editor.commit()
        }
    }

}
