/*
 * Callback interface whose invoke takes no arguments and returns an R.
 */
package app.functions;

public interface Function0<R> extends kotlin.Function<R> {
    R invoke();
}
