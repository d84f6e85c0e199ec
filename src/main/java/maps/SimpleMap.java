package maps;

import androidx.collection.SimpleArrayMap;

/** A small array-backed map. */
public class SimpleMap<K, V> extends SimpleArrayMap<K, V> {
}
