/*
 * Keeps two MaterialRadioButton references in final fields, assigned once by the constructor in
 * argument order.
 */
package app.binding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioPairBinding {
    public final MaterialRadioButton firstRadio;
    public final MaterialRadioButton secondRadio;

    public RadioPairBinding(MaterialRadioButton firstRadio, MaterialRadioButton secondRadio, int i) {
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }
}
