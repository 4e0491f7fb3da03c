package kr.mirino.phoneusage.lock;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.PrefStore;
import replacement.ReplacementServer;

/** The today/tomorrow weather cards from the medium forecast of the replacement weather server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherCardsTest.FixedGeocoder.class)
public class WeatherCardsTest {

	/** Every Geocoder answers the address the test set. */
	@Implements(Geocoder.class)
	public static class FixedGeocoder {
		static List<Address> addresses = Collections.emptyList();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return addresses;
		}
	}

	static void setLocation(Context context, String admin, String locality) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(35.1);
		location.setLongitude(129.0);
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		Address address = new Address(Locale.KOREA);
		address.setAdminArea(admin);
		address.setLocality(locality);
		FixedGeocoder.addresses = Collections.singletonList(address);
	}

	private static String text(android.view.View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static WeatherInfoManager fetchWeather(Context context) throws Exception {
		WeatherInfoManager manager = new WeatherInfoManager(context);
		final int[] refreshed = new int[1];
		manager.checkWeatherInfo(new Handler(Looper.getMainLooper(), msg -> ++refreshed[0] > 0));
		await(() -> refreshed[0] > 0);
		return manager;
	}

	@Test
	public void forecastFillsTodayAndTomorrowCards() throws Exception {
		ReplacementServer.start();
		Context context = RuntimeEnvironment.getApplication();
		setLocation(context, "부산광역시", "해운대구");

		WeatherInfoManager manager = fetchWeather(context);

		TodayWeatherInfoView today = new TodayWeatherInfoView(context);
		today.updateWeatherInfo(manager);
		assertEquals("7˚", text(today, R.id.txt_current_weather));
		assertEquals("맑음", text(today, R.id.txt_weather_info));
		assertEquals("해운대구", text(today, R.id.txt_location));
		assertEquals(context.getString(R.string.current), text(today.findViewById(R.id.layout_time_for_weather_1), R.id.txt_time));
		assertEquals(context.getString(R.string.midnight), text(today.findViewById(R.id.layout_time_for_weather_5), R.id.txt_time));

		TomorrowWeatherInfoView tomorrow = new TomorrowWeatherInfoView(context);
		tomorrow.updateWeatherInfo(manager);
		assertEquals("내일 오전", text(tomorrow, R.id.txt_weather_main_title));
		assertEquals("최저 4˚ / 최고 13˚", text(tomorrow, R.id.txt_tomorrow_weather_info));
	}

	@Test
	public void forecastWithFewerItemsThanSlotsFillsTheTodayCard() throws Exception {
		ReplacementServer.start();
		Context context = RuntimeEnvironment.getApplication();
		setLocation(context, "서울특별시", "강남구");

		WeatherInfoManager manager = fetchWeather(context);

		TodayWeatherInfoView today = new TodayWeatherInfoView(context);
		today.updateWeatherInfo(manager);
		assertEquals("-1˚", text(today, R.id.txt_current_weather));
		assertEquals("-", text(today.findViewById(R.id.layout_time_for_weather_5), R.id.txt_weather_pop));
	}
}
