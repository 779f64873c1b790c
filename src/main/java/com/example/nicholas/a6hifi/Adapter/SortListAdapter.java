/*
 * Lists the products of a sort or category as RecyclerView rows built from pro_item3, binding the
 * same image, title, pinpai and yen-prefixed proPrice2 fields as the search adapter. Clicking a
 * row sends that SortListCell's id, title, pinpai, two prices and three images to ProDefActivity
 * in a Bundle. The list given to the constructor is used directly, so the caller owns it and must
 * notify the adapter after changing it.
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
import com.example.nicholas.a6hifi.ProDefActivity;
import com.example.nicholas.a6hifi.R;

import java.util.List;

public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.ViewHolder> {
    /**
     * The context is kept for Glide requests and for starting ProDefActivity from the click
     * handler.
     */
    private final Context myContext;
    private LayoutInflater mInflater;
    private List<SortListCell> mList;

    public SortListAdapter(Context context, List<SortListCell> data) {
        this.mList = data;
        this.mInflater = LayoutInflater.from(context);
        this.myContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String img = mList.get(position).proImg;
        // Glide shows the proloading placeholder while the image URL loads, which also covers
        // stale content in reused rows.
        Glide.with(myContext).load(img).placeholder(R.drawable.proloading).into(holder.ivImg);
        holder.tvTitle.setText(mList.get(position).proTitle);
        holder.tvPinpai.setText(mList.get(position).proPinpai);
        holder.tvPrice2.setText("¥ "+mList.get(position).proPrice2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads mList at the position captured when the row was bound, so it
                // gets whatever cell sits at that index when tapped.
                SortListCell myCell = mList.get(position);
                Intent intent = new Intent(myContext,ProDefActivity.class);
                Bundle bundle = new Bundle();
                // These keys must match the ones ProDefActivity reads, and every value must have a
                // Serializable type for putSerializable to compile.
                bundle.putSerializable("proId",myCell.proId);
                bundle.putSerializable("proTitle",myCell.proTitle);
                bundle.putSerializable("proPinpai",myCell.proPinpai);
                bundle.putSerializable("proPrice1",myCell.proPrice1);
                bundle.putSerializable("proPrice2",myCell.proPrice2);

                bundle.putSerializable("proImg",myCell.proImg);
                bundle.putSerializable("proImg2",myCell.proImg2);
                bundle.putSerializable("proImg3",myCell.proImg3);

                intent.putExtras(bundle);
                myContext.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for correct layout params but not attached, since
        // RecyclerView attaches it.
        View view = mInflater.inflate(R.layout.pro_item3,parent,false);

        return new ViewHolder(view);
    }

    /**
     * The holder caches the title, pinpai, price and image views so binding only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle,tvPinpai,tvPrice2;
        public ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.l_pro_title);
            tvPinpai = itemView.findViewById(R.id.l_pro_pinpai);
            tvPrice2 = itemView.findViewById(R.id.l_pro_price2);
            ivImg = itemView.findViewById(R.id.l_pro_img);
        }
    }

}
