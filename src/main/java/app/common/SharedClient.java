package app.common;

/**
 * Created once by ScriptHolder; it has no members of its own.
 */
public final class SharedClient {
}
