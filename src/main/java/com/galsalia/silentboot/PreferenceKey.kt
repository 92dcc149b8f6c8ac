/*
 * Names the preference keys that the boot and shutdown receivers share.
 */
package com.galsalia.silentboot

enum class PreferenceKey( val key: String ) {
    ENABLED( "enabled" ),
    LAST_RINGER_MODE( "last_ringer_mode" ),
    LAST_DND_MODE( "last_dnd_mode" )
}
