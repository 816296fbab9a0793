// Stand-in for the Facebook SDK's gaming dialog actions (as the app names them): b is the action
// name, whose dialogs open on the gaming domain.
package com.facebook.internal

enum class v_2(@JvmField val b: String) {
    CONTEXT_CHOOSE("context_choose"),
    CONTEXT_CREATE("context_create"),
    CONTEXT_SWITCH("context_switch")
}
