package app.api

import retrofit2.Retrofit

/**
 * Holds the Retrofit instance of the subscription backend; ServiceInitializer creates the API
 * services from it.
 */
class ServiceHolder(val retrofit: Retrofit)
