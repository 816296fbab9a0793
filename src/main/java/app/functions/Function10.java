package app.functions;

import runtime.Function;

/**
 * Declares no invoke of its own, only what Function provides.
 */
public interface Function10 extends Function {
}
