/*
 * Drives MainActivity and HelpActivity under Robolectric. The tests read views through bindingOf
 * and check saved preferences, plus the services and activities that the shadows record as started
 * or stopped. Each test sets notification policy access before building the main screen, because
 * turning the switch on opens the settings screen only when access is missing.
 */
package com.galsalia.silentboot

import android.app.Activity
import android.app.NotificationManager
import android.provider.Settings
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import com.galsalia.silentboot.databinding.MainActivityBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Rebinds the first child of the content frame, where setContentView put binding.root, as a
 * MainActivityBinding. It suits only activities using that layout, and the !! fails if the content
 * frame is missing.
 */
fun bindingOf( activity: Activity ) =
    MainActivityBinding.bind( activity.findViewById<ViewGroup>( android.R.id.content )!!.getChildAt( 0 ) )

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences( app )

    private fun mainScreen( accessGranted: Boolean ): MainActivity {
        shadowOf( app.getSystemService( NotificationManager::class.java ) ).setNotificationPolicyAccessGranted( accessGranted )
        return Robolectric.buildActivity( MainActivity::class.java ).setup().get()
    }

    @Test
    fun switchSavesEnabledShowsStatusAndRunsService() {
        val activity = mainScreen( true )
        val binding = bindingOf( activity )
        val switch = binding.activateSwitch
        val statusText = binding.enabledStatusText
        // Preferences are fresh for each test, so the switch starts off and shows the status_off
        // text.
        assertFalse( switch.isChecked )
        assertEquals( app.getString( R.string.status_off ), statusText.text.toString() )
        switch.performClick()
        assertTrue( prefs.getBoolean( PreferenceKey.ENABLED.key, false ) )
        assertEquals( app.getString( R.string.status_on ), statusText.text.toString() )
        assertEquals( ShutdownReceiverService::class.java.name, shadowOf( app ).nextStartedService.component?.className )
        // With access granted, turning the switch on must not open the settings screen.
        assertNull( shadowOf( activity ).nextStartedActivity )
        // The second click turns the flag off. It is read with default true so that a missing key
        // cannot pass, and the service must be stopped.
        switch.performClick()
        assertFalse( prefs.getBoolean( PreferenceKey.ENABLED.key, true ) )
        assertEquals( ShutdownReceiverService::class.java.name, shadowOf( app ).nextStoppedService.component?.className )
    }

    @Test
    fun switchWithoutAccessOpensAccessSettings() {
        val activity = mainScreen( false )
        bindingOf( activity ).activateSwitch.performClick()
        assertEquals( Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf( activity ).nextStartedActivity.action )
    }

    @Test
    fun helpButtonOpensHelpAndUpGoesBack() {
        val activity = mainScreen( true )
        bindingOf( activity ).openHelpButton.performClick()
        val helpIntent = shadowOf( activity ).nextStartedActivity
        assertEquals( HelpActivity::class.java.name, helpIntent.component?.className )
        // Built with the intent the click produced, as the system would start it.
        val help = Robolectric.buildActivity( HelpActivity::class.java, helpIntent ).setup().get()
        // Up is handled only with the arrow shown and a parent to go to; Robolectric does not carry out navigateUpTo.
        assertTrue( shadowOf( help ).clickMenuItem( android.R.id.home ) )
        assertEquals( MainActivity::class.java.name, help.supportParentActivityIntent?.component?.className )
    }

}
