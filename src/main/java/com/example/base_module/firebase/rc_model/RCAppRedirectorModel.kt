/*
 * Redirect settings naming a target package; the live Play Store check defaults on and forced
 * redirect defaults off.
 */
package com.example.base_module.firebase.rc_model

import androidx.annotation.Keep

@Keep

 data class RCAppRedirectorModel (

    var check_live_in_playstore : Boolean = true,
    var enable_redirect_forcefully : Boolean = false,
    var redirection_package : String =""
 )
