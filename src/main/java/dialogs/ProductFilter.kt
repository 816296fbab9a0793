package dialogs

/** The period picker's tab strip holder: scrollView is the scroll view its tabs sit in. */
class ProductFilter(@JvmField val scrollView: Any?)
