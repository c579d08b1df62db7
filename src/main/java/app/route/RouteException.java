/*
 * Collects the connect failures behind one connection that was not established. The first
 * IOException becomes the cause and holds every later failure as suppressed, while the latest
 * failure is tracked on its own.
 */
package app.route;

import java.io.IOException;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

/** An exception thrown to indicate why a connection was not established. */
public final class RouteException extends RuntimeException {
   private final IOException firstConnectException;
   private IOException latestConnectException;

   public RouteException(IOException firstConnectException) {
      super(firstConnectException);

      Intrinsics.checkNotNullParameter(firstConnectException, "firstConnectException");
      this.firstConnectException = firstConnectException;
      this.latestConnectException = firstConnectException;
   }

   public final void addConnectException(IOException e) {
      Intrinsics.checkNotNullParameter(e, "e");
      // Each further failure is attached to the first exception, so the cause carries the whole
      // chain; latestConnectException then points to this newest one.
      ExceptionsKt.addSuppressed(firstConnectException, e);
      latestConnectException = e;
   }

   public final IOException getFirstConnectException() {
      return firstConnectException;
   }

   public final IOException getLatestConnectException() {
      return latestConnectException;
   }
}
