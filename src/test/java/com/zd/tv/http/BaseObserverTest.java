/*
 * Drives BaseObserver with HTTP results that Gson parses from JSON, and with one network error,
 * and records each callback as a string. The list therefore shows which callback ran and in what
 * order. The test expects code 200 with non-null data, even an empty list, to go to
 * onSuccess(data). It expects code 200 with null data to go to onSuccess(msg), and any other code
 * to go to onFailure with that code.
 */
package com.zd.tv.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * Shared by the three overrides and filled in call order, so one assertEquals checks both
     * routing and sequence.
     */
    private final List<String> calls = new ArrayList<>();
    private final BaseObserver<List<String>> observer = new BaseObserver<List<String>>() {
        @Override
        public void onSuccess(List<String> data) {
            calls.add("data " + data);
        }

        @Override
        public void onSuccess(String msg) {
            calls.add("message " + msg);
        }

        @Override
        public void onFailure(int code, String msg) {
            calls.add("failure " + code + " " + msg);
        }
    };

    private void answer(String json) {
        // The anonymous TypeToken keeps the full HttpResult<List<String>> type, so Gson builds the
        // data as a List<String>.
        observer.onNext(new Gson().fromJson(json, new TypeToken<HttpResult<List<String>>>() { }.getType()));
    }

    @Test
    public void routesDataEvenAnEmptyListThenAMessageThenFailures() {
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":[\"a\"]}");
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        answer("{\"code\":200,\"msg\":\"记录成功\",\"data\":null}");
        answer("{\"code\":400,\"msg\":\"缺少参数\",\"data\":null}");
        observer.onError(new IOException("timeout"));
        assertEquals(Arrays.asList("data [a]", "data []", "message 记录成功", "failure 400 缺少参数",
                "failure " + BaseObserver.NETWORK_ERROR + " timeout"), calls);
    }
}
