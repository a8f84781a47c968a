/*
 * Robolectric tests of the app's update check. Before each test a JDK HTTP server starts at the
 * port and path of autoUpdateURL and answers every request with the bytes in served. Each test
 * sets served, launches the app, picks the check-version menu item and confirms the dialog. It
 * then checks whether an install intent for the downloaded file was started.
 */
package com.ixtenia.icejokes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The update server is the JDK's HTTP server on this machine, at the port of autoUpdateURL. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private HttpServer server;
	/**
	 * The handler reads this field only when a request arrives, so each test must set it before
	 * the download runs.
	 */
	private byte[] served;

	@Before
	public void serve() throws Exception {
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.autoUpdateURL));
		// Binding to localhost at the URL's own port means the app's unchanged update URL reaches
		// this server.
		server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			// Sending served.length as the content length lets the client read exactly the served
			// bytes.
			exchange.sendResponseHeaders(200, served.length);
			exchange.getResponseBody().write(served);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		// A delay of zero frees the port at once, so the next test's setup can bind to it again.
		server.stop(0);
	}

	private static byte[] apk(String name) throws Exception {
		return Files.readAllBytes(Paths.get(UpdateTest.class.getResource("/" + name).toURI()));
	}

	@Test
	public void downloadsAndInstallsANewerVersion() throws Exception {
		ShakeActivity shake = (ShakeActivity) App.launch().getCurrentActivity();
		ConnectivityManager network = (ConnectivityManager) shake.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the check stops at a toast and never opens the confirm dialog.
		shadowOf(network).setActiveNetworkInfo(null);
		shadowOf(shake).clickMenuItem(R.id.checkVesion);
		assertEquals("请检查网络是否可用！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		served = apk("update.apk");
		List<Runnable> downloads = new ArrayList<>();
		// Download tasks are queued here instead of run, so the updating text can be checked while
		// the download is pending.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		shadowOf(shake).clickMenuItem(R.id.checkVesion);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle();
		assertEquals(shake.getString(R.string.updating), MainActivity.loadingText.getText().toString());
		// Runs the single queued download, and the idle that follows lets its result reach the
		// main thread.
		downloads.get(0).run();
		App.idle();
		Intent installer = shadowOf(shake).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The install intent must point at a saved file whose bytes match the served apk exactly.
		assertArrayEquals(served, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
	}

	// Robolectric keeps the first apk that it reads at a path, so each test checks one download.
	@Test
	public void anApkThatIsNotNewerIsNotInstalled() throws Exception {
		// Serves the app's own built package, which this test treats as not newer than the running
		// app.
		assertNotInstalled(Files.readAllBytes(Paths.get("target/resources.ap_")));
	}

	@Test
	public void anApkOfAnotherPackageIsNotInstalled() throws Exception {
		assertNotInstalled(apk("other.apk"));
	}

	private void assertNotInstalled(byte[] apk) throws Exception {
		served = apk;
		ShakeActivity shake = (ShakeActivity) App.launch().getCurrentActivity();
		shadowOf(shake).clickMenuItem(R.id.checkVesion);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle();
		// Because no activity was started, no installer was launched.
		assertNull(shadowOf(shake).getNextStartedActivity());
		assertEquals("当前即为最新版本！", ShadowToast.getTextOfLatestToast());
	}
}
