/*
 * Checks the shutdown and boot paths against Robolectric's shadow audio and notification managers.
 * The enabled flag gates everything. ShutdownReceiver saves the ringer mode and interruption
 * filter before silencing, and the boot broadcast restores them and starts
 * ShutdownReceiverService. The service's registration catches shutdown only while the service
 * runs. Robolectric gives each test a fresh application, so preferences start empty every time.
 */
package com.galsalia.silentboot

import android.app.NotificationManager
import android.app.NotificationManager.INTERRUPTION_FILTER_ALL
import android.app.NotificationManager.INTERRUPTION_FILTER_NONE
import android.app.NotificationManager.INTERRUPTION_FILTER_PRIORITY
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.AudioManager.RINGER_MODE_NORMAL
import android.media.AudioManager.RINGER_MODE_SILENT
import android.media.AudioManager.RINGER_MODE_VIBRATE
import android.os.Looper
import androidx.preference.PreferenceManager
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {

    /**
     * JUnit builds a new instance per test, so these fields belong to that test's application.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val audioManager = app.getSystemService( Context.AUDIO_SERVICE ) as AudioManager
    private val notificationManager = app.getSystemService( Context.NOTIFICATION_SERVICE ) as NotificationManager
    private val prefs = PreferenceManager.getDefaultSharedPreferences( app )

    @Before
    fun grantAccess() {
        // Each test starts with policy access granted and a normal ringer, which the receivers'
        // changes are measured against.
        shadowOf( notificationManager ).setNotificationPolicyAccessGranted( true )
        audioManager.ringerMode = RINGER_MODE_NORMAL
    }

    private fun broadcast( action: String ) {
        app.sendBroadcast( Intent( action ) )
        // sendBroadcast only queues delivery on the main looper. Idling the looper runs the
        // receivers before the asserts read the result.
        shadowOf( Looper.getMainLooper() ).idle()
    }

    @Test
    fun shutdownSavesModesThenSilences() {
        prefs.edit().putBoolean( PreferenceKey.ENABLED.key, true ).commit()
        // Calls the receiver directly, so no registration is involved. The -1 defaults below make
        // a missing key fail the asserts.
        ShutdownReceiver().onReceive( app, Intent( Intent.ACTION_SHUTDOWN ) )
        assertEquals( RINGER_MODE_NORMAL, prefs.getInt( PreferenceKey.LAST_RINGER_MODE.key, -1 ) )
        assertEquals( INTERRUPTION_FILTER_ALL, prefs.getInt( PreferenceKey.LAST_DND_MODE.key, -1 ) )
        assertEquals( RINGER_MODE_SILENT, audioManager.ringerMode )
        assertEquals( INTERRUPTION_FILTER_NONE, notificationManager.currentInterruptionFilter )
    }

    @Test
    fun shutdownWhenNeverEnabledChangesNothing() {
        // ENABLED is never written, so the receiver must treat the missing key as off and save
        // nothing.
        ShutdownReceiver().onReceive( app, Intent( Intent.ACTION_SHUTDOWN ) )
        assertFalse( prefs.contains( PreferenceKey.LAST_RINGER_MODE.key ) )
        assertEquals( RINGER_MODE_NORMAL, audioManager.ringerMode )
        assertEquals( INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter )
    }

    @Test
    fun bootRestoresSavedModesAndStartsService() {
        prefs.edit().putBoolean( PreferenceKey.ENABLED.key, true )
            .putInt( PreferenceKey.LAST_RINGER_MODE.key, RINGER_MODE_VIBRATE )
            .putInt( PreferenceKey.LAST_DND_MODE.key, INTERRUPTION_FILTER_PRIORITY ).commit()
        // Sent as a real broadcast, unlike the direct call above, so the receiver registered for
        // boot in the manifest handles it.
        broadcast( Intent.ACTION_BOOT_COMPLETED )
        assertEquals( RINGER_MODE_VIBRATE, audioManager.ringerMode )
        assertEquals( INTERRUPTION_FILTER_PRIORITY, notificationManager.currentInterruptionFilter )
        assertEquals( ShutdownReceiverService::class.java.name, shadowOf( app ).nextStartedService.component?.className )
    }

    @Test
    fun bootWithEnabledNeverSetChangesNothing() {
        // Saved modes exist but ENABLED is unset, so the saved vibrate mode must not be applied
        // and no service may start.
        prefs.edit().putInt( PreferenceKey.LAST_RINGER_MODE.key, RINGER_MODE_VIBRATE ).commit()
        broadcast( Intent.ACTION_BOOT_COMPLETED )
        assertEquals( RINGER_MODE_NORMAL, audioManager.ringerMode )
        assertNull( shadowOf( app ).nextStartedService )
    }

    @Test
    fun serviceSilencesAtShutdownOnlyWhileItRuns() {
        prefs.edit().putBoolean( PreferenceKey.ENABLED.key, true ).commit()
        // create runs only onCreate: startForeground and the shutdown registration.
        val controller = Robolectric.buildService( ShutdownReceiverService::class.java ).create()
        assertNotNull( shadowOf( controller.get() ).lastForegroundNotification )
        broadcast( Intent.ACTION_SHUTDOWN )
        assertEquals( RINGER_MODE_SILENT, audioManager.ringerMode )
        controller.destroy()
        // Reset by hand, since the first broadcast left the ringer silent. Without the reset, the
        // final assert could not tell a new silencing from the leftover state. Its staying normal
        // shows that nothing else answers ACTION_SHUTDOWN once the service is destroyed.
        audioManager.ringerMode = RINGER_MODE_NORMAL
        broadcast( Intent.ACTION_SHUTDOWN )
        assertEquals( RINGER_MODE_NORMAL, audioManager.ringerMode )
    }

}
