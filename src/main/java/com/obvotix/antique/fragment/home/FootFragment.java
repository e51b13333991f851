/*
 * Shows the my_fragment layout titled "我的" through BaseFragment's hooks: onFragmentCreate sets the
 * layout, initView sets the title with false as second argument, and initData loads nothing.
 */
package com.obvotix.antique.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.obvotix.antique.R;
import com.obvotix.baseProject.fragment.BaseFragment;

public class FootFragment extends BaseFragment {
    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.my_fragment);
    }

    @Override
    protected void initView(View view) {
        initTitle("我的", false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
