package kr.mirino.phoneusage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** aapt's R, the resources apk and Robolectric meet; the manifest's application class runs. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void appResourcesLoadThroughR() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(MirinoApplication.class, app.getClass());
		assertEquals("demo.galmoori.datausage", app.getPackageName());
		assertEquals(app.getString(demo.galmoori.datausage.R.string.app_name),
				app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString());
	}
}
