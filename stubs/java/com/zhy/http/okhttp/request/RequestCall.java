// Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp.request), which no registry serves.
// Runs the request on OkHttp 3's own threads and answers on the main thread: onResponse with the body
// of a 2xx answer, otherwise onError.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every request runs on one shared static OkHttpClient; the id handed to either callback is always
 * 0, whereas okhttputils passes the id set on its request builder.
 */
public class RequestCall {
    private static final OkHttpClient client = new OkHttpClient();
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    final String body = response.body().string();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
