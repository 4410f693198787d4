/*
 * Loads a province, city and district tree from a JSON asset once, then drives three
 * WheelRecyclerView columns from it inside a PopupWindow that is built on the first show. The
 * province wheel's index picks the list for the city wheel. The city wheel's index, with the
 * province wheel's current index, picks the list for the district wheel. Each refill resets the
 * lower wheels to row 0. On OK, the three selected indexes are read back from the wheels and
 * turned into names for the listener.
 */
package com.zenvevio.course.am.widget.citypicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.course.am.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet over the given parent view with three wheels: province, city and district, read
 * from the app's asset city.json ([{"name", "city": [{"name", "area": [..]}]}]). Choosing a province
 * reloads the cities, choosing a city the districts. OK reports the three names and closes.
 */
public class CityPicker {
    private static final String CITY_DATA = "city.json";

    private final Activity activity;
    private final View parent;
    private final List<Province> provinces;
    private PopupWindow popupWindow;
    private WheelRecyclerView wheelProvince, wheelCity, wheelArea;
    private OnCitySelectListener onCitySelectListener;

    public CityPicker(Activity activity, View parent) {
        this.activity = activity;
        this.parent = parent;
        List<Province> data = null;
        // Any runtime failure while parsing the asset is only printed, and the picker then works
        // with an empty tree.
        try {
            data = new Gson().fromJson(CityWheelViewUtil.getTextFromAssets(activity, CITY_DATA),
                    new TypeToken<List<Province>>() {
                    }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // A null result (for example an empty asset) is also replaced by an empty list, so
        // provinces is never null; with no data, every wheel is simply empty.
        provinces = data != null ? data : new ArrayList<Province>();
    }

    /**
     * Returns this so it can be chained after the constructor; it may be set before or after show,
     * because OK reads the field when clicked.
     */
    public CityPicker setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
        return this;
    }

    public void show() {
        // The popup and its wheels are created only once; later calls show the same window, so the
        // wheels keep whatever the user last selected.
        if (popupWindow == null) {
            View view = View.inflate(activity, R.layout.city_picker_layout, null);
            wheelProvince = view.findViewById(R.id.wheel_province);
            wheelCity = view.findViewById(R.id.wheel_city);
            wheelArea = view.findViewById(R.id.wheel_area);
            TextView tvExit = view.findViewById(R.id.tv_exit);
            TextView tvOk = view.findViewById(R.id.tv_ok);
            List<String> names = new ArrayList<>();
            for (Province p : provinces) {
                names.add(p.name);
            }
            wheelProvince.setData(names);
            // Fills the city and district wheels for province 0, matching the province wheel,
            // which setData has just reset to row 0.
            showCities(0);
            wheelProvince.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
                @Override
                public void onSelect(int position, String data) {
                    showCities(position);
                }
            });
            wheelCity.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
                @Override
                public void onSelect(int position, String data) {
                    // The city wheel's own index is not enough to find the districts, so the
                    // province wheel's current index is read here.
                    showAreas(wheelProvince.getSelected(), position);
                }
            });
            tvExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is closed before the checks below, so OK always dismisses, even
                    // when nothing is reported.
                    popupWindow.dismiss();
                    if (onCitySelectListener == null || provinces.isEmpty()) {
                        return;
                    }
                    Province p = provinces.get(wheelProvince.getSelected());
                    // A province without cities yields a null city, which is reported as an empty
                    // string, as is its district; a province with no city key in the JSON ends as
                    // "" and "".
                    City c = p.city == null || p.city.isEmpty() ? null : p.city.get(wheelCity.getSelected());
                    String area = c == null || c.area == null || c.area.isEmpty() ? "" : c.area.get(wheelArea.getSelected());
                    onCitySelectListener.onCitySelect(p.name, c == null ? "" : c.name, area);
                }
            });
            // The last argument makes the window focusable, and the white background lets outside
            // touches dismiss it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void showCities(int province) {
        List<String> names = new ArrayList<>();
        // The bounds check lets showCities(0) run on an empty tree; the city wheel is then cleared
        // rather than an exception thrown.
        if (province < provinces.size() && provinces.get(province).city != null) {
            for (City c : provinces.get(province).city) {
                names.add(c.name);
            }
        }
        wheelCity.setData(names);
        // Changing province always shows the districts of its first city, since the city wheel was
        // just reset to row 0.
        showAreas(province, 0);
    }

    private void showAreas(int province, int city) {
        List<String> areas = null;
        if (province < provinces.size()) {
            List<City> cities = provinces.get(province).city;
            if (cities != null && city < cities.size()) {
                areas = cities.get(city).area;
            }
        }
        // A null list (no such city or no area key) clears the district wheel, because setData
        // treats null as empty.
        wheelArea.setData(areas);
    }

    public interface OnCitySelectListener {
        void onCitySelect(String province, String city, String area);
    }

    /**
     * Gson fills these by field name, so name, city and area must match the JSON keys.
     */
    private static class Province {
        String name;
        List<City> city;
    }

    private static class City {
        String name;
        List<String> area;
    }
}
