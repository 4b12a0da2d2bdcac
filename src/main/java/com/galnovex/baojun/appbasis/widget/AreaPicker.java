/*
 * Shows a bottom-anchored dialog with three linked wheels for choosing a province, a city within
 * that province and a district within that city, all read from one area tree loaded through
 * YY_SqlLiteUtil.getAreaData. The constructor builds the dialog and fills the wheels in order:
 * province, then city, then district. Each wheel preselects the first item whose name equals the
 * matching given value. Change listeners keep the lower wheels in step: a province change rebuilds
 * the city and district wheels, and a city change rebuilds the district wheel. Confirming writes
 * the chosen names into the supplied TextView, reports names and ids to the optional listener, and
 * dismisses the dialog; cancelling only dismisses it.
 */
package com.galnovex.baojun.appbasis.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.wheelview.WheelView;
import com.project.baselibrary.wheelview.adapters.AbstractWheelTextAdapter;
import com.project.baselibrary.wheelview.listener.OnWheelChangedListener;
import com.galnovex.baojun.appbasis.R;
import com.galnovex.baojun.appbasis.network.bean.YyDictAreaBean;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaPicker {
    public static final int AREA_PICKER_CANCLE = 101000;
    /**
     * Passed as the code argument to itemOnClick when the OK button confirms a selection.
     */
    public static final int AREA_PICKER_SURE = 101001;

    public Context context;
    /**
     * Assigned to the dialog window's layout width in the constructor.
     */
    public int widths;
    public TextView tv_area_show;
    private Button pickerok;
    private Button pickercancle;
    private Dialog mDialog;
    private WheelView province,city,dict;
    /**
     * Full province to city to district tree; every adapter and the OK handler index into it by
     * the wheels' current items, so wheel positions must stay in step with it.
     */
    private List<YyDictAreaBean.PROVINCEBean> provincelist;
    private OnWheelChangedListener mWheelChangeListener_province,mWheelChangeListener_city;
    private OnItemClickListener mItemClickListener = null;

    public AreaPicker(Context context, TextView tv_area_show, int widths){
        this(context, tv_area_show, widths, null);
    }

    public AreaPicker(Context context, TextView tv_area_show, int widths, OnItemClickListener mItemClickListener){
        this(context, tv_area_show, widths, mItemClickListener, null, null, null);
    }

    /**
     * The three values are matched by name with equals; a null value or a name that is not found
     * leaves that wheel at item 0.
     */
    public AreaPicker(Context context, TextView tv_area_show, int widths, OnItemClickListener mItemClickListener, String province_value, String city_value, String dict_value){
        this.context = context;
        this.tv_area_show = tv_area_show;
        this.widths = widths;
        this.mItemClickListener = mItemClickListener;
        mDialog = new Dialog(this.context);

        Window window = mDialog.getWindow();
        // Android requires requestFeature before content is set, so this must stay ahead of
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(android.R.color.transparent)));
        mDialog.setContentView(R.layout.yy_basis_dialog_area_picker);
        mDialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.library_base_call_tip_style);
        // Only the width is changed; the other window attributes keep the values already in the
        // dialog's window.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = widths;
        window.setAttributes(layoutParams);


        pickerok = (Button) mDialog.findViewById(R.id.library_base_area_picker_ok);
        pickercancle = (Button) mDialog.findViewById(R.id.library_base_area_picker_cancle);
        province = (WheelView)mDialog.findViewById(R.id.library_base_area_picker_province);
        city = (WheelView)mDialog.findViewById(R.id.library_base_area_picker_city);
        dict = (WheelView)mDialog.findViewById(R.id.library_base_area_picker_dict);

        // Loaded before the listeners and adapters are created because all of them read this list.
        provincelist = YY_SqlLiteUtil.getAreaData(this.context);

        pickerok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty defaults make a level with no selection report empty name and id; for
                // example, a province "A" with no cities gives the text "A  " and three empty ids
                // after the first.
                String province_id = "", province_name = "", city_id = "", city_name = "", dict_id = "", dict_name = "";
                YyDictAreaBean.PROVINCEBean provincelistbean = null;
                // Bounds check so an empty list, where the wheel still reports item 0, leaves the
                // province values empty instead of throwing.
                if(provincelist.size()>province.getCurrentItem()){
                    provincelistbean = provincelist.get(province.getCurrentItem());
                    province_id = provincelistbean.getPROVINCE_ID();
                    province_name = provincelistbean.getPROVINCE_NAME();
                }

                YyDictAreaBean.CITYBean citylistbean = null;
                // The city is looked up only inside the chosen province, so a missing province
                // also leaves the city and district empty.
                if(provincelistbean!=null && provincelistbean.getCITY().size()>city.getCurrentItem()){
                    citylistbean = provincelistbean.getCITY().get(city.getCurrentItem());
                    city_id = citylistbean.getCITY_ID();
                    city_name = citylistbean.getCITY_NAME();
                }

                if(citylistbean!=null && citylistbean.getDICT().size()>dict.getCurrentItem()){
                    YyDictAreaBean.DICTBean dictbean = citylistbean.getDICT().get(dict.getCurrentItem());
                    dict_id = dictbean.getDIST_ID();
                    dict_name = dictbean.getDIST_NAME();
                }
                // The display is updated before the listener is called, so the listener already
                // sees the new text.
                AreaPicker.this.tv_area_show.setText(province_name + " " + city_name + " " + dict_name);
                if(AreaPicker.this.mItemClickListener!= null){
                    AreaPicker.this.mItemClickListener.itemOnClick(AREA_PICKER_SURE, province_name, province_id, city_name, city_id, dict_name, dict_id);
                }
                close();
            }
        });

        pickercancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        /** 省份列表更改 **/
        mWheelChangeListener_province = new OnWheelChangedListener() {
            // Rebuilds the city wheel from the newly selected province, or from an empty list if
            // the index is out of range. It resets the city wheel to 0 before building the
            // district wheel, so the districts come from the first city.
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            /* 城市列表更改 **/
                if(provincelist!=null && provincelist.size() > province.getCurrentItem())
                    city.setViewAdapter(new CityWheelAdapter(AreaPicker.this.context, provincelist.get(province.getCurrentItem()).getCITY()));
                else
                    city.setViewAdapter(new CityWheelAdapter(AreaPicker.this.context, new ArrayList<YyDictAreaBean.CITYBean>()));
                // Must come before the district lookup below, which reads city.getCurrentItem().
                city.setCurrentItem(0);

            /* 数据列表更改 **/
                if(provincelist!=null && provincelist.size() > province.getCurrentItem() && provincelist.get(province.getCurrentItem()).getCITY().size() > city.getCurrentItem())
                    dict.setViewAdapter(new DictWheelAdapter(AreaPicker.this.context, provincelist.get(province.getCurrentItem()).getCITY().get(city.getCurrentItem()).getDICT()));
                else
                    dict.setViewAdapter(new DictWheelAdapter(AreaPicker.this.context, new ArrayList<YyDictAreaBean.DICTBean>()));
                dict.setCurrentItem(0);
            }
        };

        /** 城市列表更改 **/
        mWheelChangeListener_city = new OnWheelChangedListener(){
            // Rebuilds only the district wheel from the current province and newly selected city,
            // falling back to an empty list when either index is out of range.
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            /** 数据列表更改 **/
                if(provincelist!=null && provincelist.size() > province.getCurrentItem() && provincelist.get(province.getCurrentItem()).getCITY().size() > city.getCurrentItem())
                    dict.setViewAdapter(new DictWheelAdapter(AreaPicker.this.context, provincelist.get(province.getCurrentItem()).getCITY().get(city.getCurrentItem()).getDICT()));
                else
                    dict.setViewAdapter(new DictWheelAdapter(AreaPicker.this.context, new ArrayList<YyDictAreaBean.DICTBean>()));
                dict.setCurrentItem(0);
            }
        };
        /** 省份列表信息 **/
        province.setViewAdapter(new ProvinceWheelAdapter(this.context, provincelist));
        // Linear scan for the first province whose name equals province_value; equals is called on
        // the bean's name, so a null value never matches and position stays 0.
        int position = 0;
        for(int i=0;i<provincelist.size();i++){
            if(provincelist.get(i).getPROVINCE_NAME().equals(province_value)){
                position = i;
                break;
            }
        }
        province.setCurrentItem(position);
        // Attached only after the initial selection, and the city and district wheels below are
        // filled directly by the constructor.
        province.addChangingListener(mWheelChangeListener_province);

        // Cities of the preselected province, or an empty list so the city adapter always gets a
        // non-null list.
        List<YyDictAreaBean.CITYBean> citylist;
        if(provincelist!=null && provincelist.size() > province.getCurrentItem())
            citylist = provincelist.get(province.getCurrentItem()).getCITY();
        else
            citylist = new ArrayList<YyDictAreaBean.CITYBean>();

        /** 城市列表信息 **/
        city.setViewAdapter(new CityWheelAdapter(this.context, citylist));
        // Same first-match scan as for provinces, run against the cities of the selected province
        // only.
        position = 0;
        for(int i=0; i<citylist.size(); i++){
            if(citylist.get(i).getCITY_NAME().equals(city_value)){
                position = i;
                break;
            }
        }
        city.setCurrentItem(position);
        // Attached after the city preselection, like the province listener.
        city.addChangingListener(mWheelChangeListener_city);

        List<YyDictAreaBean.DICTBean> dictlist;
        // Both indexes are checked before descending, so an empty province or city list gives an
        // empty district wheel.
        if(provincelist!=null && provincelist.size() > province.getCurrentItem() && provincelist.get(province.getCurrentItem()).getCITY().size() > city.getCurrentItem())
            dictlist = provincelist.get(province.getCurrentItem()).getCITY().get(city.getCurrentItem()).getDICT();
        else
            dictlist = new ArrayList<YyDictAreaBean.DICTBean>();
        /** 数据列表信息 **/
        dict.setViewAdapter(new DictWheelAdapter(this.context, dictlist));
        // First-match scan over the districts of the selected city, using the district name.
        position = 0;
        for(int i=0; i<dictlist.size(); i++){
            if(dictlist.get(i).getDIST_NAME().equals(dict_value)){
                position = i;
                break;
            }
        }
        dict.setCurrentItem(position);
    }

    /**
     * Receives the code and the chosen names and ids; a level with no selection arrives as empty
     * strings.
     */
    public interface OnItemClickListener {
        void itemOnClick(int code, String province_name, String province_id, String city_name, String city_id, String dict_name, String dict_id);
    }

    /**
     * Shows the dialog built in the constructor; nothing resets the wheels, so a later show
     * presents the last positions.
     */
    public void show(){
        mDialog.show();
    }

    /**
     * Shared by the OK and Cancel handlers; it dismisses the dialog without clearing the selection
     * or the text.
     */
    public void close(){
        mDialog.dismiss();
    }

    /**
     * 省份信息显示
     */
    private class ProvinceWheelAdapter extends AbstractWheelTextAdapter {
        /**
         * Keeps the list it was given; the province wheel's item count and labels come straight
         * from it.
         */
        private List<YyDictAreaBean.PROVINCEBean> province_data;

        protected ProvinceWheelAdapter(Context context, List<YyDictAreaBean.PROVINCEBean> province_data) {
            super(context);
            this.province_data = province_data;
            // Every adapter uses the same text size constant, so all three wheels render alike.
            setTextSize(AppConstant.AREA_PICKER_ITEM_TEXT_SIZE);
        }

        @Override
        protected void configureView(TextView view) {
            super.configureView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public int getItemsCount() {
            // The wheel uses this count to limit how far it can scroll.
            return province_data.size();
        }

        @Override
        protected String getItemText(int i) {
            // An index outside the list yields an empty label instead of an exception.
            if (i>=0 && i < province_data.size()) {
                return province_data.get(i).getPROVINCE_NAME();
            }
            return "";
        }
    }

    /**
     * 城市信息显示
     */
    private class CityWheelAdapter extends AbstractWheelTextAdapter {
        /**
         * Replaced with a new adapter whenever the province changes, so it always holds one
         * province's cities.
         */
        private List<YyDictAreaBean.CITYBean> city_data;

        protected CityWheelAdapter(Context context, List<YyDictAreaBean.CITYBean> city_data) {
            super(context);
            this.city_data = city_data;
            setTextSize(AppConstant.AREA_PICKER_ITEM_TEXT_SIZE);
        }

        @Override
        protected void configureView(TextView view) {
            super.configureView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public int getItemsCount() {
            // An empty city list gives a wheel with no items, and its current item is still read
            // as 0 elsewhere.
            return city_data.size();
        }

        @Override
        protected String getItemText(int i) {
            // Same range guard as the province adapter, returning an empty label when out of
            // range.
            if (i>=0&& i < city_data.size()) {
                return city_data.get(i).getCITY_NAME();
            }
            return "";
        }
    }

    /**
     * 数据信息显示
     */
    private class DictWheelAdapter extends AbstractWheelTextAdapter {
        /**
         * Rebuilt on every province or city change, so it holds only the districts of the
         * currently selected city.
         */
        private List<YyDictAreaBean.DICTBean> dict_data;

        protected DictWheelAdapter(Context context, List<YyDictAreaBean.DICTBean> dict_data) {
            super(context);
            this.dict_data = dict_data;
            setTextSize(AppConstant.AREA_PICKER_ITEM_TEXT_SIZE);
        }

        @Override
        protected void configureView(TextView view) {
            super.configureView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public int getItemsCount() {
            // Zero when the selected city has no districts, which leaves the district name and id
            // empty on confirm.
            return dict_data.size();
        }

        @Override
        protected String getItemText(int i) {
            // Out-of-range indexes return an empty label, matching the other two adapters.
            if (i>=0&& i < dict_data.size()) {
                return dict_data.get(i).getDIST_NAME();
            }
            return "";
        }
    }
}
