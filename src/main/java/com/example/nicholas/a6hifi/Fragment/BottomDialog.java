/*
 * Shows a bottom sheet for one product: its image drops in with a bounce, its price times a chosen
 * quantity is shown, and a wrapping list of variants fetched from the server lets the user pick
 * one. The product comes in through the arguments set by newInstance, so the dialog must be built
 * that way. curPrice, curCount and bid are the shared state: the variant tap handler and the plus
 * and minus buttons change them, and each change is redrawn through showPrice. The buy button
 * reads them to send the user either to login or to an order page in MeZtActivity.
 */
package com.example.nicholas.a6hifi.Fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nicholas.a6hifi.Adapter.BreedAdapter;
import com.example.nicholas.a6hifi.Adapter.NewproCell;
import com.example.nicholas.a6hifi.Bean.Breed;
import com.example.nicholas.a6hifi.LoginActivity;
import com.example.nicholas.a6hifi.MeZtActivity;
import com.example.nicholas.a6hifi.R;
import com.example.nicholas.a6hifi.common.MemberData;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private ImageView proImg;
    private TextView price;
    private TextView proCount;
    private TextView addCount;
    private TextView removeCount;
    private RecyclerView breedList;
    private Button buyBtn;
    /**
     * Unit price; it starts as the product's price2 and becomes the tapped variant's price.
     */
    private int curPrice;
    /**
     * Quantity; the minus button stops at 1, so it stays at 1 or more.
     */
    private int curCount = 1;
    private BreedAdapter adapter;
    private Breed breed;
    /**
     * Variant id put in the order link; null until the variant list loads, then the first
     * variant's id, then the last tapped one.
     */
    private String bid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super creates the dialog, so the dialog is built with this style and no
        // title.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_breed, container, false);
        getDialog().setCanceledOnTouchOutside(true);
        proImg = view.findViewById(R.id.iv_pro);
        price = view.findViewById(R.id.l_pro_price1);
        proCount = view.findViewById(R.id.pro_count);
        addCount = view.findViewById(R.id.add_tv);
        addCount.setOnClickListener(this);
        removeCount = view.findViewById(R.id.remove_tv);
        removeCount.setOnClickListener(this);
        breedList = view.findViewById(R.id.breed_list);
        buyBtn = view.findViewById(R.id.buy);
        buyBtn.setOnClickListener(this);
        // Throws if the dialog was not created through newInstance, since the arguments would be
        // missing.
        NewproCell item = (NewproCell) getArguments().getSerializable("product");
        curPrice = item.price2;
        showPrice();
        Glide.with(inflater.getContext()).load(item.img).into(proImg);
        //动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(proImg,"translationY",-150,0,40,0);
        animator.setDuration(1500);
        animator.start();
        String url = "http://audioshop.example/api/breed.ashx?pid="+item.id;
        // Runs asynchronously; errors are ignored, so on failure the variant list simply stays
        // empty.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson  = new Gson();
                breed = gson.fromJson(response,Breed.class);
                if(breed != null && breed.item != null){
                    adapter = new BreedAdapter(breed.item);
                    adapter.setItemClick(new BreedAdapter.OnItemClick() {
                        @Override
                        public void OnClick(int pos) {
                            // Selecting a variant paints its row red, adopts its price and id,
                            // then redraws the total.
                            BreedAdapter.BreedViewHolder holder = (BreedAdapter.BreedViewHolder)breedList.findViewHolderForAdapterPosition(pos);
                            holder.setBackgroundRed();
                            curPrice = breed.item.get(pos).price;
                            bid = breed.item.get(pos).id;
                            showPrice();
                            //置其它项为灰色
                            RecyclerView.LayoutManager layoutManager = breedList.getLayoutManager();
                            // Only rows attached to the layout are visited, so rows scrolled off
                            // screen keep whatever colour they had; each row view's tag is cast to
                            // its holder.
                            for (int j = 0; j <layoutManager.getChildCount() ; j++) {
                                if(breedList.getChildAdapterPosition(layoutManager.getChildAt(j))!=pos){
                                    BreedAdapter.BreedViewHolder otherHolder = (BreedAdapter.BreedViewHolder)layoutManager.getChildAt(j).getTag();
                                    otherHolder.setBackgroundGray();
                                }
                            }
                        }
                    });
                    FlexboxLayoutManager manager = new FlexboxLayoutManager(view.getContext());
                    manager.setFlexWrap(FlexWrap.WRAP);
                    manager.setFlexDirection(FlexDirection.ROW);
                    breedList.setLayoutManager(manager);
                    breedList.setAdapter(adapter);
                    // Defaults the order to the first variant, but the shown price stays the
                    // product's until a row is tapped.
                    if (!breed.item.isEmpty()) {
                        bid = breed.item.get(0).id;
                    }
                }
            }
        });
        return view;
    }

    /**
     * Factory that packs the product into the arguments that onCreateView reads back.
     */
    public static BottomDialog newInstance(NewproCell item){
        BottomDialog dialog = new BottomDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("product",item);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_tv:
                curCount = curCount + 1;
                showPrice();
                break;
            case R.id.remove_tv:
                // Keeps the quantity from dropping below 1.
                if(curCount == 1)return;
                curCount = curCount - 1;
                showPrice();
                break;
            case R.id.buy:
                String uid = MemberData.getUserId(getContext());
                // An empty id or "0" counts as not logged in and opens LoginActivity with request
                // code 100.
                if (TextUtils.isEmpty(uid) || uid.equals("0")) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(getContext(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    // The order page gets variant id, user id and quantity as query parameters,
                    // e.g. c=3 after two taps on plus.
                    bundle.putSerializable("zzID", "http://m2.audioshop.example/submit_orders2.aspx?bid="+bid+"&uid=" + uid + "&c="+curCount);
                    bundle.putSerializable("zzNAME", "我要购买");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
                break;
        }
    }

    private void showPrice(){
        // Shows the total, e.g. unit price 299 with quantity 3 gives "¥ 897".
        price.setText("¥ " + (curPrice * curCount));
        proCount.setText(String.valueOf(curCount));
    }
}
