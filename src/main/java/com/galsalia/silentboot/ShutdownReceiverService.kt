/*
 * Runs as a foreground service with a low-importance notification and keeps a ShutdownReceiver
 * registered for ACTION_SHUTDOWN from onCreate until onDestroy. The notification channel is
 * created only on Android O and later; on earlier versions NotificationCompat ignores the channel
 * id.
 */
package com.galsalia.silentboot

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

/**
 * Keeps a ShutdownReceiver registered while it runs: the system sends ACTION_SHUTDOWN to registered receivers only.
 */
class ShutdownReceiverService: Service() {

    /**
     * Kept as a field so that onDestroy unregisters the same object onCreate registered;
     * unregistering any other instance would throw.
     */
    private val shutdownReceiver = ShutdownReceiver()

    override fun onCreate() {
        super.onCreate()
        val channelId = "shutdown_receiver"
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            val notificationManager = getSystemService( NOTIFICATION_SERVICE ) as NotificationManager
            notificationManager.createNotificationChannel( NotificationChannel( channelId, getString( R.string.channel_name ), NotificationManager.IMPORTANCE_LOW ) )
        }
        val notification = NotificationCompat.Builder( this, channelId )
            .setSmallIcon( android.R.drawable.ic_lock_silent_mode )
            .setContentTitle( getString( R.string.app_name ) )
            .setContentText( getString( R.string.notification_text ) )
            .build()
        // The notification id must not be zero. MainActivity starts this service with
        // startForegroundService, so this call has to come soon after the service starts.
        startForeground( 1, notification )
        registerReceiver( shutdownReceiver, IntentFilter( Intent.ACTION_SHUTDOWN ) )
    }

    override fun onDestroy() {
        unregisterReceiver( shutdownReceiver )
        super.onDestroy()
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind( intent: Intent ): IBinder? = null

}
