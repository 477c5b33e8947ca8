/*
 * Item subtype holding a product's Gson-filled detail (stock flag, images, modifier groups, tax
 * rates) plus public selection state set by the app (position, instructions, selected groups,
 * note, custom name). copyFrom carries an earlier selection into this instance in three steps. It
 * copies the selection fields, then gives each of its own modifiers the quantity of the modifier
 * with the same uuid in the source's group with the same uuid. Finally, when there are no special
 * instructions, it raises preselected modifiers to quantity 1. Parcelling writes only a marker
 * int, so none of this state survives a parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Image;
import com.braronia.app.core.models.Item;
import com.braronia.app.core.models.Modifier;
import com.braronia.app.core.models.TaxRate;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDetail extends Item {
    /**
     * This is a boxed Boolean, which is null when the JSON omits the key.
     */
    @SerializedName("forcedOutOfStock")
    private Boolean forcedOutOfStock;

    @SerializedName("images")
    private ArrayList<Image> images;

    @SerializedName("modifierGroups")
    private ArrayList<ModifierGroupDetail> modifierGroups;

    @SerializedName("taxRates")
    private ArrayList<TaxRate> taxRates;
    public int position;
    public String specialInstructions;
    /**
     * This is separate from modifierGroups: copyFrom copies this reference but matches quantities
     * only through modifierGroups.
     */
    public ArrayList<ModifierGroupDetail> selectedModifierGroups;
    public String note;
    public String customName;

    public static final class ItemDetailCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back the marker int and returns a new, empty ItemDetail.
            parcel.readInt();
            return new ItemDetail();
        }

        @Override
        public final Object[] newArray(int i) {
            return new ItemDetail[i];
        }
    }

    public final void copyFrom(ItemDetail itemDetail) {
        // A null source leaves this item untouched, and the preselect pass below does not run
        // either.
        if (itemDetail == null) {
            return;
        }
        this.specialInstructions = itemDetail.specialInstructions;
        this.position = itemDetail.position;
        // Only the list reference is assigned, so afterwards both items share one list, and a
        // change made through either one shows in both.
        this.selectedModifierGroups = itemDetail.selectedModifierGroups;
        this.note = itemDetail.note;
        this.customName = itemDetail.customName;
        // Quantities are written into this item's own modifier objects, and the source's groups
        // are only read. If this item has no groups, the quantity step is skipped.
        ArrayList<ModifierGroupDetail> arrayList2 = this.modifierGroups;
        if (arrayList2 != null) {
            for (ModifierGroupDetail next : arrayList2) {
                ArrayList<ModifierGroupDetail> arrayList3 = itemDetail.modifierGroups;
                // The only group with the same uuid; null when none or more than one matches
                ModifierGroupDetail modifierGroupDetail2 = null;
                if (arrayList3 != null) {
                    boolean found = false;
                    Iterator<ModifierGroupDetail> it = arrayList3.iterator();
                    while (it.hasNext()) {
                        ModifierGroupDetail candidate = it.next();
                        if (Intrinsics.areEqual(candidate.getUuid(), next.getUuid())) {
                            if (found) {
                                modifierGroupDetail2 = null;
                                break;
                            }
                            found = true;
                            modifierGroupDetail2 = candidate;
                        }
                    }
                }
                ArrayList<Modifier> modifiers = next.getModifiers();
                if (modifiers != null) {
                    for (Modifier next2 : modifiers) {
                        ArrayList<Modifier> arrayList;
                        // With no single matching group in the source, every modifier of this
                        // group keeps its current quantity.
                        if (modifierGroupDetail2 == null) {
                            arrayList = null;
                        } else {
                            arrayList = modifierGroupDetail2.getModifiers();
                        }
                        // The only modifier with the same uuid; null when none or more than one matches
                        Modifier modifier = null;
                        if (arrayList != null) {
                            boolean found = false;
                            Iterator<Modifier> it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                Modifier candidate = it2.next();
                                if (Intrinsics.areEqual(candidate.getUuid(), next2.getUuid())) {
                                    if (found) {
                                        modifier = null;
                                        break;
                                    }
                                    found = true;
                                    modifier = candidate;
                                }
                            }
                        }
                        // Example: this group has modifier m1 at qty 0, and the source's same-uuid
                        // group has m1 at qty 2, so m1 becomes 2. A modifier that is absent from
                        // the source, or appears there twice, keeps its quantity.
                        if (modifier != null) {
                            next2.setQty(modifier.getQty());
                        }
                    }
                }
            }
        }
        // This checks specialInstructions after it was copied from the source, so a source with
        // non-empty instructions turns the preselect pass off.
        String str = this.specialInstructions;
        if (str == null || str.length() == 0) {
            ArrayList<ModifierGroupDetail> arrayList4 = this.modifierGroups;
            if (arrayList4 != null) {
                for (ModifierGroupDetail modifiers2 : arrayList4) {
                    ArrayList<Modifier> modifiers3 = modifiers2.getModifiers();
                    if (modifiers3 != null) {
                        int index = 0;
                        for (Modifier modifier2 : modifiers3) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // Only quantities of 0 or less are raised. A copied quantity of 3 is
                            // kept, while a preselected modifier copied at 0 becomes 1.
                            if (modifier2.preselected() && modifier2.getQty() <= 0) {
                                modifier2.setQty(1);
                            }
                            index = nextIndex;
                        }
                    }
                }
            }
        }
    }

    public final Boolean getForcedOutOfStock() {
        return this.forcedOutOfStock;
    }

    public final ArrayList<Image> getImages() {
        return this.images;
    }

    public final ArrayList<ModifierGroupDetail> getModifierGroups() {
        return this.modifierGroups;
    }

    public final ArrayList<TaxRate> getTaxRates() {
        return this.taxRates;
    }

    /**
     * A null note and an empty note both count as no note.
     */
    public final boolean hasNote() {
        String str = this.note;
        if (str == null || str.length() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(1);
    }

    public static final Parcelable.Creator<ItemDetail> CREATOR = new ItemDetailCreator();
}
