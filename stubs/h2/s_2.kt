// Stand-in for Glide's ModelLoaderFactory (s_2): n builds the loader.
package h2

interface s_2 {
    fun n(targetHeight: x_2): r_2
}
