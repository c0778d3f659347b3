package com.evrabex.photo.frames;

import com.evrabex.photo.main.collageFunction.sticker.SortableItem;

import face.swap.face.changer.R;

import java.util.Arrays;
import java.util.List;

/**
 * The frame editor's frames and overlays; each item holds its drawable in resourceId.
 */
public class FrameRepository {
    public static List<SortableItem> frames = Arrays.asList(
            new SortableItem(R.drawable.frame_1), new SortableItem(R.drawable.frame_2),
            new SortableItem(R.drawable.frame_3), new SortableItem(R.drawable.frame_4));

    public static List<SortableItem> overlays = Arrays.asList(
            new SortableItem(R.drawable.overlay_1), new SortableItem(R.drawable.overlay_2),
            new SortableItem(R.drawable.overlay_3));
}
