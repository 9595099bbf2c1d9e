// Robolectric 4.18.1's ShadowWallpaperManager names this class, which SDK 35 lacks: without it anything that
// touches WallpaperManager throws NoClassDefFoundError. The host's gap, not the app's.
package android.app.wallpaper;

/**
 * Left empty: only the class's presence is needed for loading.
 */
public final class WallpaperDescription {
}
