/*
 * Builds the Retrofit service used to call the app's PHP endpoints, and declares those endpoints.
 * getClient() puts an OkHttp client into a Retrofit instance rooted at Constants.baseUrl and
 * returns a proxy for VovoInterface. Each call rebuilds the client and the proxy and overwrites
 * the static field. Every endpoint is a POST. All of them except the version check send one form
 * field named jsondata, which holds a JSON string that the caller builds, and each reply is parsed
 * into the model class named in its Call type.
 */
package com.quatetro.vovo.retrofit;

import com.quatetro.vovo.Model.AddBroadcastMemberResponse;
import com.quatetro.vovo.Model.BlockedContactModel;
import com.quatetro.vovo.Model.CommonResult;
import com.quatetro.vovo.Model.CreateBroadcastResponse;
import com.quatetro.vovo.Model.GroupCreateResponse;
import com.quatetro.vovo.Model.MyGroups;
import com.quatetro.vovo.Model.MyPoints;
import com.quatetro.vovo.Model.SynchronizedContacts;
import com.quatetro.vovo.Model.UploadPhoto;
import com.quatetro.vovo.Model.UserInfo;
import com.quatetro.vovo.Model.UserInfoQuickBlox;
import com.quatetro.vovo.Model.VerifyMobileForUpdate;
import com.quatetro.vovo.Model.VersionInfo;
import com.quatetro.vovo.Model.sendMobileNumber;
import com.quatetro.vovo.Utils.Constants;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public class RestClient {
    /**
     * Overwritten on each getClient() call with the newly built proxy.
     */
    private static VovoInterface mVovoInterface;

    public static VovoInterface getClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Both limits are 300 seconds, so a stalled connection or a slow response can wait up to
        // five minutes before the call fails.
        okHttpClient.setConnectTimeout(300, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(300, TimeUnit.SECONDS);
        okHttpClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request);
            }
        });
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.baseUrl)
                .addConverter(String.class, new ToStringConverter())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Returns a dynamic proxy whose methods only build Call objects; no request is sent until
        // the caller runs execute() or enqueue() on one.
        mVovoInterface = retrofit.create(VovoInterface.class);
        return mVovoInterface;

    }

    public interface VovoInterface {

        /**
         * The only endpoint with no body and no parameter; the reply is read straight into
         * VersionInfo.
         */
        @POST("VersionInfo.php") //url without basepath
        Call<VersionInfo> Getversion();

        @FormUrlEncoded
        @POST("CheckMobileNo.php") //url without basepath
        Call<sendMobileNumber> CheckMobileNo
                (@Field("jsondata") String json//dynamic parameter
                );

        /**
         * Returns the same UserInfo model as GetUserInfo, so both replies are parsed the same way.
         */
        @FormUrlEncoded
        @POST("CheckUserOTP.php") //url without basepath
        Call<UserInfo> CheckUserOTP
                (@Field("jsondata") String json//dynamic parameter
                );

        @FormUrlEncoded
        @POST("ContactSynchronize.php") //url without basepath
        Call<SynchronizedContacts> ContactSynchronize
                (
                        @Field("jsondata") String json
                );


        /**
         * CommonResult is the reply type shared by five endpoints: AddUserInfo,
         * UpdateProfilePhoto, DeleteGroup, AddGroupMember and AddReferralPoints.
         */
        @FormUrlEncoded
        @POST("AddUserInfo.php") //url without basepath
        Call<CommonResult> AddUserInfo
                (@Field("jsondata") String json
                );


        @FormUrlEncoded
        @POST("GetUserInfo.php") //url without basepath
        Call<UserInfo> GetUserInfo
                (@Field("jsondata") String json//dynamic parameter
                );

        @FormUrlEncoded
        @POST("GetUserInfoByQuickBloxId.php") //url without basepath
        Call<UserInfoQuickBlox> GetUserInfoByQuickBloxId
                (@Field("jsondata") String json//dynamic parameter
                );

        /**
         * Takes only the jsondata string, so any photo content has to be encoded inside that JSON
         * text; no multipart part is declared.
         */
        @FormUrlEncoded
        @POST("UploadPhoto.php") //url without basepath
        Call<UploadPhoto> UploadPhoto
                (@Field("jsondata") String json
                );


        @FormUrlEncoded
        @POST("UpdateProfilePhoto.php") //url without basepath
        Call<CommonResult> UpdateProfilePhoto
                (@Field("jsondata") String json
                );

        @FormUrlEncoded
        @POST("CreateGroup.php") //url without basepath
        Call<GroupCreateResponse> CreateGroup
                (@Field("jsondata") String json
                );


        @FormUrlEncoded
        @POST("DeleteGroup.php") //url without basepath
        Call<CommonResult> DeleteGroup
                (@Field("jsondata") String json
                );


        @FormUrlEncoded
        @POST("AddGroupMember.php") //url without basepath
        Call<CommonResult> AddGroupMember
                (@Field("jsondata") String json
                );


        /**
         * The Java name getAllGroups differs from the script GetMyGroup.php, and GetBlockedContact
         * below differs from GetBlockContacts.php, so search by script name when tracing a server
         * call.
         */
        @FormUrlEncoded
        @POST("GetMyGroup.php") //url without basepath
        Call<MyGroups> getAllGroups
                (@Field("jsondata") String json
                );


        @FormUrlEncoded
        @POST("GetBlockContacts.php") //url without basepath
        Call<BlockedContactModel> GetBlockedContact
                (@Field("jsondata") String json
                );

        @FormUrlEncoded
        @POST("CreateBroadcast.php") //url without basepath
        Call<CreateBroadcastResponse> CreateBroadCast
                (
                        @Field("jsondata") String json
                );


        @FormUrlEncoded
        @POST("AddBroadcastMember.php") //url without basepath
        Call<AddBroadcastMemberResponse> AddBroadCastMember
                (
                        @Field("jsondata") String json
                );

        @FormUrlEncoded
        @POST("GetMyPoints.php") //url without basepath
        Call<MyPoints> GetMyPoints
                (@Field("jsondata") String json
                );

        @FormUrlEncoded
        @POST("AddReferralPoints.php") //url without basepath
        Call<CommonResult> AddReferralPoints
                (@Field("jsondata") String json
                );

        @FormUrlEncoded
        @POST("VerifyMobileForUpdate.php") //url without basepath
        Call<VerifyMobileForUpdate> VerifyMobileForUpdate
                (@Field("jsondata") String json//dynamic parameter
                );
    }
}
