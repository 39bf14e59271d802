// Stand-in for MPAndroidChart's Description, which no registry here serves: written from
// CierreActivity's calls alone. Only the enabled flag is kept; the chart draws no description.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
