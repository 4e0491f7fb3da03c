/*
 * Keeps one process-wide mobile-plan adapter, chooses it by a class name stored in shared
 * preferences, and lists the selectable plans by name prefix. getAdapter builds the cached
 * instance on first use through reflection, falls back to DefaultPlanAdapter, and re-runs
 * init(Context) on every call. setNewAdapter stores a new class name, stops PhoneUsageService,
 * drops and reloads the cache, and calls regenerateMonthUsage when the reset day changed.
 * regenerateMonthUsage wipes the call, data and message month tables and related preferences, then
 * rebuilds them. getPlanList builds the full catalogue of plan instances and keeps those whose
 * simple class name starts with the upper-cased prefix.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.adapter.AdapterFactory;
import kr.mirino.phoneusage.callusage.CallExceptionUtil;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageExceptionUtil;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;
import kr.mirino.phoneusage.service.PhoneUsageService;

/**
 * Base type for plan adapters. Its static members are the lookup and switching layer the rest of
 * the app shares, and its abstract members are the contract each concrete plan implements. The
 * cache field is typed GeneticPlanAdapter rather than PlanAdapter. A PlanAdapter that is not also
 * a GeneticPlanAdapter can therefore be listed by getPlanList and passed to setNewAdapter. On the
 * reload that follows, its stored class fails the cast in getAdapter, and DefaultPlanAdapter is
 * cached in its place.
 */
public abstract class PlanAdapter {

    /**
     * Fixed negative sentinel exposed to all plan code; nothing in this class reads it. Code that
     * checks for it should compare against this constant with == rather than repeat the literal,
     * so that every check stays tied to one definition.
     */
    public static final int NO_LIMIT = -1329812301;

    /**
     * Process-wide cache of the active adapter. Null means "load from preferences on the next
     * getAdapter call", and setNewAdapter sets it back to null for exactly that purpose. It is
     * public and static, so any code can read or replace it. A value placed here directly bypasses
     * the preference lookup until something clears the field again.
     */
    public static GeneticPlanAdapter mPlanAdapter;

    protected Context mContext;

    /**
     * Extra (Wibro) data allowance in MB and the title of its usage tab; the title is set by plans
     * that show the extra counter.
     */
    public int extra;

    public String mExtraTitle;

    /**
     * Returns the title exactly as last assigned. It stays null for any plan that never sets
     * mExtraTitle, so callers have to handle null before showing it as a tab label.
     */
    public String getExtraTitle() {
        return mExtraTitle;
    }

    /**
     * Returns the cached adapter, creating it on first use. The preference key plan_adapter holds
     * a fully qualified class name written by setNewAdapter. With no name stored, the default
     * adapter is used, and a failure to load the named class also falls back to it. Every call
     * that gets past the first-run branch ends by re-running init(Context), so callers normally
     * receive an adapter refreshed against the context they pass in.
     */
    public static GeneticPlanAdapter getAdapter(Context context) {
        // Only the first call in a process, or the first call after setNewAdapter cleared the
        // cache, reaches this loading branch; every other call goes straight to the re-init below.
        if (mPlanAdapter == null) {

            // Reads the name stored by setNewAdapter from the app's shared preferences through
            // AppUtils. Class.forName needs the binary name returned by getName. For that reason
            // the saved value is not the simple name that getPlanList filters on.
            String adapterClass = AppUtils.getSharedPreferences(context).getString("plan_adapter", null);

            // No plan has been chosen yet, or the key has been removed.
            if (adapterClass == null) {
                mPlanAdapter = new DefaultPlanAdapter(context);
                // This early return skips the shared init(Context) call below. On this first call
                // the default adapter therefore gets no init from this method; later calls find
                // the cache set and do reach it.
                return mPlanAdapter;
            }

            try {
                // Loads the class by the stored name. If no class of that name exists in the app,
                // this throws ClassNotFoundException and the catch below substitutes the default
                // adapter. The stored name is left in preferences, so the same fallback repeats in
                // every new process until setNewAdapter writes a different one.
                Class adapter = Class.forName(adapterClass);
                // Class.newInstance needs an accessible no-argument constructor. Plans built in
                // getPlanList with an int argument therefore also need one, or loading falls back
                // to the default. The cast throws ClassCastException for any class that is not a
                // GeneticPlanAdapter, and the catch handles that the same way. Only the class name
                // survives this round trip, so the int given to the constructor in getPlanList is
                // not recovered here. Whatever separates variants of one class has to be restored
                // by init(context) from data the adapter keeps itself.
                mPlanAdapter = (GeneticPlanAdapter) adapter.newInstance();
                // First initialisation of the instance created by reflection. The unconditional
                // init after this block runs again, so a freshly loaded adapter gets init(Context)
                // twice on this call. An exception thrown here is caught below, and the half-built
                // instance is replaced with the default.
                mPlanAdapter.init(context);
            } catch (Exception e) {
                // Catches every checked and runtime Exception from the load, construction, cast
                // and init steps above. The stack trace goes to standard error, and the method
                // still ends up with an adapter to return.
                e.printStackTrace();
                // The fallback receives the context through its constructor instead of the init
                // call that the reflective path uses.
                mPlanAdapter = new DefaultPlanAdapter(context);
            }

        }

        // Runs on every call that reaches it, for cached and newly loaded adapters alike.
        // init(Context) must therefore tolerate repeated calls, possibly with different contexts.
        try {
            // Any Exception from the re-init is dropped, and the existing instance is returned
            // unchanged, so a failing refresh is invisible to the caller.
            mPlanAdapter.init(context);
        } catch (Exception e) {

        }
        // Never null when the method returns: every branch above assigns an instance first. Only
        // an exception from the DefaultPlanAdapter constructor escapes to the caller.
        return mPlanAdapter;
    }

    /**
     * Makes the given plan the active one and reports whether month usage was rebuilt. The steps
     * must run in this order: read the old reset day, persist the new class name, compare, stop
     * the service, reload the cache from the stored name, then regenerate. Afterwards the cached
     * adapter is a new instance created by reflection, not the object passed in. Fields set on
     * that object, for example through setType, carry over only if the adapter persisted them
     * itself.
     */
    public static boolean setNewAdapter(Context context, PlanAdapter adapter) {
        // This call can also create and initialise the current adapter as a side effect, just so
        // that its reset day can be read.
        int oldResetDate = getAdapter(context).getResetDate();
        SharedPreferences.Editor editor = AppUtils.getSharedPreferences(context).edit();
        // Stores the fully qualified name because getAdapter passes it to Class.forName. Only the
        // class is recorded here, not the constructor argument the instance was built with.
        editor.putString("plan_adapter", adapter.getClass().getName());
        // commit blocks until the write completes. Its boolean result is not checked, so a failed
        // write does not stop the rest of the switch.
        editor.commit();

        // Compares against the reset day of the adapter that was current before the switch, read
        // before the new class name was stored, so it reflects the old plan even when no adapter
        // was cached yet.
        boolean needToRegenerateMonthUsage = (oldResetDate != adapter.getResetDate());

        // The service is stopped before the adapter is swapped and usage tables are rebuilt.
        // Nothing in this method starts it again; the plan wizard's last step and the main
        // screen do.
        context.stopService(new Intent(context, PhoneUsageService.class));

        // Clearing the cache makes the next getAdapter build the new plan from the name just
        // stored, instead of returning the old instance.
        mPlanAdapter = null;
        // The return value is ignored. The call exists to fill mPlanAdapter and run init(Context)
        // on the new instance before regenerateMonthUsage, so any helper there that consults this
        // cache sees the new plan.
        getAdapter(context);

        // Records the outcome of the reset-day comparison through AppUtils.log.
        AppUtils.log("bulk call insert asfds needToRegenerateMonthUsage " + needToRegenerateMonthUsage);
        // Example: switching from a plan whose reset day is 1 to one whose reset day is 15 gives
        // true here, and every month table is rebuilt. Switching between two plans that both reset
        // on day 1 gives false. In that case the existing month rows and preferences stay as they
        // were, even though the plan changed.
        if (needToRegenerateMonthUsage) {
            regenerateMonthUsage(context);
        }

        // Tells the caller whether the month tables and related preferences were cleared and
        // rebuilt for the new plan.
        return needToRegenerateMonthUsage;
    }

    /**
     * Discards and rebuilds all monthly aggregates. It is public and static, so it can be called
     * without a plan switch. It does not stop PhoneUsageService itself; in this class only
     * setNewAdapter does that before calling it.
     */
    public static void regenerateMonthUsage(Context context) {
        // A null selection with null arguments deletes every row in each month table. The three
        // deletes come first so that the rebuild calls below start from empty tables. Running them
        // after the rebuild would erase the freshly written rows.
        context.getContentResolver().delete(CallUsageProvider.URI_CALL_MONTH, null, null);
        context.getContentResolver().delete(DataUsageProvider.URI_DATA_MONTH, null, null);
        context.getContentResolver().delete(MessageUsageProvider.URI_MSG_MONTH, null, null);

        // Preference-backed state is reset through PrefStore along with the tables, so stored
        // refill, point and seek-bar values do not outlive the month rows removed above.
        PrefStore.resetRefillData(context);
        // The point total is written explicitly as 0 under the key pref_point_total_value, rather
        // than being removed.
        PrefStore.save(context, "pref_point_total_value", 0);
        PrefStore.resetCalSeekBarData(context);

        // AdapterFactory.getAdapter is asked again for each of the three rebuilds. Each rebuild
        // repopulates one of the month tables emptied at the start of this method.
        AdapterFactory.getAdapter(context).regenerateCallMonthUsage(context);
        AdapterFactory.getAdapter(context).regenerateDataMonthUsage(context);
        AdapterFactory.getAdapter(context).regenerateMessageMonthUsage(context);

        // Call and message exception month data is regenerated last, after the three main month
        // tables have been rebuilt.
        CallExceptionUtil.regenerateCallExceptionMonthUsage(context);
        MessageExceptionUtil.regenerateMsgExceptionMonthUsage(context);

    }

    /**
     * Builds the overview View for the given Activity. Nothing in this class calls it.
     */
    public abstract View getOverview(Activity activity);

    /**
     * Builds the plan-information View for the given Activity. Nothing in this class calls it.
     */
    public abstract View getPlanInfo(Activity activity);

    public abstract void showPlanSetup(Context context);

    /**
     * Selects a variant on an existing instance. setNewAdapter stores only the class name, so a
     * value set this way is not carried into the instance that getAdapter reloads.
     */
    public abstract void setType(int type);

    /**
     * Overload that takes string key/value pairs. getAdapter never uses it and always calls the
     * Context overload.
     */
    public abstract void init(Hashtable<String, String> info);

    /**
     * getAdapter calls this on every lookup, and twice on the first reflective load, so
     * implementations must be repeatable. Exceptions from the repeated call are swallowed. An
     * exception during the first reflective load instead makes getAdapter fall back to
     * DefaultPlanAdapter.
     */
    public abstract void init(Context context);

    /**
     * Reset day used by setNewAdapter, which compares the old and new values with != only. Two
     * plans that return the same number therefore count as sharing a reset, and month data is kept
     * across the switch.
     */
    public abstract int getResetDate();

    /**
     * Persists the adapter's own settings. setNewAdapter does not call it, so settings on the
     * object passed there are stored only if a caller invokes this separately.
     */
    public abstract void saveSetting(Context context);

    /**
     * Returns, in catalogue order, the plans whose simple class name starts with tel in upper
     * case. Example: "lgu" becomes "LGU" and keeps LGU_NORMAL, LGU_LTE, LGU_UNLIMITED and the
     * other LGU_ classes. Matching is a plain prefix test: "SK" returns both SKT_ and SK7_ plans,
     * "CJ_HELLO" includes the CJ_HELLO_SKT_ classes, and "KT" does not match KOREA_KT_ names. An
     * empty string keeps every plan, and null throws NullPointerException from toUpperCase.
     */
    public static ArrayList<PlanAdapter> getPlanList(String tel) {

        // Every call builds a fresh instance of every plan, hundreds of objects. None of them is
        // given a Context or initialised here, so callers receive uninitialised instances. The int
        // arguments go unchanged to each constructor, and the same class appears with many values,
        // so a class name alone does not identify an entry. Entries are not de-duplicated:
        // LGU_LTE(2015) occurs twice, and both copies pass the filter.
        PlanAdapter[] plans = new PlanAdapter[] {

                new SKT_LTE(284), new SKT_LTE(354), new SKT_LTE(414), new SKT_LTE(185),
                new SKT_LTE(275), new SKT_LTE(345), new SKT_LTE(405), new SKT_LTE(4005),
                new SKT_LTE(80), new SKT_BAND(29), new SKT_BAND(36), new SKT_BAND(42),
                new SKT_BAND(47), new SKT_BAND(51), new SKT_BAND(59), new SKT_BAND(69),
                new SKT_BAND(80), new SKT_BAND(100), new SKT_LTE(854), new SKT_LTE(1004),
                new SKT_NORMAL(), new SKT_LTE_MATCHUM(SKT_LTE_MATCHUM.SKT_LTE_MATCHUM),
                new SKT_LTE_MATCHUM(SKT_LTE_MATCHUM.SKT_LTE_T_KIRI_MATCHUM), new SKT_LTE_UNLIMITED(
                        69), new SKT_LTE_UNLIMITED(75), new SKT_LTE_UNLIMITED(85),
                new SKT_LTE_UNLIMITED(100), new SKT_LTE_UNLIMITED(35), new SKT_LTE_UNLIMITED(45),
                new SKT_LTE_UNLIMITED(55), new SKT_LTE_UNLIMITED(65), new SKT_LTE(34),
                new SKT_LTE(42), new SKT_LTE(52), new SKT_LTE(62), new SKT_LTE(72),
                new SKT_LTE(85), new SKT_LTE(100), new SKT_LTE(551), new SKT_LTE(451),
                new SKT_LTE(371), new SKT_LTE(1003), new SKT_LTE(853), new SKT_LTE(783),
                new SKT_LTE(723), new SKT_LTE(683), new SKT_LTE(583), new SKT_LTE(483),
                new SKT_LTE(383), new SKT_LTE(546), new SKT_LTE(446), new SKT_LTE(366),
                new SKT_LTE(176), new SKT_LTE(555), new SKT_LTE(455), new SKT_LTE(375),
                new SKT_LTE(520), new SKT_LTE(420), new SKT_LTE(150), new SKT_LTE(340),
                new SKT_LTE(0 - 100), new SKT_LTE(0 - 120), new SKT_LTE(0 - 130),
                new SKT_LTE(0 - 131), new SKT_LTE(0 - 132), new SKT_LTE(0 - 200),
                new SKT_LTE(0 - 212), new SKT_LTE(0 - 222), new SKT_LTE(0 - 235),
                new SKT_LTE(0 - 265), new SKT_LTE(0 - 300), new SKT_LTE(0 - 301),
                new SKT_LTE(0 - 140), new SKT_LTE(0 - 150), new SKT_LTE(0 - 160),
                new SKT_LTE(0 - 170), new SKT_LTE(0 - 180), new SKT_LTE(900), new SKT_LTE(1500),
                new SKT_LTE(1232), new SKT_LTE(232), new SKT_LTE(186), new SKT_LTE_COUPLE(52),
                new SKT_LTE_COUPLE(62), new SKT_LTE_COUPLE(72), new SKT_LTE_COUPLE(85),
                new SKT_LTE_COUPLE(100), new SKT_LTE(55), new SKT_LTE(45), new SKT_LTE(35),
                new SKT_LTE_TING(340), new SKT_LTE_TING(290), new SKT_LTE_TING(240),
                new SKT_LTE_TING(190), new SKT_LTE_TING(1), new SKT_LTE_TING(24),
                new SKT_LTE_TING(34), new SKT_LTE_TING(42), new SKT_LTE_TING(52),

                new SKT_LTE_DATA(180), new SKT_LTE_DATA(250), new SKT_LTE_DATA(330),

                new SKT_LTE_TABLET(490), new SKT_LTE_TABLET(350), new SKT_LTE_TABLET(5),
                new SKT_LTE_TABLET(2), new SKT_LTE_TABLET(1), new SKT_LTE_TABLET(35),
                new SKT_LTE_TABLET(45),

                new SKT_ALLINONE(34), new SKT_ALLINONE(44), new SKT_ALLINONE(54),
                new SKT_ALLINONE(64), new SKT_ALLINONE(79), new SKT_ALLINONE(94),

                new SKT_ALLINONE_COUPLE(44), new SKT_ALLINONE_COUPLE(54),
                new SKT_ALLINONE_COUPLE(64), new SKT_ALLINONE_COUPLE(79),
                new SKT_ALLINONE_COUPLE(94),

                new SKT_ALLINONE_TING(34), new SKT_ALLINONE_TING(44),

                new SKT_TING_SMART(19), new SKT_TING_SMART(24), new SKT_TING_SMART(29),

                new SKT_TING_PLUS(30), new SKT_TING_PLUS(14), new SKT_TING_PLUS(19),
                new SKT_TING_PLUS(24), new SKT_TING_PLUS(29),

                new SKT_FREE_VOICE(44), new SKT_FREE_VOICE(54), new SKT_FREE_VOICE(64),
                new SKT_FREE_VOICE(79), new SKT_FREE_VOICE(94),

                new SKT_FREE_VOICE(190), new SKT_FREE_VOICE(280), new SKT_FREE_VOICE(340),
                new SKT_FREE_VOICE(440), new SKT_FREE_VOICE(540), new SKT_FREE_VOICE(640),
                new SKT_FREE_VOICE(790), new SKT_FREE_VOICE(940),

                new SKT_TABLET(29), new SKT_TABLET(45),

                new KT_NORMAL(), new KT_LTE_SELECTION(KT_LTE_SELECTION.SELECTION),
                new KT_LTE_Y24(328), new KT_LTE_Y24(383), new KT_LTE_Y24(438),
                new KT_LTE_Y24(493), new KT_LTE_Y24(548), new KT_LTE_Y24(658),
                new KT_UNLIMITED(1032), new KT_UNLIMITED(1090), new KT_UNLIMITED(768),
                new KT_UNLIMITED(658), new KT_UNLIMITED(548), new KT_UNLIMITED(493),
                new KT_UNLIMITED(438), new KT_UNLIMITED(383), new KT_UNLIMITED(328),
                new KT_UNLIMITED(990), new KT_UNLIMITED(770), new KT_UNLIMITED(670),
                new KT_UNLIMITED(610), new KT_UNLIMITED(510), new KT_UNLIMITED(511),
                new KT_UNLIMITED(611), new KT_UNLIMITED(771), new KT_UNLIMITED(991),
                new KT_UNLIMITED(282), new KT_UNLIMITED(342), new KT_UNLIMITED(412),
                new KT_UNLIMITED(2232), new KT_UNLIMITED(2233), new KT_UNLIMITED(2235),
                new KT_UNLIMITED(2236),

                new KT_UNLIMITED(1), new KT_UNLIMITED(2), new KT_UNLIMITED(4),
                new KT_UNLIMITED(41), new KT_UNLIMITED(34), new KT_UNLIMITED(28),

                new KT_LTE_GOLDEN(200), new KT_LTE_GOLDEN(20), new KT_LTE_AL(13023),
                new KT_LTE_AL(13024), new KT_LTE_AL(34), new KT_LTE_AL(27), new KT_LTE_AL(45),
                new KT_LTE_AL(115), new KT_LTE_AL(113), new KT_LTE_AL(23),

                new KT_UNLIMITED(15), new KT_UNLIMITED(2700), new KT_UNLIMITED(270),
                new KT_UNLIMITED(530), new KT_UNLIMITED(51), new KT_UNLIMITED(160),
                new KT_UNLIMITED(320), new KT_UNLIMITED(640), new KT_UNLIMITED(1067),
                new KT_UNLIMITED(1077), new KT_UNLIMITED(67), new KT_UNLIMITED(77),
                new KT_UNLIMITED(79), new KT_UNLIMITED(87), new KT_UNLIMITED(97),
                new KT_UNLIMITED(129), new KT_UNLIMITED(673), new KT_UNLIMITED(773),
                new KT_UNLIMITED(973), new KT_UNLIMITED(1293), new KT_UNLIMITED(35),
                new KT_UNLIMITED(45), new KT_UNLIMITED(55), new KT_UNLIMITED(65),
                new KT_UNLIMITED(75), new KT_UNLIMITED(85), new KT_UNLIMITED(100),
                new KT_UNLIMITED(125), new KT_UNLIMITED(353), new KT_UNLIMITED(453),
                new KT_UNLIMITED(553), new KT_UNLIMITED(1111), new KT_UNLIMITED(1112),
                new KT_UNLIMITED(1113), new KT_UNLIMITED(30), new KT_UNLIMITED(800),
                new KT_UNLIMITED(600), new KT_UNLIMITED(400), new KT_UNLIMITED(200),

                new KT_NORMAL(111), new KT_NORMAL(112), new KT_NORMAL(113),

                new KT_LTE(340), new KT_LTE(420), new KT_LTE(520),

                new KT_LTE(550), new KT_LTE(620), new KT_LTE(650), new KT_LTE(720),
                new KT_LTE(750), new KT_LTE(850), new KT_LTE(1000), new KT_LTE(1250),
                new KT_LTE(350), new KT_LTE_AL(190), new KT_LTE_AL(240), new KT_LTE_AL(340),
                new KT_LTE_AL(420), new KT_LTE_AL(520), new KT_LTE_AL(23000),
                new KT_LTE_AL(25000), new KT_LTE_AL(21000), new KT_LTE_AL(3214),
                new KT_LTE_AL(140), new KT_LTE_AL(15000), new KT_LTE_AL(5020),
                new KT_LTE_AL(5027), new KT_LTE_AL(5032), new KT_LTE_AL(5038), new KT_LTE(150),

                new KT_LTE_GOLDEN(1275), new KT_LTE_GOLDEN(150), new KT_LTE_GOLDEN(275),

                new KT_ITEEN(),

                new KT_I(6), new KT_I(0), new KT_I(1), new KT_I(2), new KT_I(7), new KT_I(3),
                new KT_I(4), new KT_I(5), new KT_I(8),

                new KT_MatChum(340), new KT_MatChum(440), new KT_MatChum(540),
                new KT_MatChum(640), new KT_MatChum(790),

                new KT_AL_SMART(190), new KT_AL_SMART(240), new KT_AL_SMART(340),
                new KT_AL_SMART(440),

                new LGU_NORMAL(), new LGU_LTE_SELECTION(LGU_LTE_SELECTION.SELECTION),
                new LGU_LTE(9999), new LGU_LTE(11299), new LGU_LTE(1299), new LGU_LTE(1359),
                new LGU_LTE(1419), new LGU_LTE(1469), new LGU_LTE(1509), new LGU_LTE(1599),
                new LGU_LTE(538), new LGU_LTE(544), new LGU_LTE(550), new LGU_LTE(555),
                new LGU_LTE(559), new LGU_LTE(568), new LGU_LTE(580), new LGU_LTE(510),
                new LGU_LTE(3299), new LGU_LTE(3339), new LGU_LTE(3389), new LGU_LTE(3499),
                new LGU_LTE(3599), new LGU_LTE(3699), new LGU_LTE(3999), new LGU_LTE(8037),
                new LGU_LTE(8045), new LGU_LTE(8052), new LGU_LTE(8057), new LGU_LTE(8065),
                new LGU_LTE(8075), new LGU_LTE(968), new LGU_LTE(980), new LGU_LTE(9100),
                new LGU_LTE(-1), new LGU_LTE(-13), new LGU_LTE(-23), new LGU_LTE(-36),
                new LGU_LTE(-66), new LGU_LTE(-2), new LGU_LTE(-3), new LGU_LTE(-4),
                new LGU_LTE(-5),

                new LGU_UNLIMITED(899), new LGU_UNLIMITED(39), new LGU_UNLIMITED(50),
                new LGU_UNLIMITED(60), new LGU_UNLIMITED(70), new LGU_UNLIMITED(77),
                new LGU_UNLIMITED(80), new LGU_UNLIMITED(69), new LGU_UNLIMITED(79),
                new LGU_UNLIMITED(89), new LGU_UNLIMITED(99), new LGU_UNLIMITED(124),
                new LGU_UNLIMITED(34), new LGU_UNLIMITED(42), new LGU_UNLIMITED(52),
                new LGU_UNLIMITED(880), new LGU_UNLIMITED(885),

                new LGU_LTE(34), new LGU_LTE(42), new LGU_LTE(52), new LGU_LTE(62),
                new LGU_LTE(72), new LGU_LTE(85), new LGU_LTE(100), new LGU_LTE(120),

                new LGU_RING(39), new LGU_RING(47), new LGU_RING(55), new LGU_RING(190),
                new LGU_RING(240),

                new LGU_RING(340), new LGU_RING(420), new LGU_RING(500),

                new LGU_LTE(7034), new LGU_LTE(7042), new LGU_LTE(7052),

                new LGU_LTE(2015), new LGU_LTE(2034),

                new LGU_LTE(6021), new LGU_LTE(6028), new LGU_LTE(6032),
                new LGU_LTE(6035), new LGU_LTE(6045), new LGU_LTE(6060), new LGU_LTE(6080),
                new LGU_LTE(6099),

                new LGU_LTE(5034), new LGU_LTE(5044), new LGU_LTE(5054), new LGU_LTE(5064),
                new LGU_LTE(5074), new LGU_LTE(5094),

                new LGU_LTE(4034), new LGU_LTE(4042), new LGU_LTE(4052), new LGU_LTE(4062),
                new LGU_LTE(4072), new LGU_LTE(4085), new LGU_LTE(4100), new LGU_LTE(4120),

                new LGU_LTE(2015),

                new LGU_UNLIMITED(434), new LGU_UNLIMITED(442), new LGU_UNLIMITED(452),
                new LGU_UNLIMITED(469), new LGU_UNLIMITED(479), new LGU_UNLIMITED(489),
                new LGU_UNLIMITED(499),

                new LGU_SMART(34), new LGU_SMART(44), new LGU_SMART(54), new LGU_SMART(64),
                new LGU_SMART(74), new LGU_SMART(94),

                new LGU_SMART_CGV(54), new LGU_SMART_CGV(64), new LGU_SMART_CGV(74),
                new LGU_SMART_CGV(94),

                new LGU_RING(19), new LGU_RING(24), new LGU_RING(34), new LGU_RING(44),
                new LGU_RING(54),

                new LGU_SMART(11),

                new LGU_RING(20),

                new LGU_RING(13),

                new LGU_RING(27),

                new LGU_PAD(1), new LGU_PAD(2), new LGU_PAD(3), new LGU_PAD(4), new LGU_PAD(6),
                new LGU_PAD(9), new LGU_PAD(15),

                new CJ_HELLO_LTE(289), new CJ_HELLO_LTE(329), new CJ_HELLO_LTE(369),
                new CJ_HELLO_LTE(459), new CJ_HELLO_LTE(549), new CJ_HELLO_LTE(639),
                new CJ_HELLO_LTE(909),

                new CJ_HELLO_LTE(241), new CJ_HELLO_LTE(321), new CJ_HELLO_LTE(391),
                new CJ_HELLO_LTE(491), new CJ_HELLO_LTE(17), new CJ_HELLO_LTE(29),
                new CJ_HELLO_LTE(34), new CJ_HELLO_LTE(42), new CJ_HELLO_LTE(52),
                new CJ_HELLO_LTE(62), new CJ_HELLO_LTE(72), new CJ_HELLO_LTE(85),
                new CJ_HELLO_LTE(100), new CJ_HELLO_LTE(125), new CJ_HELLO_LTE(190),
                new CJ_HELLO_LTE(240), new CJ_HELLO_LTE(340), new CJ_HELLO_LTE(420),

                new CJ_HELLO_LTE(3500), new CJ_HELLO_LTE(4500), new CJ_HELLO_LTE(5500),
                new CJ_HELLO_LTE(6700), new CJ_HELLO_LTE(7700),

                new CJ_HELLO_LTE(2600), new CJ_HELLO_3G(99), new CJ_HELLO_3G(120),
                new CJ_HELLO_3G(14), new CJ_HELLO_3G(18), new CJ_HELLO_3G(24),
                new CJ_HELLO_3G(15), new CJ_HELLO_3G(19), new CJ_HELLO_3G(25),
                new CJ_HELLO_3G(28), new CJ_HELLO_3G(37),

                new CJ_HELLO_USIM(1), new CJ_HELLO_USIM(2), new CJ_HELLO_USIM(3),
                new CJ_HELLO_USIM(18), new CJ_HELLO_USIM(23), new CJ_HELLO_USIM(28),
                new CJ_HELLO_USIM(0 - 100), new CJ_HELLO_USIM(45), new CJ_HELLO_USIM(50),
                new CJ_HELLO_USIM(21), new CJ_HELLO_USIM(26), new CJ_HELLO_USIM(31),
                new CJ_HELLO_USIM(34), new CJ_HELLO_USIM(42), new CJ_HELLO_USIM(0 - 99),
                new CJ_HELLO_USIM(20), new CJ_HELLO_USIM(30), new CJ_HELLO_USIM(40),
                new CJ_HELLO_USIM(19), new CJ_HELLO_USIM(209), new CJ_HELLO_USIM(299),
                new CJ_HELLO_USIM(399), new CJ_HELLO_USIM(499), new CJ_HELLO_USIM(599),
                new CJ_HELLO_USIM(1105), new CJ_HELLO_USIM(1109), new CJ_HELLO_USIM(1005),
                new CJ_HELLO_USIM(1009),

                new CJ_HELLO_SKT_LTE(558), new CJ_HELLO_SKT_LTE(559), new CJ_HELLO_SKT_LTE(560),
                new CJ_HELLO_SKT_LTE(561), new CJ_HELLO_SKT_LTE(191), new CJ_HELLO_SKT_LTE(311),
                new CJ_HELLO_SKT_LTE(371), new CJ_HELLO_SKT_LTE(461), new CJ_HELLO_SKT_LTE(571),

                new CJ_HELLO_SKT_3G(1), new CJ_HELLO_SKT_3G(2),

                new CJ_HELLO_SKT_USIM(1), new CJ_HELLO_SKT_USIM(2), new CJ_HELLO_SKT_USIM(3),

                new SK7_LTE(281), new SK7_LTE(331), new SK7_LTE(391), new SK7_LTE(441),
                new SK7_LTE(481), new SK7_LTE(571), new SK7_LTE(771), new SK7_LTE(971),
                new SK7_LTE(132), new SK7_LTE(820), new SK7_LTE(173), new SK7_LTE(223),
                new SK7_LTE(24), new SK7_LTE(32), new SK7_LTE(39), new SK7_LTE(49),
                new SK7_LTE(59), new SK7_LTE(69), new SK7_LTE(82), new SK7_LTE(97),
                new SK7_LTE(390), new SK7_LTE(210), new SK7_LTE(250), new SK7_LTE(594),
                new SK7_LTE(694), new SK7_LTE(824), new SK7_LTE(974), new SK7_LTE(245),
                new SK7_LTE(345), new SK7_LTE(1001), new SK7_LTE(1002), new SK7_LTE(3015),
                new SK7_LTE(3017), new SK7_LTE(3021), new SK7_LTE(3026), new SK7_LTE(4019),
                new SK7_LTE(4028), new SK7_LTE(4034),

                new SK7_INNETWORK(35), new SK7_INNETWORK(45), new SK7_INNETWORK(55),
                new SK7_INNETWORK(65), new SK7_INNETWORK(75), new SK7_INNETWORK(85),
                new SK7_INNETWORK(100),

                new SK7_3G_BASE(19), new SK7_3G_BASE(25), new SK7_3G_BASE(190),
                new SK7_3G_BASE(250), new SK7_3G_BASE(14), new SK7_3G_BASE(2500),
                new SK7_3G_BASE(17), new SK7_3G_BASE(22), new SK7_3G_BASE(13),
                new SK7_3G_BASE(8), new SK7_3G_BASE(23), new SK7_3G_BASE(16),
                new SK7_3G_BASE(28), new SK7_3G_BASE(34), new SK7_3G_BASE(39),

                new SK7_3G_INNETWORK(35), new SK7_3G_INNETWORK(45),
                new SK7_3G_INNETWORK(55), new SK7_3G_INNETWORK(65),
                new SK7_3G_INNETWORK(75), new SK7_3G_INNETWORK(85),
                new SK7_3G_INNETWORK(100),

                new UMOBI_LTE(1), new UMOBI_LTE(2), new UMOBI_LTE(3), new UMOBI_LTE(11),
                new UMOBI_LTE(545), new UMOBI_LTE(329), new UMOBI_LTE(289), new UMOBI_LTE(30),
                new UMOBI_LTE(40), new UMOBI_LTE(50), new UMOBI_LTE(60), new UMOBI_LTE(70),
                new UMOBI_LTE(32), new UMOBI_LTE(42), new UMOBI_LTE(52), new UMOBI_LTE(28),
                new UMOBI_LTE(1369), new UMOBI_LTE(1459), new UMOBI_LTE(219),
                new UMOBI_LTE(2295), new UMOBI_LTE(311), new UMOBI_LTE(419), new UMOBI_LTE(515),

                new UMOBI_YOUTH(240), new UMOBI_YOUTH(340), new UMOBI_YOUTH(420),

                new UMOBI_V_LTE(43),

                new UMOBI_USIM(1), new UMOBI_USIM(3), new UMOBI_USIM(6), new UMOBI_USIM(11),
                new UMOBI_USIM(21), new UMOBI_USIM(26), new UMOBI_USIM(31), new UMOBI_USIM(210),
                new UMOBI_USIM(260), new UMOBI_USIM(4700), new UMOBI_USIM(4300),
                new UMOBI_USIM(413), new UMOBI_USIM(423), new UMOBI_USIM(466),
                new UMOBI_USIM(411),

                new EG_LTE_SMART_SELECT(1),

                new EG_LTE_DATA_SELECT(299), new EG_LTE_DATA_SELECT(499),
                new EG_LTE_DATA_SELECT(699), new EG_LTE_DATA_SELECT(100),
                new EG_LTE_DATA_SELECT(101),

                new EG_LTE_SELECT(250), new EG_LTE_SELECT(1024),

                new EG_LTE(35), new EG_LTE(45), new EG_LTE(55), new EG_LTE(67),
                new EG_LTE(77), new EG_LTE(97), new EG_LTE(129),

                new EG_3G(35), new EG_3G(45), new EG_3G(55), new EG_3G(67),
                new EG_3G(77), new EG_3G(97), new EG_3G(129),

                new EG_SMART_ZERO(5), new EG_SMART_ZERO(10), new EG_SMART_ZERO(15),
                new EG_SMART_ZERO(18), new EG_SMART_ZERO(21), new EG_SMART_ZERO(23),
                new EG_SMART_ZERO(25), new EG_SMART_ZERO(28), new EG_SMART_ZERO(29),
                new EG_SMART_ZERO(30), new EG_SMART_ZERO(33), new EG_SMART_ZERO(35),
                new EG_SMART_ZERO(36), new EG_SMART_ZERO(38), new EG_SMART_ZERO(40),

                new EG_BIZ(1), new EG_BIZ(2), new EG_BIZ(3), new EG_BIZ(10), new EG_BIZ(20),

                new EG_SALE(1), new EG_SALE(2),

                new EG_BASE_ZERO(1), new EG_BASE_ZERO(2), new EG_BASE_ZERO(3),
                new EG_BASE_ZERO(4),

                new EG_NANUM_ZERO(1), new EG_NANUM_ZERO(2), new EG_NANUM_ZERO(3),
                new EG_NANUM_ZERO(4),

                new EG_SMART_BASE(60), new EG_SMART_BASE(70),

                new UCM_BASE(1), new UCM_BASE(2), new UCM_BASE(3), new UCM_BASE(4),
                new UCM_BASE(18), new UCM_BASE(112), new UCM_BASE(210),

                new UCM_SMART(15), new UCM_SMART(19), new UCM_SMART(22), new UCM_SMART(53),

                new UCM_LTE(27), new UCM_LTE(31), new UCM_LTE(37), new UCM_LTE(44),
                new UCM_LTE(50), new UCM_LTE(60), new UCM_LTE(70),

                new UCM_INNETWORK(250), new UCM_INNETWORK(270), new UCM_INNETWORK(330),
                new UCM_INNETWORK(400), new UCM_INNETWORK(500), new UCM_INNETWORK(540),
                new UCM_INNETWORK(600), new UCM_INNETWORK(700),

                new UCM_INNETWORK(27), new UCM_INNETWORK(33), new UCM_INNETWORK(40),
                new UCM_INNETWORK(50), new UCM_INNETWORK(54), new UCM_INNETWORK(60),
                new UCM_INNETWORK(70),

                new UCM_YOUTH(1), new UCM_YOUTH(19), new UCM_YOUTH(34), new UCM_YOUTH(44),
                new UCM_YOUTH(240), new UCM_YOUTH(340), new UCM_YOUTH(420),

                new UCM_WELFARE(1), new UCM_WELFARE(2),

                new UCM_SELECTED(127), new UCM_SELECTED(134), new UCM_SELECTED(140),
                new UCM_SELECTED(145), new UCM_SELECTED(149), new UCM_SELECTED(227),
                new UCM_SELECTED(234), new UCM_SELECTED(240), new UCM_SELECTED(245),
                new UCM_SELECTED(249),

                new EMART_SK_LTE(42), new EMART_SK_LTE(34), new EMART_SK_LTE(52),
                new EMART_SK_LTE(62), new EMART_SK_LTE(72), new EMART_SK_LTE(82),
                new EMART_SK_LTE(97), new EMART_SK_LTE(240), new EMART_SK_LTE(320),
                new EMART_SK_LTE(390), new EMART_SK_LTE(490), new EMART_SK_LTE(590),
                new EMART_SK_LTE(690), new EMART_SK_LTE(820), new EMART_SK_LTE(970),
                new EMART_SK_LTE(1029), new EMART_SK_LTE(1035), new EMART_SK_LTE(1040),
                new EMART_SK_LTE(1045), new EMART_SK_LTE(1050),

                new EMART_SK_3G(210), new EMART_SK_3G(280), new EMART_SK_3G(340),

                new EMART_SK_3G(1), new EMART_SK_3G(20), new EMART_SK_3G(24),
                new EMART_SK_3G(34), new EMART_SK_3G(42), new EMART_SK_3G(52),
                new EMART_SK_3G(62), new EMART_SK_3G(72), new EMART_SK_3G(82),
                new EMART_SK_3G(97), new EMART_SK_3G(328), new EMART_SK_3G(334),
                new EMART_SK_3G(429), new EMART_SK_3G(435), new EMART_SK_3G(440),
                new EMART_SK_3G(445), new EMART_SK_3G(450),

                new EMART_SK_YOUTH(24), new EMART_SK_YOUTH(34), new EMART_SK_YOUTH(42),
                new EMART_SK_YOUTH(190), new EMART_SK_YOUTH(340), new EMART_SK_YOUTH(440),
                new EMART_SK_YOUTH(1),

                new EMART_SK_USIM(19), new EMART_SK_USIM(29), new EMART_SK_USIM(39),

                new EMART_SK_BASE(12), new EMART_SK_BASE(14), new EMART_SK_BASE(20),
                new EMART_SK_BASE(1),

                new EMART_LG_LTE(24), new EMART_LG_LTE(29), new EMART_LG_LTE(32),
                new EMART_LG_LTE(39), new EMART_LG_LTE(49), new EMART_LG_LTE(59),
                new EMART_LG_LTE(69), new EMART_LG_LTE(34), new EMART_LG_LTE(42),
                new EMART_LG_LTE(52), new EMART_LG_LTE(1019), new EMART_LG_LTE(1025),
                new EMART_LG_LTE(1295), new EMART_LG_LTE(229), new EMART_LG_LTE(235),
                new EMART_LG_LTE(240), new EMART_LG_LTE(245),

                new EMART_LG_YOUTH(19), new EMART_LG_YOUTH(24), new EMART_LG_YOUTH(34),
                new EMART_LG_YOUTH(42),

                new EMART_LG_USIM(21), new EMART_LG_USIM(26), new EMART_LG_USIM(31),
                new EMART_LG_USIM(210), new EMART_LG_USIM(260),

                new IS_LTE(29), new IS_LTE(39), new IS_LTE(49), new IS_LTE(59),
                new IS_LTE(69), new IS_LTE(79), new IS_LTE(99),

                new IS_INNETWORK(24), new IS_INNETWORK(28), new IS_INNETWORK(34),
                new IS_INNETWORK(44), new IS_INNETWORK(54), new IS_INNETWORK(64),
                new IS_INNETWORK(74), new IS_INNETWORK(84), new IS_INNETWORK(280),
                new IS_INNETWORK(340), new IS_INNETWORK(440), new IS_INNETWORK(540),
                new IS_INNETWORK(640), new IS_INNETWORK(740), new IS_INNETWORK(840),

                new IS_3G_UNLIMIT(69), new IS_3G_UNLIMIT(75), new IS_3G_UNLIMIT(85),
                new IS_3G_UNLIMIT(100), new IS_3G_UNLIMIT(690), new IS_3G_UNLIMIT(750),
                new IS_3G_UNLIMIT(850), new IS_3G_UNLIMIT(1000),

                new IS_BASE(1), new IS_BASE(4), new IS_BASE(9), new IS_BASE(15),
                new IS_BASE(20), new IS_BASE(29),

                new M_LTE(1109), new M_LTE(1110), new M_LTE(1114), new M_LTE(1115),
                new M_LTE(1117), new M_LTE(1119), new M_LTE(1129),

                new M_LTE(0), new M_LTE(13), new M_LTE(17), new M_LTE(18), new M_LTE(21),
                new M_LTE(23), new M_LTE(26), new M_LTE(31), new M_LTE(43),

                new M_LTE(19), new M_LTE(24), new M_LTE(29), new M_LTE(35), new M_LTE(45),
                new M_LTE(55), new M_LTE(62), new M_LTE(72),

                new M_LTE(450), new M_LTE(190), new M_LTE(240), new M_LTE(285),
                new M_LTE(325), new M_LTE(425),

                new M_LTE(1205), new M_LTE(1258), new M_LTE(1298), new M_LTE(1348),

                new M_LTE(2030), new M_LTE(3019), new M_LTE(3028), new M_LTE(3034),
                new M_LTE(4019), new M_LTE(4028), new M_LTE(4034),

                new M_LTE(550), new M_LTE(459), new M_LTE(6545), new M_LTE(732),

                new M_3G(1), new M_3G(2), new M_3G(18), new M_3G(23), new M_3G(523),
                new M_3G(17), new M_3G(19), new M_3G(22), new M_3G(35), new M_3G(45),
                new M_3G(55), new M_3G(8000), new M_3G(346),

                new TP_DEVICE(8), new TP_DEVICE(10), new TP_DEVICE(15), new TP_DEVICE(19),
                new TP_DEVICE(25), new TP_DEVICE(29), new TP_DEVICE(18), new TP_DEVICE(23),
                new TP_DEVICE(28), new TP_DEVICE(33), new TP_DEVICE(38), new TP_DEVICE(48),
                new TP_DEVICE(55), new TP_DEVICE(66), new TP_DEVICE(77), new TP_DEVICE(88),
                new TP_DEVICE(200), new TP_DEVICE(290), new TP_DEVICE(370),
                new TP_DEVICE(450), new TP_DEVICE(590), new TP_DEVICE(1900),
                new TP_DEVICE(2900), new TP_DEVICE(14), new TP_DEVICE(24),
                new TP_DEVICE(2400), new TP_DEVICE(3200), new TP_DEVICE(4200),
                new TP_DEVICE(5200), new TP_DEVICE(5900), new TP_DEVICE(6900),
                new TP_DEVICE(7900), new TP_DEVICE(9400),

                new TP_DEVICE(241), new TP_DEVICE(242), new TP_DEVICE(282),
                new TP_DEVICE(322), new TP_DEVICE(392), new TP_DEVICE(492),
                new TP_DEVICE(592), new TP_DEVICE(692), new TP_DEVICE(822),
                new TP_DEVICE(972),

                new TP_DEVICE(321), new TP_DEVICE(421), new TP_DEVICE(521),
                new TP_DEVICE(591), new TP_DEVICE(691), new TP_DEVICE(791),
                new TP_DEVICE(941),

                new TP_DEVICE(281), new TP_DEVICE(341), new TP_DEVICE(391),
                new TP_DEVICE(441), new TP_DEVICE(481),

                new TP_DEVICE(193), new TP_DEVICE(283), new TP_DEVICE(343),
                new TP_DEVICE(393),

                new TP_USIM_LTE(25), new TP_USIM_LTE(28), new TP_USIM_LTE(35),
                new TP_USIM_LTE(42), new TP_USIM_LTE(51), new TP_USIM_LTE(61),
                new TP_USIM_LTE(71), new TP_USIM_LTE(260), new TP_USIM_LTE(310),
                new TP_USIM_LTE(380), new TP_USIM_LTE(430), new TP_USIM_LTE(510),
                new TP_USIM_LTE(600), new TP_USIM_LTE(700), new TP_USIM_LTE(210),

                new TP_USIM_3G(1), new TP_USIM_3G(2), new TP_USIM_3G(3), new TP_USIM_3G(4),
                new TP_USIM_3G(5), new TP_USIM_3G(6), new TP_USIM_3G(7), new TP_USIM_3G(74),
                new TP_USIM_3G(19), new TP_USIM_3G(24), new TP_USIM_3G(29),
                new TP_USIM_3G(34), new TP_USIM_3G(39), new TP_USIM_3G(49),
                new TP_USIM_3G(55), new TP_USIM_3G(100), new TP_USIM_3G(300),
                new TP_USIM_3G(500), new TP_USIM_3G(1024), new TP_USIM_3G(2048),
                new TP_USIM_3G(180), new TP_USIM_3G(250), new TP_USIM_3G(350),
                new TP_USIM_3G(211), new TP_USIM_3G(261), new TP_USIM_3G(311),
                new TP_USIM_3G(381), new TP_USIM_3G(431), new TP_USIM_3G(511),
                new TP_USIM_3G(601), new TP_USIM_3G(701), new TP_USIM_3G(3242),
                new TP_USIM_3G(3432),

                new ENEX_LTE_DATA(209), new ENEX_LTE_DATA(249), new ENEX_LTE_DATA(299),
                new ENEX_LTE_DATA(429),

                new ENEX_LTE(34), new ENEX_LTE(42), new ENEX_LTE(52), new ENEX_LTE(62),
                new ENEX_LTE(72), new ENEX_LTE(85), new ENEX_LTE(35), new ENEX_LTE(45),
                new ENEX_LTE(55), new ENEX_LTE(67), new ENEX_LTE(77), new ENEX_LTE(97),
                new ENEX_LTE(129),

                new ENEX_USIM(1000), new ENEX_USIM(9000), new ENEX_USIM(5),
                new ENEX_USIM(10), new ENEX_USIM(15), new ENEX_USIM(17), new ENEX_USIM(27),
                new ENEX_USIM(37),

                new ENEX_WELFARE(1), new ENEX_WELFARE(2),

                new ENEX_INNET(101), new ENEX_INNET(102), new ENEX_INNET(103),
                new ENEX_INNET(2289), new ENEX_INNET(2339), new ENEX_INNET(2389),
                new ENEX_INNET(2589), new ENEX_INNET(334), new ENEX_INNET(342),
                new ENEX_INNET(352), new ENEX_INNET(362), new ENEX_INNET(372),
                new ENEX_INNET(385), new ENEX_INNET(435), new ENEX_INNET(445),
                new ENEX_INNET(455), new ENEX_INNET(567), new ENEX_INNET(577),
                new ENEX_INNET(597), new ENEX_INNET(5129),

                new ENTELECOME_LTE(27), new ENTELECOME_LTE(31), new ENTELECOME_LTE(42),
                new ENTELECOME_LTE(28), new ENTELECOME_LTE(34), new ENTELECOME_LTE(41),
                new ENTELECOME_LTE(67), new ENTELECOME_LTE(129), new ENTELECOME_LTE(10),
                new ENTELECOME_LTE(11), new ENTELECOME_LTE(111), new ENTELECOME_LTE(112),
                new ENTELECOME_LTE(225), new ENTELECOME_LTE(233), new ENTELECOME_LTE(240),
                new ENTELECOME_LTE(324), new ENTELECOME_LTE(342), new ENTELECOME_LTE(427),
                new ENTELECOME_LTE(448), new ENTELECOME_LTE(490),

                new ENTELECOME_3G(28), new ENTELECOME_3G(34), new ENTELECOME_3G(41),
                new ENTELECOME_3G(67),

                new FLASH_MOBILE_LTE(35), new FLASH_MOBILE_LTE(39), new FLASH_MOBILE_LTE(45),
                new FLASH_MOBILE_LTE(55), new FLASH_MOBILE_LTE(69),
                new FLASH_MOBILE_LTE(1299), new FLASH_MOBILE_LTE(1490),
                new FLASH_MOBILE_LTE(1590), new FLASH_MOBILE_LTE(1599),
                new FLASH_MOBILE_LTE(1750), new FLASH_MOBILE_LTE(1990),

                new FLASH_MOBILE_3G(450), new FLASH_MOBILE_3G(27), new FLASH_MOBILE_3G(35),
                new FLASH_MOBILE_3G(45), new FLASH_MOBILE_3G(49), new FLASH_MOBILE_3G(55),

                new FLASH_MOBILE_WELFARE(29), new FLASH_MOBILE_WELFARE(20),

                new FLASH_MOBILE_COMBINED(1329), new FLASH_MOBILE_COMBINED(1399),
                new FLASH_MOBILE_COMBINED(2759), new FLASH_MOBILE_COMBINED(2979),
                new FLASH_MOBILE_COMBINED(2989), new FLASH_MOBILE_COMBINED(449),

                new FREET_BASE(45), new FREET_SMART(85), new FREET_LTE(121),
                new FREET_LTE(126), new FREET_LTE(131), new FREET_LTE(224),
                new FREET_LTE(321), new FREET_DATA(29), new FREET_DATA(36),
                new FREET_DATA(42), new FREET_DATA(47), new FREET_DATA(51),
                new FREET_NO_LIMITED(135), new FREET_NO_LIMITED(145),
                new FREET_NO_LIMITED(155), new FREET_NO_LIMITED(165),
                new FREET_NO_LIMITED(175), new FREET_NO_LIMITED(185),
                new FREET_NO_LIMITED(1100), new FREET_NO_LIMITED(269),
                new FREET_NO_LIMITED(275), new FREET_NO_LIMITED(285),
                new FREET_NO_LIMITED(2100), new FREET_TEEN(1), new FREET_TEEN(24),
                new FREET_TEEN(34),

                new STORY_DATA(50), new STORY_DATA(51), new STORY_DATA(52),
                new STORY_DATA(53), new STORY_DATA(54), new STORY_DATA(55),
                new STORY_DATA(56), new STORY_DATA(57), new STORY_DATA(58),
                new STORY_DATA(59), new STORY_DATA(60), new STORY_DATA(8),
                new STORY_DATA(11), new STORY_DATA(12), new STORY_DATA(19),
                new STORY_DATA(24),

                new STORY_BASIC(60), new STORY_BASIC(100), new STORY_BASIC(200),

                new STORY_SMART(10), new STORY_SMART(160), new STORY_SMART(200),
                new STORY_SMART(260), new STORY_SMART(99), new STORY_SMART(159),
                new STORY_SMART(199), new STORY_SMART(259),

                new STORY_INNET_NO_LIMITED(27), new STORY_INNET_NO_LIMITED(33),
                new STORY_INNET_NO_LIMITED(40), new STORY_INNET_NO_LIMITED(45),
                new STORY_INNET_NO_LIMITED(52), new STORY_INNET_NO_LIMITED(60),
                new STORY_INNET_NO_LIMITED(70), new STORY_INNET_NO_LIMITED(80),

                new STORY_NO_LIMITED(58), new STORY_NO_LIMITED(60), new STORY_NO_LIMITED(78),
                new STORY_NO_LIMITED(88),

                new KOREA_LG_DATA(113), new KOREA_LG_DATA(115), new KOREA_LG_DATA(118),
                new KOREA_LG_DATA(119), new KOREA_LG_DATA(129), new KOREA_LG_DATA(226),
                new KOREA_LG_DATA(236), new KOREA_LG_DATA(246),

                new KOREA_LG_LTE(130), new KOREA_LG_LTE(140), new KOREA_LG_LTE(224),
                new KOREA_LG_LTE(230), new KOREA_LG_LTE(240), new KOREA_LG_LTE(250),

                new KOREA_LG_CALL(289), new KOREA_LG_CALL(329), new KOREA_LG_CALL(369),
                new KOREA_LG_CALL(419), new KOREA_LG_CALL(459),

                new KOREA_LG_TEEN(24), new KOREA_LG_TEEN(34), new KOREA_LG_TEEN(42),

                new KOREA_KT_LTE(16), new KOREA_KT_LTE(121), new KOREA_KT_LTE(221),
                new KOREA_KT_LTE(139), new KOREA_KT_NOLIMITED(43), new KOREA_KT_NOLIMITED(77),
                new KOREA_KT_SELECT_LTE(205), new KOREA_KT_SELECT_LTE(245),
                new KOREA_KT_SELECT_LTE(295),

                new WINNERS_SMART(16), new WINNERS_SMART(23), new WINNERS_SMART(29),
                new WINNERS_SMART(33), new WINNERS_SMART(99),

                new WINNERS_AFTER_PAYMENT(1), new WINNERS_AFTER_PAYMENT(2),
                new WINNERS_AFTER_PAYMENT(3),

                new YY_TELECOM_NOLIMITED(289), new YY_TELECOM_NOLIMITED(419),
                new YY_TELECOM_NOLIMITED(509),

                new YY_TELECOM_LTE(42), new YY_TELECOM_LTE(62), new YY_TELECOM_LTE(72),
                new YY_TELECOM_LTE(85), new YY_TELECOM_LTE(100),

                new YY_TELECOM_WAIT(359), new YY_TELECOM_WAIT(469), new YY_TELECOM_WAIT(52),

                new SNOWMAN_LTE(300), new SNOWMAN_LTE(1), new SNOWMAN_LTE(2),
                new SNOWMAN_LTE(6), new SNOWMAN_LTE(10),

                new SNOWMAN_NOLIMITED(119), new SNOWMAN_NOLIMITED(219), new SNOWMAN_NOLIMITED(
                        220),
                new SNOWMAN_NOLIMITED(124), new SNOWMAN_NOLIMITED(224), new SNOWMAN_NOLIMITED(
                        225),

                new SNOWMAN_NORMAL(7500), new SNOWMAN_NORMAL(17500), new SNOWMAN_NORMAL(8000),
                new SNOWMAN_NORMAL(18000), new SNOWMAN_NORMAL(15000),
                new SNOWMAN_NORMAL(115000), new SNOWMAN_NORMAL(5001),
                new SNOWMAN_NORMAL(5000), new SNOWMAN_NORMAL(17000),
                new SNOWMAN_NORMAL(27000), new SNOWMAN_NORMAL(110000),
                new SNOWMAN_NORMAL(210000),

                new POSTOFFICE_WINNERS(1), new POSTOFFICE_WINNERS(2),
                new POSTOFFICE_WINNERS(240), new POSTOFFICE_WINNERS(290),
                new POSTOFFICE_WINNERS(1209), new POSTOFFICE_WINNERS(1229),
                new POSTOFFICE_WINNERS(1349), new POSTOFFICE_WINNERS(33),
                new POSTOFFICE_WINNERS(2130), new POSTOFFICE_WINNERS(2440),
                new POSTOFFICE_WINNERS(1198), new POSTOFFICE_WINNERS(2198),

                new POSTOFFICE_ENEX(10000), new POSTOFFICE_ENEX(12500),
                new POSTOFFICE_ENEX(16000), new POSTOFFICE_ENEX(2209),
                new POSTOFFICE_ENEX(2229), new POSTOFFICE_ENEX(2429),

                new POSTOFFICE_SEJONG(5000), new POSTOFFICE_SEJONG(8000),
                new POSTOFFICE_SEJONG(15000), new POSTOFFICE_SEJONG(1300),
                new POSTOFFICE_SEJONG(242), new POSTOFFICE_SEJONG(324),

                new POSTOFFICE_EASY(140), new POSTOFFICE_EASY(170), new POSTOFFICE_EASY(2399),
                new POSTOFFICE_EASY(345), new POSTOFFICE_EASY(355), new POSTOFFICE_EASY(4279),
                new POSTOFFICE_EASY(4299), new POSTOFFICE_EASY(5034),
                new POSTOFFICE_EASY(5044), new POSTOFFICE_EASY(5077), new POSTOFFICE_EASY(
                        4297),

                new POSTOFFICE_KOREA(1000), new POSTOFFICE_KOREA(224),
                new POSTOFFICE_KOREA(319), new POSTOFFICE_KOREA(4369),
                new POSTOFFICE_KOREA(4419), new POSTOFFICE_KOREA(4459),
                new POSTOFFICE_KOREA(2295), new POSTOFFICE_KOREA(3295),
                new POSTOFFICE_KOREA(411),

                new POSTOFFICE_INSCOBEE(1200), new POSTOFFICE_INSCOBEE(225),
                new POSTOFFICE_INSCOBEE(2250), new POSTOFFICE_INSCOBEE(329),
                new POSTOFFICE_INSCOBEE(226), new POSTOFFICE_INSCOBEE(231),
                new POSTOFFICE_INSCOBEE(324), new POSTOFFICE_INSCOBEE(340),
                new POSTOFFICE_INSCOBEE(357),

                new POSTOFFICE_UNICOMS(101), new POSTOFFICE_UNICOMS(112),
                new POSTOFFICE_UNICOMS(240), new POSTOFFICE_UNICOMS(331),
                new POSTOFFICE_UNICOMS(454), new POSTOFFICE_UNICOMS(525),

                new POSTOFFICE_EYES(1000), new POSTOFFICE_EYES(24), new POSTOFFICE_EYES(39),
                new POSTOFFICE_EYES(427), new POSTOFFICE_EYES(469), new POSTOFFICE_EYES(434),

                new POSTOFFICE_GREATE_HUMAN(153), new POSTOFFICE_GREATE_HUMAN(18),
                new POSTOFFICE_GREATE_HUMAN(112), new POSTOFFICE_GREATE_HUMAN(233),
                new POSTOFFICE_GREATE_HUMAN(240), new POSTOFFICE_GREATE_HUMAN(305),
                new POSTOFFICE_GREATE_HUMAN(312), new POSTOFFICE_GREATE_HUMAN(402),
                new POSTOFFICE_GREATE_HUMAN(575), new POSTOFFICE_GREATE_HUMAN(-1),
                new POSTOFFICE_GREATE_HUMAN(-199), new POSTOFFICE_GREATE_HUMAN(-2),

                new POSTOFFICE_SMARTEL(106), new POSTOFFICE_SMARTEL(217),
                new POSTOFFICE_SMARTEL(219), new POSTOFFICE_SMARTEL(229),
                new POSTOFFICE_SMARTEL(224), new POSTOFFICE_SMARTEL(365),

                new POSTOFFICE_KCTV(1), new POSTOFFICE_KCTV(16), new POSTOFFICE_KCTV(20),

                new POSTOFFICE_SEOGYEONG(13), new POSTOFFICE_SEOGYEONG(16),
                new POSTOFFICE_SEOGYEONG(23),

                new POSTOFFICE_YLLAND(1145), new POSTOFFICE_YLLAND(2300),
                new POSTOFFICE_YLLAND(311),

                new T_BROAD_LTE(124), new T_BROAD_LTE(224), new T_BROAD_LTE(328),
                new T_BROAD_LTE(332), new T_BROAD_LTE(339), new T_BROAD_LTE(349),
                new T_BROAD_LTE(359), new T_BROAD_LTE(369), new T_BROAD_LTE(382),
                new T_BROAD_LTE(397), new T_BROAD_LTE(428), new T_BROAD_LTE(434),
                new T_BROAD_LTE(439), new T_BROAD_LTE(444), new T_BROAD_LTE(448),

                new T_BROAD_3G(117), new T_BROAD_3G(127), new T_BROAD_3G(137),
                new T_BROAD_3G(219), new T_BROAD_3G(229), new T_BROAD_3G(109),
                new T_BROAD_3G(317), new T_BROAD_3G(428), new T_BROAD_3G(434),
                new T_BROAD_3G(439), new T_BROAD_3G(444), new T_BROAD_3G(448),

                new T_BROAD_USIM(125), new T_BROAD_USIM(128), new T_BROAD_USIM(135),
                new T_BROAD_USIM(142), new T_BROAD_USIM(151), new T_BROAD_USIM(161),
                new T_BROAD_USIM(171),

                new YESONE_SKT_LTE(1), new YESONE_SKT_LTE(2), new YESONE_SKT_LTE(3),
                new YESONE_SKT_LTE(4), new YESONE_SKT_LTE(5), new YESONE_SKT_LTE(6),
                new YESONE_SKT_LTE(7), new YESONE_SKT_LTE(8), new YESONE_SKT_LTE(9),
                new YESONE_SKT_LTE(10), new YESONE_SKT_LTE(11), new YESONE_SKT_LTE(12),
                new YESONE_SKT_LTE(13), new YESONE_SKT_LTE(14),

                new YESONE_KT_LTE(1), new YESONE_KT_LTE(2), new YESONE_KT_LTE(3),
                new YESONE_KT_LTE(4), new YESONE_KT_LTE(5), new YESONE_KT_LTE(6),
                new YESONE_KT_LTE(7), new YESONE_KT_LTE(8), new YESONE_KT_LTE(9),
                new YESONE_KT_LTE(12), new YESONE_KT_LTE(13), new YESONE_KT_LTE(14),
                new YESONE_KT_LTE(15), new YESONE_KT_LTE(16), new YESONE_KT_LTE(17),
                new YESONE_KT_LTE(18), new YESONE_KT_LTE(19), new YESONE_KT_LTE(20),

                new YESONE_SKT_3G(1), new YESONE_SKT_3G(2), new YESONE_SKT_3G(3),
                new YESONE_SKT_3G(4), new YESONE_SKT_3G(5), new YESONE_SKT_3G(6),
                new YESONE_SKT_3G(7), new YESONE_SKT_3G(8), new YESONE_SKT_3G(9),
                new YESONE_SKT_3G(10), new YESONE_SKT_3G(11), new YESONE_SKT_3G(12),
                new YESONE_SKT_3G(13), new YESONE_SKT_3G(14),

                new YESONE_KT_3G(1), new YESONE_KT_3G(2), new YESONE_KT_3G(3),
                new YESONE_KT_3G(4), new YESONE_KT_3G(5),

                new YESONE_KT_USIM(1), new YESONE_KT_USIM(2), new YESONE_KT_USIM(3),
                new YESONE_KT_USIM(4), new YESONE_KT_USIM(5), new YESONE_KT_USIM(6),
                new YESONE_KT_USIM(7), new YESONE_KT_USIM(8),

        };

        // A new list is returned on each call, so callers may change it without affecting later
        // calls or the array.
        ArrayList<PlanAdapter> result = new ArrayList<PlanAdapter>();

        // Walks the array in declaration order, so the result keeps the order in which the plans
        // are written above.
        for (int i = 0; i < plans.length; i += 1) {
            // Compares against getSimpleName, not the fully qualified name that setNewAdapter
            // stores. The prefix is upper-cased on each iteration with toUpperCase, which follows
            // the default locale's case rules.
            if (plans[i].getClass().getSimpleName().startsWith(tel.toUpperCase()))
                result.add(plans[i]);
        }

        // A prefix that matches nothing yields an empty list, never null.
        return result;
    }

}
