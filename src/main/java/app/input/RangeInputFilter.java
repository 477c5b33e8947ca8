package app.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects input that would result in a number outside [min, max].
 */
public final class RangeInputFilter implements InputFilter {
    public final int min;
    public final int max;

    public RangeInputFilter(int max) {
        this.min = 0; // min value is 0, by default
        this.max = max;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Returning null accepts the edit and "" rejects it. The candidate is dest with the edited
            // range replaced by source: "4" plus "2" gives 42, which is kept when max is 50 and dropped when it is
            // 40. Non-numeric text, or a value beyond int range, throws and is rejected.
            int newVal = Integer.parseInt("" + dest.subSequence(0, dstart) + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length()));
            boolean inRange;
            // Swapping the bounds when max <= min lets a negative max define the range [max, 0].
            if (max > min) {
                inRange = (min <= newVal) && (newVal <= max);
            } else {
                inRange = (max <= newVal) && (newVal <= min);
            }
            if (inRange) {
                return null;
            }
        } catch (NumberFormatException nfe) {
        }
        return "";
    }
}
