/*
 * Uploads one file per task as a multipart form POST on the shared OkHttp client from
 * NetworkEngine, reporting through an UploadListener. addTask creates an UploadInfo, wraps the
 * file body in ProgressBody so each write updates that info, enqueues the call and returns the
 * info at once. Progress, success and failure callbacks are posted to the main thread with
 * ThreadUtil.runOnFore, while parseNetworkResponse runs on the OkHttp callback thread. The state
 * moves from UPLOADING to FINISH or ERROR before the matching callback is posted.
 */
package com.valleno.baseplatform.core.network.okserver.upload;

import android.os.SystemClock;

import com.valleno.baseplatform.core.async.ThreadUtil;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.okserver.listener.UploadListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 文件上传：以 multipart 表单 POST，进度和结果在主线程回调
 */
public class UploadManager {

    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    private static final String DEFAULT_KEY = "file";

    private static UploadManager sInstance;

    /**
     * Lazily created singleton, synchronized so two threads cannot both create one; per-task state
     * lives in each UploadInfo, not here.
     */
    public static synchronized UploadManager getInstance() {
        if (sInstance == null) {
            sInstance = new UploadManager();
        }
        return sInstance;
    }

    /**
     * Uses the form field name "file" and the file's own name.
     */
    public <T> UploadInfo addTask(String url, File file, UploadListener<T> listener) {
        return addTask(url, file, DEFAULT_KEY, file.getName(), listener);
    }

    /** key 为表单中文件的字段名 */
    public <T> UploadInfo addTask(String url, File file, String key, UploadListener<T> listener) {
        return addTask(url, file, key, file.getName(), listener);
    }

    /** fileName 为上传的文件名，length 为文件字节数 */
    public <T> UploadInfo addTask(String url, File file, String fileName, long length, UploadListener<T> listener) {
        // Sends the file under the default field name with the given file name.
        return addTask(url, file, DEFAULT_KEY, fileName, listener);
    }

    /**
     * Shared path for every overload; file must not be null because its path is read at once, and
     * the state is set before enqueueing so listeners never see it unset.
     */
    private <T> UploadInfo addTask(String url, File file, String key, String fileName, final UploadListener<T> listener) {
        final UploadInfo info = new UploadInfo(url, file.getAbsolutePath());
        info.setState(UploadInfo.UPLOADING);
        // The progress wrapper sits inside the multipart part, so the counts cover only the file
        // bytes, not the boundaries or part headers.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(key, fileName, new ProgressBody(RequestBody.create(MEDIA_TYPE_STREAM, file), info, listener))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        NetworkEngine.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure before any response arrives; the IOException is passed on to onError.
                postError(info, listener, "网络错误", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx code becomes an error with a null exception; the response is closed
                // here because the listener never receives it.
                if (!response.isSuccessful()) {
                    response.close();
                    postError(info, listener, "服务器错误: " + response.code(), null);
                    return;
                }
                try {
                    // Parsing runs on this network thread, and FINISH is set only after it
                    // succeeds, so a parse exception leaves postError to set ERROR.
                    final T result = listener.parseNetworkResponse(response);
                    info.setState(UploadInfo.FINISH);
                    ThreadUtil.runOnFore(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(result);
                        }
                    });
                } catch (Exception e) {
                    postError(info, listener, "解析错误", e);
                }
            }
        });
        return info;
    }

    /**
     * Sets ERROR at once on the calling thread, then posts onError to the main thread.
     */
    private static void postError(final UploadInfo info, final UploadListener<?> listener, final String msg, final Exception e) {
        info.setState(UploadInfo.ERROR);
        ThreadUtil.runOnFore(new Runnable() {
            @Override
            public void run() {
                listener.onError(info, msg, e);
            }
        });
    }

    /** 写出时统计进度的请求体 */
    private static class ProgressBody extends RequestBody {

        private final RequestBody delegate;
        private final UploadInfo info;
        private final UploadListener<?> listener;

        ProgressBody(RequestBody delegate, UploadInfo info, UploadListener<?> listener) {
            this.delegate = delegate;
            this.info = info;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Counts bytes as they pass to the real sink. Progress is posted when at least 200 ms
            // have passed since the last post, and again when written reaches total, so a known
            // length ends with a full 100% callback; lastPost starts at 0, so the first write
            // posts right away. Speed is bytes per elapsed second, falling back to the raw count
            // before a millisecond has passed, e.g. 1,048,576 bytes after 2,000 ms gives 524,288
            // B/s.
            final long total = contentLength();
            final long start = SystemClock.elapsedRealtime();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastPost;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastPost >= 200 || written == total) {
                        lastPost = now;
                        info.setProgress(written, total, now > start ? written * 1000 / (now - start) : written);
                        ThreadUtil.runOnFore(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(info);
                            }
                        });
                    }
                }
            });
            // The counting sink is buffered, so without this flush its last bytes would stay in
            // its buffer and never reach the request sink.
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
