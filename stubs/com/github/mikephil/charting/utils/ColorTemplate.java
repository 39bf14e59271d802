// Stand-in for MPAndroidChart's ColorTemplate, which no registry here serves: written from
// CierreActivity's calls alone. A few distinct colours for the slices.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(30, 136, 229), Color.rgb(67, 160, 71),
            Color.rgb(251, 192, 45), Color.rgb(142, 36, 170), Color.rgb(0, 172, 193)
    };
}
