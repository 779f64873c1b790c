/*
 * Lists brands as rows, each showing a Chinese name, an English name and a logo loaded by Glide,
 * and reports a tapped row's brand to a callback. Every holder listens for clicks on its whole row
 * from the moment it is created, and it keeps the brand from its latest bind. The callback is read
 * when the tap happens, so setClick can be called before or after the rows are bound.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nicholas.a6hifi.Bean.PinPai;
import com.example.nicholas.a6hifi.R;

import java.util.List;

public class LetterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PinPai> data;
    /**
     * Optional callback; when it is null, taps are ignored.
     */
    private itemClick click;
    public LetterListAdapter(List<PinPai> data) {
        this.data = data;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_letter_content, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        viewHolder viewHolder = (viewHolder) holder;
        viewHolder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public void setClick(itemClick click){
        this.click=click;
    }
    private class viewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Replaced on each bind, so a click always reports the brand the row is showing now.
         */
        private PinPai pp;
        private TextView textView,letter_en;
        private ImageView logo;
        public viewHolder(View view){
            super(view);
            textView=view.findViewById(R.id.letter_cn);
            letter_en=view.findViewById(R.id.letter_en);
            logo=view.findViewById(R.id.logo);
            // The whole row is the tap target, not only the text or the logo.
            view.setOnClickListener(this);
        }

        public void bindData(PinPai pp) {
            this.pp=pp;
            textView.setText(pp.cn);
            letter_en.setText(pp.en);
            Glide.with(logo.getContext()).load(pp.img).into(logo);
        }

        @Override
        public void onClick(View view) {
            // With no callback set, the tap does nothing.
            if(click!=null){
                click.click(pp);
            }
        }
    }
    public interface itemClick{
        void click(PinPai position);
    }
}
