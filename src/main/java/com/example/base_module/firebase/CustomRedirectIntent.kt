/*
 * Holds a redirect flag, false by default, and the URL to redirect to.
 */
package com.example.base_module.firebase

import androidx.annotation.Keep

@Keep
class CustomRedirectIntent{
    var need_to_redirect: Boolean=false
    var redirect_url: String =""
}
