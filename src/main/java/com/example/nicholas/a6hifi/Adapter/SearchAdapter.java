/*
 * Shows search terms as text chips and reports a tapped position to a callback. The type given to
 * the constructor, set once, restyles every chip: type 2 gives the hot-search colour and
 * background. Click listeners are only attached while binding and only when a callback is already
 * set, so setItemClick has to be called before the rows are bound for taps to work.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Bean.SearchBean;
import com.example.nicholas.a6hifi.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchBean.SearchData> data;
    /**
     * Public and read only when a holder is created, so changing it later affects only holders
     * made after the change.
     */
    public int type;
    private OnItemClick itemClick;
    public SearchAdapter(List<SearchBean.SearchData> data,int type) {
        this.data=data;
        this.type=type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_text, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SearchViewHolder viewHolder = (SearchViewHolder) holder;
        // Only each item's secName is shown.
        viewHolder.bindData(data.get(position).secName);
        // When no callback is set at bind time, the row gets no listener, and setting one later
        // does nothing until the row is bound again.
        if(itemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured when the row is bound, and that value is what gets
                    // passed back.
                    itemClick.OnClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder{
        private TextView searchText;
        public SearchViewHolder(View view){
            super(view);
            searchText=view.findViewById(R.id.search_text);
            // Type 2 is styled once, when the holder is created; other types keep the layout's
            // default look.
            if(type==2){
                searchText.setTextColor(view.getResources().getColor(R.color.searchColor));
                searchText.setBackground(view.getResources().getDrawable(R.drawable.search_hot_bg));
            }
        }
        public void bindData(String s) {
            searchText.setText(s);
        }
    }
    public interface OnItemClick{
        void OnClick(int position);
    }
    public void setItemClick(OnItemClick itemClick){
        this.itemClick=itemClick;
    }
}
