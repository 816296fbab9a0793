package ads

typealias AdsUtils = utils.AdsUtils
