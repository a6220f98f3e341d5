package c.c.b.b.s;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import b.b.h.r;

import c.c.b.b.b_2;
import c.c.b.b.q.p;

import com.pelritra.durumsozleri.R;

/**
 * Radio button that can switch to a tint list built from the theme's colors.
 */
public class a_2 extends r {

    /**
     * Rows are matched in order, so enabled and checked must come before the broader rows; each
     * row lines up with the same index in the colors array.
     */
    public static final int[][] g = new int[][] {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList e;
    public boolean f;

    public a_2(Context context, AttributeSet attrs) {
        super(c.c.b.b.a0.a.a_2.a(context, attrs, R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs,
                R.attr.radioButtonStyle);
        // getContext is used instead of the argument because super may have been given a different
        // context.
        Context context2 = getContext();

        TypedArray attributes =
                p.d(
                        context2, attrs, b_2.r, R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // The tint at index 0 is applied only when the attribute is present; otherwise the current
        // tint stays.
        if (attributes.hasValue(0)) {
            b.i.b.b_2.a0(this, c.c.b.b.a_2.f(context2, attributes, 0));
        }

        // Defaults to false when the attribute is absent.
        f = attributes.getBoolean(1, false);
        // Recycled once read; attributes must not be used after this.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached in e, so later theme changes are not picked up.
        if (e == null) {
            int controlActivatedColor =
                    c.c.b.b.a_2.e(this, R.attr.colorControlActivated);
            int onSurfaceColor = c.c.b.b.a_2.e(this, R.attr.colorOnSurface);
            int colorSurface = c.c.b.b.a_2.e(this, R.attr.colorSurface);

            int[] colors = new int[g.length];
            // Entries follow g: checked uses weight 1, unchecked 0.54, and both disabled rows
            // 0.38.
            colors[0] = c.c.b.b.a_2.l(colorSurface, controlActivatedColor, 1f);
            colors[1] = c.c.b.b.a_2.l(colorSurface, onSurfaceColor, 0.54f);
            colors[2] = c.c.b.b.a_2.l(colorSurface, onSurfaceColor, 0.38f);
            colors[3] = c.c.b.b.a_2.l(colorSurface, onSurfaceColor, 0.38f);
            this.e = new ColorStateList(g, colors);
        }
        return this.e;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied only when the flag is set and the check on this view returns
        // null.
        if (f && b.i.b.b_2.A(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.f = useMaterialThemeColors;
        // Passing false sets the tint to null instead of restoring the earlier one.
        b.i.b.b_2.a0(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
