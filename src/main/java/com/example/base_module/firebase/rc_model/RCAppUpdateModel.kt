/*
 * Two update switches, forced immediate update and update enabled, both defaulting to false.
 */
package com.example.base_module.firebase.rc_model

import androidx.annotation.Keep

@Keep
data class RCAppUpdateModel (
    var enable_immediate_update_forcefully : Boolean = false,
    var update_enable : Boolean = false )
