package fragments

import androidx.fragment.app.Fragment

/** Keeps each event type's colour by its id (MultiActionListener kind 26 fills it from the types). */
open class TypeColorsFragment : Fragment() {
    class ColorsById : HashMap<Long, Int>() {
        /** put under its obfuscated name. */
        fun h(id: Long, color: Int) = put(id, color)
    }

    val colorsById = ColorsById()
}
