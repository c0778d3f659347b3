package android.app.wallpaper;

/**
 * The host's part: Robolectric's wallpaper shadow holds fields of this Android 16 type, which the
 * SDK 35 runtime lacks, so WallpaperManager cannot load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
