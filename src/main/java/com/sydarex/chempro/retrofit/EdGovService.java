/*
 * Declares a Retrofit GET to the datastore_search endpoint, which passes a resource id, search
 * text and field list as query parameters and emits the parsed response as an Observable.
 */
package com.sydarex.chempro.retrofit;

import com.sydarex.chempro.models.edgov.BaseEdGovResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface EdGovService {

    @GET("api/action/datastore_search")
    Observable<BaseEdGovResponse> getColleges(
        @Query("resource_id") String resourceId,
        @Query("q") String query,
        @Query("fields") String fields
    );

}
