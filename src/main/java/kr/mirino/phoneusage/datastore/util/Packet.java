/*
 * Wraps any payload object in an envelope that stores the payload's runtime class name next to it,
 * so Gson can turn the pair into JSON and back without knowing the type in advance. The nested
 * classes are the shapes that travel inside that envelope: request bodies, result bodies and plain
 * data records. The string constants are result codes and request keywords, which are themselves
 * sent as String payloads. Sending goes through Gson on the whole Packet. Receiving goes through
 * toPacket, which reads "type", checks it with resolvePayloadType, deserializes "data" into that
 * class and wraps the result again.
 */
package kr.mirino.phoneusage.datastore.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.io.IOUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

public class Packet<T> {

	/**
	 * Result codes arrive as String payloads and callers compare them with equals, so the exact
	 * text matters: "400", not the number 400.
	 */
	public static final String RESULT_FAILED = "-1";
	public static final String RESULT_SUCCESS = "0";
	public static final String RESULT_ID_ALREADY = "200";
	public static final String RESULT_NICKNAME_ALREADY = "300";
	public static final String RESULT_SESSION_EXPIRED = "400";
	public static final String RESULT_PASSWORD_NOT_MATCH = "500";
	public static final String RESULT_ID_NO_EXIST = "600";
	public static final String RESULT_NETWORK_UNSTABLE = "800";

	public static final String RESULT_POINT_ALREADY_GET = "1000";
	public static final String RESULT_NOT_COMPLETED_AD = "1001";
	public static final String RESULT_AD_SUSPENDED = "1002";
	public static final String RESULT_AD_RUN_SUCCESS = "1003";

	public static final String RESULT_NOT_ENOUGH_POINT = "2001";
	public static final String RESULT_AD_RUN_FAIL = "2003";

	/**
	 * Request keywords are sent as the data of a Packet<String>, so they are told apart by value,
	 * not by payload type.
	 */
	public static final String REQUEST_CHECK_HAS_SESSION = "checkSession";
	public static final String REQUEST_LOGOUT = "logout";
	public static final String REQUEST_ACCOUNT_INFO = "get_account_info";
	public static final String REQUEST_ADINFO_LIST = "get_adinfo_list";
	public static final String REQUEST_BACK_URL_LIST = "back_url_list";
	public static final String REQUEST_KAKAO_CD = "get_kakao_cd";
	public static final String REQUEST_RESET = "reset_my_data";
	public static final String REQUEST_INAPP_ITEMS = "inapp_items";
	public static final String REQUEST_TUTORIAL_AD = "tutorial_ad";

	public static final String ADTYPE_DOWNLOAD = "d";
	public static final String ADTYPE_IMAGE = "i";
	public static final String ADTYPE_VIDEO = "v";
	public static final String ADTYPE_ACTION = "a";
	public static final String ADTYPE_QUIZ = "q";
	public static final String ADTYPE_SURVEY = "y";
	public static final String ADTYPE_SIGNIN = "s";

	public static final String STATISTICS_TYPE_RANK = "rank";
	public static final String STATISTICS_TYPE_REALTIME = "realtime";

	/**
	 * This empty class has the same name as the String constant above. Where a name could mean
	 * either one, Java picks the field, so this class is reached only in type positions such as
	 * new Packet.REQUEST_BACK_URL_LIST().
	 */
	public static final class REQUEST_BACK_URL_LIST {

	}

	public static final class REQUEST_FIND_PW {
		public String email;
	}

	public static final class REQUEST_REFLRESH_USER_INFO {
		public String id;
		public String nick;
		public byte[] imageData;
	}

	public static final class REQUEST_DROP_OUT {
		public String user_idx;
		public String pw;
	}

	public static final class REQUEST_CHANGE_USER_INFO {
		public String id;
		public String user_type;
		public String pw;
		public String nick;
		public String sex;
		public Long birth;
		public byte[] imageData;
		public String homepage;
		public String back_url;
		public byte[] back_imageData;
		public String introduce;
		public String now_pw;
	}

	public static final class REQUEST_PREMIUM_PAY {
		public String type;
	}

	/**
	 * Gson maps enums by constant name, so JSON must carry "MANAGED", "UNMANAGED" or
	 * "SUBSCRIPTION" exactly.
	 */
	public static enum Managed {
		MANAGED, UNMANAGED, SUBSCRIPTION
	}

	public static final class BACK_ITEM {
		public String[] back_url;
	}

	public static final class GoogleInAppItem {
		public String productId;
		public Managed managed;
		public String itemName;
	}

	public static final class SurveyResultItem {
		public Integer num;
		public String answer;
		public Boolean isMultiSelQuestion;
	}

	public static final class SurveyResult {
		public Integer surveyId;
		/**
		 * Brackets after the field name declare the same type as SurveyResultItem[] items.
		 */
		public SurveyResultItem items[];
	}

	public static final class SurveyItem {
		public Integer num;
		public String question;
		public String answers[];
		public String[] correctAnswer;
		public Integer maxSelectCount;
		public Boolean isMultiSelQuestion;
		public Boolean shouldHadAnswer;
	}

	public static class Ad {
		public String type;
		public String title;
		public String url;
		public String pkgName;
		public Boolean isShown;
		public Long contentLength;
		public Long duration;
		public SurveyItem surveyList[];
		public Integer adId;
		public Integer parentId;
	}

	public static final class UserStatistics {
		public PointHistory latestHistory;
		public String nick;
		/**
		 * Primitive fields such as totalPoint read as 0 when the JSON omits them, while Integer
		 * fields stay null.
		 */
		public int totalPoint;
	}

	public static final class PointHistory {
		public Long date;
		public String adTitle;
		public int point;
	}

	public static final class REQUEST_ADCALL {

		public static final String TYPE_IMAGE = "image";
		public String type;

	}

	public static final class REQUEST_WITHDRAWAL {
		public String reason;
	}

	public static final class REQUEST_CHANGE_NICK {
		public String newNick;
	}

	public static final class REQUEST_ACCOUNT_INFO_BY_GCM {
		public String gcmId;
	}

	public static final class REQUEST_INAPP_VERIFY_DATA_V3 {

		public String signedData;
		public String signature;
		public boolean isEncoded;
		public Integer userId;
		public String pn;
	}

	public static final class REQUEST_INAPP_VERIFY_DATA {

		public String signedData;
		public String signature;
		public boolean isEncoded;
		public Integer userId;
	}

	public static final class REQUEST_CHANGE_PW {
		public String pw;
		public String id;
		public String nick;
		public String sex;
		public Long birth;
	}

	public static final class REQUEST_ADPOPCORN {
		public String idx;
		public String device_id;
	}

	public static final class REQUEST_DOWNLOAD {
		public Integer id;
		public Integer point;
		public Integer dcpoint;
		public String title;
		public String serverType;
		public String packItems[];
		public String country;
		public Integer partnerId;
		public String sid;
	}

	public static final class REQUEST_USER_STATISTICS {
		public String type;
	}

	public static final class REQUEST_POINT_HISTORY {
		public String yyyyMM;
	}

	public static final class REQUEST_IADD_RUN {
		public Integer ad_base_idx;
		public String ud_id;
	}

	public static final class REQUEST_GET_POINT {
		public Integer adInfoId;
		public String deviceId;
	}

	public static final class REQUEST_USE_POINT {
		public Integer itemId;
		public String pkgname;
	}

	public static final class REQUEST_AD_SHOWN {
		public Integer adInfoId;
		public String adtype;
	}

	public static final class REQUEST_ADINFO {
		public Integer adInfoId;
	}

	public static final class REQUEST_AD_LIST {
		public Integer adInfoId;
	}

	public static final class RESULT_POINT_PAID {
		public Integer paidAmount;
	}

	public static final class RESULT_ADCALL {
		public Integer savedPoint;
		public String popupImageUrl;
		public String linkUrl;
		public String imageUrl;
		/**
		 * Gson builds this class through its implicit no-arg constructor, so the 60000 ms default
		 * stays when the reply has no "period".
		 */
		public Integer period = 1000 * 60; // 1분.
	}

	/**
	 * Parcels seven fields in a fixed order that createFromParcel must read back in exactly the
	 * same order.
	 */
	public static class AdInfo implements Parcelable {
		public Integer _id;
		public Integer provider;
		public String adType;
		public String title;
		public String summary;
		public String url_img;
		public Integer point;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {

			// _id, provider and point are unboxed by writeInt, so all three must be non-null
			// before the object is parceled.
			dest.writeInt(_id);
			dest.writeInt(provider);
			dest.writeString(adType);
			dest.writeString(title);
			dest.writeString(summary);
			dest.writeString(url_img);
			dest.writeInt(point);
		}

		public static final Parcelable.Creator<AdInfo> CREATOR = new Parcelable.Creator<AdInfo>() {

			@Override
			public AdInfo createFromParcel(Parcel source) {
				AdInfo adInfo = new AdInfo();
				// Reads mirror the write order: three ints and four strings interleaved as
				// written; swapping any two would shift every later field.
				adInfo._id = source.readInt();
				adInfo.provider = source.readInt();
				adInfo.adType = source.readString();
				adInfo.title = source.readString();
				adInfo.summary = source.readString();
				adInfo.url_img = source.readString();
				adInfo.point = source.readInt();

				return adInfo;
			}

			@Override
			public AdInfo[] newArray(int size) {
				return new AdInfo[size];
			}
		};

	}

	public static final class AccountInfo {
		public Integer id;
		public String user_type;
		public String nick;
		public Integer point;
		public Integer age;
		public String sessionId;
		public String result;
		public int coverImage;
		public String sex;
		public Long regDate;
		public Long birth;
		public String img_url;
		public String back_url;
		public String email;
		public String homepage;
		public String introduce;
	}

	public static class Login {

		public String user_name;
		public String user_type;
		public String id;
		public String pw;
		public String gcmId;
		public byte[] imageData;

	}

	public static final class Regist {
		public String id;
		public String pw;
		public String nick;
		public String sex;
		public Long birth;
		public String gcmId;
		public byte[] imageData;
	}

	/**
	 * Binary class name of the payload, e.g. "java.lang.String" for a keyword, or
	 * "kr.mirino.phoneusage.datastore.util.Packet$AccountInfo" for a nested class.
	 */
	private String type;
	private T data;

	/**
	 * data must be non-null, because its runtime class is read at once to fill type.
	 */
	public Packet(T data) {
		type = data.getClass().getName();
		this.data = data;
	}

	public T getData() {
		return data;
	}

	public String getType() {
		return type;
	}

	@Override
	public String toString() {
		// Gson writes the private fields as {"type":...,"data":...}. Because data's declared type
		// is a type variable, it is written using the fields of its runtime class.
		return new Gson().toJson(this);
	}

	/**
	 * The input must be a JSON object with a "type" string. Anything else fails with a runtime
	 * exception from Gson or from the null lookup, not with ClassNotFoundException.
	 */
	public static Packet<?> toPacket(String jsonString) throws ClassNotFoundException {
		Gson json = new Gson();

		JsonParser parser = new JsonParser();
		JsonObject obj = parser.parse(jsonString).getAsJsonObject();

		// "type" holds the class name of the payload in "data"
		String type = obj.get("type").getAsString();
		// Example: {"type":"java.lang.String","data":"400"} resolves to String and yields the
		// value "400".
		Object value = json.fromJson(obj.get("data"), resolvePayloadType(type));

		// Rewrapping recomputes type from the deserialized value. If "data" was JSON null, value
		// is null and the constructor throws NullPointerException.
		return new Packet<Object>(value);
	}

	private static Class<?> resolvePayloadType(String type) throws ClassNotFoundException {
		// Loads the class through Packet's own loader, with initialize set to false so that no
		// static initializer runs just from reading a name.
		Class<?> clazz = Class.forName(type, false, Packet.class.getClassLoader());
		// For an array name such as "[Lkr.mirino.phoneusage.datastore.util.Packet$Ad;", the check
		// applies to the element class.
		Class<?> element = clazz.isArray() ? clazz.getComponentType() : clazz;
		// Accepts only classes declared directly in Packet, plus String, Integer, Long and
		// Boolean, or one-dimensional arrays of these. Primitive arrays and nested arrays have no
		// declaring class here and are rejected. Any other name throws ClassNotFoundException even
		// if the class exists.
		if (element.getDeclaringClass() == Packet.class || element == String.class || element == Integer.class
				|| element == Long.class || element == Boolean.class) {
			return clazz;
		}
		throw new ClassNotFoundException(type);
	}

	public static Packet<?> toPacket(Reader reader) throws IOException, ClassNotFoundException {
		// Reads the whole reader into one string first. Closing the reader is left to the caller.
		return toPacket(IOUtils.toString(reader));
	}

}
