/*
 * An ArrayList of Address that answers lookups and removals for a non-Address argument itself:
 * false from contains and remove, -1 from the index lookups, without calling the ArrayList
 * versions. Everything else is inherited unchanged.
 */
package app.model;

import com.braronia.app.core.models.Address;

import java.util.ArrayList;

public final class AddressList extends ArrayList<Address> {
    @Override
    public final boolean contains(Object obj) {
        // null also fails this instanceof test, so contains(null) is false even when the list
        // holds a null element.
        if (!(obj instanceof Address)) {
            return false;
        }
        return super.contains(obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Address)) {
            return -1;
        }
        return super.indexOf(obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Address)) {
            return -1;
        }
        return super.lastIndexOf(obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Address)) {
            return false;
        }
        return super.remove(obj);
    }

    @Override
    public final int size() {
        return super.size();
    }
}
