/*
 * Base for fragments whose whole view is one inflated layout.
 */
package com.example.nicholas.a6hifi.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getContentLayoutId and hands the root view to initWidget.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would give the view a second parent.
        View root = inflater.inflate(getContentLayoutId(), container, false);
        initWidget(root);
        return root;
    }

    protected abstract int getContentLayoutId();

    protected void initWidget(View root) {
    }
}
