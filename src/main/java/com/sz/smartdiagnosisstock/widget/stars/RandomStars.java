/*
 * Creates twenty text views with random text sizes as star items for a FrameLayout. Every
 * constructor funnels into the three-argument one, which keeps the context that createStars uses
 * for each UITextView. createStars picks a size, sorts it into one of six bands that set color and
 * text, and appends the view to mStarList.
 */
package com.sz.smartdiagnosisstock.widget.stars;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valleno.baseplatform.coreui.textview.UITextView;
import com.sz.smartdiagnosisstock.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 生成随机字体大小的文本控件
 */

public class RandomStars extends FrameLayout {

    //星星总数
    private static final  int STAR_COUNT = 20;
    //最小字体大小
    private static final int MIN_TEXT_SIZE = 30;
    //最大字体大小
    private static final int MAX_TEXT_SIZE = 46;

    /**
     * Stored only by the three-argument constructor, which the other two constructors reach
     * through this(...).
     */
    private Context mContext;
    /**
     * Each createStars call appends STAR_COUNT more views without clearing the earlier ones.
     */
    private List<UITextView> mStarList = new ArrayList<>();

    public RandomStars(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public RandomStars(@NonNull Context context) {
        this(context,null);
    }

    public RandomStars(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * 创建星星个体并将其加入集合
     */
    private void createStars() {
        //循环创建星星
        for (int i = 0; i < STAR_COUNT; i++) {
            //创建字体大小 MIN_TEXT_SIZE～MAX_TEXT_SIZE之间的随机数
            int textSize =  new Random().nextInt(MAX_TEXT_SIZE)%(MAX_TEXT_SIZE - MIN_TEXT_SIZE + 1) + MIN_TEXT_SIZE;
            //创建
            UITextView textView = new UITextView(mContext);
            // The size is nextInt(46) % 17 + 30, so it falls between 30 and 46; for example, a
            // draw of 40 gives 40 % 17 = 6, hence a size of 36.
            textView.setTextSize(textSize);
            // Integer division of the 16-point span puts the cuts at 33, 36, 39 and 42, then 45,
            // giving the bands 30–32, 33–35, 36–38, 39–41, 42–44 and 45–46.
            if (textSize < (MAX_TEXT_SIZE - MIN_TEXT_SIZE)/5 + MIN_TEXT_SIZE) {
                textView.setTextColor(getResources().getColor(R.color.black1));
                textView.setText("600258");
            } else if (textSize < 2*(MAX_TEXT_SIZE - MIN_TEXT_SIZE)/5 + MIN_TEXT_SIZE) {
                textView.setTextColor(getResources().getColor(R.color.black1));
                textView.setText("600258");
            } else if (textSize < 3*(MAX_TEXT_SIZE - MIN_TEXT_SIZE)/5 + MIN_TEXT_SIZE) {
                textView.setTextColor(getResources().getColor(R.color.black1));
                textView.setText("600258");
            } else if (textSize < 4*(MAX_TEXT_SIZE - MIN_TEXT_SIZE)/5 + MIN_TEXT_SIZE) {
                textView.setTextColor(getResources().getColor(R.color.black1));
                textView.setText("600258");
            } else if (textSize < MAX_TEXT_SIZE - 1) {
                textView.setTextColor(getResources().getColor(R.color.black1));
                textView.setText("600258");
            } else {
                // Only sizes 45 and 46 reach this branch; every band sets the black1 color
                // resource and the same text.
                textView.setTextColor(getResources().getColor(R.color.black1));
                textView.setText("600258");
            }

            //加入集合
            mStarList.add(textView);
        }

    }


    /**
     * 开始移动
     */
    private void startAnim() {

    }

}
