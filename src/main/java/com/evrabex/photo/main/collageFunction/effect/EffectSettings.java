package com.evrabex.photo.main.collageFunction.effect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The choices of the effect panel: the light overlay and the texture (0 means none).
 */
public class EffectSettings implements Parcelable {
    public int textureIndex;
    public int overlayIndex;

    public EffectSettings() {
    }

    public EffectSettings(EffectSettings other) {
        copyFrom(other);
    }

    public boolean differsFrom(EffectSettings other) {
        return textureIndex != other.textureIndex || overlayIndex != other.overlayIndex;
    }

    public void copyFrom(EffectSettings other) {
        textureIndex = other.textureIndex;
        overlayIndex = other.overlayIndex;
    }

    public void reset() {
        textureIndex = 0;
        overlayIndex = 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(textureIndex);
        parcel.writeInt(overlayIndex);
    }

    public static final Creator<EffectSettings> CREATOR = new Creator<EffectSettings>() {
        public EffectSettings createFromParcel(Parcel parcel) {
            EffectSettings settings = new EffectSettings();
            settings.textureIndex = parcel.readInt();
            settings.overlayIndex = parcel.readInt();
            return settings;
        }

        public EffectSettings[] newArray(int size) {
            return new EffectSettings[size];
        }
    };
}
