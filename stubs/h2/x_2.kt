// Stand-in for Glide's MultiModelLoaderFactory (x_2), handed to a model-loader factory's build.
package h2

class x_2
