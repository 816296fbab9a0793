/*
 * Function type whose one method maps a single object to an object.
 */
package app.functions;

import kotlin.Function;

public interface Function1 extends Function {

    Object invoke(Object obj);
}
