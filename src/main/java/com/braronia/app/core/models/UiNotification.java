/*
 * Closed set of list entries: a day separator, a broadcast wrapping a Notification2, and an order
 * notification wrapping an OrderNotification. The private constructor lets only the classes nested
 * here extend it. Code that branches on the subtype can therefore cover exactly these three cases,
 * and each case's payload is final and non-null by contract.
 */
package com.braronia.app.core.models;

import app.model.Notification2;
import app.model.OrderNotification;

import org.jetbrains.annotations.NotNull;

public abstract class UiNotification {

    private UiNotification() {
    }

    public static final class Separator extends UiNotification {

        @NotNull
        private final String day;

        /**
         * The day string is stored as given, with no parsing or formatting.
         */
        public Separator(@NotNull String day) {
            super();
            this.day = day;
        }

        @NotNull
        public final String getDay() {
            return this.day;
        }
    }

    public static final class Broadcast extends UiNotification {

        @NotNull
        private final Notification2 broadcast;

        public Broadcast(@NotNull Notification2 broadcast) {
            super();
            this.broadcast = broadcast;
        }

        @NotNull
        public final Notification2 getBroadcast() {
            return this.broadcast;
        }
    }

    public static final class Notification extends UiNotification {

        @NotNull
        private final OrderNotification notification;

        public Notification(@NotNull OrderNotification notification) {
            super();
            this.notification = notification;
        }

        @NotNull
        public final OrderNotification getNotification() {
            return this.notification;
        }
    }
}
