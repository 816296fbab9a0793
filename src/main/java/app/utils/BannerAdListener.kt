package app.utils

/**
 * Guava's lenient message format under the app's name: each %s takes the next argument; arguments
 * left over are appended in square brackets.
 */
object BannerAdListener {
    @JvmStatic
    fun format(template: String, vararg args: Any?): String {
        val builder = StringBuilder(template.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val placeholder = template.indexOf("%s", start)
            if (placeholder == -1) break
            builder.append(template, start, placeholder).append(args[i++].toString())
            start = placeholder + 2
        }
        builder.append(template, start, template.length)
        if (i < args.size) {
            builder.append(" [").append(args[i++].toString())
            while (i < args.size) builder.append(", ").append(args[i++].toString())
            builder.append(']')
        }
        return builder.toString()
    }
}
