/*
 * Holds one lazily built Retrofit client shared by the whole app, the interface declaring the
 * backend endpoints, and helpers that build full URLs from baseUrl. getApiService builds the
 * client on its first call. An OkHttp interceptor stamps each request with the stored access
 * token, form content type, accept and user-agent headers, and turns non-2xx replies into
 * IOExceptions. Retrofit callbacks are posted to the main thread, and Gson and RxJava 2 adapters
 * handle bodies and Observable returns. baseUrl must be assigned before that first call, and the
 * finished service is cached in apiService and reused for every later caller.
 */
package com.sollavex.myclinic.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.response.result.ProcureDetailResult;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.myclinic.entity.Article;
import com.sollavex.myclinic.entity.BannerData;
import com.sollavex.myclinic.entity.CheckNewUpdate;
import com.sollavex.myclinic.entity.ClinicCategoryInfo;
import com.sollavex.myclinic.entity.ClinicInfo;
import com.sollavex.myclinic.entity.ClinicOperateInfo;
import com.sollavex.myclinic.entity.Comment;
import com.sollavex.myclinic.entity.CommentReply;
import com.sollavex.myclinic.entity.ComplexBannerData;
import com.sollavex.myclinic.entity.Doctor;
import com.sollavex.myclinic.entity.DoctorsInfo;
import com.sollavex.myclinic.entity.HttpResult;
import com.sollavex.myclinic.entity.Likes;
import com.sollavex.myclinic.entity.Menu;
import com.sollavex.myclinic.entity.MineMenuListInfo;
import com.sollavex.myclinic.entity.OpenLessons;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.entity.Product;
import com.sollavex.myclinic.entity.VideoInfo;
import com.sollavex.myclinic.entity.VipDataResult;
import com.sollavex.myclinic.mvvm.model.ContentModel;
import com.sollavex.myclinic.mvvm.model.LeaseListBean;
import com.sollavex.myclinic.qiniu.QiniuTokenEntity;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class HttpCall {

    /**
     * Must be set before the first getApiService call, which reads it once; Retrofit requires it
     * to end in a slash, and later changes reach only the URL helpers below.
     */
    public static String baseUrl;
    public static String realUrl;
    public static String relParams;

    /**
     * Stays null until getApiService builds it; if it is set back to null, the next call rebuilds
     * the client with the current baseUrl and context.
     */
    public static HttpCall.ApiService apiService;

    /**
     * The first caller's context is captured by the interceptor and supplies the User-Agent for
     * all later requests; contexts passed once the service exists are ignored.
     */
    public static HttpCall.ApiService getApiService(final Context context) {
        if (apiService == null) {
            Interceptor interceptor = new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                    // The token is read from Prefs on each request, so a token saved after the
                    // client is built is still sent; the headers are added to the outgoing
                    // request, not replaced.
                    okhttp3.Response response = chain.proceed(chain.request().newBuilder()
                            .addHeader("x-access-token", Prefs.getString("wdzsAccessToken"))
                            .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                            .addHeader("Accept", "*/*")
                            .addHeader("User-Agent", ApiRequests.buildUserAgent(context))
                            .build());
                    // Integer division keeps only the status class: 200 or 204 give 2 and pass,
                    // while 404 gives 4 and 500 gives 5, so the body is closed and the call fails
                    // with the status message instead of returning a response.
                    if (response.code() / 100 != 2) {
                        response.close();
                        throw new IOException(response.message());
                    }
                    return response;
                }
            };
            // OkHttp retries failed connections, and a connect attempt waits up to 30 seconds;
            // read and write timeouts stay at OkHttp's defaults.
            OkHttpClient.Builder builderOkHttp = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(interceptor);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builderOkHttp.build())
                    // The main-Looper executor Retrofit itself picks on Android. It tells
                    // Android by java.vm.name == "Dalvik", which a JVM host (Robolectric) lacks, so
                    // callbacks there came on OkHttp's thread; on the device nothing changes.
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable r) {
                            handler.post(r);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Retrofit turns each annotated ApiService method into an HTTP call against baseUrl.
            apiService = retrofit.create(HttpCall.ApiService.class);
        }
        return apiService;
    }

    /**
     * 掌上诊所 后台接口处理。
     */
    public interface ApiService {
        @PUT("v2/clinics/updateClinic")
        Call<HttpResult<Integer>> updateClinic(@QueryMap HashMap<String, String> data);

        @PUT("v2/clinics/updateApproveState")
        Call<HttpResult<Integer>> updateClinicState(@QueryMap HashMap<String, String> data);

        @GET("v2/clinics/getClinic")
        Call<HttpResult<ClinicInfo>> getClinicInfo();

        @GET("v2/doctors/findAll")
        Call<HttpResult<DoctorsInfo>> getDoctors(@Query("siteId") String siteId);

        @GET("v2/doctors/findById")
        Call<HttpResult<Doctor>> getDoctorById(@Query("doctorId") String doctorId, @Query("siteId") String siteId);

        @POST("v2/doctors/create")
        Call<HttpResult<Doctor>> createDoctorInfo(@QueryMap HashMap<String, String> data);

        @POST("v2/doctors/update")
        Call<HttpResult<Doctor>> updateDoctorInfo(@Query("doctorId") String doctorId, @QueryMap HashMap<String, String> data);

        @POST("v2/doctors/deleteById")
        Call<HttpResult<Integer>> deleteDoctorById(@Query("doctorId") String doctorId);

        @GET("v2/menus/findAllByPosition")
        Call<HttpResult<ArrayList<Menu>>> getMenus(@Query("position") String position, @Query("siteId") String siteId);

        @GET("v2/menus/findAllByPositions")
        Call<HttpResult<ArrayList<MineMenuListInfo>>> getMineMenus(@QueryMap HashMap<String, String> data);

        /**
         * Same path as getMenus but without siteId, and it returns Observable instead of Call.
         */
        @GET("v2/menus/findAllByPosition")
        Observable<HttpResult<ArrayList<Menu>>> getProcuredMenus(@Query("position") String position);

        @GET
        Call<HttpResult<ProcureDetailResult>> getGoodsDetail(@Url String url);

        //获取商品。
        @GET("v2/products/{product_id}")
        Call<Product> getProduct(@Path("product_id") String id, @Query("siteId") String siteId);

        //查询商品视频。
        @GET("v2/products/{product_id}/video/{filed_id}")
        Call<HttpResult<VideoInfo>> getProduct(@Path("product_id") String id, @Path("filed_id") String fileId, @Query("siteId") String siteId);

        /**
         * Used when an area type is set, with the int sent as the areaType query parameter;
         * getClinicCategory below serves the no-area case.
         */
        @GET("v2/products/area/productCategoryList")
        Call<HttpResult<List<ClinicCategoryInfo>>> getClinicAreaCategory(@Query("areaType") int areaType);

        @GET("v2/products/productCategoryList")
        Call<HttpResult<List<ClinicCategoryInfo>>> getClinicCategory();

        //版本更新相关的接口。
        @GET("v2/app/app_versions/getDownloadUrl")
        Call<HttpResult<String>> getVersionDownloadUrl();

        @GET("v2/app/app_versions/findByHasNewVersion")
        Call<HttpResult<CheckNewUpdate>> getUpdateVersion();

        /**
         * A leading slash resolves against the host root and drops any path segment of baseUrl,
         * whereas the slash-free paths above append to baseUrl's path.
         */
        @GET("/v2/clinics/getClinicExtraInfo")
        Call<HttpResult<ClinicOperateInfo>> getClinicOperateInfo();

        @PUT("/v2/clinics/updateClinicExtraInfo")
        Call<HttpResult<Integer>> updateClinicOperateInfo(@QueryMap HashMap<String, String> data);

        @POST("v2/devices/saveApply")
        Call<HttpResult<Integer>> applyCreateLease(@QueryMap Map<String, String> data);

        @GET("v2/lessons/findAllByPosition")
        Call<HttpResult<List<OpenLessons.ContentBean>>> getArticleVideos(@QueryMap HashMap<String, String> data);

        @GET("v2/tags/findByTagType")
        Call<HttpResult<ArrayList<String>>> getTagByType(@QueryMap HashMap<String, String> data);

        @GET("v2/articles/findByPage")
        Call<HttpResult<Pager<Article>>> getArticles(@QueryMap HashMap<String, String> data);


        @GET("v2/collect/findCollectArticleList")
        Call<HttpResult<Pager<ContentModel>>> getMyCollectArticleList(@QueryMap HashMap<String, Integer> data);

        @GET("v2/collect/collectProductList")
        Call<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getMyCollectProductList(@QueryMap HashMap<String, Integer> data);

        @GET("v2/vip/pageVipProduct")
        Call<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getVipProduct(@QueryMap HashMap<String, Integer> data);

        @GET("v2/products/pageBySite")
        Call<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getSelectBrands(@QueryMap HashMap<String, Integer> data);

        @GET("v2/recommend/article/productByArticle")
        Call<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getArticleProduct(@QueryMap HashMap<String, Object> data);

        @GET("v2/recommend/article/detail")
        Call<HttpResult<ContentModel>> getArticleDetail(@QueryMap HashMap<String, Object> data);

        @GET("v2/products/recommentProductByArticle")
        Call<HttpResult<Pager<ContentModel>>> getProductsArticle(@QueryMap HashMap<String, Object> data);

        @GET("/v2/banners/getBannerByPosition")
        Call<HttpResult<List<BannerData>>> getBannerData(@QueryMap HashMap<String, String> data);

        @GET("v2/devices/findByPage")
        Call<HttpResult<Pager<LeaseListBean>>> getClinicLeaseInfo(@QueryMap HashMap<String, String> data);

        @GET("v2/devices/findById")
        Call<HttpResult<LeaseListBean>> getClinicLeaseInfoById(@Query("id") String id, @Query("siteId") String siteId);

        @GET("v2/devices/findPlayVideoById")
        Call<HttpResult<VideoInfo>> getClinicLeaseVideoById(@Query("id") String id, @Query("fileId") String fileId, @Query("siteId") String siteId);

        /* ------------------------- 购买商品列表接口 --------------------------------------- */
        @GET("/v2/purchaseList/showHistoryProducts")
        Call<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getHistoryProducts(@QueryMap HashMap<String, Object> data);

        @GET("/v2/purchaseList/findMoreByOrder")
        Call<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getHistoryOrderFindMore(@QueryMap HashMap<String, Object> data);

        @GET("/v2/vip/vipInfo")
        Call<HttpResult<VipDataResult>> getVipGoodData(@QueryMap Map<String, Integer> data);

        /**
         * Same path and parameters as getBannerData; only the Java name differs.
         */
        @GET("/v2/banners/getBannerByPosition")
        Call<HttpResult<List<BannerData>>> getVipBannerData(@QueryMap HashMap<String, String> data);

        @GET("v2/banners/getBannerPositionAndTitle")
        Call<HttpResult<List<ComplexBannerData>>> complexBanByPosition(@QueryMap HashMap<String, String> data);

        /* ------------------------ 评论接口 ------------------------------------------- */
        @GET("v2/comment/getMainCommentList")
        Call<HttpResult<Pager<Comment>>> getMainCommentList(@QueryMap HashMap<String, Integer> data);

        @GET("v2/comment/getCommentReplyList")
        Call<HttpResult<Pager<CommentReply>>> getReplyList(@QueryMap HashMap<String, Integer> data);

        /**
         * The imgUrl list is sent as a repeated imgUrl query parameter, one per element.
         */
        @POST("v2/comment/add")
        Call<HttpResult<Integer>> doComment(@Query("topicId") int topicId,
                                               @Query("contents") String contents,
                                               @Query("commentArea") int commentArea,
                                               @Query("imgUrl") List<String> imgUrls);

        /**
         * Object values in the map are sent in their string form.
         */
        @POST("v2/comment/commentReplyAdd")
        Call<HttpResult<Integer>> commentReplyAdd(@QueryMap Map<String, Object> data);

        @POST("v2/comment/likes")
        Call<HttpResult<Likes>> likes(@QueryMap HashMap<String, Integer> data);

        @POST("v2/collect/addOrCancel")
        Call<HttpResult<Integer>> commentCollectAddOrCancel(@QueryMap HashMap<String, Object> data);

        /**
         * Called by QiniuUploader with type and filename entries before each upload.
         */
        @GET("v2/qiniu/getUploadToken")
        Call<HttpResult<QiniuTokenEntity>> getQiniuUploadToken(@QueryMap HashMap<String, String> data);
    }

    /**
     * Plain concatenation with no separator handling: baseUrl, then a fixed segment, then path
     * exactly as given; a null baseUrl becomes the text null in the result.
     */
    public static String getPMyClinicAuthUrl(String path) {

        StringBuffer stringBuffers = new StringBuffer();
        stringBuffers.append(baseUrl);
        stringBuffers.append("examplecorp");
        stringBuffers.append(path);

        return stringBuffers.toString();
    }

    /**
     * Same as getPMyClinicAuthUrl without the fixed middle segment.
     */
    public static String getPMyClinicAuthUrlWithoutRgForLogin(String path) {

        StringBuffer stringBuffers = new StringBuffer();
        stringBuffers.append(baseUrl);
        stringBuffers.append(path);

        return stringBuffers.toString();
    }

    /**
     * The context is not used; the result equals baseUrl + path.
     */
    public static String getUpdateUrl(Context context, String path) {
        return baseUrl + path;
    }

    public static String getUpdateUrl(Context context, String path, Map<String, Object> map) {
        // Joins baseUrl and path the same way, then lets ApiRequests.buildUrl add the map; the
        // final URL is logged at debug level.
        String url = ApiRequests.buildUrl(context, baseUrl + path, map);
        Logger.debug("request url : ", url);
        return url;
    }

}
