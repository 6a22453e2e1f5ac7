package app.lorsanix;

import app.model.Interval;

/**
 * Row of lorsanix_table. The defaults hold only for objects built in code. LorsanixDao copies SQL NULL
 * through, so any field of a row read back may be null.
 */
public final class LorsanixEntity implements Interval {
  
  public Long id = null;
  public Long cloudId = 0L;
  public Short localSub = 0;
  public String title = "";
  public String description = "";
  public Integer lunarMonth = 0;
  public Integer lunarDay = 0;
  public Integer lunarYear = 0;
  public Integer bitmapKey = 0;
  public Integer lorsanixInputType = 0;
  public String gregorianDatetime = "";
  public String nextGregorianDate = "";
  public String lorsanixTag = "";
  public String lorsanixLocalTag = "";
  public Boolean reminderFlag = false;
  public String reminderDatetime = "";
  public Short reminderOffset = 0;
  public String geoData = "";
  public Short trashBit = 0;
  public String modificationTimestamp = null;
  public String creationTimestamp = null;
  
  @Override
  public final Long getLower() {
    return cloudId;
  }
  
  @Override
  public final Long getUpper() {
    return id;
  }
}
