/*
 * Shows a dialog with a seek bar for one eraser setting, labelled as size or hardness. It reports
 * the chosen value through the callback only when the done button is pressed. The close button, a
 * back press or tapping outside (the dialog is cancelable) dismiss it without reporting anything.
 */
package com.evrabex.photo.main.collageFunction.sticker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import face.swap.face.changer.R;

public class EraserOptionDialog {

    public interface ValueListener {
        void onValueConfirmed(int value);
    }

    public enum OptionType {SIZE, HARDNESS}

    public static void showOptionDialog(final Activity activity, OptionType optionType, int progress, final ValueListener listener) {
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(true);
        d.setContentView(R.layout.dialog_option_eraser_sticker);

        final TextView titleTv = (TextView) d.findViewById(R.id.tv_title);
        ImageView iconIv = (ImageView) d.findViewById(R.id.iv_icon);

        // Any type other than SIZE, including null, gets the hardness title and icon.
        if (optionType == OptionType.SIZE) {
            titleTv.setText(R.string.label_size);
            iconIv.setImageResource(R.drawable.ic_size_large);
        } else {
            titleTv.setText(R.string.label_hardness);
            iconIv.setImageResource(R.drawable.ic_hardness_large);
        }

        final SeekBar seekBar = (SeekBar) d.findViewById(R.id.seek_bar);
        // The starting value is set before the dialog is shown, and SeekBar clamps it to the bar's
        // range.
        seekBar.setProgress(progress);

        d.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read from the bar at the moment done is pressed, after the dismiss
                // call; with a null listener the value is simply dropped.
                d.dismiss();
                if (listener != null) {
                    listener.onValueConfirmed(seekBar.getProgress());
                }
            }
        });

        d.show();
    }

}
