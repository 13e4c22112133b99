package app.widget.sheet;

/**
 * item 的锚点位置
 */

public enum  Anchor {

    PARENT,//锚点位于父item
    CHILD,//锚点位于子item
    /**
     * Used when neither parent nor child is meant.
     */
    DEF //默认

}
