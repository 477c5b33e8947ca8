/*
 * Wraps a JSON object whose "elements" key holds a list of T, parsed through Gson.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class Elements<T> {

    /**
     * Because T is erased, Gson needs a TypeToken for Elements<Foo> to build Foo items.
     */
    @SerializedName("elements")
    private ArrayList<T> elements;

    public final ArrayList<T> getElements() {
        return this.elements;
    }

    public final void setElements(ArrayList<T> elements) {
        this.elements = elements;
    }
}
