package app.listener;

/**
 * Callback for a two-state control; it receives the new checked state.
 */
public interface ToggleListener {
    void onChecked(boolean isChecked);
}
