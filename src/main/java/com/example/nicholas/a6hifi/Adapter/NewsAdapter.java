/*
 * Binds news items to rows that show an image, a title, a hit count and a time, and opens the news
 * detail screen when a row is tapped. Only the tapped item's newsId goes to the detail screen,
 * carried in a Bundle under "newsId", so that screen has to load the rest itself. The click
 * listener is set again on every bind and reads the item at the position captured for that bind.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nicholas.a6hifi.NewsDefActivity;
import com.example.nicholas.a6hifi.R;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder>{
    private final Context myContext;
    private LayoutInflater mInflater;
    private List<NewsCell> mList;

    public NewsAdapter(Context context, List<NewsCell> data){
        this.mList=data;
        mInflater=LayoutInflater.from(context);
        myContext=context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String url=mList.get(position).newsImg;
        Glide.with(myContext)
                .load(url)
                .placeholder(R.drawable.proloading) //加载未完成和加载失败的时候显示placeholder() error()
                .into(holder.ivImg);//显示
        holder.tvTitle.setText(mList.get(position).newsTitle);
        // String.valueOf turns the hit count into text, so setText does not treat a number as a
        // string resource id.
        holder.tvHit.setText(String.valueOf(mList.get(position).newsHit));
        // The time is shown as stored, after a fixed "TIME: " prefix.
        holder.tvTime.setText("TIME: "+mList.get(position).newsTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsCell item=mList.get(position);
                Intent intent=new Intent(myContext, NewsDefActivity.class);
                Bundle bundle=new Bundle();
                // The id is sent as a Serializable in a Bundle, so the detail screen must read it
                // back with the same key and type.
                bundle.putSerializable("newsId",item.newsId);
                intent.putExtras(bundle);
                myContext.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.newlist_item,parent,false));
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvTitle,tvHit,tvTime;
        public ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            //初始化tv
            tvTitle=itemView.findViewById(R.id.news_title);
            tvHit=itemView.findViewById(R.id.news_hit);
            ivImg=itemView.findViewById(R.id.news_img);
            tvTime=itemView.findViewById(R.id.news_time);
        }
    }
}
