/*
 * Lists HotPXTypeDataBean items by name and, when one is tapped, starts PXListActivity with the
 * item's id, its name as the title and a type extra of "bq". Each holder is its own click listener
 * and keeps the bean it last bound, so a tap uses the current row's data.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.PXListActivity;
import com.example.nicholas.a6hifi.R;

import java.util.List;

public class HotPXTypeAdapter extends RecyclerView.Adapter<HotPXTypeAdapter.HotPXViewHolder> {

    private List<HotPXTypeDataBean.ItemBean> mList;

    private Context mContext;

    public HotPXTypeAdapter(Context context,List<HotPXTypeDataBean.ItemBean> list){
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public HotPXViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root is created without parent-specific layout
        // params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.info_sity,null);
        return new HotPXViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotPXViewHolder holder, int position) {
        holder.setTitle(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class HotPXViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /**
         * Set by setTitle on each bind and read by onClick.
         */
        private HotPXTypeDataBean.ItemBean mData;

        private TextView mTextView;

        public HotPXViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.evaluate_title);
            // One listener per holder, registered at creation rather than on every bind.
            itemView.setOnClickListener(this);
        }

        private void setTitle(HotPXTypeDataBean.ItemBean bean){
            mData = bean;
            mTextView.setText(mData.getName());
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext,PXListActivity.class);
            intent.putExtra("id",mData.getId());
            // Sends the fixed type value "bq" alongside the id and the name used as title.
            intent.putExtra("type","bq");
            intent.putExtra("title",mData.getName());
            mContext.startActivity(intent);
        }
    }
}
