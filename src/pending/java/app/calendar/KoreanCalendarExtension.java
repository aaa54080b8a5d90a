/*
 * Extension that applies only to the type y_2 and to the element KoreanCalendar.E. It shifts that
 * element's value down by 2,333 and contributes no elements of its own for any locale or
 * attributes.
 */
package app.calendar;

import Q7.b_2;
import Q7.n_2;
import Q7.o_2;
import Q7.p_2;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import net.time4j.calendar.KoreanCalendar;
import net.time4j.y_2;

public final class KoreanCalendarExtension
    implements p_2 {

    @Override
    public boolean a(Class<?> type) {

        return (type == y_2.class);

    }

    @Override
    public boolean d(n_2<?> element) {

        return (element == KoreanCalendar.E);

    }

    @Override
    public o_2<?> b(
        o_2<?> chronology,
        Locale language,
        b_2 attributes
    ) {

        if (chronology.o(KoreanCalendar.E)) {
            // Example: a value of 4,357 is passed to C as 2,024, together with y_2.L; chronologies
            // for which o returns false come back unchanged.
            return chronology.C(chronology.v(KoreanCalendar.E) - 2_333, y_2.L);
        }

        return chronology;

    }

    @SuppressWarnings("unchecked")
    @Override
    public Set<n_2<?>> c(
        Locale language,
        b_2 attributes
    ) {

        return Collections.EMPTY_SET;

    }

}
