/*
 * Edit text that hides its soft keyboard when the Back key reaches it before the input method.
 */
package com.evrabex.photo.widgets.collage;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

public class TextStickerEditText extends AppCompatEditText {
  Context context;
  public TextStickerEditText(Context context, AttributeSet attrs){
    super(context, attrs);
    this.context = context;
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK: {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        break;
      }
    }
    // Returning false lets Back continue to the input method and normal dispatch; the action isn't
    // checked, so both key-down and key-up hide the keyboard.
    return false;
  }
}
