// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members the app
// calls. Requests are run by OkHttp 3 (see request.RequestCall).
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
