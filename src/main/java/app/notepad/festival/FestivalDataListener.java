/*
 * Callback that FestivalPresenter calls on each registered listener when festival data changes.
 */
package app.notepad.festival;

/**
 * @Description: 节日卡片数据通知监听
 */
public interface FestivalDataListener {
    void onDataChanged();
}
