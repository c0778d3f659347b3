/*
 * A static catalog of pattern drawables with helpers that build PatternItem lists for
 * PatternPanel. iconResIds is the group list: PatternPanel takes index 0 as no pattern, index 1 as
 * the color adapter, and indexes 2 to 7 as the six rows of patternResIds in the same order. This
 * makes 8 group items against 7 built adapters, which passes PatternPanel's check that the groups
 * number one more than the adapters. scanFolder turns the image files of a folder into file-backed
 * items, and createEmptyList gives the empty fallback list for frame mode.
 */
package com.evrabex.photo.main.pattern;

import android.content.Context;

import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.evrabex.photo.main.collageFunction.model.PatternItem;

import face.swap.face.changer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PatternRepository {
    /**
     * Order counts: entry i from 2 up heads patternResIds row i - 2, through PatternPanel's offset
     * of one position for the color adapter. Adding an icon without a matching row breaks the size
     * check in buildCollagePatterns, which then rebuilds the same list.
     */
    public static final int[] iconResIds = new int[] { R.drawable.no_pattern,
            R.drawable.ic_color_pen, R.drawable.pattern_icon_g1,
            R.drawable.pattern_icon_g2, R.drawable.pattern_icon_g3,
            R.drawable.pattern_icon_g4, R.drawable.pattern_icon_g5,
            R.drawable.pattern_icon_g6 };
    /**
     * Six rows: the first holds 16 drawables and the other five hold 12 each. Rows may differ in
     * length because each row becomes its own adapter.
     */
    public static final int[][] patternResIds = new int[][] {
            {
                    R.drawable.pattern_g1_01,
                    R.drawable.pattern_g1_02,
                    R.drawable.pattern_g1_03,
                    R.drawable.pattern_g1_04,
                    R.drawable.pattern_g1_05,
                    R.drawable.pattern_g1_06,
                    R.drawable.pattern_g1_07,
                    R.drawable.pattern_g1_08,
                    R.drawable.pattern_g1_09,
                    R.drawable.pattern_g1_10,
                    R.drawable.pattern_g1_11,
                    R.drawable.pattern_g1_12,
                    R.drawable.pattern_g1_13,
                    R.drawable.pattern_g1_14,
                    R.drawable.pattern_g1_15,
                    R.drawable.pattern_g1_16,
            },
            {
                    R.drawable.pattern_g2_01,
                    R.drawable.pattern_g2_02,
                    R.drawable.pattern_g2_03,
                    R.drawable.pattern_g2_04,
                    R.drawable.pattern_g2_05,
                    R.drawable.pattern_g2_06,
                    R.drawable.pattern_g2_07,
                    R.drawable.pattern_g2_08,
                    R.drawable.pattern_g2_09,
                    R.drawable.pattern_g2_10,
                    R.drawable.pattern_g2_11,
                    R.drawable.pattern_g2_12,
            },
            {
                    R.drawable.pattern_g3_01,
                    R.drawable.pattern_g3_02,
                    R.drawable.pattern_g3_03,
                    R.drawable.pattern_g3_04,
                    R.drawable.pattern_g3_05,
                    R.drawable.pattern_g3_06,
                    R.drawable.pattern_g3_07,
                    R.drawable.pattern_g3_08,
                    R.drawable.pattern_g3_09,
                    R.drawable.pattern_g3_10,
                    R.drawable.pattern_g3_11,
                    R.drawable.pattern_g3_12,
            },
            {
                    R.drawable.pattern_g4_01,
                    R.drawable.pattern_g4_02,
                    R.drawable.pattern_g4_03,
                    R.drawable.pattern_g4_04,
                    R.drawable.pattern_g4_05,
                    R.drawable.pattern_g4_06,
                    R.drawable.pattern_g4_07,
                    R.drawable.pattern_g4_08,
                    R.drawable.pattern_g4_09,
                    R.drawable.pattern_g4_10,
                    R.drawable.pattern_g4_11,
                    R.drawable.pattern_g4_12,
            },
            {
                    R.drawable.pattern_g5_01,
                    R.drawable.pattern_g5_02,
                    R.drawable.pattern_g5_03,
                    R.drawable.pattern_g5_04,
                    R.drawable.pattern_g5_05,
                    R.drawable.pattern_g5_06,
                    R.drawable.pattern_g5_07,
                    R.drawable.pattern_g5_08,
                    R.drawable.pattern_g5_09,
                    R.drawable.pattern_g5_10,
                    R.drawable.pattern_g5_11,
                    R.drawable.pattern_g5_12,
            },
            {
                    R.drawable.pattern_g6_01,
                    R.drawable.pattern_g6_02,
                    R.drawable.pattern_g6_03,
                    R.drawable.pattern_g6_04,
                    R.drawable.pattern_g6_05,
                    R.drawable.pattern_g6_06,
                    R.drawable.pattern_g6_07,
                    R.drawable.pattern_g6_08,
                    R.drawable.pattern_g6_09,
                    R.drawable.pattern_g6_10,
                    R.drawable.pattern_g6_11,
                    R.drawable.pattern_g6_12 } };

    public static ArrayList<PatternItem> loadDefaultPatterns(
            Context context) {
        // A new list is built on every call, so buildCollagePatterns can remove entries from it
        // without changing later results.
        ArrayList<PatternItem> items = new ArrayList<PatternItem>();
        items.add(new PatternItem(iconResIds[0]));
        items.add(new PatternItem(iconResIds[1]));
        // Adding entries 0 and 1 before the loop gives the same order as one loop from 0 over all
        // 8 icons.
        for (int i = 2; i < iconResIds.length; i++) {
            items.add(new PatternItem(iconResIds[i]));
        }
        return items;
    }

    static ArrayList<PatternItem> scanFolder(String path, String title) {
        ArrayList<PatternItem> patterns = new ArrayList<PatternItem>();
        File folder = new File(path);
        // listFiles returns null for a missing path or a path that is not a folder; that case and
        // an empty folder both give an empty list, never null.
        File[] files = folder.listFiles();
        if (files != null && files.length > 0) {
            // File.compareTo orders the full paths by character, so img10.png comes before
            // img2.png.
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                // Only names that ImageFileUtils takes as images become items; other files are
                // skipped.
                if (ImageFileUtils.isImageFile(files[i]
                        .getName())) {
                    // Each item gets the file's absolute path and the folder's title, so all items
                    // in one folder share one title.
                    patterns.add(new PatternItem(
                            files[i].getAbsolutePath(), title, false));
                }
            }
        }
        return patterns;
    }

    public static ArrayList<PatternItem> createEmptyList(
            Context context) {
        // A new list on every call; the context is not read.
        return new ArrayList<PatternItem>();
    }
}
