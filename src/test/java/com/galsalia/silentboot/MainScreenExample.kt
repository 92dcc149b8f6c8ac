/*
 * Finds the activity class from the manifest's launch intent instead of naming it. The screen is
 * then read through bindingOf from ScreensTest.kt, which works only if that activity uses the main
 * screen's layout.
 */
package com.galsalia.silentboot

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start: launches the app as the launcher would, with Robolectric as its host, and prints the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenExample {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Both !! fail the run when no launcher activity is declared.
        val launch = app.packageManager.getLaunchIntentForPackage( app.packageName )!!
        val activityClass = Class.forName( launch.component!!.className ).asSubclass( Activity::class.java )
        // setup runs create through resume, so the switch already shows the saved flag.
        val activity = Robolectric.buildActivity( activityClass, launch ).setup().get()
        val binding = bindingOf( activity )
        println( "title: " + activity.title )
        println( "switch: " + binding.activateSwitch.text + " [" + ( if ( binding.activateSwitch.isChecked ) "on" else "off" ) + "]" )
        println( "status: " + binding.enabledStatusText.text )
    }

}
