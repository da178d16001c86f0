/*
 * In onCreate it applies the locale, sets up the shared data store, applies the theme, adds four
 * fragment tabs, starts ads unless a purchase is stored, and starts billing setup with a progress
 * spinner. Most menu items build a MenuAction that is executed after the switch. The activity also
 * relays events: tag-picker results and record-type creation go to its registered listener lists,
 * and history style changes go to the fragment tagged "history". The ad is shown or hidden only
 * once it has loaded, according to the flag the selected tab last reported.
 */
package com.ralbelix.workoutlog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.gms.ads.AdView;
import com.ralbelix.extras.app.AnalyticsActivity;
import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.extras.ui.tags.TagSelectionBroadcaster;
import com.ralbelix.extras.ui.tags.TagSelectionListener;
import com.ralbelix.extras.ui.tags.TagsView;
import com.ralbelix.extras.utils.RatingPrompt;
import com.ralbelix.extras.utils.billing.BillingService;
import com.ralbelix.extras.utils.billing.PurchaseStore;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.WorkoutDataStore;
import com.ralbelix.workoutlog.dialogs.MenuAction;
import com.ralbelix.workoutlog.dialogs.OpenExportDataAction;
import com.ralbelix.workoutlog.dialogs.OpenImportDataAction;
import com.ralbelix.workoutlog.dialogs.OpenReminderAction;
import com.ralbelix.workoutlog.dialogs.OpenSettingsAction;
import com.ralbelix.workoutlog.dialogs.OpenUsersManagerAction;
import com.ralbelix.workoutlog.dialogs.RateAppAction;
import com.ralbelix.workoutlog.fragments.DataPagerFragment;
import com.ralbelix.workoutlog.fragments.GraphFragment;
import com.ralbelix.workoutlog.fragments.HistoryFragment;
import com.ralbelix.workoutlog.fragments.HistoryStyle;
import com.ralbelix.workoutlog.fragments.HistoryStyleListener;
import com.ralbelix.workoutlog.fragments.OnRecordTypeCreatedListener;
import com.ralbelix.workoutlog.fragments.RecordTypeCreatedListenerRegistry;
import com.ralbelix.workoutlog.fragments.StatisticsFragment;
import com.ralbelix.workoutlog.helpers.FragmentSelectListener;
import com.ralbelix.workoutlog.helpers.FragmentTab;
import com.ralbelix.workoutlog.helpers.PurchaseConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Start screen: action-bar tabs Data, History, Graph and Statistics, the options menu, ads and the
 * remove-ads purchase.
 */
public class MainActivity extends AnalyticsActivity implements TagSelectionBroadcaster, OnRecordTypeCreatedListener,
        RecordTypeCreatedListenerRegistry, HistoryStyleListener, FragmentSelectListener {
    static final String TAG = MainActivity.class.getName();
    /**
     * Language code the settings store; empty or absent means the system language.
     */
    public static final String KEY_LANGUAGE = "key_language";
    /**
     * The history tab registers its fragment under this tag, and onStyleChanged looks the fragment
     * up by the same tag, so both uses must stay in step.
     */
    private static final String TAB_HISTORY = "history";

    /**
     * When true, initAds creates no ad view. Because the field is static, it applies to every
     * instance of this activity in the process.
     */
    static boolean adsDismissed;

    AdView adView;
    /**
     * onFragmentSelected calls showAds only while this is true, and removeAds resets it to false.
     */
    boolean adLoaded;
    /**
     * Whether the selected tab wants the ad shown (BillingChecker of its fragment).
     */
    boolean adsVisible = true;
    /**
     * Created in onCreate and disposed in onDestroy. It also receives every activity result whose
     * request code is not the tag picker's.
     */
    BillingService billingHelper;

    /**
     * Plain lists walked by the relay loops below. A listener added twice is called twice, and a
     * listener that removes itself inside its callback makes the loop throw
     * ConcurrentModificationException.
     */
    private final List<TagSelectionListener> tagListeners = new ArrayList<TagSelectionListener>();
    private final List<OnRecordTypeCreatedListener> typeListeners = new ArrayList<OnRecordTypeCreatedListener>();

    /**
     * Must run before a layout is inflated, because only views created afterwards use the new
     * locale. For example, a stored "de" sets new Locale("de"), while an empty or missing value
     * falls back to Locale.getDefault().
     */
    public static void setLocale(Activity activity) {
        String language = PreferenceManager.getDefaultSharedPreferences(activity).getString(KEY_LANGUAGE, "");
        Resources resources = activity.getResources();
        // Works on a copy, so the resources change only through the updateConfiguration call
        // below.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = language.length() == 0 ? Locale.getDefault() : new Locale(language);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Locale, then the data store, loaded once per process.
     */
    public static void setupActivity(Activity activity) {
        setLocale(activity);
        DataManager dataManager = DataManager.getInstance();
        // A store is created only when DataManager has none, and it gets the application context
        // rather than the activity. loadData still runs on every call.
        if (dataManager.getDataStore() == null) {
            dataManager.setDataAccess(new WorkoutDataStore(activity.getApplicationContext()));
        }
        dataManager.loadData(activity.getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        ThemeManager.getInstance().applyTheme(this);
        // requestWindowFeature must come before setContentView, otherwise Android throws. The
        // theme is applied before the layout is inflated so the layout picks it up.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_main);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Tabs appear in the order they are added. Each tag is the key under which FragmentTab
        // registers its fragment.
        addTab(actionBar, R.string.action_data, "data", DataPagerFragment.class);
        addTab(actionBar, R.string.action_history, TAB_HISTORY, HistoryFragment.class);
        addTab(actionBar, R.string.action_plot, "graph", GraphFragment.class);
        addTab(actionBar, R.string.action_stats, "statistics", StatisticsFragment.class);

        if (!PurchaseStore.isPurchased(this)) {
            initAds();
        }
        // The spinner is turned on before setup starts, and PurchaseStateListener gets the
        // purchase flag as stored at this moment.
        billingHelper = new BillingService(this, new PurchaseConfig());
        setProgressBarIndeterminateVisibility(true);
        billingHelper.startSetup(new PurchaseStateListener(this, PurchaseStore.isPurchased(this)));

        if (RatingPrompt.shouldPromptRating(this)) {
            new RateAppAction(this).execute();
        }
    }

    private void addTab(ActionBar actionBar, int title, String tag, Class fragmentClass) {
        actionBar.addTab(actionBar.newTab().setText(title)
                .setTabListener(new FragmentTab(this, tag, fragmentClass, this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // billingHelper is never null here, because onCreate always assigns it.
        billingHelper.dispose();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The remove-ads item is shown only while no purchase is stored.
        menu.findItem(R.id.menu_removeAds).setVisible(!PurchaseStore.isPurchased(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuAction action;
        // Branches that return early skip the shared action.execute call. Every other branch must
        // assign action.
        switch (item.getItemId()) {
            case R.id.menu_users:
                action = new OpenUsersManagerAction(this);
                break;
            case R.id.menu_recordTypes:
                startActivity(new Intent(this, RecordTypeListActivity.class));
                return true;
            case R.id.menu_reminders:
                action = new OpenReminderAction(this);
                break;
            case R.id.menu_export:
                action = new OpenExportDataAction(this);
                break;
            case R.id.menu_import:
                action = new OpenImportDataAction(this);
                break;
            case R.id.menu_settings:
                action = new OpenSettingsAction(this);
                break;
            case R.id.menu_removeAds:
                showRemoveAdsDialog();
                return true;
            case R.id.menu_rate:
                action = new RateAppAction(this);
                break;
            default:
                // menu_filter goes on to the fragments
                return super.onOptionsItemSelected(item);
        }
        action.execute();
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        switch (requestCode) {
            // Results under this request code carry a tags bundle and a view key. The tags are
            // rebuilt through DataManager and passed, with the key, to each registered
            // TagSelectionListener. Results that are not RESULT_OK are ignored, and the result
            // intent is not read for them.
            case 8765:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle state = result.getBundleExtra("tags_bundle");
                    String key = result.getStringExtra("tags_view");
                    List resultTags = TagsView.readTagsState(state, DataManager.getInstance());
                    for (TagSelectionListener listener : tagListeners) {
                        listener.onTagsPicked(resultTags, key);
                    }
                }
                break;
            default:
                billingHelper.handleActivityResult(requestCode, resultCode, result);
                break;
        }
        // super runs for every request code, after the result has been routed.
        super.onActivityResult(requestCode, resultCode, result);
    }

    /**
     * Offers the remove-ads purchase.
     */
    void showRemoveAdsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.action_remove_advertisements)
                .setMessage(R.string.message_removeAds)
                .setPositiveButton(R.string.OK, new PurchaseClickListener(this))
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    /**
     * Creates the ad view and loads it; AdStateListener places it when loaded.
     */
    void initAds() {
        // Guards against a second ad view while one exists, and against any ad once ads are
        // dismissed.
        if (adsDismissed || adView != null) {
            return;
        }
        adView = new AdView(this);
        adView.setId(R.id.adView);
        adView.setAdListener(new AdStateListener(this));
        adView.setOnClickListener(new MainActivityClickListener(this));
        // The view is not added to a layout here; it is only given its id and listeners, then
        // loading starts.
        adView.loadAd();
    }

    /**
     * Detaches the ad view if it is attached and drops the reference so initAds can build a new
     * one. Clearing adLoaded stops onFragmentSelected from touching a view that is gone.
     */
    void removeAds() {
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            adView = null;
        }
        adLoaded = false;
    }

    void showAds(boolean visible) {
        if (adView != null) {
            // GONE rather than INVISIBLE, so a hidden ad takes no layout space.
            adView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFragmentSelected(Fragment fragment) {
        // Every tab's fragment must implement BillingChecker, or this cast throws
        // ClassCastException. The flag is stored even before the ad loads.
        adsVisible = ((BillingChecker) fragment).isBillingReady();
        if (adLoaded) {
            showAds(adsVisible);
        }
    }

    @Override
    public void addListener(TagSelectionListener listener) {
        tagListeners.add(listener);
    }

    @Override
    public void removeListener(TagSelectionListener listener) {
        tagListeners.remove(listener);
    }

    @Override
    public void addListener(OnRecordTypeCreatedListener listener) {
        typeListeners.add(listener);
    }

    @Override
    public void removeListener(OnRecordTypeCreatedListener listener) {
        typeListeners.remove(listener);
    }

    @Override
    public void onRecordTypeCreated() {
        for (OnRecordTypeCreatedListener listener : typeListeners) {
            listener.onRecordTypeCreated();
        }
    }

    /**
     * If the history tab's fragment has not been created yet, findFragmentByTag returns null and
     * this call throws NullPointerException.
     */
    @Override
    public void onStyleChanged(HistoryStyle type) {
        ((HistoryStyleListener) getSupportFragmentManager().findFragmentByTag(TAB_HISTORY)).onStyleChanged(type);
    }
}
