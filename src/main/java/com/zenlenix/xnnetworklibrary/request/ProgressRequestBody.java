/*
 * RequestBody wrapper that passes its content type and length through from another body. While
 * writing, it counts the bytes that okio sends through a ForwardingSink. After each chunk it
 * reports the running total, the total length and the average speed to a ProgressListener on the
 * writing thread.
 */
package com.zenlenix.xnnetworklibrary.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    protected RequestBody delegate; //实际的待包装请求体
    protected ProgressListener listener; //进度回调接口
    protected CountingSink countingSink; //包装完成的Sink
    private long startTime;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 is the okhttp convention for an unknown length, returned when the delegate throws.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo call resets the start time and builds a fresh CountingSink, so a repeated
        // write counts from zero again.
        startTime = System.currentTimeMillis();
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes the buffered remainder through CountingSink, so the final bytes also
        // produce a progress event.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;
        private long totalLength = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The total is read on the first write and read again while it stays non-positive.
            if (totalLength <= 0) totalLength = contentLength();
            bytesWritten += byteCount;
            // Speed is in bytes per second over whole elapsed seconds, with under one second
            // counted as 1. For example, 3000 bytes after 1500 ms gives 1 s and 3000 B/s, and
            // after 2500 ms gives 2 s and 1500 B/s.
            long deltaTime = ((System.currentTimeMillis() - startTime) / 1000);
            deltaTime = deltaTime == 0 ? deltaTime + 1 : deltaTime;
            long speed = bytesWritten / deltaTime;
            listener.onProgress(bytesWritten, totalLength, speed);
        }
    }

    public interface ProgressListener {
        void onProgress(long currentBytesCount, long totalBytesCount, long speed);
    }
}
