/*
 * Listener told when a bottom sheet becomes expanded, collapsed or idle.
 */
package app.widget.sheet;

public interface BottomSheetCallback {
    void onStateChanged(SheetState state);

    public enum SheetState{
        EXPANDED,COLLAPSED,IDLE

    }
}
