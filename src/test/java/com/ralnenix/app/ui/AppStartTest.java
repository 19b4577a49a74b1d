package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import shopbackend.ShopBackend;

/**
 * The start as a user makes it: the stand-in back end runs on this machine, the launcher opens
 * SplashActivity, which hands on to MainActivity; its welcome tab fills from the back end. Prints
 * the texts on the screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
  private static ShopBackend backend;

  @BeforeClass
  public static void startBackend() throws Exception {
    backend = new ShopBackend();
    backend.start();
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
  }

  @Test
  public void launcherOpensTheWelcomeTabFilledFromTheBackend() throws Exception {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
    View root = main.get().getWindow().getDecorView();
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < 300 && !shows(texts, "Aktionen"); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
      texts.clear();
      collectTexts(root, texts);
    }
    System.out.println("Screen texts: " + texts);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    assertTrue("welcome teasers shown: " + texts, shows(texts, "Aktionen"));
    // Main.onCreate's start-up steps and the screens log their failures through Timber.
    List<String> errors = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      if (item.type >= Log.ERROR && item.tag != null && item.tag.startsWith("Timber")) {
        errors.add(item.msg + " " + item.throwable);
      }
    }
    assertEquals("errors logged in the start", new ArrayList<String>(), errors);
  }

  private static boolean shows(List<String> texts, String text) {
    return texts.stream().anyMatch(text::equalsIgnoreCase);
  }

  private static void collectTexts(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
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
