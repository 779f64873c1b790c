package com.example.nicholas.a6hifi;

import android.app.Application;

/**
 * The application class named in the manifest. getApplication returns the instance once onCreate ran.
 */
public class AppGlobals extends Application {

    private static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
