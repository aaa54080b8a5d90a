/*
 * Abstract base for named chronology elements that remember the chronology type they belong to and
 * a format pattern symbol. The method c compares chronology types by identity. Deserialization
 * swaps a read instance for the element registered under the same name.
 */
package app.calendar;

import N7.r_2;

import Q7.n_2;
import Q7.o_2;
import Q7.u_2;

import java.io.InvalidObjectException;

public abstract class DateElementBase<V extends Comparable<V>, T extends o_2<T>>
    extends R7.d_2<V>
    implements r_2<V, T> {

    private final Class<T> chrono;
    /**
     * Transient, so it is not restored by deserialization; readResolve returns the registered
     * element, which carries its own symbol.
     */
    public final transient char symbol;

    /**
     * @param name      name of the element
     * @param chrono    type of associated chronology
     * @param symbol    format pattern symbol
     */
    public DateElementBase(
        String name,
        Class chrono,
        char symbol
    ) {
        super(name);

        this.chrono = chrono;
        this.symbol = symbol;

    }

    @Override
    public final boolean D() {

        return true;

    }

    @Override
    public final boolean M() {

        return false;

    }

    @Override
    public final char e() {

        return this.symbol;

    }

    @Override
    public boolean c(Q7.c_2<?> other) {

        // The argument is cast, so passing anything other than a DateElementBase throws
        // ClassCastException.
        return (this.chrono == ((DateElementBase<?, ?>) other).chrono);

    }

    public final Class<T> s() {

        return this.chrono;

    }

    /**
     * Called by Java serialization after reading. It searches the keys of u_2.k(chrono).y by name
     * and throws InvalidObjectException naming the element when none matches.
     */
    public Object readResolve() throws InvalidObjectException {

        String elementName = this.name();
        for (n_2<?> element : u_2.k(this.chrono).y.keySet()) {
            if (element.name().equals(elementName)) {
                return element;
            }
        }
        throw new InvalidObjectException(elementName);

    }
}
