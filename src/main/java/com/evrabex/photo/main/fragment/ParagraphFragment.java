/*
 * Offers three text-alignment buttons. Each tap maps to an Alignment value, and updateAlignment
 * gives only the chosen button's icon its selected drawable and broadcasts the matching
 * ACTION_TEXT_* intent. The fragment stores no current alignment, so the icons reflect only the
 * last tap, and before any tap they are whatever the layout declares.
 */
package com.evrabex.photo.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.DisplayUtils;

import face.swap.face.changer.R;

public class ParagraphFragment extends BaseFragment implements View.OnClickListener {
    private View leftButton;
    private View centerButton;
    private View rightButton;
    private ImageView leftImage;
    private ImageView centerImage;
    private ImageView rightImage;

    /**
     * Used only to pick a branch in updateAlignment.
     */
    private enum Alignment {
        LEFT, CENTER, RIGHT
    }

    /**
     * Each case sets all three icons rather than just the new one, so the previous choice is
     * cleared without being tracked. The icons change before the broadcast goes out.
     */
    private void updateAlignment(Alignment alignment) {
        switch (alignment) {
            case LEFT:
                leftImage.setImageResource(R.drawable.ic_paragraph_left_sel);
                centerImage.setImageResource(R.drawable.ic_paragraph_center);
                rightImage.setImageResource(R.drawable.ic_paragraph_right);
                context.sendBroadcast(new Intent("ACTION_TEXT_LEFT"));
                break;
            case CENTER:
                leftImage.setImageResource(R.drawable.ic_paragraph_left);
                centerImage.setImageResource(R.drawable.ic_paragraph_center_sel);
                rightImage.setImageResource(R.drawable.ic_paragraph_right);
                context.sendBroadcast(new Intent("ACTION_TEXT_CENTER"));
                break;
            case RIGHT:
                leftImage.setImageResource(R.drawable.ic_paragraph_left);
                centerImage.setImageResource(R.drawable.ic_paragraph_center);
                rightImage.setImageResource(R.drawable.ic_paragraph_right_sel);
                context.sendBroadcast(new Intent("ACTION_TEXT_RIGHT"));
                break;
        }
    }

    public static ParagraphFragment create() {
        return new ParagraphFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paragraph;
    }

    @Override
    protected void initViews(View v) {
        // Forces the panel to the shared panel height; editing the layout params field does not
        // start a layout pass by itself, so requestLayout follows.
        v.findViewById(R.id.layout).getLayoutParams().height = DisplayUtils.getPanelHeight();
        v.findViewById(R.id.layout).requestLayout();
        // The clickable containers are separate from the image views inside them, which only show
        // state.
        leftButton = v.findViewById(R.id.btn_left);
        centerButton = v.findViewById(R.id.btn_center);
        rightButton = v.findViewById(R.id.btn_right);
        leftImage = (ImageView) v.findViewById(R.id.img_left);
        centerImage = (ImageView) v.findViewById(R.id.img_center);
        rightImage = (ImageView) v.findViewById(R.id.img_right);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Taps on any other view fall through all the checks and do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == leftButton) {
            updateAlignment(Alignment.LEFT);
        } else if (v == centerButton) {
            updateAlignment(Alignment.CENTER);
        } else if (v == rightButton) {
            updateAlignment(Alignment.RIGHT);
        }
    }
}
