// Gson's object-constructor lookup under the name the app's JSON binder uses: holds the served
// Gson 2.11 ConstructorConstructor built from the instance creators and access filters.
package jsonreflect

import com.google.gson.InstanceCreator
import com.google.gson.ReflectionAccessFilter
import com.google.gson.internal.ConstructorConstructor
import java.lang.reflect.Type

class ConstructorProvider(
    instanceCreators: Map<Type, InstanceCreator<*>>,
    filters: List<ReflectionAccessFilter>
) {
    val constructors = ConstructorConstructor(instanceCreators, true, filters)

    override fun toString(): String = constructors.toString()
}
