/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a different frame animation in one
 * ImageView for pulling, release-ready and refreshing. The constructor inflates the layout and
 * starts a background task that loads the three animations into volatile fields. onStateChanged
 * swaps a loaded animation in as the image background, and onFinish stops and rewinds whichever
 * are loaded. The header translates with the content and ignores colors, drag progress and
 * horizontal drag.
 */
package com.example.nicholas.a6hifi.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.nicholas.a6hifi.AppGlobals;
import com.example.nicholas.a6hifi.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {
    private View view;
    private ImageView img;
    /**
     * These fields are written by LoadAni on a pool thread and read on the UI thread. Volatile
     * makes the assignments visible across threads, and each field stays null until its load
     * completes.
     */
    private volatile AnimationDrawable loading1;
    private volatile AnimationDrawable songkai;
    private volatile AnimationDrawable refresh;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        img = inflate(context, R.layout.refresh_header, this).findViewById(R.id.header_img);
        // The task runs on the parallel thread pool rather than the serial default executor, so
        // the constructor returns before the drawables exist.
        new LoadAni().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能为null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * Stops each loaded animation, rewinds it to frame 0 and detaches its callback, so the next
     * pull starts from the first frame. The setBackground call on the next state change attaches
     * it again. Returning 0 asks the layout for no extra finish animation time.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (loading1 != null) {
            loading1.stop();
            loading1.selectDrawable(0);
            loading1.setCallback(null);
        }
        if (songkai != null) {
            songkai.stop();
            songkai.selectDrawable(0);
            songkai.setCallback(null);
        }
        if (refresh != null) {
            refresh.stop();
            refresh.selectDrawable(0);
            refresh.setCallback(null);
        }
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) { }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;//是否响应水平方向的拖动
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // A state whose drawable has not loaded yet simply shows no animation. Otherwise the three
        // animations replace one another as the image background.
        switch (newState) {
            case None: //普通状态
                break;
            case PullDownToRefresh: //下拉刷新，开始拽动时触发
                if (loading1 != null) {
                    img.setBackground(loading1);
                    loading1.start();
                }
                break;
            case ReleaseToRefresh: //释放刷新，拽动页面一半释放时触发
                if (songkai != null) {
                    img.setBackground(songkai);
                    songkai.start();
                }
                break;
            case Refreshing: //正在刷新，手指解开后触发
                if (refresh != null) {
                    img.setBackground(refresh);
                    refresh.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the three frame animations by resource id. The casts require those drawables to be
     * AnimationDrawable instances.
     */
    class LoadAni extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            loading1 = (AnimationDrawable) AppGlobals.getApplication()
                    .getResources().getDrawable(R.drawable.loading1);
            songkai = (AnimationDrawable) AppGlobals.getApplication()
                    .getResources().getDrawable(R.drawable.songkai);
            refresh = (AnimationDrawable) AppGlobals.getApplication()
                    .getResources().getDrawable(R.drawable.refresh);
            return null;
        }
    }
}
