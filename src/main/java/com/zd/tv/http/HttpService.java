/*
 * Declares the app's server API as a Retrofit interface. Each method maps to one relative path,
 * and Retrofit builds the request from the method's annotations and returns an RxJava Observable,
 * so nothing is sent until something subscribes. Every response is parsed into HttpResult, typed
 * with a bean or a List of beans for calls whose data is read, and left raw elsewhere. The calls
 * cover app update, the user account, columns and the feed, and playback and comments. Most paths
 * start with index.php, but some start with zdtp3/index.php, so those resolve to a different
 * location under whatever base URL the Retrofit instance is given.
 */
package com.zd.tv.http;

import com.zd.tv.bean.AppUpdateBean;
import com.zd.tv.bean.ColumBean;
import com.zd.tv.bean.CommentBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.bean.PersonInfoBean;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Methods marked FormUrlEncoded send their Field arguments as a form body, and Retrofit leaves out
 * a field whose value is null, so a u_id or c_id marked Nullable can be skipped. EditUser sends
 * nested names such as user[nickname] and turns the int sex into its string form. PostPicture
 * sends the caller's RequestBody as the body, so its content type and any multipart framing come
 * from the caller. checkLogin and loginExit are GET requests with no parameters. retrieveColum and
 * retrieveMyFavoriteColum post to the same path and differ only in that the second one sends u_id.
 */
public interface HttpService {

    //=========================== 应用启动相关 ============================
    //获取应用更新信息
    @POST("index.php?s=/Mobile/Index/edition")
    Observable<HttpResult<AppUpdateBean>> appUpdateRequest();
    //=========================== 用户模块相关 ============================
    //用户登录
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/User/user_login")
    Observable<HttpResult> userLogin(
            @Field("user_name") String user_name,
            @Field("pwd") String pwd);

    //检查登录状态
    @GET("index.php?s=/Mobile/Common/login")
    Observable<HttpResult> checkLogin();

    //退出登录
    @GET("index.php?s=/Mobile/Common/login_exit")
    Observable<HttpResult> loginExit();

    //用户注册
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/User/add_user")
    Observable<HttpResult> userRegister(
            @Field("tel_user_name") String tel_user_name,
            @Field("password") String password,
            @Field("repassword") String repassword);

    //添加用户观看记录
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/User/browse.html")
    Observable<HttpResult> addUserRecord(
            @Field("id") String id,
            @Field("title") String title);

    //获取用户信息
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/User/user_detail")
    Observable<HttpResult<PersonInfoBean>> getUserInfo(@Field("u_id") String u_id);

    //修改用户头像
    @POST("index.php?s=/Mobile/User/edit_headimgurl")
    Observable<HttpResult> PostPicture(@Body RequestBody img);

    //修改用户信息
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/User/edit_user")
    Observable<HttpResult> EditUser(
            @Field("u_id") String u_id,
            @Field("user[nickname]") String nickName,
            @Field("user[sex]") int sex
    );

    //查询是否已签到
    @FormUrlEncoded
    @POST("zdtp3/index.php?s=/Mobile/User/judge_integral")
    Observable<HttpResult> isSign(@Field("u_id") String u_id);

    //签到
    @FormUrlEncoded
    @POST("zdtp3/index.php?s=/Mobile/User/sign_integral")
    Observable<HttpResult> Sign(@Field("u_id") String u_id);

    //============================= 首页模块相关 ===========================
    //分类栏目获取
    @POST("index.php?s=/Mobile/Column/column_list")
    Observable<HttpResult<List<ColumBean>>> retrieveColum();

    //查询个人关注列表
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/Column/column_list")
    Observable<HttpResult<List<ColumBean>>> retrieveMyFavoriteColum(@Field("u_id") String u_id);

    //添加栏目关注
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/User/follow_column")
    Observable<HttpResult> retrieveFollowColum(@Field("u_id") String u_id,
                                                       @Field("c_id") String c_id);

    //取消栏目关注
    @FormUrlEncoded
    @POST("zdtp3/index.php?s=/Mobile/User/del_follow_column")
    Observable<HttpResult> unFollowRequest(@Field("u_id") String u_id,
                                           @Field("c_id") String c_id);

    //主页首页视频超联列表获取
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/Index/recommend_video")
    Observable<HttpResult<List<HomeBean>>> recommendRequest(@Field("page") String page,
                                                       @Field("u_id") @Nullable String u_id,
                                                       @Field("version") String version,
                                                       @Field("key") String key);
//===============================播放页面模块===============================
    //视频超联列表获取
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/Index/index")
    Observable<HttpResult<List<HomeBean>>> showIndex(@Field("page") String page,
                                                         @Field("c_id") @Nullable String c_id,
                                                         @Field("u_id") String u_id,
                                                         @Field("version") String version,
                                                         @Field("key") String key);
//视频详情页获取
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/Index/load_details")
    Observable<HttpResult<List<HomeBean>>> retrieveVideoListDetail(@Field("u_id") @Nullable String u_id,
                                                       @Field("id") String id);

    //赞-踩事件回调
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/User/video_click")
    Observable<HttpResult> retrieveOperate(@Field("id") String id,
                           @Field("code") String code);

    //发表评论
    @FormUrlEncoded
    @POST("zdtp3/index.php?s=/Mobile/User/review")
    Observable<HttpResult> issueComment(
            @Field("u_id") String u_id,
            @Field("p_id") String p_id,
            @Field("content") String content);

    //获取评论列表
    @FormUrlEncoded
    @POST("index.php?s=/Mobile/Review/review")
    Observable<HttpResult<List<CommentBean>>> retrieveComment(
            @Field("id") String id);

    //评论点赞
    @FormUrlEncoded
    @POST("zdtp3/index.php?s=/Mobile/User/review_click")
    Observable<HttpResult> commentLikeRequest(
            @Field("r_id") String r_id,
            @Field("click") String click);
}
