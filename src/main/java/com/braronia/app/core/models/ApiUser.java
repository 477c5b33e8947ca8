/*
 * Represents a user account that Gson maps from JSON, and adds helpers that format it for display.
 * These give a US-style birthday through DateHelper, a full or short name taken from whichever
 * name fields are non-empty, and an email with parts replaced by asterisks through
 * EmailMaskTransform. toUser copies every field into a User. The no-arg constructor and the field
 * initializers give non-null defaults to uuid, email, the two verification flags, blocked and
 * requestDeletion. The class implements Parcelable, but the parcel carries a single int, so a copy
 * rebuilt by CREATOR holds only those defaults.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.model.Coupon;
import app.model.Voucher;

import app.format.DateHelper;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import unnamed.LogFormatter;

@Keep
public class ApiUser implements Parcelable {
    public static final String UUID = "uuid";
    public static final String NAME = "name";
    public static final String FULL_NAME = "full_name";
    public static final String EMAIL = "email";
    public static final String PHONE = "phone";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String CLOVER_UUID = "clUuid";
    public static final String G_MERCHANT = "group_merchant";
    public static final String FB_ID = "fbid";
    public static final String BIRTH_DAY = "birthday";
    public static final String POINT_COUNT = "point_count";
    public static final String EMAIL_VERIFIED = "is_email_verified";
    public static final String PHONE_VERIFIED = "is_phone_verified";
    public static final String IS_BLOCKED = "is_blocked";
    public static final String REQUEST_DELETION = "request_deletion";
    public static final String ADDRESSES = "addresses";
    public static final String CARDS = "saved_cards";
    public static final String DISCOUNTS = "discounts";
    public static final String DISCOUNTED_ITEMS = "discountedItems";
    public static final String CLMN_NAME = "name";
    public static final String CLMN_EMAIL_VERIFIED = "isEmailVerified";
    public static final String CLMN_PHONE_VERIFIED = "isPhoneVerified";


    @SerializedName(value = UUID)
    private String uuid = "";
    @SerializedName(value = EMAIL)
    private String email = "";
    @SerializedName(value = PHONE)
    private String phone;
    @SerializedName(value = FULL_NAME)
    private String fullName;
    @SerializedName(value = FIRST_NAME)
    private String firstName;
    @SerializedName(value = LAST_NAME)
    private String lastName;
    @SerializedName(value = CLOVER_UUID)
    private String clUuid;
    @SerializedName(value = G_MERCHANT)
    private String groupMerchant;
    @SerializedName(value = FB_ID)
    private String fbid;
    @SerializedName(value = BIRTH_DAY)
    private String birthDay;
    @SerializedName(value = POINT_COUNT)
    private Integer pointCount;
    @SerializedName(value = EMAIL_VERIFIED)
    private Boolean emailVerified;
    @SerializedName(value = PHONE_VERIFIED)
    private Boolean phoneVerified;
    /**
     * blocked is an Integer, not a Boolean like the verification flags, and the constructor sets
     * it to 0.
     */
    @SerializedName(value = IS_BLOCKED)
    private Integer blocked;
    @SerializedName(value = REQUEST_DELETION)
    private Boolean requestDeletion;
    /**
     * The four list fields are null, not empty, when their JSON keys are absent.
     */
    @SerializedName(value = ADDRESSES)
    private ArrayList<Address> addresses;
    @SerializedName(value = CARDS)
    private ArrayList<LocationCards> cards;
    @SerializedName(value = DISCOUNTS)
    private ArrayList<Coupon> discounts;
    @SerializedName(value = DISCOUNTED_ITEMS)
    private ArrayList<Voucher> discountedItems;

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ApiUser> CREATOR = new Creator();

    public static final Companion Companion = new Companion(null);

    /**
     * Passes birthDay to DateHelper.toUsDate as it is, even when it is null, so the result for a
     * missing birthday depends on DateHelper.
     */
    public final String displayBirthDay() {
        DateHelper dateHelper = DateHelper.INSTANCE;
        String str = this.birthDay;
        dateHelper.getClass();
        return DateHelper.toUsDate(str);
    }

    /**
     * A non-empty fullName is returned as it is, without trimming. Otherwise the name is built
     * from firstName, or an empty string if firstName is missing, plus lastName when lastName is
     * non-empty. Example: fullName null, firstName "Ana" and lastName empty give "Ana", and all
     * three null or empty give "".
     */
    public final String displayName() {
        String str;
        String str2 = this.fullName;
        String str3;
        if ((str2 == null || str2.length() == 0 ? 1 : 0) == 0) {
            str = this.fullName;
            Intrinsics.checkNotNull(str);
            return str;
        } else {
            String str4 = this.firstName;
            if ((str4 == null || str4.length() == 0 ? 1 : 0) == 0) {
                str = this.firstName;
                Intrinsics.checkNotNull(str);
            } else {
                str = "";
            }
            String str5 = this.lastName;
            if ((str5 == null || str5.length() == 0 ? 1 : 0) == 0) {
                // Reached only when lastName is non-empty, so a missing last name never brings in
                // the separator.
                str3 = LogFormatter.join(str, " ", this.lastName);
            } else {
                str3 = str;
            }
        }
        // The trim applies only to the built name; the fullName branch has already returned and
        // keeps any surrounding spaces.
        return StringsKt.trim(str3).toString();
    }

    /**
     * Keeps the first two characters of the local part and the "@", and replaces the rest of the
     * local part and the first four characters of the domain with '*'.
     */
    public final String emailMask() {
        // The pattern is anchored at the start and needs at least three characters before the @
        // and at least four after it. An email that does not match is returned unchanged, and the
        // pattern is compiled again on every call.
        Pattern compile = Pattern.compile("^([^@]{2})([^@]+)([^@]{0}@)([^@]{4})");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        String str = this.email;
        // Regex.replace calls this transform once for each match. The ^ anchor allows at most one
        // match, so any text after the fourth character of the domain is left as it is.
        Function1<MatchResult, CharSequence> emailMaskTransform = EmailMaskTransform.INSTANCE;
        Intrinsics.checkNotNullParameter(str, "input");
        Intrinsics.checkNotNullParameter(emailMaskTransform, "transform");
        return new Regex(compile).replace(str, emailMaskTransform);
    }

    public final void setEmail(String str) {
        // Rejects null, which keeps email non-null for emailMask; emailMask checks that its input
        // is not null and would throw otherwise.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.email = str;
    }

    public final void setUuid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uuid = str;
    }

    /**
     * Returns the first non-null, non-empty value among firstName, lastName and fullName,
     * untrimmed, or an empty string if there is none. Example: firstName empty, lastName "Lee" and
     * fullName "Kim Lee" give "Lee".
     */
    public final String simpleName() {
        String str;
        String str2 = this.firstName;
        if ((str2 == null || str2.length() == 0 ? 1 : 0) == 0) {
            str = this.firstName;
            Intrinsics.checkNotNull(str);
        } else {
            String str4 = this.lastName;
            if ((str4 == null || str4.length() == 0 ? 1 : 0) == 0) {
                str = this.lastName;
                Intrinsics.checkNotNull(str);
            } else {
                String str5 = this.fullName;
                if ((str5 == null || str5.length() == 0 ? 1 : 0) == 0) {
                    str = this.fullName;
                    Intrinsics.checkNotNull(str);
                } else {
                    str = "";
                }
            }
        }
        return str;
    }

    /**
     * Builds a new User and passes each of the nineteen fields through its setter, so a field
     * added to this class reaches User only if it is also added here.
     */
    public final User toUser() {
        User user = new User();
        user.setUuid(this.uuid);
        user.setClUuid(this.clUuid);
        user.setFullName(this.fullName);
        user.setFirstName(this.firstName);
        user.setLastName(this.lastName);
        user.setEmail(this.email);
        user.setPhone(this.phone);
        user.setEmailVerified(this.emailVerified);
        user.setPhoneVerified(this.phoneVerified);
        user.setBlocked(this.blocked);
        user.setRequestDeletion(this.requestDeletion);
        user.setFbid(this.fbid);
        user.setPointCount(this.pointCount);
        user.setGroupMerchant(this.groupMerchant);
        user.setBirthDay(this.birthDay);
        user.setAddresses(this.addresses);
        user.setCards(this.cards);
        user.setDiscounts(this.discounts);
        user.setDiscountedItems(this.discountedItems);
        return user;
    }

    /**
     * Gson uses this no-arg constructor when one is present, so these defaults remain for any keys
     * the JSON leaves out.
     */
    public ApiUser() {
        Boolean valueOf = Boolean.FALSE;
        this.emailVerified = valueOf;
        this.phoneVerified = valueOf;
        this.blocked = 0;
        this.requestDeletion = valueOf;
    }

    public final ArrayList<Address> getAddresses() {
        return addresses;
    }

    public final String getBirthDay() {
        return birthDay;
    }

    public final Integer getBlocked() {
        return blocked;
    }

    public final ArrayList<LocationCards> getCards() {
        return cards;
    }

    public final String getClUuid() {
        return clUuid;
    }

    public final ArrayList<Voucher> getDiscountedItems() {
        return discountedItems;
    }

    public final ArrayList<Coupon> getDiscounts() {
        return discounts;
    }

    public final String getEmail() {
        return email;
    }

    public final Boolean getEmailVerified() {
        return emailVerified;
    }

    public final String getFbid() {
        return fbid;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getFullName() {
        return fullName;
    }

    public final String getGroupMerchant() {
        return groupMerchant;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getPhone() {
        return phone;
    }

    public final Boolean getPhoneVerified() {
        return phoneVerified;
    }

    public final Integer getPointCount() {
        return pointCount;
    }

    public final Boolean getRequestDeletion() {
        return requestDeletion;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setAddresses(ArrayList<Address> arrayList) {
        this.addresses = arrayList;
    }

    public final void setBirthDay(String str) {
        this.birthDay = str;
    }

    public final void setBlocked(Integer num) {
        this.blocked = num;
    }

    public final void setCards(ArrayList<LocationCards> arrayList) {
        this.cards = arrayList;
    }

    public final void setClUuid(String str) {
        this.clUuid = str;
    }

    public final void setDiscountedItems(ArrayList<Voucher> arrayList) {
        this.discountedItems = arrayList;
    }

    public final void setDiscounts(ArrayList<Coupon> arrayList) {
        this.discounts = arrayList;
    }

    public final void setEmailVerified(Boolean bool) {
        this.emailVerified = bool;
    }

    public final void setFbid(String str) {
        this.fbid = str;
    }

    public final void setFirstName(String str) {
        this.firstName = str;
    }

    public final void setFullName(String str) {
        this.fullName = str;
    }

    public final void setGroupMerchant(String str) {
        this.groupMerchant = str;
    }

    public final void setLastName(String str) {
        this.lastName = str;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final void setPhoneVerified(Boolean bool) {
        this.phoneVerified = bool;
    }

    public final void setPointCount(Integer num) {
        this.pointCount = num;
    }

    public final void setRequestDeletion(Boolean bool) {
        this.requestDeletion = bool;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the int 1 is written and no field is stored, so this method and createFromParcel
        // must change together.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(1);
    }

    /**
     * Companion declares no members, and its public constructor takes a marker argument only to
     * call the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Creator implements Parcelable.Creator<ApiUser> {
        @Override
        public final ApiUser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the one int that writeToParcel wrote, keeping the parcel position in step,
            // then returns an instance that holds only constructor and field defaults.
            parcel.readInt();
            return new ApiUser();
        }

        @Override
        public final ApiUser[] newArray(int i) {
            return new ApiUser[i];
        }
    }
}
