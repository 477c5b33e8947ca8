/*
 * Callback with four argument type parameters whose one method, i, declares Object, e1.s_2 and
 * e3_2$a parameters rather than P1 to P4.
 */
package app.functions;

import e1.e3_2$a;

public interface Function4<P1, P2, P3, P4, R> extends kotlin.Function<R> {
    Object i(Object obj, Object obj2, e1.s_2 obj3, e3_2$a obj4);
}
