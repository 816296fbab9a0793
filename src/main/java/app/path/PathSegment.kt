package app.path

import android.graphics.Path
import androidx.core.graphics.PathParser

/**
 * One command of SVG path data and its numbers (AndroidX PathParser's PathDataNode under the
 * app's name); [applyToPath] hands the commands to PathParser.
 */
class PathSegment(val type: Char, val params: FloatArray) {
    constructor(other: PathSegment) : this(other.type, other.params.copyOf())

    companion object {
        /** Appends the commands to path, as path data text that PathParser reads. */
        @JvmStatic
        fun applyToPath(nodes: Array<PathSegment>, path: Path) {
            val data = nodes.joinToString(" ") { node -> "${node.type}${node.params.joinToString(",")}" }
            PathParser.nodesToPath(PathParser.createNodesFromPathData(data), path)
        }
    }
}
