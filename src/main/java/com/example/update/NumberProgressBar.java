package com.example.update;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumberProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setTextSize(getResources().getDisplayMetrics().density * 12);
        paint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setThemeColor(int themeColor) {
        setProgressTintList(ColorStateList.valueOf(themeColor));
        paint.setColor(themeColor);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(getProgress() + "%", getWidth(), getHeight() - paint.descent(), paint);
    }
}
