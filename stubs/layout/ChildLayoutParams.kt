// CoordinatorLayout's child layout params (with the child's behavior) under the name the app uses.
package layout

typealias ChildLayoutParams = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
