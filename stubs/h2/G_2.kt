// Stand-in for Glide's UriLoader (G_2): loads a content uri through the fetcher factory it holds.
package h2

class G_2(@JvmField val factory: E_2) : r_2
