/*
 * Shows one image full screen from the Img extra, loaded by Glide into a zoomable PhotoView;
 * backgo closes the screen.
 */
package com.example.nicholas.a6hifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class ImgDefActivity extends AppCompatActivity {

    private String Img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_def_activity);

        Intent intent = getIntent();
        // getExtras() returns null when the intent carries no extras, so the launcher must put an
        // Img extra.
        Img = intent.getExtras().getString("Img");

        PhotoView imageView = findViewById(R.id.imgB);
        Glide.with(this).load(Img).into(imageView);

    }

    /**
     * Public with a single View argument, the signature Android needs for an onClick handler named
     * in a layout.
     */
    public void backgo(View view) {

        finish();
    }
}
