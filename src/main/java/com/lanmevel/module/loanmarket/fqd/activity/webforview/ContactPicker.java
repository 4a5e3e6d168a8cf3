/*
 * Turns the Intent returned by a contact pick into a JSON string holding the contact's display
 * name and one phone number. It first queries the picked contact's Uri for the name, the
 * has-number flag and the row id, then queries the phone data table by that id. Parts that cannot
 * be read stay as empty strings.
 */
package com.lanmevel.module.loanmarket.fqd.activity.webforview;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.lanmevel.module.loanmarket.fqd.bean.NameAndPhoneNum;

/**
 从手机通讯录获取姓名和手机号，以json返回
 */

public class ContactPicker {
    /**
     * Returns an empty string, not JSON, when the Intent or its data Uri is null. In every other
     * case it returns the Gson form of a NameAndPhoneNum, even when both values are empty.
     */
    public String readContactJson(Context context, Intent data) {
        if (data == null) {
            return "";
        }
        if (data.getData() == null) {
            return "";
        }

        // These defaults survive when the cursor is empty or the contact has no number, so the
        // JSON still carries both values.
        String contactName = "";
        String contactPhoneNo = "";

        // 解析数据
        Uri contactData = data.getData();
        // 查询联系人
        Cursor cursor = context.getContentResolver().query(contactData,
                null, null, null, null);

        try {
        if (cursor != null && cursor.moveToFirst()) {
            // 获取联系人姓名
            contactName = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // 获取联系人手机号
            String hasNumber = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));

            boolean isNo = false;
            // HAS_PHONE_NUMBER reads "1" when the contact has at least one number. Any other value
            // skips the phone query.
            if (hasNumber.equalsIgnoreCase("1")) {
                isNo = true;
            } else {
                isNo = false;
            }
            // Parsing the text of a boolean gives back the same value, so this is just a test of
            // isNo.
            if (Boolean.parseBoolean(isNo + "")) {
                Cursor phones = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        "contact_id = " + contactId, null, null);
                if (phones != null) {
                    // Each row overwrites the last one, so the last phone row returned wins. For a
                    // contact with two numbers, the second is kept.
                    while (phones.moveToNext()) {
                        contactPhoneNo = phones
                                .getString(phones.getColumnIndex("data1"));
                    }
                    phones.close();
                }
            }

        }
        } finally {
            // 关闭
            if (cursor != null) {
                cursor.close();
            }
        }

        NameAndPhoneNum contactModel = new NameAndPhoneNum();
        contactModel.setName(contactName);
        // Removes spaces and hyphens, so "123 4567-890" becomes "1234567890".
        contactModel.setPhoneNum(contactPhoneNo.replace(" ", "").replace("-", ""));
        return new Gson().toJson(contactModel);
    }
}
