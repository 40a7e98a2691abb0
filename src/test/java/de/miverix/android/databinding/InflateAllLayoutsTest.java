package de.miverix.android.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.miverix.android.R;

/**
 * Inflates every layout through its view-binding class: a binding throws when a view it binds is
 * missing or of another type, so a broken layout fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InflateAllLayoutsTest {
  private static final String[] PACKAGES = {"de.miverix.android.databinding",
      "de.miverix.android.calendars.databinding", "com.denzcoskun.imageslider.databinding"};

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // in an activity, as the app inflates them: a layout may hold fragments
    Context context = new ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity.class).setup().get(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> failures = new ArrayList<>();
    int count = 0;
    for (String pkg : PACKAGES) {
      File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
      for (String name : dir.list()) {
        if (!name.endsWith("Binding.class")) continue;
        Class<?> cls = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
        ViewGroup parent = new FrameLayout(context);
        try {
          try {
            Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            inflate.invoke(null, inflater, parent, false);
          } catch (NoSuchMethodException e) { // a <merge> layout inflates into its parent
            cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
          }
          count++;
        } catch (InvocationTargetException e) {
          Throwable cause = e.getCause();
          while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
          failures.add(cls.getSimpleName() + ": " + cause);
        }
      }
    }
    assertTrue("layouts that do not inflate:\n" + String.join("\n", failures), failures.isEmpty());
    assertTrue("bindings found: " + count, count > 0);
  }
}
