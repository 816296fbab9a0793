// Stand-in for Glide's ModelLoader (r_2).
package h2

interface r_2
