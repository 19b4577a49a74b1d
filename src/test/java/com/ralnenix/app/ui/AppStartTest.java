/*
 * A single Robolectric test under native graphics mode, so drawing the decor view produces real
 * pixels. It launches the app through ShopScreen and waits for the text Aktionen. It then polls
 * until the first slider image and the left square tile both hold a loaded bitmap. The screenshot
 * is rendered and saved before any assertion, so it exists even when the test fails. The checks
 * cover the welcome text, both pictures, the two tiles side by side, and an empty error log.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import de.telrelin.mobile.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as a user makes it: the stand-in back end runs on this machine, the launcher opens
 * SplashActivity, which hands on to MainActivity; its welcome tab fills from the back end. Prints
 * the texts on the screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
  @Test
  public void launcherOpensTheWelcomeTabFilledFromTheBackend() throws Exception {
    MainActivity main = ShopScreen.launch();
    List<String> texts = ShopScreen.waitFor(main, "Aktionen");
    // the slider's first item and the first square tile, with their pictures from the back end
    ImageView slide = main.findViewById(R.id.teaser_slider).findViewById(R.id.teaser_list_item_imageView);
    ImageView tile = main.findViewById(R.id.teaser_w_left_image);
    // At most 300 rounds of ShopScreen.idleFor(50). The loop stops early once both pictures have
    // loaded. On timeout, the assertions below report which picture is missing.
    for (int i = 0; i < 300 && !(picture(slide) && picture(tile)); i++) {
      ShopScreen.idleFor(50);
    }
    System.out.println("Screen texts: " + texts);
    View root = main.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The target directory must already exist; otherwise FileOutputStream throws
    // FileNotFoundException.
    try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    assertTrue("welcome teasers shown: " + texts, ShopScreen.shows(texts, "Aktionen"));
    assertTrue("slider item shown with its picture", slide.isShown() && picture(slide));
    assertTrue("square tile shown with its picture", tile.isShown() && picture(tile));
    View right = main.findViewById(R.id.teaser_w_right_image);
    // Side by side means the right tile has the same top as the left tile and starts at or after
    // its right edge. For example, a left tile spanning 0 to 540 px with a right tile starting at
    // 540 passes.
    assertTrue("square tiles two to a row", right.isShown() && right.getTop() == tile.getTop() && right.getLeft() >= tile.getRight());
    assertEquals("errors logged in the start", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  /** Whether the view shows a loaded picture, not its placeholder shape. */
  private static boolean picture(ImageView view) {
    return view.getDrawable() instanceof BitmapDrawable;
  }
}
