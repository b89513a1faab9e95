/*
 * Runs in both stages of a block. On connect, it first lets the rest of the chain send the
 * request, then judges the answer and throws to stop the block. On fetch, it repeats the next step
 * until the body ends, closes the block's output and compares the total with the response's
 * content length.
 */
package com.evtanix.lib.downloader.core.interceptor;

import androidx.annotation.NonNull;

import com.evtanix.lib.downloader.Downloader;
import com.evtanix.lib.downloader.core.breakpoint.BlockInfo;
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo;
import com.evtanix.lib.downloader.core.connection.IDownloadConnection;
import com.evtanix.lib.downloader.core.download.DownloadChain;
import com.evtanix.lib.downloader.core.download.DownloadStrategy;
import com.evtanix.lib.downloader.core.exception.InterruptException;
import com.evtanix.lib.downloader.core.exception.ResumeFailedException;
import com.evtanix.lib.downloader.core.exception.ServerCanceledException;
import com.evtanix.lib.downloader.core.file.MultiPointOutputStream;
import com.evtanix.lib.downloader.core.status.ResumeFailedCause;

import java.io.IOException;

/**
 * Connect: checks the block's answer against its breakpoint (a block not starting at 0 needs a
 * partial answer, the etag must not change). Fetch: fetches the whole block, then closes its output
 * and checks the length against the response's.
 */
public class BreakpointInterceptor implements IInterceptor.Connect, IInterceptor.Fetch {

    @NonNull
    @Override
    public IDownloadConnection.Connected interceptConnect(@NonNull DownloadChain chain) throws IOException {
        // The later steps run first, so the checks below apply to the server's actual answer.
        final IDownloadConnection.Connected connected = chain.processConnect();
        // A cancel during connecting surfaces as the shared interrupt exception.
        if (chain.getCache().isUserCanceled()) {
            throw InterruptException.die;
        }
        final BreakpointInfo info = chain.getInfo();
        final BlockInfo blockInfo = info.getBlock(chain.getBlockIndex());
        // Passed as isAlreadyProceed: a block starting past 0 cannot take a 200 (whole body) or a
        // 201/205 answer.
        final boolean notFromStart = blockInfo.getRangeLeft() != 0;
        final int responseCode = connected.getResponseCode();
        final DownloadStrategy strategy = Downloader.instance().getDownloadStrategy();
        // E.g. 404 cancels, and 200 cancels when rangeLeft is 100; 200 for a block at 0 and any
        // 206 pass.
        if (strategy.isServerCanceled(responseCode, notFromStart)) {
            throw new ServerCanceledException(responseCode, blockInfo.getCurrentOffset());
        }
        final ResumeFailedCause cause = strategy.getPreconditionFailedCause(
                responseCode, notFromStart, info, connected.getResponseHeaderField("ETag"));
        if (cause != null) {
            throw new ResumeFailedException(cause);
        }
        return connected;
    }

    @Override
    public long interceptFetch(@NonNull DownloadChain chain) throws IOException {
        final long contentLength = chain.getContentLength();
        final int blockIndex = chain.getBlockIndex();
        long fetchLength = 0;
        while (true) {
            // Each step returns the bytes it fetched and -1 at the end of the body; the sum is
            // this block's fetched length.
            final long processFetchLength = chain.processFetchClamped();
            if (processFetchLength == -1) {
                break;
            }
            fetchLength += processFetchLength;
        }
        final MultiPointOutputStream outputStream = chain.getOutputStream();
        if (outputStream != null) {
            // The output is closed before the length check, so synced progress is kept even when
            // the check fails.
            outputStream.done(blockIndex);
        }
        // A length of -1 (unknown) skips the check. E.g. 1000 expected but 900 fetched throws.
        if (contentLength >= 0 && fetchLength != contentLength) {
            throw new IOException("Fetch-length isn't equal to the response content-length, "
                    + fetchLength + "!= " + contentLength);
        }
        return fetchLength;
    }
}
