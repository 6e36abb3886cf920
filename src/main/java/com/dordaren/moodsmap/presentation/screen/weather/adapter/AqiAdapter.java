/*
 * Binds each AqiDetailBean to a list row, showing its name, description and value, and colours a
 * marker view by which air-quality band the numeric value falls in.
 */
package com.dordaren.moodsmap.presentation.screen.weather.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordaren.moodsmap.R;
import com.dordaren.moodsmap.domain.entity.weather.AqiDetailBean;

import java.util.List;

public class AqiAdapter extends BaseQuickAdapter<AqiDetailBean, BaseViewHolder> {

    public AqiAdapter(int layoutResId, List<AqiDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AqiDetailBean item) {
        helper.setText(R.id.tv_aqi_name,item.getName());

        helper.setText(R.id.tv_aqi_desc,item.getDesc());

        String value = item.getValue();
        // A null or empty value is replaced with "-1" and written back into the bean, so later
        // binds of the same item show "-1" too.
        if (TextUtils.isEmpty(value)) {
            value = "-1";
            item.setValue(value);
        }
        helper.setText(R.id.tv_aqi_value,value+"");

        // The minus sign makes isDigitsOnly false for the "-1" placeholder, so it becomes 0 and
        // gets the lowest band's colour; "75" parses to 75 and lands in the second band.
        int i = TextUtils.isDigitsOnly(value) ? Integer.parseInt(value) : 0;

        // Colour the quality marker by AQI band
        if (i<=50){
            helper.setBackgroundColor(R.id.view_aqi_qlty,0xff6bcd07);
        }else if (i<=100){
            helper.setBackgroundColor(R.id.view_aqi_qlty,0xfffbd029);
        }else if (i<=150){
            helper.setBackgroundColor(R.id.view_aqi_qlty,0xfffe8800);
        }else if (i<=200){
            helper.setBackgroundColor(R.id.view_aqi_qlty,0xfffe0000);
        }else if (i<=300){
            helper.setBackgroundColor(R.id.view_aqi_qlty,0xff970454);
        }else {
            helper.setBackgroundColor(R.id.view_aqi_qlty,0xff62001e);
        }
    }
}
