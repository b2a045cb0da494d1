/*
 * Tests the update flow end to end. The flow runs from a settings click or the main screen,
 * through UpgradeService and the update dialog, to the APK download and the installer intent. A
 * real APK with versionCode 17 is built once per JVM with aapt, keytool and jarsigner, and its
 * certificate is installed as the app's signature. JarSignersShadow makes getPackageArchiveInfo
 * report the archive's real signers, so a key mismatch can stop the install. The helpers must run
 * in order: checkFromSettings() starts the service, upgradeDialog() waits for and starts the
 * dialog activity, and install() presses the positive button and delivers the download request to
 * the same service instance.
 */
package com.bravedor.reader.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ApplicationPackageManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.ui.newui.SettingActivity1;
import com.bravedor.reader.uiupdate.MainActivity3;
import com.quwang.readToday.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The update check: settings (or the main screen) -> UpgradeService -> UpgradeActivity -> 安装 -> the APK download,
 * checked before it is offered to the installer. The served APK is the app's own manifest with versionCode 17,
 * compiled by aapt against target/resources.ap_ and signed by jarsigner with a key the test makes; the installed
 * app carries that key's certificate.
 */
@Config(shadows = UpgradeTest.JarSignersShadow.class)
public class UpgradeTest extends AppTestBase {

	/**
	 * Kept static so the slow external build runs once and is shared by every test in the JVM.
	 */
	private static File apk;
	private static Signature release;
	private Context app;

	@Before
	public void device() throws Exception {
		// Only the first test builds the archive; later tests reuse apk and release.
		if (apk == null) buildApk();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Restores the matching certificate before each test, because
		// apkSignedByAnotherKeyIsNotOffered replaces it.
		setInstalledSignature(release);
		server.state().apkFile = apk;
		server.state().setUpdateVersionCode(17);
	}

	@Test
	public void newerVersionIsDownloadedCheckedAndOfferedToInstall() throws Exception {
		UpgradeService service = checkFromSettings();
		AlertDialog dialog = upgradeDialog();
		assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		Intent install = install(service, dialog);
		// The installer intent carries the APK MIME type, and its data URI ends with the served
		// file's name, reader-17.apk.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getName(), install.getData().getLastPathSegment());
		Notification done = notification();
		assertEquals("下载完成，点击安装", done.extras.getString(Notification.EXTRA_TEXT));
		// A finished download has equal progress and max values in its notification.
		assertEquals(done.extras.getInt(Notification.EXTRA_PROGRESS_MAX), done.extras.getInt(Notification.EXTRA_PROGRESS));
	}

	@Test
	public void currentVersionIsSaidToBeCurrent() throws Exception {
		// With the server offering version code 16, the user-requested check reports the app as
		// current.
		server.state().setUpdateVersionCode(16);
		checkFromSettings();
		AlertDialog dialog = upgradeDialog();
		assertEquals("当前已经是最新版本", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// a check not asked for by the user shows nothing when the app is current
		UpgradeService2 quiet = Robolectric.buildService(UpgradeService2.class, new Intent()).create().startCommand(0, 1).get();
		waitFor(() -> quiet.upgradeInfo != null);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void apkSignedByAnotherKeyIsNotOffered() throws Exception {
		// Any certificate other than the APK's makes the signer comparison fail, so no installer
		// intent is started and the failure notification appears instead.
		setInstalledSignature(new Signature(new byte[] {1, 2, 3}));
		UpgradeService service = checkFromSettings();
		assertNull(install(service, upgradeDialog()));
		assertEquals("下载失败，请重新下载", notification().extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void failedDownloadSaysSo() throws Exception {
		// With no file to serve, the download fails and the same failure title is shown.
		server.state().apkFile = null;
		UpgradeService service = checkFromSettings();
		assertNull(install(service, upgradeDialog()));
		assertEquals("下载失败，请重新下载", notification().extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void cancellingAForcedUpdateFromTheMainScreenExitsTheApp() throws Exception {
		// With isForceUpdate set, the negative button is expected to finish the main activity once
		// the main looper has run its posted work.
		server.state().update.isForceUpdate = true;
		MainActivity3 main = Robolectric.buildActivity(MainActivity3.class).create().get();
		startService(shadowOf(main).getNextStartedService());
		upgradeDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	/**
	 * Clicks the update row and checks the toast. The service Robolectric recorded for that click
	 * is then started by hand and returned.
	 */
	private UpgradeService checkFromSettings() throws Exception {
		Activity settings = start(SettingActivity1.class, null);
		settings.findViewById(R.id.setting_textview1).performClick();
		assertEquals("正在检查更新...", ShadowToast.getTextOfLatestToast());
		return startService(shadowOf(settings).getNextStartedService());
	}

	/**
	 * Creates the service and delivers the first start command with startId 1.
	 */
	private static UpgradeService startService(Intent intent) {
		return Robolectric.buildService(UpgradeService.class, intent).create().startCommand(0, 1).get();
	}

	/**
	 * Peeks rather than pops so the intent stays queued for startNext(null), which starts it. The
	 * dialog that activity shows is then the latest one.
	 */
	private AlertDialog upgradeDialog() throws Exception {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		startNext(null);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** 安装; the service gets the download request; the installer's intent once the download ends, or null. */
	private Intent install(UpgradeService service, AlertDialog dialog) throws Exception {
		// The main looper is idled after the click so the service request posted by the button
		// reaches the started-service queue.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Delivers the download request to the existing instance with startId 2, so its
		// downloading flag and state are the ones polled next.
		service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
		// Waits until the download is no longer running and notification 20141231 exists. Only
		// then is the installer intent, or null, read.
		waitFor(() -> !service.downloading && notification() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private Notification notification() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(20141231);
	}

	private void setInstalledSignature(Signature signature) {
		// Replaces the signatures on the package info Robolectric keeps for this app, so later
		// signature lookups see this one.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {signature};
	}

	private static void buildApk() throws Exception {
		File dir = Files.createTempDirectory("upgrade").toFile(), manifest = new File(dir, "AndroidManifest.xml"),
				keys = new File(dir, "release.p12");
		String text = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
		// Rewrites only the first versionCode attribute, so the built APK reports 17 whatever the
		// source manifest holds.
		Files.write(manifest.toPath(), text.replaceFirst("android:versionCode=\"\\d+\"", "android:versionCode=\"17\"").getBytes("UTF-8"));
		apk = new File(dir, "reader-17.apk");
		String framework = System.getenv("ANDROID_FRAMEWORK_RES");
		// The framework path comes from ANDROID_FRAMEWORK_RES when set, otherwise from a fixed
		// path. target/resources.ap_ must exist before this runs.
		run("aapt", "package", "-M", manifest.getPath(), "-I", framework != null ? framework
				: "/usr/share/android-framework-res/framework-res.apk", "-I", "target/resources.ap_", "-F", apk.getPath());
		String bin = System.getProperty("java.home") + "/bin/";
		// Creates an EC key pair under alias "release" with store password "android". The store is
		// later loaded as PKCS12 with the same password.
		run(bin + "keytool", "-genkeypair", "-keystore", keys.getPath(), "-storepass", "android", "-alias", "release",
				"-keyalg", "EC", "-dname", "CN=reader");
		run(bin + "jarsigner", "-keystore", keys.getPath(), "-storepass", "android", apk.getPath(), "release");
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keys)) {
			store.load(in, "android".toCharArray());
		}
		// The expected signature is the certificate's encoded bytes, the same form
		// JarSignersShadow builds from the archive. The two therefore compare equal only for this
		// key.
		release = new Signature(store.getCertificate("release").getEncoded());
	}

	/**
	 * Merges stderr into stdout and drains it before waitFor, so a tool cannot block on a full
	 * pipe. A non-zero exit becomes an AssertionError carrying the command and its output.
	 */
	private static void run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(p.getInputStream(), out);
		if (p.waitFor() != 0) throw new AssertionError(String.join(" ", command) + "\n" + out);
	}

	private static void copy(InputStream in, java.io.OutputStream out) throws Exception {
		byte[] b = new byte[8192];
		// Stops when read returns -1 at end of stream; with an 8192-byte buffer, read does not
		// return 0.
		for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
	}

	/**
	 * Robolectric parses an archive's manifest but cannot read its signers (the native jar reading is missing):
	 * here the JDK's jar verifier reads them, as a device would.
	 */
	@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
	public static class JarSignersShadow extends ShadowApplicationPackageManager {
		@Implementation
		@Override
		protected PackageInfo getPackageArchiveInfo(String path, int flags) {
			// Asks the base shadow without GET_SIGNATURES and fills in the signatures itself only
			// when the caller asked for them.
			PackageInfo info = super.getPackageArchiveInfo(path, flags & ~PackageManager.GET_SIGNATURES);
			if (info == null || (flags & PackageManager.GET_SIGNATURES) == 0) return info;
			try (JarFile jar = new JarFile(path)) {
				JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
				// The entry must be read to its end first, because JarEntry.getCertificates
				// returns certificates only after the entry's data has been fully read and
				// verified.
				copy(jar.getInputStream(manifest), new ByteArrayOutputStream());
				Certificate[] certs = manifest.getCertificates();
				// An unsigned entry yields an empty signatures array rather than null.
				info.signatures = new Signature[certs == null ? 0 : certs.length];
				for (int i = 0; i < info.signatures.length; i++) info.signatures[i] = new Signature(certs[i].getEncoded());
			} catch (Exception e) {
				// Any failure, such as a missing manifest entry or a verification error, reports
				// the archive as unreadable with null.
				return null;
			}
			return info;
		}
	}
}
