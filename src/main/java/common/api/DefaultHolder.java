/*
 * Exposes a single shared DefaultValue as an implicitly static final constant.
 */
package common.api;

public interface DefaultHolder {

  DefaultValue defaultInstance = new DefaultValue();
}
