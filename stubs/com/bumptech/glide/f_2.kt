// Stand-in for Glide's GlideBuilder (glide.f_2) as the app names it: a is the map of default
// transition options per resource class.
package com.bumptech.glide

class f_2 {
    @JvmField
    val a: MutableMap<Class<*>, Any?> = HashMap()
}
