package app.route;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Route;

/**
 * A set of routes that failed to connect.
 */
public final class RouteDatabase {
   /**
    * Insertion-ordered set, so adding a route already recorded changes nothing. Every access goes
    * through a synchronized method on this instance.
    */
   private final Set<Route> failedRoutes = new LinkedHashSet<>();

   /** Removes {@code route} from the failed routes. */
   public final synchronized void removeFailedRoute(Route route) {
      Intrinsics.checkNotNullParameter(route, "route");
      // Removing a route that was never recorded does nothing.
      failedRoutes.remove(route);
   }

   /** Records the failure of {@code failedRoute}. */
   public final synchronized void addFailedRoute(Route failedRoute) {
      Intrinsics.checkNotNullParameter(failedRoute, "failedRoute");
      failedRoutes.add(failedRoute);
   }

   /** Returns whether {@code route} has been recorded as failed. */
   public final synchronized boolean containsFailedRoute(Route route) {
      Intrinsics.checkNotNullParameter(route, "route");
      return failedRoutes.contains(route);
   }
}
