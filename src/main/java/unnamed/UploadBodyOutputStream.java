/*
 * Base for an output stream that feeds an upload body through an UploadDataProvider from
 * org.chromium.net. It keeps shared flags for closed state and request completion, plus a stored
 * error that setError records.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.chromium.net.UploadDataProvider;

public abstract class UploadBodyOutputStream extends OutputStream {
   public boolean closed;
   public IOException error;
   public boolean requestCompleted;

   public abstract void completeUpload() throws IOException;

   @Override
   public void close() throws IOException {
      this.closed = true;
   }

   public abstract void flushUploadBuffer() throws IOException;

   public abstract UploadDataProvider getDataProvider();

   public void checkError() throws IOException {
      IOException exception = this.error;
      if (exception != null) {
         throw exception;
      }
   }

   public void checkWritable() throws IOException {
      // After completion, a recorded error is rethrown in preference to the generic message; the
      // closed check applies only while the request is still open.
      if (this.requestCompleted) {
         this.checkError();
         throw new IOException("Writing after request completed.");
      } else if (this.closed) {
         throw new IOException("Stream has been closed.");
      }
   }

   public void setError(IOException exception) {
      this.error = exception;
      this.requestCompleted = true;
   }
}
