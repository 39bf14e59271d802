// Stand-in for MPAndroidChart's PieData, which no registry here serves: written from
// CierreActivity's calls alone. One data set and how its values are written on the slices.
package com.github.mikephil.charting.data;

import android.graphics.Color;

public class PieData {
    private final PieDataSet dataSet;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** In dp. */
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
}
