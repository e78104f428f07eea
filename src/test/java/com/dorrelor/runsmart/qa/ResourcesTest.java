/*
 * Checks the app's compiled resources under Robolectric through one shared Resources object. The
 * first test walks each nested class of R by reflection. It checks that every id maps back to its
 * package-qualified name and loads it with the getter for its type, then pins three concrete
 * values. The other tests check the splash theme's resolved attributes and that an id outside R
 * fails lookup.
 */
package com.dorrelor.runsmart.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdInRResolvesByNameAndLoadsAsItsType() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String typeName = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so the instance argument is null.
        int id = field.getInt(null);
        // Style names use dots but R fields use underscores, so Theme_App_SplashScreen is checked
        // as Theme.App.SplashScreen.
        String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals("com.dorrelor.runsmart.qa:" + typeName + "/" + name, res.getResourceName(id));
        switch (typeName) {
          case "color": res.getColor(id, null); break;
          case "drawable": case "mipmap": assertNotNull(name, res.getDrawable(id, null)); break;
          case "integer": res.getInteger(id); break;
          // Reading one byte proves the raw stream opens, and try-with-resources closes it.
          case "raw": try (InputStream in = res.openRawResource(id)) { in.read(); } break;
          case "string": assertNotNull(res.getString(id)); break;
          case "style": res.newTheme().applyStyle(id, true); break;
          // Any resource type not listed fails the test, so a new type needs a case here.
          default: throw new AssertionError("unexpected type " + typeName);
        }
      }
    }
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
  }

  @Test
  public void splashScreenThemeAddsItsBackgroundAndLogoToAppTheme() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // TypedArray indices follow this array's order, so index 0 is editTextBackground and index 4
    // is the animated icon.
    TypedArray values = theme.obtainStyledAttributes(new int[] {
        android.R.attr.editTextBackground, android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark,
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});

    assertEquals(R.drawable.rn_edit_text_material, values.getResourceId(0, 0));
    assertEquals(res.getColor(R.color.colorPrimary, null), values.getColor(1, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), values.getColor(2, 0));
    assertEquals(res.getColor(R.color.splashscreen_background, null), values.getColor(3, 0));
    assertEquals(R.drawable.splashscreen_logo, values.getResourceId(4, 0));
  }

  @Test
  public void anIdThatRDoesNotHoldIsNotFound() {
    // Offsetting a real id by 0x1000 is expected to land on an id with no resource entry.
    assertThrows(Resources.NotFoundException.class, () -> res.getString(R.string.app_name + 0x1000));
  }
}
