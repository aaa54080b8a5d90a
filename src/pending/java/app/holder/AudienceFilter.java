/*
 * Static helpers evaluate a single filter condition against a value and give a tri-state Boolean,
 * where null means the condition could not be evaluated. evaluateNumeric parses the filter's
 * target or range from strings into BigDecimal and compares them. evaluateLong reuses it with zero
 * tolerance. evaluateString handles prefix, suffix, contains, equals, list membership and regex
 * matches, with optional ASCII-style upper-casing. negateResult applies a negation flag while
 * keeping null as null.
 */
package app.holder;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.h1_2;

import checks.Checks;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {
    public final String name;

    public Boolean negated;
    public Boolean exactMatch;
    public Long minValue;
    public Long maxValue;
    public final int id;

    public abstract int getFilterType();
    public abstract boolean isNegated();
    public abstract boolean isValid();

    public AudienceFilter(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Returns null when filter.x() is false, the operator C() is 1, the required strings are
     * missing or not numeric, or the operator is not 2 to 5. Operators 2 and 3 test less-than and
     * greater-than against one target. Operator 4 tests equality, or closeness when a tolerance is
     * given. Operator 5 tests an inclusive min/max range.
     */
    public static Boolean evaluateNumeric(BigDecimal currentValue, c1_2 filter, double tolerance) {
        BigDecimal parsedTarget;
        BigDecimal parsedMax = null;
        Checks.checkNotNull(filter);
        boolean limit;
        Boolean isEqualZero = null;

        if(filter.x() && filter.C() != 1) {
            // Operator 5 needs both bounds, checked by B() and A(). Every other operator needs
            // only y() and a single target.
            if(filter.C() != 5 ? filter.y() : (filter.B() && filter.A())) {
                int operator = filter.C();
                if(filter.C() != 5) {
                    if(!MeasurementUtils.isNumeric(filter.t())) {
                        return null;
                    }
                    try {
                        parsedTarget = new BigDecimal(filter.t());
                        parsedMax = null;
                    }
                    catch(NumberFormatException e) {
                        return null;
                    }
                }
                else {
                    if(!MeasurementUtils.isNumeric(filter.v()) || !MeasurementUtils.isNumeric(filter.u())) {
                        return null;
                    }
                    try {
                        BigDecimal min = new BigDecimal(filter.v());
                        parsedTarget = null;
                        parsedMax = new BigDecimal(filter.u());
                        // The min is kept in parsedTarget so that the range case reuses the same
                        // variable as the single-target cases.
                        parsedTarget = min;
                    }
                    catch(NumberFormatException e) {
                        return null;
                    }
                }
                switch(operator) {
                    case 2: {
                        if(parsedTarget != null) {
                            limit = currentValue.compareTo(parsedTarget) < 0;
                            isEqualZero = limit;
                        }
                        break;
                    }
                    case 3: {
                        if(parsedTarget != null) {
                            limit = currentValue.compareTo(parsedTarget) > 0;
                            isEqualZero = limit;
                        }
                        break;
                    }
                    case 4: {
                        if ( parsedTarget != null ) {
                            // A nonzero tolerance gives an open interval of twice the tolerance on
                            // each side. For example, target 10 with tolerance 0.5 accepts values
                            // strictly between 9 and 11, so 9 itself gives false.
                            if (tolerance != 0.0) {
                                limit = currentValue.compareTo(parsedTarget.subtract(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) > 0 && currentValue.compareTo(parsedTarget.add(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) < 0;
                                isEqualZero = limit;
                            } else {
                                isEqualZero = currentValue.compareTo(parsedTarget) == 0;
                            }
                        }
                        break;
                    }
                    case 5: {
                        if(parsedTarget != null && parsedMax != null) {
                            // Both ends are inclusive: with min 1 and max 3, both 1 and 3 give
                            // true.
                            limit = currentValue.compareTo(parsedTarget) >= 0 && currentValue.compareTo(parsedMax) <= 0;
                            isEqualZero = limit;
                        }
                        break;
                    }
                }
            }
        }

        return isEqualZero;
    }

    /**
     * Returns null for a null input, an operator A() of 1, missing settings, an empty list for
     * operator 7, a bad regex, or an unknown operator. Otherwise it returns the match result. When
     * w() is false, the comparison folds case by upper-casing with Locale.ENGLISH.
     */
    public static Boolean evaluateString(String s, h1_2 matchType, AppLogger logger) {
        String upperCaseString;
        List finalStringList;
        String pattern;
        Checks.checkNotNull(matchType);
        if(s != null && matchType.z() && matchType.A() != 1) {
            if(matchType.A() != 7 ? matchType.y() : matchType.s() != 0) {
                int matchConfig = matchType.A();
                boolean caseSensitive = matchType.w();
                // The expected value is not upper-cased for regex (2) or list (7). Regex folds
                // case through compile flags, and the list values are upper-cased separately
                // below.
                if(!caseSensitive && matchConfig != 2 && matchConfig != 7) {
                    upperCaseString = matchType.u().toUpperCase(Locale.ENGLISH);
                }
                else {
                    upperCaseString = matchType.u();
                }
                if(matchType.s() == 0) {
                    finalStringList = null;
                }
                else {
                    List values = matchType.v();
                    if(caseSensitive) {
                        finalStringList = values;
                    }
                    else {
                        ArrayList stringList = new ArrayList(values.size());
                        for(Object value : ((List<String>)values)) {
                            stringList.add(((String)value).toUpperCase(Locale.ENGLISH));
                        }
                        finalStringList = Collections.unmodifiableList(stringList);
                    }
                }
                pattern = matchConfig == 2 ? upperCaseString : null;
                if(matchConfig != 7) {
                    if(upperCaseString == null) {
                        return null;
                    }
                }
                else if(finalStringList == null || finalStringList.isEmpty()) {
                    return null;
                }
                // The input is upper-cased to match the folded expected value. For example, with
                // operator 3 and expected "ab", the input "Abc" becomes "ABC", which starts with
                // "AB", giving true.
                if(!caseSensitive && matchConfig != 2) {
                    s = s.toUpperCase(Locale.ENGLISH);
                }

                switch(matchConfig) {
                    case 3: {
                        return s.startsWith(upperCaseString);
                    }
                    case 4: {
                        return s.endsWith(upperCaseString);
                    }
                    case 5: {
                        return s.contains(upperCaseString);
                    }
                    case 6: {
                        return s.equals(upperCaseString);
                    }
                    case 7: {
                        if(finalStringList == null) {
                            return null;
                        }
                        return finalStringList.contains(s);
                    }
                    case 2: {
                        if(pattern == null) {
                            return null;
                        }
                        try {
                            // Flag 66 is CASE_INSENSITIVE (2) plus UNICODE_CASE (64), so a regex
                            // without case sensitivity still folds case.
                            return Pattern.compile(pattern, caseSensitive ? 0 : 66).matcher(s).matches();
                        }
                        catch(PatternSyntaxException re) {
                            // The logger is optional, so a null logger means a bad pattern just
                            // yields null without a warning.
                            if(logger != null) {
                                logger.warnings.log("Invalid regular expression in REGEXP audience filter. expression", pattern);
                            }
                            return null;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Zero tolerance makes operator 4 an exact BigDecimal equality test on the long value.
     */
    public static Boolean evaluateLong(long filterValue, c1_2 filter) {
        try {
            return evaluateNumeric(new BigDecimal(filterValue), filter, 0.0);
        }
        catch(NumberFormatException e) {
            return null;
        }
    }

    /**
     * Exclusive-or flips a known result only when negate is true (true with negate gives false),
     * while null stays null.
     */
    public static Boolean negateResult(Boolean result, boolean negate) {
        if(result == null) {
            return null;
        }
        return result ^ negate;
    }
}
