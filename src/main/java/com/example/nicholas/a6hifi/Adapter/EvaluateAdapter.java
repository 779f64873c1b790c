/*
 * Displays reviews from EvaluateData.EvaluateBean items, each with the member name, title,
 * content, head image and an optional grid of pictures. The bean's img field holds picture entries
 * joined by commas; binding splits it to feed a nested six-column ImgAdapter grid, and tapping the
 * row splits it again to open PhotoViewActivity on the whole set. Each holder keeps the last bean
 * it bound, so the click listener set up once in the constructor acts on the row currently shown.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nicholas.a6hifi.Bean.EvaluateData;
import com.example.nicholas.a6hifi.PhotoViewActivity;
import com.example.nicholas.a6hifi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter {

    private List<EvaluateData.EvaluateBean> data;

    public EvaluateAdapter(List<EvaluateData.EvaluateBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_evaluate, parent, false);
       return new EvaluateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EvaluateViewHolder viewHolder = (EvaluateViewHolder) holder;
        viewHolder.BindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    private class EvaluateViewHolder extends RecyclerView.ViewHolder {

        private TextView userName;
        private TextView eTitle;
        private TextView eContent;
        private ImageView userImg;
        /**
         * Last bound bean, read by the click listener that is created once per holder.
         */
        private EvaluateData.EvaluateBean eData;
        private RecyclerView picList;

        public EvaluateViewHolder(@NonNull View itemView) {
            super(itemView);
            userImg = itemView.findViewById(R.id.user_img);
            userName = itemView.findViewById(R.id.tv_user);
            eTitle = itemView.findViewById(R.id.tv_title);
            eContent = itemView.findViewById(R.id.tv_content);
            picList = itemView.findViewById(R.id.pic_list);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with no pictures ignore taps; the null check also covers a holder
                    // tapped before its first bind.
                    if (eData != null && !TextUtils.isEmpty(eData.img)) {
                        // For example "a.jpg,b.jpg" becomes two entries, and the viewer is started
                        // at index 0, the first picture.
                        String[] stringArr = eData.img.split(",");
                        PhotoViewActivity.start(itemView.getContext(),0,new ArrayList<>(Arrays.asList(stringArr)));
                    }
                }
            });
        }

        public void BindData(EvaluateData.EvaluateBean eData) {
            this.eData = eData;
            userName.setText(eData.member_name);
            eTitle.setText(eData.title);
            eContent.setText(eData.content);
            Glide.with(itemView.getContext()).load(eData.headImg).into(userImg);
            // A new ImgAdapter and layout manager are created on every bind, so a recycled holder
            // shows only the current review's pictures.
            if (!TextUtils.isEmpty(eData.img)) {
                String[] imgStr = eData.img.split(",");
                ImgAdapter adapter = new ImgAdapter(imgStr,1);
                GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(),6);
                picList.setVisibility(View.VISIBLE);
                picList.setLayoutManager(layoutManager);
                picList.setAdapter(adapter);
            } else {
                // Hiding the grid on reviews without pictures removes a grid left from a previous
                // bind of this recycled holder.
                picList.setVisibility(View.GONE);
            }
        }

    }
}
