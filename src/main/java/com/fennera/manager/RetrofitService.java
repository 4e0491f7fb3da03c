package com.fennera.manager;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RetrofitService extends BaseRetrofit {

	public interface API {
		@GET
		Call<ResponseBody> CommonGetAPI(@Url String path, @QueryMap Map<String, String> params);
	}

	public static API api() {
		return (API) retrofit(API.class);
	}
}
