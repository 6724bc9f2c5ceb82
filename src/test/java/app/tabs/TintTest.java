/*
 * Checks TabLauncher as a tint resolver for the abc_ drawables against the Activity's theme.
 * getTintForResource maps each drawable resource to a ColorStateList: either a colour resource
 * cached by CompatUtils, one built from theme colours, or null. applyTint puts a colour filter on
 * a mutated drawable, and contains is an array lookup. One test reads custom styled attributes
 * through CompatUtils.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import app.compat.CompatUtils;
import attrs.StyledAttributes;
import com.castleplay.castletv.castletv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// An Activity has the manifest's application theme.
@RunWith(RobolectricTestRunner.class)
public class TintTest {
    /**
     * The colours the test theme yields for normal and activated controls, as the assertions below
     * read them.
     */
    private static final int NORMAL = 0xFF607D8B;
    private static final int ACTIVATED = 0xFF2E7D32;
    private static final int[] ENABLED = {android.R.attr.state_enabled};
    private static final int[] PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    private static final int[] CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
    /**
     * Holds no state_enabled, so lookups with this set hit the disabled entry of each list.
     */
    private static final int[] DISABLED = {};

    private final Context context = Robolectric.buildActivity(Activity.class).get();
    private final TabLauncher tints = new TabLauncher(0);

    private ColorStateList tint(int id) {
        return tints.getTintForResource(context, id);
    }

    @Test
    public void tintsADrawable() {
        // colorButtonNormal, colorControlHighlight blended over it, and with disabledAlpha 0.26
        ColorStateList button = tint(R.drawable.abc_btn_default_mtrl_shape);
        assertEquals(0xFF9E9E9E, button.getColorForState(ENABLED, 0));
        assertEquals(0xFFB69C76, button.getColorForState(PRESSED, 0));
        // The disabled colour is colorButtonNormal at alpha 0.26 × 255 = 66.3, rounded to 66 =
        // 0x42.
        assertEquals(0x429E9E9E, button.getColorForState(DISABLED, 0));

        int id = R.drawable.abc_btn_check_material;
        Drawable first = context.getDrawable(id);
        Drawable second = context.getDrawable(id);
        // A null mode ends up as SRC_IN, as the filter compared on the next line shows.
        TabLauncher.applyTint(first, ACTIVATED, null);
        TabLauncher.applyTint(second, ACTIVATED, PorterDuff.Mode.SRC_IN);
        assertEquals(new PorterDuffColorFilter(ACTIVATED, PorterDuff.Mode.SRC_IN), first.getColorFilter());
        // assertSame, not assertEquals: the same colour and mode give back one cached filter
        // object.
        assertSame(first.getColorFilter(), second.getColorFilter());
        // mutated: the shared state stays untinted
        assertNull(context.getDrawable(id).getColorFilter());

        assertTrue(TabLauncher.contains(new int[]{4, 7}, 7));
        // An empty array contains nothing, whatever the value.
        assertFalse(TabLauncher.contains(new int[0], 7));
    }

    @Test
    public void readsStyledAttributes() {
        StyledAttributes read = CompatUtils.readAttributes(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.primaryValue, "3").addAttribute(R.attr.primaryFlag, "true").build(), 0, 0);
        // Only primaryValue and primaryFlag are in the attribute set; the other two fields show
        // their defaults, 1 and false.
        assertEquals(3, read.primaryValue);
        assertEquals(1, read.secondaryValue);
        assertTrue(read.primaryFlag);
        assertFalse(read.secondaryFlag);
    }

    @Test
    public void eachGroupGetsItsTintList() {
        // colour resources, through CompatUtils' cache
        int[][] lists = {
            {R.drawable.abc_edit_text_material, R.color.abc_tint_edittext},
            {R.drawable.abc_switch_track_mtrl_alpha, R.color.abc_tint_switch_track},
            {R.drawable.abc_textfield_search_material, R.color.abc_tint_default},
            {R.drawable.abc_btn_radio_material, R.color.abc_tint_btn_checkable},
            {R.drawable.abc_seekbar_thumb_material, R.color.abc_tint_seek_thumb},
            {R.drawable.abc_spinner_mtrl_am_alpha, R.color.abc_tint_spinner},
            {R.drawable.abc_spinner_textfield_background_material, R.color.abc_tint_spinner}};
        for (int[] p : lists) {
            // assertSame shows the tint lookup hands back the very list CompatUtils caches for the
            // colour resource, not a new one.
            assertSame(CompatUtils.getColorStateList(context, p[1]), tint(p[0]));
        }
        assertEquals(NORMAL, tint(R.drawable.abc_edit_text_material).getDefaultColor());
        assertEquals(ACTIVATED, tint(R.drawable.abc_btn_check_material_anim).getColorForState(CHECKED, 0));

        assertEquals(NORMAL, tint(R.drawable.abc_ic_menu_cut_mtrl_alpha).getDefaultColor());
        ColorStateList thumb = tint(R.drawable.abc_switch_thumb_material);
        assertEquals(ACTIVATED, thumb.getColorForState(CHECKED, 0));
        // The disabled thumb uses the same 0x42 alpha as the disabled button, over its own colour.
        assertEquals(0x4200ACC1, thumb.getColorForState(DISABLED, 0));
        ColorStateList borderless = tint(R.drawable.abc_btn_borderless_material);
        // A borderless button is transparent at rest and only shows a 0x40-alpha highlight when
        // pressed.
        assertEquals(0, borderless.getDefaultColor());
        assertEquals(0x40FF9800, borderless.getColorForState(PRESSED, 0));
        assertEquals(0xFFD81B60, tint(R.drawable.abc_btn_colored_material).getDefaultColor());

        // groups read by nothing
        assertNull(tint(R.drawable.abc_textfield_default_mtrl_alpha));
        assertNull(tint(R.drawable.abc_text_cursor_material));
        assertNull(tint(R.drawable.abc_popup_background_mtrl_mult));
    }
}
