package app.listener;

/**
 * Callback for an image preview: false when the full image starts loading, true once it has
 * loaded or failed.
 */
public interface ToggleListener {
    void onImageLoaded(boolean loaded);
}
