/*
 * Defers a broadcastDao lookup by the captured $key until invoke is called; each call queries the
 * DAO again and returns its result unchanged.
 */
package app.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CachedLookupLambda extends Lambda implements Function0 {
    public final String $key;
    public final UserRepository this$0;

    public CachedLookupLambda(UserRepository userRepository, String str) {
        super(0);
        this.this$0 = userRepository;
        this.$key = str;
    }

    @Override
    public final Object invoke() {
        return this.this$0.broadcastDao.getByKey(this.$key);
    }
}
