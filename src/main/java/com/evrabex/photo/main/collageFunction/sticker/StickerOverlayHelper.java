/*
 * Supports a sticker screen. A static factory builds a listener that raises a selected decoration
 * view above its siblings, and the instance methods hide and reset a sticker fragment found by
 * tag. hideStickerFragment must run first, because it stores the fragment that dismissSticker
 * checks.
 */
package com.evrabex.photo.main.collageFunction.sticker;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.evrabex.photo.main.collageFunction.textsticker.DecorateData;
import com.evrabex.photo.main.collageFunction.textsticker.DecorateView;
import com.evrabex.photo.main.collageFunction.textsticker.StickerEvents;
import com.evrabex.photo.main.filter.StickerFrameFragment;

public class StickerOverlayHelper {

        StickerFrameFragment stickerFragment;

        public static StickerEvents.StickerEventListener createStickerListener(final ViewGroup viewGroup) {
            return new StickerEvents.StickerEventListener() {
                @Override
                public void onDecorateDataSelected(DecorateData decorateData) {
                }

                @Override
                public void onDecorateViewSelected(DecorateView decorateView) {
                    decorateView.bringToFront();
                    // Before KitKat, bringToFront alone does not refresh the parent's drawing
                    // order, so the container is asked to lay out again.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        viewGroup.requestLayout();
                    }
                }
            };
        }

        public void hideStickerFragment(FragmentActivity fragmentActivity, ViewGroup viewGroup) {
            if (!(fragmentActivity == null || viewGroup == null)) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                // A fragment of another type under this tag makes the cast throw.
                this.stickerFragment = (StickerFrameFragment) fragmentManager.findFragmentByTag("ShopFragmentTab");
                if (this.stickerFragment != null) {
                    // Unlike commit, this does not throw after the activity has saved its state,
                    // though the hide can be lost if the activity is recreated.
                    fragmentManager.beginTransaction().hide(this.stickerFragment).commitAllowingStateLoss();
                }
            }
        }

        /**
         * Returns false without doing anything when no fragment was stored or the fragment is
         * hidden. Otherwise it resets the fragment and returns true.
         */
        public boolean dismissSticker() {
            if (this.stickerFragment == null || !this.stickerFragment.isVisible()) {
                return false;
            }
            this.stickerFragment.reset();
            return true;
        }

}
