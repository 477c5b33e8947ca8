/*
 * Turns stored JSON text back into model objects, one static method per column type, each building
 * a fresh Gson. The list readers pass a type token so that Gson knows the element class and fills
 * the ArrayList with Category, UuidRef, Coupon or Voucher objects rather than generic maps.
 */
package app.data.converters;

import app.card.AdditionalInfo;
import app.model.Coupon;
import app.model.PaymentMethodsV2;
import app.model.UuidRef;
import app.model.Voucher;

import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.FraudTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Room type converters: the columns hold Gson JSON text, which the DAOs write with Gson and read
 * back here. A NULL column gives null.
 */
public final class Converters {

    public static ArrayList<Category> toCategories(String value) {
        return new Gson().fromJson(value, new CategoryListType().getType());
    }

    public static ArrayList<UuidRef> toUuidRefs(String value) {
        return new Gson().fromJson(value, new UuidRefListType().getType());
    }

    public static PaymentMethodsV2 toPaymentMethods(String value) {
        return new Gson().fromJson(value, PaymentMethodsV2.class);
    }

    public static FraudTools toFraudTools(String value) {
        return new Gson().fromJson(value, FraudTools.class);
    }

    public static AdditionalInfo toAdditionalInfo(String value) {
        return new Gson().fromJson(value, AdditionalInfo.class);
    }

    /**
     * Uses the same element type that bindProfile in UserDaoImpl uses when writing discounts, so
     * the JSON written there reads back here; toDiscountedItems does the same for discountedItems.
     */
    public static ArrayList<Coupon> toDiscounts(String value) {
        return new Gson().fromJson(value, new TypeToken<ArrayList<Coupon>>() {
        }.getType());
    }

    public static ArrayList<Voucher> toDiscountedItems(String value) {
        return new Gson().fromJson(value, new TypeToken<ArrayList<Voucher>>() {
        }.getType());
    }
}
