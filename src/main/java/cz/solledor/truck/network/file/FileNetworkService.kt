package cz.solledor.truck.network.file

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Raw file transfer: the download link already carries hash and nick, the upload sends them as parts.
 */
interface FileNetworkService {
    @GET
    @Streaming
    fun downloadFile(@Url url: String): Call<ResponseBody>

    @POST("cnt/mobTruck/uploadFile")
    @Multipart
    fun uploadFile(
        @Part("_hash") hash: RequestBody,
        @Part("nick") nick: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<ResponseBody>
}
