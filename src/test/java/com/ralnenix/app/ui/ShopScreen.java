/*
 * Shared Robolectric helpers that start the app the way a user would and read what its screens
 * show. One ShopBackend is started lazily per JVM, and its base URL is published as a system
 * property. The controller of the MainActivity currently shown is kept in a static field, so open,
 * turn, close and leave all act on the same screen. The waiting helpers advance the main looper's
 * clock in 50 ms steps and also sleep, which gives both posted UI work and real background threads
 * time to finish. Text lookups walk only the visible part of the view tree, depth-first.
 */
package com.ralnenix.app.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import com.ralnenix.app.core.AppConfigManager;
import com.ralnenix.app.core.Main;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.base.EnvironmentUrlConfig;
import com.ralnenix.base.ui.ActivityTracker;
import com.ralnenix.base.ui.AppLifecycleTracker;
import de.telrelin.mobile.domain.model.BackendEnv;
import shopbackend.ShopBackend;

/**
 * Test helper: the app as a user starts it (launcher, SplashActivity, MainActivity) against the
 * stand-in back end, and what its screen shows.
 */
public final class ShopScreen {
  /**
   * Started once and reused by every test in the JVM. Nothing here stops it.
   */
  private static ShopBackend backend;
  /**
   * Holds the controller of the MainActivity now shown, or null after close. open replaces it.
   */
  private static ActivityController<MainActivity> shown;

  private ShopScreen() {
  }

  /**
   * Starts the stand-in back end once and points the app at it (the setting that other tests may
   * have cleared).
   */
  public static synchronized void backend() throws Exception {
    // The synchronized method and this null check mean start runs at most once, even when several
    // test classes call backend.
    if (backend == null) {
      backend = new ShopBackend();
      backend.start();
    }
    // The property is set on every call, not only the first, because another test may have cleared
    // it in between.
    System.setProperty(BackendEnv.BACKEND_URL, backend.baseUrl());
  }

  /**
   * Opens the app from its launcher and returns the MainActivity that SplashActivity hands on to;
   * the finished splash is then stopped and destroyed, as a device does.
   */
  public static MainActivity launch() throws Exception {
    backend();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
    // getNextStartedActivity consumes the intent the splash started. The assertion requires that
    // intent to target MainActivity.
    Intent next = shadowOf(splash.get()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    MainActivity main = open(next);
    // The splash is torn down only after MainActivity is set up, so the next screen exists before
    // the splash is destroyed.
    splash.pause().stop().destroy();
    return main;
  }

  /**
   * Leaves the app with the back key and waits until it counts as in the background (checked 2 s
   * after its last screen stopped), so that the next launch counts as a new one.
   */
  public static void leave() throws InterruptedException {
    // The back press comes first so that the activity's own back handling runs. close then
    // finishes the activity and drives it to destroyed.
    shown.get().onBackPressed();
    close();
    AppLifecycleTracker tracker = (AppLifecycleTracker) Main.resolve(ActivityTracker.class);
    // Polls for at most 200 rounds of 50 ms, about 10 s, and stops as soon as inBackground turns
    // true. No assertion follows if it never does.
    for (int i = 0; i < 200 && !tracker.inBackground; i++) {
      idleFor(50);
    }
  }

  /** Serves a copy of the catalogue with one text replaced; returns the catalogue served before. */
  public static String serveCatalogueWith(String text, String replacement) throws IOException {
    // The path is relative to the working directory. If an earlier call already pointed the
    // property at a temp copy, the new copy is built from that one, so replacements accumulate.
    String served = System.getProperty("shop.catalogue", "stubs/shopbackend/catalogue.json");
    File catalogue = File.createTempFile("catalogue", ".json");
    catalogue.deleteOnExit();
    Files.write(catalogue.toPath(), new String(Files.readAllBytes(Paths.get(served)), UTF_8)
        .replace(text, replacement).getBytes(UTF_8));
    System.setProperty("shop.catalogue", catalogue.getPath());
    // The caller restores the old catalogue by setting the property back to this returned path, as
    // TutorialTest does in its finally block.
    return served;
  }

  /**
   * Another person's phone: the app as freshly installed there, before its first start (no cookies,
   * no preferences, and, as in a new process, no config loaded but the environment's fallback).
   */
  public static void otherPhone() throws Exception {
    close();
    CookieManager.getInstance().removeAllCookies(null);
    Application app = RuntimeEnvironment.getApplication();
    // Each preference file is opened by its name minus ".xml" and cleared through the editor, so
    // preference instances already held in memory are emptied as well.
    for (String prefs : new File(app.getDataDir(), "shared_prefs").list()) {
      app.getSharedPreferences(prefs.replace(".xml", ""), 0).edit().clear().commit();
    }
    ConfigManager<?> config = Main.resolve(ConfigManager.class);
    // Clears ConfigManager's loadedConfig field by reflection, so the app behaves as if no config
    // had been loaded. The fallback is then taken from the resolved EnvironmentUrlConfig.
    Field loaded = ConfigManager.class.getDeclaredField("loadedConfig");
    loaded.setAccessible(true);
    loaded.set(config, null);
    ((AppConfigManager) config).setEnvironmentSpecificFallback(Main.resolve(EnvironmentUrlConfig.class));
  }

  /**
   * Opens MainActivity with the intent (e.g. a link). The one opened before is closed first, and
   * the last one after each test (TestMain).
   */
  public static MainActivity open(Intent intent) {
    close();
    // setup takes the new activity through create, start and resume, and makes it visible.
    shown = Robolectric.buildActivity(MainActivity.class, intent).setup();
    return shown.get();
  }

  /** Turns the device: the MainActivity shown is re-created from its saved state; returns the new one. */
  public static MainActivity turn() {
    // recreate saves the instance state and builds a new activity in the same controller, so
    // shown.get() then returns the new instance.
    shown.recreate();
    return shown.get();
  }

  /**
   * Does nothing when no MainActivity is shown.
   */
  public static void close() {
    if (shown != null) {
      shown.get().finish();
      // finish is called first so that isFinishing is already true while pause, stop and destroy
      // run.
      shown.pause().stop().destroy();
      shown = null;
    }
  }

  /**
   * Runs the main looper (its clock too) until the screen shows the text (ignoring case) or 15 s
   * pass; returns the texts.
   */
  public static List<String> waitFor(Activity activity, String text) throws InterruptedException {
    List<String> texts = texts(activity);
    // Allows at most 300 rounds of 50 ms, i.e. 15 s, re-reading the texts each round. The last
    // texts are returned even if the text never appeared, so callers must assert on the result
    // themselves.
    for (int i = 0; i < 300 && !shows(texts, text); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
      texts = texts(activity);
    }
    return texts;
  }

  /** Runs the main looper for the given time, for screens that should not change. */
  public static void idleFor(long millis) throws InterruptedException {
    // Rounds up to whole 50 ms steps. For example, 1500 gives 30 rounds, 120 gives 3 rounds (150
    // ms), and 0 gives none.
    for (long i = 0; i < millis; i += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }

  public static boolean shows(List<String> texts, String text) {
    // Matches whole texts, ignoring case, so "Version 1.0" does not count as showing "Version".
    return texts.stream().anyMatch(text::equalsIgnoreCase);
  }

  /** Clicks the nearest clickable view around the visible text. */
  public static void click(Activity activity, String text) {
    View view = find(activity.getWindow().getDecorView(), text);
    // Climbs the parents until it finds a clickable view. The walk ends at the root, whose parent
    // is not a View.
    while (view != null && !view.isClickable()) {
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    if (view == null) {
      throw new AssertionError("nothing clickable shows " + text + " in " + texts(activity));
    }
    view.performClick();
  }

  /** The visible text view that shows the text, or null. */
  public static View find(View view, String text) {
    // An invisible or gone view hides its whole subtree, even children that are themselves marked
    // visible.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    // contentEquals is an exact, case-sensitive match, unlike shows.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The texts of the visible views, in layout order. */
  public static List<String> texts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collectTexts(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  /** What the app logged as errors through Timber (its start-up steps and screens log failures so). */
  public static List<String> loggedErrors() {
    List<String> errors = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      // item.type is the log priority, so both ERROR and ASSERT entries qualify. The throwable is
      // appended as text, which gives "message null" when there was none.
      if (item.type >= Log.ERROR && item.tag != null && item.tag.startsWith("Timber")) {
        errors.add(item.msg + " " + item.throwable);
      }
    }
    return errors;
  }

  private static void collectTexts(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Views with empty text are skipped, so the list holds only what a user could read.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
