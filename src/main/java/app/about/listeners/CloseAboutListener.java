/*
 * Closes the about screen when the title bar's left button is pressed, by finishing the
 * AboutActivity this listener was built with.
 */
package app.about.listeners;

import com.lanberia.library_base.about.AboutActivity;
import com.lanberia.library_ui.app.TitleBar;

/**
 * 标题栏返回：关闭关于页面
 */
public class CloseAboutListener implements TitleBar.LeftButtonListener {
    public final AboutActivity activity;

    public CloseAboutListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
