// ConstraintLayout's custom attribute (a name and a value type) under the name BannerAdUtils uses.
package attributes

typealias CustomAttribute = androidx.constraintlayout.widget.ConstraintAttribute
