package cv.sniac.eid;

/**
 * The card's certificates. Each crosses to native code as its swigValue.
 */
public enum CVMW_CertifType {
  CVMW_CERTIF_TYPE_ROOT,
  CVMW_CERTIF_TYPE_CA,
  CVMW_CERTIF_TYPE_SIGNATURE,
  CVMW_CERTIF_TYPE_AUTHENTICATION;

  public final int swigValue() {
    return ordinal();
  }

}
