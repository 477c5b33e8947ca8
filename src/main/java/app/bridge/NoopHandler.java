/*
 * An empty implementation of k1.f_2 with no behaviour of its own.
 */
package app.bridge;

public final class NoopHandler implements k1.f_2 {
}
