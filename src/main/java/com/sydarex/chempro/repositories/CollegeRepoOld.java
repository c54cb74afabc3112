/*
 * Holds college names two ways: a name list read once from a bundled JSON asset and searched by
 * getColleges, and a Retrofit client for a remote records service whose responses can be turned
 * into name lists. The asset list is read synchronously in the constructor, so building the
 * singleton does file I/O on the calling thread. The remote path only builds Observables, and
 * nothing is fetched until one is subscribed to.
 */
package com.sydarex.chempro.repositories;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydarex.chempro.Utils;
import com.sydarex.chempro.models.edgov.BaseEdGovResponse;
import com.sydarex.chempro.models.edgov.Record;
import com.sydarex.chempro.retrofit.EdGovService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * Repository of colleges in the USA.
 */
@Singleton
public class CollegeRepoOld {
  public static final String BASE_URL = "https://inventory.data.gov/";
  // For data gov colleges
  private static final String RESOURCE_ID = "38625c3d-5388-4c16-a30f-d105432553a4";
  // For local colleges
  private static final Gson GSON = new Gson();
  private static final String FILE_NAME = "sign_up_assets/college_names.json";

  private final EdGovService edGovService;
  private final AssetManager assetManager;
  private final List<String> colleges;

  @Inject
  public CollegeRepoOld(AssetManager assetManager) {
    this.assetManager = assetManager;
    // The Gson converter and the RxJava call adapter let EdGovService methods return Observables
    // of parsed response objects.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
    this.edGovService = retrofit.create(EdGovService.class);
    // Blocks until every asset entry is mapped to its name, giving one list in file order.
    colleges = Observable.from(loadFromAssets())
        .map(new Func1<InstitutionModel, String>() {
          @Override
          public String call(InstitutionModel institutionModel) {
            return institutionModel.getInstitutionName();
          }
        }).toList().toBlocking().single();
  }

  /**
   * Matches case-insensitively in list order and stops once the list holds more than nine entries,
   * so at most ten names come back; with twelve matches, only the first ten are kept. A null query
   * matches nothing.
   */
  public List<String> getColleges(String query) {
    List<String> filteredColleges = new ArrayList<>();

    for (String college : colleges) {
      if (StringUtils.containsIgnoreCase(college, query)) {
        filteredColleges.add(college);
      }
      if (filteredColleges.size() > 9) {
        break;
      }
    }
    return filteredColleges;
  }

  private Observable<List<String>> getTransformedCollegesObservable(final String query) {
    // Builds a JSON filter object keyed by INSTNM; the query Yale gives {"INSTNM":"Yale"}.
    String urlQuery = "{\"INSTNM\":\"" + query + "\"}";

    Observable<BaseEdGovResponse> rawObservable = getCollegesObservable(urlQuery);

    // Each response is flattened into its records, each record is reduced to its institution name,
    // and all the names are collected into one list.
    return rawObservable.flatMap(new Func1<BaseEdGovResponse, Observable<Record>>() {
      @Override
      public Observable<Record> call(BaseEdGovResponse baseEdGovResponse) {
        return Observable.from(baseEdGovResponse.getResult().getRecords());
      }
    }).map(new Func1<Record, String>() {
      @Override
      public String call(Record record) {
        return record.getInstitutionName();
      }
    }).toList();
  }

  private Observable<BaseEdGovResponse> getCollegesObservable(String query) {
    return edGovService.getColleges(RESOURCE_ID, query, "\"INSTNM\"");
  }

  private List<InstitutionModel> loadFromAssets() {
    InputStream is = null;
    try {
      is = assetManager.open(FILE_NAME);
      Reader stream = new InputStreamReader(is);
      // The TypeToken keeps the List element type that erasure would drop, so Gson builds
      // InstitutionModel objects rather than generic maps.
      Type t = new TypeToken<List<InstitutionModel>>() {
      }.getType();
      return GSON.fromJson(stream, t);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      Utils.closeQuietly(is);
    }
    return null;
  }

  /**
   * Gson fills the private field by reflection from the JSON key of the same name.
   */
  private static class InstitutionModel {
    private String institutionName;

    public String getInstitutionName() {
      return this.institutionName;
    }
  }
}
