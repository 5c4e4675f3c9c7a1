// Stand-in for ExoPlayer's RTMP extension (extension-rtmp is not served here): it has no RTMP
// client, so opening a source fails and ExoManager falls back to the stream's HLS address.
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

public final class RtmpDataSource extends BaseDataSource {
    public static final class Factory implements DataSource.Factory {
        private TransferListener transferListener;

        public Factory setTransferListener(TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }

        @Override
        public RtmpDataSource createDataSource() {
            RtmpDataSource source = new RtmpDataSource();
            if (transferListener != null) source.addTransferListener(transferListener);
            return source;
        }
    }

    private RtmpDataSource() {
        super(true);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Every open fails here with IOException, so no bytes are ever read, whereas the real
        // extension connects to the RTMP server and streams from it.
        throw new IOException("RTMP is not available: " + dataSpec.uri);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        throw new IOException("RTMP source is not open");
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public void close() {
    }
}
