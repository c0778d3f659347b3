/*
 * Carries a sticker's placement: a base matrix, a matrix derived relative to a parent, offsets, an
 * index and an optional tag and text. setParentMatrix recomputes the derived matrix from the base
 * one. The item can copy placement from another item and can be written to and rebuilt from a
 * Parcel.
 */
package com.evrabex.photo.main.collageFunction.sticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.photo.main.collageFunction.textsticker.DecorateData;
import com.evrabex.photo.main.collageFunction.textsticker.DecorateMatrix;

import java.io.Serializable;

public class StickerItem extends DecorateData implements Parcelable, Serializable {

	int index;
	String text;
	DecorateMatrix baseMatrix = new DecorateMatrix();
	/**
	 * Stays null until setParentMatrix, copyFrom or the parcel constructor fills it, so getMatrix
	 * can return null.
	 */
	DecorateMatrix matrix;
	String tag;
	public float offsetX;
	public float offsetY;

	public StickerItem(int index) {
		this.baseMatrix.reset();
		this.index = index;
	}
	/**
	 * Only this constructor sets text.
	 */
	public StickerItem(int index, String text) {
		this.baseMatrix.reset();
		this.index = index;
		this.text = text;
	}
	public StickerItem(String tag) {
		this.baseMatrix.reset();
		this.tag = tag;
	}
	public String getText() {
		return text;
	}
	public String getTag() {
		return this.tag;
	}
	// matrix = inverse(parent) * baseMatrix
	@Override
	public void setParentMatrix(Matrix parent) {
		if (parent != null) {
			DecorateMatrix relative = new DecorateMatrix();
			// If parent cannot be inverted, the result holds whatever invert leaves in it and
			// no error is raised.
			parent.invert(relative);
			DecorateMatrix baseCopy = new DecorateMatrix();
			baseCopy.set(this.baseMatrix);
			// preConcat puts baseCopy on the right, so points go through the base matrix first and
			// then through the inverted parent. With the base translating by 30 in x and the
			// parent by 10, the result translates by 20.
			relative.preConcat(baseCopy);
			this.matrix = relative;
		}
	}

	/**
	 * Tag and text are not copied, and a null matrix on other leaves this item's own matrix as it
	 * was.
	 */
	public void copyFrom(StickerItem other) {
		if (other.baseMatrix != null) {
			this.baseMatrix = new DecorateMatrix(other.baseMatrix);
		}

		if (other.matrix != null) {
			this.matrix = new DecorateMatrix(other.matrix);
		}

		this.offsetX = other.offsetX;
		this.offsetY = other.offsetY;
		this.index = other.index;
	}
	@Override
	public DecorateMatrix getBaseMatrix() {
		return this.baseMatrix;
	}
	@Override
	public DecorateMatrix getMatrix() {
		return this.matrix;
	}

	public int describeContents() {
		return 0;
	}

	public StickerItem(Parcel parcel) {
		// Fields must be read in exactly the order writeToParcel writes them: offsets, base
		// matrix, matrix, index, tag, text.
		this.offsetX = parcel.readFloat();
		this.offsetY = parcel.readFloat();
		this.baseMatrix = parcel.readParcelable(DecorateMatrix.class.getClassLoader());
		this.matrix = parcel.readParcelable(DecorateMatrix.class.getClassLoader());
		this.index = parcel.readInt();
		this.tag = parcel.readString();
		this.text = parcel.readString();
	}

	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeFloat(this.offsetX);
		parcel.writeFloat(this.offsetY);
		parcel.writeParcelable(this.baseMatrix, flag);
		parcel.writeParcelable(this.matrix, flag);
		parcel.writeInt(this.index);
		parcel.writeString(this.tag);
		parcel.writeString(this.text);
	}

	/**
	 * Android looks up this static field named CREATOR to rebuild items from a Parcel.
	 */
	public static final Creator<StickerItem> CREATOR = new StickerCreator();

	static class StickerCreator implements Creator {
		StickerCreator() {
		}

		public StickerItem createSticker(Parcel parcel) {
			return new StickerItem(parcel);
		}

		public StickerItem[] createArray(int size) {
			return new StickerItem[size];
		}

		/**
		 * createFromParcel and newArray are the Creator methods Android calls; they forward to the
		 * typed helpers above.
		 */
		public Object createFromParcel(Parcel parcel) {
			return createSticker(parcel);
		}

		public Object[] newArray(int size) {
			return createArray(size);
		}
	}
}
