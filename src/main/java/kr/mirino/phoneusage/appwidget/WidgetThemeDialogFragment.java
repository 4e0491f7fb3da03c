/*
 * Shows a dialog of live widget previews from which the user picks a widget theme for the
 * configure activity. onStart rebuilds the content every time it runs: two background-colour
 * buttons sit above a scrolling column of AppWidgetHostViews. The activity's updateWidget renders
 * each preview with a theme id, and the preview is tagged with that id. Clicking a preview
 * dismisses the dialog and passes its tag to setWidgetTheme. Clicking a colour button only changes
 * the preview container's background, through ThemeColorClickListener.
 */
package kr.mirino.phoneusage.appwidget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.activity.ui.fragment.dialog.GeneticDialogFragment;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class WidgetThemeDialogFragment extends GeneticDialogFragment implements View.OnClickListener {

    /**
     * Package-visible so ThemeColorClickListener can set its background; a new container is
     * created on every onStart.
     */
    LinearLayout previewContainer;
    private UsageAppWidgetConfigureActivity configureActivity;
    private String widgetClassName;
    private AppWidgetProviderInfo info;
    private int notificationTheme;
    private String notificationTickerContent;
    private String notificationTickerContentType;

    /**
     * Empty constructor for framework recreation. Fields set by the other constructor are filled
     * in onStart from the attached activity after that.
     */
    public WidgetThemeDialogFragment() {

    }

    /**
     * Takes the widget class name and provider info from the activity at construction. onStart
     * chooses the preview set from that class name and builds every preview from that provider
     * info.
     */
    public WidgetThemeDialogFragment(UsageAppWidgetConfigureActivity configureActivity) {
        super();
        activity = getActivity();
        this.configureActivity = configureActivity;
        widgetClassName = configureActivity.getWidgetClassName();
        info = configureActivity.getWidgetProviderInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        // After recreation through the empty constructor, configureActivity is null, so it is
        // taken from the attached activity. That activity is refreshed before the class name and
        // provider info are read again. Without this step, the later calls on configureActivity
        // would throw NullPointerException.
        if (configureActivity == null && getActivity() instanceof UsageAppWidgetConfigureActivity) {
            configureActivity = (UsageAppWidgetConfigureActivity) getActivity();
            configureActivity.refreshView();
            widgetClassName = configureActivity.getWidgetClassName();
            info = configureActivity.getWidgetProviderInfo();
        }
        setTitle(R.string.select_theme);
        setNegativeButton(getString(R.string.popup_close), new DialogDismissClickListener(this));

        LinearLayout mainLayout = new LinearLayout(getContext());
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setScrollbarFadingEnabled(false);

        previewContainer = new LinearLayout(getContext());
        previewContainer.setOrientation(LinearLayout.VERTICAL);
        previewContainer.setPadding(0, 0, 15, 0);

        // A width of 0 with weight 1 gives the two colour buttons equal halves of the row, each 75
        // pixels tall.
        LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(0, 75);
        buttonLayout.weight = 1.0f;

        LinearLayout buttonsLayout = new LinearLayout(getContext());
        // Both colour buttons share one listener, because it reads the colour from whichever view
        // was clicked.
        View.OnClickListener bgClickListener = new ThemeColorClickListener(this);
        // BLACK COLOR BUTTON
        TextView black = new TextView(getContext());
        black.setBackgroundColor(Color.BLACK);
        black.setTextColor(Color.LTGRAY);
        black.setOnClickListener(bgClickListener);
        black.setText(R.string.bg_color_black);
        black.setGravity(Gravity.CENTER);
        buttonsLayout.addView(black, buttonLayout);
        // GRAY COLOR BUTTON
        TextView grey = new TextView(getContext());
        grey.setBackgroundColor(Color.LTGRAY);
        grey.setTextColor(Color.BLACK);
        grey.setText(R.string.bg_color_grey);
        grey.setOnClickListener(bgClickListener);
        grey.setGravity(Gravity.CENTER);
        buttonsLayout.addView(grey, buttonLayout);


        mainLayout.addView(buttonsLayout);

        mainLayout.addView(scrollView);

        // Each preview gets a newly allocated widget id from this host. The id passed to
        // updateWidget is the theme id, not the allocated one.
        AppWidgetHost mAppWidgetHost = new AppWidgetHost(getActivity(), 10224);

        GeneticPlanAdapter adapter = PlanAdapter.getAdapter(getContext());

        // The three plan preference values are read with defaults "dcm", "000" and 0, and are
        // reloaded on every onStart.
        notificationTickerContent = adapter.getPlanSharedPreferences(getContext()).getString("notification_ticker_content", "dcm");
        notificationTickerContentType = adapter.getPlanSharedPreferences(getContext()).getString("notification_ticker_content_type", "000");
        notificationTheme = adapter.getPlanSharedPreferences(getContext()).getInt("notification_theme", 0);
        // The class name picks the preview set. Names containing 11 get themes 101 to 105, names
        // containing 21 get 201 to 204, and all others get 0 to 6. The checks run in this order,
        // so a name containing both 11 and 21 takes the first branch.
        if (widgetClassName.contains("11")) {
            // One LayoutParams object is shared by every preview in this branch, so the 5-pixel
            // margins apply to all of them.
            LinearLayout.LayoutParams params = configureActivity.getWidgetLayoutParams();
            params.setMargins(5, 5, 5, 5);
            for (int i = 0; i < 5; i++) {
                // For i from 0 to 4, this gives theme ids 101 to 105.
                int widgetId = i + 1 + 100;
                AppWidgetHostView hostView = mAppWidgetHost.createView(getContext(), mAppWidgetHost
                        .allocateAppWidgetId(), info);
                configureActivity
                        .updateWidget(hostView, widgetId);
                // The tag carries the theme id to onClick, which unboxes it as an Integer.
                hostView.setTag(widgetId);

                hostView.setPadding(0, 0, 0, 15);
                hostView.setOnClickListener(this);
                hostView.setLayoutParams(params);
                previewContainer.setGravity(Gravity.CENTER);
                previewContainer.addView(hostView);
            }

        } else if (widgetClassName.contains("21")) {
            LinearLayout.LayoutParams params = configureActivity.getWidgetLayoutParams();
            params.setMargins(5, 5, 5, 5);
            for (int i = 0; i < 4; i++) {
                // For i from 0 to 3, this gives theme ids 201 to 204, the values
                // UsageAppWidgetProvider21 switches on to pick a layout.
                int widgetId = i + 1 + 200;
                AppWidgetHostView hostView = mAppWidgetHost.createView(getContext(), mAppWidgetHost
                        .allocateAppWidgetId(), info);
                configureActivity
                        .updateWidget(hostView, widgetId);
                hostView.setTag(widgetId);

                hostView.setPadding(0, 0, 0, 15);
                hostView.setOnClickListener(this);
                hostView.setLayoutParams(params);
                previewContainer.setGravity(Gravity.CENTER);
                previewContainer.addView(hostView);
            }

        } else {
            // The bound is inclusive, so seven previews with theme ids 0 to 6 are built. They keep
            // the host view's default layout params.
            for (int i = 0; i <= 6; i++) {
                AppWidgetHostView hostView = mAppWidgetHost.createView(getContext(), mAppWidgetHost
                        .allocateAppWidgetId(), info);
                configureActivity
                        .updateWidget(hostView, i);
                hostView.setPadding(0, 0, 0, 15);
                hostView.setTag(i);
                hostView.setOnClickListener(this);
                previewContainer.setGravity(Gravity.CENTER);
                previewContainer.addView(hostView);
            }
        }

        // The container goes into the scroll view only after all previews are added, and setView
        // hands the whole tree to the dialog.
        scrollView.addView(previewContainer);
        setView(mainLayout);
    }

    @Override
    public void onClick(View view) {
        // Only the preview host views register this listener, and each carries an Integer theme-id
        // tag, so the cast holds. The dialog is dismissed first, then setWidgetTheme receives that
        // id.
        if (!isDetached()) {
            dismiss();
        }
        int tag = (Integer) view.getTag();
        configureActivity.setWidgetTheme(tag);
    }
}
