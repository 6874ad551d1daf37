/*
 * Switches a toolbar between two modes. In the inner mode, the navigation button goes back and the
 * drawer is locked shut; in the outer mode, the drawer is unlocked behind a menu icon. The mode
 * lives in the toolbar's tag, which the click listener installed by setInnerToolbar reads on each
 * tap. setToolbar changes only the tag, icon and lock, so a listener installed earlier stays in
 * place and then opens the drawer.
 */
package signature.maxplayer.utils;

import android.graphics.Color;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import signature.maxplayer.R;

public class ToolbarUtils {

    public static void setInnerToolbar(final AppCompatActivity activity, final Toolbar toolbar, final DrawerLayout drawer, final String title) {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The listener reads the tag at click time rather than capturing it now, so a later
        // setToolbar call changes what the same listener does.
        toolbar.setTag("Inner");
        toolbar.invalidate();
        toolbar.setTitleTextColor(Color.WHITE);
        activity.getSupportActionBar().setTitle("");
        // Locked closed so the drawer cannot be swiped open while the back icon is shown.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolbar.getTag().equals("Inner")) {
                    activity.onBackPressed();
                } else {
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                    drawer.openDrawer(GravityCompat.START);
                    toolbar.setNavigationIcon(R.drawable.ic_menu);
                }
            }
        });
    }

    public static void setToolbar(AppCompatActivity activity, Toolbar toolbar, DrawerLayout drawer, String title) {
        // Skips every change, including the tag, when the activity has no support action bar.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle("");
            toolbar.setNavigationIcon(R.drawable.ic_menu);
            toolbar.setTag("Outer");
            toolbar.invalidate();
            toolbar.setTitle("");
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        }
    }

}
