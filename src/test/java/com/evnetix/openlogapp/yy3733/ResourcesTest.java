/*
 * Checks under Robolectric that the generated R constants match the packaged resources and that
 * each resource can be loaded. Most tests pass one R nested class to forEachResource, which
 * reflects over its public fields, confirms each id's entry and type names against the field, then
 * hands id and name to a per-kind Check lambda. A Check fails either by an assertion or by any
 * exception the resource call throws. The remaining tests check the manifest's label and theme and
 * a few chosen styles by name.
 */
package com.evnetix.openlogapp.yy3733;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every R constant resolves, in the Android host, to a resource of its own kind and name. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /**
     * Lets a per-kind check throw checked exceptions, such as an IOException from a raw stream,
     * which a Runnable-style lambda could not.
     */
    private interface Check {
        void check(int id, String name) throws Exception;
    }

    /** Asserts that every field of an R class names a resource of that kind and name, then checks it. */
    private void forEachResource(Class<?> kind, Check check) throws Exception {
        for (Field field : kind.getFields()) {
            int id = field.getInt(null);
            // Style fields use underscores where the resource names use dots, so
            // XiWanSDK_Divider_Horizontal is compared as XiWanSDK.Divider.Horizontal.
            String name = kind == R.style.class ? field.getName().replace('_', '.') : field.getName();
            assertEquals(name, res.getResourceEntryName(id));
            // The R class simple name, such as string or layout, must equal the resource type
            // name.
            assertEquals(name, kind.getSimpleName(), res.getResourceTypeName(id));
            check.check(id, name);
        }
    }

    private Resources.Theme themeWith(int style) {
        Resources.Theme theme = res.newTheme();
        // Forcing lets the style override any attribute the new theme already holds.
        theme.applyStyle(style, true);
        return theme;
    }

    @Test
    public void applicationLabelIsAppName() {
        assertEquals(context.getString(R.string.app_name),
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }

    @Test
    public void everyStringIsANonEmptyText() throws Exception {
        forEachResource(R.string.class, (id, name) -> assertFalse(name, res.getString(id).isEmpty()));
    }

    @Test
    public void everyColorResolves() throws Exception {
        // No assertion is needed here, because a missing or unresolvable color throws and fails
        // the test.
        forEachResource(R.color.class, (id, name) -> res.getColor(id, null));
    }

    @Test
    public void everyDimensionIsAboveZero() throws Exception {
        forEachResource(R.dimen.class, (id, name) -> assertTrue(name, res.getDimension(id) > 0));
    }

    @Test
    public void everyStyleAppliesToATheme() throws Exception {
        // Legacy mode applies a missing style silently; the first attribute lookup then throws.
        forEachResource(R.style.class, (id, name) ->
                themeWith(id).resolveAttribute(android.R.attr.windowIsFloating, new TypedValue(), true));
    }

    @Test
    public void stylesInheritFromTheirParents() {
        Resources.Theme app = themeWith(R.style.AppTheme);
        assertTrue(app.resolveAttribute(android.R.attr.colorPrimary, new TypedValue(), true));
        for (int dialog : new int[] {R.style.XiWanSdkDialog, R.style.EgSdkDialog}) {
            TypedValue floating = new TypedValue();
            themeWith(dialog).resolveAttribute(android.R.attr.windowIsFloating, floating, true);
            // A true boolean attribute resolves with nonzero data, so zero means the dialog style
            // does not make the window floating.
            assertTrue(floating.data != 0);
        }
        for (int divider : new int[] {R.style.XiWanSDK_Divider_Horizontal, R.style.EgSDK_Divider_Vertical}) {
            // Reads the style's own attributes without a theme; recycling returns the array to the
            // shared pool.
            TypedArray values = context.obtainStyledAttributes(divider, new int[] {android.R.attr.background});
            assertTrue(values.hasValue(0));
            values.recycle();
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        forEachResource(R.layout.class, (id, name) -> assertNotNull(name, inflater.inflate(id, null)));
    }

    @Test
    public void everyIdIsADeclaredIdResource() throws Exception {
        // getValue throws when the id cannot be resolved, which fails the test.
        forEachResource(R.id.class, (id, name) -> res.getValue(id, new TypedValue(), true));
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        forEachResource(R.drawable.class, (id, name) -> assertNotNull(name, res.getDrawable(id, null)));
    }

    @Test
    public void everyRawFileOpensAndIsNotEmpty() throws Exception {
        forEachResource(R.raw.class, (id, name) -> {
            try (InputStream in = res.openRawResource(id)) {
                // Reading one byte is enough, because -1 on the first read means the file is
                // empty.
                assertTrue(name, in.read() != -1);
            }
        });
    }

    @Test
    public void applicationThemeIsAppTheme() {
        assertEquals(R.style.AppTheme, context.getApplicationInfo().theme);
    }
}
