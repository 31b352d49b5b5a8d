/*
 * Wraps a native certificate store that can count certificates, look them up by index or type, add
 * raw certificate bytes, and keep the separate list used by addToSODCAs and resetSODCAs. Each call
 * passes the native pointer and this object to the JNI layer. Returned certificates are wrapped
 * without ownership, so their memory stays with this store.
 */
package cv.sniac.eid;

public class CVMW_Certificates extends CVMW_Crypto {
  /**
   * Native address of the store at this class level; zero after delete.
   */
  private transient long swigCPtr;

  protected CVMW_Certificates(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the address converted to its own base type, while this class keeps
    // the original.
    super(cvmwJava_WrapperJNI.CVMW_Certificates_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_Certificates obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The native free happens only if this wrapper owns the object. The flag is cleared first, so
   * the Crypto-level delete reached through super sees it false and only zeroes its pointer.
   * Zeroing here makes repeat calls, including from finalize, skip the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_Certificates(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long countFromCard() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_Certificates_countFromCard(swigCPtr, this);
  }

  public long countAll() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_Certificates_countAll(swigCPtr, this);
  }

  public CVMW_Certificate getCertFromCard(long index) throws CVMW_Exception {
    // False means this wrapper never frees the certificate, so don't use it after the store is
    // deleted.
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_Certificates_getCertFromCard(swigCPtr, this, index), false);
  }

  public CVMW_Certificate getCert(long index) throws CVMW_Exception {
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_Certificates_getCert__SWIG_0(swigCPtr, this, index), false);
  }

  public CVMW_Certificate getCert(CVMW_CertifType iType) throws CVMW_Exception {
    // A null type throws NullPointerException before any native call, because its integer value is
    // read first.
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_Certificates_getCert__SWIG_1(swigCPtr, this, iType.swigValue()), false);
  }

  public CVMW_Certificate getRootCert() throws CVMW_Exception {
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_Certificates_getRootCert(swigCPtr, this), false);
  }

  public CVMW_Certificate getCACert() throws CVMW_Exception {
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_Certificates_getCACert(swigCPtr, this), false);
  }

  public CVMW_Certificate getSignatureCert() throws CVMW_Exception {
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_Certificates_getSignatureCert(swigCPtr, this), false);
  }

  public CVMW_Certificate getAuthenticationCert() throws CVMW_Exception {
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_Certificates_getAuthenticationCert(swigCPtr, this), false);
  }

  public CVMW_Certificate addCertificate(CVMW_ByteArray iCertificateBytes) throws CVMW_Exception {
    // A null byte array is passed as address zero.
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_Certificates_addCertificate(swigCPtr, this, CVMW_ByteArray.getCPtr(iCertificateBytes), iCertificateBytes), false);
  }

  public void addToSODCAs(CVMW_ByteArray ipRawCertBytes) {
    cvmwJava_WrapperJNI.CVMW_Certificates_addToSODCAs(swigCPtr, this, CVMW_ByteArray.getCPtr(ipRawCertBytes), ipRawCertBytes);
  }

  public void resetSODCAs() {
    cvmwJava_WrapperJNI.CVMW_Certificates_resetSODCAs(swigCPtr, this);
  }

}
