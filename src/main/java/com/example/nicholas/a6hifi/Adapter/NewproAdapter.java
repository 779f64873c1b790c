/*
 * Binds product cells to rows that show an image, a title and a price, and opens a screen for the
 * tapped product. A cell whose title is "more" works as a marker: its row shows only the image,
 * and tapping it opens the new-products list, while other cells open the product detail screen. In
 * both cases the whole cell is passed as a Serializable extra under "pro". The type given to the
 * constructor, 1 by default, changes which marker view the row shows.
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
import com.example.nicholas.a6hifi.NewProActivity;
import com.example.nicholas.a6hifi.ProDefActivity;
import com.example.nicholas.a6hifi.R;

import java.util.List;

public class NewproAdapter extends RecyclerView.Adapter<NewproAdapter.ViewHolder>{
    private final Context myContext;
    private LayoutInflater mInflater;
    private List<NewproCell> mList;
    /**
     * 2 swaps the tj_pro marker for the new_pro marker in each row, and any other value leaves the
     * layout as it was inflated.
     */
    private int mType=1;

    public NewproAdapter(Context context, List<NewproCell> data){
        this.mList=data;
        mInflater=LayoutInflater.from(context);
        myContext=context;

    }
    public NewproAdapter(Context context, List<NewproCell> data,int type){
        this.mList=data;
        mInflater=LayoutInflater.from(context);
        myContext=context;
        this.mType=type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {

        String url=mList.get(position).img;
        Glide.with(myContext)
                .load(url)
                .placeholder(R.drawable.proloading) //加载未完成和加载失败的时候显示placeholder() error()
                .into(holder.ivImg);//显示
        // A title of exactly "more" marks the entry that leads to the full list. A null title
        // would throw here.
        if (mList.get(position).title.equals("more")){
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvPrice2.setVisibility(View.GONE);
        }else {
            // The views are set visible again because a recycled holder may have hidden them while
            // it showed a "more" cell.
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvPrice2.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(mList.get(position).title);
            // The price is the price2 field, shown after a yuan sign; price1 is never shown.
            holder.tvPrice2.setText("¥ "+mList.get(position).price2);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // The cell is read again at click time, using the position captured when the row was
            // bound.
            NewproCell item = mList.get(position);
                if(item.title.equals("more")) {
                    Intent intent = new Intent(myContext, NewProActivity.class);
                    // NewproCell is Serializable, so the whole cell fits in the intent.
                    intent.putExtra("pro", item);
                    myContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(myContext, ProDefActivity.class);
                    intent.putExtra("pro", item);
                    myContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.pro_item,parent,false));
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvTitle,tvPrice2,tvPinpai;
        public ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            //初始化tv
            tvTitle=itemView.findViewById(R.id.l_pro_title);
            tvPrice2=itemView.findViewById(R.id.l_pro_price2);
            ivImg=itemView.findViewById(R.id.l_pro_img);
            // This is checked once, when the holder is created, because mType is fixed for the
            // life of the adapter.
            if (mType==2){
                itemView.findViewById(R.id.tj_pro).setVisibility(View.GONE);
                itemView.findViewById(R.id.new_pro).setVisibility(View.VISIBLE);
            }
        }
    }

}
