/*
 * Holds twelve device and build attributes of an Android client as final public fields, any of
 * which may be null. equals compares them field by field, with null matching only null. hashCode
 * folds the same twelve fields, and toString prints all of them. Two instances built from equal
 * arguments are therefore equal, hash alike and print alike.
 */
package logging.encoders;

/**
 * Client information of an Android device
 */
public final class AndroidClientInfo extends AndroidClientInfoBase {

  /**
   * Boxed, so it can be null. Integer.hashCode is the number itself, so 0 and null add the same
   * term to hashCode, while equals still tells them apart.
   */
  public final Integer sdkVersion;

  public final String model;

  public final String hardware;

  public final String device;

  public final String product;

  public final String osBuild;

  public final String manufacturer;

  public final String fingerprint;

  public final String locale;

  public final String country;

  public final String mccMnc;

  public final String applicationBuild;

  public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device,
      String product, String osBuild, String manufacturer, String fingerprint, String locale,
      String country, String mccMnc, String applicationBuild) {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.mccMnc = mccMnc;
    this.applicationBuild = applicationBuild;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Anything that is not an AndroidClientInfoBase, including null, falls through to false.
    if (o instanceof AndroidClientInfoBase) {
      AndroidClientInfo that = (AndroidClientInfo) o;
      return (sdkVersion == null ? that.sdkVersion == null : sdkVersion.equals(that.sdkVersion))
          && (model == null ? that.model == null : model.equals(that.model))
          && (hardware == null ? that.hardware == null : hardware.equals(that.hardware))
          && (device == null ? that.device == null : device.equals(that.device))
          && (product == null ? that.product == null : product.equals(that.product))
          && (osBuild == null ? that.osBuild == null : osBuild.equals(that.osBuild))
          && (manufacturer == null ? that.manufacturer == null : manufacturer.equals(that.manufacturer))
          && (fingerprint == null ? that.fingerprint == null : fingerprint.equals(that.fingerprint))
          && (locale == null ? that.locale == null : locale.equals(that.locale))
          && (country == null ? that.country == null : country.equals(that.country))
          && (mccMnc == null ? that.mccMnc == null : mccMnc.equals(that.mccMnc))
          && (applicationBuild == null
              ? that.applicationBuild == null
              : applicationBuild.equals(that.applicationBuild));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, with null counting as 0,
    // so field order matters and int overflow wraps silently. Starting from 1 with sdkVersion 5,
    // the first two steps give 1000003 XOR 5, which is 1000006.
    int h = 1;
    h *= 1000003;
    h ^= (sdkVersion == null) ? 0 : sdkVersion.hashCode();
    h *= 1000003;
    h ^= (model == null) ? 0 : model.hashCode();
    h *= 1000003;
    h ^= (hardware == null) ? 0 : hardware.hashCode();
    h *= 1000003;
    h ^= (device == null) ? 0 : device.hashCode();
    h *= 1000003;
    h ^= (product == null) ? 0 : product.hashCode();
    h *= 1000003;
    h ^= (osBuild == null) ? 0 : osBuild.hashCode();
    h *= 1000003;
    h ^= (manufacturer == null) ? 0 : manufacturer.hashCode();
    h *= 1000003;
    h ^= (fingerprint == null) ? 0 : fingerprint.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : locale.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : country.hashCode();
    h *= 1000003;
    h ^= (mccMnc == null) ? 0 : mccMnc.hashCode();
    h *= 1000003;
    h ^= (applicationBuild == null) ? 0 : applicationBuild.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Null fields print as the text null, because string concatenation renders them that way.
    return "AndroidClientInfo{sdkVersion=" + sdkVersion
        + ", model=" + model
        + ", hardware=" + hardware
        + ", device=" + device
        + ", product=" + product
        + ", osBuild=" + osBuild
        + ", manufacturer=" + manufacturer
        + ", fingerprint=" + fingerprint
        + ", locale=" + locale
        + ", country=" + country
        + ", mccMnc=" + mccMnc
        + ", applicationBuild=" + applicationBuild
        + "}";
  }
}
