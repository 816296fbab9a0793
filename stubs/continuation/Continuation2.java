// Stand-in for the Kotlin runtime's Continuation under an obfuscated name: the real
// kotlin.coroutines.Continuation, so that the coroutine machinery can resume it.
package continuation;

public interface Continuation2 extends kotlin.coroutines.Continuation<Object> {
}
