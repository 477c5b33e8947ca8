/*
 * Groups static string, map and list helpers with a Firebase component registrar processor that
 * passes each registrar's component list through unchanged.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ComponentHelper implements ComponentRegistrarProcessor {
    /**
     * Puts both entries into the map, the second under its boxed int key, and returns that boxed
     * key; an equal key replaces the earlier value.
     */
    public static Integer putPair(HashMap map, Integer firstKey, String firstValue, int secondKey, String secondValue) {
        map.put(firstKey, firstValue);
        Integer boxedKey = secondKey;
        map.put(boxedKey, secondValue);
        return boxedKey;
    }

    public static String buildString(int capacity, String prefix, int number) {
        return new StringBuilder(capacity).append(prefix).append(number).toString();
    }

    public static String concatWithInt(String prefix, int suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    public static String concatStrings(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Formats with only the first count elements of args; Arrays.copyOf pads with nulls when count
     * exceeds the array length.
     */
    public static String formatMessage(Object[] args, int count, String format, String description) {
        String formatted = String.format( format, Arrays.copyOf(args, count));
        return formatted;
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Appends item to list, stores value in map under the boxed key, and returns a new empty list
     * whose initial capacity is capacity.
     */
    public static ArrayList addAndPut(ArrayList list, String item, int key, HashMap map, ArrayList value, int capacity) {
        list.add(item);
        map.put(key, value);
        return new ArrayList(capacity);
    }

    /**
     * Ignores its arguments; throw null always raises a NullPointerException.
     */
    public static void throwNullPointer(Object target, int first, int second, int third) {
        throw null;
    }

    /**
     * Maps "subtotal" to 1 and "total" to 2; null throws NullPointerException and any other name
     * throws IllegalArgumentException carrying that name.
     */
    public static int parseCalcMethod(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("subtotal")) {
            return 1;
        } else {
            if (name.equals("total")) {
                return 2;
            }
            throw new IllegalArgumentException("No enum constant com.braronia.app.core.data.serverData.MerchantReward.CalcMethod.".concat(name));
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
