/*
 * Collects the details for binding a bank card: bank, opening city, real name, ID number, card
 * number, reserved phone and agreement consent. initPage binds the views and builds a
 * province/city wheel picker fed from a local SQLite area table through AreaLoadTask. It then asks
 * the server for any saved card to prefill the form, and wires the listeners. The ID field uses a
 * KeyboardHelper popup instead of the system keyboard, tracked by popupShowing, which touches
 * elsewhere and the back key close. The bank comes back from ProductBankListActivity. Submitting
 * opens a web page with the form encoded in its URL, and that page's result ends this screen.
 */
package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.CityNew;
import com.sybetro.pubmodle.Model.Output.BaseTowOutput;
import com.sybetro.pubmodle.Model.Output.ProductBankInfoOutput;
import com.sybetro.pubmodle.Model.ProductBank;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.View.AnimCheckBox;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.View.SSDWheelView;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.config.SubControlHelper;
import com.sybetro.pubmodle.database.ProductDbHelper;
import com.sybetro.pubmodle.dialog.DialogHelper;
import com.sybetro.pubmodle.dialog.ResultListener;
import com.sybetro.pubmodle.http.HttpUtil;
import com.sybetro.pubmodle.http.HttpUtilForProductModel;
import com.sybetro.pubmodle.utils.ClearEditText;
import com.sybetro.pubmodle.utils.LimitEdittext.LimitEditText;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.utils.keyboard.KeyboardHelper;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductBankActivity extends BaseActivity2 {

	/**
	 * Set to the page in initPage each time one starts; the shown code never resets it.
	 */
	public static ProductBankActivity instance;
	private Context context;

	TextView titleView;
	TextView bankNameView;
	TextView areaView;
	LimitEditText realNameEdit;
	ClearEditText idCardEdit;
	ClearEditText bankNumEdit;
	ClearEditText phoneEdit;
	AnimCheckBox agreeCheckBox;
	ImageView backButton;
	TextView agreementView;
	TextView nextButton;

	// 省市选择
	private View popupView;
	private SSDWheelView provinceWheel;
	private SSDWheelView cityWheel;
	private SSDWheelView districtWheel;// 第三列，此处隐藏
	/**
	 * provinceNames and provinces are kept index-aligned, as are cityNames and cities, so one
	 * wheel position selects both the shown name and its CityNew record with its code.
	 */
	private ArrayList<String> provinceNames = new ArrayList<>();
	private ArrayList<String> cityNames = new ArrayList<>();
	/**
	 * Scratch list that queryAreas refills on the background thread of every AreaLoadTask; the
	 * province and city tasks both write into it.
	 */
	private List<CityNew> queryResult = new ArrayList<>();
	private List<CityNew> provinces = new ArrayList<>();
	private List<CityNew> cities = new ArrayList<>();
	private String selectedProvince = "";
	private String selectedCity = "";
	private String selectedCityCode = "";

	private ProductBank selectedBank;
	private ProductBankInfoOutput.BankCardInfo bankCardInfo;// 后台返回的结果
	private String bankCardId;
	/**
	 * bankCode and depositAddrCode are filled either by the server prefill in loadBankInfo or by
	 * the user's bank and area choices, and are sent as bankID and depositBankAddrCode on submit.
	 */
	private String bankCode;
	private String depositAddrCode;
	private PubManager userSession;

	private KeyboardHelper popupHelper;
	private boolean popupShowing = false;

	@Override
	protected int getLayoutId() {
		return ResourceIds.LayoutRes.ssd_product_bank_activity;
	}

	@Override
	protected void initPage() {
		context = this;
		instance = this;
		userSession = PubManager.getInstance();
		bindViews();
		setupViews();
		loadBankInfo();
		bindListeners();
	}

	private void bindViews() {
		titleView= (TextView) findViewById(ResourceIds.IdRes.center);
		bankNameView = (TextView) findViewById(ResourceIds.IdRes.tv_product_bank);
		areaView = (TextView) findViewById(ResourceIds.IdRes.tv_product_bank_area);
		realNameEdit = (LimitEditText) findViewById(ResourceIds.IdRes.et_product_bank_real_name);
		idCardEdit = (ClearEditText) findViewById(ResourceIds.IdRes.et_product_bank_id_card);
		bankNumEdit = (ClearEditText) findViewById(ResourceIds.IdRes.et_product_bank_num);
		phoneEdit = (ClearEditText) findViewById(ResourceIds.IdRes.et_product_bank_phone);
		agreeCheckBox = (AnimCheckBox) findViewById(ResourceIds.IdRes.acb_product_xieyi);
		agreementView = (TextView) findViewById(ResourceIds.IdRes.tv_product_xieyi);
		nextButton = (TextView) findViewById(ResourceIds.IdRes.tv_product_next);
		backButton = (ImageView) findViewById(ResourceIds.IdRes.back);
	}

	private void setupViews() {
		titleView.setText("银行卡认证");
		// 身份证弹出器
		popupHelper = new KeyboardHelper(this, context, idCardEdit);
		// The system keyboard is suppressed for the ID field so that only the KeyboardHelper popup
		// appears when it is touched.
		disableSoftInput(idCardEdit);
		// 地址选择器
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated once without a parent and handed to the dialog each time the area picker opens,
		// so the wheels keep their positions between openings.
		popupView = inflater.inflate(ResourceIds.LayoutRes.ssd_popup_window, null);
		provinceWheel = (SSDWheelView) popupView.findViewById(ResourceIds.IdRes.main_wheelview);
		cityWheel = (SSDWheelView) popupView.findViewById(ResourceIds.IdRes.sub_wheelview);
		districtWheel = (SSDWheelView) popupView.findViewById(ResourceIds.IdRes.child_wheelview);
		districtWheel.setVisibility(View.GONE);
		// Both loads start at once, so when loadCities runs the province list is usually still
		// empty and it falls back to the default parent code.
		loadProvinces();
		loadCities();
	}

	private void bindListeners() {
		provinceWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
			@Override
			public void onSelect(int position, String text) {
				// After a province is chosen, the city list is reloaded for the province at the
				// wheel's current item. The city wheel is set back to the first entry so an old
				// index cannot point past a shorter list.
				selectedProvince = text;
				loadCities();
				cityWheel.setCurrentItem(0);// 重置为第一项
				districtWheel.setCurrentItem(0);
			}
		});
		cityWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
			@Override
			public void onSelect(int position, String text) {
				selectedCity = text;

			}
		});

		// Every touch event on the ID field hides any active system keyboard and shows the popup.
		// Returning false lets the field still take focus and place the cursor.
		idCardEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					// 关闭软键盘
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				popupHelper.show();
				popupShowing = true;
				return false;
			}
		});
		// The other inputs close the ID popup when touched. Returning false leaves their normal
		// touch and click handling in place.
		bankNameView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupShowing) {
					popupHelper.hide();
					popupShowing = false;
				}
				return false;
			}
		});
		areaView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupShowing) {
					popupHelper.hide();
					popupShowing = false;
				}
				return false;
			}
		});
		realNameEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupShowing) {
					popupHelper.hide();
					popupShowing = false;
				}
				return false;
			}
		});
		bankNumEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupShowing) {
					popupHelper.hide();
					popupShowing = false;
				}
				return false;
			}
		});
		phoneEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupShowing) {
					popupHelper.hide();
					popupShowing = false;
				}
				return false;
			}
		});
		// 返回键
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 协议
		agreementView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 绑定银行卡服务协议
				Intent it = new Intent(context,SSDWebViewForProductActivity.class);
				it.putExtra("title", "绑定银行卡服务协议");
				it.putExtra("url",
						ApiEndpoints.bindCardAgreementUrl);
				startActivity(it);
			}
		});

		// Request code 1; onActivityResult accepts the answer only with result code 11 and a
		// "bank" extra.
		bankNameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context,
						ProductBankListActivity.class);
				startActivityForResult(in, 1);
			}
		});
		areaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddressPicker(popupView);
			}
		});
		//下一步
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 添加存根记录埋点
				SubControlHelper.emptyStub(context, "91-bank-"
						+ userSession.getOrgId() + "-sub");
				// Checks run in order and stop at the first failure, so the user sees only one
				// message per tap.
				if (TextUtils.isEmpty(bankNameView.getText().toString())) {
					ToastUtils.showToast(context, "请选择银行!");
					return;
				}
				if (TextUtils.isEmpty(areaView.getText().toString())) {
					ToastUtils.showToast(context, "请选择开户城市!");
					return;
				}
				if (TextUtils.isEmpty(realNameEdit.getText().toString())) {
					ToastUtils.showToast(context, "请输入姓名!");
					return;
				}
				if (TextUtils.isEmpty(idCardEdit.getText().toString())) {
					ToastUtils.showToast(context, "请输入身份证号!");
					return;
				}
				if (TextUtils.isEmpty(bankNumEdit.getText().toString())) {
					ToastUtils.showToast(context, "请输入银行卡号!");
					return;
				}
				// Only the length of the phone number is checked. For example, any 11-character
				// entry passes, while a 10-character one shows the message.
				if (TextUtils.isEmpty(phoneEdit.getText().toString())
						|| phoneEdit.getText().toString().length() != 11) {
					ToastUtils.showToast(context, "请输入正确手机号!");
					return;
				}
				if (!agreeCheckBox.isChecked()) {
					ToastUtils.showToast(context, "请同意协议！!");
					return;
				}
				// The same user id is sent as both uid and rbiId. bankID and depositBankAddrCode
				// carry whatever the last prefill or selection stored.
				Map<String, Object> params = new HashMap();
				params.put("uid", userSession.getUserId());
				params.put("bank", bankNameView.getText().toString());
				params.put("bankCardNO", bankNumEdit.getText().toString());
				params.put("bankID", bankCode);
				params.put("depositBankAddr", areaView.getText().toString());
				params.put("depositBankAddrCode", depositAddrCode);
				params.put("idCardNO", idCardEdit.getText().toString());
				params.put("realName", realNameEdit.getText().toString());
				params.put("reservationMob", phoneEdit.getText().toString());
				params.put("rbiId", userSession.getUserId());

				// The save request is made by the web view loading this URL, with the parameters
				// in its query string. Its outcome returns under request code 2.
				String url = ApiEndpoints.bankCardSaveUrl
						+ "?"
						+ HttpUtilForProductModel.buildParams(params,
								context);

				Intent in = new Intent(context,
						SSDWebViewForProductActivity.class);
				in.putExtra("url", url);
				in.putExtra("title", "添加银行卡");
				startActivityForResult(in, 2);
			}
		});
	}

	/**
	 * 查询省市区
	 * @param sql 查询sql语句
	 * @param citys 接收查询后的结果集
	 */
	private void queryAreas(String sql, List<CityNew> citys) {
		// The target list is cleared first, so results replace earlier ones. If
		// createDatabaseIfMissing throws IOException, the list stays empty.
		citys.clear();
		// Query table
		ProductDbHelper dbHelper = new ProductDbHelper(this);
		try {
			dbHelper.createDatabaseIfMissing();
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			Cursor cursor = database.rawQuery(sql, null);
			// Add all results
			while (cursor.moveToNext()) {
				// Columns are read by position: an int, three strings, then an int. This order
				// must match the table layout and the CityNew constructor.
				citys.add(new CityNew(cursor.getInt(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3), cursor
								.getInt(4)));
			}
			cursor.close();
			database.close();
		} catch (IOException e) {

		}
	}

	private void loadProvinces() {
		new AreaLoadTask(provinces, provinceNames, provinceWheel,
				selectedProvince, "0").execute();
	}

	private void loadCities() {
		// Used while no provinces are loaded yet, or when the province wheel reports no selection
		// (-1).
		String cityCode = "110000";// 默认是北京市
		if (provinceWheel.getCurrentItem() != -1 && provinces.size() > 0) {
			cityCode = provinces.get(provinceWheel.getCurrentItem()).getCode();
		}
		new AreaLoadTask(cities, cityNames, cityWheel, selectedCity, cityCode)
				.execute();
	}

	// 从本地数据库加载省列表（parentCode 为 "0"）或某省的市列表，并填充到滚轮

	private class AreaLoadTask extends AsyncTask<List<String>, Void, List<String>> {
		/**
		 * cityItems and nameList are the activity's own lists, which are refilled in place.
		 * loadedItems is this task's copy of the query result.
		 */
		List<CityNew> cityItems;
		List<String> nameList;
		SSDWheelView wheel;
		String selectedName;
		String parentCode;
		List<CityNew> loadedItems;

		public AreaLoadTask(List<CityNew> cityItems,
				List<String> nameList, SSDWheelView wheel, String selectedName,
				String parentCode) {
			super();
			this.cityItems = cityItems;
			this.nameList = nameList;
			this.wheel = wheel;
			this.selectedName = selectedName;
			this.parentCode = parentCode;
		}

		@SafeVarargs
		@Override
		protected final List<String> doInBackground(List<String>... params) {
			// A parent code of "0" loads the level 1 rows, which are the provinces. Any other code
			// loads the level 2 rows whose parentId equals it, with the code placed straight into
			// the SQL text.
			if ("0".equals(parentCode)) {
				// 这次加载 省列表
				queryAreas("select * from prov_city_area_street where level == 1",
						queryResult);
			} else {
				//加载该省的所有市
				queryAreas(
						"select * from prov_city_area_street where level == 2 and parentId =="
								+ parentCode, queryResult);
			}
			// A copy of the shared queryResult is taken here; nameList and cityItems are refilled
			// from it on the UI thread in onPostExecute, before the wheel receives nameList.
			loadedItems = new ArrayList<>(queryResult);
			return null;
		}

		@Override
		protected void onPostExecute(List<String> cityList) {
			super.onPostExecute(cityList);
			// Runs on the UI thread. Both lists are cleared and refilled in the same loop, so
			// index i in nameList and cityItems always refers to the same record.
			nameList.clear();
			cityItems.clear();
			for (int i = 0; i < loadedItems.size(); i++) {
				nameList.add(loadedItems.get(i).getName());
				cityItems.add(loadedItems.get(i));
			}
			wheel.setWheelItemList(nameList);
			// The wheel's current index is kept if it is still inside the new list; otherwise the
			// first name is used. For example, index 5 with a 3-item list gives entry 0. This sets
			// only the task's own selectedName field.
			if (nameList.size() > wheel.getCurrentItem()
					&& wheel.getCurrentItem() != -1) {
				selectedName = nameList.get(wheel.getCurrentItem());
			} else if (nameList.size() > 0) {
				selectedName = nameList.get(0);
			}
		}
	}

	/**
	 * On confirm, the names are read at the wheels' current indices and the area text is shown as
	 * "province-city". When the city list is empty, a placeholder name is shown and
	 * selectedCityCode keeps its earlier value, which is then copied into depositAddrCode.
	 */
	private void showAddressPicker(View view) {
		DialogHelper.getInstance().showCustomViewDialog(context, view, "确定",
				"取消", new ResultListener() {
					@Override
					public void onPositive(Object result) {
						selectedProvince = provinceNames.get(provinceWheel.getCurrentItem());
						if (cityNames.size() == 0) {
							selectedCity = "暂无选择";
						} else {
							selectedCity = cityNames.get(cityWheel.getCurrentItem());
							selectedCityCode = cities.get(cityWheel.getCurrentItem()).getCode();
						}
						depositAddrCode = selectedCityCode;
						areaView.setText(selectedProvince + "-" + selectedCity);
					}

					@Override
					public void onNegative(Object result) {

					}
				});
	}

	/**
	 * 获取绑定银行卡获取接口
	 */
	private void loadBankInfo() {
		// The response is parsed with Gson. When flag is true and data is present, every form
		// field is prefilled and the bank id, area code and card id are kept for the submit. When
		// flag is false, the server's message is shown instead.
		Map<String, Object> params = new HashMap<>();
		params.put("uid", userSession.getUserId());
		HttpUtilForProductModel.get(context, ApiEndpoints.bankCardGetUrl, params,
				true, new AbstractResultCallback() {
					@Override
					public void onResult(Object responseBody) {
						ProductBankInfoOutput output = new Gson()
								.fromJson(responseBody.toString(),
										ProductBankInfoOutput.class);
						if (output != null) {
							// flag 为真时返回绑卡信息
							if (output.getFlag()) {
								bankCardInfo = output.getData();
								if (bankCardInfo != null) {
									realNameEdit
											.setText(bankCardInfo.getRealName());
									bankNumEdit.setText(bankCardInfo.getBankCardNO());
									idCardEdit.setText(bankCardInfo.getIdCardNO());
									phoneEdit.setText(bankCardInfo.getReservationMob());
									bankNameView.setText(bankCardInfo.getBank());
									areaView.setText(bankCardInfo.getDepositBankAddr());

									depositAddrCode = String.valueOf(bankCardInfo.getDepositBankAddrCode());
									bankCode = String.valueOf(bankCardInfo.getBankID());
									bankCardId = bankCardInfo.getId();
								}
							} else {
								ToastUtils.showToast(context, output.getMsg());
							}
						}
					}
				});
	}
	/**
	 * 上传服务器记录银行卡结果原因
	 */
	private void reportBankResult(String reason) {
		// Sends the web view's result message with the user id. The response is read but nothing
		// is done with it.
		Map<String, Object> params = new HashMap<>();
		params.put("reason", reason);
		params.put("uid", userSession.getUserId());
		HttpUtil.post(context, ApiEndpoints.saveBankReasonLoanUrl,
				params, false, new AbstractResultCallback() {
					@Override
					public void onResult(Object responseBody) {
						responseBody.toString();
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 updates the bank only on result code 11. A null bank puts the placeholder text
		// back in gray; a real one is shown in black and sets bankCode.
		switch (requestCode) {
		case 1:
			if (resultCode == 11 && data != null) {
				selectedBank = (ProductBank) data.getSerializableExtra("bank");
				if (selectedBank != null) {
					bankNameView.setText(selectedBank.getBankname());
					bankCode = selectedBank.getBankcode();
					bankNameView.setTextColor(getResources().getColor(ResourceIds.Color2.text_bbs_black));
				} else {
					bankNameView.setText("请选择");
					bankNameView.setTextColor(getResources().getColor(
							ResourceIds.Color2.text_bbs_light_gray));
				}
			}
			break;
		// Request 2 reports the returned message only for result code 21, but the page finishes
		// for any result code, including a plain back from the web view.
		case 2:
			if (resultCode == 21) {
				BaseTowOutput upLoadBank = (BaseTowOutput) data.getSerializableExtra("result");
				reportBankResult(upLoadBank.getMsg());
			}
			finish();
			break;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumes reach this method. They close the ID popup and
		// hide the system keyboard through the focused view's window token.
		if (popupShowing) {
			popupHelper.hide();
			popupShowing = false;
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			// 关闭软键盘
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	public void disableSoftInput(EditText editText) {
		// The window is set so the system keyboard stays hidden. On API 16 and above,
		// setShowSoftInputOnFocus(false) is called by reflection; on API 14–15,
		// setSoftInputShownOnFocus is tried instead.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Class<EditText> cls = EditText.class;
		Method method = null;
		String methodName = null;
		if (Build.VERSION.SDK_INT >= 16) {
			methodName = "setShowSoftInputOnFocus";
		} else if (Build.VERSION.SDK_INT >= 14) {
			methodName = "setSoftInputShownOnFocus";
		}
		// On older versions, or when the method is missing, TYPE_NULL is used so the field opens
		// no keyboard. Other reflection errors are ignored and the field is left as it was.
		if (methodName == null) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			try {
				method = cls.getMethod(methodName, boolean.class);
				method.setAccessible(true);
				method.invoke(editText, false);
			} catch (NoSuchMethodException e) {
				editText.setInputType(InputType.TYPE_NULL);
			} catch (IllegalAccessException e) {
			} catch (IllegalArgumentException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	// 硬件返回键按下
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press closes an open ID popup; the next one finishes the page. The key is
		// reported as not handled in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupShowing) {
				popupHelper.hide();
				popupShowing = false;
			} else {
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
