/*
 * Fragment base that holds a title with a chainable setter, and offers a date-range test.
 */
package com.valleno.common.nniu.coreui.fragment;

import android.annotation.SuppressLint;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseFragment extends BaseAppFragment {
    public String mTitle;
    public ListView listView;
    public HorizontalScrollView mTouchView;

    /**
     * Both bounds are parsed with the pattern yyyy-MM-dd HH:mm:ss, which throws ParseException on
     * other text. The test is strict, so a date equal to either bound gives false.
     */
    @SuppressLint("SimpleDateFormat")
    public boolean isInDate(Date date, String dateBegin, String strDateEnd) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Boolean end = false, start = false;
        start = date.after(sdf.parse(dateBegin));
        end = date.before(sdf.parse(strDateEnd));
        return start && end;
    }

    /**
     * Returns this so that calls can be chained.
     */
    @Override
    public BaseFragment setTitle(String title) {
        mTitle = title;
        return this;
    }



    @Override
    public String getTitle() {
        return mTitle;
    }
}
