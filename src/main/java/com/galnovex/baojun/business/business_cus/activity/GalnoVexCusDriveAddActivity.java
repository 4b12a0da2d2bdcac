/*
 * Collects everything needed to book a test drive for a customer in one of two modes, then submits
 * it through a chain of server calls. The user picks the mode, a car, a customer and a route, and
 * photographs an ID card or a driving license. Each photo is compressed and uploaded, and the
 * front sides are also sent for recognition that fills in the number and name. Tapping a route
 * geocodes its points one at a time into Poi objects for a later navigation screen. Saving checks
 * the form, captures the protocol area as a JPEG, checks the dealer, sends a verification code,
 * stamps the protocol and creates the record, in that order.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.BL_DialogCenterInput;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.glide.GlideUtil;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.ocr.camera.CameraActivity;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.ValidateUtil;
import com.project.baselibrary.widget.ActionSheet;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.ResponseUpload;
import com.galnovex.baojun.appbasis.network.bean.ResponseWayID;
import com.galnovex.baojun.appbasis.network.bean.YyCardInfoPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveCarTwo;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveFlowAddPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveGetYzmPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveStampPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusInfoPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.adapter.Module_Cus_TestDrive_ChooseLineAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 试乘试驾添加
 */
public class GalnoVexCusDriveAddActivity extends BL_BaseActivity implements View.OnClickListener, ActionSheet.ActionSheetListener, GeocodeSearch.OnGeocodeSearchListener {
	
	/**
	 * Customer context for the page. The cusinfo_pojo extra replaces it, and the customer chooser
	 * can later change its id; its cusId and flowId go into the final addCusAndDrive body.
	 */
	private YybjCusInfoPojo pageInfoPojo = new YybjCusInfoPojo();	
	/**
	 * Starts as an empty bean, so save is rejected at the DRIVER_ID check until the car chooser
	 * returns a car.
	 */
	private YyCusDriveCarTwo chooseCar = new YyCusDriveCarTwo();
	/**
	 * Holds the recognition results for the ID card and license fronts; the identity fields sent
	 * by addCusAndDrive come from here rather than from the editable text fields.
	 */
	private YyCardInfoPojo cardInfoPojo = new YyCardInfoPojo();
	
	private RelativeLayout left_back;
	private TextView center_title;
	
	private LinearLayout drivetype_layout;
	private TextView drivetype;
	private LinearLayout drivecar_layout;
	private TextView drivecar;
	private EditText name_input;
	private ImageView name_search;
	private EditText tel_input;
	private ImageView tel_search;
	private LinearLayout testride_area;
	private EditText idcard_no;
	private LinearLayout idcard_front_layout;
	private ImageView idcard_front_img;
	private ImageView idcard_front_tips;
	private LinearLayout idcard_back_layout;
	private ImageView idcard_back_img;
	private ImageView idcard_back_tips;
	private LinearLayout testdrive_area;
	private EditText license_no;
	private LinearLayout license_front_layout;
	private ImageView license_front_img;
	private ImageView license_front_tips;
	private LinearLayout license_back_layout;
	private ImageView license_back_img;
	private ImageView license_back_tips;
	private Module_Cus_TestDrive_ChooseLineAdapter mLineAdapter;
	private RecyclerView roadline_recyclerview;	
	private LinearLayout protocol_area;
	private TextView driver_name;
	private TextView driver_tel;
	private TextView driver_no;
	private TextView driver_dealername;
	private TextView driver_cartype;
	private TextView driver_plate;
	private TextView driver_vin;
	private TextView driver_roadline;
	private TextView driver_time;
	private TextView driver_consultant;
	private TextView drive_date;
	private TextView protocol;
	private ImageView sign_img;	
	private TextView btn_save;
	
	/**
	 * The adapter is built on this same list instance, so doActionGetWayID appends to it in place
	 * and then only needs notifyDataSetChanged.
	 */
	private List<ResponseWayID.DataBean> roadline_data = new ArrayList<>();
	/**
	 * The default empty bean has no wayId, so save is rejected until a route is tapped.
	 */
	private ResponseWayID.DataBean roadline_choose_pojo = new ResponseWayID.DataBean();
	
	/**
	 * Route point names in order: start, then each comma-separated mid point, then end. The list
	 * is rebuilt on every route tap.
	 */
	private ArrayList<String> point_str_data = new ArrayList<>();
	/**
	 * Geocoded points in the order their lookups finish successfully; a failed lookup adds
	 * nothing, so this list can be shorter than point_str_data.
	 */
	private ArrayList<Poi> point_poi_data = new ArrayList<>();
	
	private GeocodeSearch geocoderSearch;	
	/**
	 * Cursor into point_str_data for the geocode chain; onGeocodeSearched advances it by one after
	 * every callback.
	 */
	private int current_point_index = 0;
	
	/**
	 * Set only when the signature activity returns an image; save stays blocked while this is
	 * false.
	 */
	private boolean has_get_sign = false;
	/**
	 * Key sent with addCusAndDrive. It is renewed after a success and after any failure except
	 * SUBMIT_REPEATED_CODE, so a retry after that code reuses the same key.
	 */
	private String page_uuid = BL_StringUtil.getNewUuid();
	
	/**
	 * Server file ids from the uploads: 1 is the ID front, 2 the ID back, 3 the license front and
	 * 4 the license back. An empty value means no successful upload, and the save checks test
	 * these ids rather than the previews.
	 */
	private String URL_FILE_ID1 = "";
	private String URL_FILE_ID2 = "";
	private String URL_FILE_ID3 = "";
	private String URL_FILE_ID4 = "";
	/**
	 * Verification-code dialog, shown after the code is sent and reused for every attempt.
	 */
	private BL_DialogCenterInput inputDialog;
	/**
	 * Returned when the code is sent, and required by the stamp request in doActionAddTestDrive.
	 */
	private String personAccountId = "";
	/**
	 * Caching is turned off because a retake keeps the same file names: the capture file is fixed
	 * and the compressed copy is named from a hash of that path. A cached bitmap could therefore
	 * show the previous photo.
	 */
	private RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.galnovex_activity_cus_drive_add);
		
		setTheme(R.style.ActionSheetStyleiOS7);
		
		// The whole pojo extra is applied first, so the individual id, name and mobile extras
		// below override its fields when both are present.
		if(getIntent() != null && getIntent().hasExtra("cusinfo_pojo")) 
			pageInfoPojo = (YybjCusInfoPojo) getIntent().getSerializableExtra("cusinfo_pojo");
		
		if(getIntent() != null && getIntent().hasExtra("potential_customers_id")) 
			pageInfoPojo.setCusId(getIntent().getStringExtra("potential_customers_id"));
		if(getIntent() != null && getIntent().hasExtra("potential_customers_name")) 
			pageInfoPojo.setName(getIntent().getStringExtra("potential_customers_name"));
		if(getIntent() != null && getIntent().hasExtra("potential_customers_mobile")) 
			pageInfoPojo.setTel(getIntent().getStringExtra("potential_customers_mobile"));
		
		// The views must be bound before anything below touches them. The geocoder must also exist
		// before a route tap can start a lookup.
		initView();
		initDialog();
		initGeocodeSearch();
		initListener();
		
		left_back.setVisibility(View.VISIBLE);
		left_back.setOnClickListener(this);
		
		center_title.setText(getResources().getString(R.string.module_cus_title_test_drive));
		
		if(roadline_data == null) roadline_data = new ArrayList<>();
		// The adapter and this activity share roadline_data, so selection flags set here show up
		// on the next notify.
		mLineAdapter = new Module_Cus_TestDrive_ChooseLineAdapter(this, roadline_data);
		mLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Single selection: every checked flag is cleared before the tapped row is marked.
				for(ResponseWayID.DataBean pojo : roadline_data) {
					pojo.setChecked(false);
				}
				roadline_data.get(position).setChecked(true);
				mLineAdapter.notifyDataSetChanged();
				
				roadline_choose_pojo = roadline_data.get(position);
				driver_roadline.setText(BL_StringUtil.toValidString(roadline_choose_pojo.getWayName()));
				
				// The point list is rebuilt from the chosen route. For example, start "A", mids
				// "B,C" and end "D" give [A, B, C, D], and geocoding starts at index 0.
				if(point_str_data == null) point_str_data = new ArrayList<>();
				point_str_data.clear();
				point_poi_data.clear();
				point_str_data.add(roadline_choose_pojo.getStartPoint());
				if(BL_StringUtil.isValidString(roadline_choose_pojo.getMidPoints())) {
					String [] mids = roadline_choose_pojo.getMidPoints().split(",");
					for(int j=0;j<mids.length;j++) {
						point_str_data.add(mids[j]);
					}
				}
				point_str_data.add(roadline_choose_pojo.getEndPoint());
				
				// Only the first lookup is issued here; onGeocodeSearched issues each next one
				// when the previous one returns.
				current_point_index = 0;
				geocoderSearch.getFromLocationNameAsyn(new GeocodeQuery(point_str_data.get(current_point_index), ""));
			}
		});
		// Routes are laid out in a two-column grid.
		roadline_recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
		roadline_recyclerview.setAdapter(mLineAdapter);
		
		
		// The default mode is drive: the license area is shown and the ID-card area hidden, the
		// same state as picking index 0 in the ActionSheet.
		drivetype.setText(getString(R.string.module_cus_test_drive_pop_item_drive));
		testdrive_area.setVisibility(View.VISIBLE);
		testride_area.setVisibility(View.GONE);
		
		//如果为已有客户，则不可自行修改电话
		if(BL_StringUtil.isValidString(pageInfoPojo.getCusId())) {
			tel_input.setEnabled(false);
		}		
		// initListener has already run, so setting these texts fires the watchers that copy them
		// into driver_name and driver_tel in the protocol area.
		name_input.setText(BL_StringUtil.toValidString(pageInfoPojo.getName()));
		tel_input.setText(BL_StringUtil.toValidString(pageInfoPojo.getTel()));
		tel_input.setSelection(tel_input.getText().toString().length());
		
		// Before a car is chosen this is the empty default bean, so these labels start out showing
		// its empty values.
		if(chooseCar != null) {
			drivecar.setText(BL_StringUtil.toValidString(chooseCar.getCONFIG_NAME()));
			driver_cartype.setText(BL_StringUtil.toValidString(chooseCar.getCONFIG_NAME()));
			driver_plate.setText(BL_StringUtil.toValidString(chooseCar.getLICENSE()));
			driver_vin.setText(BL_StringUtil.toValidString(chooseCar.getVIN()));
		}		
		// Both timestamps are taken once at page creation and are not refreshed before saving.
		driver_time.setText(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
		drive_date.setText(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"));
		driver_consultant.setText(BL_SpUtil.getString(this, "employee_name"));
		driver_dealername.setText(BL_SpUtil.getString(this, "dealer_name"));
		
		// This must come after driver_time and driver_dealername are set, because the protocol
		// text is formatted from their current contents.
		protocol.setText(String.format(getResources().getString(R.string.module_cus_row_test_drive_note), 
				BL_StringUtil.toValidString(driver_time.getText().toString()), BL_StringUtil.toValidString(driver_dealername.getText().toString())));
		
		// Loads the route list that fills roadline_data for the grid above.
		doActionGetWayID();
		
		//授权检查
		if(!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,})){
			AppUtil.authorizePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
		}
	}
	
	/**
	 * Binds every view field; all other methods assume this ran first, because the fields are null
	 * until then.
	 */
	private void initView() {
		left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
		center_title = (TextView) findViewById(R.id.bl_iha_center_title);
		
		drivetype_layout = (LinearLayout) findViewById(R.id.yy_bmp_cus_acda_drivetype_layout);
		drivetype = (TextView) findViewById(R.id.yy_bmp_cus_acda_drivetype);
		drivecar_layout = (LinearLayout) findViewById(R.id.yy_bmp_cus_acda_drivecar_layout);
		drivecar = (TextView) findViewById(R.id.yy_bmp_cus_acda_drivecar);
		name_input = (EditText) findViewById(R.id.yy_bmp_cus_acda_name_input);
		name_search = (ImageView) findViewById(R.id.yy_bmp_cus_acda_name_search);
		tel_input = (EditText) findViewById(R.id.yy_bmp_cus_acda_tel_input);
		tel_search = (ImageView) findViewById(R.id.yy_bmp_cus_acda_tel_search);
		testride_area = (LinearLayout) findViewById(R.id.yy_bmp_cus_acda_testride_area);
		idcard_no = (EditText) findViewById(R.id.yy_bmp_cus_acda_idcard_no);
		idcard_front_layout = (LinearLayout) findViewById(R.id.yy_bmp_cus_acda_idcard_front_layout);
		idcard_front_img = (ImageView) findViewById(R.id.yy_bmp_cus_acda_idcard_front_img);
		idcard_front_tips = (ImageView) findViewById(R.id.yy_bmp_cus_acda_idcard_front_tips);
		idcard_back_layout = (LinearLayout) findViewById(R.id.yy_bmp_cus_acda_idcard_back_layout);
		idcard_back_img = (ImageView) findViewById(R.id.yy_bmp_cus_acda_idcard_back_img);
		idcard_back_tips = (ImageView) findViewById(R.id.yy_bmp_cus_acda_idcard_back_tips);
		testdrive_area = (LinearLayout) findViewById(R.id.yy_bmp_cus_acda_testdrive_area);
		license_no = (EditText) findViewById(R.id.yy_bmp_cus_acda_license_no);
		license_front_layout = (LinearLayout) findViewById(R.id.yy_bmp_cus_acda_license_front_layout);
		license_front_img = (ImageView) findViewById(R.id.yy_bmp_cus_acda_license_front_img);
		license_front_tips = (ImageView) findViewById(R.id.yy_bmp_cus_acda_license_front_tips);
		license_back_layout = (LinearLayout) findViewById(R.id.yy_bmp_cus_acda_license_back_layout);
		license_back_img = (ImageView) findViewById(R.id.yy_bmp_cus_acda_license_back_img);
		license_back_tips = (ImageView) findViewById(R.id.yy_bmp_cus_acda_license_back_tips);
		
		roadline_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_cus_acda_roadline_recyclerview);
		protocol_area = (LinearLayout) findViewById(R.id.yy_bmp_cus_acda_protocol_area);
		
		driver_name = (TextView) findViewById(R.id.yy_bmp_cus_acda_driver_name);
		driver_tel = (TextView) findViewById(R.id.yy_bmp_cus_acda_driver_tel);
		driver_no = (TextView) findViewById(R.id.yy_bmp_cus_acda_driver_no);
		driver_dealername = (TextView) findViewById(R.id.yy_bmp_cus_acda_driver_dealername);
		driver_cartype = (TextView) findViewById(R.id.yy_bmp_cus_acda_driver_cartype);
		driver_plate = (TextView) findViewById(R.id.yy_bmp_cus_acda_driver_plate);
		driver_vin = (TextView) findViewById(R.id.yy_bmp_cus_acda_driver_vin);
		driver_roadline = (TextView) findViewById(R.id.yy_bmp_cus_acda_driver_roadline);
		driver_time = (TextView) findViewById(R.id.yy_bmp_cus_acda_driver_time);
		driver_consultant = (TextView) findViewById(R.id.yy_bmp_cus_acda_driver_consultant);
		drive_date = (TextView) findViewById(R.id.yy_bmp_cus_acda_drive_date);
		protocol = (TextView) findViewById(R.id.yy_bmp_cus_acda_protocol);
		sign_img = (ImageView) findViewById(R.id.yy_bmp_cus_acda_sign);
		btn_save = (TextView) findViewById(R.id.yy_bmp_cus_acda_save);		
	}
	
	/**
	 * The dialog stays open when the input is empty or not a string, so the user can retry. A
	 * valid code closes it and starts the stamp and create chain; any other button only closes it.
	 */
	private void initDialog() {
		inputDialog = new BL_DialogCenterInput(this, (int) (0.7 * BL_AppUtil.getScreenWidthPx(this)), LayoutParams.WRAP_CONTENT, new BL_PopupItemClickListener() {
			@Override
			public void onItemClick(int currentPosition, Object paramObject) {
				if(currentPosition == BL_Configure.BL_POPUP_ITEM_CLICK_SURE){
					if(paramObject == null || !(paramObject instanceof String) || !BL_StringUtil.isValidString((String) paramObject)) {
						GalnoVexCusDriveAddActivity.this.showTipsDialog(R.string.yy_bmp_cus_error_null_drive_yzm);
					}else {
						String yzm = (String) paramObject;
						if(GalnoVexCusDriveAddActivity.this.inputDialog != null) 
							GalnoVexCusDriveAddActivity.this.inputDialog.close();		
						
						GalnoVexCusDriveAddActivity.this.doActionAddTestDrive(BL_StringUtil.toValidString(yzm));
					}
				}else {
					if(GalnoVexCusDriveAddActivity.this.inputDialog != null) 
						GalnoVexCusDriveAddActivity.this.inputDialog.close();		
				}
			}
		});

	}

	/**
	 * This activity receives the geocode callbacks that drive the route point chain.
	 */
	private void initGeocodeSearch() {
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
	}
	
	/**
	 * Each text watcher mirrors an input into the matching preview view in protocol_area, so the
	 * captured protocol image shows the current input.
	 */
	private void initListener() {
		drivetype_layout.setOnClickListener(this);
		drivecar_layout.setOnClickListener(this);
		name_search.setOnClickListener(this);
		tel_search.setOnClickListener(this);		
		idcard_front_layout.setOnClickListener(this);
		idcard_back_layout.setOnClickListener(this);
		license_front_layout.setOnClickListener(this);
		license_back_layout.setOnClickListener(this);
		sign_img.setOnClickListener(this);
		btn_save.setOnClickListener(this);		
		
		name_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable paramEditable) {				
				driver_name.setText(BL_StringUtil.toValidString(name_input.getText().toString()));
			}

			@Override
			public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) { }
			
			@Override
			public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) { }
		});
		
		tel_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable paramEditable) {				
				driver_tel.setText(BL_StringUtil.toValidString(tel_input.getText().toString()));
			}

			@Override
			public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) { }
			
			@Override
			public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) { }
		});
		
		// Both this watcher and the license one write to driver_no, so the field edited last wins;
		// onOtherButtonClick resets driver_no to the field of the chosen mode.
		idcard_no.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable paramEditable) {				
				driver_no.setText(BL_StringUtil.toValidString(idcard_no.getText().toString().trim()));
			}

			@Override
			public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) { }
			
			@Override
			public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) { }
		});
		
		license_no.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable paramEditable) {				
				driver_no.setText(BL_StringUtil.toValidString(license_no.getText().toString().trim()));
			}

			@Override
			public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) { }
			
			@Override
			public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) { }
		});
	}
	
	@Override
	public void onClick(View v) {
		if (ButtonUtils.isFastDoubleClick()) {//防止脏点击
			return;
		}
		
		// Dispatch is by view id. Each chooser, camera and signature launch is answered in
		// onActivityResult under the request code it uses.
		if(v.getId() == R.id.bl_iha_left_back_layout) {
			finish();
		} else if(v.getId() == R.id.yy_bmp_cus_acda_drivetype_layout) {			
			// Index 0 is drive and index 1 is take, matching the order in onOtherButtonClick;
			// outside taps cancel without a change.
			ActionSheet.createBuilder(this, getSupportFragmentManager())
					.setCancelButtonTitle(getString(R.string.module_cus_test_drive_pop_cancel))
					.setOtherButtonTitles(getString(R.string.module_cus_test_drive_pop_item_drive),
							getString(R.string.module_cus_test_drive_pop_item_take))
					.setCancelableOnTouchOutside(true).setListener(this).show();			
		}else if(v.getId() == R.id.yy_bmp_cus_acda_drivecar_layout) {
			startActivityForResult(new Intent(GalnoVexCusDriveAddActivity.this, GalnoVexCusDriveChooseCarActivity.class), AppConstant.GOTO_DRIVE_CHOOSECAR);
		}else if(v.getId() == R.id.yy_bmp_cus_acda_name_search) {
			// Name search and mobile search open the same customer chooser with the same request
			// code.
			startActivityForResult(new Intent(GalnoVexCusDriveAddActivity.this, GalnoVexCusDriveChooseCusActivity.class), AppConstant.GOTO_DRIVE_CHOOSECUS);
		}else if(v.getId() == R.id.yy_bmp_cus_acda_tel_search) {
			startActivityForResult(new Intent(GalnoVexCusDriveAddActivity.this, GalnoVexCusDriveChooseCusActivity.class), AppConstant.GOTO_DRIVE_CHOOSECUS);
		}else if(v.getId() == R.id.yy_bmp_cus_acda_idcard_front_layout) {
			//授权检查
			if(!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,})){
				AppUtil.authorizePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
				return;
			}
			
			// The capture is written to a fixed file name, and onActivityResult compresses the
			// file with that same name, so the two names must stay in step.
			Intent intent = new Intent(this, CameraActivity.class);
			intent.putExtra("outputFilePath", BL_AppUtil.getImgSaveFile(this, "idcard_front.jpg", true));
			intent.putExtra("contentType", "IDCardFront");		
			startActivityForResult(intent, AppConstant.GOTO_IDCARD_FRONT);
		}else if(v.getId() == R.id.yy_bmp_cus_acda_idcard_back_layout) {
			//授权检查
			if(!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,})){
				AppUtil.authorizePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
				return;
			}		
			
			Intent intent = new Intent(this, CameraActivity.class);
			intent.putExtra("outputFilePath", BL_AppUtil.getImgSaveFile(this, "idcard_back.jpg", true));
			intent.putExtra("contentType", "IDCardBack");		
			startActivityForResult(intent, AppConstant.GOTO_IDCARD_BACK);
		}else if(v.getId() == R.id.yy_bmp_cus_acda_license_front_layout) {
			//授权检查
			if(!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,})){
				AppUtil.authorizePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
				return;
			}	
			
			Intent intent = new Intent(this, CameraActivity.class);
			intent.putExtra("outputFilePath", BL_AppUtil.getImgSaveFile(this, "license_front.jpg", true));
			intent.putExtra("contentType", "general");		
			startActivityForResult(intent, AppConstant.GOTO_LICENSE_FRONT);
		}else if(v.getId() == R.id.yy_bmp_cus_acda_license_back_layout) {
			//授权检查
			if(!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,})){
				AppUtil.authorizePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
				return;
			}		
			
			Intent intent = new Intent(this, CameraActivity.class);
			intent.putExtra("outputFilePath", BL_AppUtil.getImgSaveFile(this, "license_back.jpg", true));
			intent.putExtra("contentType", "general");		
			startActivityForResult(intent, AppConstant.GOTO_LICENSE_BACK);
		}else if(v.getId() == R.id.yy_bmp_cus_acda_sign) {
			//授权检查
			if(!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,})){
				AppUtil.authorizePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
				return;
			}	
			
			// The signature screen needs the same storage permission as the photos.
			startActivityForResult(new Intent(GalnoVexCusDriveAddActivity.this, GalnoVexCusDriveSignActivity.class), AppConstant.GOTO_SIGN);
		}else if(v.getId() == R.id.yy_bmp_cus_acda_save) {
			// Checks run in a fixed order and stop at the first failure, each with its own tip:
			// mode, car, customer name and mobile, mode documents, route, signature, permission.
			if(!BL_StringUtil.isValidString(drivetype.getText().toString())) {
				showTipsDialog(R.string.module_cus_error_none_drive_type);
				return;
			}
			if(chooseCar == null || !BL_StringUtil.isValidString(chooseCar.getDRIVER_ID())) {
				showTipsDialog(R.string.module_cus_error_none_car);
				return;
			}
			if(!BL_StringUtil.isValidString(name_input.getText().toString().trim()) ||
			   !BL_StringUtil.isValidString(tel_input.getText().toString().trim())) {
				showTipsDialog(R.string.module_cus_error_no_customer);
				return;
			}			
			
			//试驾
			if(BL_StringUtil.toValidString(drivetype.getText().toString()).equals(getString(R.string.module_cus_test_drive_pop_item_drive))) {
				// Drive mode needs both license uploads to have returned file ids, and a license
				// number that passes ValidateUtil.isIDNumber.
				if(!BL_StringUtil.isValidString(URL_FILE_ID3)) {//试驾内容才要验证正反面
					showTipsDialog(R.string.module_cus_error_no_license_front);
					return;
				}
				if(!BL_StringUtil.isValidString(URL_FILE_ID4)) {//试驾内容才要验证正反面
					showTipsDialog(R.string.module_cus_error_no_license_back);
					return;
				}
				
				if(!BL_StringUtil.isValidString(license_no.getText().toString().trim()) || 
				    !ValidateUtil.isIDNumber(license_no.getText().toString().trim())) {
					showTipsDialog(R.string.module_cus_error_id_licence);
					return;
				}
			}else if(BL_StringUtil.toValidString(drivetype.getText().toString()).equals(getString(R.string.module_cus_test_drive_pop_item_take))) {
				// Take mode needs both ID-card uploads to have returned file ids, and an ID number
				// that passes ValidateUtil.isIDNumber.
				if(!BL_StringUtil.isValidString(URL_FILE_ID1)) {
					showTipsDialog(R.string.module_cus_error_no_id_front);
					return;
				}
				if(!BL_StringUtil.isValidString(URL_FILE_ID2)) {
					showTipsDialog(R.string.module_cus_error_no_id_back);
					return;
				}
				
				if(!BL_StringUtil.isValidString(idcard_no.getText().toString().trim()) || 
                    !ValidateUtil.isIDNumber(idcard_no.getText().toString().trim())) {
						showTipsDialog(R.string.module_cus_error_wrong_id_num);
						return;
				}
			}else {
				showTipsDialog(R.string.module_cus_error_none_drive_type);
				return;
			}
			
			if(roadline_choose_pojo == null || !BL_StringUtil.isValidString(roadline_choose_pojo.getWayId())) {
				showTipsDialog(R.string.module_cus_error_no_drive_line);
				return;
			}
			
			if(!has_get_sign) {
				showTipsDialog(R.string.module_cus_error_no_sign);
				return;
			}
			
			//授权检查
			if(!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,})){
				AppUtil.authorizePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
				return;
			}	
			
			//保存协议区域截图到本地
			Bitmap canvasBmp = BL_AppUtil.getBitmapFromView(protocol_area);
			// The protocol area, with its mirrored fields and signature, is rendered to a bitmap;
			// that file is later uploaded in the stamp request.
			if(canvasBmp == null) {
				showTipsDialog(R.string.module_cus_error_wrong_protocol);
				return;
			}
			try {
				// The JPEG is written at quality 100 to drive_protocol.jpg. doActionCanDrive runs
				// only when compress reports success, because doActionAddTestDrive reads this
				// file.
				FileOutputStream out = new FileOutputStream(BL_AppUtil.getImgSaveFile(this, "drive_protocol.jpg", true));
				if (canvasBmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
					out.flush();
					out.close();
					
					doActionCanDrive();
				}
			} catch (Exception e) {
				showTipsDialog(R.string.module_cus_error_wrong_protocol);
			}			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so cancelling a chooser, the camera or the signature screen
		// leaves the page state as it was.
		if(resultCode == Activity.RESULT_OK) {
			if(requestCode == AppConstant.GOTO_DRIVE_CHOOSECAR) {
				// The instanceof test rejects both a missing extra and an extra of another type
				// before the cast.
				if(data != null && data.hasExtra("choose_car") && data.getSerializableExtra("choose_car") instanceof YyCusDriveCarTwo) {
					chooseCar = (YyCusDriveCarTwo) data.getSerializableExtra("choose_car");
					
					if(chooseCar != null) {
						drivecar.setText(BL_StringUtil.toValidString(chooseCar.getCONFIG_NAME()));
						driver_cartype.setText(BL_StringUtil.toValidString(chooseCar.getCONFIG_NAME()));
						driver_plate.setText(BL_StringUtil.toValidString(chooseCar.getLICENSE()));
						driver_vin.setText(BL_StringUtil.toValidString(chooseCar.getVIN()));
					}
				}
			}else if(requestCode == AppConstant.GOTO_DRIVE_CHOOSECUS) {
				// The chooser may return any subset of these extras. Setting the text works even
				// when tel_input is disabled, and a returned id becomes the potentialCustomersId
				// sent at creation.
				if(data != null && data.hasExtra("cus_name")) {
					name_input.setText(BL_StringUtil.toValidString(data.getStringExtra("cus_name")));
				}
				if(data != null && data.hasExtra("cus_tel")) 
					tel_input.setText(BL_StringUtil.toValidString(data.getStringExtra("cus_tel")));
				if(data != null && data.hasExtra("potential_customers_id")) {
					pageInfoPojo.setCusId(BL_StringUtil.toValidString(data.getStringExtra("potential_customers_id")));
				}
				
			}else if(requestCode == AppConstant.GOTO_IDCARD_FRONT) {//idcard_front
				// The same fixed file name the camera wrote to is compressed, previewed and then
				// uploaded by compressPic.
				if(BL_StringUtil.isValidString(BL_AppUtil.getImgSaveFile(this, "idcard_front.jpg", false))) {
					compressPic("idcard_front.jpg");
				}			
				
			}else if(requestCode == AppConstant.GOTO_IDCARD_BACK) {//idcard_back
				if(BL_StringUtil.isValidString(BL_AppUtil.getImgSaveFile(this, "idcard_back.jpg", false))) {
					compressPic("idcard_back.jpg");
				}	
			}else if(requestCode == AppConstant.GOTO_LICENSE_FRONT) {//license_front
				if(BL_StringUtil.isValidString(BL_AppUtil.getImgSaveFile(this, "license_front.jpg", false))) {
					compressPic("license_front.jpg");
				}	
			}else if(requestCode == AppConstant.GOTO_LICENSE_BACK) {//license_back
				if(BL_StringUtil.isValidString(BL_AppUtil.getImgSaveFile(this, "license_back.jpg", false))) {
					compressPic("license_back.jpg");
				}	
			}else if(requestCode == AppConstant.GOTO_SIGN) {
				// The signature counts as taken only when the path extra is present; the image is
				// loaded from that path into sign_img.
				if(data != null && data.hasExtra("drive_sign_img")) {
					has_get_sign = true;
					GlideUtil.loadImage(GalnoVexCusDriveAddActivity.this, 
							BL_StringUtil.toValidString(data.getStringExtra("drive_sign_img")), options, sign_img);
				}
			}			
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// A single non-granted entry is enough to show the explanation popup. An empty
		// grantResults array leaves granted true, so no popup appears.
		if(requestCode == BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE){
			boolean granted = true;
			for (int rId : grantResults) {
				if (rId != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
			
			if(!granted){
				AppUtil.askPermissionPopup(this, getResources().getString(R.string.bl_permission_external_storage));
			}
		}
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) { }

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// Index 0 selects drive and any other index selects take. Each branch swaps the visible
		// document area and re-syncs driver_no from that mode's number field.
		if(index == 0) {
			drivetype.setText(getString(R.string.module_cus_test_drive_pop_item_drive));
			testride_area.setVisibility(View.GONE);
			testdrive_area.setVisibility(View.VISIBLE);
			
			driver_no.setText(BL_StringUtil.toValidString(license_no.getText().toString().trim()));
		}else {
			drivetype.setText(getString(R.string.module_cus_test_drive_pop_item_take));
			testride_area.setVisibility(View.VISIBLE);
			testdrive_area.setVisibility(View.GONE);
			
			driver_no.setText(BL_StringUtil.toValidString(idcard_no.getText().toString().trim()));
		}
	}
	
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Only result code 1000 with at least one address counts as a hit; the first address is
		// used, and the Poi is named with the original point text.
		if (rCode == 1000) {
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				
				LatLonPoint loc = address.getLatLonPoint();
				Poi poi = new Poi(point_str_data.get(current_point_index), new LatLng(loc.getLatitude(), loc.getLongitude()), "");				
				point_poi_data.add(poi);
			}
		}
		
		//只要查询结束，都查询下一个位置点
		current_point_index++;
		// The chain stops once the index passes the end. For [A, B, C, D], lookups run for indices
		// 0 to 3; after the fourth callback the index is 4 and nothing more is queued.
		if(current_point_index >= 0 && current_point_index < point_str_data.size()) {
			geocoderSearch.getFromLocationNameAsyn(new GeocodeQuery(point_str_data.get(current_point_index), ""));
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) { } 
	
	/**
	 * The route response is appended inside flatMap on the worker thread, and the adapter is
	 * notified on the main thread after both success and error, so a partial list is still shown.
	 */
	private void doActionGetWayID() {
		showLoadingDialog();
		NetRetrofit.getInstance(this).getRetrofit()
				.create(GalnoVexNetApi.class)
				.chooseWayID(sp.getString("cookie", ""))
				.subscribeOn(Schedulers.newThread())
				.flatMap(new Function<ResponseWayID, ObservableSource<Boolean>>() {

					@Override
					public ObservableSource<Boolean> apply(ResponseWayID response) throws Exception {
						// A null response or null data simply leaves the list unchanged; the
						// stream still emits true.
						if(response != null && response.getData() != null) 
							roadline_data.addAll(response.getData());
						
						return Observable.just(true);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Boolean>() {

					@Override
					public void accept(Boolean checkResult) throws Exception {
						closeLoadingDialog();
						mLineAdapter.notifyDataSetChanged();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						closeLoadingDialog();
						mLineAdapter.notifyDataSetChanged();
						// The error dialog shows the throwable's own message.
						new BL_DialogCenterTips(GalnoVexCusDriveAddActivity.this, (int) (0.7*nowwidth),
								LinearLayout.LayoutParams.WRAP_CONTENT, throwable.getMessage()).show();
					}
				});
	}
	
	//对截取的图片进行压缩，然后上传给服务器
	private void compressPic(final String fileName) {
		// The source path is rebuilt from the same fixed file name used by the camera and by
		// onActivityResult.
		String photoPath = BL_AppUtil.getImgSaveFile(this, BL_StringUtil.toValidString(fileName), false);
		// ignoreBy(100) is Luban's size threshold in KB: images at or below it are not
		// recompressed. Output goes to the cache directory, and alpha is not preserved.
		Luban.with(this).load(photoPath) // 传入要压缩的图片
				.ignoreBy(100).setTargetDir(BL_AppUtil.getCacheDir(this)).setFocusAlpha(false)
				.filter(new CompressionPredicate() {

					@Override
					public boolean apply(String path) {
						// Only non-empty paths that do not end in .gif are compressed.
						return BL_StringUtil.isValidString(path) && !path.toLowerCase().endsWith(".gif");
					}
				}).setRenameListener(new OnRenameListener() {

					@Override
					public String rename(String filePath) {
						try {
							// The output name is the MD5 of the source path as an unsigned number
							// in base 32. A 128-bit digest gives at most 26 digits, because 32^26
							// = 2^130, and fewer when the leading digits are zero. The same source
							// path always gives the same name.
							MessageDigest md = MessageDigest.getInstance("MD5");
							md.update(filePath.getBytes());
							BigInteger hashedInt = new BigInteger(1, md.digest());
							return hashedInt.toString(32);
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						}
						return "";
					}
				}).setCompressListener(new OnCompressListener() {
					
					@Override
					public void onStart() { }
					
					@Override
					public void onSuccess(File file) {
						// The placeholder tip for the matching slot is hidden and the compressed
						// file is shown as its preview before the upload starts.
						if(fileName.equals("idcard_front.jpg")) {
							idcard_front_tips.setVisibility(View.GONE);
							GlideUtil.loadImage(GalnoVexCusDriveAddActivity.this, 
									BL_StringUtil.toValidString(file.getAbsolutePath()), options, idcard_front_img);
						}else if(fileName.equals("idcard_back.jpg")) {
							idcard_back_tips.setVisibility(View.GONE);
							GlideUtil.loadImage(GalnoVexCusDriveAddActivity.this, 
									BL_StringUtil.toValidString(file.getAbsolutePath()), options, idcard_back_img);
						}else if(fileName.equals("license_front.jpg")) {
							license_front_tips.setVisibility(View.GONE);
							GlideUtil.loadImage(GalnoVexCusDriveAddActivity.this, 
									BL_StringUtil.toValidString(file.getAbsolutePath()), options, license_front_img);
						}else if(fileName.equals("license_back.jpg")) {
							license_back_tips.setVisibility(View.GONE);
							GlideUtil.loadImage(GalnoVexCusDriveAddActivity.this, 
									BL_StringUtil.toValidString(file.getAbsolutePath()), options, license_back_img);
						}						
						
						// The compressed file, not the original capture, is what gets uploaded.
						doActionUploadSinglePIc(fileName, file.getAbsolutePath());
					}
					
					@Override
					public void onError(Throwable e) {
						// A compression failure shows the save error tip and uploads nothing, so
						// the file id for that slot keeps its earlier value.
						showTipsDialog(R.string.bl_error_savedata);
					}
				}).launch();
	}

	//压缩之后上传图片
	private void doActionUploadSinglePIc(final String fileName, String filePath) {
		// Auto close is turned off so the dialog stays up across the upload and any recognition
		// call; each of the three end callbacks closes it.
		if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(false).show();
		
		Map<String, RequestBody> parmas = new HashMap<>();		
		RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));		
		// Retrofit's part map puts the key inside the part's form-data name, so the embedded quote
		// closes the name and adds filename="icon_<millis>.jpg" to the header under the part name
		// dmsFile.
		parmas.put("dmsFile\" ; filename=\"icon_" + System.currentTimeMillis() + ".jpg", fileBody);

		NetRetrofit.getInstance(this).getRetrofit()
										.create(GalnoVexNetApi.class)
										.uploadFile(BL_SpUtil.getString(this, "cookie"), parmas)
										.subscribeOn(Schedulers.newThread())
										.flatMap(new Function<ResponseUpload, ObservableSource<NormalPojoResult<YyCardInfoPojo>>>() {
											
											@Override
											public ObservableSource<NormalPojoResult<YyCardInfoPojo>> apply(ResponseUpload responseUpload) throws Exception {
												// A successful upload stores the file id for its
												// slot. The two fronts then chain to analysisCard
												// with that id as imgUrl; the backs return empty, so
												// the stream completes without an item and only the
												// completion action runs.
												if(responseUpload != null && responseUpload.isStatus() && responseUpload.getData() != null) {
													
													if(fileName.equals("idcard_front.jpg")) {
														URL_FILE_ID1 = BL_StringUtil.toValidString(responseUpload.getData().getFileId());
														
														Map<String, String> json = new HashMap<>();
														json.put("imgUrl", BL_StringUtil.toValidString(responseUpload.getData().getFileId()));
														// The side fields tell the recognition service which
														// card face this is: idCardSide "front" for the ID
														// card, licenseSide "first" for the license.
														json.put("idCardSide", "front");
														json.put("licenseSide", "");
														
														return NetRetrofit.getInstance(GalnoVexCusDriveAddActivity.this).getRetrofit()
																.create(GalnoVexNetApi.class)
																.analysisCard(BL_SpUtil.getString(GalnoVexCusDriveAddActivity.this, "cookie"), NetUtil.mapToJsonBody(json));
													}else if(fileName.equals("idcard_back.jpg")) {
														URL_FILE_ID2 = BL_StringUtil.toValidString(responseUpload.getData().getFileId());
														
														return Observable.empty();	
													}else if(fileName.equals("license_front.jpg")) {
														URL_FILE_ID3 = BL_StringUtil.toValidString(responseUpload.getData().getFileId());
														
														Map<String, String> json = new HashMap<>();
														json.put("imgUrl", BL_StringUtil.toValidString(responseUpload.getData().getFileId()));
														json.put("idCardSide", "");
														json.put("licenseSide", "first");
														
														return NetRetrofit.getInstance(GalnoVexCusDriveAddActivity.this).getRetrofit()
																.create(GalnoVexNetApi.class)
																.analysisCard(BL_SpUtil.getString(GalnoVexCusDriveAddActivity.this, "cookie"), NetUtil.mapToJsonBody(json));
													}else if(fileName.equals("license_back.jpg")) {
														URL_FILE_ID4 = BL_StringUtil.toValidString(responseUpload.getData().getFileId());
														
														return Observable.empty();	
													}
													
													// A file name that matches no slot still succeeds
													// silently with an empty stream.
													return Observable.empty();													
												}else if(responseUpload != null && BL_StringUtil.isValidString(responseUpload.getMsg())) {
													return Observable.error(new Throwable(responseUpload.getMsg()));
												}else {
													return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexCusDriveAddActivity.this, R.string.bl_error_savedata)));
												}
											}
										})
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(new Consumer<NormalPojoResult<YyCardInfoPojo>>() {
											
											@Override
											public void accept(NormalPojoResult<YyCardInfoPojo> model) throws Exception {
												if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
												
												// Recognition results are applied only when the
												// certificate number is non-empty. A failed
												// recognition shows a tip, but the file id stored
												// earlier still counts for validation.
												if(model != null && model.isStatus() && model.getData() != null) {
													if(fileName.equals("idcard_front.jpg")) {//证件识别结果
														//需要判空
														if(BL_StringUtil.isValidString(model.getData().getIdCardCertificateNo())) {
															if(cardInfoPojo == null) cardInfoPojo = new YyCardInfoPojo();
															
															cardInfoPojo.setIdCardCertificateNo(BL_StringUtil.toValidString(model.getData().getIdCardCertificateNo()));
															cardInfoPojo.setIdCardName(BL_StringUtil.toValidString(model.getData().getIdCardName()));
															cardInfoPojo.setIdCardNation(BL_StringUtil.toValidString(model.getData().getIdCardNation()));
															cardInfoPojo.setIdCardAddress(BL_StringUtil.toValidString(model.getData().getIdCardAddress()));
															cardInfoPojo.setIdCardBirthday(BL_StringUtil.toValidString(model.getData().getIdCardBirthday()));
															cardInfoPojo.setIdCardGender(BL_StringUtil.toValidString(model.getData().getIdCardGender()));
															
															// Setting idcard_no fires its watcher, which
															// refreshes driver_no in the protocol area.
															idcard_no.setText(cardInfoPojo.getIdCardCertificateNo());
															
															// The recognized name replaces the typed customer
															// name only when it is non-empty, and the name
															// watcher then updates driver_name.
															if(BL_StringUtil.isValidString(cardInfoPojo.getIdCardName())) {
																name_input.setText(cardInfoPojo.getIdCardName());
															}
														}
														
													}else if(fileName.equals("license_front.jpg")){//卡片识别结果
														//需要判空
														if(BL_StringUtil.isValidString(model.getData().getDriverCertificateNo())) {
															if(cardInfoPojo == null) cardInfoPojo = new YyCardInfoPojo();		
															
															cardInfoPojo.setDriverName(BL_StringUtil.toValidString(model.getData().getDriverName()));
															cardInfoPojo.setDriverGender(BL_StringUtil.toValidString(model.getData().getDriverGender()));
															cardInfoPojo.setDriverCertificateNo(BL_StringUtil.toValidString(model.getData().getDriverCertificateNo()));
															cardInfoPojo.setDriverBirthday(BL_StringUtil.toValidString(model.getData().getDriverBirthday()));
															cardInfoPojo.setDriverAddress(BL_StringUtil.toValidString(model.getData().getDriverAddress()));
															cardInfoPojo.setDriverNationality(BL_StringUtil.toValidString(model.getData().getDriverNationality()));
															cardInfoPojo.setDriverModel(BL_StringUtil.toValidString(model.getData().getDriverModel()));
															cardInfoPojo.setDriverFirstIssueDate(BL_StringUtil.toValidString(model.getData().getDriverFirstIssueDate()));
															cardInfoPojo.setDriverValidPeriodBegin(BL_StringUtil.toValidString(model.getData().getDriverValidPeriodBegin()));
															cardInfoPojo.setDriverValidPeriodEnd(BL_StringUtil.toValidString(model.getData().getDriverValidPeriodEnd()));
															
															// Setting license_no fires its watcher, which
															// refreshes driver_no in the protocol area.
															license_no.setText(BL_StringUtil.toValidString(cardInfoPojo.getDriverCertificateNo()));
															
															if(BL_StringUtil.isValidString(cardInfoPojo.getDriverName())) {
																name_input.setText(cardInfoPojo.getDriverName());
															}
														}
														
													}
													
												}else if(model != null && BL_StringUtil.isValidString(model.getMsg())) {
													showTipsDialog(model.getMsg());
												}else {
													showTipsDialog(R.string.bl_error_savedata);
												}
											}
										}, new Consumer<Throwable>() {
											@Override
											public void accept(Throwable throwable) throws Exception {
												if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
												
												if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
													showTipsDialog(throwable.getMessage());
												}else {
													showTipsDialog(R.string.bl_error_savedata);
												}
											}
										}, new Action() {
											// The completion action matters for the back-side
											// uploads, which finish without emitting an item.
											@Override
											public void run() throws Exception {
												if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
											}
										});
	}
	


	/**
	 * Checks with the dealer number that the dealer may run test drives, and only then asks the
	 * server to send a verification code. A failed check becomes a stream error with the server
	 * message.
	 */
	private void doActionCanDrive() {
		if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(false).show();
		
		NetRetrofit.getInstance(this).getRetrofit()
		.create(GalnoVexNetApi.class)
		.isDealerCanTestDrive(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "dealer_no"))
		.subscribeOn(Schedulers.newThread())
		.flatMap(new Function<NormalPojoResult, ObservableSource<NormalPojoResult<YyCusDriveGetYzmPojo>>>() {

			@Override
			public ObservableSource<NormalPojoResult<YyCusDriveGetYzmPojo>> apply(NormalPojoResult model) throws Exception {
				if(model != null && model.isStatus()) {
					Map<String, String> json = new HashMap<>();
					// Name, ID number and mobile are read from the protocol preview views, which
					// the watchers keep in step with the inputs.
					json.put("name", BL_StringUtil.toValidString(driver_name.getText().toString()));
					json.put("idCard", BL_StringUtil.toValidString(driver_no.getText().toString()));
					json.put("mobile", BL_StringUtil.toValidString(driver_tel.getText().toString()));
					
					return NetRetrofit.getInstance(GalnoVexCusDriveAddActivity.this).getRetrofit()
								.create(GalnoVexNetApi.class)
								.testDriveSendYzm(BL_SpUtil.getString(GalnoVexCusDriveAddActivity.this, "cookie"), json);
				}else if(model != null && BL_StringUtil.isValidString(model.getMsg())) {
					return Observable.error(new Throwable(model.getMsg()));
				}else {
					return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexCusDriveAddActivity.this, R.string.bl_error_getdata)));
				}
			}
		})
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Consumer<NormalPojoResult<YyCusDriveGetYzmPojo>>() {

			@Override
			public void accept(NormalPojoResult<YyCusDriveGetYzmPojo> model) throws Exception {
				if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
				
				// Success here needs a non-empty personAccountId. It is stored for the stamp
				// request, and the shared input dialog is re-titled and shown for the code.
				if(model != null && model.isStatus() && model.getData() != null && BL_StringUtil.isValidString(model.getData().getPersonAccountId())) {
					personAccountId = model.getData().getPersonAccountId();
					
					inputDialog.changeTitle(R.string.yy_bmp_cus_drive_yzm_title).changeInputHint(R.string.yy_bmp_cus_drive_yzm_hint).show();
				}else if(model != null && BL_StringUtil.isValidString(model.getMsg())) {
					showTipsDialog(model.getMsg());
				}else {
					showTipsDialog(R.string.bl_error_getdata);
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
				
				if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
					showTipsDialog(throwable.getMessage());
				}else {
					showTipsDialog(R.string.bl_error_getdata);
				}
			}
		}, new Action() {
			@Override
			public void run() throws Exception {
				if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
			}
		});	
	}
	
	/**
	 * Uploads the saved protocol JPEG together with the dealer code, personAccountId, mobile and
	 * entered code, then creates the record using the file id from the stamp response.
	 */
	private void doActionAddTestDrive(String yzm) {
		if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(false).show();
		Map<String, RequestBody> parmas = new HashMap<>();		
		RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), 
								new File(BL_AppUtil.getImgSaveFile(this, "drive_protocol.jpg", false)));		
		// Same part key layout as the photo upload, so the server receives the protocol image
		// under dmsFile.
		parmas.put("dmsFile\" ; filename=\"icon_" + System.currentTimeMillis() + ".jpg", fileBody);
		
		HashMap<String, String> paramMap = new HashMap<>();
		paramMap.put("dealerCode", BL_SpUtil.getString(this, "dealer_no"));
		paramMap.put("personAccountId", BL_StringUtil.toValidString(personAccountId));
		paramMap.put("mobile", BL_StringUtil.toValidString(driver_tel.getText().toString()));
		paramMap.put("code", BL_StringUtil.toValidString(yzm));
		
		NetRetrofit.getInstance(this).getRetrofit()
								.create(GalnoVexNetApi.class)
								.testDriveStamp(BL_SpUtil.getString(this, "cookie"), paramMap, parmas)
								.subscribeOn(Schedulers.newThread())
								.flatMap(new Function<NormalPojoResult<YyCusDriveStampPojo>, ObservableSource<NormalPojoResult<YyCusDriveFlowAddPojo>>>() {
									@Override
									public ObservableSource<NormalPojoResult<YyCusDriveFlowAddPojo>> apply(NormalPojoResult<YyCusDriveStampPojo> model) throws Exception {
										// The record body combines the page customer, the chosen
										// car, the typed inputs, all four photo ids and the
										// stamped protocol id as fileId5.
										if(model != null && model.isStatus() && model.getData() != null) {
											Map<String, String> json = new HashMap<>();
											json.put("fId", BL_StringUtil.toValidString(pageInfoPojo.getFlowId()));
											json.put("appRole", BL_SpUtil.getString(GalnoVexCusDriveAddActivity.this, "approle"));
											json.put("saleConsultant", sp.getString("employee_no", ""));
											json.put("potentialCustomersId", BL_StringUtil.toValidString(pageInfoPojo.getCusId()));
											json.put("driverId", BL_StringUtil.toValidString(chooseCar.getDRIVER_ID()));
											json.put("model", BL_StringUtil.toValidString(chooseCar.getCONFIG_NAME()));
											json.put("customerName", name_input.getText().toString().trim());
											json.put("mobilePhone", tel_input.getText().toString().trim());
											json.put("idNo", idcard_no.getText().toString().trim());
											json.put("driveNo", license_no.getText().toString().trim());
											json.put("fileId1", URL_FILE_ID1);
											json.put("fileId2", URL_FILE_ID2);
											json.put("fileId3", URL_FILE_ID3);
											json.put("fileId4", URL_FILE_ID4);
											json.put("fileId5", BL_StringUtil.toValidString(model.getData().getFileId()));
											// In both modes idNo is overwritten with the
											// recognized number from cardInfoPojo: the ID-card
											// number in take mode and the license number in drive
											// mode. The typed value is therefore not what gets
											// sent.
											if(BL_StringUtil.toValidString(drivetype.getText().toString()).equals(getString(R.string.module_cus_test_drive_pop_item_take))) {
												json.put("type", "20261001");
												json.put("idNo", BL_StringUtil.toValidString(cardInfoPojo.getIdCardCertificateNo()));
												json.put("name", BL_StringUtil.toValidString(cardInfoPojo.getIdCardName()));
												json.put("gender", BL_StringUtil.toValidString(cardInfoPojo.getIdCardGender()));
												json.put("nation", BL_StringUtil.toValidString(cardInfoPojo.getIdCardNation()));
												json.put("birthday", BL_StringUtil.toValidString(cardInfoPojo.getIdCardBirthday()));
												json.put("idAddress", BL_StringUtil.toValidString(cardInfoPojo.getIdCardAddress()));
												json.put("validBeginDate", "");
												json.put("validEndDate", "");
												json.put("varlidYears", "");	
											}else if(BL_StringUtil.toValidString(drivetype.getText().toString()).equals(getString(R.string.module_cus_test_drive_pop_item_drive))) {
												json.put("type", "20261002");
												json.put("idNo", BL_StringUtil.toValidString(cardInfoPojo.getDriverCertificateNo()));
												json.put("name", BL_StringUtil.toValidString(cardInfoPojo.getDriverName()));
												json.put("gender", BL_StringUtil.toValidString(cardInfoPojo.getDriverGender()));
												json.put("idAddress", BL_StringUtil.toValidString(cardInfoPojo.getDriverAddress()));
												json.put("birthDay", BL_StringUtil.toValidString(cardInfoPojo.getDriverBirthday()));
												json.put("nationality", BL_StringUtil.toValidString(cardInfoPojo.getDriverNationality()));
												json.put("firstDate", BL_StringUtil.toValidString(cardInfoPojo.getDriverFirstIssueDate()));
												json.put("driveModel", BL_StringUtil.toValidString(cardInfoPojo.getDriverModel()));	
											}else {
												json.put("type", "");
											}
											// wayId comes from the tapped route; save already
											// rejected an empty one.
											json.put("wayId", BL_StringUtil.toValidString(roadline_choose_pojo.getWayId()));
											
											return NetRetrofit.getInstance(GalnoVexCusDriveAddActivity.this).getRetrofit()
													.create(GalnoVexNetApi.class)
													.addCusAndDrive(sp.getString("cookie", ""), BL_StringUtil.toValidString(page_uuid), NetUtil.mapToJsonBody(json));
										}else if(model != null && BL_StringUtil.isValidString(model.getMsg())){
											return Observable.error(new Throwable(model.getMsg()));
										}else {
											return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexCusDriveAddActivity.this, R.string.bl_error_getdata)));
										}
									}
								})
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Consumer<NormalPojoResult<YyCusDriveFlowAddPojo>>() {

									@Override
									public void accept(NormalPojoResult<YyCusDriveFlowAddPojo> model) throws Exception {
										if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
										
										if(model != null && model.isStatus() && model.getData() != null) {
											// A fresh key after success means a later save on this
											// page counts as a new submission.
											page_uuid = BL_StringUtil.getNewUuid();
											
											if(BL_StringUtil.isValidString(model.getData().getDriverId()) ) {
												// The new driverId is stored only when present; the
												// customer id, name, mobile and car name are always
												// written, then committed together.
												userInfo_editor.putString("testDrive_item_id", BL_StringUtil.toValidString(model.getData().getDriverId()));	
											}	
											
											userInfo_editor.putString("testdrive_potentia_id", BL_StringUtil.toValidString(pageInfoPojo.getCusId()));
											userInfo_editor.putString("testDrive_customerName", BL_StringUtil.toValidString(name_input.getText().toString().trim()));
											userInfo_editor.putString("testDrive_phone", BL_StringUtil.toValidString(tel_input.getText().toString().trim()));
											userInfo_editor.putString("testDrive_carName", BL_StringUtil.toValidString(drivecar.getText().toString().trim()));
											userInfo_editor.commit();											
											
											//创建完毕之后发送EventBus通知刷新
											MessageEvent<String> msgEvent = new MessageEvent<>();
											msgEvent.setRefresh(true);
											msgEvent.setMessageId(AppConstant.EB_FLOW_ARCHIVE_REFRESH);
											msgEvent.setData(BL_StringUtil.toValidString(model.getData().getCustId()));
											// Listeners for EB_FLOW_ARCHIVE_REFRESH receive the
											// returned customer id.
											EventBus.getDefault().post(msgEvent);
											
											new BL_DialogCenterChoose(GalnoVexCusDriveAddActivity.this, 
													(int) (0.7 * BL_AppUtil.getScreenWidthPx(GalnoVexCusDriveAddActivity.this)), 
													LayoutParams.WRAP_CONTENT,
													R.string.module_cus_row_test_drive_dialog_content, new BL_PopupItemClickListener() {
														@Override
														public void onItemClick(int currentPosition, Object paramObject) {
															if(currentPosition == BL_Configure.BL_POPUP_ITEM_CLICK_SURE){
																Intent intent = new Intent(GalnoVexCusDriveAddActivity.this, Module_Cus_TestDrive_NaviActivity.class);	
																// The navigation screen gets the Poi list only when
																// at least one route point was geocoded. Both
																// buttons end with RESULT_OK and finish the page.
																if(roadline_choose_pojo != null && point_poi_data != null && point_poi_data.size() > 0) 
																	intent.putParcelableArrayListExtra("poi_point_list", point_poi_data);
																startActivity(intent);
																
																GalnoVexCusDriveAddActivity.this.setResult(Activity.RESULT_OK);
																GalnoVexCusDriveAddActivity.this.finish();
															}else if(currentPosition == BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE){
																GalnoVexCusDriveAddActivity.this.setResult(Activity.RESULT_OK);
																GalnoVexCusDriveAddActivity.this.finish();
															}
														}
											}).show();
											
										}else {
											// The key is kept only when the server reports
											// SUBMIT_REPEATED_CODE; any other failure, including a
											// null model or data, renews it.
											if(model == null || model.getData() == null || !BL_StringUtil.toValidString(model.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE)) {
												page_uuid = BL_StringUtil.getNewUuid();
											}
											
											if(model != null && BL_StringUtil.isValidString(model.getMsg())) {
												showTipsDialog(model.getMsg());
											}else {
												showTipsDialog(R.string.bl_error_savedata);
											}
										}
									}
								}, new Consumer<Throwable>() {
									@Override
									public void accept(Throwable throwable) throws Exception {
										// Errors arriving here, whether network failures or a
										// failed stamp turned into an error, leave page_uuid
										// unchanged.
										if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
										
										if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
											showTipsDialog(throwable.getMessage());
										}else {
											showTipsDialog(R.string.bl_error_savedata);
										}
									}
								}, new Action() {
									@Override
									public void run() throws Exception {
										if(getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
									}
								});
	}
}
