/*
 * Checks that failed routes are matched by value: each Route is rebuilt from its host name, so
 * lookups only pass if equal routes match, and one removal must clear a route that was recorded
 * twice.
 */
package app.route;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;

import javax.net.SocketFactory;

import okhttp3.*;

import org.junit.Test;

public class RouteDatabaseTest {
   private static Route route(String host) {
      // The nulls leave out TLS settings and an explicit proxy, so this is a plain HTTP address on
      // port 80.
      Address address = new Address(host, 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null, Authenticator.NONE, null, List.of(Protocol.HTTP_1_1), List.of(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault());
      return new Route(address, Proxy.NO_PROXY, InetSocketAddress.createUnresolved(host, 80));
   }

   @Test
   public void recordsChecksAndRemovesFailedRoutes() {
      RouteDatabase database = new RouteDatabase();
      database.addFailedRoute(route("a.example.com"));
      database.addFailedRoute(route("a.example.com"));
      // Removing a route that was never recorded must not fail.
      database.removeFailedRoute(route("b.example.com"));
      assertTrue(database.containsFailedRoute(route("a.example.com")));
      assertFalse(database.containsFailedRoute(route("b.example.com")));

      database.removeFailedRoute(route("a.example.com"));
      assertFalse(database.containsFailedRoute(route("a.example.com")));
   }
}
