/*
 * Radio button that reads buttonTint and useMaterialThemeColors from its styled attributes and may
 * later swap in a four-state tint computed from the theme. The constructor only records the flag.
 * onAttachedToWindow applies the theme tint when no explicit tint was set, and
 * setUseMaterialThemeColors turns it on or off directly. The computed list is cached in
 * materialThemeColorsTintList and matched against ENABLED_CHECKED_STATES row by row.
 */
package app.common.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.pelritra.durumsozleri.R;

/**
 * Radio button that can switch to a tint list built from the theme's colors.
 */
public class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Rows are matched in order, so enabled and checked must come before the broader rows; each
     * row lines up with the same index in the colors array.
     */
    public static final int[][] ENABLED_CHECKED_STATES = new int[][] {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Filled lazily by getMaterialThemeColorsTintList and null until the theme tint is first
     * needed.
     */
    public ColorStateList materialThemeColorsTintList;
    /**
     * Read from attributes in the constructor but acted on only at attach time or through the
     * setter.
     */
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The context is wrapped with the Material theme overlay inside the super call, because
        // nothing may run before super in a constructor. The MaterialComponents radio button style
        // is the fallback default style.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs,
                R.attr.radioButtonStyle);
        // getContext is used instead of the argument because super may have been given a different
        // context.
        Context themedContext = getContext();

        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        themedContext, attrs, com.google.android.material.R.styleable.MaterialRadioButton, R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // The buttonTint is applied only when the attribute is present; otherwise the current
        // tint stays.
        if (attributes.hasValue(
                com.google.android.material.R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(
                    themedContext, attributes,
                    com.google.android.material.R.styleable.MaterialRadioButton_buttonTint));
        }

        // Defaults to false when the attribute is absent.
        useMaterialThemeColors = attributes.getBoolean(
                com.google.android.material.R.styleable.MaterialRadioButton_useMaterialThemeColors,
                false);
        // Recycled once read; attributes must not be used after this.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached in materialThemeColorsTintList, so later theme changes are not
        // picked up.
        if (materialThemeColorsTintList == null) {
            // Each color is resolved against this view's theme, so the view's context decides the
            // result the first time this runs.
            int controlActivatedColor =
                    MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            int[] colors = new int[ENABLED_CHECKED_STATES.length];
            // Entries follow ENABLED_CHECKED_STATES: checked uses weight 1, unchecked 0.54, and
            // both disabled rows 0.38.
            colors[0] = MaterialColors.layer(colorSurface, controlActivatedColor, 1f);
            // Worked example: black onSurface at 0.54 over a white surface gives a channel of 255
            // × 0.46 ≈ 117 (0x75), so unchecked-enabled is 0xFF757575. At 0.38 the channel is 255
            // × 0.62 ≈ 158, giving 0xFF9E9E9E.
            colors[1] = MaterialColors.layer(colorSurface, onSurfaceColor, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, onSurfaceColor, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, onSurfaceColor, 0.38f);
            // Rows and colors share indexes, so adding a state row needs a color at the same
            // index.
            this.materialThemeColorsTintList = new ColorStateList(ENABLED_CHECKED_STATES, colors);
        }
        return this.materialThemeColorsTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied only when the flag is set and the check on this view returns
        // null.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            // Goes through the setter, so the cached list is built and applied exactly as a direct
            // call would do it.
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Also stores the flag. With true, the cached list is reused on every call after the first.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null instead of restoring the earlier one.
        CompoundButtonCompat.setButtonTintList(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
