/*
 * Gson-mapped store configuration covering open state, ordering options, menu and stock flags,
 * time strings, an announcement and a message. @Keep keeps the class and its fields through
 * shrinking, so the reflection-based mapping still finds them. Each field is read and written
 * through its own accessor, with no checks or derived values. The key constants below feed the
 * SerializedName annotations, so both share one spelling. equals gives value comparison over most
 * of the fields.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@Keep
public final class StoreSettings {

    /**
     * Read from the JSON key "uuid" even though the field is an int, so the payload must carry a
     * number there for Gson to fill it.
     */
    @SerializedName(UUID)
    private int id;
    @SerializedName(MENU_ID)
    private String menuId;
    /**
     * Primitive booleans stay false when their key is absent from the JSON, so a missing flag
     * reads as false rather than null, unlike the String and Announcement fields.
     */
    @SerializedName(STORE_IS_OPEN)
    private boolean storeIsOpen;
    @SerializedName(SCHEDULE_ORDERS)
    private boolean scheduleOrders;
    @SerializedName(STORE_TIME)
    private String storeTime;
    @SerializedName(CURRENT_TIME)
    private String currentTime;
    @SerializedName(TIME_ZONE)
    private String timeZone;
    @SerializedName(ACCEPT_ORDER_WHEN_CLOSED)
    private boolean acceptOrdersWhenClosed;
    @SerializedName(MESSAGE)
    private String message;
    @SerializedName(ANNOUNCEMENT)
    private Announcement announcement;
    @SerializedName(HIDE_MENU)
    private boolean hideMenu;
    @SerializedName(TRACK_STOCK)
    private boolean trackStock;

    public static final Companion Companion = new Companion();
    public static final String LOCATION_ID = "location_id";

    /**
     * Each constant is the JSON key for the field annotated with it; changing a constant's value
     * changes the key Gson reads and writes.
     */
    public static final String MENU_ID = "menu_id";
    public static final String ANNOUNCEMENT = "announcement";
    public static final String SCHEDULE_ORDERS = "scheduleOrders";
    public static final String ACCEPT_ORDER_WHEN_CLOSED = "acceptOrdersWhenClosed";
    public static final String STORE_IS_OPEN = "storeIsOpen";
    public static final String TIME_ZONE = "timeZone";
    public static final String CURRENT_TIME = "currentTime";
    public static final String STORE_TIME = "storeTime";
    public static final String HIDE_MENU = "hideMenu";
    public static final String MESSAGE = "message";
    public static final String UUID = "uuid";
    public static final String TRACK_STOCK = "trackStock";

    public static final class Companion {
        private Companion() {
        }
    }

    public final boolean getHideMenu() {
        return this.hideMenu;
    }

    public final void setHideMenu(boolean hideMenu) {
        this.hideMenu = hideMenu;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String m) {
        this.message = m;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Nullable
    public final Announcement getAnnouncement() {
        return this.announcement;
    }

    public final void setAnnouncement(@Nullable Announcement announcement) {
        this.announcement = announcement;
    }

    public final boolean getAcceptOrdersWhenClosed() {
        return this.acceptOrdersWhenClosed;
    }

    public final void setAcceptOrdersWhenClosed(boolean acceptOrdersWhenClosed) {
        this.acceptOrdersWhenClosed = acceptOrdersWhenClosed;
    }

    @Nullable
    public final String getMenuId() {
        return this.menuId;
    }

    public final void setMenuId(@Nullable String menuId) {
        this.menuId = menuId;
    }

    public final boolean getStoreIsOpen() {
        return this.storeIsOpen;
    }

    public final void setStoreIsOpen(boolean storeIsOpen) {
        this.storeIsOpen = storeIsOpen;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final void setTimeZone(@Nullable String timeZone) {
        this.timeZone = timeZone;
    }

    public final boolean getScheduleOrders() {
        return this.scheduleOrders;
    }

    public final void setScheduleOrders(boolean scheduleOrders) {
        this.scheduleOrders = scheduleOrders;
    }

    @Nullable
    public final String getStoreTime() {
        return this.storeTime;
    }

    public final void setStoreTime(@Nullable String storeTime) {
        this.storeTime = storeTime;
    }

    @Nullable
    public final String getCurrentTime() {
        return this.currentTime;
    }

    public final void setCurrentTime(@Nullable String currentTime) {
        this.currentTime = currentTime;
    }

    public final boolean getTrackStock() {
        return this.trackStock;
    }

    public final void setTrackStock(boolean trackStock) {
        this.trackStock = trackStock;
    }

    /**
     * Value equality over id, menuId, the five boolean flags, storeTime, timeZone, message and
     * announcement. currentTime is not compared, so two settings that differ only in currentTime
     * are equal. Strings and the announcement go through Intrinsics.areEqual, which treats two
     * nulls as equal, so two instances that both lack a message still match.
     */
    public boolean equals(Object other) {
        // Any object that is not a StoreSettings, null included, skips the field checks and
        // returns false.
        if (other instanceof StoreSettings) {
            StoreSettings settings = (StoreSettings) other;
            if (settings.id == this.id && Intrinsics.areEqual(settings.menuId, this.menuId) && settings.storeIsOpen == this.storeIsOpen && settings.scheduleOrders == this.scheduleOrders && Intrinsics.areEqual(settings.storeTime, this.storeTime) && Intrinsics.areEqual(settings.timeZone, this.timeZone) && settings.acceptOrdersWhenClosed == this.acceptOrdersWhenClosed && Intrinsics.areEqual(settings.message, this.message) && Intrinsics.areEqual(settings.announcement, this.announcement) && settings.hideMenu == this.hideMenu && settings.trackStock == this.trackStock) {
                return true;
            }
        }
        return false;
    }

    public final int getId() {
        return this.id;
    }
}
