package http;

/** Picks the next route for a connection. */
public final class RouteSelector {
}
