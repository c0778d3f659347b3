/*
 * Robolectric tests of BaseContentActivity through Screen, a minimal subclass that records the
 * order in which the base class calls its hooks. Screen.mode is static, so each test sets it
 * before building an activity. One test checks the NAVI toolbar title, that its home button
 * finishes the activity, and that NONE mode leaves no action bar; the other checks that
 * TransparentFragment opens at full opacity with a panel a quarter of the screen width tall.
 */
package com.evrabex.photo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.widget.TextView;

import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.main.transparent.TransparentFragment;

import face.swap.face.changer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    public static class Screen extends BaseContentActivity {
        /**
         * Static because Robolectric constructs the activity itself, so the mode can't be passed
         * in; getNavigationMode reads it during creation.
         */
        static NavigationMode mode;
        final List<String> calls = new ArrayList<>();

        @Override
        protected NavigationMode getNavigationMode() {
            return mode;
        }

        @Override
        protected void init() {
            calls.add("init");
        }

        @Override
        protected int setupLayout() {
            calls.add("layout");
            // item_font is used only because it has a view with id text, which bindViews looks
            // for.
            return R.layout.item_font;
        }

        @Override
        protected void bindViews() {
            // The recorded text shows whether the layout was already set when binding began, so
            // the expected list proves setupLayout ran first.
            calls.add(findViewById(R.id.text) != null ? "bind with views" : "bind without views");
        }

        @Override
        protected void initData() {
            calls.add("data");
            if (mode == NavigationMode.NAVI) {
                setToolbarTitle("Save");
            }
        }
    }

    @Test
    public void naviScreenShowsItsLayoutUnderAToolbarWhoseBackLeaves() {
        Screen.mode = BaseToolbarActivity.NavigationMode.NAVI;
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        // The exact list fixes the hook order: init, then layout, then bind with views present,
        // then data.
        assertEquals(List.of("init", "layout", "bind with views", "data"), screen.calls);
        assertEquals("Save", screen.getSupportActionBar().getTitle());
        // android.R.id.home is the id of the toolbar's up button.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());

        Screen.mode = BaseToolbarActivity.NavigationMode.NONE;
        // create alone is enough, because in NONE mode no action bar is ever installed.
        Screen plain = Robolectric.buildActivity(Screen.class).create().get();
        assertNull(plain.getSupportActionBar());
    }

    @Test
    public void panelBuiltInItsFragmentOrderStartsOpaqueAtThePanelHeight() {
        Screen.mode = BaseToolbarActivity.NavigationMode.NONE;
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Fills DisplayUtils.screenWidth, which the expected panel height below is computed from.
        DisplayUtils.initDisplay(screen);
        // Starting from 0 means the later check of 100 proves the fragment set the opacity itself.
        AppConfig.opacity = 0;

        screen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TransparentFragment.newInstance()).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals(100, (int) AppConfig.opacity);
        assertEquals("100%", ((TextView) screen.findViewById(R.id.tv_pecent_transparent)).getText().toString());
        // Worked case: a 480-pixel-wide screen gives a panel 120 pixels tall.
        assertEquals(DisplayUtils.screenWidth / 4,
                screen.findViewById(R.id.view_transparent).getLayoutParams().height);
    }
}
