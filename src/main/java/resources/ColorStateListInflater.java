/*
 * Inflates a color-state-list XML resource; the framework does the work.
 */
package resources;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Adds nothing to the framework call; when theme is non-null, theme attribute references in the
 * list resolve against it.
 */
public final class ColorStateListInflater {
    private ColorStateListInflater() {
    }

    /**
     * Malformed XML surfaces as XmlPullParserException, read failures as IOException.
     */
    public static ColorStateList createFromXml(Resources resources, XmlResourceParser parser, Resources.Theme theme) throws XmlPullParserException, IOException {
        return ColorStateList.createFromXml(resources, parser, theme);
    }
}
