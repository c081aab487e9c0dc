/*
 * Applies a logistic query response. On success, it walks the entries in order and labels an entry
 * only when its date differs from the previous labelled date, using the today or yesterday string
 * where one fits. The view's current year, month and day act as the running date during the walk
 * and are reset to today afterwards. The list then goes to the adapter, and the tip text reports
 * the days and hours since the last entry. On failure, a LogisticViewUpdater is posted to show the
 * server's message.
 */
package unnamed;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticRefresher implements Runnable {

    /**
     * Every view access goes through callback.clickListener.pageView.
     */
    final LogisticQueryRunnable callback;
    final LogisticResponse response;

    LogisticRefresher(LogisticQueryRunnable callback, LogisticResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.response.result.success) {
            // An entry whose time fails to parse is skipped with its day untouched, and the loop
            // goes on.
            for (int i = 0; i < this.response.data.entries.size(); i++) {
                try {
                    LogisticEntry item = (LogisticEntry) this.response.data.entries.get(i);
                    // Deprecated Date accessors give the year from 1900 and the month from 0; only
                    // equality comparisons use them, so the offsets do not matter.
                    Date date = WeShopLogisticView.getDateFormat(this.callback.clickListener.pageView).parse(item.time);
                    // The first entry is always labelled and seeds the running date.
                    if (i == 0) {
                        WeShopLogisticView.setCurrentYear(this.callback.clickListener.pageView, date.getYear());
                        WeShopLogisticView.setCurrentMonth(this.callback.clickListener.pageView, date.getMonth());
                        WeShopLogisticView.setCurrentDay(this.callback.clickListener.pageView, date.getDate());
                        // Takes the text between the first hyphen and the first space, which is
                        // the month-day part of a year-month-day timestamp.
                        item.day = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
                    } else {
                        if (WeShopLogisticView.getCurrentYear(this.callback.clickListener.pageView) == date.getYear()
                                && WeShopLogisticView.getCurrentMonth(this.callback.clickListener.pageView) == date.getMonth()
                                && WeShopLogisticView.getCurrentDay(this.callback.clickListener.pageView) == date.getDate()) {
                            // Same calendar day as the running date, so the label stays empty and
                            // the adapter hides it.
                            item.day = "";
                        } else {
                            WeShopLogisticView.setCurrentYear(this.callback.clickListener.pageView, date.getYear());
                            WeShopLogisticView.setCurrentMonth(this.callback.clickListener.pageView, date.getMonth());
                            WeShopLogisticView.setCurrentDay(this.callback.clickListener.pageView, date.getDate());
                            item.day = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
                        }
                    }
                        // Only labelled rows (the first included) are checked against today, so a row
                        // that repeats the previous date never gets the today or yesterday string.
                        if (!item.day.equals("")) {
                            Date now = new Date();
                            if (date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate()) {
                                item.day = WeShopLogisticView.getContext(this.callback.clickListener.pageView).getString(R.string.logistic_today);
                            }
                            // If the entry's date moved forward by addDays(1) matches today, the
                            // label becomes the yesterday string instead.
                            CalendarDate tomorrow = new CalendarDate(date);
                            tomorrow.addDays(1);
                            if (tomorrow.getYear() == now.getYear() && tomorrow.getMonth() == now.getMonth() && tomorrow.getDate() == now.getDate()) {
                                item.day = WeShopLogisticView.getContext(this.callback.clickListener.pageView).getString(R.string.logistic_yesterday);
                            }
                        }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // All entries are handed over, including any whose time failed to parse.
            WeShopLogisticView.getAdapter(this.callback.clickListener.pageView).setItems(this.response.data.entries);
            WeShopLogisticView.getAdapter(this.callback.clickListener.pageView).notifyDataSetChanged();
            try {
                // An empty list leaves the tip text as it was.
                if (this.response.data.entries.size() > 0) {
                    Date now = new Date();
                    // The running date ends the walk at the last labelled day, so it is reset to
                    // today here.
                    WeShopLogisticView.setCurrentYear(this.callback.clickListener.pageView, now.getYear());
                    WeShopLogisticView.setCurrentMonth(this.callback.clickListener.pageView, now.getMonth());
                    WeShopLogisticView.setCurrentDay(this.callback.clickListener.pageView, now.getDate());
                    // Elapsed time is measured from the last entry in the list.
                    Date last = WeShopLogisticView.getDateFormat(this.callback.clickListener.pageView).parse(((LogisticEntry) this.response.data.entries.get(this.response.data.entries.size() - 1)).time);
                    // whole days and remaining hours elapsed since the last entry
                    long days = ((now.getTime() - last.getTime()) / 1000) / 24 / 60 / 60;
                    // Example: 50 hours elapsed gives days = 2 and hours = 50 - 48 = 2; integer
                    // division drops the minutes.
                    long hours = ((now.getTime() - last.getTime()) / 1000) / 60 / 60 - (24 * days);
                    // The tip string's # is replaced with the days and * with the hours.
                    WeShopLogisticView.getTipText(this.callback.clickListener.pageView).setText(WeShopLogisticView.getContext(this.callback.clickListener.pageView).getString(R.string.logistic_tip).replace("#", String.valueOf(days)).replace("*", String.valueOf(hours)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // A failed response only posts the message display; the adapter and tip are left
            // unchanged.
            WeShopLogisticView.getHandler(this.callback.clickListener.pageView).post(new LogisticViewUpdater(this));
        }
    }
}
