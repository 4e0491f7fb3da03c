package kr.mirino.phoneusage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.telredex.packet.pts.ThemeStorageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ThemeActivity;
import kr.mirino.phoneusage.activity.UiTestSupport;
import kr.mirino.phoneusage.activity.ui.ThemeListView;
import kr.mirino.phoneusage.activity.ui.ThemeStorageView;
import kr.mirino.phoneusage.wifi.BannerLinkHandler;

/** Widget jobs 12-14: the theme store, theme zips, and the themed notification image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetThemeTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private WidgetThemeLoader loader;

	@Before
	public void setUp() {
		loader = new WidgetThemeLoader(app);
		loader.checkAndCopyDefaulTheme();
	}

	/** A theme made from the base one: same images, its own title and a red data background in the noty folders. */
	private File makeTheme(String name, String title, long modified) throws IOException {
		File dir = new File(WidgetThemeLoader.DEFAULT_THEME_PATH, name);
		copy(new File(WidgetThemeLoader.DEFAULT_THEME_PATH, "base"), dir);
		String ini = new String(Files.readAllBytes(new File(dir, "theme.ini").toPath()), StandardCharsets.UTF_8);
		Files.write(new File(dir, "theme.ini").toPath(), ini.replace("TITLE=기본 테마", "TITLE=" + title).getBytes(StandardCharsets.UTF_8));
		for (String noty : new String[] { "noty", "noty_4" }) {
			Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
			red.eraseColor(0xffff0000);
			FileOutputStream out = new FileOutputStream(new File(dir, noty + "/data_bg.png"));
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		dir.setLastModified(modified);
		return dir;
	}

	private static void copy(File from, File to) throws IOException {
		if (from.isDirectory()) {
			to.mkdirs();
			for (String child : from.list()) {
				copy(new File(from, child), new File(to, child));
			}
		} else {
			Files.copy(from.toPath(), to.toPath());
		}
	}

	@Test
	public void themeListPutsBaseFirstThenNewestAndFollowsApplyAndDelete() throws IOException {
		new File(WidgetThemeLoader.DEFAULT_THEME_PATH, "base").setLastModified(3000000L);
		makeTheme("com.example.old", "오래된 테마", 1000000L);
		makeTheme("com.example.new", "새 테마", 5000000L);

		loader.applyTheme("com.example.old");
		ThemeStorageItem[] themes = loader.getThemeList();
		assertEquals(3, themes.length);
		assertEquals("base", themes[0].themeName);
		assertEquals("기본", themes[0].themeTitle);
		assertTrue(themes[0].isBaseTheme);
		assertFalse(themes[0].isApplyTheme);
		assertEquals("com.example.new", themes[1].themeName);
		assertEquals("새테마", themes[1].themeTitle);
		assertEquals("com.example.old", themes[2].themeName);
		assertTrue(themes[2].isApplyTheme);
		assertEquals("com.example.old", PrefStore.load(app, "pref_str_apply_theme_name"));

		loader.deleteTheme(themes[1].themePath);
		assertEquals(2, loader.getThemeList().length);
		assertFalse(new File(themes[1].themePath).exists());
	}

	@Test
	public void themeZipIsUnpackedAndNamedAfterItsManifestPackage() throws IOException {
		File store = new File(WidgetThemeLoader.DEFAULT_THEME_PATH);
		File zip = new File(store, "download.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
		out.write("<manifest package=\"com.example.greentheme\"/>".getBytes(StandardCharsets.UTF_8));
		out.putNextEntry(new ZipEntry("theme.ini"));
		out.write("TITLE=green\n".getBytes(StandardCharsets.UTF_8));
		out.close();

		ThemeFileUtils.unZipTheme("download", zip.getPath());

		assertFalse(zip.exists());
		assertFalse(new File(store, "download").exists());
		File theme = new File(store, "com.example.greentheme");
		assertArrayEquals("TITLE=green\n".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(theme, "theme.ini").toPath()));
	}

	private static Bitmap image(RemoteViews views) {
		View view = views.apply(RuntimeEnvironment.getApplication(), null);
		return ((BitmapDrawable) ((ImageView) view.findViewById(R.id.img_theme)).getDrawable()).getBitmap();
	}

	@Test
	public void notificationImageComesFromTheAppliedThemeAndBaseFallsBack() throws IOException {
		assertNull(WidgetImageBuilder.getNotificationRemoteView(app, "dcm", "000"));

		makeTheme("com.example.red", "red", 1000000L);
		loader.applyTheme("com.example.red");
		Bitmap three = image(WidgetImageBuilder.getNotificationRemoteView(app, "dcm", "000"));
		assertEquals(698, three.getWidth());
		assertEquals(0xff333333, three.getPixel(2, 2));
		assertEquals(0xffff0000, three.getPixel(10, 10));
		// three rows: the third of three columns is the message background
		assertEquals(0xffe08a1e, three.getPixel(470, 10));

		Bitmap four = image(WidgetImageBuilder.getNotificationRemoteView(app, "dcmr", "0000"));
		assertEquals(0xffff0000, four.getPixel(10, 10));
		// four rows: the last of four columns is the ring background
		assertEquals(0xff9b4dc0, four.getPixel(600, 10));
	}

	@Test
	public void storeThemeTapDownloadsItIntoStorageAndStoredThemeTapAppliesIt() throws Exception {
		replacement.ReplacementServer.start();
		CoreTestSupport.reset();
		loader.deleteTheme(WidgetThemeLoader.DEFAULT_THEME_PATH);	// a fresh install: no themed widget copied the base theme
		AppUtils.getSharedPreferences(app).edit().putLong("end", System.currentTimeMillis()).commit();
		FragmentSupportActivity main = Robolectric.buildActivity(FragmentSupportActivity.class).setup().get();
		new BannerLinkHandler().moveBannerPage(main, "dodolphone://theme?id=1");
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		View root = Robolectric.buildActivity(ThemeActivity.class, open).setup().get().getWindow().getDecorView();
		View store = UiTestSupport.find(root, ThemeListView.class);
		CoreTestSupport.await(() -> UiTestSupport.find(store, GridView.class).getCount() == 2);
		UiTestSupport.pick(store, 0);
		File theme = new File(WidgetThemeLoader.DEFAULT_THEME_PATH, "com.example.widgettheme.blue");
		CoreTestSupport.await(() -> theme.exists() && !new File(WidgetThemeLoader.DEFAULT_THEME_PATH, "blue.zip").exists());

		root.findViewById(R.id.tab_2).performClick();
		ShadowLooper.idleMainLooper();
		View storage = UiTestSupport.find(root, ThemeStorageView.class);
		assertTrue(UiTestSupport.shows(storage, "파란하늘"));
		UiTestSupport.pick(storage, 1);
		assertEquals(theme.getName(), PrefStore.load(app, "pref_str_apply_theme_name"));
		assertNotNull(WidgetImageBuilder.getNotificationRemoteView(app, "dcm", "000"));
	}
}
