package ads

// A native ad layout's views, written once as NativeAdHolder.
typealias NativeAdViewBinding = NativeAdHolder
