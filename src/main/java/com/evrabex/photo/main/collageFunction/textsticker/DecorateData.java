package com.evrabex.photo.main.collageFunction.textsticker;

import android.graphics.Matrix;

/**
 * The placement of a sticker or a text: the base matrix places it on screen, and the matrix holds
 * it relative to a parent (the photo) once setParentMatrix has been called.
 */
public abstract class DecorateData {

    /**
     * TextData derives its matrix from this parent. A null parent leaves the matrix as it was.
     */
    public abstract void setParentMatrix(Matrix parent);

    public abstract DecorateMatrix getBaseMatrix();

    public abstract DecorateMatrix getMatrix();
}
