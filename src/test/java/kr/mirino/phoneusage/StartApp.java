package kr.mirino.phoneusage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Not a test: the app's launcher. `mvn -q test -Dtest=StartApp` starts the manifest's MAIN/LAUNCHER
 * activity under Robolectric, prints the texts on screen and saves a PNG of the window under
 * target/screens/. The local replacement servers answer the code's remote hosts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		replacement.ReplacementServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
		if (found.isEmpty()) {
			System.out.println("StartApp: " + context.getString(demo.galmoori.datausage.R.string.app_name)
					+ " (" + context.getApplicationContext().getClass().getName() + ") is up, but its launcher"
					+ " activity is not built yet: the manifest has no MAIN/LAUNCHER activity.");
			return;
		}
		String name = found.get(0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main)
				.setup().get();
		Activity shown = activity;
		Intent handed = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
		if (handed != null && handed.getComponent() != null) {
			System.out.println("StartApp: " + name + " handed over to " + handed.getComponent().getClassName());
			shown = Robolectric.buildActivity(Class.forName(handed.getComponent().getClassName())
					.asSubclass(Activity.class), handed).setup().get();
		}
		show(shown);
		// Android 6.0's permission dialog: a person allows what the app asks.
		org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(shown).getLastRequestedPermission();
		if (asked != null) {
			org.robolectric.Shadows.shadowOf(shown.getApplication()).grantPermissions(asked.requestedPermissions);
			shown.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
		}
		// The first-run wizard: once its scan is done, a person taps "다음" through its pages and then "시작",
		// which hands back to the main screen with the plan setup open.
		View next = shown.findViewById(demo.galmoori.datausage.R.id.goto_next);
		for (int i = 0; next != null && i < 300 && !shown.isFinishing(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			if (AppUtils.getSharedPreferences(shown).getLong("end", -1) > 0) {
				next.performClick();
			}
		}
		Intent back = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivity();
		if (shown.isFinishing() && back != null && back.getComponent() != null) {
			System.out.println("StartApp: " + shown.getClass().getName() + " handed back to " + back.getComponent().getClassName());
			show(Robolectric.buildActivity(Class.forName(back.getComponent().getClassName())
					.asSubclass(Activity.class), back).setup().get());
		}
	}

	private static void show(Activity shown) throws Exception {
		ShadowLooper.idleMainLooper();
		View root = shown.getWindow().getDecorView();
		System.out.println("StartApp: started " + shown.getClass().getName() + "; texts on screen:");
		printTexts(root);
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, shown.getClass().getSimpleName() + ".png");
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("StartApp: screenshot " + png.getPath());
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
