/*
 * Shows a list of brands, each row with an image loaded through Glide, the brandCn and brandEn
 * texts and an index letter, and opens BrandlistActivity for the tapped brand. Rows are inflated
 * once per holder and filled in onBindViewHolder from the list passed to the constructor, which
 * the adapter holds by reference.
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
import com.example.nicholas.a6hifi.BrandlistActivity;
import com.example.nicholas.a6hifi.R;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {
    private List<BrandCell> mList;
    private LayoutInflater mInflater;
    /**
     * Used both for Glide requests and for starting BrandlistActivity from a row tap.
     */
    private final Context myContext;

    public BrandAdapter(Context context, List<BrandCell> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
        myContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.brand_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String imgUrl = mList.get(position).brandImg;
        // The placeholder is shown until the image at this row's URL has loaded.
        Glide.with(myContext).load(imgUrl).placeholder(R.drawable.proloading).into(holder.ivImg);
        holder.tvCn.setText(mList.get(position).brandCn);
        holder.tvEn.setText(mList.get(position).brandEn);
        holder.tvLetter.setText(mList.get(position).brandLetter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the listener is replaced on every bind,
                // so it follows the row's latest binding.
                BrandCell data = mList.get(position);
                Intent intent = new Intent(myContext, BrandlistActivity.class);
                Bundle bundle = new Bundle();
                // The brand id and brandCn go into the Bundle as serializable extras under the
                // keys "proId" and "proBrand".
                bundle.putSerializable("proId",data.brandId);
                bundle.putSerializable("proBrand",data.brandCn);
                intent.putExtras(bundle);
                myContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the four child views of brand_item once, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCn;
        public TextView tvEn;
        public TextView tvLetter;
        public ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCn = itemView.findViewById(R.id.brand_cn);
            tvEn = itemView.findViewById(R.id.brand_en);
            tvLetter = itemView.findViewById(R.id.brand_letter);
            ivImg = itemView.findViewById(R.id.brand_img);
        }
    }


}
