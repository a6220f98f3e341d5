/*
 * Checks MaterialRadioButton's theme-derived tint under Robolectric. It covers the four state
 * colors from setUseMaterialThemeColors and which tint wins at attach time, depending on the
 * attributes given.
 */
package app.common.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.TypedValue;

import androidx.core.widget.CompoundButtonCompat;

import com.pelritra.durumsozleri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {

    private static final int ENABLED = android.R.attr.state_enabled;
    private static final int CHECKED = android.R.attr.state_checked;

    /**
     * A fresh, set-up activity per test supplies the theme both for the buttons and for the
     * expected colors.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private int themeColour(int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so data holds the final color value and not a reference to another
        // attribute.
        activity.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    private static int tint(MaterialRadioButton button, int... state) {
        // Falls back to 0 for a state set with no matching row, which would fail any color
        // assertion.
        return CompoundButtonCompat.getButtonTintList(button).getColorForState(state, 0);
    }

    private void attach(MaterialRadioButton button) {
        activity.setContentView(button);
        // Idling the main looper lets the attach pass finish, so onAttachedToWindow has run before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void materialThemeColorsGiveTheFourStateTint() {
        MaterialRadioButton button = new MaterialRadioButton(activity, null);
        button.setUseMaterialThemeColors(true);
        assertEquals(themeColour(R.attr.colorControlActivated), tint(button, ENABLED, CHECKED));
        // colorOnSurface (black) at 0.54 and at 0.38 over colorSurface (white)
        assertEquals(0xFF757575, tint(button, ENABLED, -CHECKED));
        assertEquals(0xFF9E9E9E, tint(button, -ENABLED, CHECKED));
        assertEquals(0xFF9E9E9E, tint(button, -ENABLED, -CHECKED));
        button.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }

    @Test
    public void attributesChooseTheTintOnAttach() {
        MaterialRadioButton themed = new MaterialRadioButton(activity,
                Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        // The constructor only records the flag, so no tint exists until the view is attached.
        assertNull(CompoundButtonCompat.getButtonTintList(themed));
        attach(themed);
        assertEquals(themeColour(R.attr.colorControlActivated), tint(themed, ENABLED, CHECKED));

        // With buttonTint also given, the constructor sets the explicit red tint, so attach finds
        // a tint and keeps it.
        MaterialRadioButton given = new MaterialRadioButton(activity,
                Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true")
                .addAttribute(R.attr.buttonTint, "#ff0000").build());
        attach(given);
        assertEquals(0xFFFF0000, tint(given, ENABLED, CHECKED));
    }
}
