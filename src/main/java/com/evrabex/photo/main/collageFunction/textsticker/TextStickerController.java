/*
 * Links a text entry fragment to a sticker container: the fragment's Done button builds a TextData
 * from the typed message and adds it as a TextStickerView. The fragment is looked up by a fixed
 * tag. The fragment's controller reference is not saved, so reattachTextFragment must run after
 * recreation to point it at the new controller and container. The static helpers measure and draw
 * a message with one paint built from the screen width, so the bounds and the drawing agree.
 */
package com.evrabex.photo.main.collageFunction.textsticker;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

import face.swap.face.changer.R;

/**
 * Shows the text entry in its container, adds the texts typed there to the sticker container as
 * TextStickerViews, and saves, restores and draws them.
 */
public class TextStickerController {
    /**
     * Tag under which the fragment is added and found again, including after the system restores
     * it.
     */
    private static final String FRAGMENT_TAG = "TEXT_FRAGMENT";
    private static final String KEY_TEXTS = "text_sticker_list";
    /**
     * Container that Done adds new texts to; set by addTextFragment and reattachTextFragment.
     */
    ViewGroup stickerContainer;

    private static TextEntryFragment findFragment(FragmentActivity activity) {
        return (TextEntryFragment) activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    public void addTextFragment(FragmentActivity activity, ViewGroup container, int containerId) {
        stickerContainer = container;
        TextEntryFragment fragment = findFragment(activity);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Reusing an existing fragment keeps a second one from being added under the same tag.
        if (fragment == null) {
            fragment = new TextEntryFragment();
            transaction.add(containerId, fragment, FRAGMENT_TAG);
        } else {
            transaction.show(fragment);
        }
        fragment.controller = this;
        // commitAllowingStateLoss does not throw once the activity state has been saved, but the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * After recreation the system restores the text entry; this links it to the new container.
     */
    public void reattachTextFragment(FragmentActivity activity, ViewGroup container, int containerId) {
        stickerContainer = container;
        TextEntryFragment fragment = findFragment(activity);
        if (fragment != null) {
            fragment.controller = this;
        }
    }

    public boolean handleBackPressed(FragmentActivity activity) {
        // True means the back press was used to hide the text entry.
        return hideTextFragment(activity);
    }

    /**
     * Returns true when the text entry was showing and is now hidden.
     */
    public boolean hideTextFragment(FragmentActivity activity) {
        TextEntryFragment fragment = findFragment(activity);
        if (fragment == null || !fragment.isVisible()) {
            return false;
        }
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        return true;
    }

    /**
     * Deselects every selected sticker or text; returns true when one was selected.
     */
    public static boolean clearSelection(ViewGroup container) {
        boolean cleared = false;
        for (int i = 0; i < container.getChildCount(); i++) {
            // Every child must be a DecorateView, or this cast throws.
            DecorateView view = (DecorateView) container.getChildAt(i);
            if (view.isViewSelected()) {
                view.setViewSelected(false);
                cleared = true;
            }
        }
        return cleared;
    }

    public void saveInstanceState(Bundle outState, ViewGroup container, Matrix parentMatrix) {
        ArrayList<TextData> texts = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TextStickerView) {
                // Texts are kept in child order, and restoreInstanceState re-adds them in that
                // order, so their stacking stays the same.
                texts.add(((TextStickerView) container.getChildAt(i)).getTextData());
            }
        }
        outState.putParcelableArrayList(KEY_TEXTS, texts);
    }

    public void restoreInstanceState(FragmentActivity activity, Bundle savedState, ViewGroup container, int containerId, Matrix parentMatrix) {
        ArrayList<TextData> texts = savedState.getParcelableArrayList(KEY_TEXTS);
        // If no list was saved, nothing is added.
        for (int i = 0; texts != null && i < texts.size(); i++) {
            addText(container, texts.get(i));
        }
    }

    static void addText(ViewGroup container, TextData data) {
        Resources res = container.getResources();
        // The delete and zoom icons are decoded anew for each added text.
        container.addView(new TextStickerView(container.getContext(), data,
                BitmapFactory.decodeResource(res, R.drawable.ic_delete), BitmapFactory.decodeResource(res, R.drawable.ic_zoom)));
    }

    // The text size follows the screen width, so the saved picture matches the screen.
    private static Paint textPaint(int screenWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // For example, a 1080-pixel-wide screen gives 108-pixel text.
        paint.setTextSize(screenWidth / 10f);
        paint.setShadowLayer(3, 1, 1, Color.BLACK);
        return paint;
    }

    static RectF getTextBounds(TextData data, int screenWidth) {
        Paint paint = textPaint(screenWidth);
        // split drops trailing empty strings, so trailing newlines add no lines; an empty message
        // still counts as one line.
        String[] lines = data.message.split("\n");
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        // Width is the widest line and height is one font spacing per line; for example, two lines
        // give twice the spacing.
        return new RectF(0, 0, width, lines.length * paint.getFontSpacing());
    }

    /**
     * Draws the text, line by line, at the origin of the canvas's current matrix.
     */
    public static void drawText(Canvas canvas, TextData data, int screenWidth) {
        Paint paint = textPaint(screenWidth);
        String[] lines = data.message.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // ascent is negative, so the first baseline sits at -ascent and the top of the first
            // line is at y 0, matching the bounds from getTextBounds. Each later line sits one
            // font spacing lower.
            canvas.drawText(lines[i], 0, i * paint.getFontSpacing() - paint.ascent(), paint);
        }
    }

    /**
     * The text entry: Done adds the typed text to the sticker container, Cancel only hides it.
     */
    public static class TextEntryFragment extends Fragment {
        /**
         * Set by the controller and not saved, so it is null after recreation until
         * reattachTextFragment runs.
         */
        TextStickerController controller;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_text_sticker_entry, container, false);
            final EditText text = (EditText) view.findViewById(R.id.edt_text_sticker);
            view.findViewById(R.id.btn_text_sticker_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is added for empty text or while no controller is linked, but the
                    // field is still cleared and the entry hidden.
                    if (controller != null && text.length() > 0) {
                        addText(controller.stickerContainer, new TextData(text.getText().toString()));
                    }
                    text.setText("");
                    getFragmentManager().beginTransaction().hide(TextEntryFragment.this).commitAllowingStateLoss();
                }
            });
            view.findViewById(R.id.btn_text_sticker_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel keeps the typed text in the field.
                    getFragmentManager().beginTransaction().hide(TextEntryFragment.this).commitAllowingStateLoss();
                }
            });
            return view;
        }
    }
}
