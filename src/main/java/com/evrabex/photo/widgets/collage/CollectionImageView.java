/*
 * Image view that is always as tall as it is wide: it keeps the width ImageView measures and
 * reuses it as the height.
 */
package com.evrabex.photo.widgets.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CollectionImageView extends ImageView {

  public CollectionImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CollectionImageView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int size = getMeasuredWidth();
    // heightMeasureSpec is ignored here, so a 300x120 measurement becomes 300x300.
    setMeasuredDimension(size, size);
  }
}
