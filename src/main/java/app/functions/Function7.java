/*
 * Callback receiving seven values, among them a connection ID and an error object, and returning
 * nothing.
 */
package app.functions;

import kotlin.Function;

public interface Function7 extends Function {

    void invoke(String ancID, String eConVersion, Object eConError, Object attributes,
                String connectionID, Object groups, Object smartFlags);
}
