/*
 * ModifierGroup subtype that adds a Gson-filled, settable list of modifiers and a check for
 * whether any modifier in it is preselected.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Modifier;
import com.braronia.app.core.models.ModifierGroup;

import java.util.ArrayList;

public final class ModifierGroupDetail extends ModifierGroup {
    @SerializedName("modifiers")
    private ArrayList<Modifier> modifiers;

    /**
     * Builds a filtered copy of the preselected modifiers and tests its size. Any single
     * preselected modifier gives true, while a null or empty list counts as size 0 and gives
     * false.
     */
    public final boolean hasPreselected() {
        int size;
        ArrayList<Modifier> arrayList = this.modifiers;
        if (arrayList == null) {
            size = 0;
        } else {
            ArrayList arrayList2 = new ArrayList();
            for (Object next : arrayList) {
                if (((Modifier) next).preselected()) {
                    arrayList2.add(next);
                }
            }
            size = arrayList2.size();
        }
        if (size > 0) {
            return true;
        }
        return false;
    }

    public final ArrayList<Modifier> getModifiers() {
        return this.modifiers;
    }

    public final void setModifiers(ArrayList<Modifier> arrayList) {
        this.modifiers = arrayList;
    }
}
