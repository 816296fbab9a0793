package app.callbacks

import app.functions.ActionCallback

/**
 * Runs when the user picks the update button of the update dialog.
 */
fun interface UpdateCallback : ActionCallback
