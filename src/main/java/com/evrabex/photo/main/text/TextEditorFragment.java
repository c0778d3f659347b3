/*
 * Text panel for writing a new text sticker or restyling an existing one, built around one
 * EditText that previews every change. The color, font and paragraph child fragments sit as pages
 * of a ViewFlipper. Tapping a tool button shows that tool's page, or collapses the flipper to an
 * empty page if that page is already open. Style changes arrive as broadcasts whose values
 * TextChangeReceiver reads from AppConfig, and it listens only between onResume and onPause.
 * Confirming either copies the style onto the sticker given to setSticker, or saves it into
 * AppConfig, and then broadcasts to the host.
 */
package com.evrabex.photo.main.text;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.main.fragment.ParagraphFragment;
import com.evrabex.photo.main.fragment.color.ColorFragment;
import com.evrabex.photo.main.font.FontListFragment;
import com.evrabex.photo.util.ActivityNavigator;
import com.evrabex.photo.utils.BitmapUtils;
import com.evrabex.photo.widgets.sticker.StickerTextView;

import face.swap.face.changer.R;

public class TextEditorFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Only used to pick a case in selectTab. Its declaration order differs from the TAB_
     * constants, and it is those constants that index the flipper.
     */
    private enum EditorTab {
        CHANGE_COLOR, ADD_TEXT, CHANGE_FONT, PARAGRAPH;
    }

    private TextListener listener;

    public static TextEditorFragment newInstance() {
        return new TextEditorFragment();
    }

    public interface TextListener {
    }


    private EditText editText;
    private View mainTextLayout, createTextLayout, editTextLayout, okButton, closeButton, keyboardButton, aiButton,
            addTextButton, changeColorButton, changeFontButton, paragraphButton;
    private ImageView addTextIcon, changeColorIcon, changeFontIcon, paragraphIcon;
    private ViewFlipper viewFlipper;

    private StickerTextView stickerView;

    private TextChangeReceiver receiver;
    private IntentFilter actionFilter;

    private View colorContainer, fontContainer, paragraphContainer;

    private Animation slideRightInAnim, slideRightOutAnim, slideLeftInAnim, slideLeftOutAnim;

    /**
     * These are child indices into viewFlipper, so they must follow the order of the flipper's
     * children in the layout. TAB_NONE is the page shown when no tool is open.
     */
    private int TAB_ADD_TEXT = 0, TAB_CHANGE_COLOR = 1, TAB_CHANGE_FONT = 2, TAB_PARAGRAPH = 3, TAB_NONE = 4;
    /**
     * Holds the flipper child shown when selectTab starts, and is read by chooseSlideDirection to
     * choose the animation pair.
     */
    private int currentTab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    protected void initViews(View view) {
        // Loaded once per view; selectTab swaps one of these pairs onto the flipper before each
        // page change.
        slideRightInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_right_to_left_for_start);
        slideRightOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_right_to_left_for_exit);

        slideLeftInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_right_for_start);
        slideLeftOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_right_for_exit);

        viewFlipper = view.findViewById(R.id.view_flipper);
        // The panel starts with no tool page open.
        viewFlipper.setDisplayedChild(TAB_NONE);
        editText = view.findViewById(R.id.text);
        // Prefilled with AppConfig.defaultText, which saveEditorState overwrites, so a new panel
        // starts with the text last confirmed in create mode.
        editText.setText(AppConfig.defaultText);

        mainTextLayout = view.findViewById(R.id.lo_main_text);
        createTextLayout = view.findViewById(R.id.lo_create_text);
        editTextLayout = view.findViewById(R.id.lo_edittext);
        okButton = view.findViewById(R.id.text_ok);
        closeButton = view.findViewById(R.id.text_close);
        keyboardButton = view.findViewById(R.id.btn_keybroad);
        aiButton = view.findViewById(R.id.btn_ai);

        addTextButton = view.findViewById(R.id.btn_add_text);
        changeColorButton = view.findViewById(R.id.btn_change_color);
        changeFontButton = view.findViewById(R.id.btn_change_font);
        paragraphButton = view.findViewById(R.id.btn_paragraph);
        addTextIcon = view.findViewById(R.id.img_add_text);
        changeColorIcon = view.findViewById(R.id.img_change_color);
        changeFontIcon = view.findViewById(R.id.img_change_font);
        paragraphIcon = view.findViewById(R.id.img_paragraph);

        // Tapping the main text area acts like the OK button. It stays active in edit mode, where
        // okButton is hidden.
        mainTextLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        aiButton.setOnClickListener(this);

        addTextButton.setOnClickListener(this);
        changeColorButton.setOnClickListener(this);
        changeFontButton.setOnClickListener(this);
        paragraphButton.setOnClickListener(this);

        setupChildFragments(view);

    }

    public void setListener(TextListener listener) {
        this.listener = listener;
    }

    /**
     * Null means a new text; otherwise the given sticker is edited and receives the style on
     * confirm. It touches layouts found in initViews, so it must run after the view exists.
     */
    public void setSticker(StickerTextView view) {
        this.stickerView = view;
        if (stickerView == null) {
            showCreateMode();
        } else {
            showEditMode();
        }
    }

    /**
     * The font list takes half the screen height, and the paragraph panel uses the shared panel
     * height.
     */
    private void setupChildFragments(View view) {
        colorContainer = view.findViewById(R.id.fragment_color);
        fontContainer = view.findViewById(R.id.fragment_font);
        paragraphContainer = view.findViewById(R.id.fragment_paragraph);
        // The child fragments belong to this panel; a recreated view finds them already added.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_color) == null)
            getChildFragmentManager().beginTransaction().add(R.id.fragment_color, ColorFragment.create()).commit();
        fontContainer.getLayoutParams().height = DisplayUtils.screenHeight / 2;
        if (getChildFragmentManager().findFragmentById(R.id.fragment_font) == null)
            getChildFragmentManager().beginTransaction().add(R.id.fragment_font, FontListFragment.newInstance()).commit();
        paragraphContainer.getLayoutParams().height = DisplayUtils.getPanelHeight();
        if (getChildFragmentManager().findFragmentById(R.id.fragment_paragraph) == null)
            getChildFragmentManager().beginTransaction().add(R.id.fragment_paragraph, ParagraphFragment.create()).commit();
    }

    private void showCreateMode() {
        createTextLayout.setVisibility(View.VISIBLE);
        editTextLayout.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    private void showEditMode() {
        createTextLayout.setVisibility(View.VISIBLE);
        editTextLayout.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Builds the receiver and filter that onResume registers, so this must have run before the
        // first onResume.
        createActionFilter();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        // On confirm, an existing sticker takes the text, typeface and colors straight from the
        // EditText and the host is told to close. With no sticker, the style goes into AppConfig
        // and the host gets the OK action so it can create one.
        if (v == okButton || v == mainTextLayout) {
            if (stickerView != null) {
                stickerView.setText(editText.getText().toString());
                stickerView.setTypeface(editText.getTypeface());
                stickerView.setTextColor(editText.getTextColors());
                stickerView.refresh();
                getActivity().sendBroadcast(new Intent("ACTION_CLICK_BUTTON_CLOSE"));
            } else {
                saveEditorState();
                getActivity().sendBroadcast(new Intent("ACTION_CLICK_BUTTON_OK"));
            }
            ActivityNavigator.hideKeyboard(getActivity());
        } else if (v == closeButton) {
            getActivity().sendBroadcast(new Intent("ACTION_CLICK_BUTTON_CLOSE"));
        } else if (v == addTextButton) {
            selectTab(EditorTab.ADD_TEXT);
        } else if (v == changeColorButton) {
            selectTab(EditorTab.CHANGE_COLOR);
        } else if (v == changeFontButton) {
            selectTab(EditorTab.CHANGE_FONT);
        } else if (v == paragraphButton) {
            selectTab(EditorTab.PARAGRAPH);
        } else if (v == aiButton) {
            // Closes the panel first, then plays the animation on the sticker set through
            // setSticker.
            getActivity().sendBroadcast(new Intent("ACTION_CLICK_BUTTON_CLOSE"));
            stickerView.playAnimation();
        } else if (v == keyboardButton) {
            ActivityNavigator.showKeyboard(context, editText);
        }
    }

    // Picks the slide direction by comparing the target tab with the one currently shown.
    private void chooseSlideDirection(int targetTab) {
        // Example: with color (1) shown, opening font (2) gives 2 < 1 false, so the left pair is
        // used. From no page (4) every tab index is lower, so opening any tool uses the right
        // pair. Re-tapping the open tab compares equal indices and also gets the left pair.
        if (targetTab < currentTab)
            setSlideRightAnimations();
        else
            setSlideLeftAnimations();
    }

    private void selectTab(EditorTab editorTab) {
        // Captured before the switch so each case can tell whether its own page is already open
        // and compare directions.
        currentTab = viewFlipper.getDisplayedChild();

        switch (editorTab) {
            case CHANGE_COLOR:
                chooseSlideDirection(TAB_CHANGE_COLOR);
                // A second tap on the open tool collapses the flipper to TAB_NONE and unselects
                // its icon; otherwise its page opens. Every other icon is cleared below, so at
                // most one stays selected.
                if (currentTab == TAB_CHANGE_COLOR) {
                    viewFlipper.setDisplayedChild(TAB_NONE);
                    changeColorIcon.setSelected(false);
                } else {
                    changeColorIcon.setSelected(true);
                    viewFlipper.setDisplayedChild(TAB_CHANGE_COLOR);
                }
                addTextIcon.setSelected(false);
                changeFontIcon.setSelected(false);
                paragraphIcon.setSelected(false);
                break;
            case ADD_TEXT:
                chooseSlideDirection(TAB_ADD_TEXT);
                if (currentTab == TAB_ADD_TEXT) {
                    viewFlipper.setDisplayedChild(TAB_NONE);
                    addTextIcon.setSelected(false);
                } else {
                    addTextIcon.setSelected(true);
                    viewFlipper.setDisplayedChild(TAB_ADD_TEXT);
                }
                changeColorIcon.setSelected(false);
                changeFontIcon.setSelected(false);
                paragraphIcon.setSelected(false);
                // Shows the keyboard even when this tap closes the add-text page.
                ActivityNavigator.showKeyboard(context, editText);
                break;
            case CHANGE_FONT:
                chooseSlideDirection(TAB_CHANGE_FONT);
                if (currentTab == TAB_CHANGE_FONT) {
                    viewFlipper.setDisplayedChild(TAB_NONE);
                    changeFontIcon.setSelected(false);
                } else {
                    changeFontIcon.setSelected(true);
                    viewFlipper.setDisplayedChild(TAB_CHANGE_FONT);
                }
                changeColorIcon.setSelected(false);
                addTextIcon.setSelected(false);
                paragraphIcon.setSelected(false);
                break;
            case PARAGRAPH:
                chooseSlideDirection(TAB_PARAGRAPH);
                if (currentTab == TAB_PARAGRAPH) {
                    viewFlipper.setDisplayedChild(TAB_NONE);
                    paragraphIcon.setSelected(false);
                } else {
                    paragraphIcon.setSelected(true);
                    viewFlipper.setDisplayedChild(TAB_PARAGRAPH);
                }

                changeColorIcon.setSelected(false);
                changeFontIcon.setSelected(false);
                addTextIcon.setSelected(false);
                break;
        }

    }

    private void setSlideRightAnimations() {
        viewFlipper.setInAnimation(slideRightInAnim);
        viewFlipper.setOutAnimation(slideRightOutAnim);
    }

    private void setSlideLeftAnimations() {
        viewFlipper.setInAnimation(slideLeftInAnim);
        viewFlipper.setOutAnimation(slideLeftOutAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("frghide", "onResume");
        // Registered in onResume and unregistered in onPause, so the two stay paired.
        context.registerReceiver(receiver, actionFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("frghide", "onPause");
        context.unregisterReceiver(receiver);
    }

    /**
     * Copies the editor's look into AppConfig for the creation flow; the shadow color is stored as
     * shadowColor and the current paint shader is kept as well.
     */
    private void saveEditorState() {
        AppConfig.defaultText = editText.getText().toString();
        AppConfig.setTypeface(editText.getTypeface());
        // getTextSize returns the size in pixels, so that is the unit stored in defaultFontSize.
        AppConfig.defaultFontSize = editText.getTextSize();
        AppConfig.textColorStates = editText.getTextColors();
        AppConfig.shadowColor = editText.getShadowColor();
        // Keeps the paint's current shader, which is null after a plain resource color was picked,
        // since that action clears it.
        AppConfig.textShader = editText.getPaint().getShader();
    }

    private void createActionFilter() {
        receiver = new TextChangeReceiver();
        // Action strings must match the senders' exactly, including the mixed-case COlOR ones.
        actionFilter = new IntentFilter("ACTION_CHANGE_FONT");
        actionFilter.addAction("ACTION_CHANGE_COlOR_TEXT");
        actionFilter.addAction("ACTION_CHANGE_COlOR_HEX");
        actionFilter.addAction("ACTION_CHANGE_COlOR_SHADOW");
        actionFilter.addAction("ACTION_CHANGE_SHADER");
        actionFilter.addAction("ACTION_TEXT_LEFT");
        actionFilter.addAction("ACTION_TEXT_CENTER");
        actionFilter.addAction("ACTION_TEXT_RIGHT");
    }

    private class TextChangeReceiver extends BroadcastReceiver {

        @SuppressLint("ResourceType")
        @Override
        public void onReceive(Context context, Intent intent) {

            // Each case reads its new value from AppConfig when the broadcast arrives, so the
            // sender must have stored the value before broadcasting.
            switch (intent.getAction()) {
                case "ACTION_CHANGE_FONT":
                    editText.setTypeface(AppConfig.typeface);
                    break;
                case "ACTION_CHANGE_COlOR_TEXT":
                    // Clearing the shader first lets the plain color show; a shader set by
                    // ACTION_CHANGE_SHADER would otherwise paint over it. The hex case below
                    // leaves any shader in place.
                    editText.getPaint().setShader(null);
                    editText.setTextColor(getResources().getColor(AppConfig.textColorRes));
                    break;
                case "ACTION_CHANGE_COlOR_HEX":
                    // The value set as the text color is read from AppConfig.textColor, which
                    // the sender must fill with a color int.
                    editText.setTextColor(AppConfig.textColor);
                    break;
                case "ACTION_CHANGE_COlOR_SHADOW":
                    // Also reapplies the resource text color, then takes the shadow radius and
                    // offsets from AppConfig.
                    editText.setTextColor(getResources().getColor(AppConfig.textColorRes));
                    // The shadow color is read from shadowColorRes as a color resource id.
                    editText.setShadowLayer(AppConfig.shadowRadius, AppConfig.shadowDx, AppConfig.shadowDy, getResources().getColor(AppConfig.shadowColorRes));
                    editText.invalidate();
                    break;
                case "ACTION_CHANGE_SHADER":
                    // Tiles the chosen image resource over the glyphs; invalidate forces a redraw,
                    // because changing the paint alone does not request one.
                    editText.getPaint().setShader(BitmapUtils.createTileShader(AppConfig.shaderImageRes));
                    editText.invalidate();
                    break;

                case "ACTION_TEXT_LEFT":
                    // Alignment is also stored in AppConfig.gravity so it outlives this panel.
                    AppConfig.gravity = Gravity.LEFT;
                    editText.setGravity(Gravity.LEFT);
                    editText.invalidate();
                    break;
                case "ACTION_TEXT_CENTER":
                    AppConfig.gravity = Gravity.CENTER;
                    editText.setGravity(Gravity.CENTER);
                    editText.invalidate();
                    break;
                case "ACTION_TEXT_RIGHT":
                    AppConfig.gravity = Gravity.RIGHT;
                    editText.setGravity(Gravity.RIGHT);
                    editText.invalidate();
                    break;
            }
        }
    }

}
