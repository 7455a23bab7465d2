package api

import model.RecommendItem
import retrofit2.http.GET
import retrofit2.http.Query

/** The hot-search server; its base URL is the Koin property `hotSearchApi`. */
interface HotSearchApi {
    @GET("hotsearch")
    suspend fun list(@Query("type") type: Int): List<RecommendItem>
}
