/*
 * Shows a panel of image-editing buttons and turns each tap into a broadcast intent with a fixed
 * action string, for other components to receive and apply to the image. Menu taps also go through
 * updateSelection, which marks the tapped button selected by its position in menuItems and clears
 * the rest. The same method toggles the arrow pad for move and swaps the menu for a hint layout in
 * swap mode. Swap mode is a shared flag in AppConfig; it is cleared by a tap on the warning view
 * or by an "ACTION_HIDE_SWAP" broadcast, and both paths end in resetSwapMode. The receiver for
 * that broadcast is registered in initViews and unregistered in onDestroyView.
 */
package com.evrabex.photo.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.AppConfig;

import face.swap.face.changer.R;

import java.util.ArrayList;

public class ImageControlFragment extends BaseFragment implements View.OnClickListener {
    private Button deleteButton;
    private Button swapButton;
    private Button rotateButton;
    private Button centerButton;
    private Button fitButton;
    private Button flipHorizontalButton;
    private Button flipVerticalButton;
    private Button zoomInButton;
    private Button zoomOutButton;
    private Button moveButton;
    private ImageView moveUpButton;
    private ImageView moveDownButton;
    private ImageView moveLeftButton;
    private ImageView moveRightButton;
    private View menuLayout;
    private View moveLayout;
    private View swapHintLayout;
    private View warningView;
    /**
     * Holds the ten menu buttons at the positions given by the index constants below, so a button
     * can be looked up by its index.
     */
    private ArrayList<View> menuItems = new ArrayList<>();

    /**
     * Positions in menuItems used by updateSelection and resetSwapMode; they must run 0 to 9
     * without gaps and match the order of the adds in initViews.
     */
    private final int deleteIndex = 0;
    private final int swapIndex = 1;
    private final int rotateIndex = 2;
    private final int centerIndex = 3;
    private final int fitIndex = 4;
    private final int flipHorizontalIndex = 5;
    private final int flipVerticalIndex = 6;
    private final int zoomInIndex = 7;
    private final int zoomOutIndex = 8;
    private final int moveIndex = 9;

    private int selectedIndex = -1;
    /**
     * Kept as a field so onDestroyView can unregister the same instance that initViews registered.
     */
    private HideSwapReceiver hideSwapReceiver;

    /**
     * Walks every menu item, deselecting all but the chosen index. For moveIndex the button
     * toggles: the first tap shows moveLayout and selects it, the next hides it and deselects it.
     * For swapIndex the menu is hidden and the hint shown, and the swap button's selected state is
     * left as it was. Any other index hides the arrow pad and selects that button. Example:
     * tapping rotate (2) while move (9) is open hides moveLayout, selects item 2 and deselects
     * item 9 in one pass.
     */
    private void updateSelection(int selectedIndex) {
        for (int i = 0; i < menuItems.size(); i++) {
            if (i == selectedIndex) {
                if (selectedIndex == moveIndex) {
                    // move button
                    if (!menuItems.get(i).isSelected()) {
                        moveLayout.setVisibility(View.VISIBLE);
                        menuItems.get(selectedIndex).setSelected(true);
                    } else {
                        moveLayout.setVisibility(View.GONE);
                        menuItems.get(selectedIndex).setSelected(false);
                    }
                } else if (selectedIndex == swapIndex) {
                    // swap
                    swapHintLayout.setVisibility(View.VISIBLE);
                    // With the menu gone, the hint is the only visible control until resetSwapMode
                    // brings the menu back.
                    menuLayout.setVisibility(View.GONE);
                } else {
                    moveLayout.setVisibility(View.GONE);
                    menuItems.get(i).setSelected(true);
                }
            } else {
                menuItems.get(i).setSelected(false);
            }
        }
    }

    public static ImageControlFragment create() {
        return new ImageControlFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_control_image;
    }

    @Override
    protected void initViews(View v) {
        deleteButton = (Button) v.findViewById(R.id.button_collage_context_delete);
        swapButton = (Button) v.findViewById(R.id.button_collage_context_swap);
        rotateButton = (Button) v.findViewById(R.id.btn_rotate);
        centerButton = (Button) v.findViewById(R.id.button_collage_context_center);
        fitButton = (Button) v.findViewById(R.id.button_collage_context_fit);
        flipHorizontalButton = (Button) v.findViewById(R.id.button_collage_context_flip_horizontal);
        flipVerticalButton = (Button) v.findViewById(R.id.button_collage_context_flip_vertical);
        zoomInButton = (Button) v.findViewById(R.id.button_collage_context_zoom_in);
        zoomOutButton = (Button) v.findViewById(R.id.button_collage_context_zoom_out);
        moveButton = (Button) v.findViewById(R.id.button_collage_move);
        menuLayout = v.findViewById(R.id.lo_menu);
        moveLayout = v.findViewById(R.id.lo_move);
        moveLeftButton = (ImageView) v.findViewById(R.id.btn_move_left);
        moveRightButton = (ImageView) v.findViewById(R.id.btn_move_right);
        moveUpButton = (ImageView) v.findViewById(R.id.btn_move_up);
        moveDownButton = (ImageView) v.findViewById(R.id.btn_move_down);
        swapHintLayout = v.findViewById(R.id.select_image_swap);
        warningView = v.findViewById(R.id.hide_select_image_warning);

        // ArrayList.add(index, element) needs index <= size, so these adds must run in ascending
        // index order; each one then appends and lands at its constant's position.
        menuItems.add(deleteIndex, deleteButton);
        menuItems.add(swapIndex, swapButton);
        menuItems.add(rotateIndex, rotateButton);
        menuItems.add(centerIndex, centerButton);
        menuItems.add(fitIndex, fitButton);
        menuItems.add(flipHorizontalIndex, flipHorizontalButton);
        menuItems.add(flipVerticalIndex, flipVerticalButton);
        menuItems.add(zoomInIndex, zoomInButton);
        menuItems.add(zoomOutIndex, zoomOutButton);
        menuItems.add(moveIndex, moveButton);

        deleteButton.setOnClickListener(this);
        swapButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        fitButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        // The arrow buttons and warningView get the same listener but are not in menuItems, so
        // tapping them never changes the selection.
        moveRightButton.setOnClickListener(this);
        moveLeftButton.setOnClickListener(this);
        moveUpButton.setOnClickListener(this);
        moveDownButton.setOnClickListener(this);
        warningView.setOnClickListener(this);

        // Registered with the views and unregistered in onDestroyView.
        hideSwapReceiver = new HideSwapReceiver();
        IntentFilter intentFilter = new IntentFilter("ACTION_HIDE_SWAP");
        // Pairs with the unregisterReceiver call in onDestroyView, which uses the same context.
        context.registerReceiver(hideSwapReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on initViews having run for this view.
        context.unregisterReceiver(hideSwapReceiver);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Matches the tapped view by identity against the stored fields. Menu buttons broadcast first
     * and then update the selection, so even delete ends up highlighted. Swap sends no broadcast
     * and sets AppConfig.swapMode for other code to read instead. Arrow buttons only broadcast and
     * leave the selection and the visible pad unchanged.
     */
    @Override
    public void onClick(View v) {
        if (v == deleteButton) {
            context.sendBroadcast(new Intent("ACTION_IMAGE_DELETE"));
            updateSelection(deleteIndex);
        } else if (v == swapButton) {
            AppConfig.swapMode = true;
            updateSelection(swapIndex);
        } else if (v == rotateButton) {
            context.sendBroadcast(new Intent("ACTION_IMAGE_ROTATE"));
            updateSelection(rotateIndex);
        } else if (v == centerButton) {
            // The center button sends the fill action and the fit button sends the inside action.
            context.sendBroadcast(new Intent("ACTION_IMAGE_FILL"));
            updateSelection(centerIndex);
        } else if (v == fitButton) {
            context.sendBroadcast(new Intent("ACTION_IMAGE_INSIDE"));
            updateSelection(fitIndex);
        } else if (v == flipHorizontalButton) {
            context.sendBroadcast(new Intent("ACTION_IMAGE_FLIP_HOR"));
            updateSelection(flipHorizontalIndex);
        } else if (v == flipVerticalButton) {
            context.sendBroadcast(new Intent("ACTION_IMAGE_FLIP_VER"));
            updateSelection(flipVerticalIndex);
        } else if (v == zoomInButton) {
            context.sendBroadcast(new Intent("ACTION_IMAGE_ZOOM_IN"));
            updateSelection(zoomInIndex);
        } else if (v == zoomOutButton) {
            context.sendBroadcast(new Intent("ACTION_IMAGE_ZOOM_OUT"));
            updateSelection(zoomOutIndex);
        } else if (v == moveButton) {
            updateSelection(moveIndex);
        } else if (v == warningView) {
            resetSwapMode();
        } else {
            // Reached by the arrow-pad views, which can only be tapped while moveLayout is
            // visible.
            if (v == moveRightButton) {
                context.sendBroadcast(new Intent("ACTION_IMAGE_MOVE_RIGHT"));
            } else if (v == moveLeftButton) {
                context.sendBroadcast(new Intent("ACTION_IMAGE_MOVE_LEFT"));
            } else if (v == moveUpButton) {
                context.sendBroadcast(new Intent("ACTION_IMAGE_MOVE_UP"));
            } else if (v == moveDownButton) {
                context.sendBroadcast(new Intent("ACTION_IMAGE_MOVE_DOWN"));
            }
        }
    }

    /**
     * Undoes the swap branch of updateSelection: clears the shared flag, shows the menu again,
     * hides the hint and deselects the swap button.
     */
    private void resetSwapMode() {
        AppConfig.swapMode = false;
        menuLayout.setVisibility(View.VISIBLE);
        swapHintLayout.setVisibility(View.GONE);
        menuItems.get(swapIndex).setSelected(false);
    }

    /**
     * Non-static inner class, so onReceive can call resetSwapMode on this fragment's views.
     */
    private class HideSwapReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_HIDE_SWAP")) {
                resetSwapMode();
            }
        }
    }
}
