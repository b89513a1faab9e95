/*
 * Downloads one image URL through Glide, saves a copy through MediaStore or to a plain file, and
 * reports progress and outcome to optional listeners. The constructor prepares a download-only
 * Glide request and a default target under the public Downloads directory. The chained setters
 * configure the listeners and target name. The progress listener is registered only inside down,
 * while the download listener and file name are read later, when callbacks fire and the save runs.
 * down returns an Observable that does nothing until subscribed; then it blocks an IO thread on
 * the Glide future, saves the copy and emits Glide's cache file on the main thread, and disposing
 * it clears the Glide target.
 */
package com.obdatro.imageloader;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obdatro.imageloader.down.ProgressInterceptor;
import com.obdatro.imageloader.listener.ImageDownLoadListener;
import com.obdatro.imageloader.listener.ProgressListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class ImageDownLoadBuilder {

    private final String url;
    private final RequestBuilder<File> request;
    private final RequestManager manager;
    private final Context context;

    @Nullable
    private ImageDownLoadListener downListener;
    @Nullable
    private ProgressListener progressListener;
    /**
     * Either a directory path, for which saveLocalPath adds a timestamped .jpg name, or a full
     * file path set through localName.
     */
    private String fileName;

    ImageDownLoadBuilder(Context context, String url) {
        this.url = url;
        // Default target is the public Downloads directory with a trailing separator, so
        // saveLocalPath treats it as a directory when it exists.
        fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator;
        this.context = context;
        this.manager = Glide.with(context);
        this.request = manager.downloadOnly().load(url);
    }

    public Observable<File> execute() {
        return down(0, 0);
    }

    public Observable<File> down(int overrideWidth, int overrideHeight) {
        // Override applies only when both sizes are positive; execute passes 0, 0 and so skips it.
        if (overrideWidth > 0 && overrideHeight > 0)
            request.override(overrideWidth, overrideHeight);
        // 下载结果回调
        request.listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e,
                                        Object model,
                                        Target<File> target,
                                        boolean isFirstResource) {
                // downListener is read when the callback fires, so removeListener after down
                // silences it; a failure with no exception reports an empty reason.
                if (downListener != null) {
                    downListener.onDownFailed(url,
                            fileName,
                            e != null ? e.getMessage() : "");
                }
                // Returning false leaves the event unconsumed, so Glide goes on notifying the
                // target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource,
                                           Object model,
                                           Target<File> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                // Fires from Glide's callback, independent of whether saveLocalPath later
                // succeeds, and reports fileName as configured rather than any generated name.
                if (downListener != null) {
                    downListener.onDownSuccess(url, fileName);
                }
                return false;
            }
        });


        if (progressListener != null) {
            // Progress is keyed by url; removeProgressListener afterwards only clears the field
            // and leaves this registration in place.
            ProgressInterceptor.addListener(url, progressListener);
        }

        // 开始下载回调
        if (downListener != null)
            downListener.onDownStart(url, fileName);

        // onDownStart has already fired by this point, even if the Observable is never subscribed;
        // the work runs on Schedulers.io because target.get blocks, and results are delivered on
        // the main thread.
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) {
                emitterFileData(emitter);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    private void emitterFileData(ObservableEmitter<File> emitter) {
        // Bypasses Glide's memory cache for this load; submit starts it and returns a blocking
        // future.
        final FutureTarget<File> target = request.skipMemoryCache(true).submit();
        // Set before the blocking get, so disposal during the wait clears the target and ends the
        // download.
        emitter.setDisposable(new GlideDownDisposable(manager, target));
        try {
            // Blocks until Glide finishes or fails; this cache file, not the saved copy, is what
            // subscribers receive.
            File cachedFile = target.get();
            saveLocalPath(cachedFile);
            emitter.onNext(cachedFile);
            emitter.onComplete();
        } catch (ExecutionException | InterruptedException | CancellationException | IOException e) {
            // tryOnError keeps the error away from RxJava's global handler when the subscriber has
            // already disposed, as when disposal cancels the get.
            emitter.tryOnError(e);
            e.printStackTrace();
        }
    }

    private void saveLocalPath(File cacheFile) throws IOException {
        // Example: with the Downloads directory present and currentTimeMillis 12345, the target
        // becomes …/Download/12345.jpg with display name 12345.jpg; a fileName that is not an
        // existing directory is used as the full path unchanged.
        StringBuilder outFile = new StringBuilder(fileName);
        File path = new File(outFile.toString());
        boolean isCustomFile = path.isDirectory();
        if (isCustomFile) {
            outFile.append(System.currentTimeMillis()).append(".jpg");
        }
        File file = new File(outFile.toString());
        // For an existing directory this is skipped; otherwise the target file's parent folders
        // are created before any write.
        if (!path.exists()) {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
        }
        OutputStream os = null;
        FileInputStream is = null;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME,
                outFile.substring(outFile.lastIndexOf(File.separator) + 1));
        // The MediaStore row carries only a display name; the local file path is used only if this
        // insert, or opening its stream, yields null.
        Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            if (insertUri != null) {
                os = context.getContentResolver().openOutputStream(insertUri);
            }
            // 媒体库不可用时写入本地文件
            if (os == null) {
                if (!file.exists()) {
                    file.createNewFile();
                }
                os = new FileOutputStream(file);
            }
            is = new FileInputStream(cacheFile);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which stops the loop; each chunk is at most 1024
            // bytes.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            is.close();
            os.close();
        } finally {
            // Closes again on the exception path; close failures here are printed rather than
            // thrown, so they never replace an earlier exception.
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public ImageDownLoadBuilder listener(ImageDownLoadListener listener) {
        this.downListener = listener;
        return this;
    }

    public ImageDownLoadBuilder localName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageDownLoadBuilder progressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void removeListener() {
        this.downListener = null;
    }

    public void removeProgressListener() {
        this.progressListener = null;
    }

    /**
     * Ties the Rx subscription to the Glide future: dispose clears the target through the
     * RequestManager, and the volatile flag lets a thread other than the disposing one see the
     * change.
     */
    private static class GlideDownDisposable implements Disposable {

        private final RequestManager requestManager;
        private final FutureTarget<File> fileFutureTarget;
        private volatile boolean disposed;

        public GlideDownDisposable(RequestManager requestManager, FutureTarget<File> fileFutureTarget) {
            this.requestManager = requestManager;
            this.fileFutureTarget = fileFutureTarget;
        }

        @Override
        public void dispose() {
            if (fileFutureTarget != null) {
                requestManager.clear(fileFutureTarget);
            }
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
