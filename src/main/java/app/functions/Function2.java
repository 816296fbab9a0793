/*
 * Function type with one invoke taking two objects and returning an object.
 */
package app.functions;

import kotlin.Function;

public interface Function2 extends Function {

    Object invoke(Object obj, Object obj2);
}
