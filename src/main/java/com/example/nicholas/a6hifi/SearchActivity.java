/*
 * Search screen that shows the user's recent search terms and a server-supplied list of popular
 * terms as wrapping chips, and opens SearchListActivity for a tapped or typed term. initWidget
 * binds the views, wires the buttons and fetches the popular list once. onResume reloads history
 * from SharedPreferences each time the screen comes back to the front, so a term saved by
 * startSearch appears after returning from the results. History is kept as one string in which
 * every term is wrapped in pipes, newest first; loadSearchText splits it into listText and
 * loadHistorySearch turns that into adapter items.
 */
package com.example.nicholas.a6hifi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.SearchAdapter;
import com.example.nicholas.a6hifi.Bean.SearchBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

    private EditText seaText;
    /**
     * Terms split from searchText; stays null until a non-empty history has been read.
     */
    private String[] listText;
    /**
     * Raw history string as stored under key "search", for example |a||b|; null when nothing has
     * been saved yet.
     */
    private String searchText;

    private RecyclerView history_view;
    private RecyclerView search_view;

    @Override
    protected int getContentLayoutId() {
        return R.layout.search_activity;
    }

    protected void initWidget()
    {
        super.initWidget();

        seaText = findViewById(R.id.sea_text);
        history_view = findViewById(R.id.history_list);
        search_view = findViewById(R.id.hot_list);

        ButtonConfig();

        loadHotSearch();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The text must be loaded first because the history list is built from listText.
        loadSearchText();

        loadHistorySearch();
    }


    private void loadSearchText()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("user6Hifi", MODE_PRIVATE);
        searchText = sharedPreferences.getString("search", null);

        if(!TextUtils.isEmpty(searchText)){
            // Splitting |a||b| on the pipe gives "", "a", "", "b" (split drops trailing empties),
            // so the empty pieces are filtered out when the list is built.
            listText = searchText.split("\\|");
        }
    }

    private void loadHistorySearch()
    {
        if(listText != null)
        {
            List<SearchBean.SearchData> list = new ArrayList<SearchBean.SearchData>() ;

            for (String str : listText)
            {
                // The size check runs before each add, so at most twelve terms are shown.
                if(list.size() > 11)
                    break;

                if(!TextUtils.isEmpty(str)){
                    SearchBean.SearchData data = new SearchBean.SearchData();
                    data.secName = str;
                    list.add(data);
                }
            }

            // The history adapter is built with 1, while the popular list below uses 2.
            SearchAdapter adapter = new SearchAdapter(list, 1);
            adapter.setItemClick(new SearchAdapter.OnItemClick() {
                @Override
                public void OnClick(int position) {
                    // The click position indexes the same list handed to the adapter, so it maps
                    // back to the tapped term.
                    startSearch(list.get(position).secName);
                }
            });

            FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
            // A wrapping row layout lets chips of different widths flow onto new lines.
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setFlexDirection(FlexDirection.ROW);
            history_view.setLayoutManager(manager);
            history_view.setAdapter(adapter);
        }
    }

    private void loadHotSearch()
    {
        String URL = "http://audio-shop.example/api/search_name.ashx";

        OkHttpUtils.get().url(URL).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("err", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is parsed as a SearchBean, and its item list feeds the adapter and
                // the click handler directly.
                final SearchBean bean = new Gson().fromJson(response, SearchBean.class);

                SearchAdapter adapter = new SearchAdapter(bean.item, 2);

                adapter.setItemClick(new SearchAdapter.OnItemClick() {
                    @Override
                    public void OnClick(int position) {
                        startSearch(bean.item.get(position).secName);
                    }
                });

                FlexboxLayoutManager manager = new FlexboxLayoutManager(SearchActivity.this);
                manager.setFlexWrap(FlexWrap.WRAP);
                manager.setFlexDirection(FlexDirection.ROW);
                search_view.setLayoutManager(manager);
                search_view.setAdapter(adapter);
            }
        });
    }


    /**
     * Gives the field focus and asks the window to keep the soft keyboard visible; it is static,
     * so any activity can call it with its own window.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void startSearch(String word)
    {
        // Wrapping the word in pipes keeps terms apart in the stored string and lets a whole term
        // be matched, not just part of one.
        String str = "|" + word + "|";
        if(searchText == null)
            searchText = str;
        else
        {
            // An earlier copy is removed and the term is put first, so each term appears once:
            // history |b||a| with word a becomes |b| and then |a||b|.
            if(searchText.indexOf(str) != -1)
                searchText = searchText.replace(str, "");

            searchText = str + searchText;
        }

        SharedPreferences.Editor sharedPreferences = getSharedPreferences("user6Hifi", MODE_PRIVATE).edit();
        sharedPreferences.putString("search", searchText);
        // apply writes in the background; the in-memory searchText is already updated for later
        // searches on this screen.
        sharedPreferences.apply();

        Intent intent = new Intent();
        intent.setClass(this, SearchListActivity.class);
        Bundle bundle = new Bundle();
        // SearchListActivity reads this back with getString under the same key.
        bundle.putSerializable("postName", word);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void ButtonConfig() {

        findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               finish();
            }
        });

        findViewById(R.id.postAn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String word = seaText.getText().toString();

                // An empty field shows a prompt dialog asking for a speaker name instead of
                // starting a search.
                if(TextUtils.isEmpty(word)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
                    builder.setTitle("提示：")
                            .setMessage("请输入您要搜索的音响名称")
                            .setPositiveButton("确定", null)
                            .show();
                }
                else
                    startSearch(word);
            }
        });
    }
}
