package http;

/** A request that has been prepared for execution. */
public interface Call {
}
