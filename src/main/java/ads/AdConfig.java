package ads;

import java.io.Serializable;

/**
 * Custom ad entry taken from the queue. It declares no fields of its own and is Serializable.
 */
public final class AdConfig implements Serializable {
}
