/*
 * Declares each rider backend call as a Retrofit endpoint relative to ApiClient's base URL;
 * BasePresenter builds the implementation and feeds every returned Observable through
 * addSubscription, where a reply whose status is not 1 becomes an error. Each call emits one
 * HttpResult whose data type is fixed per endpoint, and no request is sent until the Observable is
 * subscribed.
 */
package com.example.administrator.xiayidan_rider.utils.api;

import com.example.administrator.xiayidan_rider.feature.balance.model.AlipayModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.BalanceModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.FindMyAccountRiderModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.MingxiModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.WechatBindModel;
import com.example.administrator.xiayidan_rider.feature.login.model.LoginModel;
import com.example.administrator.xiayidan_rider.feature.login.model.Modify;
import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.feature.main.model.OrderCount;
import com.example.administrator.xiayidan_rider.feature.main.model.RiderStatus;
import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrderDetailModel;
import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrdercalcModel;
import com.example.administrator.xiayidan_rider.feature.register.model.CompanyModel;
import com.example.administrator.xiayidan_rider.feature.register.model.UploadFilePath;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONObject;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The rider backend. Parameter maps are sent as form fields of a POST; a single String argument is
 * the accessToken. Uploads are multipart with the file in the part "file".
 */
public interface ApiStores {

    // 登录、验证码、个人信息
    @FormUrlEncoded
    @POST("rider/validationCodes")
    Observable<HttpResult<JSONObject>> validationCodes(@FieldMap Map<String, String> params);

    /**
     * Same form-post shape as validationCodes; Retrofit refuses a null map or a null key or value
     * inside it, so callers must fill every entry.
     */
    @FormUrlEncoded
    @POST("rider/logincount")
    Observable<HttpResult<LoginModel>> logincount(@FieldMap Map<String, String> params);

    /**
     * Both login endpoints yield LoginModel data, so the reply is parsed the same way whichever
     * one is called.
     */
    @FormUrlEncoded
    @POST("rider/loginphone")
    Observable<HttpResult<LoginModel>> loginphone(@FieldMap Map<String, String> params);

    /**
     * The data object is parsed by Gson into UserModel.
     */
    @FormUrlEncoded
    @POST("rider/detail")
    Observable<HttpResult<UserModel>> detail(@FieldMap Map<String, String> params);

    /**
     * The only password endpoint here with a typed result, Modify; changePassword and payPassword
     * carry JSONObject data.
     */
    @FormUrlEncoded
    @POST("rider/custompassword")
    Observable<HttpResult<Modify>> custompassword(@FieldMap Map<String, String> params);

    /**
     * Posts to rider/changePassword; the outcome shows in status and msg, which BasePresenter
     * checks.
     */
    @FormUrlEncoded
    @POST("rider/changePassword")
    Observable<HttpResult<JSONObject>> changePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("rider/payPassword")
    Observable<HttpResult<JSONObject>> payPassword(@FieldMap Map<String, String> params);

    /**
     * Like every call here, a reply status other than 1 surfaces as an ApiException.
     */
    @FormUrlEncoded
    @POST("rider/logout")
    Observable<HttpResult<JSONObject>> logout(@FieldMap Map<String, String> params);

    // 订单
    @FormUrlEncoded
    @POST("rider/riderorders")
    Observable<HttpResult<BillDetail>> riderorders(@FieldMap Map<String, String> params);

    /**
     * data is an OrderCount, parsed from the same kind of form post as riderorders.
     */
    @FormUrlEncoded
    @POST("rider/countOrder")
    Observable<HttpResult<OrderCount>> countOrder(@FieldMap Map<String, String> params);

    /**
     * ordersgrab, orderspickup, ordersfinish and refuse share one reply type, HttpResult of
     * JSONObject.
     */
    @FormUrlEncoded
    @POST("rider/ordersgrab")
    Observable<HttpResult<JSONObject>> ordersgrab(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("rider/orderspickup")
    Observable<HttpResult<JSONObject>> orderspickup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("rider/ordersfinish")
    Observable<HttpResult<JSONObject>> ordersfinish(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("rider/refuse")
    Observable<HttpResult<JSONObject>> refuse(@FieldMap Map<String, String> params);

    /**
     * Posts to rider/riderapply with the caller's map as form fields.
     */
    @FormUrlEncoded
    @POST("rider/riderapply")
    Observable<HttpResult<JSONObject>> riderapply(@FieldMap Map<String, String> params);

    /**
     * The reply's data is parsed into RiderStatus.
     */
    @FormUrlEncoded
    @POST("rider/riderstatus")
    Observable<HttpResult<RiderStatus>> riderstatus(@FieldMap Map<String, String> params);

    /**
     * Posts to rider/deviceTokens; the reply data is JSONObject.
     */
    @FormUrlEncoded
    @POST("rider/deviceTokens")
    Observable<HttpResult<JSONObject>> deviceTokens(@FieldMap Map<String, String> params);

    // 统计
    @FormUrlEncoded
    @POST("rider/getPerformance")
    Observable<HttpResult<OrdercalcModel>> getPerformance(@FieldMap Map<String, String> params);

    /**
     * data is an OrderDetailModel; the two statistics calls differ only in path and reply type.
     */
    @FormUrlEncoded
    @POST("rider/orderDetail")
    Observable<HttpResult<OrderDetailModel>> orderDetail(@FieldMap Map<String, String> params);

    // 余额、提现账户
    @FormUrlEncoded
    @POST("rider/getbalance")
    Observable<HttpResult<BalanceModel>> getbalance(@FieldMap Map<String, String> params);

    /**
     * data is a MingxiModel, while getbalance above yields BalanceModel.
     */
    @FormUrlEncoded
    @POST("rider/riderBalance")
    Observable<HttpResult<MingxiModel>> riderBalance(@FieldMap Map<String, String> params);

    /**
     * Sends one form field, accessToken; Retrofit leaves the field out when the token is null
     * rather than posting a null value.
     */
    @FormUrlEncoded
    @POST("rider/findMyAccountRider")
    Observable<HttpResult<FindMyAccountRiderModel>> findMyAccountRider(@Field("accessToken") String accessToken);

    /**
     * Form-posts the map to rider/wechatWithdraw; data is JSONObject.
     */
    @FormUrlEncoded
    @POST("rider/wechatWithdraw")
    Observable<HttpResult<JSONObject>> wechatWithdraw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("rider/deleteAccount")
    Observable<HttpResult<JSONObject>> deleteAccount(@FieldMap Map<String, String> params);

    /**
     * Takes only the token, like findMyAccountRider; data is an AlipayModel.
     */
    @FormUrlEncoded
    @POST("rider/aliPayBind")
    Observable<HttpResult<AlipayModel>> aliPayBind(@Field("accessToken") String accessToken);

    /**
     * Token-only as well; data is a WechatBindModel.
     */
    @FormUrlEncoded
    @POST("rider/wechatBind")
    Observable<HttpResult<WechatBindModel>> wechatBind(@Field("accessToken") String accessToken);

    // 注册、上传
    @FormUrlEncoded
    @POST("rider/findErrand")
    Observable<HttpResult<CompanyModel>> findErrand(@FieldMap Map<String, String> params);

    /**
     * Posts the map to rider/register; the reply's data is typed JSONObject.
     */
    @FormUrlEncoded
    @POST("rider/register")
    Observable<HttpResult<JSONObject>> register(@FieldMap Map<String, String> params);

    /** The file is sent as the part "file"; the map goes in the query string. */
    @Multipart
    @POST("rider/upload")
    Observable<HttpResult<UploadFilePath>> upload(@Part("file\"; filename=\"upload.jpg") RequestBody file,
                                                  @QueryMap Map<String, String> params);

    /**
     * Unlike upload, the caller builds the whole part, name and file name included; riderId goes
     * in the query string and is dropped there if null.
     */
    @Multipart
    @POST("rider/uploadHeadPic")
    Observable<HttpResult<UploadFilePath>> uploadHeadPic(@Part MultipartBody.Part file, @Query("riderId") String riderId);

    /**
     * Same shape as uploadHeadPic: a caller-built part plus riderId as a query parameter.
     */
    @Multipart
    @POST("rider/uploadHealthPic")
    Observable<HttpResult<UploadFilePath>> uploadHealthPic(@Part MultipartBody.Part file, @Query("riderId") String riderId);
}
