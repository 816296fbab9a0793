package app.common

// The toasts and small helpers, written once as app.common.ComparisonUtils.
typealias AdsUtils = ComparisonUtils
