/*
 * Models checkout status messages as a closed set of nested subclasses, each a value type with
 * field-wise equals and hashCode and a toString that lists its fields. The base class stores msg,
 * and each subclass keeps its own msg field set to the same value. Variants that carry an
 * Announcement compare and hash msg and announcement together. The int mask constructors act as
 * default arguments: set bits replace the matching argument with null.
 */
package app.checkout4;

import com.braronia.app.core.models.Announcement;

import kotlin.jvm.internal.Intrinsics;

public abstract class CheckoutMessage {
    /**
     * Every subclass constructor sets this to the same value as the subclass's own msg, so reads
     * through a CheckoutMessage reference and through the subclass agree.
     */
    public final String msg;

    public static final class AcceptOrderWhenClosed extends CheckoutMessage {
        public final Announcement announcement;
        public final String msg;

        /**
         * Mask 3 sets bit 1, so msg is null; announcement is null too, because the mask
         * constructor always passes null for it.
         */
        public AcceptOrderWhenClosed() {
            this(null, 3);
        }

        public AcceptOrderWhenClosed(String str, Announcement announcement) {
            super(str);
            this.msg = str;
            this.announcement = announcement;
        }

        /**
         * Bit 1 of mask replaces str with null, while announcement is null whatever the mask. For
         * example, ("Closed", 0) keeps the text and ("Closed", 1) drops it.
         */
        public AcceptOrderWhenClosed(String str, int mask) {
            this((mask & 1) != 0 ? null : str, (Announcement) null);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AcceptOrderWhenClosed)) {
                return false;
            }
            AcceptOrderWhenClosed acceptOrderWhenClosed = (AcceptOrderWhenClosed) obj;
            // Both fields use null-aware equality, so two instances with null msg and null
            // announcement are equal.
            return Intrinsics.areEqual(this.msg, acceptOrderWhenClosed.msg) && Intrinsics.areEqual(this.announcement, acceptOrderWhenClosed.announcement);
        }

        @Override
        public final int hashCode() {
            String str = this.msg;
            // Combines as 31 * hash(msg) + hash(announcement), with null counting as 0; when both
            // are null the result is 0.
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            Announcement announcement = this.announcement;
            return hashCode + (announcement != null ? announcement.hashCode() : 0);
        }

        /**
         * Overrides the base toString, which would print only the class name.
         */
        public final String toString() {
            return "AcceptOrderWhenClosed(msg=" + this.msg + ", announcement=" + this.announcement + ")";
        }
    }

    public static final class Close extends CheckoutMessage {
        public final String msg;

        public Close() {
            this(null);
        }

        public Close(String str) {
            super(str);
            this.msg = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Close)) {
                return false;
            }
            return Intrinsics.areEqual(this.msg, ((Close) obj).msg);
        }

        @Override
        public final int hashCode() {
            String str = this.msg;
            // A null msg hashes to 0, matching equals, which treats two null messages as equal.
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        public final String toString() {
            return "Close(msg=" + this.msg + ")";
        }
    }

    public static final class Loading extends CheckoutMessage {
        public final String msg;

        public Loading() {
            this(null);
        }

        /**
         * Same shape as Close, holding only msg, but a separate type, so a Loading never equals a
         * Close with the same text.
         */
        public Loading(String str) {
            super(str);
            this.msg = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loading)) {
                return false;
            }
            return Intrinsics.areEqual(this.msg, ((Loading) obj).msg);
        }

        @Override
        public final int hashCode() {
            String str = this.msg;
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        public final String toString() {
            return "Loading(msg=" + this.msg + ")";
        }
    }

    public static final class NoCheckout extends CheckoutMessage {
        public final Announcement announcement;
        public final String msg;

        public NoCheckout() {
            this(null, 3);
        }

        public NoCheckout(String str, Announcement announcement) {
            super(str);
            this.msg = str;
            this.announcement = announcement;
        }

        /**
         * Same mask rule as AcceptOrderWhenClosed: bit 1 nulls str, and announcement is always
         * null on this path.
         */
        public NoCheckout(String str, int mask) {
            this((mask & 1) != 0 ? null : str, (Announcement) null);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NoCheckout)) {
                return false;
            }
            NoCheckout noCheckout = (NoCheckout) obj;
            return Intrinsics.areEqual(this.msg, noCheckout.msg) && Intrinsics.areEqual(this.announcement, noCheckout.announcement);
        }

        @Override
        public final int hashCode() {
            String str = this.msg;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            Announcement announcement = this.announcement;
            return hashCode + (announcement != null ? announcement.hashCode() : 0);
        }

        public final String toString() {
            return "NoCheckout(msg=" + this.msg + ", announcement=" + this.announcement + ")";
        }
    }

    public static final class Open extends CheckoutMessage {
        public final Announcement announcement;
        public final String msg;

        public Open() {
            this(null, 3);
        }

        public Open(Announcement announcement, int mask) {
            // Open never carries a message because both the base msg and its own msg are null, so
            // equality and hashing depend only on announcement.
            super(null);
            // Bit 2 replaces the announcement with null. Open() passes mask 3 and so gets null,
            // while mask 0 keeps the given announcement.
            announcement = (mask & 2) != 0 ? null : announcement;
            this.msg = null;
            this.announcement = announcement;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Open)) {
                return false;
            }
            Open open = (Open) obj;
            return Intrinsics.areEqual(this.msg, open.msg) && Intrinsics.areEqual(this.announcement, open.announcement);
        }

        @Override
        public final int hashCode() {
            String str = this.msg;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            Announcement announcement = this.announcement;
            return hashCode + (announcement != null ? announcement.hashCode() : 0);
        }

        public final String toString() {
            return "Open(msg=" + this.msg + ", announcement=" + this.announcement + ")";
        }
    }

    public static final class Unknown extends CheckoutMessage {
        public final String msg;

        public Unknown() {
            this(0);
        }

        /**
         * The mask is ignored and msg is always null, so every Unknown equals every other Unknown
         * and hashes to 0.
         */
        public Unknown(int mask) {
            super(null);
            this.msg = null;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Unknown)) {
                return false;
            }
            return Intrinsics.areEqual(this.msg, ((Unknown) obj).msg);
        }

        @Override
        public final int hashCode() {
            String str = this.msg;
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        public final String toString() {
            return "Unknown(msg=" + this.msg + ")";
        }
    }

    public CheckoutMessage(String str) {
        this.msg = str;
    }

    /**
     * Fallback naming by simple class name; every nested subclass overrides it with a field
     * listing.
     */
    public String toString() {
        return getClass().getSimpleName();
    }
}
