/*
 * Three-argument callback interface whose single method is named d, not invoke.
 */
package app.functions;

public interface Function3<P1, P2, P3, R> extends kotlin.Function<R> {
    R d(P1 p1, P2 p22, P3 p32);
}
