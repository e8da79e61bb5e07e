/*
 * Robolectric tests drive the Getincoy activity through its install-and-launch flow. Each test
 * clicks startDownload, takes the latest alert dialog, checks that the pack was copied from the
 * assets into the external files directory, then presses its Launch button. After that, the tests
 * check the started view intent, the failure toast, or that nothing started.
 */
package com.PelteBex.AddonMapModMCPE.CartoonCat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.PelteBex.AddonMapModMCPE.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetincoyTest {
	/**
	 * JUnit builds a new test instance per method, so each test gets its own activity already run
	 * through setup; this field must come before pack, which uses it.
	 */
	private final Getincoy activity = Robolectric.buildActivity(Getincoy.class).setup().get();
	/**
	 * The pack uses the same name as the asset that asset() opens, so the copied file and its
	 * source can be compared byte for byte.
	 */
	private final File pack = new File(activity.getExternalFilesDir(null), activity.getString(R.string.AssetName));

	private byte[] bytes(InputStream input) throws Exception {
		// The try block closes the stream even when reading throws.
		try (InputStream in = input) {
			return in.readAllBytes();
		}
	}

	private byte[] asset() throws Exception {
		return bytes(activity.getAssets().open(pack.getName()));
	}

	private AlertDialog install() throws Exception {
		activity.findViewById(R.id.startDownload).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void start() {
		assertEquals(Color.BLUE, ((TextView) activity.findViewById(R.id.desinstall)).getCurrentTextColor());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.admobBanner).getVisibility());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Three seconds of looper time run the delayed tasks, and the loading dialog must be
		// closed by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(loading.isShowing());
	}

	@Test
	public void install_copiesThePackAndShowsTheDialog() throws Exception {
		AlertDialog dialog = install();
		assertArrayEquals(asset(), Files.readAllBytes(pack.toPath()));
		assertTrue(dialog.isShowing());
		assertEquals("Launch", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void launch_handsThePackToTheGame() throws Exception {
		install().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the tasks the click posted, so the finish and start can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		Uri uri = intent.getData();
		assertEquals("com.PelteBex.AddonMapModMCPE.CartoonCat.fileProvider", uri.getAuthority());
		assertEquals("application/octet-stream", intent.getType());
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
		assertArrayEquals(asset(), bytes(activity.getContentResolver().openInputStream(uri)));
		// With activity checks on, starting an intent that no activity handles throws, so the
		// second launch ends in the failure toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		install().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Launch Failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void launch_withThePackGone_startsNothing() throws Exception {
		AlertDialog dialog = install();
		// The pack is removed between install and Launch.
		assertTrue(pack.delete());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
