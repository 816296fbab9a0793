/*
 * Function type with one invoke taking six objects and returning an object.
 */
package app.functions;

import kotlin.Function;

public interface Function6 extends Function {

    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);
}
