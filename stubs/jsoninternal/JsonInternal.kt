// Gson internals under the names the app's JSON binder uses: the served Gson 2.11 classes.
package jsoninternal

typealias ExclusionRules = com.google.gson.internal.Excluder

typealias LazyNumber = com.google.gson.internal.LazilyParsedNumber
