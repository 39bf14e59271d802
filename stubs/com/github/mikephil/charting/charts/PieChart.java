// Stand-in for MPAndroidChart's PieChart, which no registry here serves: written from
// CierreActivity's calls alone. A View that draws its data's slices, sized by the entries'
// values, and writes each value on its slice (as a percent of the total with
// setUsePercentValues(true)). Setters the drawing does not use do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

public class PieChart extends View {
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean usePercentValues;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setHoleColor(int color) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** The chart drawn into a new bitmap of the view's current size. */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap is left transparent wherever the view has no background, unlike the library,
        // which fills it white first.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        List<PieEntry> entries = data.getDataSet().getEntries();
        int[] colors = data.getDataSet().getColors();
        float total = 0;
        for (PieEntry entry : entries) total += entry.getValue();
        if (total <= 0) return;

        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The pie is always drawn full, with no centre hole, unlike the library's PieChart, which
        // draws a hole by default.
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
        float start = -90;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            float sweep = 360 * value / total;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, start, sweep, true, paint);

            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(data.getValueTextColor());
            String texto = usePercentValues
                    ? String.format(Locale.getDefault(), "%.1f %%", 100 * value / total)
                    : String.format(Locale.getDefault(), "%.1f", value);
            canvas.drawText(texto, cx + 0.7f * radius * (float) Math.cos(middle),
                    cy + 0.7f * radius * (float) Math.sin(middle), paint);
            start += sweep;
        }
    }
}
