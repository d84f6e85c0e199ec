package http;

/** Told about a call's events; every event is optional, so it has nothing to implement. */
public interface CallListener {
}
