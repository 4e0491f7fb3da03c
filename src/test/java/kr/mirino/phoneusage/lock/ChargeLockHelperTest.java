package kr.mirino.phoneusage.lock;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.telredex.packet.pts.ChargeLockOrd;
import com.telredex.packet.pts.ExceptFile;
import com.telredex.packet.pts.Packet;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import replacement.ReplacementServer;

/** Which of the cooperating apps shows the charge lock: the default order, and the order file. */
@RunWith(RobolectricTestRunner.class)
public class ChargeLockHelperTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		context = RuntimeEnvironment.getApplication();
		ShadowSettings.setCanDrawOverlays(true);
		ChargeLockHelper.mChargeOrd = null;
	}

	private void install(String pkg, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionCode = versionCode;
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	@Test
	public void defaultOrderAndOrderFileDecideTheOwner() throws Exception {
		// this build (the manifest's version code) takes part in the order
		// without an order file the default order puts this app before the keyboard app
		install(ChargeLockHelper.PKG_MIRINO_KEYBOARD, 200);
		assertTrue(ChargeLockHelper.isShowMyLockScreen(context));
		// and the order from the order server is written to the order file
		File ordFile = new File(ChargeLockHelper.ordFilePath);
		await(ordFile::exists);
		ChargeLockHelper.init();
		assertArrayEquals(new String[] { "demo.galmoori.datausage", "com.example.themeapp" }, ChargeLockHelper.mChargeOrd.ord);

		// an order file naming the installed keyboard app first hands the lock to it
		ChargeLockOrd ord = new ChargeLockOrd();
		ord.ord = new String[] { ChargeLockHelper.PKG_MIRINO_KEYBOARD, context.getPackageName() };
		ord.lastUpdateTime = System.currentTimeMillis();
		ChargeLockHelper.writePacketFile(ChargeLockHelper.ordFilePath, new Packet<ChargeLockOrd>(ord));
		assertFalse(ChargeLockHelper.isShowMyLockScreen(context));

		// a package of the order that has no known version is passed over
		ord.ord = new String[] { "com.example.themeapp", context.getPackageName() };
		ChargeLockHelper.writePacketFile(ChargeLockHelper.ordFilePath, new Packet<ChargeLockOrd>(ord));
		assertTrue(ChargeLockHelper.isShowMyLockScreen(context));

		ShadowSettings.setCanDrawOverlays(false);
		ChargeLockHelper.mChargeOrd = null;
		assertFalse(ChargeLockHelper.isShowMyLockScreen(context));
	}

	@Test
	public void exceptListKeepsInstalledAppsAndDropsRemovedOnes() throws Exception {
		install("com.telredex.app.pts.a", 100);
		install("com.example.installed", 1);
		ExceptFile except = new ExceptFile();
		except.pkgName = new String[] { context.getPackageName(), "com.example.installed", "com.example.removed" };
		String path = Environment.getExternalStorageDirectory() + "/iconnect/lock/ec.desc";
		ChargeLockHelper.writePacketFile(path, new Packet<ExceptFile>(except));
		AdPriorityChecker.checkAppPriority(context);
		ExceptFile left = (ExceptFile) Packet.toPacket(new String(Files.readAllBytes(new File(path).toPath()))).getData();
		assertArrayEquals(new String[] { context.getPackageName(), "com.example.installed" }, left.pkgName);
	}
}
