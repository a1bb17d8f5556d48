/*
 * Reads the province-and-city list from a raw JSON resource with Gson at construction, then fills
 * two WheelViews. The province wheel's change listener rebuilds the city wheel for the selected
 * province. On confirm, both wheels' current indices are mapped back into the parsed lists, and
 * the codes and then the names go to SelectAreaInterface before the dialog closes.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallanex.kaola.R;
import com.tallanex.kaola.net.SelectAreaInterface;
import com.tallanex.kaola.widget.wheelview.OnWheelChangedListener;
import com.tallanex.kaola.widget.wheelview.WheelView;
import com.tallanex.kaola.widget.wheelview.WheelViewAdapter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择框：左边选省，右边选该省的市，确定后把编号和名称交给 SelectAreaInterface。
 * 省市数据在 res/raw/area.json（行政区划代码：省两位，市四位）。
 */
public class AreaDialog extends Dialog {

  private TextView mtv_title;
  private WheelView mProvinceWheel;
  private WheelView mCityWheel;
  private List<Province> provinces;
  private SelectAreaInterface select;

  public AreaDialog(Context context, int theme, SelectAreaInterface select) {
    super(context, theme);
    this.select = select;
    try (InputStreamReader reader = new InputStreamReader(
        context.getResources().openRawResource(R.raw.area), StandardCharsets.UTF_8)) {
      // The TypeToken keeps the generic type List<Province> for Gson; parsing runs on the calling
      // thread.
      provinces = new Gson().fromJson(reader, new TypeToken<List<Province>>() {}.getType());
    } catch (IOException ignored) {
      // 只有关闭流时会抛出，数据已读完
    }
    // 在构造时就设置内容，show() 之前即可 setTitle
    View view = LayoutInflater.from(getContext()).inflate(R.layout.area_dialog, null);
    mtv_title = (TextView) view.findViewById(R.id.tv_area_title);
    mProvinceWheel = (WheelView) view.findViewById(R.id.wv_province);
    mCityWheel = (WheelView) view.findViewById(R.id.wv_city);
    List<String> names = new ArrayList<>();
    // Index i in names matches index i in provinces, which the confirm handler relies on.
    for (Province province : provinces) {
      names.add(province.name);
    }
    mProvinceWheel.setViewAdapter(new AreaAdapter(names));
    mProvinceWheel.addChangingListener(new OnWheelChangedListener() {
      @Override
      public void onChanged(WheelView wheel, int oldValue, int newValue) {
        showCities(newValue);
      }
    });
    // Fills the city wheel for the first province, because no change event fires for the initial
    // selection.
    showCities(0);
    view.findViewById(R.id.btn_area_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    view.findViewById(R.id.btn_area_sure).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The indices map straight back into the lists because each adapter was built from the
        // same list in the same order.
        Province province = provinces.get(mProvinceWheel.getCurrentItem());
        City city = province.cities.get(mCityWheel.getCurrentItem());
        // Codes are delivered before names.
        select.provinceValueListener(province.code);
        select.cityValueListener(city.code);
        select.provinceTextValueListener(province.name);
        select.cityTextValueListener(city.name);
        dismiss();
      }
    });
    setContentView(view);
  }

  /**
   * This overload takes a String, so a String argument sets the custom title view; a CharSequence
   * argument goes to Dialog.setTitle instead.
   */
  public void setTitle(String title) {
    mtv_title.setText(title);
  }

  private void showCities(int provinceIndex) {
    List<String> names = new ArrayList<>();
    for (City city : provinces.get(provinceIndex).cities) {
      names.add(city.name);
    }
    mCityWheel.setViewAdapter(new AreaAdapter(names));
    // Resetting to the first city stops an old index from going past the new province's city
    // count.
    mCityWheel.setCurrentItem(0);
  }

  /**
   * Gson fills these fields by name from the JSON keys code, name and cities.
   */
  private static class Province {
    int code;
    String name;
    List<City> cities;
  }

  private static class City {
    int code;
    String name;
  }

  /**
   * 滚轮上的一列名称
   */
  private class AreaAdapter implements WheelViewAdapter {
    private List<String> names;

    AreaAdapter(List<String> names) {
      this.names = names;
    }

    @Override
    public int getItemsCount() {
      return names.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
      // Reuses a TextView handed back by the wheel; styling is applied only to new views.
      TextView textView = (TextView) convertView;
      if (textView == null) {
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xFF333333);
        // 10 dp of padding, which is 30 px at density 3.
        int padding = (int) (10 * getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
      }
      textView.setText(names.get(index));
      return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
      return null;
    }

    /**
     * Adapters are replaced rather than changed in place, so no observer ever needs notifying.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
  }
}
