package com.belrelix.fgygh

import com.uyjhjg.hjnmbjh.MNSHDHKBGN
import com.uyjhjg.hjnmbjh.MNSHDHKBGR
import com.uyjhjg.hjnmbjh.MNSHDHKBGT
import com.uyjhjg.hjnmbjh.MNSHDHKBGY
import com.uyjhjg.hjnmbjh.MNSHDHKBHC
import com.uyjhjg.hjnmbjh.MNSHDHKBHE
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MNSHDHKBEX {
    /** Pet data API: one page of the pets of a type. */
    @GET("pet/list")
    suspend fun byclassList(
        @Query("appkey") appkey: String,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("pagesize") pagesize: Int
    ): MNSHDHKBGR

    /** Pet data API: the details of one pet by name. */
    @GET("pet/detail")
    suspend fun byclassDetail(@Query("appkey") appkey: String?, @Query("name") name: String): MNSHDHKBHE

    /** App server: the agreement addresses by protocol type. */
    @GET("api/agreement/config")
    suspend fun getAgreementConfig(): MNSHDHKBEU<MNSHDHKBGN>

    /** App server: a config entry by channel and key (the update info). */
    @POST("api/config")
    suspend fun getUpdate(@Body bean: MNSHDHKBGY): MNSHDHKBEU<MNSHDHKBGT>

    /** App server: sends a feedback. */
    @POST("api/feedback")
    suspend fun addFeedback(@Body bean: MNSHDHKBHC): MNSHDHKBEU<Any>
}
