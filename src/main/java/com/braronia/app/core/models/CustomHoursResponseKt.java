/*
 * Decides from a CustomHoursResponse whether one ID is available, and logs the status it found on
 * each call.
 */
package com.braronia.app.core.models;

import logging.Logger;

import java.util.HashMap;

import unnamed.ComponentHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CustomHoursResponseKt {

    // Available unless the custom hours mark this ID as closed
    public static final boolean available(CustomHoursResponse customHoursResponse, String id) {
        String status;
        HashMap<String, String> customHours = customHoursResponse != null ? customHoursResponse.getCustomHours() : null;
        if (customHours != null) {
            status = (String)customHours.get(id);
        } else {
            status = null;
        }
        Logger.log(ComponentHelper.concatStrings("Hours status ", status, " for ID ", id));
        // Only an exact, case-sensitive "close" gives false. A null response, a null map or a
        // missing ID all give a null status and so return true, and "Close" also returns true.
        return !Intrinsics.areEqual(status, "close");
    }
}
