package trafficreport;

import androidx.fragment.app.Fragment;

import org.joda.time.LocalDate;

/** The traffic report's period pages. */
public final class TrafficReportTabFactory {
    public static final Companion companion = new Companion();

    /** The fixed periods of the report, each a range of days that ends today or yesterday. */
    public enum Period {
        LastMonth, LastWeek, Yesterday, Today;

        /** The first and last day of the period, both included, as seen on this day. */
        public LocalDate[] range(LocalDate today) {
            switch (this) {
                case LastMonth:
                    return new LocalDate[]{today.minusDays(29), today};
                case LastWeek:
                    return new LocalDate[]{today.minusDays(6), today};
                case Yesterday:
                    return new LocalDate[]{today.minusDays(1), today.minusDays(1)};
                default:
                    return new LocalDate[]{today, today};
            }
        }
    }

    public static final class Companion {
        public Fragment create(Period period) {
            return TrafficPeriodFragment.newInstance(period);
        }
    }
}
