/*
 * Holder pairing an int status with optional data and a message. Instances are built through the
 * static success, loading and error helpers or through the Factory methods. The success helpers
 * pass status 1, the error helpers 2 and the loading helpers 3. Equality covers all three fields,
 * while toString and hashCode turn the status into a name or ordinal through LogFormatter and
 * ResourceStatus.
 */
package app.network.response;

import kotlin.jvm.internal.Intrinsics;
import status.ResourceStatus;
import unnamed.LogFormatter;

public final class Resource2<T> {
    public static final app.network.response.Resource2.Factory FACTORY = new Factory();
    public final T data;
    public final String message;
    public final int status;

    public Resource2(int i, Object obj, String str) {
        // Zero is the only status checked, and it throws a NullPointerException named status; any
        // other int, negative ones included, is accepted.
        if (i == 0) {
            throw new NullPointerException("status");
        }
        this.status = i;
        this.data = (T) obj;
        this.message = str;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Resource(status=");
        sb.append(LogFormatter.statusName(this.status));
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", message=");
        return sb.append(this.message).append(")").toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Resource2)) {
            return false;
        }
        Resource2 resource = (Resource2) obj;
        if (this.status != resource.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, resource.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, resource.message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the fields with multiplier 31 as (o*31 + d)*31 + m, where o is the status
        // ordinal, d the data hash and m the message hash, and a null field counts as 0; for
        // example o=1, d=2 and a null message give (31+2)*31 = 1023.
        int a = ResourceStatus.ordinal(this.status) * 31;
        T t = this.data;
        int i = 0;
        int hashCode = (a + (t == null ? 0 : t.hashCode())) * 31;
        String str = this.message;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public static <T> Resource2<T> success(T data) {
        return new Resource2<>(1, data, null);
    }

    public static <T> Resource2<T> success(T data, String message) {
        return new Resource2<>(1, data, message);
    }

    public static <T> Resource2<T> loading(T data) {
        return new Resource2<>(3, data, null);
    }

    public static <T> Resource2<T> error(String message) {
        return new Resource2<>(2, null, message);
    }

    /**
     * Same result as error: status 2 with the data always null.
     */
    public static <T> Resource2<T> errorMessage(String message) {
        return new Resource2<>(2, null, message);
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Default-argument bridge: when bit 0 of i is set, the data was omitted and obj becomes
         * null, so i=1 gives a loading resource with no data and i=0 keeps obj.
         */
        public static app.network.response.Resource2 loading$default(int i, Factory factory, Object obj) {
            if ((i & 1) != 0) {
                obj = null;
            }
            // getClass serves only to fail fast with NullPointerException when factory is null,
            // before anything is built.
            factory.getClass();
            return new app.network.response.Resource2(3, obj, null);
        }

        public static app.network.response.Resource2 success$default(int i, Factory factory, Object obj) {
            if ((i & 1) != 0) {
                obj = null;
            }
            factory.getClass();
            return new app.network.response.Resource2(1, obj, null);
        }

        public static Resource2 error$default(Factory factory, String str) {
            factory.getClass();
            // Always passes null data, unlike error(Object, String), which keeps whatever data it
            // is given alongside status 2.
            return error(null, str);
        }

        public static Resource2 error(Object obj, String str) {
            return new app.network.response.Resource2(2, obj, str);
        }
    }

}
