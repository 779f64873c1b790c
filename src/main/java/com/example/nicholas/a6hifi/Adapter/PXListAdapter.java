/*
 * Shows a list of articles in which each item's pic value picks its layout: 1 gives a row with one
 * image and 3 gives a row with three images. Both holder types show the title, label, hit count
 * and release time, and both open MeZtActivity with the same four extras. onBindViewHolder chooses
 * the binding by the holder's class, and each holder keeps the item from its latest bind for its
 * click handler.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nicholas.a6hifi.MeZtActivity;
import com.example.nicholas.a6hifi.R;

import java.util.List;

public class PXListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Each item's getPic() must be 1 or 3, because onCreateViewHolder only builds holders for
     * those two types.
     */
    private List<PXDataBean.ItemBean> mList;

    public PXListAdapter(Context mContext, List<PXDataBean.ItemBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 maps to info_list1 and PXViewHolder, and type 3 maps to info_list2 and
        // PXViewHolder2; the numbers come straight from getPic().
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.info_list1, parent, false);
            return new PXViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.info_list2, parent, false);
            return new PXViewHolder2(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PXDataBean.ItemBean itemBean = mList.get(position);
        // The holder's class, not the view type, picks the binding, so a type value can only reach
        // a holder that was made for it.
        if (holder instanceof PXViewHolder) {
            PXViewHolder pxViewHolder = (PXViewHolder) holder;
            // The placeholder is set right away, so a recycled row does not keep showing its old
            // image while the new one loads, because this holder's Glide call sets no placeholder.
            pxViewHolder.px_img.setImageResource(R.drawable.proloading);

            pxViewHolder.bindData(itemBean);
        } else if (holder instanceof PXViewHolder2) {
            PXViewHolder2 pxViewHolder2 = (PXViewHolder2) holder;
            pxViewHolder2.bindData(itemBean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's pic value is used directly as the view type, so the item data decides its own
        // layout.
        return mList.get(position).getPic();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class PXViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set in bindData and read by onClick, so a tap opens the article the row shows now.
         */
        private PXDataBean.ItemBean mData;

        private TextView mTitle;
        private TextView mHit;
        private TextView mLabel;
        private ImageView px_img;
        private TextView mTime;

        public PXViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            mTitle = view.findViewById(R.id.px_title);
            mHit = view.findViewById(R.id.px_hit);
            mLabel = view.findViewById(R.id.px_label);
            px_img = view.findViewById(R.id.px_img_1);
            mTime = view.findViewById(R.id.px_time);


        }

        @SuppressLint("SetTextI18n")
        private void bindData(PXDataBean.ItemBean mData) {
            this.mData = mData;
            mTitle.setText(mData.getTitle());
            mLabel.setText(mData.getLabel());
            // Adding "" makes the hit count a String, so setText does not treat the number as a
            // resource id.
            mHit.setText(mData.getHit() + "");
            mTime.setText("Release time：" + mData.getDate());

            // With no Glide placeholder, the image set in onBindViewHolder fills the gap until
            // this load finishes.
            Glide.with(mContext).load(mData.getImg()).into(px_img);

        }

        @Override
        public void onClick(View v) {
            // Sends the title, the image URL and the id, plus zzID, which is a detail page address
            // made by appending the id.
            Intent intent = new Intent(mContext, MeZtActivity.class);
            intent.putExtra("zzNAME", mData.getTitle());
            intent.putExtra("img", mData.getImg());
            intent.putExtra("id", mData.getId());
            intent.putExtra("zzID", " http://m2.audio-store.example/news_detail2.aspx?id=" + mData.getId());
            mContext.startActivity(intent);
        }
    }


    class PXViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private PXDataBean.ItemBean mData;
        private TextView mTime;
        private ImageView px_img_1;
        private ImageView px_img_2;
        private ImageView px_img_3;
        private TextView mTitle;
        private TextView mHit;
        private TextView mLabel;

        public PXViewHolder2(View view) {
            super(view);
            view.setOnClickListener(this);
            mTime = view.findViewById(R.id.px_time);
            mTitle = view.findViewById(R.id.px_title);
            mHit = view.findViewById(R.id.px_hit);
            mLabel = view.findViewById(R.id.px_label);
            px_img_1 = view.findViewById(R.id.px_img_1);
            px_img_2 = view.findViewById(R.id.px_img_2);
            px_img_3 = view.findViewById(R.id.px_img_3);

        }

        @SuppressLint("SetTextI18n")
        private void bindData(PXDataBean.ItemBean mData) {
            this.mData = mData;
            mTitle.setText(mData.getTitle());
            mLabel.setText(mData.getLabel());
            mHit.setText(mData.getHit() + "");
            mTime.setText("Release time：" + mData.getDate());

            // Each of the three images has its own placeholder because, unlike the one-image row,
            // this holder gets none set in onBindViewHolder.
            Glide.with(mContext).load(mData.getImg()).placeholder(R.drawable.proloading).into(px_img_1);
            Glide.with(mContext).load(mData.getImg2()).placeholder(R.drawable.proloading).into(px_img_2);
            Glide.with(mContext).load(mData.getImg3()).placeholder(R.drawable.proloading).into(px_img_3);


        }

        @Override
        public void onClick(View v) {
            // Uses the same extras as the one-image row, so MeZtActivity does not need to know
            // which layout was tapped.
            Intent intent = new Intent(mContext, MeZtActivity.class);
            intent.putExtra("zzNAME", mData.getTitle());
            intent.putExtra("img", mData.getImg());
            intent.putExtra("id", mData.getId());
            intent.putExtra("zzID", " http://m2.audio-store.example/news_detail2.aspx?id=" + mData.getId());
            mContext.startActivity(intent);
        }
    }


}
