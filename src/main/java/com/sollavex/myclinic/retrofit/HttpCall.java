package com.sollavex.myclinic.retrofit;

import android.content.Context;

import b.ad;
import b.v;
import b.y;

import com.d.a.a.a.g;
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

import d.b.o;
import d.b.p;
import d.b.s;
import d.b.t;
import d.b.u;
import d.b.x;
import d.b_2;
import d.m;

import io.a.e_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds one shared API service, built on first use, plus helpers that build URLs from baseUrl.
 */
public class HttpCall {

    /**
     * Must be set before the first getApiService call. Later changes reach only the URL helpers,
     * not the service already built.
     */
    public static String baseUrl;
    public static String realUrl;
    public static String relParams;

    /**
     * Public so it can be set to null, which makes the next getApiService build a new service from
     * the current baseUrl.
     */
    public static HttpCall.ApiService apiService;

    /**
     * Built once. The interceptor keeps the context of this first call and uses it for the
     * User-Agent of every later request; contexts passed later are ignored.
     */
    public static HttpCall.ApiService getApiService(final Context context) {
        if (apiService == null) {
            v interceptor = new v() {
                @Override
                public ad a(v.a_2 chain) throws IOException {
                    // The access token is read from Prefs on each request, so a new token applies
                    // without rebuilding the service.
                    ad response = chain.a(chain.a().f()
                            .addHeader("x-access-token", Prefs.getString("wdzsAccessToken"))
                            .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                            .addHeader("Accept", "*/*")
                            .addHeader("User-Agent", ApiRequests.buildUserAgent(context))
                            .build());
                    // Any status outside 2xx becomes an IOException with the response message,
                    // e.g. 404/100 = 4 fails while 204/100 = 2 passes. Callers then see it in
                    // onError, not as a failed response.
                    if (response.b() / 100 != 2) {
                        throw new IOException(response.d());
                    }
                    return response;
                }
            };
            y.a_2 builderOkHttp = new y.a_2()
                    .a(true)
                    .a(30, TimeUnit.SECONDS)
                    .a(interceptor);

            m retrofit = new m.a_2()
                    .a(baseUrl)
                    .a(builderOkHttp.b())
                    .a(d.a.a.a_2.a())
                    .a(g.a())
                    .a();
            // Every endpoint below resolves against the baseUrl in effect at this moment.
            apiService = retrofit.a(HttpCall.ApiService.class);
        }
        return apiService;
    }

    /**
     * 掌上诊所 后台接口处理。
     */
    public interface ApiService {
        @p(a = "v2/clinics/updateClinic")
        b_2<HttpResult<Integer>> updateClinic(@u HashMap<String, String> data);

        @p(a = "v2/clinics/updateApproveState")
        b_2<HttpResult<Integer>> updateClinicState(@u HashMap<String, String> data);

        @d.b.f(a = "v2/clinics/getClinic")
        b_2<HttpResult<ClinicInfo>> getClinicInfo();

        @d.b.f(a = "v2/doctors/findAll")
        b_2<HttpResult<DoctorsInfo>> getDoctors(@t(a = "siteId") String siteId);

        @d.b.f(a = "v2/doctors/findById")
        b_2<HttpResult<Doctor>> getDoctorById(@t(a = "doctorId") String doctorId, @t(a = "siteId") String siteId);

        @o(a = "v2/doctors/create")
        b_2<HttpResult<Doctor>> createDoctorInfo(@u HashMap<String, String> data);

        @o(a = "v2/doctors/update")
        b_2<HttpResult<Doctor>> updateDoctorInfo(@t(a = "doctorId") String doctorId, @u HashMap<String, String> data);

        @o(a = "v2/doctors/deleteById")
        b_2<HttpResult<Integer>> deleteDoctorById(@t(a = "doctorId") String doctorId);

        @d.b.f(a = "v2/menus/findAllByPosition")
        b_2<HttpResult<ArrayList<Menu>>> getMenus(@t(a = "position") String position, @t(a = "siteId") String siteId);

        @d.b.f(a = "v2/menus/findAllByPositions")
        b_2<HttpResult<ArrayList<MineMenuListInfo>>> getMineMenus(@u HashMap<String, String> data);

        /**
         * Same path as getMenus but without siteId, and it returns e_2 instead of b_2.
         */
        @d.b.f(a = "v2/menus/findAllByPosition")
        e_2<HttpResult<ArrayList<Menu>>> getProcuredMenus(@t(a = "position") String position);

        /**
         * Takes a full URL for each call, so baseUrl is not used.
         */
        @d.b.f
        b_2<HttpResult<ProcureDetailResult>> getGoodsDetail(@x String url);

        //获取商品。
        @d.b.f(a = "v2/products/{product_id}")
        b_2<Product> getProduct(@s(a = "product_id") String id, @t(a = "siteId") String siteId);

        //查询商品视频。
        @d.b.f(a = "v2/products/{product_id}/video/{filed_id}")
        b_2<HttpResult<VideoInfo>> getProduct(@s(a = "product_id") String id, @s(a = "filed_id") String fileId, @t(a = "siteId") String siteId);

        /**
         * Used when an areaType is set; getClinicCategory serves the no-area case.
         */
        @d.b.f(a = "v2/products/area/productCategoryList")
        b_2<HttpResult<List<ClinicCategoryInfo>>> getClinicAreaCategory(@t(a = "areaType") int areaType);

        @d.b.f(a = "v2/products/productCategoryList")
        b_2<HttpResult<List<ClinicCategoryInfo>>> getClinicCategory();

        //版本更新相关的接口。
        @d.b.f(a = "v2/app/app_versions/getDownloadUrl")
        b_2<HttpResult<String>> getVersionDownloadUrl();

        @d.b.f(a = "v2/app/app_versions/findByHasNewVersion")
        b_2<HttpResult<CheckNewUpdate>> getUpdateVersion();

        /**
         * This path and a few others start with '/', which resolves from the host root and drops
         * any path part of baseUrl; the other paths append to it.
         */
        @d.b.f(a = "/v2/clinics/getClinicExtraInfo")
        b_2<HttpResult<ClinicOperateInfo>> getClinicOperateInfo();

        @p(a = "/v2/clinics/updateClinicExtraInfo")
        b_2<HttpResult<Integer>> updateClinicOperateInfo(@u HashMap<String, String> data);

        @o(a = "v2/devices/saveApply")
        b_2<HttpResult<Integer>> applyCreateLease(@u Map<String, String> data);

        @d.b.f(a = "v2/lessons/findAllByPosition")
        b_2<HttpResult<List<OpenLessons.ContentBean>>> getArticleVideos(@u HashMap<String, String> data);

        @d.b.f(a = "v2/tags/findByTagType")
        b_2<HttpResult<ArrayList<String>>> getTagByType(@u HashMap<String, String> data);

        @d.b.f(a = "v2/articles/findByPage")
        b_2<HttpResult<Pager<Article>>> getArticles(@u HashMap<String, String> data);


        @d.b.f(a = "v2/collect/findCollectArticleList")
        b_2<HttpResult<Pager<ContentModel>>> getMyCollectArticleList(@u HashMap<String, Integer> data);

        @d.b.f(a = "v2/collect/collectProductList")
        b_2<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getMyCollectProductList(@u HashMap<String, Integer> data);

        @d.b.f(a = "v2/vip/pageVipProduct")
        b_2<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getVipProduct(@u HashMap<String, Integer> data);

        @d.b.f(a = "v2/products/pageBySite")
        b_2<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getSelectBrands(@u HashMap<String, Integer> data);

        @d.b.f(a = "v2/recommend/article/productByArticle")
        b_2<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getArticleProduct(@u HashMap<String, Object> data);

        @d.b.f(a = "v2/recommend/article/detail")
        b_2<HttpResult<ContentModel>> getArticleDetail(@u HashMap<String, Object> data);

        @d.b.f(a = "v2/products/recommentProductByArticle")
        b_2<HttpResult<Pager<ContentModel>>> getProductsArticle(@u HashMap<String, Object> data);

        /**
         * Same endpoint as getVipBannerData; the two differ only in name.
         */
        @d.b.f(a = "/v2/banners/getBannerByPosition")
        b_2<HttpResult<List<BannerData>>> getBannerData(@u HashMap<String, String> data);

        @d.b.f(a = "v2/devices/findByPage")
        b_2<HttpResult<Pager<LeaseListBean>>> getClinicLeaseInfo(@u HashMap<String, String> data);

        @d.b.f(a = "v2/devices/findById")
        b_2<HttpResult<LeaseListBean>> getClinicLeaseInfoById(@t(a = "id") String id, @t(a = "siteId") String siteId);

        @d.b.f(a = "v2/devices/findPlayVideoById")
        b_2<HttpResult<VideoInfo>> getClinicLeaseVideoById(@t(a = "id") String id, @t(a = "fileId") String fileId, @t(a = "siteId") String siteId);

        /* ------------------------- 购买商品列表接口 --------------------------------------- */
        @d.b.f(a = "/v2/purchaseList/showHistoryProducts")
        b_2<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getHistoryProducts(@u HashMap<String, Object> data);

        @d.b.f(a = "/v2/purchaseList/findMoreByOrder")
        b_2<HttpResult<Pager<SearchResult.PurchaseDrugInfo>>> getHistoryOrderFindMore(@u HashMap<String, Object> data);

        @d.b.f(a = "/v2/vip/vipInfo")
        b_2<HttpResult<VipDataResult>> getVipGoodData(@u Map<String, Integer> data);

        @d.b.f(a = "/v2/banners/getBannerByPosition")
        b_2<HttpResult<List<BannerData>>> getVipBannerData(@u HashMap<String, String> data);

        @d.b.f(a = "v2/banners/getBannerPositionAndTitle")
        b_2<HttpResult<List<ComplexBannerData>>> complexBanByPosition(@u HashMap<String, String> data);

        /* ------------------------ 评论接口 ------------------------------------------- */
        @d.b.f(a = "v2/comment/getMainCommentList")
        b_2<HttpResult<Pager<Comment>>> getMainCommentList(@u HashMap<String, Integer> data);

        @d.b.f(a = "v2/comment/getCommentReplyList")
        b_2<HttpResult<Pager<CommentReply>>> getReplyList(@u HashMap<String, Integer> data);

        /**
         * Each argument is sent under the name in its annotation; the other POSTs here send a
         * single map instead.
         */
        @o(a = "v2/comment/add")
        b_2<HttpResult<Integer>> doComment(@t(a = "topicId") int topicId,
                                               @t(a = "contents") String contents,
                                               @t(a = "commentArea") int commentArea,
                                               @t(a = "imgUrl") List<String> imgUrls);

        @o(a = "v2/comment/commentReplyAdd")
        b_2<HttpResult<Integer>> commentReplyAdd(@u Map<String, Object> data);

        @o(a = "v2/comment/likes")
        b_2<HttpResult<Likes>> likes(@u HashMap<String, Integer> data);

        @o(a = "v2/collect/addOrCancel")
        b_2<HttpResult<Integer>> commentCollectAddOrCancel(@u HashMap<String, Object> data);

        /**
         * The params map needs "type" and "filename"; the result gives the file id, key and token
         * for the upload.
         */
        @d.b.f(a = "v2/qiniu/getUploadToken")
        b_2<HttpResult<QiniuTokenEntity>> getQiniuUploadToken(@u HashMap<String, String> data);
    }

    /**
     * Appends the fixed segment and path with no separator, so path needs its own leading '/'. A
     * null baseUrl would be appended as the text "null".
     */
    public static String getPMyClinicAuthUrl(String path) {

        StringBuffer stringBuffers = new StringBuffer();
        stringBuffers.append(baseUrl);
        stringBuffers.append("examplecorp");
        stringBuffers.append(path);

        return stringBuffers.toString();
    }

    /**
     * Same as above but without the fixed segment: just baseUrl followed by path.
     */
    public static String getPMyClinicAuthUrlWithoutRgForLogin(String path) {

        StringBuffer stringBuffers = new StringBuffer();
        stringBuffers.append(baseUrl);
        stringBuffers.append(path);

        return stringBuffers.toString();
    }

    /**
     * Context is unused; this is plain concatenation of baseUrl and path.
     */
    public static String getUpdateUrl(Context context, String path) {
        return baseUrl + path;
    }

    public static String getUpdateUrl(Context context, String path, Map<String, Object> map) {
        // ApiRequests builds the final URL from baseUrl + path and the map, and it is logged
        // before it is returned.
        String url = ApiRequests.buildUrl(context, baseUrl + path, map);
        Logger.debug("request url : ", url);
        return url;
    }

}
