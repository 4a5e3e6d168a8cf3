/*
 * Shows the accounts returned for the session's device and partner and reports choices through
 * "com.sybetro.message" broadcasts, which setPackage limits to this app's package. loadAccounts
 * fills both the accounts field and the adapter, and row taps and the delete and refresh buttons
 * (routed from the adapter through click) look accounts up by index in that list. The on-screen
 * back button and the hardware back key both go through finishWithResult, which announces a
 * replacement only after the current account was deleted. The add button opens a web login page;
 * on result code 11 with an account id, that account becomes current and the list is reloaded.
 */
package com.sybetro.pubmodle.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.Output.BaseTowOutput;
import com.sybetro.pubmodle.Model.Output.SheBaoListOutput;
import com.sybetro.pubmodle.Model.ProductModelBeans.ShebaoListBean;
import com.sybetro.pubmodle.SSDXList.SSDXListView;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.ResourceIds.DrawableIds;
import com.sybetro.pubmodle.ResourceIds.IdRes;
import com.sybetro.pubmodle.ResourceIds.LayoutRes;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.shebaoaccount.ShebaoAccountAdapter;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.config.ProductLauncher;
import com.sybetro.pubmodle.dialog.DialogHelper;
import com.sybetro.pubmodle.dialog.ResultListener;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.http.HttpUtil;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the user's social insurance accounts. Selecting, refreshing or removing the current
 * account is reported through "com.sybetro.message" broadcasts rather than an activity result.
 */
public class SwitchSheBaoActivity extends BaseActivity2 implements ShebaoAccountAdapter.ItemClickListener {

	ImageView backButton;
	ImageView addButton;
	TextView titleView;
	SSDXListView accountListView;
	private List<ShebaoListBean> accounts;
	private ShebaoAccountAdapter accountAdapter;
	private Context context;
	/**
	 * Id of the account the caller treats as active; parsed from the launching intent, replaced
	 * after a web login, and compared against deleted or refreshed accounts.
	 */
	private int currentAccountId;
	/**
	 * Set only when the current account is deleted; read by finishWithResult.
	 */
	private boolean accountChanged = false;
	private PubManager session;

	@Override
	protected int getLayoutId() {
		return LayoutRes.ssd_activity_switch_shebao;
	}

	@Override
	protected void init() {
		context = this;
		session = PubManager.getInstance();
		findViews();
		setListeners();
		initAdapter();
		accountListView.setPullRefreshEnable(false);
		accountListView.setPullLoadEnable(false);
		addButton.setImageResource(DrawableIds.add);
		addButton.setVisibility(View.VISIBLE);
	}

	private void findViews() {
		backButton = (ImageView)findViewById(IdRes.back);
		titleView = (TextView) findViewById(IdRes.center);
		accountListView = (SSDXListView) findViewById(IdRes.lv_switch);
		addButton = (ImageView)findViewById(IdRes.right);
	}

	private void setListeners() {
		backButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});
		addButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				openAddAccountWeb();
			}
		});
		accountListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header rows count toward position, so they are subtracted, and a negative index
				// means a header was tapped. With one header, position 3 maps to accounts index 2.
				int index = position-accountListView.getHeaderViewsCount();
				if (index >= 0) {
					ShebaoListBean account = accounts.get(index);
					Intent intent = new Intent();
					intent.setAction("com.sybetro.message");
					intent.setPackage(context.getPackageName());
					// The id is sent as a string, the same form in which the launching intent
					// supplies it, and the activity finishes without a result code.
					intent.putExtra("accountid", "" + account.getAccountID());
					context.sendBroadcast(intent);
					finish();
				}
			}
		});
	}

	private void openAddAccountWeb() {
		Intent intent = new Intent(context, SSDWebViewActivity.class);
		String deviceId = session.getDeviceId();
		String partnerCode = session.getPartnerCode();
		String pushInfo = session.getPushToken();
		String url = ApiEndpoints.shebaoLoginUrl + "uid=" + deviceId + "&appid=" + partnerCode + "&secret=" + pushInfo + "&rbiId=" + session.getUserId();
		intent.putExtra("title", "登录");
		intent.putExtra("url", url);
		// Request code 1 is not checked on return; onActivityResult looks only at result code 11.
		startActivityForResult(intent, 1);
		ProductLauncher.emptyStub(context, "SBDHOME-chaxun");
	}


	private void initAdapter() {
		// The launching intent must carry "accountid" as a decimal string; Integer.parseInt throws
		// NumberFormatException if it is missing or not numeric.
		currentAccountId = Integer.parseInt(getIntent().getStringExtra(
				"accountid"));
		accountAdapter = new ShebaoAccountAdapter(context, this);
		titleView.setText("社保账号列表");
		accountListView.setAdapter(accountAdapter);
		loadAccounts();
	}

	private void loadAccounts() {
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("uid", session.getDeviceId());
		params.put("appid", session.getPartnerCode());
		params.put("secret", session.getPushToken());
		com.sybetro.pubmodle.http.HttpUtilForProductModel.get(context, ApiEndpoints.shebaoAllAccountInfoUrl, params, true, new AbstractResultCallback(){
			@Override
			public void onResult(Object result) {
				SheBaoListOutput accountListOutput = JsonParser.parse(result.toString(), SheBaoListOutput.class);
				if(accountListOutput.getFlag()){
					// Index lookups in click and the item listener use accounts, so it has to stay
					// in the same order as the rows given to the adapter.
					accounts = accountListOutput.getDatas();
					accountAdapter.setData(accountListOutput.getDatas(),
						currentAccountId);
				} else {
					ToastUtils.showToast(context, accountListOutput.getMsg());
				}
			}
		});
	}

	@Override
	public void click(final View view) {
		if (view.getId() == IdRes.ll_delete_shebao) {
			DialogHelper.getInstance().showConfirmDialog(context, "", "确认删除？", new ResultListener(){
				@Override
				public void onPositive(Object result) {
					// The view tag holds the row's index as an Integer and is read only when the
					// user confirms the deletion.
					int tag = (Integer)view.getTag();
					ShebaoListBean account = accounts.get(tag);
					deleteAccount(account.getAccountID(), tag);
				}

				@Override
				public void onNegative(Object result) {}
			});
		} else if (view.getId() == IdRes.ll_refresh_shebao) {
			int pos = (Integer)view.getTag();
			final ShebaoListBean account = accounts.get(pos);
			String cityCode = account.getCityCode();
			DialogHelper.getInstance().showValidCodeDialog(context, cityCode,
					new ResultListener() {
						@Override
						public void onPositive(Object result) {
							ProductLauncher.emptyStub(context, "SBDHOME-gengxin");
							loadAccounts();
							// After the code dialog succeeds, the list is reloaded. A refresh
							// broadcast goes out only when the refreshed account is the current
							// one, and it carries the entered code as imgCode plus the session's
							// refresh token.
							if (currentAccountId == account.getAccountID()) {
								Intent intent = new Intent();
								intent.setAction("com.sybetro.message");
								intent.setPackage(context.getPackageName());
								intent.putExtra("accountid",""+ account.getAccountID());
								intent.putExtra("imgCode", result.toString());
								intent.putExtra("session_token",session.getSbRefreshToken());
								intent.putExtra("refresh", "true");
								context.sendBroadcast(intent);
							}
						}
						
						@Override
						public void onNegative(Object result) {}
					});
		}
	}

	private void deleteAccount(final int accountId, final int position) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("uid", session.getDeviceId());
		params.put("appid", session.getPartnerCode());
		params.put("secret", session.getPushToken());
		params.put("accountId", ""+accountId);
		HttpUtil.get(context, ApiEndpoints.shebaoRemoveAccountUrl, params, true, new AbstractResultCallback(){
			@Override
			public void onResult(Object result) {
				Gson gson = new Gson();
				BaseTowOutput output = gson.fromJson(result.toString(), BaseTowOutput.class);
				if (output.getFlag()) {
					// position is the index captured at confirmation, so removing by it assumes
					// the list was not reloaded while the request was in flight.
					accounts.remove(position);
					accountAdapter.notifyDataSetChanged();
					ToastUtils.showToast(context, "删除成功");
					// Deleting the current account makes finishWithResult announce a replacement
					// when the activity closes.
					if (accountId == currentAccountId)
						accountChanged = true;
				} else {
					ToastUtils.showToast(context, output.getMsg());
				}
			}
		});
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consuming the back key on ACTION_DOWN routes the hardware back path through
		// finishWithResult, the same as the on-screen button.
		if(event.getAction()==KeyEvent.ACTION_DOWN && event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			finishWithResult();
			return true;
		}else{
			return super.dispatchKeyEvent(event);
		}
	}

	private void finishWithResult() {
		if (accountChanged) {
			Intent intent = new Intent();
			intent.setAction("com.sybetro.message");
			intent.setPackage(context.getPackageName());
			// With no accounts left the id is an empty string; otherwise the first remaining
			// account is announced, and allsize carries the remaining count.
			if(accounts.size() == 0){
				intent.putExtra("accountid", "");
			}else{
				intent.putExtra("accountid", ""+ accounts.get(0).getAccountID());
			}
			intent.putExtra("allsize",accounts.size());
			context.sendBroadcast(intent);
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 11 with a non-empty "accountid" extra makes that account current and reloads
		// the list; an empty id leaves the state unchanged.
		if (resultCode == 11) {
			Bundle bundle = data.getExtras();
			String accountId = bundle.getString("accountid");
			if (!TextUtils.isEmpty(accountId)) {
				currentAccountId = Integer.parseInt(accountId);
				loadAccounts();
			}
		}
	}
}
