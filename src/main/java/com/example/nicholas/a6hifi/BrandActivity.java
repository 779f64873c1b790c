/*
 * Shows the brand list grouped by initial letter, with a letter index beside it. initData wires
 * the views and requests the brand JSON. A parsed response fills data and calls loadData2.
 * loadData2 builds the ordered letters, the letter-to-index map and the per-letter groups, then
 * installs both adapters. The index click callback reads position to scroll the main list, and a
 * scroll listener fades the top bar.
 */
package com.example.nicholas.a6hifi;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class BrandActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Maps each initial letter to the order in which it first appeared; e.g. items lettered B, A,
     * B give B→0 and A→1. Filled by loadData2 and read by the index click handler.
     */
    private HashMap<String,Integer> position = new HashMap<>();
    /**
     * Parsed response; stays null until a request succeeds, and loadData2 reads its item list.
     */
    private PinPaiData data;
    private RecyclerView recyclerView;

    private RecyclerView sortView;
    /**
     * Letter to the brands with that letter, kept in the order they came in the response.
     */
    private HashMap<String,List<PinPai>> groupData = new HashMap<>();

    private LinearLayout linear_top;

    /**
     * Both buttons finish the activity through onClick; back is also hidden and shown by the
     * scroll listener.
     */
    private ImageView back , back2;

    @Override
    protected void initData() {
        super.initData();

        recyclerView = findViewById(R.id.list_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        back = findViewById(R.id.l_Backgg);
        back2 = findViewById(R.id.l_Backgg2);

        back.setOnClickListener(this);
        back2.setOnClickListener(this);

        linear_top = findViewById(R.id.top);

        sortView = findViewById(R.id.sort_list);
        sortView.setLayoutManager(new LinearLayoutManager(this));

        // The request is asynchronous and its errors are ignored, so both lists stay empty if it
        // fails.
        OkHttpUtils.get().url("http://audio-shop.example/api/pinpai.ashx")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                data = gson.fromJson(response, PinPaiData.class);
                // Only a parsed object with a non-null item list is grouped, because loadData2
                // iterates data.item.
                if (data != null && data.item != null) {
                    loadData2();
                }
            }
        });

    }

    private void loadData2() {

        //按照首字母进行分类、
        List<String> letters = new ArrayList<>();
        List<PinPai> items = new ArrayList<>();
        int i = 0;
        for(PinPai pinPai : data.item){
            String letter = pinPai.letter;
            // letters keeps distinct letters in first-seen order, and i counts them, so each new
            // letter is mapped to its group index.
            if(!letters.contains(letter)){
                letters.add(letter);
                position.put(letter,i);
                i++;
            }
            items.add(pinPai);
        }

        // Each letter scans every item, and matching items join its group in response order.
        for(String letter : letters){
            List<PinPai> group = new ArrayList<>();
            for(PinPai pinPai : items){
                if(pinPai.letter.equals(letter)){
                    group.add(pinPai);
                }
            }
            groupData.put(letter, group);
        }

        // The ordered letters fix the group order the adapter shows.
        final LetterAdapter adapter = new LetterAdapter(groupData,letters);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int dis = recyclerView.computeVerticalScrollOffset();
                // computeVerticalScrollOffset gives the scrolled distance, and dividing by the int
                // 100 keeps only the whole part; e.g. 450 gives 4, which the clamp turns into 1.0.
                float alpha = dis / 100;
                if(alpha >= 1.0f)
                {
                    alpha = 1.0f;
                    back.setVisibility(View.GONE);
                }

                // Below 450 the bar is transparent and back is shown. From 450 up, alpha is
                // already clamped to 1, so the bar is fully opaque and back stays gone. At e.g.
                // 300, back is hidden and then shown again in the same call.
                if(dis < 450){
                    linear_top.setAlpha(0.0f);
                    back.setVisibility(View.VISIBLE);
                }else {
                    linear_top.setAlpha(alpha);
                }
            }
        });

        LetterSortAdapter sortAdapter = new LetterSortAdapter(letters);
        sortAdapter.setLetterClick(new LetterSortAdapter.OnLetterClick() {
            @Override
            public void onClick(String key) {
                //根据点击的key，获取位置;
                if(!TextUtils.isEmpty(key)){
                    // Scrolls to one past the letter's group index, e.g. A→1 gives position 2;
                    // empty keys are ignored.
                    int pos = position.get(key) + 1;
                    recyclerView.scrollToPosition(pos);
                }
            }
        });
        sortView.setAdapter(sortAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.l_Backgg:
            case R.id.l_Backgg2:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.brand_activity;
    }
}
