/*
 * Puts three equally weighted WheelPicker columns side by side and fills them from a JSON tree
 * that the constructor reads from assets once. The province column is filled up front. A release
 * on the province or city column rebuilds the columns below it and returns them to their first
 * item. The getters read the name at each column's current index, and the area getter returns an
 * empty string once the area column is hidden.
 */
package com.valleno.baseplatform.coreui.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.valleno.baseplatform.coreui.wheelpicker.WheelPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三个滚轮的地区选择器，数据来自 assets/a_area.json
 * （[{name, cities:[{name, areas:[...]}]}]）；换省时市、区随之变化，换市时区随之变化
 */
public class WheelAreaPicker extends LinearLayout implements IWheelAreaPicker, WheelPicker.OnItemSelectedListener {

    private static final String AREA_FILE = "a_area.json";

    private final WheelPicker mProvincePicker;
    private final WheelPicker mCityPicker;
    private final WheelPicker mAreaPicker;

    /**
     * Root province array; it stays empty when the asset is missing or malformed, which leaves
     * every column empty.
     */
    private JSONArray mProvinces = new JSONArray();

    public WheelAreaPicker(Context context) {
        this(context, null);
    }

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mProvincePicker = new WheelPicker(context);
        mCityPicker = new WheelPicker(context);
        mAreaPicker = new WheelPicker(context);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(mProvincePicker, lp);
        // Each child gets its own copy of the LayoutParams, with zero width and weight 1, so the
        // three columns share the width equally.
        addView(mCityPicker, new LayoutParams(lp));
        addView(mAreaPicker, new LayoutParams(lp));
        try {
            mProvinces = new JSONArray(readAsset(context));
        } catch (IOException | JSONException e) {
            mProvinces = new JSONArray();
        }
        mProvincePicker.setData(names(mProvinces));
        // The area column gets no listener, since no other column depends on it.
        mProvincePicker.setOnItemSelectedListener(this);
        mCityPicker.setOnItemSelectedListener(this);
        // Fills the city and area columns for the first province.
        updateCities();
    }

    private static String readAsset(Context context) throws IOException {
        InputStream in = context.getAssets().open(AREA_FILE);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; all bytes are decoded
            // as UTF-8 together at the end, so multi-byte characters split across chunks stay
            // intact.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Closed in finally, so a failed read does not leave the asset stream open.
            in.close();
        }
    }

    private static List<String> names(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Only the name field is taken; a missing name becomes an empty string.
            list.add(array.optJSONObject(i).optString("name"));
        }
        return list;
    }

    private JSONArray currentCities() {
        JSONObject province = mProvinces.optJSONObject(mProvincePicker.getCurrentItemPosition());
        // With no province at the current index, an empty array is used, so the city column
        // empties.
        return province == null ? new JSONArray() : province.optJSONArray("cities");
    }

    private void updateCities() {
        mCityPicker.setData(names(currentCities()));
        // Every rebuild starts at the first city, and updateAreas then reads that city's areas.
        mCityPicker.setSelectedItemPosition(0);
        updateAreas();
    }

    private void updateAreas() {
        JSONObject city = currentCities().optJSONObject(mCityPicker.getCurrentItemPosition());
        List<String> areas = new ArrayList<>();
        JSONArray array = city == null ? null : city.optJSONArray("areas");
        // Areas are plain strings; a city without an areas array yields an empty column.
        for (int i = 0; array != null && i < array.length(); i++) {
            areas.add(array.optString(i));
        }
        mAreaPicker.setData(areas);
        mAreaPicker.setSelectedItemPosition(0);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == mProvincePicker) {
            // Any release on the province wheel, even without a change, resets city and area to
            // their first items.
            updateCities();
        } else if (picker == mCityPicker) {
            updateAreas();
        }
    }

    private static String current(WheelPicker picker) {
        List data = picker.getData();
        // An empty column reads as an empty string instead of failing on get.
        return data.isEmpty() ? "" : String.valueOf(data.get(picker.getCurrentItemPosition()));
    }

    @Override
    public String getProvince() {
        return current(mProvincePicker);
    }

    @Override
    public String getCity() {
        return current(mCityPicker);
    }

    @Override
    public String getArea() {
        return mAreaPicker.getVisibility() == GONE ? "" : current(mAreaPicker);
    }

    @Override
    public void hideArea() {
        mAreaPicker.setVisibility(GONE);
    }
}
