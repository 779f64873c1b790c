/*
 * Shows an array of image URLs as a list of thumbnails loaded by Glide, and opens the full-screen
 * photo viewer when one is tapped. The constructor's type picks the cell: type 0 uses the plain
 * image layout at its own size, and any other type uses a smaller square evaluation layout. Each
 * holder remembers the position it last bound, so its click listener, which is set only once, can
 * pass the viewer the right start index together with a copy of the whole URL array.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nicholas.a6hifi.PhotoViewActivity;
import com.example.nicholas.a6hifi.R;
import com.example.nicholas.a6hifi.utils.PixUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ImgAdapter extends RecyclerView.Adapter {
    private String[] imgs;
    /**
     * Layout selector fixed at construction: 0 means the default layout, and any other value means
     * the square evaluation cell.
     */
    private int mType=0;
    public ImgAdapter(String[] imgs) {
        this.imgs=imgs;
    }
    public ImgAdapter(String[] imgs,int type) {
        this.mType=type;
        this.imgs=imgs;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView ;
        // The layout is chosen by mType rather than by viewType, because getItemViewType defers to
        // the base class and so reports the same type for every row.
        if(mType==0){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_img,parent,false);
        }else{
            itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_evaluate_img,parent,false);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Six cells fit across the screen width less 20dp, and 10dp comes off each one; for
            // example, if the screen width is 1080 and dp2px gives 60 and 30, then (1080 - 60) / 6
            // - 30 = 140.
            params.width = (PixUtils.getScreenWidth() - PixUtils.dp2px(20)) / 6 - PixUtils.dp2px(10);
            // Height copies the width, so the cell is square.
            params.height = params.width;
        }
        return new ImgViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
        imgViewHolder.setImageView(imgs[position],position);
    }

    @Override
    public int getItemCount() {
        return imgs.length;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private class ImgViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        /**
         * Updated on every bind, so the listener made once in the constructor reads the row
         * currently shown, not the row the holder was first created for.
         */
        private int mPosition;

        public ImgViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.img_view);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer gets the tapped index and a fresh list built from the whole
                    // array, so it can page through all the images.
                    PhotoViewActivity.start(itemView.getContext(),mPosition,new ArrayList<String>(Arrays.asList(imgs)));
                }
            });
        }

        public void setImageView(String url,int position) {
            this.mPosition=position;
            // The placeholder shows while the image loads, and also covers whatever image a
            // recycled view held before.
            Glide.with(itemView.getContext()).load(url).placeholder(R.drawable.proloading).into(imageView);
        }
    }
}
