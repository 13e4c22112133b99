package app.feedback.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanberia.library_base.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import d.m.a.g_2;
import d.m.a.m.o;
import d.m.a.m.s.c.i_2;
import d.m.a.m.s.c.m_2;
import d.m.a.m.s.c.z;

public class GlideImageEngine implements ImageEngine {

    /**
     * The constructor is private, so the only instance is the one in SingletonHolder.
     */
    private GlideImageEngine() {
    }

    public static final class SingletonHolder {
        /**
         * Created the first time SingletonHolder is used, and shared by every caller.
         */
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }


    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Every load returns early when the context's page is no longer valid, so nothing loads
        // into a dead screen.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        g_2<Bitmap> builder = d.m.a.b.d(context).g();
        // 设置加载地址
        builder.J = url;
        // Set together with the url just above before the 180 by 180 cover is built.
        builder.M = true;
        builder.i(180, 180).o(0.5F)
                .q(new d.m.a.m.i_2<>(new o[]{new i_2(), new z(8)}), true)
                .j(R.drawable.ps_image_placeholder).x(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells are loaded at 200 by 200 with the placeholder shown until the image arrives.
        d.m.a.b.d(context).l(url).i(200, 200).r(m_2.c, new i_2()).j(R.drawable.ps_image_placeholder).x(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        d.m.a.b.d(context).l(url).x(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The picture library passes maxWidth and maxHeight, and they are used as the size limits.
        d.m.a.b.d(context).l(url).i(maxWidth, maxHeight).x(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume skip the page check because they only act on requests already made.
        d.m.a.b.d(context).m();
    }

    @Override
    public void resumeRequests(Context context) {
        d.m.a.b.d(context).n();
    }

}
