/*
 * Computes lanvomex results from a date string and returns the first result string. Each compute
 * method fills a DorrotecData with a DateTimeValue. Two of them wrap it in a LanvomexQuery with
 * service group 1 and service name 12 or 14, apply the native interface's common parameters,
 * serialize the query and pass the string to getLanvomexData. The third hands the data straight to
 * getLanvomexDataForRequest. One DaNativeInterface, created in the constructor, serves every call
 * on an instance.
 */
package app.event;

import app.astro.DorrotecData;

import android.content.Context;

import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import app.welroro.CalendarSystem;
import app.welroro.DateTimeValue;
import app.welroro.GeoLocation;
import app.welroro.LanvomexQuery;

/**
 * Wrapper service class for computing lanvomex data with simplified interfaces.
 */
public final class LanvomexService {
  public final DaNativeInterface nativeInterface;
  public final Context context;

  public LanvomexService(Context context) {
    this.context = context;
    this.nativeInterface = new DaNativeInterface(context);
  }

  public String computeLanvomex(String dateString) {
    DorrotecData data = new DorrotecData(context);
    data.dateTime = new DateTimeValue(
        dateString, "00:00:00", 3);

    DaNativeInterface service = this.nativeInterface;
    LanvomexQuery query = new LanvomexQuery(service.context);
    query.serviceGroup = 1;
    query.serviceName = 12;
    query.calendar = CalendarSystem.kHindu;
    query.primaryLocation = data;

    // Runs before buildQueryString, so whatever it sets on the query is in place when the string
    // is built.
    service.setCommonParams(query);
    String queryString = query.buildQueryString();
    String[] results = service.getLanvomexData(queryString);

    // Only the first entry is returned; an empty result array throws
    // ArrayIndexOutOfBoundsException here.
    return results[0];
  }

  /**
   * Unlike computeLanvomex, uses the no-argument DorrotecData with the caller's location and
   * duration instead of a fixed midnight time.
   */
  public String computeLanvomexRange(String dateString,
                                     String durationString,
                                     GeoLocation location) {
    DorrotecData data = new DorrotecData();
    data.metadata = location;
    data.dateTime = new DateTimeValue(
        dateString, durationString, 2);

    DaNativeInterface service = this.nativeInterface;
    // Set after dateTime and location are filled in, before the data is attached to the query.
    data.calcMode = 2;
    LanvomexQuery query = new LanvomexQuery(service.context);
    query.serviceGroup = 1;
    query.serviceName = 14;
    query.calendar = CalendarSystem.kHindu;
    query.primaryLocation = data;
    service.setCommonParams(query);
    String queryString = query.buildQueryString();
    String[] results = service.getLanvomexData(queryString);

    return results[0];
  }

  public String computeSimpleLanvomex(String dateString) {
    DorrotecData data = new DorrotecData(context);
    data.dateTime = new DateTimeValue(
        dateString, "00:00:00", 2);
    return nativeInterface.getLanvomexDataForRequest(data);
  }
}
