// Stand-in for okhttputils' RequestCall: runs a built request on OkHttpUtils' client, either
// synchronously or with its callbacks delivered on the Android main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request.Builder request;
    private final RequestBody body;

    public RequestCall(Request.Builder request, RequestBody body) {
        this.request = request;
        this.body = body;
    }

    public Response execute() throws IOException {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request.post(body).build()).execute();
    }

    public <T> void execute(final Callback<T> callback) {
        // The id is always 0 here, unlike okhttputils, which passes on the id set with the
        // builder's id(int).
        final int id = 0;
        RequestBody b = body instanceof MultipartBody ? new ProgressBody(body, callback, id) : body;
        final Request req = request.post(b).build();
        onMain(() -> callback.onBefore(req, id));
        OkHttpUtils.getInstance().getOkHttpClient().newCall(req).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        fail(call, new IOException("Canceled!"));
                    } else if (!callback.validateReponse(response, id)) {
                        fail(call, new IOException("request failed, response's code is : " + response.code()));
                    } else {
                        final T result = callback.parseNetworkResponse(response, id);
                        // No onAfter call follows onResponse or onError here, unlike okhttputils,
                        // which calls onAfter on the main thread after either one.
                        MAIN.post(() -> callback.onResponse(result, id));
                    }
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Call call, final Exception e) {
                MAIN.post(() -> callback.onError(call, e, id));
            }
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    /** Reports upload progress of a multipart body through Callback.inProgress. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Callback<?> callback;
        private final int id;

        ProgressBody(RequestBody body, Callback<?> callback, int id) {
            this.body = body;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = total > 0 ? written * 1f / total : 1f;
                    MAIN.post(() -> callback.inProgress(progress, total, id));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
