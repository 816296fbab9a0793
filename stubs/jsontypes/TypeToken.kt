// Gson's type token under the name the app's JSON binder uses: the served Gson 2.11 class.
package jsontypes

typealias TypeToken<T> = com.google.gson.reflect.TypeToken<T>
