/*
 * Hosts a NewProFragment as the single fragment of a SingleFragmentActivity.
 */
package com.example.nicholas.a6hifi;

import androidx.fragment.app.Fragment;

import com.example.nicholas.a6hifi.Fragment.NewProFragment;

public class NewPro2Activity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new NewProFragment();
    }
}
