/*
 * Loads each resource that the generated R classes expose, under Robolectric, to prove it
 * resolves: strings, animations, layouts, drawables, ids, styles, a custom attribute and an XML
 * file. Most tests list an R subclass by reflection through ids() and hand each id to the matching
 * loader, which throws or returns null on a bad entry. Some tests also pin exact values, such as
 * which strings are blank, the notify-times array length and the window attributes of three
 * themes.
 */
package com.cynomex.littleangelo79862;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Names of string resources that must be empty; every other string must be non-empty.
     */
    private static final List<String> GOOGLE_CONFIG = Arrays.asList("default_web_client_id", "firebase_database_url",
            "gcm_defaultSenderId", "google_api_key", "google_app_id", "google_storage_bucket");
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /**
     * Reads the int value of each public field of an R subclass with a null receiver, since the
     * fields are static; getInt throws on any non-int field, and the order follows getFields(),
     * which is unspecified.
     */
    private static List<Integer> ids(Class<?> type) throws IllegalAccessException {
        List<Integer> ids = new ArrayList<>();
        for (Field field : type.getFields()) {
            ids.add(field.getInt(null));
        }
        return ids;
    }

    @Test
    public void stringsAndArrayResolve() throws Exception {
        for (Field field : R.string.class.getFields()) {
            String value = resources.getString(field.getInt(null));
            // The field name is the failure message; emptiness must match membership, so a listed
            // key holding a value fails, and so does any other string left empty.
            assertEquals(field.getName(), GOOGLE_CONFIG.contains(field.getName()), value.isEmpty());
        }
        // The two name strings must stay identical.
        assertEquals(resources.getString(R.string.App_Name), resources.getString(R.string.ApplicationName));
        // Only the array's length is pinned, not its entries.
        assertEquals(4, resources.getStringArray(R.array.notifytimes).length);
    }

    @Test
    public void everyAnimLoads() throws Exception {
        for (int id : ids(R.anim.class)) {
            // Each anim must parse to a translate animation; any other root element fails here.
            assertTrue(AnimationUtils.loadAnimation(context, id) instanceof TranslateAnimation);
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int id : ids(R.layout.class)) {
            // Inflating with a null parent still builds every view, so a bad class name or
            // attribute throws.
            assertNotNull(inflater.inflate(id, null));
        }
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (int id : ids(R.drawable.class)) {
            // An unresolvable id throws NotFoundException; the null theme leaves theme attributes
            // unresolved.
            assertNotNull(resources.getDrawable(id, null));
        }
    }

    @Test
    public void everyIdIsDeclared() throws Exception {
        TypedValue value = new TypedValue();
        for (int id : ids(R.id.class)) {
            // No assertion is needed, because getValue throws when an id has no declared value.
            resources.getValue(id, value, true);
        }
    }

    @Test
    public void stylesGiveTheirWindowAttributes() {
        // The TypedArray indices follow this array: 0 is the background, 1 is no-title and 2 is
        // floating.
        int[] window = {android.R.attr.windowBackground, android.R.attr.windowNoTitle, android.R.attr.windowIsFloating};
        TypedArray splash = context.obtainStyledAttributes(R.style.Theme_Splash, window);
        // A default of 0 means the attribute is unset, which fails the match.
        assertEquals(R.drawable.splash, splash.getResourceId(0, 0));
        assertTrue(splash.getBoolean(1, false));
        TypedArray dialog = context.obtainStyledAttributes(R.style.TransparentDialog, window);
        assertEquals(android.R.color.transparent, dialog.getResourceId(0, 0));
        assertTrue(dialog.getBoolean(2, false));
        // Only the no-title flag is checked for the browser style.
        TypedArray browser = context.obtainStyledAttributes(R.style.intBrowserStyle, window);
        assertTrue(browser.getBoolean(1, false));
    }

    @Test
    public void webImageReadsUrl() {
        // Builds an attribute set that carries the custom url attribute, as a layout tag would.
        AttributeSet withUrl = Robolectric.buildAttributeSet().addAttribute(R.attr.url, "https://example.com/a.png").build();
        TypedArray given = context.obtainStyledAttributes(withUrl, R.styleable.WebImage);
        assertEquals("https://example.com/a.png", given.getString(R.styleable.WebImage_url));
        // With no attributes supplied, the styleable lookup gives null, not an empty string.
        TypedArray absent = context.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), R.styleable.WebImage);
        assertNull(absent.getString(R.styleable.WebImage_url));
        resources.getValue(R.attr.url, new TypedValue(), true); // throws NotFoundException unless res declares it
    }

    @Test
    public void analyticsXmlParses() throws Exception {
        XmlResourceParser parser = resources.getXml(R.xml.analytics);
        List<String> tags = new ArrayList<>();
        // Only START_TAG events are recorded, so text and end tags are skipped until END_DOCUMENT.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tags.add(parser.getName());
            }
        }
        // The file must hold a single element, the root resources tag, with no child elements.
        assertEquals(Arrays.asList("resources"), tags);
    }
}
