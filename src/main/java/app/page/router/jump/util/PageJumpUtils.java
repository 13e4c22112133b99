package app.page.router.jump.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.db.entity.FestivalEntity;

/**
 * Opens the user festival create screen: page type 0 creates, 1 edits the given entity.
 */
public class PageJumpUtils {

    public static void jumpToFestivalCreate(int pageType, int festivalType, FestivalEntity entity) {
        ARouter.getInstance().build("/notepad/festivalCreate")
                .withInt("arg_page_type", pageType)
                .withInt("arg_festival_type", festivalType)
                .withSerializable("arg_festival_entity", entity)
                .navigation();
    }
}
