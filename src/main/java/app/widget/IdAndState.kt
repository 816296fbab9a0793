/*
 * Pairs a nullable id with an integer state as a value type: equality, hashing and text all use
 * both fields, with the state going through helpers for hash and description.
 */
package app.widget

import pool.EnumOrdinals
import app.io.Checks

class IdAndState {
    @JvmField
    var id: String? = null

    @JvmField
    var state = 0
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is IdAndState) return false
        // Two null ids count as equal.
        if (if (id != null) id != o.id else o.id != null) return false
        return state == o.state
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + EnumOrdinals.hash(state)
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=" + id + ", state=" + Checks.describeState(state) + ")"
    }
}
