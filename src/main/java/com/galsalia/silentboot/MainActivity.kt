/*
 * The main screen has one switch. The switch stores the enabled flag in the default shared
 * preferences, shows matching status art and text, and starts or stops ShutdownReceiverService as
 * a foreground service. Turning it on also opens the notification policy access settings when
 * access is missing, but the service is started either way. A button opens HelpActivity.
 */
package com.galsalia.silentboot

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.galsalia.silentboot.databinding.MainActivityBinding

class MainActivity: AppCompatActivity() {

    /**
     * Set in onCreate before anything reads it, so showStatus must not run before onCreate has
     * inflated the layout.
     */
    private lateinit var binding: MainActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate( layoutInflater )
        setContentView( binding.root )
        setSupportActionBar( binding.toolbar )
        val prefs = PreferenceManager.getDefaultSharedPreferences( this )
        // Read with BootReceiver's default: a never-set flag shows as off.
        binding.activateSwitch.isChecked = prefs.getBoolean( PreferenceKey.ENABLED.key, false )
        // The status follows the saved flag at launch. The flag is set here, before the listener
        // is attached, so this first setting neither rewrites preferences nor starts or stops the
        // service.
        showStatus( binding.activateSwitch.isChecked )
        binding.activateSwitch.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean( PreferenceKey.ENABLED.key, isChecked ).apply()
            showStatus( isChecked )
            // One explicit intent on the application context serves both the start and the stop
            // branches.
            val serviceIntent = Intent( applicationContext, ShutdownReceiverService::class.java )
            if ( isChecked ) {
                // Both receivers need notification policy access: send the user to the screen that grants it.
                val notificationManager = getSystemService( NOTIFICATION_SERVICE ) as NotificationManager
                if ( !notificationManager.isNotificationPolicyAccessGranted ) {
                    startActivity( Intent( Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS ) )
                }
                ContextCompat.startForegroundService( applicationContext, serviceIntent )
            } else {
                stopService( serviceIntent )
            }
        }
        binding.openHelpButton.setOnClickListener { startActivity( Intent( this, HelpActivity::class.java ) ) }
    }

    private fun showStatus( enabled: Boolean ) {
        binding.statusImage.setImageResource( if ( enabled ) R.drawable.status_on else R.drawable.status_off )
        binding.enabledStatusText.setText( if ( enabled ) R.string.status_on else R.string.status_off )
    }

}
