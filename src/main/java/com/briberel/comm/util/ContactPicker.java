package com.briberel.comm.util;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

/**
 * 从通讯录选择电话号码
 */
public class ContactPicker {
    /**
     * Opens a picker over phone number entries rather than whole contacts.
     */
    public static Intent pickContactIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        return intent;
    }

    /**
     * Returns the "data1" column with dashes removed; when several rows come back, the last one
     * wins. Null when data is null or the provider gives no row.
     */
    public static String getContactNumber(AppCompatActivity activity, Intent data){
        if (data != null) {
            Uri uri = data.getData();
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null,null);
            String number = null;
            while (cursor != null && cursor.moveToNext()) {
                number = cursor.getString(cursor.getColumnIndex("data1"));
            }
            if (cursor != null) cursor.close();
            //过滤-符号
            return number == null ? null : number.replaceAll("-","");
        }
        return null;
    }
}
