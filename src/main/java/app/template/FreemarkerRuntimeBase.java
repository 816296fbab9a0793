/*
 * Abstract runtime base that holds a per-thread current environment. At class load it obtains the
 * runtime loggers and builds US-locale number formats. The result format prints plain decimals
 * with no grouping and drops trailing fraction zeros, so 1234.5 prints as "1234.5" and 2.0 prints
 * as "2". The computer format copies it but spells infinity as INF.
 */
package app.template;

import logging.LogFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class FreemarkerRuntimeBase extends ButtonClickListener {

    /**
     * A raw ThreadLocal: each thread sees only the value it set itself, and null before that.
     */
    public static final ThreadLocal CURRENT_ENVIRONMENT = new ThreadLocal<>();

    static {

        LogFactory.getLogger("freemarker.runtime");
        LogFactory.getLogger("freemarker.runtime.attempt");

        DecimalFormat resultFormat = new DecimalFormat("0.################", new DecimalFormatSymbols(Locale.US));

        resultFormat.setGroupingUsed(false);
        resultFormat.setDecimalSeparatorAlwaysShown(false);

        // Cloned before editing, so the INF and NaN symbols do not reach resultFormat.
        // getDecimalFormatSymbols returns a copy, which is why the edited symbols are set back
        // afterwards.
        DecimalFormat computerFormat = (DecimalFormat) resultFormat.clone();

        DecimalFormatSymbols computerFormatSymbols = computerFormat.getDecimalFormatSymbols();

        computerFormatSymbols.setInfinity("INF");
        computerFormatSymbols.setNaN("NaN");

        computerFormat.setDecimalFormatSymbols(computerFormatSymbols);

        new NullWriter(0);
    }
}
