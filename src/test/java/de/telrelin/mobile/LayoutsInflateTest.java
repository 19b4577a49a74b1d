/*
 * Inflates every layout file found in the module's layout directory, resolving each by name and
 * inflating it into a throwaway FrameLayout in a context that carries AppTheme. Failures are
 * collected instead of stopping at the first. The plain Application in @Config keeps the app's own
 * start-up out of the test.
 */
package de.telrelin.mobile;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every layout of the app (src/main/res/layout) inflates in the app's theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory. Each file name minus ".xml" is used as
        // the resource name.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // With attachToRoot false, the FrameLayout only supplies layout parameters. An
                // unknown name yields id 0, which makes inflate throw a RuntimeException, so it is
                // recorded like any other failure.
                inflater.inflate(context.getResources().getIdentifier(name, "layout", context.getPackageName()), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
