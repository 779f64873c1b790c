/*
 * Builds the brand index as one fixed header row followed by one row per letter, and each letter
 * row holds its own vertical list of brands. The letter list and a map from letter to brands are
 * passed in together, and every letter row looks up its brands by its letter string. Tapping a
 * brand in a nested list starts the brand listing screen with that brand's id, name and two image
 * URLs.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Bean.PinPai;
import com.example.nicholas.a6hifi.BrandlistActivity;
import com.example.nicholas.a6hifi.R;

import java.util.HashMap;
import java.util.List;

public class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private List<String> mletter;
    private HashMap<String, List<PinPai>> pinPaiData;
    public LetterAdapter(HashMap<String, List<PinPai>> pinPaiData, List<String> mletter) {
        this.pinPaiData = pinPaiData;
        this.mletter = mletter;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 belongs only to position 0, so the header gets a plain holder with nothing
        // to bind.
        if(viewType==1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_brand_item_top, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_letter, parent, false);
        return new LetterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, so the letters are shifted by one: with letters ["A","B"],
        // position 2 binds "B".
        if(position>0){
            String letter = mletter.get(position-1);
            ((LetterViewHolder) holder).bindData(letter,pinPaiData.get(letter));
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row.
        return  mletter.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0)
            return 1;
        else
            return 2;
    }

    private class LetterViewHolder extends RecyclerView.ViewHolder{
        private TextView tv;
        private RecyclerView rv;
        public LetterViewHolder(View view){
            super(view);
            tv=view.findViewById(R.id.letter_tv);
            rv=view.findViewById(R.id.letter_list);
            // The layout manager is set once per holder, while the adapter is replaced on every
            // bind.
            rv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        public void bindData(String letter,List<PinPai> list){
            tv.setText(letter);
            // A new adapter and a new click callback are made on every bind, so a recycled row
            // never keeps the brands of the letter it showed before.
            LetterListAdapter adapter = new LetterListAdapter(list);
            adapter.setClick(new LetterListAdapter.itemClick() {
                @Override
                public void click(PinPai pp) {
                    // The extras keys proId, proBrand, logo and bg must match the ones
                    // BrandlistActivity reads.
                    Intent intent=new Intent(itemView.getContext(),BrandlistActivity.class);
                    intent.putExtra("proId",pp.id);
                    intent.putExtra("proBrand",pp.cn);
                    intent.putExtra("logo",pp.img);
                    intent.putExtra("bg",pp.img2);
                    itemView.getContext().startActivity(intent);
                }
            });
            rv.setAdapter(adapter);
        }
    }
}
