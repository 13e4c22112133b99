/*
 * Compresses picked images with Luban before the selector uses them. Each result is reported back
 * through the selector's key-value callback, keyed by the source path.
 */
package app.feedback.ui.listener;

import android.content.Context;
import android.net.Uri;

import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 压缩引擎
 */
public class ImageCompressEngine implements CompressFileEngine {

    public ImageCompressEngine(FeedbackAdapter.FeedbackViewHolder holder) {
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.Builder builder = Luban.with(context);
        builder.load(source);
        // Files of 100 KB or less are left uncompressed, because Luban's ignoreBy threshold is in
        // kilobytes.
        builder.ignoreBy(100);
        builder.setCompressListener(new OnNewCompressListener() {
            @Override
            public void onError(String path, Throwable e) {
                // 失败时回传空结果
                if (call != null) {
                    // A null value reports that this path has no compressed file.
                    call.onCallback(path, null);
                }
            }

            @Override
            public void onSuccess(String path, File file) {
                if (call != null) {
                    call.onCallback(path, file.getAbsolutePath());
                }
            }

            @Override
            public void onStart() {

            }
        });
        // Calling launch starts the work, and the listener methods are called later, once for each
        // file.
        builder.launch();
    }
}
