/*
 * Empty subtype of kotlin.Function; it declares no invoke method itself.
 */
package app.functions;

import kotlin.Function;

public interface Function11 extends Function {
}
