/*
 * Holds fourteen LinkedHashMap fields that stay null until assigned, because no constructor or
 * initializer creates them; LinkedHashMap iterates in insertion order.
 */
package dorrotec.cache;

import java.util.LinkedHashMap;

public final class MapCache {
  public LinkedHashMap cacheMapA;
  public LinkedHashMap cacheMapB;
  public LinkedHashMap cacheMapC;
  public LinkedHashMap cacheMapD;
  public LinkedHashMap cacheMapE;
  public LinkedHashMap cacheMapF;
  public LinkedHashMap cacheMapG;
  public LinkedHashMap cacheMapH;
  public LinkedHashMap cacheMapI;
  public LinkedHashMap cacheMapJ;
  public LinkedHashMap cacheMapK;
  public LinkedHashMap cacheMapL;
  public LinkedHashMap cacheMapM;
  public LinkedHashMap cacheMapN;
}
