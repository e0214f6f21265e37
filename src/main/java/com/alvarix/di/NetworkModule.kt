/*
 * Builds the networking and storage dependencies by hand. provideHttpClient assembles an OkHttp
 * client, provideRetrofit wraps it with the Gson converter and base URL, and provideApiService
 * turns that Retrofit into an ApiService. provideUserManagementRepo chains these calls itself, so
 * each call creates a new client, Retrofit and service. The auth interceptor reads preferences
 * from MyApp.ourInstance, so the application instance must exist before any client is built.
 */
package com.alvarix.di

import android.content.Context
import com.alvarix.base.MyApp
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.local.database.AppDatabase
import com.alvarix.network.ApiService
import com.alvarix.network.RetrofitInstance
import com.alvarix.utils.MyPreferences
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AuthInterceptor
import unnamed.ResponseInterceptor

object NetworkModule {
    fun provideHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // At level NONE the logging interceptor is still in the chain but writes nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        // Interceptors run in the order they are added: logging, then auth, then the response
        // interceptor.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor(AuthInterceptor().apply {
                // Preferences are taken from the application singleton, not from
                // providePreference.
                myPreferences = MyApp.ourInstance.myPreferences
            })
            .addInterceptor(ResponseInterceptor())
            .build()
    }

    fun provideConverterFactory(): GsonConverterFactory =
        GsonConverterFactory.create()

    fun provideRetrofit(okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory): Retrofit =
        Retrofit.Builder()
            .baseUrl(RetrofitInstance.BASE_URL())
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .build()

    fun provideApiService(retrofit: Retrofit): ApiService =
        retrofit.create(ApiService::class.java)

    /**
     * Returns the given context unchanged.
     */
    fun provideContext(context: Context) = context

    fun providePreference(context: Context) : MyPreferences{
        return MyPreferences(context)

    }

    fun provideUserManagementRepo() : UserManagementRepo{
        return UserManagementRepo(provideApiService(provideRetrofit(provideHttpClient(), provideConverterFactory())))
    }

    fun provideDatabase(context: Context): AppDatabase = AppDatabase.getDatabase(context)
}
