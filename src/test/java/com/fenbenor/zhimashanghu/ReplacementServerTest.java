/*
 * Sends an HTTPS login request to the app's API host and checks that the test server answers it. A
 * wrong password for a seeded merchant returns JSON whose status is "0" with the refusal message.
 */
package com.fenbenor.zhimashanghu;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ReplacementServerTest extends AppTestSupport {

    @Test
    public void theAppsHostsReachTheServerOverHttps() throws Exception {
        server.state.addMerchant("13800000001", "abc123");
        Request request = new Request.Builder().url("https://cashier.example/api/merchant/login")
                .post(new FormBody.Builder().add("phone", "13800000001").add("password", "bad").build())
                .build();
        // try-with-resources closes the response and its body once the JSON has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            assertEquals("0", json.getString("status"));
            assertEquals("账号或密码错误", json.getString("msg"));
        }
    }
}
