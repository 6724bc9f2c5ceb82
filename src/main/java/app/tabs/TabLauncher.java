/*
 * Groups several unrelated jobs behind six public Object slots whose meaning depends on which
 * constructor filled them. The jobs are gated dependency lookups, Custom Tab launching with pooled
 * service connections, drawable tint selection, tracking of media periods against a timeline,
 * building android-scheme URIs, and a generation-counted asynchronous warm-up. Each method casts
 * the slots to the types its own constructor stored, so calling it on an instance built another
 * way throws ClassCastException. The Custom Tab methods share the SessionStore in secondaryValue
 * and the Activity in fallbackValue, which setActivity installs before launching or binding.
 */
package app.tabs;

import android.accounts.Account;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import app.collections.CollectionUtils;
import app.compat.CompatUtils;
import app.runtime.Checks;

import bridge.TabsError;
import bridge.TabsHostApi;

import bundles.ReaderUtils;

import callbacks.ListenerTask;

import collect.BuildableMap;
import collect.BuildableSet;

import color.ColorMixer;

import com.castleplay.castletv.castletv.R;
import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.iy1;
import com.google.android.gms.internal.ads.s5_2;
import com.google.android.gms.internal.ads.w30;
import com.google.android.gms.internal.consent_sdk.b7_2;
import com.google.android.gms.internal.consent_sdk.c7;
import com.google.android.gms.internal.consent_sdk.d7_2;
import com.google.android.gms.internal.consent_sdk.f0_2;
import com.google.android.gms.internal.consent_sdk.r0_2;
import com.google.android.gms.internal.consent_sdk.y5_2;
import com.google.android.gms.internal.measurement.af;
import com.google.android.gms.internal.measurement.be;
import com.google.android.gms.internal.measurement.cd;
import com.google.android.gms.internal.measurement.g5_2;
import com.google.android.gms.internal.measurement.gf;
import com.google.android.gms.internal.measurement.je;
import com.google.android.gms.internal.measurement.ma;
import com.google.android.gms.internal.measurement.w;
import com.google.android.gms.internal.measurement.wc;
import com.google.android.gms.internal.measurement.wf;
import com.google.android.gms.internal.measurement.xf;
import com.google.android.gms.internal.measurement.yd;
import com.google.android.gms.internal.measurement.ye;
import com.google.android.gms.internal.measurement.ze;
import com.google.common.util.concurrent.ListenableFuture;

import components.DependencyContainer;
import components.DependencyKey;
import components.GuardedPublisher;

import connections.SessionStore;
import connections.TabServiceConnection;

import consent.ConsentSource;

import defaults.DefaultValues;

import errors.DependencyErrors;

import events.EventPublisher;

import futures.AsyncSupplier;
import futures.BaseFuture;
import futures.CancelledFuture;
import futures.FutureRecovery;
import futures.InlineExecutor;
import futures.PendingFuture;
import futures.RunnableTask;
import futures.TaskBody;
import futures.TaskFuture;
import futures.WrappedExecutor;

import helpers.LaunchSupport;

import immutable.FrozenCollection;
import immutable.FrozenList;
import immutable.FrozenListView;
import immutable.FrozenMap;

import inject.DependencyProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import lang.Equality;

import launch.TabIntentFactory;

import media.MediaTimeline;
import media.PeriodInfo;
import media.Playback;

import mediasource.PeriodId;

import options.ChannelHolder;

import pairs.KeyValue;

import player.PlaybackEngine;

import pm.PackageQueries;

import service.TabsService;
import service.TabsServiceProxy;

import session.TabCallback;
import session.TabSession;

import strings.StringHelpers;

import text.Concatenator;

import tint.ColorFilterCache;
import tint.DrawableChecks;
import tint.ThemeAttrs;
import tint.TintManager;

import units.TimeUnits;

import versioning.VersionedSource;

public final class TabLauncher implements c7, DependencyContainer, VersionedSource, TabsHostApi {

    /**
     * In the dependency-gate layout this is the set of keys that getDependency and
     * getDependencyByKey let through. Other constructors put a drawable id array, a
     * TabIntentFactory, a package name or the warm-up listener here.
     */
    public Object primaryValue;
    public Object secondaryValue;
    public Object tertiaryValue;
    public Object quaternaryValue;
    public Object extraValue;
    /**
     * Depending on the constructor, this holds the delegate container for dependency lookups, the
     * current Activity for Custom Tabs, the transform list for buildUri, or the completion future
     * for the warm-up.
     */
    public Object fallbackValue;

    /**
     * Forwards to the delegate container only when the class's key is in the declared set. An
     * EventPublisher result is not returned bare but wrapped in a GuardedPublisher together with
     * the set in extraValue. Undeclared requests go to DependencyErrors.report, and null is
     * returned if that call comes back.
     */
    @Override
    public Object getDependency(Class dependency) {
        if (((Set) primaryValue).contains(DependencyKey.of(dependency))) {
            Object d = ((DependencyContainer) fallbackValue).getDependency(dependency);
            if (!dependency.equals(EventPublisher.class)) {
                return d;
            }
            return new GuardedPublisher((Set) extraValue, (EventPublisher) d);
        }
        DependencyErrors.report(dependency, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    /**
     * Same gate as getDependency but keyed directly, and without the EventPublisher wrapping, so a
     * publisher fetched by key comes back unwrapped.
     */
    @Override
    public Object getDependencyByKey(DependencyKey key) {
        if (((Set) primaryValue).contains(key)) {
            return ((DependencyContainer) fallbackValue).getDependencyByKey(key);
        }
        DependencyErrors.report(key, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    @Override
    public DependencyProvider getProvider(Class dependency) {
        return getProviderByKey(DependencyKey.of(dependency));
    }

    /**
     * Provider lookups are checked against secondaryValue rather than primaryValue, so a key can
     * be allowed as a direct dependency but not as a provider, or the reverse.
     */
    @Override
    public DependencyProvider getProviderByKey(DependencyKey key) {
        if (((Set) secondaryValue).contains(key)) {
            return ((DependencyContainer) fallbackValue).getProviderByKey(key);
        }
        DependencyErrors.report(key, ">.", "Attempting to request an undeclared dependency Provider<");
        return null;
    }

    /**
     * Provider-of-set lookups check quaternaryValue while getDependencySet checks tertiaryValue;
     * each of the four request kinds has its own declared set and its own report suffix.
     */
    @Override
    public DependencyProvider getProviderSet(DependencyKey key) {
        if (((Set) quaternaryValue).contains(key)) {
            return ((DependencyContainer) fallbackValue).getProviderSet(key);
        }
        DependencyErrors.report(key, ">>.", "Attempting to request an undeclared dependency Provider<Set<");
        return null;
    }

    @Override
    public Set getDependencySet(DependencyKey key) {
        if (((Set) tertiaryValue).contains(key)) {
            return ((DependencyContainer) fallbackValue).getDependencySet(key);
        }
        DependencyErrors.report(key, ">.", "Attempting to request an undeclared dependency Set<");
        return null;
    }

    /**
     * Pulls one value from each of six providers held in the slots and passes them, together with
     * the Handler and executor held statically in f0_2, to a new w30. The Handler and the executor
     * are each passed to h0_2.c before they are used.
     */
    @Override
    public w30 zzb() {
        Application application = (Application) ((d7_2) primaryValue).zzb();
        com.google.android.gms.internal.consent_sdk.t_2 consentInfo =
                (com.google.android.gms.internal.consent_sdk.t_2) ((b7_2) secondaryValue).zzb();
        Handler mainHandler = f0_2.a;
        com.google.android.gms.internal.consent_sdk.h0_2.c(mainHandler);
        com.google.android.gms.internal.consent_sdk.e0_2 backgroundExecutor = f0_2.b;
        com.google.android.gms.internal.consent_sdk.h0_2.c(backgroundExecutor);
        r0_2 requestHandler = (r0_2) ((d7_2) tertiaryValue).zzb();
        ConsentSource consentSource = ((com.google.android.gms.internal.consent_sdk.g_2) (d7_2) quaternaryValue).zzb();
        com.google.android.gms.internal.consent_sdk.l_2 formLoader =
                (com.google.android.gms.internal.consent_sdk.l_2) ((y5_2) extraValue).zzb();
        com.google.android.gms.internal.consent_sdk.h_2 configStore =
                (com.google.android.gms.internal.consent_sdk.h_2) ((d7_2) fallbackValue).zzb();
        return new w30(application, consentInfo, mainHandler, backgroundExecutor, requestHandler, consentSource,
                formLoader, configStore);
    }

    /**
     * Sets up a dependency gate from the given keys. A null set becomes the empty set. Otherwise
     * primaryValue holds an unmodifiable view, so later changes to the caller's set still show
     * through it.
     */
    public TabLauncher(String path, String contentAuthority, Set regexIgnorePaths) {
        Set declaredPaths;
        if (regexIgnorePaths == null) {
            declaredPaths = Collections.EMPTY_SET;
        } else {
            declaredPaths = Collections.unmodifiableSet(regexIgnorePaths);
        }

        primaryValue = declaredPaths;
        Map overrides = Collections.EMPTY_MAP;

        tertiaryValue = path;
        quaternaryValue = contentAuthority;
        extraValue = DefaultValues.NONE;
        // The copy keeps secondaryValue fixed at the contents seen during construction, unlike the
        // view in primaryValue.
        HashSet copy = new HashSet(declaredPaths);
        Iterator iterator = overrides.values().iterator();
        if (iterator.hasNext())  throw StringHelpers.unexpectedElement(iterator);
        secondaryValue = Collections.unmodifiableSet(copy);
    }


    /**
     * Stores six collaborators in order with no null checks; the methods using this layout cast
     * them only when called.
     */
    public TabLauncher(Object primary, Object secondary, Object tertiary, Object quaternary, Object extra, Object fallback) {
        primaryValue = primary;
        secondaryValue = secondary;
        tertiaryValue = tertiary;
        quaternaryValue = quaternary;
        extraValue = extra;
        fallbackValue = fallback;
    }

    /**
     * Type 10 builds the Custom Tab state and leaves fallbackValue null until setActivity supplies
     * an Activity. Every other type fills the slots with groups of drawable ids that
     * getTintForResource searches.
     */
    public TabLauncher(int type) {
        switch (type) {
            default:
                primaryValue = new int[]{
                    R.drawable.abc_textfield_search_default_mtrl_alpha,
                    R.drawable.abc_textfield_default_mtrl_alpha,
                    R.drawable.abc_ab_share_pack_mtrl_alpha
                };

                // Ids tinted with the theme's colorControlNormal list by getTintForResource.
                secondaryValue =  new int[]{
                    R.drawable.abc_ic_commit_search_api_mtrl_alpha,
                    R.drawable.abc_seekbar_tick_mark_material,
                    R.drawable.abc_ic_menu_share_mtrl_alpha,
                    R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                    R.drawable.abc_ic_menu_cut_mtrl_alpha,
                    R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                    R.drawable.abc_ic_menu_paste_mtrl_am_alpha
                };

                tertiaryValue = new int[]{
                    R.drawable.abc_textfield_activated_mtrl_alpha,
                    R.drawable.abc_textfield_search_activated_mtrl_alpha,
                    R.drawable.abc_cab_background_top_mtrl_alpha,
                    R.drawable.abc_text_cursor_material,
                    R.drawable.abc_text_select_handle_left_mtrl_dark,
                    R.drawable.abc_text_select_handle_middle_mtrl_dark,
                    R.drawable.abc_text_select_handle_right_mtrl_dark,
                    R.drawable.abc_text_select_handle_left_mtrl_light,
                    R.drawable.abc_text_select_handle_middle_mtrl_light,
                    R.drawable.abc_text_select_handle_right_mtrl_light
                };

                quaternaryValue = new int[]{
                    R.drawable.abc_popup_background_mtrl_mult,
                    R.drawable.abc_cab_background_internal_bg,
                    R.drawable.abc_menu_hardkey_panel_mtrl_mult
                };

                // Ids tinted with the abc_tint_default color list.
                extraValue = new int[]{
                    R.drawable.abc_tab_indicator_material,
                    R.drawable.abc_textfield_search_material
                };

                // Ids tinted with the abc_tint_btn_checkable color list.
                fallbackValue = new int[] {
                    R.drawable.abc_btn_check_material,
                    R.drawable.abc_btn_radio_material,
                    R.drawable.abc_btn_check_material_anim,
                    R.drawable.abc_btn_radio_material_anim
                };
                break;

            // The factory builds the launch intents. The SessionStore keeps one
            // TabServiceConnection per browser package, shared by launchCustomTab,
            // getBrowserPackage, mayLaunchUrls and setActivity.
            case 10:
                TabIntentFactory intentFactory = new TabIntentFactory(16);
                SessionStore sessionStore = new SessionStore(0);
                LaunchSupport mayRequestFeatureFactory = new LaunchSupport();
                LaunchSupport prerenderRequestFactory = new LaunchSupport();
                LaunchSupport intentBuilderFactory = new LaunchSupport();

                this.primaryValue = intentFactory;
                this.secondaryValue = sessionStore;
                this.tertiaryValue = mayRequestFeatureFactory;
                this.quaternaryValue = prerenderRequestFactory;
                this.extraValue = intentBuilderFactory;
                break;
        }
    }

    /**
     * Linear scan that returns false for an empty array; a null array throws NullPointerException
     * from the enhanced for loop.
     */
    public static boolean contains(int[] set, int val) {
        for (int i : set) {
            if (i == val) return true;
        }
        return false;
    }

    /**
     * Leaves every slot null so callers can fill the public fields directly.
     */
    public TabLauncher() {}

    /**
     * Prepares the versioned warm-up state: a packed generation and request counter, and a
     * reference for the waiter registered by getOrWaitVersion. It also sets up a reference for the
     * latest warmUp run, the inline executor wrapped for recovery callbacks, and a pending
     * completion future with the supplier-holding listener attached.
     */
    public TabLauncher(AsyncSupplier supplier) {
        // Both halves start at Integer.MIN_VALUE: masking leaves 0x80000000 in the low half, and
        // the shift puts 0x80000000 in the high half, giving 0x8000000080000000.
        long initial = Integer.MIN_VALUE;
        // upper half holds the generation, lower half the request count
        secondaryValue = new AtomicLong(initial & 0xffffffffL | initial << 32);
        tertiaryValue = new AtomicReference<>(null);
        quaternaryValue = new AtomicReference<>(null);
        InlineExecutor executor = InlineExecutor.INSTANCE;
        extraValue = new WrappedExecutor(executor);
        // getOrWaitVersion falls back to this future when no supplier or executor is stored, and
        // warmUp returns it unchanged once it is done.
        BaseFuture done = new PendingFuture();
        fallbackValue = done;
        wc listener = new wc();
        listener.D = supplier;
        listener.E = executor;
        primaryValue = listener;
        done.addListener(listener, executor);
    }

    /**
     * Requires an Activity from setActivity, else throws TabsError. With fallback set, it first
     * tries an app that handles the URL natively. Otherwise it opens a plain VIEW intent when no
     * options parse or when the options prefer the default browser, and a factory-built Custom Tab
     * intent in every other case.
     */
    public void launchCustomTab(String urlString, boolean fallback, Map headers) {
        TabIntentFactory factory = (TabIntentFactory) primaryValue;
        Activity activity = (Activity) fallbackValue;
        if (activity == null) {
            throw new TabsError("Launching a Custom Tab requires a foreground activity.");
        } else {
            Uri uri = Uri.parse(urlString);
            Intent intent = null;

            // Prefer a native app that handles the link over a Custom Tab
            if (fallback) {
                // From API 30 the launch itself decides: the flagged startActivity either succeeds
                // and returns, or throws ActivityNotFoundException and drops through to the Custom
                // Tab path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent nativeIntent = new Intent("android.intent.action.VIEW", uri)
                            .addCategory("android.intent.category.BROWSABLE").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
                    try {
                        activity.startActivity(nativeIntent);
                        return;
                    } catch (ActivityNotFoundException ignored) {
                        // no native app, go on with a Custom Tab
                    }
                } else {
                    // Below API 30 the native handlers are worked out from PackageManager queries
                    // instead of letting startActivity fail.
                    PackageManager packageManager = activity.getPackageManager();
                    Intent genericIntent = new Intent().setAction("android.intent.action.VIEW")
                            .addCategory("android.intent.category.BROWSABLE")
                            .setData(Uri.fromParts(uri.getScheme(), "", null));
                    // For an https link the generic intent carries only the scheme, so apps that
                    // match any https URI end up in genericHandlers and are later subtracted.
                    BuildableSet genericHandlers = LaunchSupport.toSet(PackageQueries.queryActivities(packageManager, genericIntent));
                    Intent specificIntent = new Intent("android.intent.action.VIEW", uri)
                            .addCategory("android.intent.category.BROWSABLE");
                    BuildableSet specificHandlers = new BuildableSet();
                    specificHandlers.addAll(LaunchSupport.toSet(PackageQueries.queryActivities(packageManager, specificIntent)));
                    specificHandlers.removeAll(genericHandlers);
                    BuildableMap backing = specificHandlers.backing;
                    backing.checkMutable();
                    // only apps that handle this URL but not every URL of its scheme count as native
                    if (!(backing.count <= 0 ? BuildableSet.EMPTY : specificHandlers).backing.isEmpty()) {
                        specificIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(specificIntent);
                        return;
                    }
                }
            }

            try {
                // A null result from parseOptions selects the plain VIEW intent below.
                fa0 options = TabIntentFactory.parseOptions(headers);

                Intent browserIntent = new Intent("android.intent.action.VIEW");
                // With options present, intent stays null unless prefersDefaultBrowser is exactly
                // TRUE. A null flag therefore leads to the Custom Tab, whose factory attaches the
                // headers itself.
                if (options != null) {
                    ChannelHolder browserOptions = (ChannelHolder) options.k;
                    if (Equality.areEqual(browserOptions.prefersDefaultBrowser, Boolean.TRUE)) {
                        Map extraHeaders = browserOptions.headers;
                        // The headers map becomes a Bundle under the browser-headers extra; when
                        // there are no headers, the extra is left out.
                        if (extraHeaders != null) {
                            browserIntent.putExtra("com.android.browser.headers", ReaderUtils.headersToBundle(extraHeaders));
                        }
                        intent = browserIntent;
                    }
                } else {
                    intent = browserIntent;
                }

                if (intent != null) {
                    intent.setData(uri);
                    activity.startActivity(intent);
                } else {
                    if (options == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }

                    // The factory gets the shared SessionStore so the intent can reuse the pooled
                    // connection for the chosen browser.
                    iy1 customTabsIntent = factory.buildIntent(activity, options, (SessionStore) secondaryValue);
                    boolean hasInitialHeightOrWidth  = ((Intent) customTabsIntent.D).hasExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX")
                            || ((Intent) customTabsIntent.D).hasExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_WIDTH_PX");

                    // An intent with an initial height or width extra is started for a result with
                    // request code 1001, which reaches the hosting Activity's onActivityResult.
                    // Otherwise it is started with the second value from the factory as the
                    // startActivity options Bundle.
                    if (hasInitialHeightOrWidth) {
                        Intent partialIntent = (Intent) customTabsIntent.D;
                        partialIntent.setData(uri);
                        activity.startActivityForResult(partialIntent, 1001);
                    } else {
                        Intent fullIntent = (Intent) customTabsIntent.D;
                        fullIntent.setData(uri);
                        activity.startActivity(fullIntent, (Bundle) customTabsIntent.E);
                    }
                }
            } catch (ActivityNotFoundException e) {
                throw new TabsError(e.getMessage());
            }
        }
    }

    /**
     * Records a timeline for one period id. It uses the live timeline if that still contains the
     * id's period uid, else the timeline stored for the id by the previous updateState. A null id,
     * or one found in neither place, adds nothing.
     */
    public void addIfPresent(EntryCollector entries, PeriodId periodId, MediaTimeline timeline) {
        if (periodId != null) {
            if (timeline.indexOfPeriod(periodId.periodUid) != -1) {
                entries.put(periodId, timeline);
            } else {
                MediaTimeline storedTimeline = (MediaTimeline) ((FrozenMap) tertiaryValue).get(periodId);
                if (storedTimeline != null) {
                    entries.put(periodId, storedTimeline);
                }
            }
        }
    }

    /**
     * Rebuilds the period-to-timeline map in tertiaryValue from the ids tracked in the other
     * slots. The old map is still read by addIfPresent during the rebuild, so periods that left
     * the live timeline keep their last known timeline.
     */
    public void updateState(MediaTimeline timeline) {

        EntryCollector entries = FrozenMap.builder();

        // With an empty queue, the ids in extraValue, fallbackValue and quaternaryValue are added.
        // Equality checks keep an id held by two slots from being put twice.
        if (((FrozenList) secondaryValue).isEmpty()) {
            addIfPresent(entries, (PeriodId) extraValue, timeline);
            // Example: if fallbackValue equals extraValue, only the extraValue call runs; if
            // quaternaryValue equals either, it is skipped too.
            if (!Objects.equals((PeriodId) fallbackValue, (PeriodId) extraValue)) {
                addIfPresent(entries, (PeriodId) fallbackValue, timeline);
            }

            if (!Objects.equals((PeriodId) quaternaryValue, (PeriodId) extraValue)
                && !Objects.equals((PeriodId) quaternaryValue, (PeriodId) fallbackValue)) {
                addIfPresent(entries, (PeriodId) quaternaryValue, timeline);
            }
        } else {
            // With a non-empty queue, every queued id is added in order; ids in extraValue and
            // fallbackValue are not consulted here.
            for (int i = 0; i < ((FrozenList) secondaryValue).size(); i++) {
                addIfPresent(entries, (PeriodId) ((FrozenList) secondaryValue).get(i), timeline);
            }

            // the reading period may already have left the queue
            if (!((FrozenList) secondaryValue).contains((PeriodId) quaternaryValue)) {
                addIfPresent(entries, (PeriodId) quaternaryValue, timeline);
            }
        }
        tertiaryValue = entries.build(true);
    }

    /**
     * Walks this app's tasks for one whose base activity is the current Activity's class. If that
     * task's top activity belongs to a package that resolves a CustomTabsService, it restarts the
     * current Activity class with launch flags and stops. Nothing happens without an Activity.
     */
    public void closeOtherTasks() {
        Activity activity = (Activity) fallbackValue;
        if (activity != null) {
            ActivityManager activityManager = activity.getSystemService(ActivityManager.class);
            ComponentName componentName = new ComponentName(activity, activity.getClass());

            if (activityManager != null) {
                Iterator iterator = activityManager.getAppTasks().iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RecentTaskInfo recentTaskInfo = ((ActivityManager.AppTask) iterator.next()).getTaskInfo();
                    if (componentName.equals(recentTaskInfo.baseActivity)) {
                        ComponentName topActivity = recentTaskInfo.topActivity;
                        if (topActivity != null) {
                            Intent serviceIntent = (new Intent("android.support.customtabs.action.CustomTabsService")).setPackage(topActivity.getPackageName());
                            PackageManager packageManager = activity.getPackageManager();
                            // API 33 added the ResolveInfoFlags overload of resolveService; older
                            // levels use the int overload, both with no flags.
                            boolean hasResolveInfoFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

                            ResolveInfo serviceInfo;
                            if (hasResolveInfoFlags) {
                                serviceInfo = packageManager.resolveService(serviceIntent, PackageManager.ResolveInfoFlags.of(0));
                            } else {
                                serviceInfo = packageManager.resolveService(serviceIntent, 0);
                            }

                            // a Custom Tab is on top of our task: bring our own activity back to the front
                            if (serviceInfo != null) {
                                try {
                                    // A missing activity during the relaunch is ignored, and the
                                    // method returns either way, so no later task is examined.
                                    Intent launchIntent = (new Intent(activity, activity.getClass())).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activity.startActivity(launchIntent);
                                } catch (ActivityNotFoundException ignored) {
                                }

                                return;
                            }
                        }
                    }
                }
            } else {
                Checks.fail("Required value was null.");
            }
        }
    }

    /**
     * Maps four states to colors. Disabled gets the disabled form of colorButtonNormal, pressed
     * and focused get colorControlHighlight composited with the base color, and any other state
     * gets the base color. ColorStateList takes the first state set that matches, so EMPTY_STATES
     * must stay last as the default.
     */
    public static ColorStateList buildTintList(Context context, int baseColor) {
        int highlightColor = ThemeAttrs.getThemeColor(context, R.attr.colorControlHighlight);
        int pressedColor = ColorMixer.composite(highlightColor, baseColor);
        int focusedColor = ColorMixer.composite(highlightColor, baseColor);
        int[] colors = new int[]{ThemeAttrs.getDisabledThemeColor(context, R.attr.colorButtonNormal), pressedColor, focusedColor, baseColor};
        int[][] states = new int[][]{ThemeAttrs.DISABLED_STATES, ThemeAttrs.PRESSED_STATES, ThemeAttrs.FOCUSED_STATES, ThemeAttrs.EMPTY_STATES};
        return new ColorStateList(states, colors);
    }

    /**
     * Checks the named drawables first, then the id groups from the default constructor. An id
     * matched nowhere returns null.
     */
    public ColorStateList getTintForResource(Context context, int resId) {
        ColorStateList tintList = null;
        if (resId == R.drawable.abc_edit_text_material) {
            tintList = CompatUtils.getColorStateList(context, R.color.abc_tint_edittext);
        } else if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            tintList = CompatUtils.getColorStateList(context, R.color.abc_tint_switch_track);
        } else if (resId == R.drawable.abc_switch_thumb_material) {
            ColorStateList thumbFill = ThemeAttrs.getThemeColorList(context, R.attr.colorSwitchThumbNormal);
            // A stateful thumb color list supplies its own disabled and default colors; otherwise
            // both come straight from colorSwitchThumbNormal. In both cases the checked state uses
            // colorControlActivated.
            if (thumbFill != null && thumbFill.isStateful()) {
                tintList = new ColorStateList(new int[][]{ThemeAttrs.DISABLED_STATES, ThemeAttrs.CHECKED_STATES, ThemeAttrs.EMPTY_STATES}, new int[]{thumbFill.getColorForState(ThemeAttrs.DISABLED_STATES, 0), ThemeAttrs.getThemeColor(context, R.attr.colorControlActivated), thumbFill.getDefaultColor()});
            } else {
                tintList = new ColorStateList(new int[][]{ThemeAttrs.DISABLED_STATES, ThemeAttrs.CHECKED_STATES, ThemeAttrs.EMPTY_STATES}, new int[]{ThemeAttrs.getDisabledThemeColor(context, R.attr.colorSwitchThumbNormal), ThemeAttrs.getThemeColor(context, R.attr.colorControlActivated), ThemeAttrs.getThemeColor(context, R.attr.colorSwitchThumbNormal)});
            }
        } else if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            tintList = buildTintList(context, ThemeAttrs.getThemeColor(context, R.attr.colorButtonNormal));
        } else if (resId == R.drawable.abc_btn_borderless_material) {
            // A base color of 0 is fully transparent, so borderless buttons rest transparent while
            // pressed and focused still get the highlight blend.
            tintList = buildTintList(context, 0);
        } else if (resId == R.drawable.abc_btn_colored_material) {
            tintList = buildTintList(context, ThemeAttrs.getThemeColor(context, R.attr.colorAccent));
        } else if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
            if (contains((int[]) secondaryValue, resId)) {
                tintList = ThemeAttrs.getThemeColorList(context, R.attr.colorControlNormal);
            } else if (contains((int[]) extraValue, resId)) {
                tintList = CompatUtils.getColorStateList(context, R.color.abc_tint_default);
            } else if (contains((int[]) fallbackValue, resId)) {
                tintList = CompatUtils.getColorStateList(context, R.color.abc_tint_btn_checkable);
            } else if (resId == R.drawable.abc_seekbar_thumb_material) {
                tintList = CompatUtils.getColorStateList(context, R.color.abc_tint_seek_thumb);
            }
        } else {
            tintList = CompatUtils.getColorStateList(context, R.color.abc_tint_spinner);
        }

        return tintList;
    }

    /**
     * Finds the queued period id that matches what the player shows now: the current period uid,
     * whether an ad plays, and its ad group and index. When not in an ad, it also uses the next ad
     * group after the content position. A non-empty queue without a match returns null without
     * trying fallbackId.
     */
    public static PeriodId findCurrentPeriodId(Playback player, FrozenList queue, PeriodId fallbackId, PeriodInfo period) {
        PlaybackEngine engine = (PlaybackEngine) player;
        MediaTimeline timeline = engine.getTimeline();
        int periodIndex = engine.getPeriodIndex();
        Object periodUid;

        // An empty timeline gives a null uid, which never matches because isMatchingState calls
        // equals on the id's uid.
        if (timeline.isEmpty()) {
            periodUid = null;
        } else {
            periodUid = timeline.getPeriodUid(periodIndex);
        }

        int nextAdGroupIndex = -1;
        if (!engine.isPlayingAd() && !timeline.isEmpty()) {
            PeriodInfo currentPeriod = timeline.getPeriod(periodIndex, period, false);
            long position = engine.getContentPosition();
            long positionInWindowUs = TimeUnits.msToUs(position);
            // The content position is turned from milliseconds into microseconds and the window's
            // offset is subtracted. Example: 5,000 ms with an offset of 1,000,000 µs gives
            // 4,000,000 µs, which is passed to adGroupIndexAfter.
            long positionInPeriodUs = positionInWindowUs - period.positionInWindowUs;
            nextAdGroupIndex = currentPeriod.adGroupIndexAfter(positionInPeriodUs);
        }

        // The first match in queue order wins, so duplicate ids resolve to the earliest one.
        for (int i = 0; i < queue.size(); i++) {
            PeriodId candidate = (PeriodId) queue.get(i);
            if (isMatchingState(candidate, periodUid, engine.isPlayingAd(), engine.getAdGroupIndex(), engine.getAdIndexInAdGroup(), nextAdGroupIndex)) {
                return candidate;
            }
        }

        // The fallback is tried only when the queue is empty, using the same player state as the
        // loop.
        if (queue.isEmpty() && fallbackId != null) {
            if (isMatchingState(fallbackId, periodUid, engine.isPlayingAd(), engine.getAdGroupIndex(), engine.getAdIndexInAdGroup(), nextAdGroupIndex)) {
                return fallbackId;
            }
        }

        return null;
    }

   /**
    * The uid must match first. During an ad, the id's adGroupIndex must equal the adGroupIndex
    * argument, which findCurrentPeriodId fills with the player's ad group index, and its ad index must
    * match. Outside an ad, the id must have adGroupIndex -1 and the same nextAdGroupIndex.
    */
   public static boolean isMatchingState(
        PeriodId periodId, Object periodUid, boolean playingAd, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
            Object boundPeriodUid = periodId.periodUid;
            int boundAdGroupIndex = periodId.adGroupIndex;
            // Example: playing content with next ad group 2 matches an id holding adGroupIndex -1
            // and nextAdGroupIndex 2, but not one with nextAdGroupIndex 1; a null id uid throws
            // NullPointerException.
            boolean matchesRegularTimeline = !boundPeriodUid.equals(periodUid)
                    ? false
                    : playingAd && boundAdGroupIndex == adGroupIndex && periodId.adIndexInAdGroup == adIndexInAdGroup
                            || !playingAd && boundAdGroupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex;
            return matchesRegularTimeline;
   }

    /**
     * Mutates the drawable first when DrawableChecks allows it, so the filter does not reach other
     * drawables sharing its constant state. A null mode becomes TintManager.DEFAULT_MODE, and the
     * filter is fetched from ColorFilterCache for that color and mode.
     */
    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        if (DrawableChecks.canSafelyMutate(drawable)) {
            drawable = drawable.mutate();
        }
        if (mode == null) {
            mode = TintManager.DEFAULT_MODE;
        }
        PorterDuffColorFilter filter;
        // the filter cache is guarded by the tint manager's lock
        synchronized (TintManager.class) {
            filter = ColorFilterCache.getFilter(color, mode);
        }
        drawable.setColorFilter(filter);
    }

    /**
     * Passing null unbinds every pooled connection from its saved context and clears its session
     * and bound flag. Passing an Activity binds each connection to it. The Activity is stored
     * last, and later launches and binds use it.
     */
    public void setActivity(Activity activity) {
        for (TabServiceConnection sc : (Collection<TabServiceConnection>) ((SessionStore) secondaryValue).connections.values()) {
            if (activity == null) {
                // Only connections that recorded a context are unbound; the others are just reset.
                if (sc.context != null) {
                    sc.context.unbindService(sc);
                }

                sc.session = null;
                sc.bound = false;
            } else {
                sc.bind(activity);
            }
        }
        fallbackValue = activity;
    }

    /**
     * Returns null without an Activity. It reads prefersDefaultBrowser and fallbackCustomTabs from
     * the map, either of which may be absent, and picks a package through CompatUtils. It then
     * reuses or creates that package's pooled connection and returns the name only if binding to
     * the Activity succeeds.
     */
    public String getBrowserPackage(Map browserPkgOptions) {
        SessionStore sessionStore = (SessionStore) secondaryValue;
        Activity activity = (Activity) fallbackValue;

        if (activity != null) {
            Boolean prefersDefaultBrowser = null;
            List fallbackCustomTabs;
            if (browserPkgOptions == null) {
                fallbackCustomTabs = null;
            } else {
                prefersDefaultBrowser = (Boolean) browserPkgOptions.get("prefersDefaultBrowser");
                fallbackCustomTabs = (List) browserPkgOptions.get("fallbackCustomTabs");
            }

            ChannelHolder browserOptions = new ChannelHolder(null, prefersDefaultBrowser, fallbackCustomTabs, null, null);
            LinkedHashMap connections = sessionStore.connections;
            // Anything other than TRUE, including null, sets ignoreDefault.
            boolean ignoreDefault = !Equality.areEqual(prefersDefaultBrowser, Boolean.TRUE);
            String packageName = CompatUtils.pickBrowserPackage(activity, browserOptions.fallbackPackages(activity), ignoreDefault);
            TabServiceConnection connection = null;
            if (packageName != null) {
                connection = (TabServiceConnection) connections.get(packageName);
                if (connection == null) {
                    connection = new TabServiceConnection(packageName);
                    // The new connection stays in the pool even if bind fails below, so a later
                    // call reuses it instead of creating another.
                    connections.put(packageName, connection);
                }
            }

            if (connection != null && connection.bind(activity)) {
                return connection.packageName;
            }
        }
        return null;
    }

    /**
     * Sends nothing when no pooled connection exists for the package, and only logs when it has no
     * session or the list is empty. A single URL is passed directly. Several are passed only as a
     * list of single-entry Bundles, with a null primary URL.
     */
    public void mayLaunchUrls(String packageName, List urls) {
        SessionStore sessionStore = (SessionStore) secondaryValue;
        TabServiceConnection serviceConnection = (TabServiceConnection) sessionStore.connections.get(packageName);

        if (serviceConnection != null) {
            TabSession session = serviceConnection.session;

            if (session == null) {
                Log.w("CustomTabsAndroid", "Custom Tab session is null. Cannot may launch URL(s).");
            } else {
                TabCallback callback = session.callback;
                TabsService service = session.service;
                if (urls.isEmpty()) {
                    Log.w("CustomTabsAndroid", "URLs is empty. Cannot may launch URL(s).");
                } else {
                    // With exactly one URL, the list path is skipped, so no Bundle list is sent.
                    if (urls.size() == 1) {
                        Uri url = Uri.parse((String) urls.get(0));
                        Bundle extras = new Bundle();

                        try {
                            ((TabsServiceProxy) service).mayLaunchUrl(callback, url, extras, null);
                        } catch (RemoteException ignored) {
                            // the service went away; warming up is best effort
                        }
                    } else {
                        // Each URL becomes its own Bundle under the other-urls key, keeping the
                        // list order of urls.
                        ArrayList otherUrls = new ArrayList(CollectionUtils.capacityFor(urls));
                        Iterator iterator = urls.iterator();

                        while (iterator.hasNext()) {
                            String urlString = (String) iterator.next();
                            KeyValue[] pairs = new KeyValue[1];

                            Uri url = Uri.parse(urlString);

                            pairs[0] = new KeyValue("android.support.customtabs.otherurls.URL", url);
                            Bundle urlBundle = ReaderUtils.bundleOf(pairs);
                            otherUrls.add(urlBundle);
                        }

                        Bundle extras = new Bundle();

                        try {
                            ((TabsServiceProxy) service).mayLaunchUrl(callback, null, extras, otherUrls);
                        } catch (RemoteException ignored) {
                            // the service went away; warming up is best effort
                        }
                    }
                }
            }
        }
    }

    /**
     * Defaults are the first segment files, the module common, the account held in be.b, an empty
     * path and no transforms. The context's package name becomes the URI authority.
     */
    public TabLauncher(Context context) {
        secondaryValue = "files";
        tertiaryValue = "common";
        quaternaryValue = be.b;
        extraValue = "";
        fallbackValue = FrozenList.empty();

        ma.e(context != null, "Context cannot be null");

        this.primaryValue = context.getPackageName();
    }

    /**
     * The module becomes the second segment after the first in buildUri; the checks use the
     * pattern and reserved set in be.
     */
    public void setModuleName(String moduleName) {
        ma.e(be.a.matcher(moduleName).matches(), "Module must match [a-z]+(_[a-z]+)*: %s", moduleName);
        ma.e(!be.c.contains(moduleName), "Module name is reserved and cannot be used: %s", moduleName);
        tertiaryValue = moduleName;
    }

    /**
     * Drops one leading slash so buildUri does not emit an empty segment; only the first goes, so
     * "//a" becomes "/a".
     */
    public void setPath(String requestPath) {
        if (requestPath.startsWith("/")) {
            extraValue = requestPath.substring(1);
        } else {
            extraValue = requestPath;
        }

        Pattern modulePattern = be.a;
    }

    /**
     * Builds an android-scheme URI whose authority is the package name and whose path is
     * /first/module/account/path, plus an optional transform fragment. Example: defaults with
     * account type t and name n and path x/y give /files/common/t:n/x/y.
     */
    public Uri buildUri() {
        String firstSegment = (String) secondaryValue;
        String module = (String) tertiaryValue;
        Account sharedAccount = yd.a;
        Account account = (Account) quaternaryValue;
        ma.e(account.type.indexOf(':') == -1, "Account type contains ':'.");
        ma.e(account.type.indexOf('/') == -1, "Account type contains '/'.");
        ma.e(account.name.indexOf('/') == -1, "Account name contains '/'.");
        String accountPart;
        // The account equal to yd.a is written as shared. Any other becomes type:name, which is
        // why the checks above reject ':' and '/' in the type and '/' in the name.
        if (yd.a.equals(account)) {
            accountPart = "shared";
        } else {
            String type = account.type;
            String name = account.name;
            int typeLength = String.valueOf(type).length() + 1;
            int nameLength = String.valueOf(name).length();
            accountPart = w.q(new StringBuilder(typeLength + nameLength), type, ":", name);
        }
        String relativePath = (String) extraValue;
        // These lengths only size the StringBuilder and do not change the text that is appended.
        int capacity = StringHelpers.addLength(StringHelpers.addLength(firstSegment.length() + 2, 1, module), 1, accountPart);
        int lastLength = String.valueOf(relativePath).length();
        StringBuilder builder = new StringBuilder(capacity + lastLength);
        w.v(builder, "/", firstSegment, "/", module);
        String path = StringHelpers.appendAll(builder, "/", accountPart, "/", relativePath);

        FrozenListView transforms = ((FrozenCollection) fallbackValue).asList();
        Pattern transformPattern = je.a;
        // Transforms are joined with '+' into a fragment such as transform=a+b; with none, the
        // fragment is null and left out of the URI.
        String fragment = transforms.isEmpty() ? null : "transform=".concat(new Concatenator("+").join(transforms));

        return new Uri.Builder()
                .scheme("android")
                .authority((String) primaryValue)
                .path(path)
                .encodedFragment(fragment)
                .build();
    }

    /**
     * Once the completion future is done, it is returned unchanged. Otherwise the call bumps the
     * request count, swaps in a new pending future for the latest run, and either starts a fresh
     * run or attaches a Throwable handler to the previous run. The result is a ze for the current
     * generation, linked by a listener task.
     */
    public BaseFuture warmUp() {
        InlineExecutor executor = InlineExecutor.INSTANCE;
        BaseFuture result = (PendingFuture) fallbackValue;
        if (!result.isDone()) {
            long curState;
            int curGeneration;
            AtomicLong counter = (AtomicLong) secondaryValue;
            // bump the request count and keep the generation in the upper half
            do {
                curState = counter.get();
                curGeneration = (int) (curState >>> 32);
            } while (!counter.compareAndSet(curState, (long) curGeneration << 32 | (long) ((int) curState + 1) & 0xffffffffL));
            AtomicReference pendingRef = (AtomicReference) quaternaryValue;
            BaseFuture nextFuture = new PendingFuture();
            // getAndSet hands each call the run installed just before it, so concurrent calls form
            // a chain in call order.
            ListenableFuture previous = (ListenableFuture) pendingRef.getAndSet(nextFuture);
            TaskFuture result2;
            // Only the first call in a chain starts a new task; the task runs on the inline
            // executor with the current generation.
            if (previous == null) {
                g5_2 body = xf.a(new s5_2(curGeneration, 9, this));
                RunnableTask task = new RunnableTask();
                task.body = new TaskBody(task, body);
                executor.execute(task);
                result2 = task;
            } else {
                // Later calls run after the previous run through FutureRecovery with the wrapped
                // executor, so the new run starts after the previous one has settled, including
                // when it failed.
                ye recovery = new ye(this, curGeneration);
                int traceFlag = xf.a;
                Class<Throwable> thrownType = Throwable.class;
                wf tracer = gf.a();
                cd handler = new cd(4, tracer, recovery);
                result2 = FutureRecovery.recover(previous, thrownType, handler, (WrappedExecutor) extraValue);
            }

            // The pending future installed above now mirrors this run, so the next warmUp call
            // chains onto it.
            nextFuture.setFrom(result2);
            result = new ze(this, curGeneration);
            nextFuture.addListener(new ListenerTask(3, this, nextFuture, result), executor);
        }

        return result;
    }

    /**
     * Returns a cancelled future when the counter's generation has already passed targetVersion.
     * Otherwise it installs a waiter in tertiaryValue, giving up if a waiter whose J exceeds
     * targetVersion is already there. It then re-checks the generation and either cancels the
     * waiter or feeds it from a fresh supplier run or the completion future.
     */
    public BaseFuture getOrWaitVersion(int targetVersion) {
        AtomicLong counter = (AtomicLong) secondaryValue;
        // Example: with generation 5 in the high half, a request for 4 is cancelled at once, while
        // 5 or 6 go on to register a waiter.
        if ((int) (counter.get() >>> 32) > targetVersion) {
            CancelledFuture cancelled = CancelledFuture.shared;
            return cancelled != null ? cancelled : new CancelledFuture();
        } else {
            af waiter = new af(targetVersion);
            AtomicReference pendingRef = (AtomicReference) tertiaryValue;

            claimed: {
                while (true) {
                    af current = (af) pendingRef.get();
                    if (current != null && current.J > targetVersion) {
                        break;
                    }

                    // The inner loop retries while the reference still holds the value just read;
                    // if another thread replaced it, the outer loop re-reads and re-checks the new
                    // waiter.
                    do {
                        if (pendingRef.compareAndSet(current, waiter)) {
                            break claimed;
                        }
                    } while (pendingRef.get() == current);
                }

                CancelledFuture cancelled = CancelledFuture.shared;
                return cancelled != null ? cancelled : new CancelledFuture();
            }

            // a newer generation started while the waiter was being registered
            if ((int) (counter.get() >>> 32) > targetVersion) {
                // The waiter is cancelled before removal, so a caller holding it sees a cancelled
                // future rather than one that never completes.
                waiter.cancel(true);

                // Clears the reference only while it still holds this waiter, leaving any waiter
                // installed meanwhile by another call in place.
                do {
                    if (pendingRef.compareAndSet(waiter, null)) {
                        break;
                    }
                } while (pendingRef.get() == waiter);

                return waiter;
            } else {
                // The listener carries the supplier and executor from the AsyncSupplier
                // constructor; each successful call here starts its own task and ties the waiter
                // to it.
                wc listener = (wc) primaryValue;
                AsyncSupplier supplier = (AsyncSupplier) listener.D;
                if (supplier != null) {
                    InlineExecutor executor = (InlineExecutor) listener.E;
                    if (executor != null) {
                        g5_2 body = xf.a(supplier);
                        RunnableTask task = new RunnableTask();
                        task.body = new TaskBody(task, body);

                        executor.execute(task);
                        waiter.setFrom(task);
                        return waiter;
                    }
                }

                // Without a supplier or executor, the waiter follows the completion future created
                // in the constructor.
                waiter.setFrom((PendingFuture) fallbackValue);
                return waiter;
            }
        }
    }

}
