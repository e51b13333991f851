/*
 * Shows the ui_hot_search layout as a plain AppCompatActivity; it holds no state and loads no
 * data.
 */
package com.obvotix.antique.ui.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obvotix.antique.R;

public class UIHotSearch extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_hot_search);
    }
}
