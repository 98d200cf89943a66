/*
 * Draws one column per PjModel in equal-width slots. Each column is half its slot wide and centred
 * in it, and heights are scaled so the largest count fills the chart band. The band leaves one and
 * a half text heights above for the count label and the same below for the name label. setData
 * replaces the list and redraws; null becomes an empty list, which draws nothing.
 */
package com.jalrovel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalrovel.hq.R;
import com.jalrovel.model.yangbao.PjModel;
import com.jalrovel.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The research rating histogram: one coloured column per rating, as high as its share of the
 * largest count, with the count above and the rating name below.
 */
public class ColorfulColumnView extends View {

    /**
     * Five colours, picked by column index modulo five.
     */
    private static final int[] COLORS = {R.color.color_07B351_common_green, R.color.color_24E076_text,
            R.color.color_999999_third_important_text, R.color.color_FF6675_text, R.color.color_FA3741_common_red};

    private List<PjModel> data = new ArrayList<>();
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorfulColumnView(Context context) {
        super(context);
        init();
    }

    public ColorfulColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setTextSize(DisplayUtils.sp2px(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.color_666666_second_important_text_1));
    }

    public void setData(List<PjModel> data) {
        this.data = data == null ? new ArrayList<PjModel>() : data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        int max = 0;
        for (PjModel model : data) {
            max = Math.max(max, model.getNum());
        }
        float textHeight = textPaint.getTextSize();
        float chartTop = textHeight * 1.5f;
        float chartBottom = getHeight() - textHeight * 1.5f;
        float slot = (float) getWidth() / data.size();
        float barWidth = slot / 2;
        for (int i = 0; i < data.size(); i++) {
            PjModel model = data.get(i);
            float centre = slot * i + slot / 2;
            // Example: a view 200 px high with 22 px text has a band from 33 to 167; counts 4 and
            // 8 give heights 67 and 134. A maximum of zero gives every column a height of zero
            // instead of dividing by zero.
            float height = max == 0 ? 0 : (chartBottom - chartTop) * model.getNum() / max;
            barPaint.setColor(getResources().getColor(COLORS[i % COLORS.length]));
            canvas.drawRect(centre - barWidth / 2, chartBottom - height, centre + barWidth / 2, chartBottom, barPaint);
            // The count sits a third of a text height above the column top, and the name sits the
            // same distance above the view's bottom edge.
            canvas.drawText(String.valueOf(model.getNum()), centre, chartBottom - height - textHeight / 3, textPaint);
            canvas.drawText(model.getName(), centre, getHeight() - textHeight / 3, textPaint);
        }
    }
}
