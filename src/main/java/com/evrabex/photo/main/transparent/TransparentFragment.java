/*
 * Slider panel that publishes an opacity percentage through AppConfig for whoever handles the
 * broadcast.
 */
package com.evrabex.photo.main.transparent;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;

import face.swap.face.changer.R;

/**
 * Transparency slider, 0 to 100 percent. The value is shared through AppConfig.opacity and
 * announced with ACTION_CHANGE_TRANSPARENT.
 */
public class TransparentFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    private SeekBar seekBar;
    private TextView percentText;

    public static TransparentFragment newInstance() {
        return new TransparentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transparent;
    }


    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.view_transparent).getLayoutParams().height = DisplayUtils.getPanelHeight();
        seekBar = view.findViewById(R.id.seek_bar);
        percentText = view.findViewById(R.id.tv_pecent_transparent);
        ImageFileUtils.tintSeekBar(context, seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        // The listener is attached before this line. If the progress was not already 100, setting
        // it runs onProgressChanged, so opacity resets to 100 and is broadcast each time the view
        // is built.
        seekBar.setMax(100);
        seekBar.setProgress(100);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called on every step while dragging and on programmatic changes, so a single drag sends
        // many broadcasts.
        AppConfig.opacity = progress;
        context.sendBroadcast(new Intent("ACTION_CHANGE_TRANSPARENT"));
        // The cast drops any fraction, so a progress of 57 shows as "57%".
        percentText.setText((int) AppConfig.opacity + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stores and broadcasts the final position once more when the drag ends.
        AppConfig.opacity = seekBar.getProgress();
        percentText.setText((int) AppConfig.opacity + "%");
        context.sendBroadcast(new Intent("ACTION_CHANGE_TRANSPARENT"));
    }

}
