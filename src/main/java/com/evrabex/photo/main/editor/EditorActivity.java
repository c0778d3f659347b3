/*
 * Hosts the photo editor: a main EffectPhotoFragment sized to the editor area, and a ViewFlipper
 * whose children are the frame, text, sticker and transparency panels plus an empty child that
 * means no panel is open. Toolbar buttons call switchEditMode, which toggles a panel and leaves at
 * most one matching button selected. Back presses close in layers: the open panel first, then the
 * image control overlay, then the activity. Two broadcast receivers let the child fragments close
 * panels and show or hide the image control overlay; they are registered only between onResume and
 * onPause. Layout size callbacks store the canvas size in AppConfig and trigger frame loading in
 * the main fragment.
 */
package com.evrabex.photo.main.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.evrabex.photo.base.BaseContentActivity;
import com.evrabex.photo.base.BaseToolbarActivity;
import com.evrabex.photo.common.AdManager;
import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.listener.PositionListener;
import com.evrabex.photo.listener.SizeListener;
import com.evrabex.photo.main.collageFunction.sticker.SortableItem;
import com.evrabex.photo.main.collageFunction.sticker.StickerListener;
import com.evrabex.photo.main.fragment.ImageControlFragment;
import com.evrabex.photo.main.frame.FrameListFragment;
import com.evrabex.photo.main.sticker.StickerFragment;
import com.evrabex.photo.main.text.TextEditorFragment;
import com.evrabex.photo.main.transparent.TransparentFragment;
import com.evrabex.photo.util.ActivityNavigator;
import com.evrabex.photo.widgets.sticker.StickerTextView;
import com.evrabex.photo.widgets.view.LinearLayoutListenerOnmesure;
import com.google.android.gms.ads.AdView;

import face.swap.face.changer.R;

import java.util.ArrayList;

public class EditorActivity extends BaseContentActivity implements PositionListener, EffectPhotoFragment.TextEditListener, TextEditorFragment.TextListener, StickerListener {

  /**
   * Child positions inside the ViewFlipper, so they must follow the order of its children in the
   * layout; blankIndex is the empty child shown when no panel is open.
   */
  private int frameIndex = 0;
  private int addTextIndex = 1;
  private int addStickerIndex = 2;
  private int transparentIndex = 3;
  private int blankIndex = 4;
  /**
   * Snapshot of the flipper child taken at the start of switchEditMode; setFlipDirection compares
   * the target against it to pick the slide direction.
   */
  private int lastDisplayedChild;
  private int currentDisplayedChild;
  private boolean isFlipping = false;

  private ViewFlipper viewFlipper;
  private View fragmentContainer;
  private LinearLayoutListenerOnmesure menuLayout;
  private LinearLayoutListenerOnmesure parentFragmentLayout;
  private EffectPhotoFragment mainFragment;
  private View frameListContainer;
  private View stickerListContainer;
  private View textContainer;
  private TextEditorFragment textFragment;
  private View transparentContainer;
  private Animation outAnimForward;
  private Animation inAnimForward;
  private Animation inAnimBackward;
  private Animation outAnimBackward;
  private View controlImageContainer;
  private ImageView frameButton;
  private ImageView addTextButton;
  private ImageView addStickerButton;
  private ImageView transparentButton;

  /**
   * Image paths passed in under the "KEY_LIST" extra and read in bindViews; getExtras() is used
   * directly, so the launching intent has to carry extras.
   */
  public ArrayList<String> photoPaths;
  private IntentFilter buttonFilter;
  private IntentFilter controlFilter;
  private ButtonActionReceiver buttonReceiver;
  private ControlImageReceiver controlReceiver;

  @Override
  protected BaseToolbarActivity.NavigationMode getNavigationMode() {
    return BaseToolbarActivity.NavigationMode.NAVI;
  }

  @Override
  protected void init() {

  }

  @Override
  protected int setupLayout() {
    return R.layout.activity_frame_old;
  }

  @Override
  protected void bindViews() {
    photoPaths = getIntent().getExtras().getStringArrayList("KEY_LIST");

    ActivityNavigator.setFullScreen(this);
    AdManager.loadBanner((AdView) this.findViewById(R.id.adView));

    // Receivers and filters are built here because onResume registers them, and they must exist by
    // then.
    createReceivers();
    setTitleRes(R.string.edit);

    initViews();
    initFragments();

    // Opens the frame panel at start only in frame mode; otherwise the flipper stays on the blank
    // child set in initViews.
    if (AppConfig.editorMode == AppConfig.modeFrame) {
      switchEditMode(EditMode.FRAME);
    }
  }

  @Override
  protected void initData() {
  }

  public void onAddSticker(View view) {
    switchEditMode(EditMode.ADD_STICKER);
  }

  public void onAddText(View view) {
    switchEditMode(EditMode.ADD_TEXT);
  }

  @Override
  public void onBackPressed() {
    // An open panel is closed first, and all four button selections are cleared. A visible image
    // control overlay is hidden next. Only when neither applies does the default back handling
    // run.
    if (viewFlipper.getDisplayedChild() != blankIndex) {
      viewFlipper.setDisplayedChild(blankIndex);
      frameButton.setSelected(false);
      addTextButton.setSelected(false);
      addStickerButton.setSelected(false);
      transparentButton.setSelected(false);
    } else {
      if (controlImageContainer.getVisibility() == View.VISIBLE) {
        controlImageContainer.setVisibility(View.GONE);
      } else {
        super.onBackPressed();
      }
    }
  }

  public void onChooseFrame(View view) {
    switchEditMode(EditMode.FRAME);
  }

  public void onClickMain(View v) {
    Log.e("onClick", "onClickMain");
    // This action name differs from ACTION_HIDE_CONTROL_IMAGE, which is the action
    // ControlImageReceiver listens for.
    sendBroadcast(new Intent("ACTION_HIDE_CONTROL"));
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with registration in onResume, so the receivers only react while the activity is in
    // the foreground.
    unregisterReceiver(buttonReceiver);
    unregisterReceiver(controlReceiver);
  }

  @Override
  protected void onResume() {
    super.onResume();
    registerReceiver(buttonReceiver, buttonFilter);
    registerReceiver(controlReceiver, controlFilter);
  }

  public void onTransparent(View view) {
    switchEditMode(EditMode.TRANSPARENT);
  }

  private void switchEditMode(EditMode editMode) {
    // Each case toggles. Choosing the panel that is already shown flips back to blankIndex and
    // deselects its button; otherwise it shows that panel and selects its button. The other three
    // buttons are always deselected, and the image control overlay is hidden.
    lastDisplayedChild = viewFlipper.getDisplayedChild();
    switch (editMode) {
      case FRAME:
        setFlipDirection(frameIndex);
        if (lastDisplayedChild == frameIndex) {
          viewFlipper.setDisplayedChild(blankIndex);
          frameButton.setSelected(false);
        } else {
          frameButton.setSelected(true);
          viewFlipper.setDisplayedChild(frameIndex);
        }
        addStickerButton.setSelected(false);
        addTextButton.setSelected(false);
        transparentButton.setSelected(false);
        controlImageContainer.setVisibility(View.GONE);
        break;
      case ADD_TEXT:
        setFlipDirection(addTextIndex);
        if (lastDisplayedChild == addTextIndex) {
          viewFlipper.setDisplayedChild(blankIndex);
          addTextButton.setSelected(false);
        } else {
          addTextButton.setSelected(true);
          viewFlipper.setDisplayedChild(addTextIndex);
        }
        frameButton.setSelected(false);
        addStickerButton.setSelected(false);
        transparentButton.setSelected(false);
        controlImageContainer.setVisibility(View.GONE);
        // Clears any sticker left in the text editor so that opening the text panel starts a new
        // text.
        textFragment.setSticker(null);
        break;
      case ADD_STICKER:
        setFlipDirection(addStickerIndex);
        if (lastDisplayedChild == addStickerIndex) {
          viewFlipper.setDisplayedChild(blankIndex);
          addStickerButton.setSelected(false);
        } else {
          addStickerButton.setSelected(true);
          viewFlipper.setDisplayedChild(addStickerIndex);
        }
        frameButton.setSelected(false);
        addTextButton.setSelected(false);
        transparentButton.setSelected(false);
        controlImageContainer.setVisibility(View.GONE);
        break;
      case TRANSPARENT:
        setFlipDirection(transparentIndex);
        if (lastDisplayedChild == transparentIndex) {
          viewFlipper.setDisplayedChild(blankIndex);
          transparentButton.setSelected(false);
        } else {
          transparentButton.setSelected(true);
          viewFlipper.setDisplayedChild(transparentIndex);
        }
        frameButton.setSelected(false);
        addTextButton.setSelected(false);
        addStickerButton.setSelected(false);
        controlImageContainer.setVisibility(View.GONE);
        break;
    }
    currentDisplayedChild = viewFlipper.getDisplayedChild();

  }

  // Chooses the slide direction by comparing the target child with the one shown before
  private void setFlipDirection(int targetChild) {
    // Moving to a lower child index uses the forward (right-to-left) slide. For example, going
    // from blank 4 to frame 0 slides forward, while going from frame 0 to sticker 2 slides
    // backward. Closing an open panel passes its own index, which equals lastDisplayedChild, so
    // closing always slides backward.
    if (targetChild < lastDisplayedChild) {
      setForwardAnimation();
    } else {
      setBackwardAnimation();
    }
  }

  private void createReceivers() {
    buttonReceiver = new ButtonActionReceiver();
    buttonFilter = new IntentFilter("ACTION_CLICK_BUTTON_CLOSE");
    buttonFilter.addAction("ACTION_CLICK_BUTTON_OK");

    controlReceiver = new ControlImageReceiver();
    controlFilter = new IntentFilter("ACTION_SHOW_CONTROL_IMAGE");
    controlFilter.addAction("ACTION_HIDE_CONTROL_IMAGE");
  }

  private void initViews() {
    inAnimForward = AnimationUtils.loadAnimation(activity, R.anim.slide_right_to_left_for_start);
    outAnimForward = AnimationUtils.loadAnimation(activity, R.anim.slide_right_to_left_for_exit);
    inAnimBackward = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_right_for_start);
    outAnimBackward = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_right_for_exit);
    viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
    // Starts with no panel open.
    viewFlipper.setDisplayedChild(blankIndex);

    menuLayout = (LinearLayoutListenerOnmesure) findViewById(R.id.ll_menu);
    frameButton = (ImageView) findViewById(R.id.img_frame);
    addTextButton = (ImageView) findViewById(R.id.img_add_text);
    addStickerButton = (ImageView) findViewById(R.id.img_add_sticker);
    transparentButton = (ImageView) findViewById(R.id.img_transparent);

    menuLayout.setSizeListener(new SizeListener() {

      @Override
      public void onSizeChanged(int w, int h) {

      }

    });

    fragmentContainer = findViewById(R.id.fragment);
    // The main editing area first gets its size from DisplayUtils; onPositionChanged later
    // replaces that size with the frame size.
    fragmentContainer.getLayoutParams().height = DisplayUtils.getEditorHeight();
    fragmentContainer.getLayoutParams().width = DisplayUtils.getEditorWidth();
    fragmentContainer.requestLayout();
    mainFragment = EffectPhotoFragment.newInstance(this);
    mainFragment.setTextEditListener(this);
    this.getSupportFragmentManager().beginTransaction().add(R.id.fragment, mainFragment).commit();

    parentFragmentLayout = (LinearLayoutListenerOnmesure) findViewById(R.id.lo_parent_fragment);

    // Each measured size change of the parent layout is stored as the canvas size in AppConfig
    // before the main fragment reloads its frame bitmap, so the stored size is current when
    // loadFrameBitmap runs.
    parentFragmentLayout.setSizeListener(new SizeListener() {

      @Override
      public void onSizeChanged(int w, int h) {
        AppConfig.canvasWidth = w;
        AppConfig.canvasHeight = h;
        mainFragment.loadFrameBitmap();
      }

    });
  }

  private void initFragments() {
    // Each panel container gets a fixed height from DisplayUtils, and then its fragment is added
    // in its own transaction.
    frameListContainer = findViewById(R.id.fragment_list_frame);
    frameListContainer.getLayoutParams().height = DisplayUtils.getFrameListHeight();
    frameListContainer.requestLayout();
    getSupportFragmentManager().beginTransaction().add(R.id.fragment_list_frame, FrameListFragment.newInstance()).commit();

    stickerListContainer = findViewById(R.id.fragment_list_sticker);
    stickerListContainer.getLayoutParams().height = DisplayUtils.getStickerListHeight();
    stickerListContainer.requestLayout();
    getSupportFragmentManager().beginTransaction().add(R.id.fragment_list_sticker, StickerFragment.newInstance()).commit();

    textContainer = findViewById(R.id.fragment_text);
    textContainer.getLayoutParams().height = DisplayUtils.getTextPanelHeight();
    textContainer.requestLayout();
    textFragment = TextEditorFragment.newInstance();
    textFragment.setListener(this);
    getSupportFragmentManager().beginTransaction().add(R.id.fragment_text, textFragment).commit();

    transparentContainer = findViewById(R.id.fragment_transparent);
    transparentContainer.getLayoutParams().height = DisplayUtils.getTransparentPanelHeight();
    transparentContainer.requestLayout();
    getSupportFragmentManager().beginTransaction().add(R.id.fragment_transparent, TransparentFragment.newInstance()).commit();

    controlImageContainer = findViewById(R.id.fragment_control_image);
    controlImageContainer.requestLayout();
    // The image control overlay starts hidden; ControlImageReceiver and onBackPressed change its
    // visibility.
    controlImageContainer.setVisibility(View.GONE);
    getSupportFragmentManager().beginTransaction().add(R.id.fragment_control_image, ImageControlFragment.create()).commit();
  }

  private void setForwardAnimation() {
    viewFlipper.setInAnimation(inAnimForward);
    viewFlipper.setOutAnimation(outAnimForward);
  }

  private void setBackwardAnimation() {
    viewFlipper.setInAnimation(inAnimBackward);
    viewFlipper.setOutAnimation(outAnimBackward);
  }

  @Override
  public void onPositionChanged(int x, int y) {
    // Width and height come from AppConfig.frameWidth and frameHeight, not from the x and y arguments.
    fragmentContainer.getLayoutParams().height = AppConfig.frameHeight;
    fragmentContainer.getLayoutParams().width = AppConfig.frameWidth;
    // The main container is resized first, and then the main fragment is asked to apply the frame
    // size inside it.
    fragmentContainer.requestLayout();
    mainFragment.applyFrameSize();
  }

  @Override
  public void onEditText(StickerTextView sticker) {
    // switchEditMode toggles, so it would close a text panel that is already open.
    if (viewFlipper.getDisplayedChild() != addTextIndex) {
      switchEditMode(EditMode.ADD_TEXT);
    }
    // Set after switchEditMode, which clears the text fragment's sticker on ADD_TEXT; in the
    // reverse order the sticker being edited would be wiped.
    textFragment.setSticker(sticker);
  }

  @Override
  public void onStickerUpdated(SortableItem stickerItem, int pos) {
    // The sticker pages give the sticker's asset path as the item's title.
    mainFragment.addSticker(stickerItem.title);
  }

  /**
   * Handles the text panel's buttons: OK broadcasts ACTION_ADD_TEXT and then closes through
   * onBackPressed, while Close only closes. If no panel is open and the overlay is hidden, that
   * call falls through to the default back handling.
   */
  private class ButtonActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      switch (intent.getAction()) {
        case "ACTION_CLICK_BUTTON_OK":
          sendBroadcast(new Intent("ACTION_ADD_TEXT"));
          onBackPressed();
          break;
        case "ACTION_CLICK_BUTTON_CLOSE":
          onBackPressed();
          break;
      }
    }
  }

  /**
   * Before the image control overlay is shown, the flipper returns to the blank child, so a panel
   * and the overlay are not open together.
   */
  private class ControlImageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("ACTION_SHOW_CONTROL_IMAGE")) {
        viewFlipper.setDisplayedChild(blankIndex);
        controlImageContainer.setVisibility(View.VISIBLE);
      } else if (intent.getAction().equals("ACTION_HIDE_CONTROL_IMAGE")) {
        controlImageContainer.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Toolbar choices handled by switchEditMode. Each value maps to one flipper index field, and the
   * blank child has no mode.
   */
  private enum EditMode {
    FRAME, ADD_TEXT, ADD_STICKER, TRANSPARENT
  }
}
