/*
 * Holds a name paired with a boolean value, with data-class equality and copying.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
