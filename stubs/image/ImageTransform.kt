// The bitmap transformation the native-ad populator applies to an ad's main image: Glide's
// centre crop, which fills the image view.
package image

typealias ImageTransform = com.bumptech.glide.load.resource.bitmap.CenterCrop
