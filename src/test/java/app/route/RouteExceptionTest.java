/*
 * Checks that a route exception keeps its first connect failure as its cause while tracking the
 * latest one separately.
 */
package app.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.Test;

public class RouteExceptionTest {
   @Test
   public void firstStaysFirstAndCarriesEveryLaterFailure() {
      IOException first = new IOException("first");
      IOException second = new IOException("second");
      RouteException exception = new RouteException(first);
      assertSame(first, exception.getCause());
      assertSame(first, exception.getLatestConnectException());

      exception.addConnectException(second);
      assertSame(second, exception.getLatestConnectException());
      assertSame(first, exception.getFirstConnectException());
      // The later failure is attached as suppressed to the first, so the cause carries the whole
      // history.
      assertArrayEquals(new Throwable[] {second}, first.getSuppressed());
   }
}
