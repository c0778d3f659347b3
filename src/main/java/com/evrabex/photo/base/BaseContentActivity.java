package com.evrabex.photo.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen base: init, then the layout from setupLayout (under the toolbar in NAVI mode), then
 * bindViews, then initData.
 */
public abstract class BaseContentActivity extends BaseToolbarActivity {
    protected Activity activity;

    protected abstract void init();

    protected abstract int setupLayout();

    protected abstract void bindViews();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        init();
        setContentView(setupLayout());
        bindViews();
        initData();
    }
}
