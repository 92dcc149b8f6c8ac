/*
 * Shows the help screen from its view binding. The binding's toolbar has to become the action bar
 * before the Up arrow can be turned on.
 */
package com.galsalia.silentboot

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galsalia.silentboot.databinding.HelpActivityBinding

class HelpActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HelpActivityBinding.inflate( layoutInflater )
        setContentView( binding.root )
        setSupportActionBar( binding.toolbar )
        // Up goes to the parent that the manifest names, MainActivity.
        supportActionBar?.setDisplayHomeAsUpEnabled( true )
    }

}
