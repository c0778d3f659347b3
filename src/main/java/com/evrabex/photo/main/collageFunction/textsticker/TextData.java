/*
 * Holds a text sticker's message with two placements: the base matrix, which its view edits on
 * screen, and a matrix relative to a parent that setParentMatrix builds. It is parcelled field by
 * field, so saved texts can be added again after recreation.
 */
package com.evrabex.photo.main.collageFunction.textsticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text sticker: its words and its placement.
 */
public class TextData extends DecorateData implements Parcelable {
    public String message;
    DecorateMatrix baseMatrix = new DecorateMatrix();
    /**
     * Null until setParentMatrix is given a non-null parent.
     */
    DecorateMatrix matrix;

    public TextData(String message) {
        this.message = message;
    }

    // matrix = inverse(parent) * baseMatrix, as for stickers
    @Override
    public void setParentMatrix(Matrix parent) {
        // A null parent leaves the relative matrix as it was.
        if (parent != null) {
            matrix = new DecorateMatrix();
            parent.invert(matrix);
            // preConcat applies baseMatrix to a point first, then the inverse of the parent.
            matrix.preConcat(baseMatrix);
        }
    }

    @Override
    public DecorateMatrix getBaseMatrix() {
        return baseMatrix;
    }

    @Override
    public DecorateMatrix getMatrix() {
        return matrix;
    }

    /**
     * True while the text has not been placed yet.
     */
    public boolean isMatrixEmpty() {
        return baseMatrix.isIdentity();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(message);
        parcel.writeParcelable(baseMatrix, flags);
        // createFromParcel reads the fields back in this same order; a null matrix is written and
        // read back as null.
        parcel.writeParcelable(matrix, flags);
    }

    public static final Creator<TextData> CREATOR = new Creator<TextData>() {
        public TextData createFromParcel(Parcel parcel) {
            TextData data = new TextData(parcel.readString());
            data.baseMatrix = parcel.readParcelable(DecorateMatrix.class.getClassLoader());
            data.matrix = parcel.readParcelable(DecorateMatrix.class.getClassLoader());
            return data;
        }

        public TextData[] newArray(int size) {
            return new TextData[size];
        }
    };
}
