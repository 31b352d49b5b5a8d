package cv.sniac.eid;

/**
 * Configuration entries known by name to the native layer.
 */
public enum CVMW_Param {
  CVMW_PARAM_XSIGN_TSAURL;

  public final int swigValue() {
    return ordinal();
  }

}
