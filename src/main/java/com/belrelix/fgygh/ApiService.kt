package com.belrelix.fgygh

import com.uyjhjg.hjnmbjh.AgreementList
import com.uyjhjg.hjnmbjh.PetListResponse
import com.uyjhjg.hjnmbjh.ConfigData
import com.uyjhjg.hjnmbjh.ConfigRequest
import com.uyjhjg.hjnmbjh.FeedbackBean
import com.uyjhjg.hjnmbjh.PetDetailResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    /** Pet data API: one page of the pets of a type. */
    @GET("pet/list")
    suspend fun byclassList(
        @Query("appkey") appkey: String,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("pagesize") pagesize: Int
    ): PetListResponse

    /** Pet data API: the details of one pet by name. */
    @GET("pet/detail")
    suspend fun byclassDetail(@Query("appkey") appkey: String?, @Query("name") name: String): PetDetailResponse

    /** App server: the agreement addresses by protocol type. */
    @GET("api/agreement/config")
    suspend fun getAgreementConfig(): BaseResponse<AgreementList>

    /** App server: a config entry by channel and key (the update info). */
    @POST("api/config")
    suspend fun getUpdate(@Body bean: ConfigRequest): BaseResponse<ConfigData>

    /** App server: sends a feedback. */
    @POST("api/feedback")
    suspend fun addFeedback(@Body bean: FeedbackBean): BaseResponse<Any>
}
