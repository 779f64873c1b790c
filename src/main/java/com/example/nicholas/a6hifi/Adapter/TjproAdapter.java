/*
 * Lays out NewproCell items as square image tiles with a title underneath, inflated from
 * pro_item4. The tile size is worked out once in the constructor from the screen width, and every
 * bind resizes the image and title to it. A tap starts ProDefActivity with the whole cell as a
 * single "pro" extra.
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
import com.example.nicholas.a6hifi.utils.PixUtils;

import java.util.List;

public class TjproAdapter extends RecyclerView.Adapter<TjproAdapter.ViewHolder> {
    private final Context myContext;
    private LayoutInflater mInflater;
    private List<NewproCell> mList;
    /**
     * The gap between tiles, in pixels, set once in the constructor.
     */
    private int marginWidth = 0;
    /**
     * The pixel side of each square tile, shared by every bind.
     */
    private int itemWidth = 0;

    public TjproAdapter(Context context, List<NewproCell> data) {
        this.mList = data;
        this.mInflater = LayoutInflater.from(context);
        this.myContext = context;

        // three square items per row, separated by four margins
        marginWidth = PixUtils.dp2px(10);
        // For example, on a 1080 px wide screen where dp2px(10) gives 30, the width is (1080 -
        // 120) / 3 = 320 px per tile.
        itemWidth = (PixUtils.getScreenWidth() - marginWidth * 4) / 3;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewproCell cell = mList.get(position);
        // Edits the params the inflated image already has, making it square at itemWidth on both
        // sides.
        ViewGroup.LayoutParams layoutParams = holder.ivImg.getLayoutParams();
        // Changing the existing params in place is enough here, because the row has not been laid
        // out yet during binding.
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;

        // override makes Glide decode the image at itemWidth on each side, matching the square
        // view and not the source size.
        Glide.with(myContext).load(cell.img).override(itemWidth,itemWidth).placeholder(R.drawable.proloading).into(holder.ivImg);
        holder.tvTitle.setText(cell.title);
        // Giving the title the same width as the image makes long titles wrap within the tile.
        holder.tvTitle.getLayoutParams().width = itemWidth;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewproCell cell1 = mList.get(position);
                Intent intent = new Intent(myContext,ProDefActivity.class);
                // The cell travels as one extra under "pro", so NewproCell must be Serializable or
                // Parcelable for putExtra to take it.
                intent.putExtra("pro",cell1);
                myContext.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pro_item4,parent,false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.l_pro_title);
            ivImg = itemView.findViewById(R.id.l_pro_img);
        }
    }

}
