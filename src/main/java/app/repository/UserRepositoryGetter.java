/*
 * Zero-argument function that returns whatever the repository's addressSource.get() yields at the
 * moment it is invoked.
 */
package app.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserRepositoryGetter extends Lambda implements Function0 {
    public final UserRepository this$0;

    public UserRepositoryGetter(UserRepository userRepository) {
        super(0);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invoke() {
        return this.this$0.addressSource.get();
    }
}
