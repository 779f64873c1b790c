/*
 * Lists products from NewproCell items, showing image, logo, title, the pinpai field and a yen
 * price, and opens ProDefActivity with the whole item on tap. The type given at construction picks
 * a mode: with type 1 each row hides its "more" view, shows a delete button and reports taps on it
 * through the delItem callback registered with setDelItem. Any other type leaves rows in their
 * default look.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.content.Context;
import android.content.Intent;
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

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.ViewHolder> {
    private List<NewproCell> mList;
    private LayoutInflater mInflater;
    private final Context myContext;
    /**
     * Display mode fixed at construction: 0 from the two-argument constructor, 1 for rows with a
     * delete button. It is read in the ViewHolder constructor as well as in binding.
     */
    private int pType = 0;
    /**
     * Receives delete taps in mode 1; it is set through setDelItem.
     */
    private delItem DelItem;

    public BrandListAdapter(Context context, List<NewproCell> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
        myContext = context;
    }

    public BrandListAdapter(Context context, List<NewproCell> list, int type) {
        mList = list;
        mInflater = LayoutInflater.from(context);
        myContext = context;
        pType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pro_item3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NewproCell data = mList.get(position);
        String imgUrl = data.img;
        Glide.with(myContext).load(imgUrl).placeholder(R.drawable.proloading).into(holder.ivImg);
        Glide.with(myContext).load(data.logoimg).into(holder.logo);
        holder.tvTitle.setText(data.title);
        holder.tvPinpai.setText(data.pinpai);
        // The price is shown with a yen sign and a space before it, e.g. price2 "99" displays "¥
        // 99".
        holder.tvPrice2.setText("¥ " + data.price2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item by the holder's current adapter position rather than the bound
                // data, so it follows the row if items have shifted since binding.
                NewproCell data = mList.get(holder.getAdapterPosition());
                Intent it = new Intent(myContext, ProDefActivity.class);
                it.putExtra("pro", data);
                myContext.startActivity(it);
            }
        });
        // Only mode 1 rows get a delete listener; in other modes del is never looked up.
        if (pType == 1) {
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the callback the bound item's id and the holder's current position.
                    DelItem.click(data.id,holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setDelItem(delItem delItem) {
        DelItem = delItem;
    }

    /**
     * Callback for the delete button, given the item id and its current adapter position.
     */
    public interface delItem{
        void click(String id,int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvPinpai;
        public TextView tvPrice2;
        public ImageView ivImg;
        public ImageView logo;
        public TextView more;
        public ImageView del;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.l_pro_title);
            tvPinpai = itemView.findViewById(R.id.l_pro_pinpai);
            tvPrice2 = itemView.findViewById(R.id.l_pro_price2);
            more = itemView.findViewById(R.id.more);
            ivImg = itemView.findViewById(R.id.l_pro_img);
            logo = itemView.findViewById(R.id.logo);
            // pType is the outer adapter's field, so this non-static holder sees the mode chosen
            // when the adapter was built.
            if (pType == 1) {
                more.setVisibility(View.GONE);
                del = itemView.findViewById(R.id.del_btn);
                del.setVisibility(View.VISIBLE);
            }
        }

    }


}
