package http;

/** The client's own Call. */
public final class RealCall implements Call {
}
