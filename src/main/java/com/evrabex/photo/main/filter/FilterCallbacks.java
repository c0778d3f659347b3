/*
 * Holds the source photo, the latest filtered bitmap and the effect settings, and keeps the
 * preview ImageView on whichever is newest. The child FilterFragment does the filtering: it gets
 * the source and settings, and hands each finished bitmap back through a BitmapCallback that
 * stores it and redraws the preview. setSource may come before or after the view exists, because
 * onCreateView passes on whatever source is held by then. ResultCallback is used without a null
 * check, so set it before the buttons are handled.
 */
package com.evrabex.photo.main.filter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrabex.photo.main.collageFunction.effect.EffectSettings;

import face.swap.face.changer.R;

/**
 * The full-effect panel: a preview of the photo over the FilterFragment that edits it. Apply
 * returns the edited photo and its settings; cancel returns cancel. Its buttons, and those of the
 * FilterFragment, reach myClickHandler through the activity.
 */
public class FilterCallbacks extends Fragment {
    /**
     * The tag lets onCreateView reuse a FilterFragment the child manager already holds rather than
     * add a second one.
     */
    private static final String FILTER_TAG = "FILTER_FRAGMENT";
    private Bitmap source;
    /**
     * Null until the FilterFragment reports a bitmap, and reset by each setSource, so apply then
     * falls back to source.
     */
    private Bitmap result;
    private EffectSettings settings = new EffectSettings();
    private ResultCallback resultCallback;
    private ImageView preview;
    FilterFragment filterFragment;

    public void setSource(Bitmap bitmap, EffectSettings settings) {
        source = bitmap;
        // A new photo drops the old result, so apply can't return an image filtered from the
        // previous photo.
        result = null;
        this.settings = settings;
        if (preview != null) {
            preview.setImageBitmap(bitmap);
        }
        // Until the FilterFragment exists and has settings, only the fields change; onCreateView
        // hands the source over later.
        if (filterFragment != null && filterFragment.settings != null) {
            filterFragment.setSourceBitmap(bitmap);
            filterFragment.applySettings(settings);
        }
    }

    public void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    public void myClickHandler(View view) {
        int id = view.getId();
        if (id == R.id.button_full_effect_apply) {
            Bitmap image = result != null ? result : source;
            // The copy is a mutable ARGB_8888 bitmap of its own, separate from the one the preview
            // shows.
            resultCallback.onApply(image.copy(Bitmap.Config.ARGB_8888, true), new EffectSettings(filterFragment.settings));
        } else if (id == R.id.button_full_effect_cancel) {
            resultCallback.onCancel();
        } else {
            // Any other id is taken as one of the FilterFragment's toolbar buttons.
            filterFragment.onToolbarClick(id);
        }
    }

    /**
     * Back first closes the FilterFragment's control page; false lets the activity hide the panel.
     */
    public boolean handleBackPressed() {
        return filterFragment != null && filterFragment.showPanel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_effect, container, false);
        preview = (ImageView) view.findViewById(R.id.img_full_effect_preview);
        preview.setImageBitmap(source);
        filterFragment = (FilterFragment) getChildFragmentManager().findFragmentByTag(FILTER_TAG);
        if (filterFragment == null) {
            filterFragment = new FilterFragment();
            Bundle args = new Bundle();
            // Settings go in only when the fragment is first made; a FilterFragment found by tag
            // keeps its own.
            args.putParcelable(getString(R.string.effect_parameter_bundle_name), new EffectSettings(settings));
            filterFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().add(R.id.fl_full_effect_filter, filterFragment, FILTER_TAG).commit();
        }
        if (source != null) {
            filterFragment.setSourceBitmap(source);
        }
        // Set on every view creation, so a FilterFragment found by tag also reports into this
        // preview.
        filterFragment.setResultCallback(new FilterFragment.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                result = bitmap;
                preview.setImageBitmap(bitmap);
            }
        });
        return view;
    }

    public interface ResultCallback {
        void onCancel();

        void onApply(Bitmap image, EffectSettings settings);
    }
}
