package com.sybetro.pubmodle.ProductModel.dynamicbasicinfo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.Model.Output.BaseTowOutput;
import com.sybetro.pubmodle.Model.ProductModelBeans.ProductRelationBean;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.http.HttpUtilForProductModel;
import com.sybetro.pubmodle.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The contacts a product asks for: one row per relation the server lists, each with a name and a
 * phone picked from the address book. Saving sends them all and returns RESULT_OK.
 */
public class ProductContactActivity extends BaseActivity2 {
    private LinearLayout contactLayout;
    private List<ProductRelationBean> relations = new ArrayList<>();
    private int pickingIndex;

    /**
     * The relations of the product, as relationGetUrl answers.
     */
    public static class RelationOutput extends BaseTowOutput {
        private List<ProductRelationBean> data;

        public List<ProductRelationBean> getData() {
            return data;
        }
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.ssd_product_contact_activity;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(ResourceIds.IdRes.center)).setText("联系人信息");
        contactLayout = findViewById(ResourceIds.IdRes.ll_contact);
        findViewById(ResourceIds.IdRes.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(ResourceIds.IdRes.tv_product_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PubManager.getInstance().getUserId());
        params.put("productID", PubManager.getInstance().getOrgId());
        HttpUtilForProductModel.get(context, ApiEndpoints.relationGetUrl, params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object result) {
                RelationOutput output = JsonParser.parse(result.toString(), RelationOutput.class);
                if (output.getFlag()) {
                    relations = output.getData();
                    showRelations();
                } else {
                    ToastUtils.showToast(context, output.getMsg());
                }
            }
        });
    }

    private void showRelations() {
        contactLayout.removeAllViews();
        for (int i = 0; i < relations.size(); i++) {
            final int index = i;
            final ProductRelationBean relation = relations.get(i);
            View row = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.ssd_item_product_contact, contactLayout, false);
            ((TextView) row.findViewById(ResourceIds.IdRes.tv_product_title)).setText(relation.getRelation());
            ((EditText) row.findViewById(ResourceIds.IdRes.et_product_input)).setText(relation.getName());
            ((TextView) row.findViewById(ResourceIds.IdRes.tv_product_text)).setText(relation.getPhone());
            row.findViewById(ResourceIds.IdRes.tv_product_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickingIndex = index;
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
                }
            });
            contactLayout.addView(row);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            ToastUtils.showToast(context, "请开通个人通讯录访问权限!");
            return;
        }
        if (cursor.moveToFirst()) {
            View row = contactLayout.getChildAt(pickingIndex);
            ((EditText) row.findViewById(ResourceIds.IdRes.et_product_input)).setText(cursor.getString(0));
            ((TextView) row.findViewById(ResourceIds.IdRes.tv_product_text)).setText(cursor.getString(1).replace("-", "").replace(" ", ""));
        }
        cursor.close();
    }

    private void save() {
        for (int i = 0; i < relations.size(); i++) {
            View row = contactLayout.getChildAt(i);
            String name = ((EditText) row.findViewById(ResourceIds.IdRes.et_product_input)).getText().toString().trim();
            String phone = ((TextView) row.findViewById(ResourceIds.IdRes.tv_product_text)).getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(context, "请填写" + relations.get(i).getRelation() + "的姓名和电话");
                return;
            }
            relations.get(i).setName(name);
            relations.get(i).setPhone(phone);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PubManager.getInstance().getUserId());
        params.put("productID", PubManager.getInstance().getOrgId());
        params.put("relation", JSON.toJSONString(relations));
        HttpUtilForProductModel.post(context, ApiEndpoints.relationSaveUrl, params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object result) {
                BaseTowOutput output = JsonParser.parse(result.toString(), BaseTowOutput.class);
                if (output.getFlag()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(context, output.getMsg());
                }
            }
        });
    }
}
