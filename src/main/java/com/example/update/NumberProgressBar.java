package com.example.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private int progress;
    private int themeColor = Color.parseColor("#ffaa00");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float reached = (getWidth() - textWidth) * progress / 100;
        float y = getHeight() / 2f;
        paint.setColor(themeColor);
        canvas.drawRect(0, y - 3, reached, y + 3, paint);
        canvas.drawText(text, reached, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
