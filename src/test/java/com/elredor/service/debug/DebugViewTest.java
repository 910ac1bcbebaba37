/*
 * Exercises DebugView on the root layout of a launched MainActivity. It covers the properties
 * panel and its corner placement, the log viewer's tabs filled from NativeSide.log, the actions
 * menu, the error and warning icons, and the reminder dialog on the warnings and errors tabs. Each
 * log string in NativeSide starts with a level digit followed by the message. Views are found by
 * their text or by walking the layout, and every native call is read back from NativeSide.calls.
 */
package com.elredor.service.debug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.elredor.core.framework.NativeApplication;
import com.elredor.stubs.NativeSide;
import com.elredor.sumon.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugViewTest {

	private RelativeLayout layout;

	@Before
	public void launch() {
		// DebugView is initialized after the activity so that it works on the new
		// NativeApplication's layout.
		NativeSide.reset();
		Robolectric.buildActivity(MainActivity.class).setup();
		layout = NativeApplication.getInstance().getLayout();
		DebugView.init();
	}

	/** The view on the screen that shows exactly this text, or null. */
	private TextView text(String text) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches substrings and ignores case, so the loop keeps only an exact
		// match: a search for fps:5 must not return fps:59.
		layout.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (((TextView) view).getText().toString().equals(text)) {
				return (TextView) view;
			}
		}
		return null;
	}

	/**
	 * Walks the tree depth first, each parent before its children, so the list follows the
	 * layout's child order.
	 */
	private static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); ++i) {
				find(((ViewGroup) root).getChildAt(i), type, found);
			}
		}
		return found;
	}

	private TabHost tabHost() {
		List<TabHost> found = find(layout, TabHost.class, new ArrayList<TabHost>());
		// Null once the log viewer has been closed, or if it was never opened.
		return found.isEmpty() ? null : found.get(0);
	}

	private static List<String> messages(Adapter adapter) {
		List<String> messages = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); ++i) {
			// Items are DebugEntry objects, and only their message, without the level digit, is
			// compared.
			messages.add(((DebugEntry) adapter.getItem(i)).message);
		}
		return messages;
	}

	/**
	 * Reads the ListView adapter of the tab it switches to, so each call leaves that tab selected.
	 */
	private List<String> tab(String tag) {
		tabHost().setCurrentTabByTag(tag);
		return messages(((ListView) tabHost().getCurrentView()).getAdapter());
	}

	@Test
	public void thePropertiesPanelShowsEachPropertyAtItsCornerAndATapOpensTheLog() {
		DebugView.setPropertyView("fps", "60");
		DebugView.setPropertyView("objects", "12");
		// Setting a key again replaces its value in place, so only fps:59 is left.
		DebugView.setPropertyView("fps", "59");
		DebugView.showDebugView();

		// The first property sits in a row inside the panel, while later ones such as objects are
		// direct children of the panel.
		View panel = (View) text("fps:59").getParent().getParent();
		assertSame(layout, panel.getParent());
		assertNull(text("fps:60"));
		assertSame(panel, text("objects:12").getParent());
		int[] rules = ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules();
		// The default placement is the top left corner.
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);

		// Location 3 moves the panel to the bottom right and clears the top rule.
		DebugView.setPropertiesLocationView(3);
		rules = ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);

		DebugView.removePropertyView("objects");
		assertNull(text("objects:12"));
		DebugView.hideDebugView();
		// Hiding detaches the panel from the layout, and showing again attaches the same panel.
		assertNull(panel.getParent());
		DebugView.showDebugView();

		NativeSide.log.add("1Started");
		// A tap asks the native side for the log and opens the viewer with its entry, without the
		// level digit.
		panel.performClick();
		assertEquals(Arrays.asList("nativeRequestLog"), NativeSide.calls);
		assertEquals(Arrays.asList("Started"), tab("all"));
	}

	@Test
	public void theLogViewerSortsTheEntriesIntoTabsNewestFirstAndClearsThem() {
		// Levels 1, 2 and 3 fill the console, warning and error tabs, and level 9 appears only
		// under all. Every tab lists the newest entry first.
		NativeSide.log.addAll(Arrays.asList("1Console line", "2Warning line", "3Error line", "9Other line", "1Last line"));
		DebugView.refresh();

		assertEquals(Arrays.asList("Last line", "Other line", "Error line", "Warning line", "Console line"), tab("all"));
		assertEquals(Arrays.asList("Last line", "Console line"), tab("console"));
		assertEquals(Arrays.asList("Warning line"), tab("warning"));
		assertEquals(Arrays.asList("Error line"), tab("error"));

		tabHost().setCurrentTabByTag("all");
		ListView all = (ListView) tabHost().getCurrentView();
		int[] colours = new int[5];
		for (int i = 0; i < colours.length; ++i) {
			colours[i] = ((TextView) ((ViewGroup) all.getAdapter().getView(i, null, all)).getChildAt(0)).getCurrentTextColor();
		}
		// Each row's colour follows its level: the two level 1 lines share a colour, and each
		// other level has its own.
		assertArrayEquals(new int[] { 0xff0000ff, 0xffffffff, 0xffff0000, 0xffffff00, 0xff0000ff }, colours);

		// Close removes the tab host from the layout.
		text("Close").performClick();
		assertNull(tabHost());
		DebugView.refresh();
		// Refresh opens the viewer again with the same five entries, not copies of them.
		assertEquals(5, tab("all").size());
		NativeSide.log.add("3New error");
		DebugView.refresh();
		// The new error is listed ahead of the older one.
		assertEquals(Arrays.asList("New error", "Error line"), tab("error"));

		text("Clear").performClick();
		// Clear calls the native side, and every tab is empty afterwards.
		assertEquals("nativeClearLog", NativeSide.calls.get(NativeSide.calls.size() - 1));
		assertTrue(NativeSide.log.isEmpty());
		assertTrue(tab("all").isEmpty());
		assertTrue(tab("console").isEmpty());
		assertTrue(tab("warning").isEmpty());
		assertTrue(tab("error").isEmpty());
	}

	@Test
	public void aChosenActionClosesTheLogAndReachesTheNativeSide() {
		// A repeated label is added only once, in the order first added.
		DebugView.addButton("Reload");
		DebugView.addButton("Step");
		DebugView.addButton("Reload");
		// refresh also asks for the log, which is why nativeRequestLog comes before the button
		// callback.
		DebugView.refresh();

		text("Actions").performClick();
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(new CharSequence[] { "Reload", "Step" }, menu.getItems());
		// Choosing the second item closes the viewer and sends that item's label.
		menu.clickOnItem(1);

		assertNull(tabHost());
		assertEquals(Arrays.asList("nativeRequestLog", "nativeButtonCallback Step"), NativeSide.calls);
	}

	private static void assertIcons(List<ImageView> icons, int menu, int warning, int error) {
		// Visibilities are compared in the order menu, warning, error, which is the order find
		// returns the three icons in.
		assertEquals(Arrays.asList(menu, warning, error), Arrays.asList(icons.get(0).getVisibility(), icons.get(1).getVisibility(), icons.get(2).getVisibility()));
	}

	@Test
	public void theErrorAndWarningIconsReplaceTheMenuIconWhileShownAndErrorWins() {
		DebugView.setPropertyView("fps", "60");
		DebugView.setPropertyView("objects", "12");
		DebugView.showDebugView();
		List<ImageView> icons = find(layout, ImageView.class, new ArrayList<ImageView>());
		assertEquals(3, icons.size());
		// The first icon's grandparent is the row holding the first property, so the icons share
		// that row.
		assertSame(text("fps:60").getParent(), icons.get(0).getParent().getParent());
		assertIcons(icons, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

		DebugView.hideDebugView();
		// While the panel is hidden both calls are ignored, so the menu icon is still the visible
		// one.
		DebugView.showErrorImage();
		DebugView.showWarningImage();
		assertIcons(icons, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

		DebugView.showDebugView();
		DebugView.showWarningImage();
		// A warning replaces the menu icon.
		assertIcons(icons, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
		DebugView.showErrorImage();
		DebugView.showWarningImage();
		// An error wins over a warning, even one shown after it.
		assertIcons(icons, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
		DebugView.hideErrorImage();
		// Hiding the error brings back the menu icon, not the earlier warning.
		assertIcons(icons, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		DebugView.showWarningImage();
		DebugView.hideWarningImage();
		assertIcons(icons, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
	}

	/** Robolectric's TabHost keeps its tabs without indicator views, so a tab is chosen by its tag. */
	private AlertDialog choose(String tag) {
		tabHost().setCurrentTabByTag(tag);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void theReminderShowsOnAWarningsOrErrorsTabWithEntriesUntilDismissedForGood() {
		NativeSide.log.add("2Careful");
		DebugView.refresh();

		// No alert dialog has been shown yet, so null means the empty errors tab raised no
		// reminder.
		assertNull(choose("error"));
		AlertDialog reminder = choose("warning");
		assertEquals("Important Message", shadowOf(reminder).getTitle());
		assertEquals("Ok", reminder.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Ok only closes the reminder, so it shows again on the next visit.
		reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		choose("all");
		AlertDialog again = choose("warning");
		// The second visit builds a new dialog that offers a permanent opt-out as its negative
		// button.
		assertNotSame(reminder, again);
		assertEquals("Don't remind me again", again.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(NativeSide.calls.contains("nativeDoNotShowDebugServiceViewErrorWarningMessageAgain"));

		choose("all");
		// The latest dialog is still the old one, so no reminder appeared after the opt-out.
		assertSame(again, choose("warning"));
	}
}
