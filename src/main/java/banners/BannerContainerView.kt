package banners

/** The banner's placeholder frame, under this package's name. */
typealias BannerContainerView = ads.view.BannerContainerView
