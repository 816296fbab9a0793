// Joins the obfuscated name to AppCompat's own menu class, MenuBuilder.
package app.menu

typealias ActionMenu = androidx.appcompat.view.menu.MenuBuilder
