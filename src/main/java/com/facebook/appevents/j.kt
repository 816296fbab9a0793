package com.facebook.appevents

import android.view.View

/** Hides the view, as g_2.j does. */
fun View.j() = g_2.j(this)
