/*
 * Shows one record's details, fetched by the id passed in the launching intent, and lets the user
 * delete it through one of two endpoints chosen by a dealer type extra. onCreate reads the two
 * extras into fields, binds the views, shows or hides the delete area, and then starts the detail
 * request. The click handler uses the same dealer type to pick the delete call. Each delete posts
 * the id as moveApplyId together with the stored cookie; on success it shows a toast, sets
 * RESULT_OK and finishes. The detail request's Disposable is kept in a field so onDestroy can
 * dispose it.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuDetailsPojo;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GalnoVexWhYiKuDeleteActivity extends BL_BaseActivity implements View.OnClickListener {

	private TextView tv_center_title;
	private RelativeLayout left_back;
	private TextView no_show;
	private TextView tune_out_code;
	private TextView tune_out;
	private TextView tune_in_code;
	private TextView tune_in;
	private TextView contact_person;
	private TextView contact_tel;
	private TextView contact_landline;
	private TextView vin;
	private TextView model;
	private TextView outwarehouse;
	private TextView inwarehouse;
	private TextView transfer_time;
	private TextView remark;
	private LinearLayout submit_layout;
	private Button delete_submit;

	/**
	 * Defaults to "" so that, with no extra, neither the visibility check nor the click routing
	 * matches "wh_dealer_in" or "wh_dealer_out".
	 */
	private String dealer_type = "";//入库/出库         wh_dealer_in, wh_dealer_out
	/**
	 * Record id, used as the detail query argument and as moveApplyId in both delete bodies. It
	 * stays "" when the extra is missing and is still sent.
	 */
	private String wh_no_id = "";

	/**
	 * Kept so onDestroy can stop a pending detail response from writing to views after the
	 * activity is gone.
	 */
	private Disposable detailDisposable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galnovex_wh_activity_yiku_delete);
		// Each extra is read only if present. Later reads still pass it through toValidString
		// before comparing or sending.
		if (getIntent() != null && getIntent().hasExtra("wh_dealer_type")) {
			dealer_type = getIntent().getStringExtra("wh_dealer_type");
		}
		if (getIntent() != null && getIntent().hasExtra("wh_no_id")) {
			wh_no_id = getIntent().getStringExtra("wh_no_id");
		}
		// Must run before the setters below, because every view field is null until initView
		// assigns it.
		initView();

		tv_center_title.setText(R.string.yy_bmp_wh_yiku_view_title);
		left_back.setVisibility(View.VISIBLE);
		left_back.setOnClickListener(this);
		delete_submit.setOnClickListener(this);
		// The delete area is visible only for the two known types. Any other value, including the
		// "" default, hides it, so the delete button cannot be reached.
		if (BL_StringUtil.toValidString(dealer_type).equals("wh_dealer_out") ||
				BL_StringUtil.toValidString(dealer_type).equals("wh_dealer_in")) {
			submit_layout.setVisibility(View.VISIBLE);
		} else {
			submit_layout.setVisibility(View.GONE);
		}

		// Started last, after the views are bound, because its callback writes to them.
		doActionGetDetail();
	}

	private void initView() {
		tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
		left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
		no_show = (TextView) findViewById(R.id.yy_bmp_wh_awykd_no);
		tune_out_code = (TextView) findViewById(R.id.yy_bmp_wh_awykd_tune_out_code);
		tune_out = (TextView) findViewById(R.id.yy_bmp_wh_awykd_tune_out);
		tune_in_code = (TextView) findViewById(R.id.yy_bmp_wh_awykd_tune_in_code);
		tune_in = (TextView) findViewById(R.id.yy_bmp_wh_awykd_tune_in);
		contact_person = (TextView) findViewById(R.id.yy_bmp_wh_awykd_contact_person);
		contact_tel = (TextView) findViewById(R.id.yy_bmp_wh_awykd_contact_tel);
		contact_landline = (TextView) findViewById(R.id.yy_bmp_wh_awykd_contact_landline);
		vin = (TextView) findViewById(R.id.yy_bmp_wh_awykd_vin);
		model = (TextView) findViewById(R.id.yy_bmp_wh_awykd_model);
		outwarehouse = (TextView) findViewById(R.id.yy_bmp_wh_awykd_outwarehouse);
		inwarehouse = (TextView) findViewById(R.id.yy_bmp_wh_awykd_inwarehouse);
		transfer_time = (TextView) findViewById(R.id.yy_bmp_wh_awykd_transfer_time);
		remark = (TextView) findViewById(R.id.yy_bmp_wh_awykd_remark);
		submit_layout = (LinearLayout) findViewById(R.id.yy_bmp_wh_awykd_operate_layout);
		delete_submit = (Button) findViewById(R.id.yy_bmp_wh_awykd_delete);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bl_iha_left_back_layout) {
			// Back closes the screen without setting a result.
			finish();
		} else if (view.getId() == R.id.yy_bmp_wh_awykd_delete) {
			// An unmatched dealer type makes the delete click a no-op.
			if (BL_StringUtil.toValidString(dealer_type).equals("wh_dealer_out")) {
				doActionOutDelete();
			} else if (BL_StringUtil.toValidString(dealer_type).equals("wh_dealer_in")) {
				doActionInDelete();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Disposes only a live subscription; a completed or already disposed one is skipped.
		if (detailDisposable != null && !detailDisposable.isDisposed()) {
			detailDisposable.dispose();
		}
		super.onDestroy();
	}

	private void doActionGetDetail() {
		// Each of the three callbacks below calls closeLoadingDialog, so the dialog is closed
		// after a value, an error or completion.
		showLoadingDialog();
		// The request runs on a new thread and results arrive on the main thread, so the view
		// setters in the callback run on the UI thread. Its arguments are the cookie and approle
		// from preferences, plus the id.
		detailDisposable = NetRetrofit.getInstance(this).getRetrofit()
				.create(GalnoVexNetApi.class)
				.getWhYikuDetails(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(wh_no_id), BL_SpUtil.getString(this, "approle"))
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<YyWhYiKuDetailsPojo>() {
					@Override
					public void accept(YyWhYiKuDetailsPojo yyWhYikuPojo) throws Exception {
						closeLoadingDialog();
						// A null response leaves every field showing whatever the layout had. Each
						// value goes through toShowText before display.
						if (yyWhYikuPojo != null) {
							no_show.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getMoApplyNo()));
							tune_out_code.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getOutDealerCode()));
							tune_out.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getOutDealerName()));
							tune_in_code.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getInDealerCode()));
							tune_in.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getInDealerName()));
							contact_person.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getContactPersonName()));
							contact_tel.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getContactTel()));
							contact_landline.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getContactPhone()));
							vin.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getVin()));
							model.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getModel()));
							outwarehouse.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getOutWarehouseName()));
							inwarehouse.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getInWarehouseName()));
							transfer_time.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getApplyDate()));
							remark.setText(BL_StringUtil.toShowText(yyWhYikuPojo.getRemark()));
						}
					}

				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						closeLoadingDialog();
						// Shows the exception message when it is a valid string. Otherwise it
						// shows the generic get-data error resource.
						if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
							showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
						} else {
							showTipsDialog(R.string.bl_error_getdata);
						}
					}
				}, new Action() {
					@Override
					public void run() throws Exception {
						// Completion closes the dialog as well, in case no value or error callback
						// closed it.
						closeLoadingDialog();
					}
				});

	}

	private void doActionOutDelete() {
		// The dialog is shown with auto close turned off. Every callback turns auto close back on
		// before closing it.
		if (getLoadingDialog() != null) {
			getLoadingDialog().setCanAutoClose(false).show();
		}
		// The JSON body holds the single key moveApplyId with the record id.
		Map<String, Object> tmpMap = new HashMap<>();
		tmpMap.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));

		NetRetrofit.getInstance(this).getRetrofit()
				.create(GalnoVexNetApi.class)
				.whYiKuOutDelete(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(tmpMap))
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<NormalPojoResult>() {
							   @Override
							   public void accept(NormalPojoResult normalPojoResult) throws Exception {
								   if (getLoadingDialog() != null) {
									   getLoadingDialog().setCanAutoClose(true).close();
								   }
								   // There are three outcomes. Status true shows the success
								   // toast, sets RESULT_OK for the launching screen and finishes.
								   // Status false with a valid message shows that server message.
								   // Anything else, such as a null result or status false with an
								   // empty msg, shows the generic save-error resource.
								   if (normalPojoResult != null && normalPojoResult.isStatus()) {
									   new BL_ToastBottomTips(GalnoVexWhYiKuDeleteActivity.this,
											   R.string.bl_succ_savedata).show();
									   setResult(RESULT_OK);
									   finish();
								   } else if (normalPojoResult != null && !normalPojoResult.isStatus() &&
										   BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
									   showTipsDialog(normalPojoResult.getMsg());
								   } else {
									   showTipsDialog(R.string.bl_error_savedata);
								   }

							   }
						   }, new Consumer<Throwable>() {
							   @Override
							   public void accept(Throwable throwable) throws Exception {
								   if (getLoadingDialog() != null) {
									   getLoadingDialog().setCanAutoClose(true).close();
								   }
								   // Uses the throwable's message when valid. Otherwise it falls
								   // back to the save-error string rather than the get-data one
								   // used for the detail request.
								   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
									   showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
								   } else {
									   showTipsDialog(R.string.bl_error_savedata);
								   }
							   }
						   }, new Action() {
							   @Override
							   public void run() throws Exception {
								   // Closes the dialog again on completion. After a success,
								   // finish has already been called by this point.
								   if (getLoadingDialog() != null) {
									   getLoadingDialog().setCanAutoClose(true).close();
								   }
							   }
						   }
				);
	}

	/**
	 * Mirrors doActionOutDelete step for step, differing only in calling whYiKuInDelete.
	 */
	private void doActionInDelete() {
		if (getLoadingDialog() != null) {
			getLoadingDialog().setCanAutoClose(false).show();
		}
		Map<String, Object> tmpMap = new HashMap<>();
		tmpMap.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));

		NetRetrofit.getInstance(this).getRetrofit()
				.create(GalnoVexNetApi.class)
				.whYiKuInDelete(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(tmpMap))
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<NormalPojoResult>() {
							   @Override
							   public void accept(NormalPojoResult normalPojoResult) throws Exception {
								   if (getLoadingDialog() != null) {
									   getLoadingDialog().setCanAutoClose(true).close();
								   }
								   // Same three outcomes as the out-side delete: success toast
								   // with RESULT_OK and finish, server message, or the generic
								   // save-error string.
								   if (normalPojoResult != null && normalPojoResult.isStatus()) {
									   new BL_ToastBottomTips(GalnoVexWhYiKuDeleteActivity.this,
											   R.string.bl_succ_savedata).show();
									   setResult(RESULT_OK);
									   finish();
								   } else if (normalPojoResult != null && !normalPojoResult.isStatus() &&
										   BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
									   showTipsDialog(normalPojoResult.getMsg());
								   } else {
									   showTipsDialog(R.string.bl_error_savedata);
								   }

							   }
						   }, new Consumer<Throwable>() {
							   @Override
							   public void accept(Throwable throwable) throws Exception {
								   if (getLoadingDialog() != null) {
									   getLoadingDialog().setCanAutoClose(true).close();
								   }
								   // A null throwable or one with no valid message falls back to
								   // bl_error_savedata.
								   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
									   showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
								   } else {
									   showTipsDialog(R.string.bl_error_savedata);
								   }
							   }
						   }, new Action() {
							   @Override
							   public void run() throws Exception {
								   if (getLoadingDialog() != null) {
									   getLoadingDialog().setCanAutoClose(true).close();
								   }
							   }
						   }
				);

	}

}
