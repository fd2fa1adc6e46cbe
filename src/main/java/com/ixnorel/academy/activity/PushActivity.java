/*
 * Opens from a push-notification click and reads the JSON message body. It hands the body's
 * extra.type and extra.url to UmengUtils.goActivity for navigation, then closes itself.
 */
package com.ixnorel.academy.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.LogUtils;
import com.ixnorel.academy.utils.UmengUtils;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        LogUtils.i(body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONObject extra = jsonObject.optJSONObject("extra");
            String type = null;
            String url = null;
            if (extra != null) {
                type = extra.optString("type");
                url = extra.optString("url");
            }
            // optString returns an empty string for a missing key, so type is null only when extra
            // is absent; an empty type is still passed on.
            if (type != null) {

                UmengUtils.goActivity(this, type, url);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes this screen whether navigation ran or parsing failed.
            finish();
        }
    }
}
