// Stand-in for MPAndroidChart's PieEntry, which no registry here serves: written from
// CierreActivity's calls alone. One slice: its value and its label.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }
}
