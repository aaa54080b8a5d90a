/*
 * Iterates the keys of a ParamsHolder's values map over its key-set view, casting each key to
 * String. remove always throws, so the iterator cannot change the map.
 */
package app.holder;

import java.util.Iterator;

public final class KeyIterator implements Iterator {
    public final Iterator keyIterator;
    public KeyIterator(final ParamsHolder params) {
        this.keyIterator = params.values.keySet().iterator();
    }
    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }
    @Override
    public final Object next() {
        return (String) this.keyIterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
