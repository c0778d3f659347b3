/*
 * Makes a Matrix parcelable by writing its nine values as one float array and building a new
 * matrix from them on read.
 */
package com.evrabex.photo.main.collageFunction.textsticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Matrix that can be put in a Parcel, so sticker and text placements survive recreation.
 */
public class DecorateMatrix extends Matrix implements Parcelable {

    public DecorateMatrix() {
    }

    public DecorateMatrix(Matrix src) {
        super(src);
    }

    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The values are in the order getValues gives, and createFromParcel reads them back in the
        // same order with setValues.
        float[] values = new float[9];
        getValues(values);
        parcel.writeFloatArray(values);
    }

    public static final Creator<DecorateMatrix> CREATOR = new Creator<DecorateMatrix>() {
        public DecorateMatrix createFromParcel(Parcel parcel) {
            DecorateMatrix matrix = new DecorateMatrix();
            matrix.setValues(parcel.createFloatArray());
            return matrix;
        }

        public DecorateMatrix[] newArray(int size) {
            return new DecorateMatrix[size];
        }
    };
}
