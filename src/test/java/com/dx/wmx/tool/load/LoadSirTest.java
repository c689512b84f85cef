/*
 * Exercises LoadSir under Robolectric. A builder adds callback types and is installed, and
 * registerWithListener or register wraps an existing view in a LoadLayout. The returned
 * LoadController switches which state view is shown over the wrapped view. Each test installs its
 * own builder before it calls getInstance. The first test follows one page from the default
 * loading state, through an error raised off the main thread, to success. The second checks that
 * wrapping keeps a view's position in its parent and that each controller gets its own state
 * views.
 */
package com.dx.wmx.tool.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx.wmx.tool.load.callback.SuccessCallback;
import com.dx.wmx.tool.load.core.LoadController;
import com.dx.wmx.tool.load.core.LoadLayout;
import com.dx.wmx.tool.load.core.LoadSir;
import com.dx.wmx.tool.load.impl.EmptyCallback;
import com.dx.wmx.tool.load.impl.ErrorCallback;
import com.dx.wmx.tool.load.impl.LoadingCallback;
import com.dx.wmx.tool.load.impl.TimeoutCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadSirTest {

    @Test
    public void pageShowsLoadingThenErrorOnFailureThenContentOnSuccess() throws Exception {
        LoadSir.newBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .setDefaultCallback(LoadingCallback.class)
                .install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);
        activity.setContentView(content);
        int[] reloads = {0};
        // The reload count lives in a one-element array because a lambda can only capture
        // effectively final locals, yet it still needs to change the count.
        LoadController controller = LoadSir.getInstance().registerWithListener(activity, v -> reloads[0]++);
        LoadLayout loadLayout = controller.getLoadLayout();
        // Registering puts the LoadLayout in the content view's former place, so the LoadLayout
        // becomes the TextView's parent.
        assertSame(loadLayout, content.getParent());
        // LoadingCallback was set as default, so the controller starts on that state without any
        // showCallback call.
        assertEquals(LoadingCallback.class, controller.currentCallback());
        // While a state view covers it, the content is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, content.getVisibility());

        // The load fails off the main thread; the error page shows once the main thread runs.
        Thread loader = new Thread(() -> controller.showCallback(ErrorCallback.class));
        loader.start();
        loader.join();
        // join guarantees showCallback has been called before the main looper is drained, and idle
        // then runs what it posted so the error state is current.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ErrorCallback.class, controller.currentCallback());
        // Index 0 holds the content, so the error view stacked over it is at index 1.
        View errorView = loadLayout.getChildAt(1);
        // Clicking the error view reaches the listener given at registration, raising the count
        // from 0 to 1.
        errorView.performClick();
        assertEquals(1, reloads[0]);

        // showSuccess removes the error view, leaving the content as the only child and making it
        // visible again.
        controller.showSuccess();
        assertEquals(SuccessCallback.class, controller.currentCallback());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(1, loadLayout.getChildCount());
    }

    @Test
    public void viewsKeepTheirPlaceAndEachHasItsOwnStateView() {
        LoadSir.newBuilder().addCallback(new ErrorCallback()).install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        TextView first = new TextView(activity);
        TextView second = new TextView(activity);
        page.addView(first);
        page.addView(second);
        activity.setContentView(page);

        LoadController one = LoadSir.getInstance().register(first);
        LoadController two = LoadSir.getInstance().register(second);
        // This builder sets no default callback, so a freshly registered view starts on
        // SuccessCallback.
        assertEquals(SuccessCallback.class, one.currentCallback());
        // The LoadLayout around second keeps second's index 1 in the LinearLayout.
        assertEquals(1, page.indexOfChild(two.getLoadLayout()));
        one.showCallback(ErrorCallback.class);
        two.showCallback(ErrorCallback.class);
        // The same callback class on two controllers gives two distinct view instances.
        assertNotSame(one.getLoadLayout().getChildAt(1), two.getLoadLayout().getChildAt(1));
        // EmptyCallback was never added to this builder, so asking for it throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> one.showCallback(EmptyCallback.class));
    }
}
