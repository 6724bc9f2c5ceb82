/*
 * The key of the ColorStateList cache: a Resources and a Theme (which may be null), equal when both are.
 */
package resources;

import android.content.res.Resources;

import java.util.Objects;

public class CacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public CacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && this.resources.equals(((CacheKey) o).resources) && Objects.equals(this.theme, ((CacheKey) o).theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
