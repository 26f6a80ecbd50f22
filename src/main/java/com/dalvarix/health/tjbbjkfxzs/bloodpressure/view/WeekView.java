/*
 * Draws a single row of seven weekday labels, spaced evenly across the view's width and centred
 * vertically. Every constructor funnels into the three-argument one, which reads the XML
 * attributes before building the paint, so the attribute colour is set before the paint takes it.
 * onMeasure picks a fixed default size when the parent only gives an upper bound, and onDraw
 * divides the resulting width into seven columns.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalvarix.health.tjbbjkfxzs.R;

import unnamed.DensityUtils;

public class WeekView extends View {
    /**
     * One label per column, starting with Sunday; attribute text can overwrite these entries in
     * place.
     */
    public String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};
    public Context context;
    public Paint paint;
    public int textSize = 12;
    public int textColor = Color.parseColor("#666666");

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        analyzeAttributes(attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtils.spToPx(context, 12));
    }

    private void analyzeAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        int count = typedArray.getIndexCount();
        String weekName = null;
        // getIndexCount covers only attributes actually set in XML, so unset ones keep their field
        // defaults.
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == 0) {//颜色
                textColor = typedArray.getColor(0, textColor);
            } else if (index == 1) {//字体
                textSize = typedArray.getInteger(1, textSize);
            } else if (index == 2) {//文字
                weekName = typedArray.getString(2);
            }
        }
        typedArray.recycle();
        //将完整的星期的数据拆解为单个的文字
        if (!TextUtils.isEmpty(weekName)) {
            // The dot is escaped because a bare "." regex matches any character; "S.M.T.W.T.F.S"
            // gives seven parts and replaces every label, while any other count returns early,
            // keeping the defaults and skipping the sp-to-pixel conversion below.
            String[] split = weekName.split("\\.");
            if (split.length != weekNames.length) {
                return;
            }
            System.arraycopy(split, 0, weekNames, 0, weekNames.length);
        }
        textSize = DensityUtils.spToPx(context, textSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Integer division: a width of 350 gives 50-pixel columns, and any remainder stays unused
        // at the right edge.
        int segmentValue = width / 7;
        for (int i = 0; i < weekNames.length; i++) {
            String weekName = weekNames[i];
            paint.setColor(textColor);
            int measureText = (int) paint.measureText(weekName);
            // Centres the text in its column; a 12-pixel label in column 2 starts at 100 + 19 =
            // 119.
            int x = i * segmentValue + (segmentValue - measureText) / 2;
            int y = height / 2;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float descent = fontMetrics.descent;
            float ascent = fontMetrics.ascent;
            // Ascent is negative, so ascent -11 and descent 3 give -4, putting the baseline 4
            // pixels below the middle to centre the glyphs.
            float distance = (descent + ascent) / 2;
            canvas.drawText(weekName, x, (int) (y - distance), paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthSize = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightSize = MeasureSpec.getMode(heightMeasureSpec);
        // A bounded-only height, as with wrap_content, becomes 30dp; exact or unspecified specs
        // keep the given size.
        if (heightSize == MeasureSpec.AT_MOST) {
            height = DensityUtils.dpToPx(context, 30);
        }
        // Width follows the same rule, defaulting to 300dp.
        if (widthSize == MeasureSpec.AT_MOST) {
            width = DensityUtils.dpToPx(context, 300);
        }
        setMeasuredDimension(width, height);
    }
}
