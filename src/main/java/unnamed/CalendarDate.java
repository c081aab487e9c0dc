package unnamed;

import java.util.Date;

/** A date that can be moved by whole days. */
public class CalendarDate extends Date {
	public CalendarDate(Date date) {
		super(date.getTime());
	}

	/**
	 * Negative days move back; month and year ends roll over, in the default time zone.
	 */
	public void addDays(int days) {
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTime(this);
		calendar.add(java.util.Calendar.DAY_OF_MONTH, days);
		setTime(calendar.getTimeInMillis());
	}
}
