package app.functions;

import runtime.Function;

/**
 * Declares no invoke of its own, only what Function provides.
 */
public interface Function17 extends Function {
}
