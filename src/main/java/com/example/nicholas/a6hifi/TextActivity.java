/*
 * Loads brand data from a server and shows it grouped by index letter, with a side list of letters
 * that scrolls the main list to a letter's group when tapped. The response is parsed with Gson;
 * loadData2 then derives the letter order, each letter's group index in the position map and the
 * groups in groupData, and hands them to LetterAdapter and LetterSortAdapter. A scroll listener on
 * the main list sets the top bar's alpha and the back button's visibility from the scroll offset.
 */
package com.example.nicholas.a6hifi;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.LetterAdapter;
import com.example.nicholas.a6hifi.Adapter.LetterSortAdapter;
import com.example.nicholas.a6hifi.Bean.PinPai;
import com.example.nicholas.a6hifi.Bean.PinPaiData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class TextActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ImageView back;
    private LinearLayout linear_top;
    private RecyclerView sortView;
    private PinPaiData data;
    /**
     * Maps each letter to the index of its group in first-seen order; the letter click handler
     * uses it to pick a scroll target.
     */
    private HashMap<String,Integer> position = new HashMap<>();
    /**
     * Maps each letter to its brands in response order; filled by loadData2 and never cleared.
     */
    private HashMap<String, List<PinPai>> groupData = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        recyclerView = findViewById(R.id.list_item);
        back = findViewById(R.id.l_Backgg);
        linear_top = findViewById(R.id.top);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sortView = findViewById(R.id.sort_list);
        sortView.setLayoutManager(new LinearLayoutManager(this));

        OkHttpUtils.get().url("http://audio-shop.example/api/pinpai.ashx").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                data = new Gson().fromJson(response, PinPaiData.class);
                // Only a parsed body with a non-null item list builds the views.
                if (data != null && data.item != null) {
                    loadData2();
                }
            }
        });

    }

    private void loadData() {

    }


    private void loadData2() {
        List<String> letters = new ArrayList<>();
        List<PinPai> items = new ArrayList<>();
        int i = 0;
        // Letters are numbered in the order they first appear. For example letters A, A, B, C, B
        // give letters [A, B, C] and positions A=0, B=1, C=2.
        for (PinPai pinPai: data.item) {
            String letter = pinPai.letter;
            if (!letters.contains(letter)) {
                letters.add(letter);
                position.put(letter, i);
                i++;
            }
            items.add(pinPai);
        }
        // A second pass collects each letter's brands in response order: with A, A, B, C, B, group
        // A holds the first two brands, B the third and fifth, C the fourth.
        for (String letter: letters) {
            List<PinPai> group = new ArrayList<>();
            for (PinPai pp: items) {
                if (pp.letter.equals(letter)) {
                    group.add(pp);
                }
            }
            this.groupData.put(letter,group);
        }

        LetterAdapter adapter = new LetterAdapter(this.groupData, letters);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This local pixel offset shadows the position map field inside the listener.
                int position = recyclerView.computeVerticalScrollOffset();
                // The division is done in integers before the float conversion, so alpha is a
                // whole number: offset 99 gives 0, offset 470 gives 4, which the next check caps
                // at 1.
                float alpha = position / 100;
                if (alpha >= 1) {
                    alpha = 1;
                    back.setVisibility(View.GONE);
                }
                // Below 450 the bar stays transparent and the back button shows even if the cap
                // above just hid it, e.g. offset 300 gives alpha 3, hides back, then shows it
                // again. From 450 on alpha is at least 4 and capped at 1, so the bar is fully
                // opaque and back stays hidden.
                if (position < 450) {
                    linear_top.setAlpha(0);
                    back.setVisibility(View.VISIBLE);
                } else {
                    linear_top.setAlpha(alpha);
                }

            }
        });
        LetterSortAdapter sortAdapter = new LetterSortAdapter(letters);
        sortAdapter.setLetterClick(new LetterSortAdapter.OnLetterClick() {
            @Override
            public void onClick(String letter) {
                if (!TextUtils.isEmpty(letter)) {
                    Log.e("main",letter);
                    // Targets one past the group's index, e.g. letter B with group index 1 scrolls
                    // to adapter position 2.
                    int pos = position.get(letter)+1;

                    recyclerView.smoothScrollToPosition(pos);

                }
            }
        });
        sortView.setAdapter(sortAdapter);
    }


}
