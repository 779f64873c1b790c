/*
 * Shows a list of letters for the index strip and passes a tapped letter to a callback. Each
 * holder sets one click listener on its text view when it is created and keeps the letter from its
 * latest bind. The callback is read when the tap happens, so it can be set at any time.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.R;

import java.util.List;

public class LetterSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> letter;
    private OnLetterClick letterClick;
    public LetterSortAdapter(List<String> letter) {
        this.letter = letter;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_letter_sort, parent, false);
        return new SortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SortViewHolder viewHolder = (SortViewHolder) holder;
        viewHolder.bindData(letter.get(position));
    }

    @Override
    public int getItemCount() {
        return letter.size();
    }

    private class SortViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        /**
         * Kept in the holder because the listener is made before any data is bound, and it needs
         * the letter shown now.
         */
        private String letter;
        public SortViewHolder(final View view){
            super(view);
            textView=view.findViewById(R.id.letter_sort);
            // Only the text view reacts to taps, not the whole row.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When no callback has been set, the tap is dropped.
                    if(letterClick!=null){
                        letterClick.onClick(letter);
                    }
                }
            });
        }

        public void bindData(String letter) {
            textView.setText(letter);
            // Saved after the text is set; the click path reads this field, not the text view.
            this.letter=letter;
        }
    }
    public void setLetterClick(OnLetterClick letterClick){
        this.letterClick=letterClick;
    }
    public interface OnLetterClick{
        void onClick(String letter);
    }
}
