/*
 * Shows the title of each Breed.BreedItem as a text chip, styling the first chip with the
 * select_text_bg background and white text and all others with the gray background and black text,
 * and reports taps by position through an optional OnItemClick. The click listener is attached
 * during binding, so setItemClick must be called before rows are bound for their taps to be
 * reported.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Bean.Breed;
import com.example.nicholas.a6hifi.R;

import java.util.List;

public class BreedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Breed.BreedItem> data;
    private OnItemClick itemClick;

    public BreedAdapter(List<Breed.BreedItem> data) {
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_text, parent, false);
        BreedViewHolder viewHolder = new BreedViewHolder(itemView);
        // Stores the holder as the item view's tag, so code holding only the view can get back to
        // its holder.
        itemView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BreedViewHolder viewHolder = (BreedViewHolder) holder;
        // bindData re-applies the style on each bind, so a holder once used for position 0 turns
        // gray when rebound to position 3.
        viewHolder.bindData(data.get(position).title, position);
        // Without a registered listener no handler is set on this bind; a handler set on an
        // earlier bind stays on the recycled view.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time.
                    itemClick.OnClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface OnItemClick {
        void OnClick(int i);
    }

    public static class BreedViewHolder extends RecyclerView.ViewHolder {

        private TextView breedText;

        public BreedViewHolder(@NonNull View itemView) {
            super(itemView);
            breedText = itemView.findViewById(R.id.search_text);
        }

        public void bindData(String text, int position) {
            breedText.setText(text);
            // Position 0 is the highlighted chip; every other position uses the gray style.
            if (position == 0) {
                setBackgroundRed();
            } else {
                setBackgroundGray();
            }
        }

        public void setBackgroundGray() {
            breedText.setBackground(itemView.getResources().getDrawable(R.drawable.search_bg_gray, null));
            breedText.setTextColor(itemView.getResources().getColor(R.color.black, null));
        }

        public void setBackgroundRed() {
            breedText.setBackground(itemView.getResources().getDrawable(R.drawable.select_text_bg, null));
            breedText.setTextColor(itemView.getResources().getColor(R.color.white, null));
        }
    }

}
