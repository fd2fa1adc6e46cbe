package com.ixnorel.academy.activity;

import android.widget.EditText;

import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.umeng.message.PushAgent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheMainScreen() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
        login.findViewById(R.id.login_tv).performClick();

        waitUntil("login", login::isFinishing);
        nextStarted(login, MainActivity.class);
        assertEquals(server.student("13800000001").token(), DataStoreUtils.getString("user_token"));
        assertTrue(DataStoreUtils.getBoolean("is_logined", false));
        assertTrue(PushAgent.getInstance(login).getAliases("UserId").contains("1001"));
    }
}
