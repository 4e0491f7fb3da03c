/*
 * Fills a message-usage screen with today's and this month's sent, received and total message
 * counts, an optional daily suggestion and remaining quota, and two five-bar graphs of recent days
 * and months. updateSummary and updateGraph both read their counts through getMessageStatistics.
 * That method queries the MessageUsageProvider day or month URI for one date key and subtracts the
 * discounted counts from MessageExceptionUtil. Every total multiplies sent MMS by the plan
 * adapter's getSentMMSWeight while received MMS count once, so the same formula appears in the
 * summary and the graph and must change in both places together.
 */
package kr.mirino.phoneusage.msgusage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.Calendar;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.activity.ui.GraphData;
import kr.mirino.phoneusage.activity.ui.GraphVerticalHolder;
import kr.mirino.phoneusage.activity.ui.fragment.UsageFragmentUpdater;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

/**
 * Supplies the two overridden refresh methods, updateSummary and updateGraph, and reads views and
 * resources through mContext, findViewById and getContentResolver.
 */
public class MessageUsageUpdater extends UsageFragmentUpdater {
    String extra;

    public MessageUsageUpdater(Context context, ViewGroup view) {
        super(context, view);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Fills the day rows first and the month rows second, reusing the same locals, so the quota
     * block at the end works on the month's totals. With weight 1, sending 10 SMS and 2 MMS and
     * receiving 5 SMS and 1 MMS gives up 12, down 6 and total 18.
     */
    @Override
    public void updateSummary() {
        int totalMMSWeight;
        // A null summary means the provider has no row for that date; a zero summary is put in its
        // place so the rows show zero.
        MessageUsageSummary usageStats = getMessageStatistics(Calendar.getInstance(), Calendar.DATE);

        if (usageStats == null) {
            usageStats = new MessageUsageSummary(0);
        }

        // Read once and reused for both the day and the month figures.
        totalMMSWeight = PlanAdapter.getAdapter(mContext).getSentMMSWeight();
        long totalData = (usageStats.sendCount + (usageStats.sendMMSCount * totalMMSWeight)) + (usageStats.receiveCount + usageStats.receiveMMSCount);
        long upData = usageStats.sendCount + (usageStats.sendMMSCount * totalMMSWeight);
        long downData = usageStats.receiveCount + usageStats.receiveMMSCount;

        // Index 0 of each returned array is used as the value text and index 1 as the unit text.
        String result[] = MessageUsageSummary.getString(mContext, totalData);
        String resultUp[] = MessageUsageSummary.getString(mContext, upData);
        String resultDown[] = MessageUsageSummary.getString(mContext, downData);

        updateItem(R.id.day_data, R.string.msgusage_activity_data_used, result[0], result[1]);
        updateItem(R.id.day_data_down, R.string.msgusage_activity_data_down, resultDown[0], resultDown[1]);
        updateItem(R.id.day_data_up, R.string.msgusage_activity_data_up, resultUp[0], resultUp[1]);

        usageStats = getMessageStatistics(Calendar.getInstance(), Calendar.MONTH);

        AppUtils.log("monthData " + usageStats);

        if (usageStats == null) {
            usageStats = new MessageUsageSummary(0);
        }

        totalData = (usageStats.sendCount + (usageStats.sendMMSCount * totalMMSWeight)) + (usageStats.receiveCount + usageStats.receiveMMSCount);
        upData = usageStats.sendCount + (usageStats.sendMMSCount * totalMMSWeight);
        downData = usageStats.receiveCount + usageStats.receiveMMSCount;

        result = MessageUsageSummary.getString(mContext, totalData);
        resultUp = MessageUsageSummary.getString(mContext, upData);
        resultDown = MessageUsageSummary.getString(mContext, downData);

        updateItem(R.id.month_data, R.string.msgusage_activity_data_used, result[0], result[1]);
        updateItem(R.id.month_data_down, R.string.msgusage_activity_data_down, resultDown[0], resultDown[1]);
        updateItem(R.id.month_data_up, R.string.msgusage_activity_data_up, resultUp[0], resultUp[1]);

        GeneticPlanAdapter adapter=PlanAdapter.getAdapter(mContext);

        // PlanAdapter.NO_LIMIT marks an unlimited message quota
        if(adapter.message!= PlanAdapter.NO_LIMIT) {
            int totalDays=adapter.getResetRemainDays( mContext);
            // With a 200-message quota and a month total of 18, 200 - 18 leaves 182. When
            // messageOutgoingOnly is true only the sent count of 12 is charged, leaving 188, so
            // received messages count against the quota only in the first case.
            long suggestion = adapter.message - (adapter.messageOutgoingOnly ? upData : totalData);
            // Integer division: 182 left over 7 remaining days gives 26 per day, and the remainder
            // is dropped.
            long suggestionPerDate = suggestion / totalDays;

            // Usage beyond the quota makes both values negative, and they are clamped to zero so
            // no negative allowance is shown.
            if (suggestionPerDate < 0) suggestionPerDate = 0;
            if (suggestion < 0) suggestion = 0;

            result = MessageUsageSummary.getString(mContext, suggestionPerDate);

            LinearLayout suggestionLayout = (LinearLayout) findViewById(R.id.day_suggestion);

            TextView item = (TextView) suggestionLayout.findViewById(com.fennera.sdk.R.id.title);
            item.setText(getString(R.string.suggestion));

            TextView value = (TextView) suggestionLayout.findViewById(R.id.value);
            value.setText(result[0]);

            TextView unit = (TextView) suggestionLayout.findViewById(R.id.unit);
            unit.setText(result[1]);

            // These rows and their dividers are only made visible here; nothing in this class
            // hides them again.
            suggestionLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.day_suggestion_divider).setVisibility(View.VISIBLE);

            result = MessageUsageSummary.getString(mContext, suggestion);

            suggestionLayout = (LinearLayout) findViewById(R.id.month_quota_left);

            item = (TextView) suggestionLayout.findViewById(com.fennera.sdk.R.id.title);
            item.setText(getString(R.string.quota_left));

            value = (TextView) suggestionLayout.findViewById(R.id.value);
            value.setText(result[0]);

            unit = (TextView) suggestionLayout.findViewById(R.id.unit);
            unit.setText(result[1]);

            suggestionLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.month_quota_divider).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The day graph reads URI_MSG_DAY and the month graph reads URI_MSG_MONTH. buildGraphData uses
     * the URI only to choose the period.
     */
    @Override
    public void updateGraph() {
        GraphVerticalHolder days = (GraphVerticalHolder) findViewById(R.id.days);
        GraphData[] dayData = buildGraphData(MessageUsageProvider.URI_MSG_DAY);
        days.updateGraph(dayData);

        GraphVerticalHolder months = (GraphVerticalHolder) findViewById(R.id.months);
        GraphData[] monthData = buildGraphData(MessageUsageProvider.URI_MSG_MONTH);
        months.updateGraph(monthData);
    }

    /**
     * Builds five bars for the current period and the four before it, oldest first, with sent
     * totals in the first series and received totals in the second. Both series are scaled by the
     * largest single value so the tallest bar becomes 1.0. Any URI other than URI_MSG_DAY is
     * treated as monthly.
     */
    private GraphData[] buildGraphData(Uri target) {

        int type = Calendar.DATE;
        if (target.equals(MessageUsageProvider.URI_MSG_DAY)) {
            type = Calendar.DATE;
        } else {
            type = Calendar.MONTH;
        }

        GraphData[] graphData = new GraphData[5];
        Calendar calendar = Calendar.getInstance();

        float maxData = 0;


        // Moving one period ahead lets the loop step back before each read, so iteration 0 reads
        // the current day or month and iteration 4 reads four periods earlier.
        calendar.add(type, 1);
        for (int i = 0; i < graphData.length; i++) {
            calendar.add(type, -1);
            String index;
            MessageUsageSummary stats;
            if (type == Calendar.MONTH) {
                AppUtils.log("calendar " + calendar.getTimeInMillis());
                // Month bars are labelled with the month name from DateUtils, and day bars with
                // the day-of-month number.
                index = DateUtils.getMonthString(calendar.get(type), 30);
                stats = getMessageStatistics(calendar, Calendar.MONTH);
            } else {
                index = String.valueOf(calendar.get(type));
                stats = getMessageStatistics(calendar, Calendar.DATE);
            }
            if (stats == null) {
                // A period with no stored row gets a label-only entry. Filling from the end puts
                // the newest period in the last slot.
                graphData[graphData.length - i - 1] = new GraphData(index);
            } else {
                int totalMMSWeight = PlanAdapter.getAdapter(mContext).getSentMMSWeight();

                float percent1 = Float.valueOf(stats.sendCount + (stats.sendMMSCount * totalMMSWeight));
                float percent2 = Float.valueOf(stats.receiveCount + stats.receiveMMSCount);

                String value1 = String.valueOf(stats.sendCount + (stats.sendMMSCount * totalMMSWeight));
                String value2 = String.valueOf(stats.receiveCount + stats.receiveMMSCount);

                // maxData tracks the largest value of both series across all bars, so sent and
                // received share one scale.
                if (maxData < percent1) {
                    maxData = percent1;
                }
                if (maxData < percent2) {
                    maxData = percent2;
                }

                graphData[graphData.length - i - 1] = new GraphData(index, value1, percent1, value2, percent2);
            }
        }

        // When every bar is zero or missing, the divisor becomes 1 so the division below does not
        // divide by zero. Sent 4 and received 8 on one day and sent 2 on another give a max of 8
        // and ratios of 0.5, 1.0 and 0.25.
        if (maxData == 0)
            maxData = 1;
        for (int i = 0; i < graphData.length; i++) {
            graphData[i].percent1 = graphData[i].percent1 / maxData;
            graphData[i].percent2 = graphData[i].percent2 / maxData;
        }

        return graphData;

    }

    /**
     * Returns the stored summary for the day or month that contains calendar, or null when the
     * provider has no row for that date key. type must be Calendar.DATE or Calendar.MONTH, the
     * only two cases that pick a URI and the discount counts.
     */
    public MessageUsageSummary getMessageStatistics(Calendar calendar, int type) {
        // The key comes from DateUtils2.getTime for the chosen period and is compared as text with
        // the provider's date column. The same key selects the discount counts.
        String date = String.valueOf(DateUtils2.getTime(mContext, calendar, type));
        MessageUsageSummary stats = null;
        Uri target = null;

        int[] exceptionCount = null;

        switch (type) {
            case Calendar.DATE:
                target = MessageUsageProvider.URI_MSG_DAY;
                exceptionCount = MessageExceptionUtil.getDayDiscountMsg(mContext, date);
                break;
            case Calendar.MONTH:
                target = MessageUsageProvider.URI_MSG_MONTH;
                exceptionCount = MessageExceptionUtil.getMonthDiscountMsg(mContext, date);
                break;
        }

        String args[] = new String[]{date};
        Cursor cursor = getContentResolver().query(target, null, "date = ? ", args, null);
        // When several rows match, the cursor is left on the last one before the
        // MessageUsageSummary constructor reads it.
        cursor.moveToLast();

        AppUtils.log("getCallStats " + calendar.getTimeInMillis() + " uri " + target.toString() + " count " + cursor.getCount());
        if (cursor.getCount() == 0) {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            return stats;
        }
        // The cursor is closed only after the summary has read from it.
        stats = new MessageUsageSummary(cursor);
        if (cursor != null && !cursor.isClosed())
            cursor.close();

        // Discount index 0 is taken from the sent SMS count and index 1 from the received SMS
        // count; the MMS counts stay as stored.
        stats.sendCount -= exceptionCount[0];
        stats.receiveCount -= exceptionCount[1];

        return stats;
    }
}
