package com.example.nicholas.a6hifi.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class WXEntryActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this call; omitting it throws SuperNotCalledException at launch.
        super.onCreate(savedInstanceState);
    }
}
