package api

import model.RecommendItem
import retrofit2.http.GET
import retrofit2.http.Query

/** The search-suggestion server; its base URL is the Koin property `suggestionApi`. */
interface SuggestionApi {
    @GET("suggest")
    suspend fun suggest(@Query("wd") text: String): List<RecommendItem>
}
